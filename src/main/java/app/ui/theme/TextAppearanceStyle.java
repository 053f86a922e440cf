package app.ui.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;

import com.oplus.location.R;

/** The text appearance that a style gives: size, colour, style and font family. */
public class TextAppearanceStyle {
    public final float textSize;
    public final ColorStateList textColor;
    public final int textStyle;
    public final String fontFamily;

    public TextAppearanceStyle(Context context, int styleRes) {
        TypedArray attributes = context.obtainStyledAttributes(styleRes, R.styleable.TextAppearance);
        textSize = attributes.getDimension(R.styleable.TextAppearance_android_textSize, 0f);
        textColor = AttrResolver.resolveColorStateList(
                context, attributes, R.styleable.TextAppearance_android_textColor);
        textStyle = attributes.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
        // AppCompat's fontFamily wins over the platform's when both are set.
        fontFamily = attributes.getString(AttrResolver.getValueOrDefault(attributes,
                R.styleable.TextAppearance_fontFamily, R.styleable.TextAppearance_android_fontFamily));
        attributes.recycle();
    }
}
