/*
 * Re-exports the menu-item background drawable ids from R, for items with an icon and without.
 */
package res;

import com.oplus.location.R;

/** Drawable resource ids. */
public final class Drawables {
    public static final int menuItemIconBackground = R.drawable.menu_item_icon_background;
    public static final int menuItemNoIconBackground = R.drawable.menu_item_no_icon_background;
}
