/*
 * Re-exports the four menu-item padding dimension ids from the generated R class, horizontal and
 * vertical, for items with an icon and for items without one.
 */
package res;

import com.oplus.location.R;

/** Dimension resource ids. */
public final class Dimens {
    public static final int menuItemIconPaddingHorizontal = R.dimen.menu_item_icon_padding_horizontal;
    public static final int menuItemIconPaddingVertical = R.dimen.menu_item_icon_padding_vertical;
    public static final int menuItemNoIconPaddingHorizontal = R.dimen.menu_item_no_icon_padding_horizontal;
    public static final int menuItemNoIconPaddingVertical = R.dimen.menu_item_no_icon_padding_vertical;
}
