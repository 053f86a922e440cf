/*
 * Drives the GNSS tool box launcher activity under Robolectric. It checks which tool entries the
 * list offers, what each entry starts, and how the page handles the fine-location permission. Each
 * test builds the activity fresh through create, start and resume. Before that, setUp puts the
 * shared device state into a known form: jamming detection off, the GPS system feature present and
 * fine location granted. A test then changes one input (a build property, the static support flag,
 * the feature or the permission) and reads back the title, the list adapter, the started intents
 * or the shown toasts.
 */
package com.oplus.location.gnsstoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.oplus.location.R;
import com.oplus.location.detect.JammingDetectService;
import com.oplus.location.gnsstoolbox.aftersales.jamtool.JammerScannerActivity;
import com.oplus.location.gnsstoolbox.aftersales.satellitetool.SignalBarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GnssToolBoxPageTest {
    private Application app;

    @Before
    public void setUp() {
        // The flag is static, so it keeps whatever an earlier test set; resetting it here keeps
        // every test from seeing the jamming tool unless it turns the flag on itself.
        JammingDetectService.supported = false;
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.location.gps", true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static ListView entries(GnssToolBoxPage page) {
        return page.findViewById(android.R.id.list);
    }

    /**
     * Adapter items are cast to String, so the page's adapter is expected to hold the entry titles
     * themselves.
     */
    private static String entry(ListView list, int position) {
        return (String) list.getAdapter().getItem(position);
    }

    @Test
    public void releaseBuildShowsAfterSalesPageWithTheToolsTheDeviceSupports() {
        GnssToolBoxPage page = Robolectric.buildActivity(GnssToolBoxPage.class).setup().get();

        assertEquals(app.getString(R.string.tool_box_title_after_sales), page.getTitle().toString());
        ListView list = entries(page);
        // No jamming detection service on this device, so the satellite tool stands alone.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(app.getString(R.string.satellite_tool_title), entry(list, 0));
    }

    @Test
    public void afterSalesPageShowsTheJammerToolWhereDetectionIsSupportedAndHidesSatelliteToolWithoutGps() {
        // Both inputs flip together: with detection supported but no GPS feature, the list shrinks
        // to the jamming tool alone.
        JammingDetectService.supported = true;
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.location.gps", false);
        GnssToolBoxPage page = Robolectric.buildActivity(GnssToolBoxPage.class).setup().get();

        ListView list = entries(page);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(app.getString(R.string.jam_tool_title), entry(list, 0));
    }

    @Test
    public void developerBuildShowsDeveloperPageAndEachEntryOpensItsScreen() {
        // With this build property reading "false" the page takes its developer form; the other
        // tests leave it unset and get the after-sales form.
        ShadowSystemProperties.override("ro.build.release_type", "false");
        GnssToolBoxPage page = Robolectric.buildActivity(GnssToolBoxPage.class).setup().get();

        assertEquals(app.getString(R.string.tool_box_title_developer), page.getTitle().toString());
        ListView list = entries(page);
        // Both tools are listed even though setUp left jamming detection unsupported, so the
        // developer list does not depend on that flag.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(app.getString(R.string.jam_tool_title), entry(list, 1));

        ShadowActivity shadow = shadowOf(page);
        // Each click should start exactly one activity; getNextStartedActivity pops it, so the two
        // checks read the two starts in order.
        shadowOf(list).performItemClick(0);
        assertEquals(SignalBarActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadowOf(list).performItemClick(1);
        assertEquals(JammerScannerActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithoutFineLocationShowsToastAndRequestsIt() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GnssToolBoxPage page = Robolectric.buildActivity(GnssToolBoxPage.class).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        // 100 is the request code the page uses; the result test below feeds the same code back.
        assertEquals(100, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        assertEquals(app.getString(R.string.ui_toast_permission_precise_location), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startWithFineLocationRequestsNothing() {
        GnssToolBoxPage page = Robolectric.buildActivity(GnssToolBoxPage.class).setup().get();

        assertNull(shadowOf(page).getLastRequestedPermission());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void eachDeniedEntryOpensAppDetailsAndToastsWhileGrantsOnlyLog() {
        GnssToolBoxPage page = Robolectric.buildActivity(GnssToolBoxPage.class).setup().get();
        // Fine location appears twice, so a repeated permission is expected to be handled as its
        // own entry.
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};

        // Two entries are denied and one is granted.
        page.onRequestPermissionsResult(100, permissions, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        ShadowActivity shadow = shadowOf(page);
        // There is one settings intent per denied entry, each pointing at this app's details page;
        // the null check after the loop shows the granted entry started nothing.
        for (int i = 0; i < 2; i++) {
            Intent settings = shadow.getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("package:com.oplus.location", settings.getDataString());
        }
        assertNull(shadow.getNextStartedActivity());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
