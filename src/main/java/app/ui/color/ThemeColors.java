package app.ui.color;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/** Colours taken from a view's theme and layered over one another. */
public class ThemeColors {

    /** The colour that the view's theme holds for the attribute; a colour list gives its default. */
    public static int resolve(View view, int attr) {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(
                    "Theme of " + view.getClass().getName() + " has no value for attribute " + attr);
        }
        return value.resourceId != 0
                ? ContextCompat.getColor(view.getContext(), value.resourceId)
                : value.data;
    }

    /** The overlay colour at the given alpha fraction, composited over the background. */
    public static int layer(int background, int overlay, float alpha) {
        int overlayAlpha = Math.round(Color.alpha(overlay) * alpha);
        return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(overlay, overlayAlpha), background);
    }
}
