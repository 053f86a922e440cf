/*
 * Check box that wraps its context with a theme overlay and then reads its button tint and a
 * use-theme-colors flag from styled attributes. When the flag is set and no tint was given,
 * attaching to a window builds a four-state tint from the theme's activated, normal and surface
 * colors and applies it. The list is built once and cached in materialTintList, and later calls
 * reuse it.
 */
package app.ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import resource.ids.AttributeIds;
import resources.StyleIds;
import resource.ids.ThemeAttrIds;

import app.ui.color.ThemeColors;
import app.ui.overlay.ThemeOverlayWrapper;
import app.ui.theme.AttrResolver;

public class MaterialCheckBox extends AppCompatCheckBox {

    private static final int defaultStyleRes = StyleIds.defaultCheckBoxStyle;

    /**
     * Order matters: a ColorStateList picks the first row that matches, and colors[i] in
     * getMaterialThemeColorsTintList pairs with row i. A negative attr means the state must be
     * absent.
     */
    private static final int[][] checkedStateList =
            new int[][] {
                    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    private ColorStateList materialTintList;

    private boolean useMaterialColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        // Uses the checkBoxStyle theme attribute as the default style.
        this(context, attrs, ThemeAttrIds.checkBoxStyle);
    }

    public MaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped before super, so getContext() returns the wrapped context.
        // Attributes are therefore read through wrappedContext, not the parameter.
        super(
                ThemeOverlayWrapper.wrap(context, attrs, defStyleAttr, defaultStyleRes),
                attrs,
                defStyleAttr);
        Context wrappedContext = getContext();

        TypedArray attributes =
                wrappedContext.obtainStyledAttributes(
                        attrs,
                        AttributeIds.checkBoxAttrs,
                        defStyleAttr,
                        defaultStyleRes);

        // Only an explicit buttonTint sets a tint here. Otherwise the tint stays as the superclass
        // left it, and onAttachedToWindow checks it for null.
        if (attributes.hasValue(AttributeIds.checkBoxButtonTint)) {
            CompoundButtonCompat.setButtonTintList(
                    this,
                    AttrResolver.resolveColorStateList(wrappedContext, attributes, AttributeIds.checkBoxButtonTint));
        }
        // Defaults to false, so theme colors are applied only when a style or layout sets this
        // attribute.
        useMaterialColors = attributes.getBoolean(AttributeIds.checkBoxUseMaterialThemeColors, false);
        // Recycling returns the TypedArray to the pool, so it must not be read after this.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built lazily because resolving theme colors needs the view's context, and later calls
        // return the cached list.
        if (materialTintList == null) {
            int colorControlActivated =
                    ThemeColors.resolve(this, ThemeAttrIds.colorControlActivated);
            int colorControlNormal =
                    ThemeColors.resolve(this, ThemeAttrIds.colorControlNormal);
            int colorSurface = ThemeColors.resolve(this,
                    ThemeAttrIds.colorSurface);

            int[][] states = checkedStateList;
            int[] colors = new int[states.length];

            // Only the layering factor differs: 1 for enabled and checked, 0.54 for enabled and
            // unchecked, and 0.38 for both disabled rows.
            colors[0] = ThemeColors.layer(colorSurface, colorControlActivated, 1f);
            colors[1] = ThemeColors.layer(colorSurface, colorControlNormal, 0.54f);
            colors[2] = ThemeColors.layer(colorSurface, colorControlNormal, 0.38f);
            colors[3] = ThemeColors.layer(colorSurface, colorControlNormal, 0.38f);

            materialTintList = new ColorStateList(states, colors);
        }

        return materialTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach. The null check on the tint list keeps a non-null result from being
        // replaced.
        if (useMaterialColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Sets whether the Material theme colors are used as the button tint. Passing {@code false}
     * clears the tint.
     */

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        // Stored so a later attach sees the choice. With false, the next attach leaves the button
        // untinted.
        this.useMaterialColors = useMaterialThemeColors;
        CompoundButtonCompat.setButtonTintList(
                this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
