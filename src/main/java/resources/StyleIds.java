/*
 * Holds style resource ids: three fixed int literals and one read from the imported R class.
 */
package resources;

import com.oplus.location.R;

/** Style resource ids. */
public final class StyleIds
{

   public static final int themeMain = 2131886758;
   public static final int themeDialog = 2131886770;
   public static final int themeLight = 2131886772;
   public static final int defaultCheckBoxStyle = R.style.Widget_AppCompat_CompoundButton_CheckBox;

}
