/*
 * Gives an app a Java front end to a set of positioning tasks run behind an IQesdk handle, turning
 * typed arguments into Android Bundles keyed "0", "1", "2" and so on, and turning result Bundles
 * back into typed values. A caller opens a session with init, which passes this class's opcode and
 * subsystem ID, then calls the task methods, and closes with deinit. Each task method checks the
 * handle and the session ID that the handle reports, and sends a numbered task through PerformTask
 * or PerformTaskAsync. It throws QesdkStatusException on a nonzero "status", and otherwise maps
 * the integer under key "0" to a LocationStatus constant. The async methods also wrap a caller's
 * callback so that later result Bundles are decoded before they reach it, and the private pack and
 * unpack helpers convert enum lists, byte-array lists and Location records to and from their
 * integer or Bundle forms.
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

public final class PP_eDGNSSManager {
    /**
     * The subsystem ID for this class.
     */
    private static final int SUBSYSTEM_ID = 0xA51; // 2641
    /**
     * The opcode for this class.
     */
    private static final int OPCODE = 24; // 24

    /**
     * Holds the value that init got from the handle, and deinit resets it to 0; the task methods
     * do not read this field but ask qesdkManager.getSessionId() each time.
     */
    private int sessionId;
    /**
     * May be null: init and deinit then return -1, and each task method logs an error and returns
     * null without throwing.
     */
    private IQesdk qesdkManager;

    /**
     * Only stores the handle; no session exists until init is called, which is why sessionId
     * starts at 0.
     */
    public PP_eDGNSSManager(IQesdk qesdkManager) {
        this.qesdkManager = qesdkManager;
        sessionId = 0;
    }
    /**
    * The wrapper callback for this class.
    */
    private final IQesdkWrapperCallBack wrapperCallback = new PP_eDGNSSWrapperCallBack();

    /**
     * Implements the wrapper callback with an onSessionEvent that takes no action, so any session
     * event number handed to it is dropped.
     */
    private class PP_eDGNSSWrapperCallBack implements IQesdkWrapperCallBack {
        @Override
        public void onSessionEvent(int event) {

        }
    }

    /**
     * Stores each array under its list index written as a string, so a list of three arrays
     * becomes keys "0", "1" and "2"; unpackBnryBlb reads them back in the same order.
     */
    private Bundle packBnryBlb(ArrayList<byte[]> packItem) {
        Bundle bundle = new Bundle();
        for (int i = 0, length = packItem.size(); i < length; i++) {
            bundle.putByteArray(String.valueOf(i), packItem.get(i));
        }
        return bundle;
    }

    /**
     * Relies on the keys being exactly "0" up to size minus one, as packBnryBlb writes them. It
     * reads by index rather than iterating the keys, so a Bundle of size 2 holding keys "0" and
     * "5" yields the array at "0" followed by null, because Bundle.getByteArray returns null for a
     * missing key.
     */
    private ArrayList<byte[]> unpackBnryBlb(Bundle unpackItem) {
        ArrayList<byte[]> result = new ArrayList<> ();
        for (int i = 0, length = unpackItem.size(); i < length; i++) {
            result.add(unpackItem.getByteArray(String.valueOf(i)));
        }
        return result;
    }

    /**
     * Keeps list order and emits one integer per element; a null element would throw, since
     * getValue() is called on each one.
     */
    private ArrayList<Integer> packCorrectionDataType(ArrayList<PP_eDGNSSEnums.CorrectionDataType> packItem) {
        ArrayList<Integer> result = new ArrayList<> ();
        for (PP_eDGNSSEnums.CorrectionDataType packItemUnit : packItem) {
            result.add(packItemUnit.getValue());
        }
        return result;
    }

    /**
     * Decodes by scanning every CorrectionDataType constant for each integer. An integer that
     * matches none is dropped, so the result can be shorter than the input: if 7 matched no
     * constant, an input holding one known value followed by 7 would give a one-element list. An
     * integer matched by several constants adds each of them.
     */
    private ArrayList<PP_eDGNSSEnums.CorrectionDataType> unpackCorrectionDataType(ArrayList<Integer> unpackItem) {
        ArrayList<PP_eDGNSSEnums.CorrectionDataType> result = new ArrayList<> ();
        for (Integer value : unpackItem) {
        for (PP_eDGNSSEnums.CorrectionDataType item : PP_eDGNSSEnums.CorrectionDataType.values()) {
                if (item.getValue() == value) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Same element-by-element mapping as packCorrectionDataType, for CorrectionStreamingState.
     */
    private ArrayList<Integer> packCorrectionStreamingState(ArrayList<PP_eDGNSSEnums.CorrectionStreamingState> packItem) {
        ArrayList<Integer> result = new ArrayList<> ();
        for (PP_eDGNSSEnums.CorrectionStreamingState packItemUnit : packItem) {
            result.add(packItemUnit.getValue());
        }
        return result;
    }

    /**
     * Same lookup rule as unpackCorrectionDataType: unknown integers vanish and order follows the
     * input.
     */
    private ArrayList<PP_eDGNSSEnums.CorrectionStreamingState> unpackCorrectionStreamingState(ArrayList<Integer> unpackItem) {
        ArrayList<PP_eDGNSSEnums.CorrectionStreamingState> result = new ArrayList<> ();
        for (Integer value : unpackItem) {
        for (PP_eDGNSSEnums.CorrectionStreamingState item : PP_eDGNSSEnums.CorrectionStreamingState.values()) {
                if (item.getValue() == value) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Writes fourteen fields under keys "0" to "13" with type-specific put calls. unpackLocation
     * must read each key back with the matching getter, so adding or reordering a field means
     * changing both methods in step. locationQuality is sent as its integer value and must not be
     * null, since getValue() is called on it directly.
     */
    private Bundle packLocation(PP_eDGNSSUDT.Location packItem) {
        Bundle bundle = new Bundle();
        bundle.putInt("0", packItem.locationFlags);
        bundle.putLong("1", packItem.timestamp);
        bundle.putDouble("2", packItem.latitude);
        bundle.putDouble("3", packItem.longitude);
        bundle.putDouble("4", packItem.altitude);
        bundle.putFloat("5", packItem.speed);
        bundle.putFloat("6", packItem.bearing);
        bundle.putFloat("7", packItem.accuracy);
        bundle.putFloat("8", packItem.verticalAccuracy);
        bundle.putFloat("9", packItem.speedAccuracy);
        bundle.putFloat("10", packItem.bearingAccuracy);
        bundle.putLong("11", packItem.elapsedRealTimeNanos);
        bundle.putLong("12", packItem.elapsedRealTimeUncNanos);
        bundle.putInt("13", packItem.locationQuality.getValue());
        return bundle;
    }

    /**
     * Reverses packLocation key by key. Bundle getters return 0 for a missing key, so an absent
     * field shows up as zero rather than as an error.
     */
    private PP_eDGNSSUDT.Location unpackLocation(Bundle unpackItem) {
        PP_eDGNSSUDT.Location result = new PP_eDGNSSUDT.Location();
        result.locationFlags = unpackItem.getInt("0");
        result.timestamp = unpackItem.getLong("1");
        result.latitude = unpackItem.getDouble("2");
        result.longitude = unpackItem.getDouble("3");
        result.altitude = unpackItem.getDouble("4");
        result.speed = unpackItem.getFloat("5");
        result.bearing = unpackItem.getFloat("6");
        result.accuracy = unpackItem.getFloat("7");
        result.verticalAccuracy = unpackItem.getFloat("8");
        result.speedAccuracy = unpackItem.getFloat("9");
        result.bearingAccuracy = unpackItem.getFloat("10");
        result.elapsedRealTimeNanos = unpackItem.getLong("11");
        result.elapsedRealTimeUncNanos = unpackItem.getLong("12");
        int locationQuality = unpackItem.getInt("13");
        // Unlike the list decoders, this loop stops at the first match; if the integer matches no
        // constant, locationQuality keeps whatever value the new Location already had.
        for (PP_eDGNSSEnums.LocationQuality item: PP_eDGNSSEnums.LocationQuality.values()) {
            if (item.getValue() == locationQuality) {
                result.locationQuality = item;
                break;
            }
        }
        return result;
    }

    /**
     * Integer form of a LocationCapabilities list, one value per element in the same order.
     */
    private ArrayList<Integer> packLocationCapabilities(ArrayList<PP_eDGNSSEnums.LocationCapabilities> packItem) {
        ArrayList<Integer> result = new ArrayList<> ();
        for (PP_eDGNSSEnums.LocationCapabilities packItemUnit : packItem) {
            result.add(packItemUnit.getValue());
        }
        return result;
    }

    /**
     * Drops integers with no matching LocationCapabilities constant, as the other list decoders
     * do.
     */
    private ArrayList<PP_eDGNSSEnums.LocationCapabilities> unpackLocationCapabilities(ArrayList<Integer> unpackItem) {
        ArrayList<PP_eDGNSSEnums.LocationCapabilities> result = new ArrayList<> ();
        for (Integer value : unpackItem) {
        for (PP_eDGNSSEnums.LocationCapabilities item : PP_eDGNSSEnums.LocationCapabilities.values()) {
                if (item.getValue() == value) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Integer form of a LocationFlagsBits list; the integers are written one per element and are
     * not combined into a single mask.
     */
    private ArrayList<Integer> packLocationFlagsBits(ArrayList<PP_eDGNSSEnums.LocationFlagsBits> packItem) {
        ArrayList<Integer> result = new ArrayList<> ();
        for (PP_eDGNSSEnums.LocationFlagsBits packItemUnit : packItem) {
            result.add(packItemUnit.getValue());
        }
        return result;
    }

    /**
     * Returns one constant per matching integer in input order; unmatched integers are skipped.
     */
    private ArrayList<PP_eDGNSSEnums.LocationFlagsBits> unpackLocationFlagsBits(ArrayList<Integer> unpackItem) {
        ArrayList<PP_eDGNSSEnums.LocationFlagsBits> result = new ArrayList<> ();
        for (Integer value : unpackItem) {
        for (PP_eDGNSSEnums.LocationFlagsBits item : PP_eDGNSSEnums.LocationFlagsBits.values()) {
                if (item.getValue() == value) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * List counterpart of the single locationQuality value that packLocation writes.
     */
    private ArrayList<Integer> packLocationQuality(ArrayList<PP_eDGNSSEnums.LocationQuality> packItem) {
        ArrayList<Integer> result = new ArrayList<> ();
        for (PP_eDGNSSEnums.LocationQuality packItemUnit : packItem) {
            result.add(packItemUnit.getValue());
        }
        return result;
    }

    /**
     * Uses the same scan as unpackLocation, but keeps every match and does not stop at the first.
     */
    private ArrayList<PP_eDGNSSEnums.LocationQuality> unpackLocationQuality(ArrayList<Integer> unpackItem) {
        ArrayList<PP_eDGNSSEnums.LocationQuality> result = new ArrayList<> ();
        for (Integer value : unpackItem) {
        for (PP_eDGNSSEnums.LocationQuality item : PP_eDGNSSEnums.LocationQuality.values()) {
                if (item.getValue() == value) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Integer form of a LocationStatus list, matching the integers that the task methods read back
     * under key "0".
     */
    private ArrayList<Integer> packLocationStatus(ArrayList<PP_eDGNSSEnums.LocationStatus> packItem) {
        ArrayList<Integer> result = new ArrayList<> ();
        for (PP_eDGNSSEnums.LocationStatus packItemUnit : packItem) {
            result.add(packItemUnit.getValue());
        }
        return result;
    }

    /**
     * Unmatched integers are skipped here, whereas the task methods turn an unmatched result code
     * into null.
     */
    private ArrayList<PP_eDGNSSEnums.LocationStatus> unpackLocationStatus(ArrayList<Integer> unpackItem) {
        ArrayList<PP_eDGNSSEnums.LocationStatus> result = new ArrayList<> ();
        for (Integer value : unpackItem) {
        for (PP_eDGNSSEnums.LocationStatus item : PP_eDGNSSEnums.LocationStatus.values()) {
                if (item.getValue() == value) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Returns -1 when there is no handle. Otherwise whatever the handle's init returns becomes
     * both the stored sessionId and the result, so callers should check it before calling a task
     * method.
     */
    public int init(String engineId, IQesdkEventCallBack cb) {
        if (qesdkManager == null)
            return -1;
        sessionId = qesdkManager.init(engineId, OPCODE, SUBSYSTEM_ID, cb);
        return sessionId;
    }

    /**
     * Clears sessionId to 0 whatever the handle returned and passes the handle's result through;
     * -1 means there was no handle.
     */
    public int deinit() {
        if (qesdkManager == null)
            return -1;
        int ret = qesdkManager.deinit(OPCODE, SUBSYSTEM_ID);
        sessionId = 0;
        return ret;
    }

     /* This method will enable the Ntrip stream using the config Params */
    public PP_eDGNSSEnums.LocationStatus enablePPENtripStream(String ipAddr,String portNumber,String mntPoint,String pwd,long disconnectTime,boolean sendNmeaConsent,boolean sendHttpV2,boolean enabledRetry)
                                       throws QesdkStatusException {
        Bundle mappingParameters = new Bundle();
        // A missing handle or a session ID of -1 returns null instead of throwing, so callers must
        // treat null as "not set up" and catch QesdkStatusException separately for a nonzero
        // status.
        if (qesdkManager == null) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return null;
        }
        int currentSessionId = qesdkManager.getSessionId();
        if (currentSessionId == -1) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return null;
        }
        // The argument order fixes the keys, from ipAddr at "0" to enabledRetry at "7". The keys
        // are the only thing that identifies each argument in the Bundle, so the parameter list
        // and these keys must change together.
        mappingParameters.putString("0", ipAddr);
        mappingParameters.putString("1", portNumber);
        mappingParameters.putString("2", mntPoint);
        mappingParameters.putString("3", pwd);
        mappingParameters.putLong("4", disconnectTime);
        mappingParameters.putBoolean("5", sendNmeaConsent);
        mappingParameters.putBoolean("6", sendHttpV2);
        mappingParameters.putBoolean("7", enabledRetry);
        // Runs synchronously; the returned Bundle carries "status" and the integer result under
        // "0".
        Bundle taskOutput = qesdkManager.PerformTask(currentSessionId, PP_eDGNSSApis.PP_EDGNSS_API_ENABLEPPENTRIPSTREAM, mappingParameters);
        int status = taskOutput.getInt("status");
        // Any nonzero status becomes a QesdkStatusException carrying that code, so the result
        // mapping below runs only when the status is 0.
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        // Bundle.getInt returns 0 if "0" is absent, and that 0 is then looked up like any other
        // code.
        int output0 = taskOutput.getInt("0");
        PP_eDGNSSEnums.LocationStatus output0Enum = null;
        // Linear search for the constant whose getValue() equals the returned integer. An unknown
        // integer leaves output0Enum null, so a null return can also mean an unrecognised code
        // rather than a setup failure.
        for (PP_eDGNSSEnums.LocationStatus currItem : PP_eDGNSSEnums.LocationStatus.values()) {
            if (currItem.getValue() == output0) {
                output0Enum = currItem;
                break;
            }
        }
        return output0Enum;
    }
     /* This method will disable the Ntrip stream */
    public PP_eDGNSSEnums.LocationStatus disablePPENtripStream()
                                       throws QesdkStatusException {
        // Stays empty for this task; the task ID alone selects the operation.
        Bundle mappingParameters = new Bundle();
        if (qesdkManager == null) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return null;
        }
        int currentSessionId = qesdkManager.getSessionId();
        if (currentSessionId == -1) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return null;
        }
        // Uses the synchronous path, so the returned status and result describe the finished call.
        Bundle taskOutput = qesdkManager.PerformTask(currentSessionId, PP_eDGNSSApis.PP_EDGNSS_API_DISABLEPPENTRIPSTREAM, mappingParameters);
        int status = taskOutput.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        int output0 = taskOutput.getInt("0");
        PP_eDGNSSEnums.LocationStatus output0Enum = null;
        for (PP_eDGNSSEnums.LocationStatus currItem : PP_eDGNSSEnums.LocationStatus.values()) {
            if (currItem.getValue() == output0) {
                output0Enum = currItem;
                break;
            }
        }
        return output0Enum;
    }
     /* This method will subscribe to location updates at the specified interval. */
    public PP_eDGNSSEnums.LocationStatus requestPreciseLocationUpdates(long requestIntervalInMs, IPP_eDGNSSCBs.ILocationReportCallback locationReportCallback)
                                       throws QesdkStatusException {
        Bundle mappingParameters = new Bundle();
        if (qesdkManager == null) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return null;
        }
        int currentSessionId = qesdkManager.getSessionId();
        if (currentSessionId == -1) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return null;
        }
        // The interval is sent as a long under "0". No range check is made here, so zero or
        // negative values go to the handle unchanged.
        mappingParameters.putLong("0", requestIntervalInMs);
        // Copied into a final local so the anonymous IQesdkCallBack below can capture it; that one
        // caller object receives every later location report for this task.
        final IPP_eDGNSSCBs.ILocationReportCallback locationReportCallbackFinal = locationReportCallback;
        // The Bundle returned here reports on the request itself; location reports come separately
        // through onValues.
        Bundle taskOutput = qesdkManager.PerformTaskAsync(currentSessionId, PP_eDGNSSApis.PP_EDGNSS_API_REQUESTPRECISELOCATIONUPDATES, mappingParameters, new IQesdkCallBack() {
                @Override
                public void onValues(IQesdkFunctionType qesdkCallbackType, Bundle callbackBundle) {
                    int callbackStatus = callbackBundle.getInt("status");
                    // A failed report is only logged and the caller's callback is not invoked for
                    // it, so the callback never sees an error status.
                    if (callbackStatus != 0) {
                        Log.e("Qesdk", "response failed with status " + callbackStatus);
                    }
                    else {
                        // The nested Bundle under "0" holds a Location in the packLocation layout,
                        // and unpackLocation decodes it before delivery.
                        PP_eDGNSSUDT.Location callbackLocation = unpackLocation(callbackBundle.getBundle("0"));
                        locationReportCallbackFinal.onValues(callbackLocation);
                    }
                }
        });
        int status = taskOutput.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        int output0 = taskOutput.getInt("0");
        PP_eDGNSSEnums.LocationStatus output0Enum = null;
        for (PP_eDGNSSEnums.LocationStatus currItem : PP_eDGNSSEnums.LocationStatus.values()) {
            if (currItem.getValue() == output0) {
                output0Enum = currItem;
                break;
            }
        }
        return output0Enum;
    }
     /* This method will remove the subscription to the location updates. */
    public PP_eDGNSSEnums.LocationStatus removePreciseLocationUpdates(IPP_eDGNSSCBs.ILocationReportCallback locationReportCallback)
                                       throws QesdkStatusException {
        Bundle mappingParameters = new Bundle();
        if (qesdkManager == null) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return null;
        }
        int currentSessionId = qesdkManager.getSessionId();
        if (currentSessionId == -1) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return null;
        }
        // The callback argument is not put into mappingParameters. It is only captured by the new
        // IQesdkCallBack, which decodes any Location reports delivered for this task in the same
        // way requestPreciseLocationUpdates does.
        final IPP_eDGNSSCBs.ILocationReportCallback locationReportCallbackFinal = locationReportCallback;
        Bundle taskOutput = qesdkManager.PerformTaskAsync(currentSessionId, PP_eDGNSSApis.PP_EDGNSS_API_REMOVEPRECISELOCATIONUPDATES, mappingParameters, new IQesdkCallBack() {
                @Override
                public void onValues(IQesdkFunctionType qesdkCallbackType, Bundle callbackBundle) {
                    int callbackStatus = callbackBundle.getInt("status");
                    if (callbackStatus != 0) {
                        Log.e("Qesdk", "response failed with status " + callbackStatus);
                    }
                    else {
                        PP_eDGNSSUDT.Location callbackLocation = unpackLocation(callbackBundle.getBundle("0"));
                        locationReportCallbackFinal.onValues(callbackLocation);
                    }
                }
        });
        // Status handling and result mapping are the same as in the other task methods: nonzero
        // throws, and an unknown code maps to null.
        int status = taskOutput.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        int output0 = taskOutput.getInt("0");
        PP_eDGNSSEnums.LocationStatus output0Enum = null;
        for (PP_eDGNSSEnums.LocationStatus currItem : PP_eDGNSSEnums.LocationStatus.values()) {
            if (currItem.getValue() == output0) {
                output0Enum = currItem;
                break;
            }
        }
        return output0Enum;
    }
     /* Update the consent to send the GGA sentence(s) to the corrections server */
    public PP_eDGNSSEnums.LocationStatus updateNTRIPGGAConsent(boolean consent)
                                       throws QesdkStatusException {
        Bundle mappingParameters = new Bundle();
        if (qesdkManager == null) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return null;
        }
        int currentSessionId = qesdkManager.getSessionId();
        if (currentSessionId == -1) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return null;
        }
        // The consent flag is the only parameter, under key "0", and the call is synchronous.
        mappingParameters.putBoolean("0", consent);
        Bundle taskOutput = qesdkManager.PerformTask(currentSessionId, PP_eDGNSSApis.PP_EDGNSS_API_UPDATENTRIPGGACONSENT, mappingParameters);
        int status = taskOutput.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        int output0 = taskOutput.getInt("0");
        PP_eDGNSSEnums.LocationStatus output0Enum = null;
        for (PP_eDGNSSEnums.LocationStatus currItem : PP_eDGNSSEnums.LocationStatus.values()) {
            if (currItem.getValue() == output0) {
                output0Enum = currItem;
                break;
            }
        }
        return output0Enum;
    }
     /* This method will register location correction callbacks. */
    public PP_eDGNSSEnums.LocationStatus registerAsCorrectionDataSource(PP_eDGNSSEnums.CorrectionDataType giveCorrectionData, IPP_eDGNSSCBs.ICorrectionStreamingControlCallback correctionStreamingControlCallback)
                                       throws QesdkStatusException {
        Bundle mappingParameters = new Bundle();
        if (qesdkManager == null) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return null;
        }
        int currentSessionId = qesdkManager.getSessionId();
        if (currentSessionId == -1) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return null;
        }
        // giveCorrectionData must be non-null, because its getValue() is called before any call
        // reaches the handle.
        mappingParameters.putInt("0", giveCorrectionData.getValue());
        // Captured so that streaming-state changes pushed later for this registration reach the
        // caller's callback.
        final IPP_eDGNSSCBs.ICorrectionStreamingControlCallback correctionStreamingControlCallbackFinal = correctionStreamingControlCallback;
        Bundle taskOutput = qesdkManager.PerformTaskAsync(currentSessionId, PP_eDGNSSApis.PP_EDGNSS_API_REGISTERASCORRECTIONDATASOURCE, mappingParameters, new IQesdkCallBack() {
                @Override
                public void onValues(IQesdkFunctionType qesdkCallbackType, Bundle callbackBundle) {
                    int callbackStatus = callbackBundle.getInt("status");
                    if (callbackStatus != 0) {
                        Log.e("Qesdk", "response failed with status " + callbackStatus);
                    }
                    else {
                        // The pushed integer under "0" is the streaming state, decoded below by
                        // the same first-match scan used for LocationStatus.
                        int callbackOutput0 = callbackBundle.getInt("0");
                        PP_eDGNSSEnums.CorrectionStreamingState callbackOutput0Enum = null;
                        for (PP_eDGNSSEnums.CorrectionStreamingState currItem : PP_eDGNSSEnums.CorrectionStreamingState.values()) {
                            if (currItem.getValue() == callbackOutput0) {
                                callbackOutput0Enum = currItem;
                                break;
                            }

                        }
                        // If no CorrectionStreamingState matched, the callback receives null, so
                        // implementations must handle a null state.
                        correctionStreamingControlCallbackFinal.onValues(callbackOutput0Enum);
                    }
                }
        });
        int status = taskOutput.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        int output0 = taskOutput.getInt("0");
        PP_eDGNSSEnums.LocationStatus output0Enum = null;
        for (PP_eDGNSSEnums.LocationStatus currItem : PP_eDGNSSEnums.LocationStatus.values()) {
            if (currItem.getValue() == output0) {
                output0Enum = currItem;
                break;
            }
        }
        return output0Enum;
    }
     /* This method will de-register location correction callbacks. */
    public PP_eDGNSSEnums.LocationStatus deRegisterAsCorrectionDataSource()
                                       throws QesdkStatusException {
        Bundle mappingParameters = new Bundle();
        if (qesdkManager == null) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return null;
        }
        int currentSessionId = qesdkManager.getSessionId();
        if (currentSessionId == -1) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return null;
        }
        // Sends no parameters and uses the synchronous path. This class keeps no reference to the
        // callback given at registration, so nothing is cleared here.
        Bundle taskOutput = qesdkManager.PerformTask(currentSessionId, PP_eDGNSSApis.PP_EDGNSS_API_DEREGISTERASCORRECTIONDATASOURCE, mappingParameters);
        int status = taskOutput.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        int output0 = taskOutput.getInt("0");
        PP_eDGNSSEnums.LocationStatus output0Enum = null;
        for (PP_eDGNSSEnums.LocationStatus currItem : PP_eDGNSSEnums.LocationStatus.values()) {
            if (currItem.getValue() == output0) {
                output0Enum = currItem;
                break;
            }
        }
        return output0Enum;
    }
     /* This method injects the correction data into the engine. */
    public PP_eDGNSSEnums.LocationStatus injectCorrectionData(byte[] correctionData)
                                       throws QesdkStatusException {
        Bundle mappingParameters = new Bundle();
        if (qesdkManager == null) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return null;
        }
        int currentSessionId = qesdkManager.getSessionId();
        if (currentSessionId == -1) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return null;
        }
        // The byte array is placed as-is under key "0"; no length or content check is made in this
        // method.
        mappingParameters.putByteArray("0", correctionData);
        // Synchronous, so the returned LocationStatus refers to this single injection.
        Bundle taskOutput = qesdkManager.PerformTask(currentSessionId, PP_eDGNSSApis.PP_EDGNSS_API_INJECTCORRECTIONDATA, mappingParameters);
        int status = taskOutput.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        int output0 = taskOutput.getInt("0");
        PP_eDGNSSEnums.LocationStatus output0Enum = null;
        for (PP_eDGNSSEnums.LocationStatus currItem : PP_eDGNSSEnums.LocationStatus.values()) {
            if (currItem.getValue() == output0) {
                output0Enum = currItem;
                break;
            }
        }
        return output0Enum;
    }
     /* This method will register location capabilities callback. */
    public PP_eDGNSSEnums.LocationStatus registerLocationCapabilitiesCallback(IPP_eDGNSSCBs.ILocationCapabilitiesCallback locationCapabilitiesCallback)
                                       throws QesdkStatusException {
        Bundle mappingParameters = new Bundle();
        if (qesdkManager == null) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return null;
        }
        int currentSessionId = qesdkManager.getSessionId();
        if (currentSessionId == -1) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return null;
        }
        // Captured for the anonymous callback below, which forwards every capabilities report this
        // registration produces.
        final IPP_eDGNSSCBs.ILocationCapabilitiesCallback locationCapabilitiesCallbackFinal = locationCapabilitiesCallback;
        Bundle taskOutput = qesdkManager.PerformTaskAsync(currentSessionId, PP_eDGNSSApis.PP_EDGNSS_API_REGISTERLOCATIONCAPABILITIESCALLBACK, mappingParameters, new IQesdkCallBack() {
                @Override
                public void onValues(IQesdkFunctionType qesdkCallbackType, Bundle callbackBundle) {
                    int callbackStatus = callbackBundle.getInt("status");
                    if (callbackStatus != 0) {
                        Log.e("Qesdk", "response failed with status " + callbackStatus);
                    }
                    else {
                        // Capabilities arrive as a raw long and are passed on without being mapped
                        // to LocationCapabilities constants, so interpreting the value is left to
                        // the callback implementation.
                        long callbackOutput0 = callbackBundle.getLong("0");
                        locationCapabilitiesCallbackFinal.onValues(callbackOutput0);
                    }
                }
        });
        // The registration's own outcome is checked here, separately from the capabilities reports
        // handled by onValues.
        int status = taskOutput.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        int output0 = taskOutput.getInt("0");
        PP_eDGNSSEnums.LocationStatus output0Enum = null;
        for (PP_eDGNSSEnums.LocationStatus currItem : PP_eDGNSSEnums.LocationStatus.values()) {
            if (currItem.getValue() == output0) {
                output0Enum = currItem;
                break;
            }
        }
        return output0Enum;
    }
}
