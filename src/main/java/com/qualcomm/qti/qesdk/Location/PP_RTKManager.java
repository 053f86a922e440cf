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

/**
 * Wraps one QESDK subsystem: it packs arguments into Bundles keyed by ordinal and maps returned
 * ints back to PP_RTKEnums values.
 */
public final class PP_RTKManager {
    private class PP_RTKWrapperCallBack implements IQesdkWrapperCallBack {
        @Override
        public void onSessionEvent(int eventName) {
        }
    }

    /**
     * init and deinit both pass this pair, so deinit closes what init opened only while the two
     * stay identical.
     */
    private static final int SUBSYSTEM_ID = 2642;
    private static final int OPCODE = 0x18;

    /**
     * Set by init and reset to 0 by deinit, but the API calls read the session from
     * qesdkManager.getSessionId(), not from this field.
     */
    private int sessionId;
    private IQesdk qesdkManager;

    private final IQesdkWrapperCallBack wrapperCallback = new PP_RTKWrapperCallBack();

    public PP_RTKManager(IQesdk qesdkManager) {
        this.qesdkManager = qesdkManager;
        sessionId = 0;
    }

    /**
     * Keys are argument ordinals "0" to "13" and must match unpackLocation key for key. A null
     * locationQuality throws NullPointerException.
     */
    private Bundle packLocation(PP_RTKUDT.Location arg) {
        Bundle retVal = new Bundle();
        retVal.putInt("0", arg.locationFlags);
        retVal.putLong("1", arg.timestamp);
        retVal.putDouble("2", arg.latitude);
        retVal.putDouble("3", arg.longitude);
        retVal.putDouble("4", arg.altitude);
        retVal.putFloat("5", arg.speed);
        retVal.putFloat("6", arg.bearing);
        retVal.putFloat("7", arg.accuracy);
        retVal.putFloat("8", arg.verticalAccuracy);
        retVal.putFloat("9", arg.speedAccuracy);
        retVal.putFloat("10", arg.bearingAccuracy);
        retVal.putLong("11", arg.elapsedRealTimeNanos);
        retVal.putLong("12", arg.elapsedRealTimeUncNanos);
        retVal.putInt("13", arg.locationQuality.getValue());
        return retVal;
    }

    /**
     * Keeps input order. An empty list gives an empty list, and a null element throws.
     */
    private ArrayList<Integer> packLocationQuality(ArrayList<PP_RTKEnums.LocationQuality> arg) {
        ArrayList<Integer> retVal = new ArrayList<Integer>();
        for (PP_RTKEnums.LocationQuality item : arg) retVal.add(item.getValue());
        return retVal;
    }

    private ArrayList<Integer> packLocationStatus(ArrayList<PP_RTKEnums.LocationStatus> arg) {
        ArrayList<Integer> retVal = new ArrayList<Integer>();
        for (PP_RTKEnums.LocationStatus item : arg) retVal.add(item.getValue());
        return retVal;
    }

    /**
     * A missing key reads as Bundle's zero default. If key "13" matches no quality (for example
     * 0), locationQuality is left unassigned by this method.
     */
    private PP_RTKUDT.Location unpackLocation(Bundle arg) {
        PP_RTKUDT.Location retVal = new PP_RTKUDT.Location();
        retVal.locationFlags = arg.getInt("0");
        retVal.timestamp = arg.getLong("1");
        retVal.latitude = arg.getDouble("2");
        retVal.longitude = arg.getDouble("3");
        retVal.altitude = arg.getDouble("4");
        retVal.speed = arg.getFloat("5");
        retVal.bearing = arg.getFloat("6");
        retVal.accuracy = arg.getFloat("7");
        retVal.verticalAccuracy = arg.getFloat("8");
        retVal.speedAccuracy = arg.getFloat("9");
        retVal.bearingAccuracy = arg.getFloat("10");
        retVal.elapsedRealTimeNanos = arg.getLong("11");
        retVal.elapsedRealTimeUncNanos = arg.getLong("12");
        int locationQuality = arg.getInt("13");
        PP_RTKEnums.LocationQuality[] locationQualityVal = PP_RTKEnums.LocationQuality.values();
        for (PP_RTKEnums.LocationQuality item : locationQualityVal) {
            if (item.getValue() == locationQuality) {
                retVal.locationQuality = item;
                break;
            }
        }
        return retVal;
    }

    /**
     * Unknown integers are dropped, so the result can be shorter than the input. A null element
     * throws when unboxed.
     */
    private ArrayList<PP_RTKEnums.LocationQuality> unpackLocationQuality(ArrayList<Integer> arg) {
        ArrayList<PP_RTKEnums.LocationQuality> retVal = new ArrayList<PP_RTKEnums.LocationQuality>();
        PP_RTKEnums.LocationQuality[] valsLocationQuality = PP_RTKEnums.LocationQuality.values();
        for (Integer item : arg) {
            for (PP_RTKEnums.LocationQuality loopVar : valsLocationQuality) {
                if (loopVar.getValue() == item) retVal.add(loopVar);
            }
        }
        return retVal;
    }

    /**
     * Same rules as unpackLocationQuality: unknown codes are dropped and order is kept.
     */
    private ArrayList<PP_RTKEnums.LocationStatus> unpackLocationStatus(ArrayList<Integer> arg) {
        ArrayList<PP_RTKEnums.LocationStatus> retVal = new ArrayList<PP_RTKEnums.LocationStatus>();
        PP_RTKEnums.LocationStatus[] valsLocationStatus = PP_RTKEnums.LocationStatus.values();
        for (Integer item : arg) {
            for (PP_RTKEnums.LocationStatus loopVar : valsLocationStatus) {
                if (loopVar.getValue() == item) retVal.add(loopVar);
            }
        }
        return retVal;
    }

    /* API's in the TP */

    /**
     * deinit() Deinitializes a session handle that is obtained using IQesdk.init.
     *
     * @return Returns the result of IQesdk.deinit; Returns -1 if the handle to qesdk is null.
     */
    public int deinit() {
        // Returns without resetting sessionId, because nothing was opened through a null handle.
        if (qesdkManager == null) return -1;
        int retVal = qesdkManager.deinit(OPCODE, SUBSYSTEM_ID);
        // Reset whatever deinit returned, so a failed deinit still forgets the session locally.
        sessionId = 0;
        return retVal;
    }

    /**
     * init() Opens a session for the Api's in this Tp via QESDK.
     *
     * <p>Note: Each connection created by a call to this function requires to be capped by a corresponding call to deinit().
     * @param name Name enum uniquely identifying the client e.g., "qti_qesdk_tp_client_QPPS"
     * @param onServerEvent callback receiving server events
     * @return Returns the session id from IQesdk.init; Returns -1 if the handle to qesdk is null.
     */
    public int init(String name, IQesdkEventCallBack onServerEvent) {
        if (qesdkManager == null) return -1;
        // Stored as returned, so a failure code from init is kept as the session id.
        sessionId = qesdkManager.init(name, OPCODE, SUBSYSTEM_ID, onServerEvent);
        return sessionId;
    }

    /**
     * requestPreciseLocationUpdates()
     *
     * <p> Request precise location updates by specifying the desired location fix rate and
     * location report callback of the client. Function specific arguments are passed as a bundle
     * of N arguments with each argument attached to a key identifying its ordinal value. the function
     * returns a LocationStatus value with absence of syntactic errors.
     * @param freqMilliseconds  int64_t : Frequency with which location must be reported to the app. This parameter must be set by the client.
     * @param locationCb  ILocationReportCallback : ILocationReportCallback interface class is
     * created by the respective app for which it will receive location report callbacks
     * @return PP_RTKEnums.LocationStatus
     * @throws QesdkStatusException when Bundle returned from Tp has any value other than SUCCESS
     * @see PP_RTKEnums.LocationStatus
     */
    public PP_RTKEnums.LocationStatus requestPreciseLocationUpdates(
            long freqMilliseconds, IPP_RTKCBs.ILocationReportCallback locationCb)
            throws QesdkStatusException {
        Bundle apiArgBundle = new Bundle();
        // Both precondition failures return null rather than throwing, so callers must handle null
        // as well as QesdkStatusException.
        if (qesdkManager == null) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return null;
        }
        int sessionLocal = qesdkManager.getSessionId();
        // -1 from the manager means no session is open.
        if (sessionLocal == -1) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return null;
        }

        // Key "0" is the first ordinal name from getArgNames().
        apiArgBundle.putLong("0", freqMilliseconds);

        // The callback may fire once per report. On status 0 it unpacks the nested Bundle "0" and
        // passes it to locationCb, so a null locationCb fails only then. Non-zero reports are
        // logged and dropped.
        Bundle ret =
                qesdkManager.PerformTaskAsync(
                        sessionLocal,
                        PP_RTKApis.PP_RTK_API_REQUESTPRECISELOCATIONUPDATES,
                        apiArgBundle,
                        new IQesdkCallBack() {
                            @Override
                            public void onValues(IQesdkFunctionType func, Bundle ret) {
                                int status = ret.getInt("status");
                                if (status == 0) {
                                    PP_RTKUDT.Location dataLocation = unpackLocation(ret.getBundle("0"));
                                    locationCb.onValues(dataLocation);
                                } else {
                                    Log.e("Qesdk", "response failed with status " + status);
                                }
                            }
                        });
        // This is the synchronous status of the call itself; any non-zero value throws before the
        // result code is read.
        int retStatus = ret.getInt("status");
        if (retStatus != 0) {
            throw new QesdkStatusException(retStatus);
        }

        // A code outside LocationStatus, for example 7, leaves this null, so null can mean an
        // unknown code as well as a failed precondition.
        PP_RTKEnums.LocationStatus retVal = null;
        int intValue_retVal = ret.getInt("0");
        PP_RTKEnums.LocationStatus[] valsretVal = PP_RTKEnums.LocationStatus.values();
        for (PP_RTKEnums.LocationStatus item : valsretVal) {
            if (item.getValue() == intValue_retVal) {
                retVal = item;
                break;
            }
        }
        return retVal;
    }

    /**
     * removePreciseLocationUpdates()
     *
     * <p> Stop precise location updates of the client. No function specific arguments are
     * passed. the function returns a LocationStatus value with absence of syntactic errors.
     * @param locationCb  ILocationReportCallback : ILocationReportCallback interface class is
     * created by the respective app for which it will receive location report callbacks
     * @return PP_RTKEnums.LocationStatus
     * @throws QesdkStatusException when Bundle returned from Tp has any value other than SUCCESS
     * @see PP_RTKEnums.LocationStatus
     * @see #requestPreciseLocationUpdates(long, IPP_RTKCBs.ILocationReportCallback)
     */
    public PP_RTKEnums.LocationStatus removePreciseLocationUpdates(
            IPP_RTKCBs.ILocationReportCallback locationCb) throws QesdkStatusException {
        // This API takes no arguments, so the Bundle stays empty.
        Bundle apiArgBundle = new Bundle();
        if (qesdkManager == null) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return null;
        }
        int sessionLocal = qesdkManager.getSessionId();
        if (sessionLocal == -1) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return null;
        }

        // locationCb is attached here too, so a report delivered to this request still reaches it.
        Bundle ret =
                qesdkManager.PerformTaskAsync(
                        sessionLocal,
                        PP_RTKApis.PP_RTK_API_REMOVEPRECISELOCATIONUPDATES,
                        apiArgBundle,
                        new IQesdkCallBack() {
                            @Override
                            public void onValues(IQesdkFunctionType func, Bundle ret) {
                                int status = ret.getInt("status");
                                if (status == 0) {
                                    PP_RTKUDT.Location dataLocation = unpackLocation(ret.getBundle("0"));
                                    locationCb.onValues(dataLocation);
                                } else {
                                    Log.e("Qesdk", "response failed with status " + status);
                                }
                            }
                        });
        // Same rule as the request: any non-zero status throws.
        int retStatus = ret.getInt("status");
        if (retStatus != 0) {
            throw new QesdkStatusException(retStatus);
        }

        // An unknown code returns null, as in requestPreciseLocationUpdates.
        PP_RTKEnums.LocationStatus retVal = null;
        int intValue_retVal = ret.getInt("0");
        PP_RTKEnums.LocationStatus[] valsretVal = PP_RTKEnums.LocationStatus.values();
        for (PP_RTKEnums.LocationStatus item : valsretVal) {
            if (item.getValue() == intValue_retVal) {
                retVal = item;
                break;
            }
        }
        return retVal;
    }
}
