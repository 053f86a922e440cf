/*
 * Runs an on-screen GNSS signal test. Start can first ask the GPS provider to delete aiding data
 * for a cold start, then starts GnssController and a one-second Timer whose ticks reach the
 * elapsed-time view through a main-looper Handler. GnssController callbacks pass fixes to
 * refreshViewLocation, and pass satellite status to refreshViewSatellite only while testing is
 * true; that method summarizes GnssStatus through GnssSummarizer and pushes bar lists and maxima
 * to the two charts. Stop and onStop halt GNSS and add elapsed seconds to running totals kept as
 * strings in PreferenceStore. A ContentObserver on the location mode setting keeps the tip text
 * current, and onCreateOptionsMenu must have run before stopTest or onPrepareOptionsMenu, which
 * both use the menu items it creates.
 */
package com.oplus.location.gnsstoolbox.aftersales.satellitetool;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.oplus.location.R;
import com.oplus.location.gnsstoolbox.aftersales.satellitetool.chart.CustomVerticalSurfaceView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import gnss.DecimalUtils;
import gnss.GnssSummarizer;
import gnss.SatelliteChartStyler;
import app.location.GnssController;
import app.location.LocationSettingsActivity;
import model.SatelliteSignal;
import model.SignalSummary;
import preference.PreferenceStore;
import app.util.LocationLogger;
import app.util.MtkDeviceChecker;

public class SignalBarActivity extends LocationSettingsActivity {
    private static final String TAG = "SignalBarActivity";
    /**
     * True from a successful startTest until stopTest; it gates satellite refreshes, the tip
     * choice in updateOperationTips and whether the options menu is shown.
     */
    private boolean testing;
    /**
     * Latest bar lists and maxima from the last non-null SignalSummary; updateChartBar reads all
     * four, and dfMaxValue also picks the band text in refreshViewLocation.
     */
    private ArrayList<ArrayList<SatelliteSignal>> sfBars;
    private ArrayList<ArrayList<SatelliteSignal>> dfBars;
    private int sfMaxValue;
    private int dfMaxValue;
    private CustomVerticalSurfaceView sfBarChart;
    private CustomVerticalSurfaceView dfBarChart;
    private SatelliteChartStyler chartHelper;
    private TextView latitudeText;
    private TextView longitudeText;
    private TextView altitudeText;
    private TextView inUseText;
    private TextView inViewText;

    private TextView utcText;
    private TextView ttffText;
    private TextView elapsedTimeText;
    private TextView startModeText;
    private TextView svBandText;

    private Button startButton;
    private Button stopButton;
    private TextView operationTipsView;
    private GnssSummarizer satelliteProcessor;

    private LocationManager locationManager;
    private MenuItem coldStartMenuItem;
    private MenuItem deleteCacheMenuItem;
    private MenuItem hotStartMenuItem;

    private GnssController gnssHelper;
    private GnssController.GnssCallback gnssCallback;

    /**
     * Wall-clock millis set in onCreate and moved forward at each onStop, so each onStop measures
     * only the span since the previous one.
     */
    private long createTime;

    /**
     * 初始化控制gnss
     */
    private void initGnssModule() {
        Log.d(TAG, "initGnssModule");
        // Apart from location and satellite updates, the callbacks only log or do nothing;
        // location updates refresh the views whether or not a test runs, while satellite updates
        // are dropped unless testing is true.
        gnssCallback = new GnssController.GnssCallback() {
            @Override
            public void onGnssStarted() {
                Log.d(TAG, "onGnssStart");
            }

            @Override
            public void onGnssStopped() {
                Log.d(TAG, "onGnssStop");
            }

            @Override
            public void onLocationChanged(Location location) {
                Log.d(TAG, "onLocationChanged " + location.toString());
                refreshViewLocation(location);// 定位成功状态.
            }

            @Override
            public void onLocationPending() {
                // 未定位状态
            }

            @Override
            public void onSatelliteStatusChanged(GnssStatus gnssStatus) {
                Log.d(TAG, "onGnssStatusChanged " + gnssStatus.toString());
                if (testing) {
                    refreshViewSatellite(gnssStatus);
                }
            }

            @Override
            public void onProviderEnabled() {
                Log.d(TAG, "onGnssEnabled");
            }

            @Override
            public void onProviderDisabled() {
                Log.d(TAG, "onGnssDisabled");
            }

        };
        // Built with the main looper and this callback; startTest starts it, stopTest and onStop
        // stop it, and refreshViewLocation reads its timeToFirstFix.
        gnssHelper = new GnssController(this, this.getMainLooper(), gnssCallback);

    }

    /**
     * initView looks up the views before initGnssModule wires the callbacks that write to them;
     * createTime starts the span that onStop turns into activityDuration.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        setContentView(R.layout.activity_signal_bar);
        // This is registered in onCreate and unregistered in onDestroy.
        getContentResolver().registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.LOCATION_MODE), false, locationModeObserver);
        initView();
        initGnssModule();
        createTime = System.currentTimeMillis();
    }

    /**
     * Item ids 0, 1 and 2 are the cases matched in onOptionsItemSelected; the cache item exists
     * only where MtkDeviceChecker says so, so each later use of deleteCacheMenuItem repeats that
     * check.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        hotStartMenuItem = menu.add(Menu.NONE, 0, Menu.NONE, R.string.ui_hot_start_recommend);
        coldStartMenuItem = menu.add(Menu.NONE, 1, Menu.NONE, R.string.ui_cold_start);

        hotStartMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        coldStartMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        if (MtkDeviceChecker.isMtkDevice()) {
            deleteCacheMenuItem = menu.add(Menu.NONE, 2, Menu.NONE, R.string.ui_delete_cached_file);
            deleteCacheMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        return true;
    }

    /**
     * Undoes the observer registration made in onCreate and cancels the elapsed-time Timer and its
     * task.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(locationModeObserver);
        stopTimer();
    }

    /**
     * Seconds counters that saveDurationStatistics adds to stored totals; savedDetectionDuration
     * holds the detection seconds of the current run already saved by onStop, and
     * positioningSuccess limits positioningSuccessTime to the first fix of a run.
     */
    private long satelliteDetectionDuration = 0;
    private long activityDuration = 0;
    private long savedDetectionDuration = 0;
    private long positioningSuccessTime = 0;
    private boolean positioningSuccess = false;

    /**
     * Hot and cold only set startMode, which startTest reads on the next Start. The cache item
     * sends an extra command through LocationManager, fetching it again because onStop clears it,
     * and the boolean result picks a success or failure tip.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:// hot
                this.startMode = 0;
                startModeText.setText(R.string.ui_hot_start);
                break;
            case 1:// cold
                this.startMode = 1;
                startModeText.setText(R.string.ui_cold_start);
                break;
            case 2:// delete cache file
                if (locationManager == null) {
                    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                }
                if (locationManager != null) {
                    final boolean bRet = locationManager.sendExtraCommand("config_cmd_provider", "config_cmd_delte_cached_file", null);
                    Log.d(TAG, "delete mtk gnss cached file, return " + bRet);
                    if (bRet) {
                        operationTipsView.setText(R.string.ui_delete_cached_file_success);
                    } else {
                        operationTipsView.setText(R.string.ui_delete_cached_file_fail);
                    }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * While a test runs, the items are disabled and false is returned so the menu is not shown;
     * stopTest enables them again.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (testing == true) {
            hotStartMenuItem.setEnabled(false);
            coldStartMenuItem.setEnabled(false);
            if (MtkDeviceChecker.isMtkDevice()) {
                deleteCacheMenuItem.setEnabled(false);
            }
            return false;
        } else {
            return super.onPrepareOptionsMenu(menu);
        }
    }

    /**
     * 开始界面更新定时器
     */
    private Timer timer;
    /**
     * A new TimerTask is made on every start, while the Timer is reused if still present;
     * testStartTime is the wall-clock millis at Start and stopTest resets it to 0.
     */
    private TimerTask timerTask;
    private long testStartTime = 0;

    /**
     * 在主线程更新计时显示
     */
    final private Handler handler = new ElapsedHandler(Looper.getMainLooper());
    /**
     * Timer ticks run on the Timer's own thread, so they hand the formatted text to this handler,
     * which sets elapsedTimeText on the main looper.
     */
    private static final int MSG_SET_VIEW_TEXT = 101;

    private class ElapsedHandler extends Handler {
        public ElapsedHandler(final Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message message) {
            switch (message.what) {
                case MSG_SET_VIEW_TEXT:
                    elapsedTimeText.setText((String) message.obj);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 用于判断手机GPS使用的波段情况
     */
    private int usedBandCount = 0;

    /**
     * 冷启动还是热启动
     */
    private int startMode = 0;

    /**
     * 初始化各个控件
     */
    private void initView() {
        // Puts the screen in the idle state: Start enabled and black, Stop disabled and grey,
        // testing false, and hot start shown to match startMode 0. operationTipsView is looked up
        // first because updateOperationTips writes to it, and the chart styler is made once and
        // applied to both charts.
        Log.d(TAG, "initView");
        setTitle(R.string.satellite_tool_title);
        operationTipsView = findViewById(R.id.operation_tips_view);
        updateOperationTips();

        startModeText = findViewById(R.id.start_mode_text);
        startModeText.setText(R.string.ui_hot_start);

        startButton = findViewById(R.id.button_start);
        startButton.setOnClickListener(view -> onStartClick(view));
        startButton.setEnabled(true);
        startButton.setTextColor(Color.BLACK);

        stopButton = findViewById(R.id.button_stop);
        stopButton.setOnClickListener(view -> onStopClick(view));
        stopButton.setEnabled(false);
        stopButton.setTextColor(Color.GRAY);
        testing = false;

        latitudeText = findViewById(R.id.tracking_lat_text);
        longitudeText = findViewById(R.id.tracking_lon_text);
        altitudeText = findViewById(R.id.tracking_alt_text);
        inUseText = findViewById(R.id.tracking_in_use_text);
        utcText = findViewById(R.id.tracking_utc_text);
        ttffText = findViewById(R.id.tracking_ttff_text);
        inViewText = findViewById(R.id.tracking_in_view_text);
        elapsedTimeText = findViewById(R.id.tracking_elapsed_time_text);
        svBandText = findViewById(R.id.sv_band_text);

        sfBarChart = findViewById(R.id.sf_custom_bar_chart);
        dfBarChart = findViewById(R.id.df_custom_bar_chart);
        if (chartHelper == null) {
            chartHelper = new SatelliteChartStyler();
        }
        chartHelper.applySingleFrequency(this, sfBarChart);
        chartHelper.applyDualFrequency(this, dfBarChart);
    }

    /**
     * Start按钮的响应事件
     */
    private void onStartClick(final View view) {
        startTest();
    }

    /**
     * Stop按钮的响应事件
     */
    private void onStopClick(final View view) {
        stopTest();
    }


    /**
     * 监听定位信息开关
     */
    private final ContentObserver locationModeObserver = new ContentObserver(null) {
        // The observer was built with a null handler, so onChange is not tied to the main thread;
        // the refresh is posted to operationTipsView to run on the UI thread.
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            try {
                operationTipsView.post(() -> refresh());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void refresh() {
            updateOperationTips();
        }
    };

    /**
     * 更新提示信息
     */
    private void updateOperationTips() {
        // A missing setting reads as -1, which is not LOCATION_MODE_OFF, so it falls through to
        // the tips chosen by testing.
        int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE, -1);
        Log.d(TAG, " location_mode = " + locationMode);
        if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
            operationTipsView.setText(R.string.ui_operation_tips_location_mode_disable);
        } else {
            if (testing) {
                operationTipsView.setText(R.string.ui_operation_tips_under_testing);
            } else {
                operationTipsView.setText(R.string.ui_operation_tips_start_test);
            }
        }
    }

    /**
     * 开始测试
     */
    private void startTest() {
        // With GPS disabled the user is sent to location settings and nothing else changes.
        // Otherwise the fields are cleared, and only when no run is active does the rest of the
        // start sequence follow; positioningSuccess is reset so the next fix sets
        // positioningSuccessTime.
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Log.e(TAG, "gps provider is not enable!!! Jump to location settings");
            final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
            return;
        }
        clearLocationViews();
        if (testing == false) {
            testing = true;
            // Only startMode 1 deletes aiding data, and it does so before startGnss so the run
            // begins without it.
            if (startMode == 1) {// cold
                boolean bRet = locationManager.sendExtraCommand(LocationManager.GPS_PROVIDER,
                        "delete_aiding_data", null);
                Log.d(TAG, "delete as COLD START, return " + bRet);
            }
            operationTipsView.setText(R.string.ui_operation_tips_under_testing);
            elapsedTimeText.setText("00:00:00");
            // Set before the timer and GNSS start, because the first tick, scheduled with no
            // delay, and the 30 s satellite check both subtract it.
            testStartTime = System.currentTimeMillis();
            startElapsedTimer(); // Start the elapsed time update timer
            gnssHelper.startGnss();
            startButton.setEnabled(false);
            startButton.setTextColor(Color.GRAY);
            stopButton.setEnabled(true);
            stopButton.setTextColor(Color.BLACK);
            // Each run gets its own summarizer; before the first Start it is null and
            // refreshViewSatellite returns early.
            satelliteProcessor = new GnssSummarizer();
            sfBarChart.setDrawing(true);
            dfBarChart.setDrawing(true);
        }
        positioningSuccess = false;
    }

    /**
     * 停止测试
     */
    private void stopTest() {
        operationTipsView.setText(R.string.ui_operation_tips_stop_test);
        testing = false;
        hotStartMenuItem.setEnabled(true);
        coldStartMenuItem.setEnabled(true);
        gnssHelper.stopGnss();

        startButton.setEnabled(true);
        startButton.setTextColor(Color.BLACK);

        stopButton.setEnabled(false);
        stopButton.setTextColor(Color.GRAY);

        sfBarChart.setDrawing(false);
        dfBarChart.setDrawing(false);

        stopTimer(); // Stop the elapsed time update timer
        // Subtracts the seconds onStop already saved for this run; e.g. onStop at 40 s saves 40,
        // so Stop at 100 s adds only 60.
        satelliteDetectionDuration = (System.currentTimeMillis() - testStartTime) / 1000 - savedDetectionDuration;
        savedDetectionDuration = 0;
        testStartTime = 0;

        saveDurationStatistics(); // Log卫星时长信息
        if (MtkDeviceChecker.isMtkDevice()) {
            deleteCacheMenuItem.setEnabled(true);
        }
    }

    /**
     * 停止界面更新定时器
     */
    private void stopTimer() {
        Log.d(TAG, "onStopTimer");
        // A cancelled Timer cannot schedule again, so it is nulled and startElapsedTimer builds a
        // new one; with both fields null, repeated calls do nothing.
        if(null != timer) {
            timer.cancel();
            timer = null;
        }
        if(null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 经纬度等各种信息
     */
    private void refreshViewLocation(final Location location) {
        Log.d(TAG, "refreshViewLocation");
        final long gpsTime = location.getTime();
        final double altitude = location.getAltitude();
        final double lat = location.getLatitude();
        final double longi = location.getLongitude();
        final String latStr = DecimalUtils.roundToString(lat, 8);
        final String lonStr = DecimalUtils.roundToString(longi, 8);
        final String altitudeStr = DecimalUtils.roundToString(altitude, 3);
        // The band text follows the last satellite summary: usedBandCount above 0 means multi band
        // in use, otherwise a positive dfMaxValue means multi band in view only, else single band;
        // before any summary both are 0, so single band shows.
        final String bandInformation;
        if (usedBandCount > 0) {
            bandInformation = getString(R.string.ui_used_multi_band);
        } else {
            if (dfMaxValue > 0) {
                bandInformation = getString(R.string.ui_view_multi_band);
            } else {
                bandInformation = getString(R.string.ui_single_band);
            }
        }
        // The TTFF below turns the controller's millis into seconds with three decimals, e.g.
        // 12345 ms shows as 12.345.
        svBandText.setText(bandInformation);
        // ttff time
        ttffText.setText(String.format(getString(R.string.ui_loc_format_time_sec),
                DecimalUtils.roundToString(gnssHelper.timeToFirstFix / 1000.0, 3)));
        // utc time
        final SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
        // The fix time is epoch millis and is formatted in UTC, so the shown time does not depend
        // on the device zone.
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        utcText.setText(utcFormat.format(gpsTime)); // Convert gps time (ms since 1970) into date format
        latitudeText.setText(latStr);
        longitudeText.setText(lonStr);
        altitudeText.setText(String.format(getString(R.string.ui_loc_format_m), altitudeStr));
        this.operationTipsView.setText(R.string.ui_hint_location_success);

        // Only the first fix of a run counts: with positioningSuccessTime at 0, a fix 12,500 ms
        // after Start stores 12 seconds, and positioningSuccess blocks later fixes until startTest
        // resets it.
        if (positioningSuccess == false) {
            positioningSuccessTime = (System.currentTimeMillis() - testStartTime + positioningSuccessTime) / 1000;
            positioningSuccess = true;
        }
    }

    /**
     * Blanks the fix and count fields but leaves the elapsed time, tip and charts as they are.
     */
    private void clearLocationViews() {
        ttffText.setText(null);
        utcText.setText(null);
        altitudeText.setText(null);
        longitudeText.setText(null);
        latitudeText.setText(null);
        inUseText.setText(null);
        inViewText.setText(null);
        svBandText.setText(null);
    }

    /**
     * 开始界面计时器
     */
    private void startElapsedTimer() {
        Log.d(TAG, "startElapsedTime");
        final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        // 按UTC格式化时长, 与设备时区无关
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (timer == null) {
            timer = new Timer();
        }
        // Each tick formats the millis since testStartTime as HH:mm:ss, e.g. 3,725,000 ms shows
        // 01:02:05; the first tick runs at once, then one each second.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                final Message message = new Message();
                message.what = MSG_SET_VIEW_TEXT;
                message.obj = timeFormat.format(System.currentTimeMillis() - testStartTime);
                handler.sendMessage(message);
            }
        };
        timer.schedule(timerTask, 0, 1000); // Run the timer task every 1 second
    }


    /**
     * 刷新设备上的界面
     */
    private void updateChartBar() {
        Log.d(TAG, "updateChartBar");
        // Pushes the lists and maxima that refreshViewSatellite, its only caller, has just stored.
        if (sfBarChart != null && dfBarChart != null) {
            sfBarChart.setData(sfBars, sfMaxValue);
            dfBarChart.setData(dfBars, dfMaxValue);
        }
    }



    /**
     * Totals are kept as decimal strings of whole seconds and grow on every call. The counters are
     * zeroed afterwards, so a later call does not add them twice. activityDuration stays 0 until
     * onStop sets it, and while it is 0 the activity total is not touched.
     */
    private void saveDurationStatistics() {
        if (activityDuration != 0) {
            final String totalDurationTimeStr = PreferenceStore.getString(this, "toolSatelliteActivityDuration", "0");
            PreferenceStore.putString(this,
                    "toolSatelliteActivityDuration",
                    String.valueOf(Long.parseLong(totalDurationTimeStr) + activityDuration)
            );
            LocationLogger.debug(TAG, "totalDurationTimeStr = " + totalDurationTimeStr + ", durationTime = " + activityDuration);
            activityDuration = 0;
        }

        // The detection and positioning totals are rewritten on every call, even when the counter
        // is 0; a stored value that is not a decimal long makes Long.parseLong throw
        // NumberFormatException.
        final String totalSatelliteDetectionTimeStr = PreferenceStore.getString(this, "toolSatelliteDetectDuration", "0");
        PreferenceStore.putString(this,
                "toolSatelliteDetectDuration",
                String.valueOf(Long.parseLong(totalSatelliteDetectionTimeStr) + satelliteDetectionDuration)
        );
        LocationLogger.debug(TAG, "totalSatelliteDetectionTime = " + totalSatelliteDetectionTimeStr + ", satelliteDetectionDurationTime = " + satelliteDetectionDuration);
        satelliteDetectionDuration = 0;

        final String totalPositioningSuccessTimeStr = PreferenceStore.getString(this, "toolSatellitePositioningSuccessTime", "0");
        PreferenceStore.putString(this,
                "toolSatellitePositioningSuccessTime",
                String.valueOf(Long.parseLong(totalPositioningSuccessTimeStr) + positioningSuccessTime)
        );
        LocationLogger.debug(TAG, "totalPositioningSuccessTime = " + totalPositioningSuccessTimeStr + ", positioningSuccessTime = " + positioningSuccessTime);
        positioningSuccessTime = 0;
    }

    /**
     * 卫星信息
     */
    public void refreshViewSatellite(final GnssStatus gnssStatus) {
        Log.d(TAG, "refreshViewSatellite");

        // Without a summarizer (no Start yet) or a summary, the previous counts and bars stay on
        // screen.
        if (satelliteProcessor == null) {
            return;
        }
        final SignalSummary summary = satelliteProcessor.summarize(gnssStatus);
        if (summary == null) {
            return;
        }
        final int inUse = summary.getUsedCount();
        final int inView = summary.getInViewCount();
        sfBars = summary.getSfBars();
        dfBars = summary.getDfBars();
        sfMaxValue = summary.getSfMaxValue();
        dfMaxValue = summary.getDfMaxValue();
        usedBandCount = summary.getUsedBandCount();

        inUseText.setText("" + inUse);
        inViewText.setText("" + inView);
        final long currentTime = System.currentTimeMillis();
        // Whole seconds since Start. After more than 30 s with no satellite in view, the failure
        // hint replaces the current tip.
        final int elapsedSeconds = (int) (currentTime - testStartTime) / 1000;
        // The int cast narrows the millisecond difference before the division; e.g. 31,200 ms
        // gives 31, which passes the check only when inView is 0.
        if (elapsedSeconds > 30 && inView == 0) {
            this.operationTipsView.setText(R.string.ui_hint_location_fail);
        }

        updateChartBar();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops GNSS and drops pending elapsed-time messages; activityDuration is whole seconds
        // since createTime, e.g. 95,400 ms gives 95, and moving createTime makes the next onStop
        // count from here.
        gnssHelper.stopGnss();
        gnssCallback = null;
        locationManager = null;
        handler.removeCallbacksAndMessages(null);
        activityDuration = (System.currentTimeMillis() - createTime) / 1000;
        createTime = System.currentTimeMillis();

        // A test still running at onStop has its detection time up to now saved; a later Stop or
        // onStop saves only the time after it.
        if (testing) {
            // E.g. a second onStop 70 s into a run, after one at 40 s, saves 30 and raises
            // savedDetectionDuration to 70.
            satelliteDetectionDuration = (System.currentTimeMillis() - testStartTime) / 1000 - savedDetectionDuration;
            savedDetectionDuration += satelliteDetectionDuration;
        }

        saveDurationStatistics(); // Log卫星时长信息
    }
}
