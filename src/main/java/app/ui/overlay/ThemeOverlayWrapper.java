package app.ui.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.oplus.location.R;

/** Gives a view the context it is built with: its own, or that context under a theme overlay. */
public class ThemeOverlayWrapper {

    /**
     * Wraps the context with the theme overlay that the view's attributes or default style name
     * in themeOverlay; without one the context is returned as is.
     */
    public static Context wrap(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray attributes =
                context.obtainStyledAttributes(attrs, R.styleable.ThemeOverlay, defStyleAttr, defStyleRes);
        int overlay = attributes.getResourceId(R.styleable.ThemeOverlay_themeOverlay, 0);
        attributes.recycle();
        return overlay == 0 ? context : new ContextThemeWrapper(context, overlay);
    }
}
