/*
 * Exercises the jamming scanner screen against Robolectric's location manager. On opening, the
 * screen should ask for GPS updates and hook itself into the shared scan manager. As the GPS
 * provider goes off and on, it swaps tips, banner colour and listener. It also charges the time
 * spent in each state, and in the screen as a whole, to whole-second string counters in the
 * preference store. Time moves only through the main looper's clock, and setGps idles the looper
 * so provider changes are handled before the asserts run.
 */
package com.oplus.location.gnsstoolbox.aftersales.jamtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.Looper;
import android.widget.TextView;

import com.oplus.location.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import preference.PreferenceStore;

/** The app package is instrumented so that its clock is Robolectric's. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.oplus.location.gnsstoolbox")
public class JammerScannerActivityTest {
    private Application app;
    private LocationManager locationManager;
    private JammerScannerActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The scan manager is a process-wide singleton, so a listener left by an earlier test
        // would otherwise satisfy the held-listener checks.
        JammerScanManager.getInstance().unregisterListener();
    }

    private ActivityController<JammerScannerActivity> open() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<JammerScannerActivity> controller = Robolectric.buildActivity(JammerScannerActivity.class).setup();
        activity = controller.get();
        return controller;
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void setGps(boolean enabled) {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int banner() {
        return ((ColorDrawable) activity.findViewById(R.id.jmScanViewLayout).getBackground()).getColor();
    }

    private static Object heldListener() {
        return ReflectionHelpers.getField(JammerScanManager.getInstance(), "listener");
    }

    @Test
    public void openingRequestsGpsAndRegistersListener() {
        open();
        List<LocationRequest> requests = shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER);
        assertEquals(1, requests.size());
        assertEquals(1000L, requests.get(0).getIntervalMillis());
        assertEquals(0f, requests.get(0).getMinUpdateDistanceMeters(), 0f);
        assertNotNull(heldListener());
    }

    @Test
    public void providerChangesShowBannerAndChargeTheStateLeft() {
        // Seeds the disabled-state counter at 10 s so the later check shows time being added to
        // it, not written fresh.
        PreferenceStore.putString(app, "toolJmViewDisable", "10");
        open();
        // Switched off right after opening, so the disabled span starts at virtual time zero.
        setGps(false);
        assertEquals(app.getString(R.string.ui_operation_tips_location_mode_disable), text(R.id.operationTipsView));
        assertEquals(app.getString(R.string.jam_tool_scan_stop), text(R.id.jmScanView));
        assertEquals(app.getString(R.string.jam_tool_tips_stop), text(R.id.statusTipsView));
        // A grey banner marks the stopped state, and the listener is dropped while GPS is off.
        assertEquals(Color.rgb(48, 48, 48), banner());
        assertNull(heldListener());

        advance(4000);
        setGps(true);
        assertEquals(app.getString(R.string.jam_tool_operation_tips_enable), text(R.id.operationTipsView));
        assertEquals(app.getString(R.string.jam_tool_scan_green), text(R.id.jmScanView));
        assertEquals(app.getString(R.string.jam_tool_tips_green), text(R.id.statusTipsView));
        assertEquals(Color.rgb(0, 255, 0), banner());
        assertNotNull(heldListener());
        // 10 seeded plus the 4 s spent with GPS off gives 14.
        assertEquals("14", PreferenceStore.getString(app, "toolJmViewDisable", null));

        advance(2500);
        setGps(false);
        // The 2.5 s spent enabled is stored as 2, so partial seconds are dropped.
        assertEquals("2", PreferenceStore.getString(app, "toolJmViewEnable", null));
    }

    @Test
    public void withoutPermissionNothingIsRequestedUntilTheNextResume() {
        // The activity is only created and permission is still missing, so no GPS request can have
        // been made yet.
        ActivityController<JammerScannerActivity> controller = Robolectric.buildActivity(JammerScannerActivity.class).create();
        assertTrue(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        // Coarse location alone is enough.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The permission check runs again on start and resume, which is when the request finally
        // goes out.
        controller.start().resume();
        assertEquals(1, shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void leavingRemovesUpdatesAndAddsSessionAndLastState() {
        PreferenceStore.putString(app, "toolJmActivityDuration", "100");
        ActivityController<JammerScannerActivity> controller = open();
        advance(1000);
        setGps(false);
        advance(5000);
        controller.pause();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        assertNull(heldListener());
        // 100 seeded plus the 6 s between opening and pausing (1 s on, then 5 s off) gives 106.
        assertEquals("106", PreferenceStore.getString(app, "toolJmActivityDuration", null));
        // Nothing was seeded for this key, so it holds just the 5 s spent with GPS off before the
        // pause.
        assertEquals("5", PreferenceStore.getString(app, "toolJmViewDisable", null));
        // Pausing alone is expected to finish the screen.
        assertTrue(activity.isFinishing());
    }
}
