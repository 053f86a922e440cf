/*
 * Checks that COUIActionMenuItemView tells menu items with and without an icon apart when
 * initialized. An item with an icon must fill its parent's height and get the icon background and
 * icon paddings. A text-only item must keep wrap_content height and get the other background and
 * paddings. Expected values come from the app's own drawable and dimen resources, so changes there
 * carry through.
 */
package com.garberex.appcompat.widget.toolbar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

import com.oplus.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class COUIActionMenuItemViewTest {

    /**
     * Paddings in left, top, right, bottom order, to match the expected arrays below.
     */
    private static int[] paddings(COUIActionMenuItemView view) {
        return new int[] {view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()};
    }

    @Test
    public void itemsWithAndWithoutIconGetTheirOwnHeightBackgroundAndPaddings() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Resources res = activity.getResources();
        MenuBuilder menu = new MenuBuilder(activity);
        // Any drawable counts as an icon; only whether the item has one matters here.
        MenuItemImpl withIcon = (MenuItemImpl) menu.add("Scan").setIcon(new ColorDrawable(0xff000000));
        MenuItemImpl noIcon = (MenuItemImpl) menu.add("Settings");

        COUIActionMenuItemView iconView = new COUIActionMenuItemView(activity, null);
        // -2 is WRAP_CONTENT; layout params are set before initialize so that the height it
        // chooses lands on them.
        iconView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        iconView.initialize(withIcon, 0);
        COUIActionMenuItemView textView = new COUIActionMenuItemView(activity, null);
        textView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        textView.initialize(noIcon, 0);

        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, iconView.getLayoutParams().height);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, textView.getLayoutParams().height);
        // The shadow reports which resource a drawable was inflated from, so this checks the exact
        // background chosen.
        assertEquals(R.drawable.menu_item_icon_background,
                shadowOf(iconView.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.menu_item_no_icon_background,
                shadowOf(textView.getBackground()).getCreatedFromResId());
        // Each kind of item uses one horizontal and one vertical dimen on both opposite sides.
        int iconH = res.getDimensionPixelSize(R.dimen.menu_item_icon_padding_horizontal);
        int iconV = res.getDimensionPixelSize(R.dimen.menu_item_icon_padding_vertical);
        int textH = res.getDimensionPixelSize(R.dimen.menu_item_no_icon_padding_horizontal);
        int textV = res.getDimensionPixelSize(R.dimen.menu_item_no_icon_padding_vertical);
        assertArrayEquals(new int[] {iconH, iconV, iconH, iconV}, paddings(iconView));
        assertArrayEquals(new int[] {textH, textV, textH, textV}, paddings(textView));
    }
}
