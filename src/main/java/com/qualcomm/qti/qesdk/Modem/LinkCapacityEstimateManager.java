/*
 * Wraps an IQesdk handle for link capacity estimate requests. init and deinit open and close a
 * session under a fixed opcode and subsystem id. Each request method packs its inputs into a
 * Bundle under index-string keys and submits it with its LinkCapacityEstimateApis id, then turns
 * the reply's "status" into either the int under key "0" or a QesdkStatusException.
 * setReportingCriteria, registerForEstimationReports and getLastEstimationReport submit through
 * PerformTaskAsync with an IQesdkCallBack that later decodes a result Bundle into typed values for
 * the caller's listener, while performReportingAction uses the synchronous PerformTask. Every
 * request first logs and returns -1 when the handle is null or the handle reports session id -1.
 */
package com.qualcomm.qti.qesdk.Modem;

import android.os.Bundle;
import android.util.Log;

import com.qualcomm.qti.qesdk.Modem.LinkCapacityEstimateEnums.accessNetworkType;
import com.qualcomm.qti.qesdk.Modem.LinkCapacityEstimateEnums.confidenceLevel;
import com.qualcomm.qti.qesdk.Modem.LinkCapacityEstimateEnums.linkDirection;
import com.qualcomm.qti.qesdk.Modem.LinkCapacityEstimateEnums.reportingAction;
import com.qualcomm.qti.qesdk.QesdkStatusException;
import com.qualcomm.qti.qesdkIntf.IQesdk;
import com.qualcomm.qti.qesdkIntf.IQesdkCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkEventCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;
import com.qualcomm.qti.qesdkIntf.IQesdkWrapperCallBack;

import java.util.ArrayList;

public final class LinkCapacityEstimateManager {
    /**
     * SUBSYSTEM_ID and OPCODE are passed unchanged to both qesdkManager.init and
     * qesdkManager.deinit, so the session is opened and closed under the same pair.
     */
    private static final int SUBSYSTEM_ID = 2503;
    private static final int OPCODE = 0x0B;
    private IQesdk qesdkManager;
    /**
     * Set from init's return value and reset to 0 by deinit; the request methods declare a local
     * sessionId that shadows this field and take the id from qesdkManager.getSessionId() instead.
     */
    private int sessionId;
    private final IQesdkWrapperCallBack wrapperCallback = new LinkCapacityEstimateWrapperCallBack();

    private class LinkCapacityEstimateWrapperCallBack implements IQesdkWrapperCallBack {
        public void onSessionEvent(int event) {
        }
    }

    /**
     * A null handle is accepted here; every public method then returns -1 instead of dereferencing
     * it, and the request methods also log an error.
     */
    public LinkCapacityEstimateManager(IQesdk qesdkManager)
    {
        this.qesdkManager = qesdkManager;
        sessionId = 0;
    }

    /**
     * Returns -1 without calling anything when the handle is null; otherwise whatever
     * qesdkManager.init yields is stored in sessionId as is, with no check on it, and returned.
     */
    public int init(String version, IQesdkEventCallBack eventCBs) {
        if(qesdkManager == null)
            return -1;
        sessionId = qesdkManager.init(version, OPCODE, SUBSYSTEM_ID, eventCBs);
        return sessionId;
    }

    /**
     * sessionId is cleared to 0 even when deinit reports a nonzero status, and that status is
     * returned unchanged.
     */
    public int deinit()
    {
        if(qesdkManager == null)
            return -1;
        int status = qesdkManager.deinit(OPCODE, SUBSYSTEM_ID);
        sessionId = 0;
        return status;
    }

    private ArrayList<Integer> packaccessNetworkType(ArrayList<accessNetworkType> accessNetworkTypeList) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        for(accessNetworkType t : accessNetworkTypeList) {
            list.add(t.getValue());
        }
        return list;
    }

    private ArrayList<Integer> packconfidenceLevel(ArrayList<confidenceLevel> confidenceLevelList) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        for(confidenceLevel t : confidenceLevelList) {
            list.add(t.getValue());
        }
        return list;
    }

    private ArrayList<Integer> packlinkDirection(ArrayList<linkDirection> linkDirectionList) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        for(linkDirection t : linkDirectionList) {
            list.add(t.getValue());
        }
        return list;
    }

    private ArrayList<Integer> packreportingAction(ArrayList<reportingAction> reportingActionList) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        for(reportingAction t : reportingActionList) {
            list.add(t.getValue());
        }
        return list;
    }

    private ArrayList<accessNetworkType> unpackaccessNetworkType(ArrayList<Integer> intList) {
        ArrayList<accessNetworkType> list = new ArrayList<accessNetworkType>();
        accessNetworkType[] l = accessNetworkType.values();
        for(Integer itr : intList) {
            for(accessNetworkType t : l){
                if(t.getValue() == itr.intValue()){
                    list.add(t);
                }
            }
        }
        return list;
    }

    private ArrayList<confidenceLevel> unpackconfidenceLevel(ArrayList<Integer> intList) {
        ArrayList<confidenceLevel> list = new ArrayList<confidenceLevel>();
        confidenceLevel[] l = confidenceLevel.values();
        for(Integer itr : intList) {
            for(confidenceLevel t : l){
                if(t.getValue() == itr.intValue()){
                    list.add(t);
                }
            }
        }
        return list;
    }

    private ArrayList<linkDirection> unpacklinkDirection(ArrayList<Integer> intList) {
        ArrayList<linkDirection> list = new ArrayList<linkDirection>();
        linkDirection[] l = linkDirection.values();
        for(Integer itr : intList) {
            for(linkDirection t : l){
                if(t.getValue() == itr.intValue()){
                    list.add(t);
                }
            }
        }
        return list;
    }

    private ArrayList<reportingAction> unpackreportingAction(ArrayList<Integer> intList) {
        ArrayList<reportingAction> list = new ArrayList<reportingAction>();
        reportingAction[] l = reportingAction.values();
        for(Integer itr : intList) {
            for(reportingAction t : l){
                if(t.getValue() == itr.intValue()){
                    list.add(t);
                }
            }
        }
        return list;
    }

/**
     * setReportingCriteria
     * 
     * <p><p>
     * Sends the reporting criteria for link capacity estimation; the result
     * is delivered asynchronously to the given callback.
     * 
     *
     * @return Int
    */
    public int setReportingCriteria( 
        long reportingPeriod,
        ArrayList<Long> accessNetworkSubsId,
        ArrayList<Long> carrierIndicatorList,
        accessNetworkType netType,
        long throughputKBit,
        final ILinkCapacityEstimateCBs.IasyncResult cb)
        throws QesdkStatusException
    {
        Bundle args = new Bundle();
        // A missing handle and a missing session both yield -1 after a log line rather than an
        // exception; only a nonzero status in the reply throws.
        if(qesdkManager == null)
        {
            String errorStr = "the handle to qesdk is null. Consider IQesdk.createInstance(..)";
            Log.e("Qesdk", errorStr);
            return -1;
        }
        int status;
        // -1 is the only value treated as no session, so any other id, 0 included, goes on to
        // build and send the request.
        int sessionId  = qesdkManager.getSessionId();
        if(sessionId != -1)
        {
            /* each argument is stored under its index: "0", "1", "2"... */
            args.putLong("0", reportingPeriod);
            // Bundle.putLongArray needs a primitive long[], so each list is unboxed element by
            // element; a null list fails at size() and a null element fails at unboxing, both with
            // NullPointerException before anything is sent. Example: [5L, 7L] becomes {5, 7} under
            // key "1".
            long[] accessNetworkSubsIdArr = new long[accessNetworkSubsId.size()];
            int i=0;
            for(long item :  accessNetworkSubsId ) {
                accessNetworkSubsIdArr[i] = item;
                i++;
            }
            args.putLongArray("1", accessNetworkSubsIdArr);
            long[] carrierIndicatorListArr = new long[carrierIndicatorList.size()];
            // i is reset so the second copy also fills its array from index 0.
            i=0;
            for(long item :  carrierIndicatorList ) {
                carrierIndicatorListArr[i] = item;
                i++;
            }
            args.putLongArray("2", carrierIndicatorListArr);
            // Only the enum's integer code is sent; a null netType throws NullPointerException
            // here.
            args.putInt("3", netType.getValue());
            args.putLong("4", throughputKBit);

            // This runs when the result arrives. On a nonzero status it is logged and cb gets
            // false with no network id.
            IQesdkCallBack callBack = new IQesdkCallBack() {
                public void onValues(IQesdkFunctionType opCode, Bundle values) {
                    String errorMessage;
                    boolean returnValue;
                    // Bundle.getInt returns 0 for a missing key, so a result Bundle without
                    // "status" counts as success; likewise getBoolean gives false and getString
                    // gives null for missing "0" and "1".
                    int status = values.getInt("status");
                    if(status == 0) {
                        returnValue = values.getBoolean("0");
                        // The string under key "1" becomes cb's second argument, after the boolean
                        // from key "0".
                        errorMessage = values.getString("1");
                        cb.onValues(returnValue,
                        errorMessage);
                    } else {
                        Log.e("Qesdk", "response failed with status " + status);
                        cb.onValues(false, null);
                    }
                }
            };

            /* provide sessionId, API, input args and result callback */
            Bundle response = qesdkManager.PerformTaskAsync(
            sessionId,
            LinkCapacityEstimateApis.LINKCAPACITYESTIMATE_API_SETREPORTINGCRITERIA,
            args, /* input args*/
            callBack);
            // This status is the immediate reply to submitting the request, separate from the one
            // the callback reads later; 0 returns the int under key "0" (also 0 if that key is
            // absent), and any other value is thrown as QesdkStatusException rather than returned.
            status = response.getInt("status");
            if(status == 0)
            {
                return  response.getInt("0");
            } else {
                throw new QesdkStatusException(status);
            }
        }
        else
        {
            String errorStr = "session isn't initialized. Consider initializing a session!";
            Log.e("Qesdk", errorStr);
            return -1;
        }
    }

/**
     * registerForEstimationReports
     * 
     * <p><p>
     * Registers a listener for link capacity estimation reports.
     * 
     *
     * @return Int
    */
    public int registerForEstimationReports(
        final ILinkCapacityEstimateCBs.IestimationReport cb)
        throws QesdkStatusException
    {
        // No inputs are sent, so args stays empty and the useful data arrives only through
        // callBack.
        Bundle args = new Bundle();
        if(qesdkManager == null)
        {
            String errorStr = "the handle to qesdk is null. Consider IQesdk.createInstance(..)";
            Log.e("Qesdk", errorStr);
            return -1;
        }
        int status;
        int sessionId  = qesdkManager.getSessionId();
        if(sessionId != -1)
        {
            // Decodes a report Bundle: key "0" max bitrate, "1" confidence code, "2" direction
            // code, "3" primary carrier indicator, "4" network name string.
            IQesdkCallBack callBack = new IQesdkCallBack() {
                public void onValues(IQesdkFunctionType opCode, Bundle values) {
                    long maxBitrate;
                    int enumValue;
                    long primaryCarrierIndicator;
                    confidenceLevel conf = null;
                    linkDirection dir = null;
                    String netName;
                    int status = values.getInt("status");
                    // On a nonzero status only a log line is written and cb is not called, unlike
                    // setReportingCriteria, whose callback reports false.
                    if(status == 0) {
                        maxBitrate = values.getLong("0");
                        primaryCarrierIndicator = values.getLong("3");
                        netName = values.getString("4");
                        enumValue = values.getInt("1");
                        // Linear search over values() for the constant whose getValue matches; if
                        // none matches, conf stays null and cb gets null. Example: a code that no
                        // confidenceLevel returns leaves conf null while the other four values are
                        // still delivered.
                        confidenceLevel[] confArr = confidenceLevel.values();
                        for(confidenceLevel e : confArr) {
                            if(e.getValue() == enumValue) {
                                conf = e;
                                break;
                            }
                        }
                        // enumValue is reused here to hold the direction value from key "2".
                        enumValue = values.getInt("2");
                        linkDirection[] linkDirectionArr = linkDirection.values();
                        for(linkDirection e : linkDirectionArr) {
                            if(e.getValue() == enumValue) {
                                dir = e;
                                break;
                            }
                        }
                        // Argument order differs from key order: the two enums (keys "1" and "2")
                        // come before the carrier indicator (key "3").
                        cb.onValues(maxBitrate,
                        conf,
                        dir,
                        primaryCarrierIndicator,
                        netName);
                    } else {
                        Log.e("Qesdk", "response failed with status " + status);
                    }
                }
            };

            /* provide sessionId, API, input args and result callback */
            Bundle response = qesdkManager.PerformTaskAsync(
            sessionId,
            LinkCapacityEstimateApis.LINKCAPACITYESTIMATE_API_REGISTERFORESTIMATIONREPORTS,
            args, /* input args*/
            callBack);
            // Same handling as setReportingCriteria: 0 returns the int under key "0", anything
            // else throws QesdkStatusException.
            status = response.getInt("status");
            if(status == 0)
            {
                return  response.getInt("0");
            } else {
                throw new QesdkStatusException(status);
            }
        }
        else
        {
            String errorStr = "session isn't initialized. Consider initializing a session!";
            Log.e("Qesdk", errorStr);
            return -1;
        }
    }

/**
     * getLastEstimationReport
     * 
     * <p><p>
     * Fetches the last link capacity estimation report.
     * 
     *
     * @return Int
    */
    public int getLastEstimationReport(
        final ILinkCapacityEstimateCBs.IestimationReport cb)
        throws QesdkStatusException
    {
        // Args stay empty; the report itself arrives only through callBack.
        Bundle args = new Bundle();
        if(qesdkManager == null)
        {
            String errorStr = "the handle to qesdk is null. Consider IQesdk.createInstance(..)";
            Log.e("Qesdk", errorStr);
            return -1;
        }
        int status;
        int sessionId  = qesdkManager.getSessionId();
        if(sessionId != -1)
        {
            // Decodes the same five keys into the same cb.onValues order as the callback in
            // registerForEstimationReports, so a change to the report layout has to be made in
            // both.
            IQesdkCallBack callBack = new IQesdkCallBack() {
                public void onValues(IQesdkFunctionType opCode, Bundle values) {
                    long maxBitrate;
                    int enumValue;
                    long primaryCarrierIndicator;
                    confidenceLevel conf = null;
                    linkDirection dir = null;
                    String netName;
                    int status = values.getInt("status");
                    if(status == 0) {
                        maxBitrate = values.getLong("0");
                        primaryCarrierIndicator = values.getLong("3");
                        netName = values.getString("4");
                        enumValue = values.getInt("1");
                        confidenceLevel[] confArr = confidenceLevel.values();
                        for(confidenceLevel e : confArr) {
                            if(e.getValue() == enumValue) {
                                conf = e;
                                break;
                            }
                        }
                        // enumValue now holds the direction code; an unmatched code leaves dir
                        // null.
                        enumValue = values.getInt("2");
                        linkDirection[] linkDirectionArr = linkDirection.values();
                        for(linkDirection e : linkDirectionArr) {
                            if(e.getValue() == enumValue) {
                                dir = e;
                                break;
                            }
                        }
                        cb.onValues(maxBitrate,
                        conf,
                        dir,
                        primaryCarrierIndicator,
                        netName);
                    } else {
                        // Failure is only logged; cb gets no call, so it is never told of the
                        // failure.
                        Log.e("Qesdk", "response failed with status " + status);
                    }
                }
            };

            /* provide sessionId, API, input args and result callback */
            Bundle response = qesdkManager.PerformTaskAsync(
            sessionId,
            LinkCapacityEstimateApis.LINKCAPACITYESTIMATE_API_GETLASTESTIMATIONREPORT,
            args, /* input args*/
            callBack);
            status = response.getInt("status");
            if(status == 0)
            {
                return  response.getInt("0");
            } else {
                throw new QesdkStatusException(status);
            }
        }
        else
        {
            String errorStr = "session isn't initialized. Consider initializing a session!";
            Log.e("Qesdk", errorStr);
            return -1;
        }
    }

/**
     * performReportingAction
     * 
     * <p><p>
     * Performs the given reporting action.
     * 
     *
     * @return Int
    */
    public int performReportingAction(
        reportingAction action)
        throws QesdkStatusException
    {
        Bundle args = new Bundle();
        if(qesdkManager == null)
        {
            String errorStr = "the handle to qesdk is null. Consider IQesdk.createInstance(..)";
            Log.e("Qesdk", errorStr);
            return -1;
        }
        int status;
        int sessionId  = qesdkManager.getSessionId();
        if(sessionId != -1)
        {
            /* each argument is stored under its index: "0", "1", "2"... */
            args.putInt("0", action.getValue());

            /* provide sessionId, API and input args */
            Bundle response = qesdkManager.PerformTask(
            sessionId,
            LinkCapacityEstimateApis.LINKCAPACITYESTIMATE_API_PERFORMREPORTINGACTION,
            args/* input args*/);
            // PerformTask takes no callback, so the int under key "0" of this reply is the whole
            // result; a null action would already have thrown NullPointerException at
            // action.getValue().
            status = response.getInt("status");
            if(status == 0)
            {
                return  response.getInt("0");
            } else {
                throw new QesdkStatusException(status);
            }
        }
        else
        {
            String errorStr = "session isn't initialized. Consider initializing a session!";
            Log.e("Qesdk", errorStr);
            return -1;
        }
    }
}
