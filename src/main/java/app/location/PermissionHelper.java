/*
 * Requests fine location permission only when it is currently denied, showing a toast first. The
 * result arrives in the activity's onRequestPermissionsResult.
 */
package app.location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.oplus.location.R;

import app.compat.ActivityPermissions;
import app.util.LocationLogger;

public class PermissionHelper {
    /**
     * A granted permission only logs, so calling this again after a grant never re-prompts.
     */
    public static void requestLocationPermission(final Activity activity) {
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
            requestPermissionWithToast(permissions, activity);
        } else {
            LocationLogger.debug("ToolBoxPermissions", "permission is granted");
        }
    }
    private static void requestPermissionWithToast(String[] permissions, final Activity activity) {
        LocationLogger.debug("ToolBoxPermissions", "requestPermisson:");
        Toast.makeText(activity, R.string.ui_toast_permission_precise_location, Toast.LENGTH_LONG).show();
        // Uses request code 100, though LocationSettingsActivity handles results without checking
        // it.
        ActivityPermissions.requestPermissions(activity, permissions, 100);
    }

}
