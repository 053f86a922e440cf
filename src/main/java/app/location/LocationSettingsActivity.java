/*
 * On creation, keeps the screen on, forces left-to-right layout and asks for fine location
 * permission through PermissionHelper. It then sends the user to the system app-details screen
 * whenever the request comes back denied.
 */
package app.location;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.oplus.location.R;

import java.util.Arrays;

public class LocationSettingsActivity extends AppCompatActivity {
    private static final String tag = "a";

    /**
     * Opens the system app-details settings page for a fixed package name. FLAG_ACTIVITY_NEW_TASK
     * lets that screen start in its own task.
     */
    private void goSystemSettings() {
        final Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "com.oplus.location", null);
        intent.setData(uri);
        startActivity(intent);
        Log.d(tag, "goSystemSetting");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        PermissionHelper.requestLocationPermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The arrays are empty when the permission request was interrupted.
        Log.d(tag, "onRequestPermissionsResult: requestCode " + requestCode + "---permissions: "
                + (permissions.length > 0 ? permissions[0] : "") + "---grantResults: " +
                Arrays.toString(grantResults));
        // Any request code is handled alike. Each denied entry opens settings and shows the toast,
        // so with the single permission PermissionHelper asks for, a denial gives one settings
        // launch and one toast. Empty arrays give neither.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                goSystemSettings();
                Toast.makeText(this, R.string.ui_toast_permission_precise_location, Toast.LENGTH_LONG).show();
            } else {
                Log.d(tag, "permission granted");
            }
        }
    }
}
