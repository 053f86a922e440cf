/*
 * Starts and stops GPS location updates and GNSS status reporting, and relays provider, location,
 * start/stop and satellite events to a GnssCallback on the looper given to the constructor. Each
 * listener turns its event into a Message with a numeric code, and GnssHandler switches on that
 * code to call the matching callback method. The started and gnssRegistered flags make startGnss
 * idempotent and keep the status callback from being registered twice; stopGnss clears both.
 * startGnss returns false until fine location permission is granted.
 */
package app.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class GnssController {
    private static final String tag = "c";
    private final Context context;
    private final LocationListener locationListener;
    private final GnssCallback callback;
    private final GnssHandler handler;
    /**
     * Time to first fix in milliseconds from the latest onFirstFix. It stays 0 until a first fix
     * is reported and is not reset by stopGnss.
     */
    public int timeToFirstFix;
    private final LocationManager locationManager;
    private final GnssStatus.Callback gnssCallback;
    private boolean started;
    private boolean gnssRegistered;
    /**
     * Updates are requested at most every 1000 ms with a 0 m distance filter, so no fix is dropped
     * for lack of movement.
     */
    private static final int MIN_TIME_LOCATION = 1000;
    private static final float MIN_DIST_LOCATION = 0;

    public GnssController(Context context, Looper looper, GnssCallback callback) {
        Log.d(tag, "Constructor");
        this.context = context;
        handler = new GnssHandler(looper);
        this.callback = callback;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Codes shared with GnssHandler: 1 location, 2 provider disabled, 3 provider
                // enabled, 4 started, 5 stopped, 6 satellite status. The Location rides in obj.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = location;
                handler.sendMessage(message);
            }


            @Override
            public void onProviderDisabled(String provider) {
                LocationListener.super.onProviderDisabled(provider);
                Log.d(tag, "onProviderDisabled " + provider);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onProviderEnabled(String provider) {
                LocationListener.super.onProviderEnabled(provider);
                Log.d(tag, "onProviderEnabled " + provider);
                handler.sendEmptyMessage(3);
            }
        };
        gnssCallback = new GnssStatus.Callback() {
            @Override
            public void onFirstFix(int ttffMillis) {
                super.onFirstFix(ttffMillis);
                // Stored directly rather than posted. Because the status callback is registered
                // with the handler, this runs on that looper's thread.
                timeToFirstFix = ttffMillis;
                Log.d(tag, "onFirstFix " + ttffMillis);
            }

            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                super.onSatelliteStatusChanged(status);
                Log.d(tag, "onSatelliteStatusChanged");
                Message message = Message.obtain();
                message.what = 6;
                message.obj = status;
                handler.sendMessage(message);
            }

            @Override
            public void onStarted() {
                super.onStarted();
                Log.d(tag, "onStarted");
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onStopped() {
                super.onStopped();
                Log.d(tag, "onStopped");
                handler.sendEmptyMessage(5);
            }
        };

        // Nothing is registered until startGnss, so a fresh controller delivers no callbacks.
        started = false;
        gnssRegistered = false;
    }

    public boolean startGnss() {
        // While started, repeated calls return true without touching the LocationManager again.
        if (started) {
            return true;
        }
        Log.d(tag, "set Gnss Start");
        
        try {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                Log.e(tag, "check location permission fail...");
                return false;
            }

            // If requestLocationUpdates threw on an earlier call, the status callback is already
            // registered, and this flag stops a second registration.
            if (!gnssRegistered) {
                Log.d(tag, "registerGnssStatusCallback");
                locationManager.registerGnssStatusCallback(gnssCallback, handler);
                gnssRegistered = true;
            }

            Log.d(tag, "requestLocationUpdates");
            // This overload delivers listener calls on the calling thread's looper. A failure
            // here, including a thread with no looper, is caught below and leaves started false.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_LOCATION, MIN_DIST_LOCATION, locationListener);
            started = true;
        } catch (Exception e) {
            Log.e(tag, "requestLocationUpdates fail with " + e);
            return false;
        }

        return true;
    }


    public void stopGnss() {
        Log.d(tag, "set Gnss Stop");
        // Both fields are final and set in the constructor, so only a null LocationManager from
        // getSystemService ends the call here.
        if (locationManager == null || locationListener == null) {
            return;
        }

        Log.d(tag, "removeLocationUpdates and unregisterGnssStatusCallback");
        // Runs whether or not startGnss succeeded. Both flags are cleared afterwards, so the next
        // startGnss registers everything again.
        locationManager.removeUpdates(locationListener);
        locationManager.unregisterGnssStatusCallback(gnssCallback);
        gnssRegistered = false;
        started = false;
    }

    private class GnssHandler extends Handler {
        public GnssHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // A null callback turns every message into a no-op, and unknown codes fall to default
            // and are dropped.
            switch (msg.what) {
                case 1:
                    if (callback != null) {
                        // onLocationPending always precedes onLocationChanged for the same fix.
                        callback.onLocationPending();
                        callback.onLocationChanged((Location) msg.obj);
                    }
                    break;
                case 2:
                    if (callback != null) {
                        callback.onProviderDisabled();
                    }
                    break;
                case 3:
                    if (callback != null) {
                        callback.onProviderEnabled();
                    }
                    break;

                case 4:
                    if (callback != null) {
                        callback.onGnssStarted();
                    }
                    break;
                case 5:
                    if (callback != null) {
                        callback.onGnssStopped();
                    }
                    break;
                case 6:
                    if (callback != null) {
                        GnssStatus status = (GnssStatus) msg.obj;
                        callback.onSatelliteStatusChanged(status);
                    }
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * Every method is invoked from GnssHandler.handleMessage, so it runs on the looper passed to
     * the constructor.
     */
    public interface GnssCallback {
        void onLocationPending();

        void onProviderDisabled();

        void onProviderEnabled();

        void onGnssStarted();

        void onGnssStopped();

        void onLocationChanged(Location location);

        void onSatelliteStatusChanged(GnssStatus status);

    }
}
