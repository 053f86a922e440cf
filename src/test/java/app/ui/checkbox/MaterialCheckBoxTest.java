/*
 * Robolectric tests of how MaterialCheckBox sets its button tint. Each test builds the check box
 * from an attribute set made with Robolectric's builder, adds it to a frame layout in a started
 * activity, and reads the tint through CompoundButtonCompat. The theme-colour flag on its own is
 * expected to give a tint with one colour for each enabled/checked combination. An explicit
 * buttonTint is expected to stay even when the flag is set, and no attributes at all leave the
 * tint null.
 */
package app.ui.checkbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.CompoundButtonCompat;

import com.oplus.location.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialCheckBoxTest {
    private AppCompatActivity activity;
    private FrameLayout root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    private MaterialCheckBox attach(AttributeSet attrs) {
        MaterialCheckBox checkBox = new MaterialCheckBox(activity, attrs);
        root.addView(checkBox);
        return checkBox;
    }

    /**
     * 0 is the fallback colour when no entry of the list matches the given states.
     */
    private static int colorFor(ColorStateList tint, int... state) {
        return tint.getColorForState(state, 0);
    }

    @Test
    public void themeColorsGiveTheFourStateTintOverSurface() {
        MaterialCheckBox checkBox = attach(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(checkBox);
        int enabled = android.R.attr.state_enabled;
        int checked = android.R.attr.state_checked;
        // AppTheme: colorControlActivated is colorAccent #008577, colorControlNormal the
        // platform's textColorSecondary #99000000, colorSurface white. Alpha 0x99 at 0.54 rounds
        // to 83 and at 0.38 to 58, composited over white.
        assertEquals(0xff008577, colorFor(tint, enabled, checked));
        // Enabled but unchecked uses the 0.54 alpha: black at alpha 83 over white gives 255 - 83 =
        // 172, which is 0xac in each channel.
        assertEquals(0xffacacac, colorFor(tint, enabled));
        // Disabled states, whether checked or not, share the 0.38 alpha: 255 - 58 = 197, which is
        // 0xc5 in each channel.
        assertEquals(0xffc5c5c5, colorFor(tint, checked));
        assertEquals(0xffc5c5c5, colorFor(tint));

        // After the flag is cleared, the view is detached and attached again, and the tint read
        // next is expected to be null instead of the theme tint.
        checkBox.setUseMaterialThemeColors(false);
        root.removeView(checkBox);
        root.addView(checkBox);
        assertNull(CompoundButtonCompat.getButtonTintList(checkBox));
    }

    @Test
    public void buttonTintAttributeIsAppliedAndKeptOverThemeColors() {
        MaterialCheckBox checkBox = attach(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonTint, "@color/menu_item_background_pressed")
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(checkBox);
        // The referenced colour resolves to 0x1f000000 both as the default and for the enabled,
        // checked state, so the theme tint did not replace it.
        assertEquals(0x1f000000, tint.getDefaultColor());
        assertEquals(0x1f000000, colorFor(tint, android.R.attr.state_enabled, android.R.attr.state_checked));
    }

    @Test
    public void noFlagLeavesTheTintUnset() {
        // A null attribute set means neither the flag nor buttonTint is given.
        assertNull(CompoundButtonCompat.getButtonTintList(attach(null)));
    }
}
