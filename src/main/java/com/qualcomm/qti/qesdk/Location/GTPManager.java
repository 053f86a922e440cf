/*
 * Wraps an IQesdk handle to open a GTP session and call the GTP location functions, putting Java
 * arguments into numeric-keyed Bundles and mapping status integers back to
 * GTPEnums.LocationStatus. init must run first so the handle has a session. Each request method
 * then reads the handle's session id, sends one GTPApis constant, and turns the response's
 * "status" and "0" entries into a result or a QesdkStatusException. The two request-updates
 * methods use PerformTaskAsync and register an IQesdkCallBack that unpacks each reported location
 * Bundle through unpackLocation before handing it to the caller's ILocationReportCallback.
 */
package com.qualcomm.qti.qesdk.Location;

import android.os.Bundle;
import android.util.Log;

import com.qualcomm.qti.qesdk.QesdkStatusException;
import com.qualcomm.qti.qesdkIntf.IQesdk;
import com.qualcomm.qti.qesdkIntf.IQesdkCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkEventCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;
import com.qualcomm.qti.qesdkIntf.IQesdkWrapperCallBack;

import java.util.ArrayList;

public final class GTPManager {

    private IQesdk qesdkManager;
    /**
     * OPCODE and SUBSYSTEM_ID equal the values carried by every GTPApis constant: 24 is the
     * decimal form of their opCode "0x18", and 2643 is their ssId.
     */
    private static final int OPCODE = 24;
    private final IQesdkWrapperCallBack wrapperCallback;
    private static final int SUBSYSTEM_ID = 2643;
    /**
     * Holds the id returned by the last init and is reset to 0 by deinit; the request methods read
     * the session id from qesdkManager instead.
     */
    private int sessionId;

    public GTPManager(IQesdk qesdkManager) {
        wrapperCallback = new GTPWrapperCallBack();
        this.qesdkManager = qesdkManager;
        sessionId = 0;
    }


    private class GTPWrapperCallBack implements IQesdkWrapperCallBack {
        public GTPWrapperCallBack() {}

        @Override
        public void onSessionEvent(int event) {
        }
    }

    /**
     * Returns -1 without contacting anything when no IQesdk handle was supplied; otherwise stores
     * and returns whatever session id qesdkManager.init gives for this opcode and subsystem.
     */
    public int init(String config, IQesdkEventCallBack callback) {
        if ( qesdkManager == null ) {
            return -1;
        }
        sessionId = qesdkManager.init(config, OPCODE, SUBSYSTEM_ID, callback);
        return sessionId;
    }

    /**
     * Returns -1 when there is no handle; otherwise returns the deinit status and clears the
     * stored session id to 0 whatever that status is.
     */
    public int deinit() {
        if ( qesdkManager == null ) {
            return -1;
        }
        int status = qesdkManager.deinit(OPCODE, SUBSYSTEM_ID);
        sessionId = 0;
        return status;
    }

    /**
     * Static bridge that unpacks through an explicit instance; the async callbacks pass
     * GTPManager.this to reach the private unpackLocation.
     */
    static GTPUDT.Location unpackLocationOf(GTPManager in_obj, Bundle b) {
        return in_obj.unpackLocation(b);
    }

    /**
     * Each Location field goes under its position as a string, from "0" for locationFlags through
     * "12" for elapsedRealTimeUncNanos. unpackLocation reads the same keys, so adding or
     * reordering a field means changing both methods.
     */
    private Bundle packLocation(GTPUDT.Location in_obj) {
        Bundle b = new Bundle();
        b.putInt("0", in_obj.locationFlags);
        b.putLong("1", in_obj.timestamp);
        b.putDouble("2", in_obj.latitude);
        b.putDouble("3", in_obj.longitude);
        b.putDouble("4", in_obj.altitude);
        b.putFloat("5", in_obj.speed);
        b.putFloat("6", in_obj.bearing);
        b.putFloat("7", in_obj.accuracy);
        b.putFloat("8", in_obj.verticalAccuracy);
        b.putFloat("9", in_obj.speedAccuracy);
        b.putFloat("10", in_obj.bearingAccuracy);
        b.putLong("11", in_obj.elapsedRealTimeNanos);
        b.putLong("12", in_obj.elapsedRealTimeUncNanos);
        return b;
    }

    /**
     * Converts enums to their integer values in list order, e.g. [SUCCESS, FAILURE_INVALID_ARGS]
     * becomes [0, 3].
     */
    private ArrayList<Integer> packLocationStatus(ArrayList<GTPEnums.LocationStatus> in_arr_obj) {
        ArrayList<Integer> arr_val = new ArrayList<Integer>();
        for (GTPEnums.LocationStatus el : in_arr_obj) {
            arr_val.add(el.getValue());
        }
        return arr_val;
    }

    /**
     * Reads back the keys written by packLocation with the Bundle getter matching each field's
     * type; an absent key yields that getter's default of zero.
     */
    private GTPUDT.Location unpackLocation(Bundle b) {
        GTPUDT.Location out_obj = new GTPUDT.Location();
        out_obj.locationFlags = b.getInt("0");
        out_obj.timestamp = b.getLong("1");
        out_obj.latitude = b.getDouble("2");
        out_obj.longitude = b.getDouble("3");
        out_obj.altitude = b.getDouble("4");
        out_obj.speed = b.getFloat("5");
        out_obj.bearing = b.getFloat("6");
        out_obj.accuracy = b.getFloat("7");
        out_obj.verticalAccuracy = b.getFloat("8");
        out_obj.speedAccuracy = b.getFloat("9");
        out_obj.bearingAccuracy = b.getFloat("10");
        out_obj.elapsedRealTimeNanos = b.getLong("11");
        out_obj.elapsedRealTimeUncNanos = b.getLong("12");
        return out_obj;
    }

    /**
     * Maps each integer to the LocationStatus with that value. An integer outside 0..5 matches
     * nothing and is dropped, so the output can be shorter than the input, e.g. [0, 9, 5] gives
     * [SUCCESS, FAILURE_MISSING_PERMISSION].
     */
    private ArrayList<GTPEnums.LocationStatus> unpackLocationStatus(ArrayList<Integer> in_arr_val) {
        ArrayList<GTPEnums.LocationStatus> arr_obj = new ArrayList<GTPEnums.LocationStatus>();
        for (Integer inval : in_arr_val) {
            for (GTPEnums.LocationStatus el : GTPEnums.LocationStatus.values()) {
                if (el.getValue() == inval) {
                    arr_obj.add(el);
                }
            }
        }
        return arr_obj;
    }
    /**
     * Returns null, without throwing, when there is no handle or the handle's session id is -1, so
     * callers must check for null as well as catch QesdkStatusException.
     */
    public GTPEnums.LocationStatus requestNetworkLocationUpdates(final long minTimeMillis, final IGTPCBs.ILocationReportCallback callback)
            throws QesdkStatusException {
        Bundle req = new Bundle();
        Bundle rsp;

        if ( qesdkManager == null ) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return null;
        }
        int sessionId = qesdkManager.getSessionId();
        if (sessionId == -1) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return null;
        }
        req.putLong("0", minTimeMillis);
        // The returned Bundle carries the immediate outcome; location reports arrive later through
        // the anonymous IQesdkCallBack. It forwards a Location only when that report's own
        // "status" is 0 and otherwise only logs it.
        rsp = qesdkManager.PerformTaskAsync(sessionId,
                GTPApis.GTP_API_REQUESTNETWORKLOCATIONUPDATES, req,
                new IQesdkCallBack() {
            @Override
            public void onValues(IQesdkFunctionType iFun, Bundle out_b) {
                int status = out_b.getInt("status");
                if ( status == 0 ) {
                    callback.onValues(unpackLocationOf(GTPManager.this, out_b.getBundle("0")));
                }
                else {
                    Log.e("Qesdk", "response failed with status " + status);
                }
            }
        });

        // A nonzero status becomes a QesdkStatusException. A zero status maps result "0" to a
        // LocationStatus, e.g. 4 gives GTP_LOCATION_STATUS_FAILURE_MISSING_CB, and a value outside
        // 0..5 leaves out as null.
        int status = rsp.getInt("status");
        if (status == 0 ) {
            int ret = rsp.getInt("0");

            GTPEnums.LocationStatus out = null;
            for (GTPEnums.LocationStatus el : GTPEnums.LocationStatus.values()) {
                if (el.getValue() == ret) {
                    out = el;
                    break;
                }
            }

            return out;
        } else {
            throw new QesdkStatusException(status);
        }
    }

    /**
     * Same guards and result mapping as requestNetworkLocationUpdates, but synchronous through
     * PerformTask, with an empty request Bundle and no callback.
     */
    public GTPEnums.LocationStatus removeNetworkLocationUpdates()
            throws QesdkStatusException {
        Bundle req = new Bundle();
        Bundle rsp;

        if ( qesdkManager == null ) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return null;
        }
        int sessionId = qesdkManager.getSessionId();
        if (sessionId == -1) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return null;
        }

        rsp = qesdkManager.PerformTask(sessionId,
                GTPApis.GTP_API_REMOVENETWORKLOCATIONUPDATES, req);

        int status = rsp.getInt("status");
        if (status == 0 ) {
            int ret = rsp.getInt("0");

            GTPEnums.LocationStatus out = null;
            for (GTPEnums.LocationStatus el : GTPEnums.LocationStatus.values()) {
                if (el.getValue() == ret) {
                    out = el;
                    break;
                }
            }

            return out;
        } else {
            throw new QesdkStatusException(status);
        }
    }

    /**
     * Like requestNetworkLocationUpdates but sends no arguments; reports reach the caller's
     * callback through the same async status check and unpacking.
     */
    public GTPEnums.LocationStatus requestPassiveNetworkLocationUpdates(final IGTPCBs.ILocationReportCallback callback)
            throws QesdkStatusException {
        Bundle req = new Bundle();
        Bundle rsp;

        if ( qesdkManager == null ) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return null;
        }
        int sessionId = qesdkManager.getSessionId();
        if (sessionId == -1) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return null;
        }

        rsp = qesdkManager.PerformTaskAsync(sessionId,
                GTPApis.GTP_API_REQUESTPASSIVENETWORKLOCATIONUPDATES, req,
                new IQesdkCallBack() {
            @Override
            public void onValues(IQesdkFunctionType iFun, Bundle out_b) {
                int status = out_b.getInt("status");
                if ( status == 0 ) {
                    callback.onValues(unpackLocationOf(GTPManager.this, out_b.getBundle("0")));
                }
                else {
                    Log.e("Qesdk", "response failed with status " + status);
                }
            }
        });

        int status = rsp.getInt("status");
        if (status == 0 ) {
            int ret = rsp.getInt("0");

            GTPEnums.LocationStatus out = null;
            for (GTPEnums.LocationStatus el : GTPEnums.LocationStatus.values()) {
                if (el.getValue() == ret) {
                    out = el;
                    break;
                }
            }

            return out;
        } else {
            throw new QesdkStatusException(status);
        }
    }

    /**
     * Synchronous counterpart to requestPassiveNetworkLocationUpdates that sends an empty request
     * and returns the mapped status or null.
     */
    public GTPEnums.LocationStatus removePassiveNetworkLocationUpdates()
            throws QesdkStatusException {
        Bundle req = new Bundle();
        Bundle rsp;

        if ( qesdkManager == null ) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return null;
        }
        int sessionId = qesdkManager.getSessionId();
        if (sessionId == -1) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return null;
        }

        rsp = qesdkManager.PerformTask(sessionId,
                GTPApis.GTP_API_REMOVEPASSIVENETWORKLOCATIONUPDATES, req);

        int status = rsp.getInt("status");
        if (status == 0 ) {
            int ret = rsp.getInt("0");

            GTPEnums.LocationStatus out = null;
            for (GTPEnums.LocationStatus el : GTPEnums.LocationStatus.values()) {
                if (el.getValue() == ret) {
                    out = el;
                    break;
                }
            }

            return out;
        } else {
            throw new QesdkStatusException(status);
        }
    }

    public GTPEnums.LocationStatus setUserConsent(final boolean consent)
            throws QesdkStatusException {
        Bundle req = new Bundle();
        Bundle rsp;

        if ( qesdkManager == null ) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return null;
        }
        int sessionId = qesdkManager.getSessionId();
        if (sessionId == -1) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return null;
        }
        // The consent flag travels as boolean argument "0"; the result maps through the same
        // lookup, so an unknown result value returns null.
        req.putBoolean("0", consent);
        rsp = qesdkManager.PerformTask(sessionId,
                GTPApis.GTP_API_SETUSERCONSENT, req);

        int status = rsp.getInt("status");
        if (status == 0 ) {
            int ret = rsp.getInt("0");

            GTPEnums.LocationStatus out = null;
            for (GTPEnums.LocationStatus el : GTPEnums.LocationStatus.values()) {
                if (el.getValue() == ret) {
                    out = el;
                    break;
                }
            }

            return out;
        } else {
            throw new QesdkStatusException(status);
        }
    }

}
