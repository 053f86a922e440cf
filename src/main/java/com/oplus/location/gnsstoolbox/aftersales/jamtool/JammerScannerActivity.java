/*
 * Shows a jammer-scan status screen and totals how long it spends in each status. On create or
 * resume it registers a listener with the JammerScanManager singleton and requests GPS updates.
 * GPS provider enable and disable callbacks post a state code to a main-looper handler, which
 * credits the elapsed seconds to the previous status's total in PreferenceStore and then repaints
 * the views. Pausing stops GPS, unregisters, credits the last status and the whole visit, and
 * finishes the activity.
 */
package com.oplus.location.gnsstoolbox.aftersales.jamtool;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.location.LocationSettingsActivity;
import preference.PreferenceStore;
import app.util.LocationLogger;

import com.oplus.location.R;

import java.util.HashMap;

public class JammerScannerActivity extends LocationSettingsActivity {

    /**
     * These codes serve both as handler message what values and as currentState values; -1 in
     * currentState means no status has been shown yet.
     */
    private static final int JM_SCAN_RESULT_DISABLE = 0;
    private static final int JM_SCAN_RESULT_ENABLE = 1;
    private static final int JM_SCAN_RESULT_STOP = 2;
    private static final int JM_SCAN_RESULT_GREEN = 3;
    private static final int JM_SCAN_RESULT_YELLOW = 4;
    private static final int JM_SCAN_RESULT_RED = 5;
    /**
     * Preference keys for running totals in whole seconds, stored as decimal strings: one for
     * total time on screen and one for each state code.
     */
    private static final String PREF_TOOL_JM_ACTIVITY_DURATION = "toolJmActivityDuration";
    private static final String PREF_TOOL_JM_DISABLE = "toolJmViewDisable";
    private static final String PREF_TOOL_JM_ENABLE = "toolJmViewEnable";
    private static final String PREF_TOOL_JM_STOP = "toolJmViewStop";
    private static final String PREF_TOOL_JM_GREEN = "toolJmViewGreen";
    private static final String PREF_TOOL_JM_YELLOW = "toolJmViewYellow";
    private static final String PREF_TOOL_JM_RED = "toolJmViewRed";
    private static final String JAMMER_MODULE = "JammerScanner";
    /**
     * Bound to the main looper, so state recording and view updates run on the UI thread whichever
     * thread posts the message.
     */
    private final JammerScannerHandler handler = new JammerScannerHandler(Looper.getMainLooper());
    private TextView jmScanView;
    private ConstraintLayout jmScanViewLayout;
    private TextView statusTipsView;
    private TextView operationTipsView;


    private JammerScanManager.JammerScanListener scanListener;
    /**
     * Set only after requestLocationUpdates succeeds and cleared in stopGnss. It stops onResume,
     * which follows onCreate, from requesting a second set of updates.
     */
    private boolean scanning;
    private LocationListener locationListener;
    private LocationManager locationManager;

    /**
     * Maps each state code to the wall-clock millis when it was last entered; recordStateDuration
     * reads the entry for currentState.
     */
    private final HashMap<Integer, Long> stateStartTimes = new HashMap<>();
    private int currentState = -1;
    private long activityStartTime;

    //On preparations for scanning: request GNSS data(These datas are useless)
    private void startGnss() {
        if (scanning) {
            return;
        }
        Log.d(JAMMER_MODULE, "GNSS Start");
        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
            }

            @Override
            public void onProviderDisabled(String provider) {
                LocationListener.super.onProviderDisabled(provider);
                Log.d(JAMMER_MODULE, "onProviderDisabled " + provider);
                unregisterJammerListener();
                // The callbacks only post a code; recording and repainting happen later in
                // handleMessage.
                handler.sendEmptyMessage(JM_SCAN_RESULT_DISABLE);
            }

            @Override
            public void onProviderEnabled(String provider) {
                LocationListener.super.onProviderEnabled(provider);
                Log.d(JAMMER_MODULE, "onProviderEnabled " + provider);
                handler.sendEmptyMessage(JM_SCAN_RESULT_ENABLE);
                registerJammerListener();
            }
        };

        try {
            int locationPermissionStateFine = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            int locationPermissionStateCoarse = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            // Either fine or coarse permission is enough. Without both, nothing is requested and
            // scanning stays false.
            if (locationPermissionStateFine == PackageManager.PERMISSION_GRANTED
                    || locationPermissionStateCoarse == PackageManager.PERMISSION_GRANTED) {
                // Asks for updates every 1000 ms with no minimum distance; only the provider
                // callbacks are used.
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 1000L, 0.0f, locationListener);
                scanning = true;
            } else {
                Log.e(JAMMER_MODULE, "check location permission fail...");
            }
        } catch(Exception e) {
            Log.e(JAMMER_MODULE, "requestLocationUpdates fail with " + e);
        }
    }

    private void stopGnss() {
        Log.d(JAMMER_MODULE, "GNSS Stop");
        // scanning is cleared only when there was something to remove. Both fields are nulled
        // either way, so the next startGnss builds a fresh listener.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
            scanning = false;
        }
        locationManager = null;
        locationListener = null;
    }

    private class JammerScannerHandler extends Handler {
        public JammerScannerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case JM_SCAN_RESULT_DISABLE:
                    // recordStateDuration must run before the show method so it still sees the
                    // previous currentState. In the other order the new code would equal
                    // currentState and no time would be recorded.
                    recordStateDuration(JM_SCAN_RESULT_DISABLE, false);
                    showDisabledResult();
                    break;
                case JM_SCAN_RESULT_ENABLE:
                    recordStateDuration(JM_SCAN_RESULT_ENABLE, false);
                    showEnabledResult();
                    break;
                case JM_SCAN_RESULT_STOP:
                    recordStateDuration(JM_SCAN_RESULT_STOP, false);
                    showStopResult();
                    break;
                case JM_SCAN_RESULT_GREEN:
                    recordStateDuration(JM_SCAN_RESULT_GREEN, false);
                    showGreenResult();
                    break;
                case JM_SCAN_RESULT_YELLOW:
                    recordStateDuration(JM_SCAN_RESULT_YELLOW, false);
                    showYellowResult();
                    break;
                case JM_SCAN_RESULT_RED:
                    recordStateDuration(JM_SCAN_RESULT_RED, false);
                    showRedResult();
                    break;
            }
        }
    }

    /**
     * Reuses the listener already held, so the calls from onCreate and onResume register the same
     * object.
     */
    private void registerJammerListener() {
        Log.d(JAMMER_MODULE, "JammerScannerStart");
        if (this.scanListener == null) {
            this.scanListener = new JammerScanManager.JammerScanListener() {
            };
        }
        JammerScanManager.getInstance().registerListener(this.scanListener);
    }

    private void unregisterJammerListener() {
        JammerScanManager.getInstance().unregisterListener();
        this.scanListener = null;
    }

    private void initViews() {
        setTitle(R.string.jam_tool_title);
        operationTipsView = findViewById(R.id.operationTipsView);
        statusTipsView = findViewById(R.id.statusTipsView);
        jmScanView = findViewById(R.id.jmScanView);
        jmScanViewLayout = findViewById(R.id.jmScanViewLayout);
    }

    private void showDisabledResult() {
        Log.d(JAMMER_MODULE, "setJmScanResultDisable");
        if (operationTipsView != null) {
            operationTipsView.setText(R.string.ui_operation_tips_location_mode_disable);
        }
        // showStopResult sets currentState to STOP, so this assignment must come after it to leave
        // DISABLE as the recorded state.
        showStopResult();
        currentState = JM_SCAN_RESULT_DISABLE;
    }

    private void showEnabledResult() {
        Log.d(JAMMER_MODULE, "setJmScanResultEnable");
        if (operationTipsView != null) {
            operationTipsView.setText(R.string.jam_tool_operation_tips_enable);
        }
        // The green view is shown, but currentState ends as ENABLE, so the time until the next
        // change is added to toolJmViewEnable.
        showGreenResult();
        currentState = JM_SCAN_RESULT_ENABLE;
    }


    private void showGreenResult() {
        Log.d(JAMMER_MODULE, "setJmScanResultGreen");
        if (statusTipsView != null) {
            statusTipsView.setText(R.string.jam_tool_tips_green);
        }
        if (jmScanView != null) {
            jmScanView.setText(R.string.jam_tool_scan_green);
            jmScanViewLayout.setBackgroundColor(Color.rgb(0, 255, 0));
        }
        currentState = JM_SCAN_RESULT_GREEN;
    }

    private void showRedResult() {
        Log.d(JAMMER_MODULE, "setJmScanResultRed");
        if (statusTipsView != null) {
            statusTipsView.setText(R.string.jam_tool_tips_red);
        }
        if (jmScanView != null) {
            jmScanView.setText(R.string.jam_tool_scan_red);
            jmScanViewLayout.setBackgroundColor(Color.rgb(255, 0, 0));
        }
        currentState = JM_SCAN_RESULT_RED;
    }

    private void showStopResult() {
        Log.d(JAMMER_MODULE, "setJmScanResultStop");
        if (statusTipsView != null) {
            statusTipsView.setText(R.string.jam_tool_tips_stop);
        }
        if (jmScanView != null) {
            jmScanView.setText(R.string.jam_tool_scan_stop);
            jmScanViewLayout.setBackgroundColor(Color.rgb(48, 48, 48));
        }
        currentState = JM_SCAN_RESULT_STOP;
    }

    private void showYellowResult() {
        Log.d(JAMMER_MODULE, "setJmScanResultYellow");
        if (statusTipsView != null) {
            statusTipsView.setText(R.string.jam_tool_tips_yellow);
        }
        if (jmScanView != null) {
            jmScanView.setText(R.string.jam_tool_scan_yellow);
            jmScanViewLayout.setBackgroundColor(Color.rgb(255, 255, 0));
        }
        currentState = JM_SCAN_RESULT_YELLOW;
    }

    /**
     * Adds the seconds spent in currentState to that state's total. For example, if ENABLE was
     * entered at 10,000 ms and DISABLE arrives at 25,500 ms, the code stores 25,500 as DISABLE's
     * start and computes (25,500 - 10,000) / 1000 = 15. It then adds 15 to toolJmViewEnable,
     * turning "40" into "55".
     */
    private void recordStateDuration(int currentStateNum, boolean isExitActivity) {
        Log.d(JAMMER_MODULE, "writeJammerStatisticsData, currentStateNum = " +
                currentStateNum + ", isExitActivity = " + isExitActivity);
        // A repeated code for the current state is ignored so its start time is not reset. On exit
        // the same code is passed on purpose and must not be skipped.
        if (currentState == currentStateNum && !isExitActivity) {
            Log.d(JAMMER_MODULE, "state not change and not exit Activity");
            return;
        }

        long currentTime = System.currentTimeMillis();
        String totalDurationTimeStr = "0";
        long stateDurationTime;
        if (isExitActivity) {
            // The visit total is added before the -1 check, so it is stored even when no status
            // was ever shown.
            long activityDurationTime = (System.currentTimeMillis() - activityStartTime) / 1000;
            String totalActivityDurationTimeStr = PreferenceStore.getString(this, PREF_TOOL_JM_ACTIVITY_DURATION, "0");
            LocationLogger.debug(JAMMER_MODULE, "activityDurationTime = " + activityDurationTime + ", totalActivityDurationTimeStr = " + totalActivityDurationTimeStr);
            PreferenceStore.putString(this, PREF_TOOL_JM_ACTIVITY_DURATION, String.valueOf(Long.parseLong(totalActivityDurationTimeStr) + activityDurationTime));

            if (currentState == -1) {
                Log.d(JAMMER_MODULE, "exitActivity jammer state not initialization");
                return;
            }
            stateDurationTime = (currentTime - stateStartTimes.get(currentState)) / 1000;
            stateStartTimes.put(currentStateNum, currentTime);
        } else {
            // The start time is stored before the -1 check, so the first status still gets one
            // even though there is nothing earlier to credit.
            stateStartTimes.put(currentStateNum, currentTime);
            if (currentState == -1) {
                Log.d(JAMMER_MODULE, "jammer state not initialization");
                return;
            }
            // Integer division drops fractions, so a state lasting 999 ms adds 0.
            stateDurationTime = (currentTime - stateStartTimes.get(currentState)) / 1000;
        }

        switch (currentState) {
            case JM_SCAN_RESULT_DISABLE:
                totalDurationTimeStr = PreferenceStore.getString(this, PREF_TOOL_JM_DISABLE, "0");
                PreferenceStore.putString(this, PREF_TOOL_JM_DISABLE, String.valueOf(Long.parseLong(totalDurationTimeStr) + stateDurationTime));
                break;
            case JM_SCAN_RESULT_ENABLE:
                totalDurationTimeStr = PreferenceStore.getString(this, PREF_TOOL_JM_ENABLE, "0");
                PreferenceStore.putString(this, PREF_TOOL_JM_ENABLE, String.valueOf(Long.parseLong(totalDurationTimeStr) + stateDurationTime));
                break;
            case JM_SCAN_RESULT_STOP:
                totalDurationTimeStr = PreferenceStore.getString(this, PREF_TOOL_JM_STOP, "0");
                PreferenceStore.putString(this, PREF_TOOL_JM_STOP, String.valueOf(Long.parseLong(totalDurationTimeStr) + stateDurationTime));
                break;
            case JM_SCAN_RESULT_GREEN:
                totalDurationTimeStr = PreferenceStore.getString(this, PREF_TOOL_JM_GREEN, "0");
                PreferenceStore.putString(this, PREF_TOOL_JM_GREEN, String.valueOf(Long.parseLong(totalDurationTimeStr) + stateDurationTime));
                break;
            case JM_SCAN_RESULT_YELLOW:
                totalDurationTimeStr = PreferenceStore.getString(this, PREF_TOOL_JM_YELLOW, "0");
                PreferenceStore.putString(this, PREF_TOOL_JM_YELLOW, String.valueOf(Long.parseLong(totalDurationTimeStr) + stateDurationTime));
                break;
            case JM_SCAN_RESULT_RED:
                totalDurationTimeStr = PreferenceStore.getString(this, PREF_TOOL_JM_RED, "0");
                PreferenceStore.putString(this, PREF_TOOL_JM_RED, String.valueOf(Long.parseLong(totalDurationTimeStr) + stateDurationTime));
                break;
        }
        LocationLogger.debug(JAMMER_MODULE, "stateDurationTime = " + stateDurationTime + ", totalDurationTimeStr = " + totalDurationTimeStr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(JAMMER_MODULE, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jammer_scanner);
        scanning = false;
        initViews();
        registerJammerListener();
        startGnss();
        // Marks the start of the visit, which onPause adds to the activity total.
        activityStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        Log.d(JAMMER_MODULE, "onPause");
        super.onPause();
        // Order matters. GPS is stopped and the listener dropped first so no more provider
        // callbacks post codes. The current state is then credited with isExitActivity true, and
        // finally the activity is finished.
        stopGnss();
        unregisterJammerListener();
        recordStateDuration(currentState, true);
        finish();
    }

    @Override
    protected void onResume() {
        Log.d(JAMMER_MODULE, "onResume");
        super.onResume();
        // Repeats onCreate's setup: registerJammerListener reuses the held listener, and startGnss
        // returns early while scanning is true.
        initViews();
        registerJammerListener();
        startGnss();
    }
}
