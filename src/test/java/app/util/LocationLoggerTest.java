/*
 * Checks when LocationLogger writes debug and verbose lines: it must stay quiet by default and
 * follow the "gps_debug_switch" global setting through an observer that application start
 * registers. Turning logs on through the OTA version property is also checked, along with the form
 * of error lines. logsOn() probes the current state by logging and counting lines, and
 * changeSwitch() flips the setting and runs the resulting observer work.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import app.threading.HandlerFactory;

import com.oplus.location.OlsApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class LocationLoggerTest {
    /**
     * Every line LocationLogger writes is expected under this tag, whatever tag the caller passes.
     */
    private static final String LOG_TAG = "OplusLocationService";
    private Application app;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        ShadowLog.clear();
    }

    /**
     * Writes one debug and one verbose line and counts them; both must appear or neither must, so
     * the count also catches the two levels going out of step.
     */
    private boolean logsOn() {
        ShadowLog.clear();
        LocationLogger.debug("test", "debug");
        LocationLogger.verbose("test", "verbose");
        int lines = ShadowLog.getLogsForTag(LOG_TAG).size();
        assertTrue(lines == 0 || lines == 2);
        return lines == 2;
    }

    /**
     * Notifying the URI only queues the observer's work; idling handler 0's looper runs what is
     * queued there before the next check.
     */
    private void changeSwitch(int value) {
        Settings.Global.putInt(resolver, "gps_debug_switch", value);
        resolver.notifyChange(Settings.Global.getUriFor("gps_debug_switch"), null);
        shadowOf(HandlerFactory.getHandler(0).getLooper()).idle();
    }

    @Test
    public void applicationStartRegistersTheDebugSwitchObserver() {
        // Exactly one observer on the setting's URI shows that application start registered it
        // once.
        assertTrue(app instanceof OlsApplication);
        assertEquals(app, OlsApplication.getContext());
        assertEquals(1, shadowOf(resolver).getContentObservers(Settings.Global.getUriFor("gps_debug_switch")).size());
        assertFalse(logsOn());

        changeSwitch(1);
        assertTrue(logsOn());
        changeSwitch(0);
        assertFalse(logsOn());
    }

    @Test
    public void switchIsReadAtStartAndPreBuildsLogWithoutIt() {
        Settings.Global.putInt(resolver, "gps_debug_switch", 1);
        LocationLogger.registerGpsDebugObserver(app);
        assertTrue(logsOn());

        Settings.Global.putInt(resolver, "gps_debug_switch", 0);
        // With the switch off, a version string ending in "PRE" is enough to turn the lines on.
        ShadowSystemProperties.override("ro.build.version.ota", "V15.0.0PRE");
        LocationLogger.registerGpsDebugObserver(app);
        assertTrue(logsOn());
    }

    @Test
    public void errorLinesCarryOnlyTheTagWhileDebugIsOff() {
        LocationLogger.error("tag", "a", null);
        // A null throwable is written as "NULL" after the bracketed tag and the message.
        assertEquals("[tag] a NULL", ShadowLog.getLogsForTag(LOG_TAG).get(0).msg);
    }
}
