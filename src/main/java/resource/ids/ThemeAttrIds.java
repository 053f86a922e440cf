package resource.ids;

import com.oplus.location.R;

// Theme attribute ids that widgets resolve against the current theme.
public final class ThemeAttrIds {
	public static final int checkBoxStyle = R.attr.checkboxStyle;
	public static final int colorControlActivated = R.attr.colorControlActivated;
	public static final int colorControlNormal = R.attr.colorControlNormal;
	public static final int colorSurface = R.attr.colorSurface;
}
