/*
 * Passes colour-state-list and drawable lookups by resource id to AppCompatResources, which
 * resolves them against the given context and its theme.
 */
package app.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Theme-aware resource lookups, handed on to AppCompat. */
public class ThemedResources {

    public static ColorStateList getColorStateList(Context context, int resId) {
        return AppCompatResources.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
