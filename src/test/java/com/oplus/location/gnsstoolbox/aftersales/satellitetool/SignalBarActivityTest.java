/*
 * Drives the satellite signal screen through its start/stop buttons and options menu against
 * Robolectric's location manager. CommandShadow stands in for extra provider commands and records
 * when they are sent. Tests feed GNSS status, first-fix and location callbacks and read the
 * tracking texts and the two bar charts' private data. They also check the whole-second totals the
 * screen adds to string counters in the preference store when testing stops or the screen is left.
 * Virtual time moves through the main looper, but the elapsed-time text comes from a timer thread,
 * so some checks also wait in real time. tearDown presses stop whenever it is still enabled.
 */
package com.oplus.location.gnsstoolbox.aftersales.satellitetool;

import static android.location.GnssStatus.CONSTELLATION_GALILEO;
import static android.location.GnssStatus.CONSTELLATION_GLONASS;
import static android.location.GnssStatus.CONSTELLATION_GPS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.View.MeasureSpec;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.oplus.location.R;
import com.oplus.location.gnsstoolbox.aftersales.satellitetool.chart.CustomVerticalSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import preference.PreferenceStore;

/** The app package is instrumented so that its clock is Robolectric's. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.oplus.location.gnsstoolbox",
        shadows = SignalBarActivityTest.CommandShadow.class)
public class SignalBarActivityTest {
    /** Records the extra commands and whether GPS updates were already requested; answers result. */
    @Implements(LocationManager.class)
    public static class CommandShadow extends ShadowLocationManager {
        /**
         * Static so the test can read what the activity sent; setUp clears the list and resets
         * result because static state outlives each test.
         */
        static final List<String> commands = new ArrayList<>();
        static boolean result;

        @Implementation
        protected boolean sendExtraCommand(String provider, String command, Bundle extras) {
            // The suffix records whether the command came before or after the screen registered
            // for location updates, which is how the tests check ordering.
            commands.add(command + (getLocationUpdateListeners().isEmpty() ? " before start" : " after start"));
            return result;
        }
    }

    private Application app;
    private LocationManager locationManager;
    private ActivityController<SignalBarActivity> controller;
    private SignalBarActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CommandShadow.commands.clear();
        CommandShadow.result = true;
    }

    @After
    public void tearDown() {
        // Stop cancels the screen's timers.
        if (activity.findViewById(R.id.button_stop).isEnabled()) {
            click(R.id.button_stop);
        }
    }

    private void open() {
        controller = Robolectric.buildActivity(SignalBarActivity.class).setup();
        activity = controller.get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock forward, running every main-thread callback due in that span.
     */
    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static GnssStatus status() {
        // The eighth argument is used-in-fix: GPS 3, GPS 5 and the first Galileo 12 entry set it,
        // while the GLONASS entry and the second Galileo 12 entry do not. By frequency, GPS 3,
        // GLONASS 1 and the first Galileo 12 fall in 1575–1602 MHz, and GPS 5 and the second
        // Galileo 12 sit at 1176.45 MHz.
        return new GnssStatus.Builder()
                .addSatellite(CONSTELLATION_GPS, 3, 40f, 0f, 0f, true, true, true, true, 1575.42e6f, false, 0f)
                .addSatellite(CONSTELLATION_GPS, 5, 35f, 0f, 0f, true, true, true, true, 1176.45e6f, false, 0f)
                .addSatellite(CONSTELLATION_GLONASS, 1, 30f, 0f, 0f, true, true, false, true, 1602e6f, false, 0f)
                .addSatellite(CONSTELLATION_GALILEO, 12, 28f, 0f, 0f, true, true, true, true, 1575.42e6f, false, 0f)
                .addSatellite(CONSTELLATION_GALILEO, 12, 26f, 0f, 0f, true, true, false, true, 1176.45e6f, false, 0f)
                .build();
    }

    @Test
    public void startWithGpsOnShowsFixAndSatellites() throws InterruptedException {
        open();
        click(R.id.button_start);
        assertEquals(app.getString(R.string.ui_operation_tips_under_testing), text(R.id.operation_tips_view));
        assertFalse(activity.findViewById(R.id.button_start).isEnabled());
        assertTrue(activity.findViewById(R.id.button_stop).isEnabled());
        // With the start mode left as it opened, starting sends no extra command.
        assertTrue(CommandShadow.commands.isEmpty());

        advance(5);
        // The elapsed time comes from a timer thread, once a second.
        for (int i = 0; i < 50 && !text(R.id.tracking_elapsed_time_text).equals("00:00:05"); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("00:00:05", text(R.id.tracking_elapsed_time_text));

        shadowOf(locationManager).simulateGnssStatusFirstFix(75123);
        shadowOf(locationManager).simulateGnssStatus(status());
        idle();
        // Counts are per signal entry: 3 entries are used in fix, and all 5 are in view, Galileo
        // 12 counting once per frequency.
        assertEquals("3", text(R.id.tracking_in_use_text));
        assertEquals("5", text(R.id.tracking_in_view_text));
        CustomVerticalSurfaceView sfChart = activity.findViewById(R.id.sf_custom_bar_chart);
        CustomVerticalSurfaceView dfChart = activity.findViewById(R.id.df_custom_bar_chart);
        ArrayList<ArrayList<model.SatelliteSignal>> sfBars = ReflectionHelpers.getField(sfChart, "dataSets");
        ArrayList<ArrayList<model.SatelliteSignal>> dfBars = ReflectionHelpers.getField(dfChart, "dataSets");
        // itemCount is the number of signals each chart draws: 3 on the first band and 2 on the
        // 1176.45 MHz band; the dataSets sizes 8 and 11 are what the two charts hold for this
        // status.
        assertEquals(8, sfBars.size());
        assertEquals(11, dfBars.size());
        assertEquals(3, (int) ReflectionHelpers.getField(sfChart, "itemCount"));
        assertEquals(2, (int) ReflectionHelpers.getField(dfChart, "itemCount"));

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.123456789);
        location.setLongitude(121.987654321);
        location.setAltitude(12.5);
        location.setTime(1700000000123L);
        shadowOf(locationManager).simulateLocation(location);
        idle();
        // Latitude and longitude round to eight decimals (31.123456789 becomes 31.12345679),
        // altitude gets three decimals and a metre unit, and the fix time prints to the
        // millisecond.
        assertEquals("31.12345679", text(R.id.tracking_lat_text));
        assertEquals("121.98765432", text(R.id.tracking_lon_text));
        assertEquals("12.500 m", text(R.id.tracking_alt_text));
        assertEquals("2023-11-14 22:13:20.123", text(R.id.tracking_utc_text));
        // The 75123 ms first-fix time passed above is shown in seconds as 75.123 s.
        assertEquals("75.123 s", text(R.id.tracking_ttff_text));
        assertEquals(app.getString(R.string.ui_hint_location_success), text(R.id.operation_tips_view));
        // Signals at both 1575.42 MHz and 1176.45 MHz make the band text read multi-band.
        assertEquals(app.getString(R.string.ui_used_multi_band), text(R.id.sv_band_text));
    }

    @Test
    public void startWithGpsOffOpensLocationSettings() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        open();
        String tips = text(R.id.operation_tips_view);
        click(R.id.button_start);
        // With the provider off, start only sends the user to location settings: tips, buttons and
        // update listeners stay as they were.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, intent.getAction());
        assertEquals(tips, text(R.id.operation_tips_view));
        assertTrue(activity.findViewById(R.id.button_start).isEnabled());
        assertFalse(activity.findViewById(R.id.button_stop).isEnabled());
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void stopAndLeavingAddToTotals() {
        PreferenceStore.putString(app, "toolSatelliteDetectDuration", "100");
        PreferenceStore.putString(app, "toolSatellitePositioningSuccessTime", "50");
        PreferenceStore.putString(app, "toolSatelliteActivityDuration", "7");
        open();
        click(R.id.button_start);
        advance(12);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setTime(1700000000000L);
        shadowOf(locationManager).simulateLocation(location);
        idle();
        advance(8);
        click(R.id.button_stop);
        assertEquals(app.getString(R.string.ui_operation_tips_stop_test), text(R.id.operation_tips_view));
        assertTrue(activity.findViewById(R.id.button_start).isEnabled());
        assertFalse(activity.findViewById(R.id.button_stop).isEnabled());
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        // 100 seeded plus the 20 s (12 + 8) the test ran gives 120.
        assertEquals("120", PreferenceStore.getString(app, "toolSatelliteDetectDuration", null));
        // 50 seeded plus the 12 s from start to the first location gives 62, so positioning time
        // is charged up to the first fix.
        assertEquals("62", PreferenceStore.getString(app, "toolSatellitePositioningSuccessTime", null));

        advance(3);
        controller.pause().stop();
        // 7 seeded plus the 23 s (12 + 8 + 3) the screen was open gives 30; the detect total stays
        // at 120 because testing had already stopped.
        assertEquals("30", PreferenceStore.getString(app, "toolSatelliteActivityDuration", null));
        assertEquals("120", PreferenceStore.getString(app, "toolSatelliteDetectDuration", null));
    }

    @Test
    public void leavingAndReturningCountsEachSpanOnceAndKeepsTipsLive() {
        open();
        click(R.id.button_start);
        advance(10);
        controller.pause().stop();
        // Pausing mid-test charges the 10 s to both totals.
        assertEquals("10", PreferenceStore.getString(app, "toolSatelliteDetectDuration", null));
        assertEquals("10", PreferenceStore.getString(app, "toolSatelliteActivityDuration", null));

        advance(4);
        controller.restart().resume();
        // Turning location off in secure settings after returning must still update the tips, so
        // the settings observer is live again after the restart.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        idle();
        assertEquals(app.getString(R.string.ui_operation_tips_location_mode_disable), text(R.id.operation_tips_view));

        advance(6);
        click(R.id.button_stop);
        // The total moves from 10 to 20, adding the 10 s since the first pause (4 s away, then 6 s
        // back), so the span already charged at the pause is not charged again.
        assertEquals("20", PreferenceStore.getString(app, "toolSatelliteDetectDuration", null));
        // Stop charges only the detect total; the activity total waits for the next pause, which
        // brings it from 10 to 20.
        assertEquals("10", PreferenceStore.getString(app, "toolSatelliteActivityDuration", null));
        controller.pause().stop();
        assertEquals("20", PreferenceStore.getString(app, "toolSatelliteActivityDuration", null));
    }

    @Test
    public void closingWhileTestingStopsTheElapsedTime() throws InterruptedException {
        open();
        click(R.id.button_start);
        advance(2);
        // Destroying the screen while a test runs must stop the timer thread, not just the looper
        // callbacks.
        controller.pause().stop().destroy();
        idle();
        String shown = text(R.id.tracking_elapsed_time_text);
        advance(5);
        // Real sleep as well as virtual time, because the elapsed-time text is written from a
        // timer thread; it must not change during either.
        Thread.sleep(1500);
        idle();
        assertEquals(shown, text(R.id.tracking_elapsed_time_text));
    }

    @Test
    public void chartTakesTheWidthAnAtMostSpecGives() {
        open();
        CustomVerticalSurfaceView chart = activity.findViewById(R.id.sf_custom_bar_chart);
        // An AT_MOST spec of 800 px yields a measured width of exactly 800, the full allowance.
        chart.measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(1040, MeasureSpec.EXACTLY));
        assertEquals(800, chart.getMeasuredWidth());
    }

    @Test
    public void menuSetsStartModeAndColdStartDeletesAidingDataFirst() {
        open();
        // The PopupMenu only serves as a source of a blank Menu for the activity to fill.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.button_start)).getMenu();
        activity.onCreateOptionsMenu(menu);
        // The delete-cached-file item, id 2, is absent on the default hardware.
        assertNull(menu.findItem(2));

        shadowOf(activity).clickMenuItem(1);
        assertEquals(app.getString(R.string.ui_cold_start), text(R.id.start_mode_text));
        click(R.id.button_start);
        // Cold start sends delete_aiding_data before the location updates are requested.
        assertEquals(List.of("delete_aiding_data before start"), CommandShadow.commands);
        click(R.id.button_stop);

        shadowOf(activity).clickMenuItem(0);
        assertEquals(app.getString(R.string.ui_hot_start), text(R.id.start_mode_text));
        click(R.id.button_start);
        // Back in hot start, a second start adds no command, so the list still holds only the
        // earlier one.
        assertEquals(1, CommandShadow.commands.size());
    }

    /** A package of its own gives MtkDeviceChecker a fresh class, read after the hardware is set. */
    @Test
    @Config(instrumentedPackages = "app.util")
    public void mtkDeviceDeletesCachedFile() {
        ShadowBuild.setHardware("mt6765");
        open();
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.button_start)).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(2));

        shadowOf(activity).clickMenuItem(2);
        // result is still true from setUp, so the first delete reports success; the second one,
        // answered false, reports failure.
        assertEquals(app.getString(R.string.ui_delete_cached_file_success), text(R.id.operation_tips_view));
        CommandShadow.result = false;
        shadowOf(activity).clickMenuItem(2);
        assertEquals(app.getString(R.string.ui_delete_cached_file_fail), text(R.id.operation_tips_view));
        // Index 1 is the second delete; it carries the before-start suffix because no test was
        // started.
        assertEquals("config_cmd_delte_cached_file before start", CommandShadow.commands.get(1));
    }
}
