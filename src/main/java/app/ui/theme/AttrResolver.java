/*
 * Static helpers that turn entries of a styled-attribute array into colors, dimensions, drawables
 * and text appearances. Each prefers a resource id loaded through ThemedResources with the given
 * context and falls back to the array's own accessor. Two font-scale checks read the current
 * configuration.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import app.res.ThemedResources;

public class AttrResolver {
    public static ColorStateList resolveColorStateList(
            Context context, TypedArray attributes, int attrId) {
        // A missing attribute, a resource id of 0 (as with a literal color) or a null load all
        // fall through to the TypedArray's own conversion.
        if (attributes.hasValue(attrId)) {
            int id = attributes.getResourceId(attrId, 0);
            if (id != 0) {
                ColorStateList colorStateList = ThemedResources.getColorStateList(context, id);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return attributes.getColorStateList(attrId);
    }

    /**
     * Follows the same order as resolveColorStateList, using the TintTypedArray accessors.
     */
    public static ColorStateList resolveColorStateListCompat(
            Context context, TintTypedArray attributes, int attrId) {
        if (attributes.hasValue(attrId)) {
            int id = attributes.getResourceId(attrId, 0);
            if (id != 0) {
                ColorStateList colorStateList = ThemedResources.getColorStateList(context, id);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return attributes.getColorStateList(attrId);
    }

    public static int resolveDimensionPixelSize(
            Context context, TypedArray attributes, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        // The value points at a theme attribute whose id is in data, so it is resolved against the
        // current theme.
        if (attributes.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            // Example: an entry written as a theme attribute reference has type TYPE_ATTRIBUTE.
            // Its size is read from the theme, giving defaultValue when the theme does not define
            // it.
            TypedArray resolvedAttribute =
                    context.getTheme().obtainStyledAttributes(new int[]{value.data});
            int resolvedValue = resolvedAttribute.getDimensionPixelSize(0, defaultValue);
            resolvedAttribute.recycle();
            return resolvedValue;
        }
        // Plain dimensions and direct resource references are converted by the original array.
        return attributes.getDimensionPixelSize(index, defaultValue);
    }

    public static Drawable resolveDrawable(Context context, TypedArray attributes, int index) {
        // Same fallback order as resolveColorStateList, for drawables.
        if (attributes.hasValue(index)) {
            int id = attributes.getResourceId(index, 0);
            if (id != 0) {
                Drawable drawable = ThemedResources.getDrawable(context, id);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return attributes.getDrawable(index);
    }

    static int getValueOrDefault(TypedArray attributes, int index, int defaultValue) {
        return attributes.hasValue(index) ? index : defaultValue;
    }

    /**
     * Returns null when the attribute is absent or is not a resource reference, so callers must
     * handle null.
     */
    public static TextAppearanceStyle resolveTextAppearance(
            Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int id = attributes.getResourceId(index, 0);
            if (id != 0) {
                return new TextAppearanceStyle(context, id);
            }
        }
        return null;
    }

    public static boolean isFontScaleLarge(Context context) {
        // Example: a font scale of 1.5 counts as large here but not as huge, which needs 2.0 or
        // more.
        float fontScale = context.getResources().getConfiguration().fontScale;
        return fontScale >= 1.3f;
    }

    public static boolean isFontScaleHuge(Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        return fontScale >= 2.0f;
    }
}
