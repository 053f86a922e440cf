/*
 * Checks how AttrResolver turns entries of a TypedArray into color lists, drawables, pixel sizes
 * and text appearance styles, and where it puts the large and huge font scale limits. Each
 * attribute test builds an AttributeSet for the four attributes in ATTRS with attrs(), obtains an
 * array from a themed activity context, and reads it through the index constants. The sets hold
 * resource references, literal values or theme attributes. Every array is recycled once its checks
 * are done.
 */
package app.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.TintTypedArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AttrResolverTest {
    // Ascending, as obtainStyledAttributes expects.
    private static final int[] ATTRS = {
            android.R.attr.textAppearance, android.R.attr.textSize,
            android.R.attr.textColor, android.R.attr.background};
    /**
     * Indexes into the obtained array, which keeps the order of ATTRS, so these must move with any
     * change to that array.
     */
    private static final int APPEARANCE = 0;
    private static final int SIZE = 1;
    private static final int COLOR = 2;
    private static final int BACKGROUND = 3;

    private Context context;
    private float density;

    @Before
    public void setUp() {
        // An AppCompatActivity taken through setup() gives a context with a theme, which the ?attr
        // values in resolvesThemeAttributes need in order to resolve.
        context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Expected dp values are scaled by this to pixels; for example, 16dp at density 2 is 32px.
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * The values are the raw strings a layout file would hold, so each test picks the form of
     * value it checks: a reference, a literal or a theme attribute.
     */
    private static AttributeSet attrs(String appearance, String size, String color, String background) {
        return Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textAppearance, appearance)
                .addAttribute(android.R.attr.textSize, size)
                .addAttribute(android.R.attr.textColor, color)
                .addAttribute(android.R.attr.background, background)
                .build();
    }

    @Test
    public void resolvesResourceReferences() {
        AttributeSet set = attrs("@style/TextAppearance.AppCompat.Large",
                "@dimen/menu_item_no_icon_padding_horizontal",
                "@color/abc_secondary_text_material_light", "@drawable/menu_item_icon_background");
        TypedArray a = context.obtainStyledAttributes(set, ATTRS);
        // A negative state id in a state set means "not in this state", so this set selects the
        // color list's entry for a disabled view.
        int disabled = -android.R.attr.state_enabled;
        assertEquals(0x24000000,
                AttrResolver.resolveColorStateList(context, a, COLOR).getColorForState(new int[] {disabled}, 0));
        assertTrue(AttrResolver.resolveDrawable(context, a, BACKGROUND) instanceof StateListDrawable);
        // -1 is the fallback; the expected 16dp is rounded to whole pixels, just as the resolver's
        // result is.
        assertEquals(Math.round(16 * density), AttrResolver.resolveDimensionPixelSize(context, a, SIZE, -1));
        TextAppearanceStyle large = AttrResolver.resolveTextAppearance(context, a, APPEARANCE);
        // Float pixel sizes are compared with a small tolerance: 22 times density, as the style
        // gives 22 at this font scale.
        assertEquals(22 * density, large.textSize, 0.01f);
        assertTrue(large.textColor.isStateful());
        a.recycle();

        // The TintTypedArray path has to give the same disabled color as the plain TypedArray path
        // above.
        TintTypedArray tint = TintTypedArray.obtainStyledAttributes(context, set, ATTRS);
        assertEquals(0x24000000, AttrResolver.resolveColorStateListCompat(context, tint, COLOR)
                .getColorForState(new int[] {disabled}, 0));
        tint.recycle();
    }

    @Test
    public void resolvesLiterals() {
        TypedArray a = context.obtainStyledAttributes(attrs("@null", "7px", "#ff112233", "#ff445566"), ATTRS);
        assertEquals(0xff112233, AttrResolver.resolveColorStateList(context, a, COLOR).getDefaultColor());
        assertEquals(0xff445566, ((ColorDrawable) AttrResolver.resolveDrawable(context, a, BACKGROUND)).getColor());
        assertEquals(7, AttrResolver.resolveDimensionPixelSize(context, a, SIZE, -1));
        assertNull(AttrResolver.resolveTextAppearance(context, a, APPEARANCE));
        a.recycle();
    }

    @Test
    public void resolvesThemeAttributes() {
        // "?android:attr" reads a platform theme attribute and "?attr" reads one from the app's
        // theme.
        AttributeSet set = attrs("?android:attr/textAppearanceButton", "?attr/actionBarSize",
                "?attr/colorAccent", "?attr/colorSurface");
        TypedArray a = context.obtainStyledAttributes(set, ATTRS);
        assertEquals(0xff008577, AttrResolver.resolveColorStateList(context, a, COLOR).getDefaultColor());
        assertEquals(0xffffffff, ((ColorDrawable) AttrResolver.resolveDrawable(context, a, BACKGROUND)).getColor());
        TextAppearanceStyle button = AttrResolver.resolveTextAppearance(context, a, APPEARANCE);
        assertEquals(14 * density, button.textSize, 0.01f);
        // With no AppCompat fontFamily in the style, the platform's one is taken.
        assertEquals("sans-serif-medium", button.fontFamily);
        a.recycle();
        // Read without a theme, the dimension stays an attribute that the resolver looks up.
        TypedArray unthemed = context.getResources().obtainAttributes(set, ATTRS);
        // The unthemed array still holds the ?attr reference, so this 56dp size shows the resolver
        // looked it up in the context's theme.
        assertEquals(Math.round(56 * density), AttrResolver.resolveDimensionPixelSize(context, unthemed, SIZE, -1));
        unthemed.recycle();
    }

    @Test
    public void fontScaleLargeFromOnePointThreeAndHugeFromTwo() {
        // 1.29 sits just under the large limit; 1.3 and 2.0 show that both limits count as reached
        // when the scale equals them.
        RuntimeEnvironment.setFontScale(1.29f);
        assertFalse(AttrResolver.isFontScaleLarge(context));
        RuntimeEnvironment.setFontScale(1.3f);
        assertTrue(AttrResolver.isFontScaleLarge(context));
        assertFalse(AttrResolver.isFontScaleHuge(context));
        RuntimeEnvironment.setFontScale(2.0f);
        assertTrue(AttrResolver.isFontScaleLarge(context));
        assertTrue(AttrResolver.isFontScaleHuge(context));
    }
}
