/*
 * Wraps an IQesdk handle so that each link latency request becomes one call on it. Each request
 * method packs its arguments into a Bundle keyed by the strings "0", "1", "2" and so on in
 * argument order, with enum arguments sent as their getValue() integers. Methods that only need a
 * result use PerformTask; addFilter, getFilters, registerFilterStatusUpdates and setLevel use
 * PerformTaskAsync and pass an IQesdkCallBack that turns later result integers back into enum
 * constants before calling the caller's listener. Each request method checks the immediate
 * response the same way: a nonzero "status" throws QesdkStatusException, otherwise the int under
 * "0" is returned. Request methods send nothing and return -1 when the handle is null or its
 * getSessionId() is -1, while init and deinit open and close the session with the same fixed
 * OPCODE and SUBSYSTEM_ID pair.
 */
package com.qualcomm.qti.qesdk.Modem;

import android.os.Bundle;
import android.util.Log;

import com.qualcomm.qti.qesdk.Modem.LinkLatencyEnums.filterStatusEnum;
import com.qualcomm.qti.qesdk.Modem.LinkLatencyEnums.level;
import com.qualcomm.qti.qesdk.Modem.LinkLatencyEnums.oodEnum;
import com.qualcomm.qti.qesdk.QesdkStatusException;
import com.qualcomm.qti.qesdkIntf.IQesdk;
import com.qualcomm.qti.qesdkIntf.IQesdkCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkEventCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;
import com.qualcomm.qti.qesdkIntf.IQesdkWrapperCallBack;

import java.util.ArrayList;

/**
 * @class LinkLatencyManager
 * @ingroup LinkLatencyManager
 * @brief Client for the QESDK Modem Link Latency feature; forwards each request to the
 *        QESDK session as a task bundle.
 */

public final class LinkLatencyManager {
    /**
     * Log tag shared by every error message written by the request methods and their callbacks.
     */
    private static final String TAG = "Qesdk";

    /**
     * Set only by the constructor and never reassigned; if it is null, init, deinit and each
     * request method return -1 instead of throwing.
     */
    private IQesdk qesdkManager;

    /**
     * Passed together with OPCODE to both init and deinit, so the pair used to open the session is
     * the same pair used to close it.
     */
    private static final int  SUBSYSTEM_ID = 2502;
    private static final int  OPCODE = 11;
    /**
     * Holds what the last init returned and is reset to 0 by deinit; the request methods do not
     * read it but ask the handle's getSessionId() on each call.
     */
    private        int sessionId;

    /**
     * Created once per manager; its onSessionEvent has an empty body, so any event delivered to it
     * is ignored.
     */
    private final IQesdkWrapperCallBack wrapperCallback = new LinkLatencyWrapperCallBack();

    /**
     * @ingroup LinkLatencyManager
     * @param qesdkhandle
     */

    public LinkLatencyManager (IQesdk qesdkhandle) {
        // No null check here; a null handle only shows up later, as -1 from each method.
        qesdkManager = qesdkhandle;
        // 0 stands for no session from init yet, the same value deinit puts back.
        sessionId = 0;
    }

    /**
     * Maps each constant to its getValue() integer, keeping list order and duplicates; an empty
     * list gives an empty list and a null list throws NullPointerException from the for-each.
     */
    private ArrayList<Integer> packfilterStatusEnum(ArrayList<LinkLatencyEnums.filterStatusEnum> packedNums) {
        ArrayList<Integer> result = new ArrayList<Integer>();
        for(LinkLatencyEnums.filterStatusEnum ci : packedNums){
            result.add(ci.getValue());
        }
        return result;
    }

    /**
     * Same mapping as packfilterStatusEnum, for level constants.
     */
    private ArrayList<Integer> packlevel(ArrayList<LinkLatencyEnums.level> packedNums) {
        ArrayList<Integer> result = new ArrayList<Integer>();
        for(LinkLatencyEnums.level ci : packedNums){
            result.add(ci.getValue());
        }
        return result;
    }

    /**
     * Same mapping as packfilterStatusEnum, for oodEnum constants.
     */
    private ArrayList<Integer> packoodEnum(ArrayList<LinkLatencyEnums.oodEnum> packedNums) {
        ArrayList<Integer> result = new ArrayList<Integer>();
        for(LinkLatencyEnums.oodEnum ci : packedNums){
            result.add(ci.getValue());
        }
        return result;
    }

    /**
     * Same mapping as packfilterStatusEnum, for protocolEnum constants.
     */
    private ArrayList<Integer> packprotocolEnum(ArrayList<LinkLatencyEnums.protocolEnum> packedNums) {
        ArrayList<Integer> result = new ArrayList<Integer>();
        for(LinkLatencyEnums.protocolEnum ci : packedNums){
            result.add(ci.getValue());
        }
        return result;
    }

    /**
     * Same mapping as packfilterStatusEnum, for slotId constants.
     */
    private ArrayList<Integer> packslotId(ArrayList<LinkLatencyEnums.slotId> packedNums) {
        ArrayList<Integer> result = new ArrayList<Integer>();
        for(LinkLatencyEnums.slotId ci : packedNums){
            result.add(ci.getValue());
        }
        return result;
    }

    /**
     * Rebuilds constants from integers by scanning every constant for every input, so the cost is
     * inputs times constants. An integer with no matching constant is dropped silently, so the
     * result can be shorter than the input; there is no break, so if two constants shared a value
     * both would be added. Example: inputs [v, w] where only w equals some constant's getValue()
     * give a one-element list holding that constant.
     */
    private ArrayList<LinkLatencyEnums.filterStatusEnum> unpackfilterStatusEnum(ArrayList<Integer> packedNums) {
        ArrayList<LinkLatencyEnums.filterStatusEnum> result = new ArrayList<LinkLatencyEnums.filterStatusEnum>();
        // values() builds a new array on each call in Java, so it is fetched once before the loop
        // rather than per input.
        LinkLatencyEnums.filterStatusEnum[] values = LinkLatencyEnums.filterStatusEnum.values();
        for(int ci : packedNums){
            for(LinkLatencyEnums.filterStatusEnum type : values) {
                if(type.getValue() == ci) {
                    result.add(type);
                }
            }
        }
        return result;
    }

    /**
     * Same scan as unpackfilterStatusEnum, for level; unknown integers are dropped.
     */
    private ArrayList<LinkLatencyEnums.level> unpacklevel(ArrayList<Integer> packedNums) {
        ArrayList<LinkLatencyEnums.level> result = new ArrayList<LinkLatencyEnums.level>();
        LinkLatencyEnums.level[] values = LinkLatencyEnums.level.values();
        for(int ci : packedNums){
            for(LinkLatencyEnums.level type : values) {
                if(type.getValue() == ci) {
                    result.add(type);
                }
            }
        }
        return result;
    }

    /**
     * Same scan as unpackfilterStatusEnum, for oodEnum; unknown integers are dropped.
     */
    private ArrayList<LinkLatencyEnums.oodEnum> unpackoodEnum(ArrayList<Integer> packedNums) {
        ArrayList<LinkLatencyEnums.oodEnum> result = new ArrayList<LinkLatencyEnums.oodEnum>();
        LinkLatencyEnums.oodEnum[] values = LinkLatencyEnums.oodEnum.values();
        for(int ci : packedNums){
            for(LinkLatencyEnums.oodEnum type : values) {
                if(type.getValue() == ci) {
                    result.add(type);
                }
            }
        }
        return result;
    }

    /**
     * Same scan as unpackfilterStatusEnum, for protocolEnum; unknown integers are dropped.
     */
    private ArrayList<LinkLatencyEnums.protocolEnum> unpackprotocolEnum(ArrayList<Integer> packedNums) {
        ArrayList<LinkLatencyEnums.protocolEnum> result = new ArrayList<LinkLatencyEnums.protocolEnum>();
        LinkLatencyEnums.protocolEnum[] values = LinkLatencyEnums.protocolEnum.values();
        for(int ci : packedNums){
            for(LinkLatencyEnums.protocolEnum type : values) {
                if(type.getValue() == ci) {
                    result.add(type);
                }
            }
        }
        return result;
    }

    /**
     * Same scan as unpackfilterStatusEnum, for slotId; unknown integers are dropped.
     */
    private ArrayList<LinkLatencyEnums.slotId> unpackslotId(ArrayList<Integer> packedNums) {
        ArrayList<LinkLatencyEnums.slotId> result = new ArrayList<LinkLatencyEnums.slotId>();
        LinkLatencyEnums.slotId[] values = LinkLatencyEnums.slotId.values();
        for(int ci : packedNums){
            for(LinkLatencyEnums.slotId type : values) {
                if(type.getValue() == ci) {
                    result.add(type);
                }
            }
        }
        return result;
    }

    /**
     * @ingroup LinkLatencyManager
     * @param srcPort
     * @param dstPort
     * @param srcIpv4
     * @param dstIpv6
     * @param protocol
     * @param appId
     * @param minPkts
     * @param maxPkts
     * @param latencyValue
     * @param ood
     * @param errors
     * @throws QesdkStatusException thrown if runtime error
     */

    public int addFilter(
        String srcPort,
        String dstPort,
        int srcIpv4,
        int dstIpv6,
        LinkLatencyEnums.protocolEnum protocol,
        int appId,
        LinkLatencyEnums.level minPkts,
        LinkLatencyEnums.level maxPkts,
        long latencyValue,
        LinkLatencyEnums.oodEnum ood,
        ILinkLatencyCBs.IfilterStatus errors) throws QesdkStatusException {

        Bundle headerBundle = new Bundle();
        // A null handle is reported by log and -1 rather than by exception, so callers must check
        // for -1 as well as catch QesdkStatusException.
        if (qesdkManager == null) {
            Log.e(TAG, "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        }
        // The id is read from the handle at call time, not from the field that init set.
        int sessionId= qesdkManager.getSessionId();
        // No session means nothing is sent; the caller gets the same -1 as for a null handle, so
        // the two cases look alike from outside.
        if(sessionId == -1) {
            Log.e(TAG, "session isn't initialized. Consider initializing a session!");
            return -1;
        }

        // Keys are the argument positions as strings: the two port strings under "0" and "1", the
        // two ints under "2" and "3", then protocol, appId, both levels, latency and ood; changing
        // a key or its put type changes what is sent.
        headerBundle.putString("0", srcPort);
        headerBundle.putString("1", dstPort);
        headerBundle.putInt("2", srcIpv4);
        headerBundle.putInt("3", dstIpv6);
        // Enum arguments go as getValue() ints; a null protocol, minPkts, maxPkts or ood throws
        // NullPointerException at its put, before anything is sent.
        headerBundle.putInt("4", protocol.getValue());
        headerBundle.putInt("5", appId);
        headerBundle.putInt("6", minPkts.getValue());
        headerBundle.putInt("7", maxPkts.getValue());
        // latencyValue is the one long in this request, so it is stored with putLong and must be
        // read as a long.
        headerBundle.putLong("8", latencyValue);
        headerBundle.putInt("9", ood.getValue());

        // The async call still hands back an immediate response Bundle here, while the filter
        // result arrives later in the callback's values Bundle.
        Bundle resp = qesdkManager.PerformTaskAsync(sessionId,
                LinkLatencyApis.LINKLATENCY_API_ADDFILTER, headerBundle, new IQesdkCallBack() {
                    @Override
                    public void onValues(IQesdkFunctionType apiName, Bundle values) {
                        // A nonzero status in the callback is only logged; the listener is not
                        // called, so the caller gets no notice of that failure.
                        int status = values.getInt("status");
                        if (status == 0) {

                            // Callback layout: a long under "0", a filter status code under "1"
                            // and a description string under "2".
                            long port = values.getLong("0");
                            int errnum = values.getInt("1");
                            // The code is mapped back by linear scan with break on the first
                            // match; if no constant has that value, err stays null and the
                            // listener receives null.
                            filterStatusEnum err = null;
                            filterStatusEnum[] errArr = filterStatusEnum.values();
                            for (filterStatusEnum type : errArr) {
                                if(type.getValue() == errnum){
                                    err = type;
                                    break;
                                }
                            }
                            String errdesc = values.getString("2");

                            // The listener is captured by the anonymous callback and called only
                            // on a successful status; a null listener throws NullPointerException
                            // at this point.
                            errors.onValues( port,  err,  errdesc);

                        } else {
                            Log.e(TAG, "response failed with status " + status);
                        }
                    }
                });

        // Nonzero immediate status throws QesdkStatusException carrying that code; zero returns
        // the int under "0" of the immediate response, not the data later given to the listener.
        int status = resp.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        return resp.getInt("0");
    }

    /**
     * @ingroup LinkLatencyManager
     */

    public int deinit(){
        // A null handle returns -1 and leaves sessionId as it was.
        if (qesdkManager == null) {
            return -1;
        }
        // Closes with the same OPCODE and SUBSYSTEM_ID pair that init used and returns the
        // handle's status unchanged.
        int status = qesdkManager.deinit(OPCODE, SUBSYSTEM_ID);
        // The reset runs whatever status came back, so the stored id is cleared even when deinit
        // reports failure.
        sessionId = 0;
        return status;
    }

    /**
     * @ingroup LinkLatencyManager
     * @throws QesdkStatusException thrown if runtime error
     */

    public int deleteAllFilter() throws QesdkStatusException {
        // Sent empty: the API id alone selects the action.
        Bundle headerBundle = new Bundle();
        if (qesdkManager == null) {
            Log.e(TAG, "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        }
        int sessionId= qesdkManager.getSessionId();
        if(sessionId == -1) {
            Log.e(TAG, "session isn't initialized. Consider initializing a session!");
            return -1;
        }

        // Synchronous PerformTask: the result is read from the returned Bundle, with no callback.
        Bundle resp = qesdkManager.PerformTask(sessionId,
                LinkLatencyApis.LINKLATENCY_API_DELETEALLFILTER, headerBundle);

        int status = resp.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        return resp.getInt("0");
    }

    /**
     * @ingroup LinkLatencyManager
     * @param port
     * @throws QesdkStatusException thrown if runtime error
     */

    public int deleteFilter(
        long port) throws QesdkStatusException {

        Bundle headerBundle = new Bundle();
        if (qesdkManager == null) {
            Log.e(TAG, "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        }
        int sessionId= qesdkManager.getSessionId();
        if(sessionId == -1) {
            Log.e(TAG, "session isn't initialized. Consider initializing a session!");
            return -1;
        }

        // The filter is named by a long under "0", the same long type that the addFilter and
        // registerFilterStatusUpdates callbacks deliver under "0".
        headerBundle.putLong("0", port);

        Bundle resp = qesdkManager.PerformTask(sessionId,
                LinkLatencyApis.LINKLATENCY_API_DELETEFILTER, headerBundle);

        int status = resp.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        return resp.getInt("0");
    }

    /**
     * @ingroup LinkLatencyManager
     * @param enable
     * @throws QesdkStatusException thrown if runtime error
     */

    public int enableHighPerformanceGaming(
        boolean enable) throws QesdkStatusException {

        Bundle headerBundle = new Bundle();
        if (qesdkManager == null) {
            Log.e(TAG, "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        }
        int sessionId= qesdkManager.getSessionId();
        if(sessionId == -1) {
            Log.e(TAG, "session isn't initialized. Consider initializing a session!");
            return -1;
        }

        // The flag goes as a boolean under "0", with no enum mapping.
        headerBundle.putBoolean("0", enable);

        Bundle resp = qesdkManager.PerformTask(sessionId,
                LinkLatencyApis.LINKLATENCY_API_ENABLEHIGHPERFORMANCEGAMING, headerBundle);

        int status = resp.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        return resp.getInt("0");
    }

    /**
     * @ingroup LinkLatencyManager
     * @param filterinfo
     * @throws QesdkStatusException thrown if runtime error
     */

    public int getFilters(
        ILinkLatencyCBs.IfilterInfo filterinfo) throws QesdkStatusException {

        Bundle headerBundle = new Bundle();
        if (qesdkManager == null) {
            Log.e(TAG, "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        }
        int sessionId= qesdkManager.getSessionId();
        if(sessionId == -1) {
            Log.e(TAG, "session isn't initialized. Consider initializing a session!");
            return -1;
        }

        // Callback layout: long under "0", filter status code "1", port string "2", two level
        // codes "3" and "4", a long timer value "5" and an ood code "6".
        Bundle resp = qesdkManager.PerformTaskAsync(sessionId,
                LinkLatencyApis.LINKLATENCY_API_GETFILTERS, headerBundle, new IQesdkCallBack() {
                    @Override
                    public void onValues(IQesdkFunctionType apiName, Bundle values) {
                        int status = values.getInt("status");
                        if (status == 0) {

                            long index = values.getLong("0");
                            int filterStatus = values.getInt("1");
                            // Each code has its own scan; an unknown code leaves only that
                            // argument null while the others are still delivered.
                            filterStatusEnum st = null;
                            filterStatusEnum[] star = filterStatusEnum.values();
                            for (filterStatusEnum type : star) {
                                if(type.getValue() == filterStatus){
                                    st = type;
                                    break;
                                }
                            }
                            String dstPort = values.getString("2");
                            int glbLevel = values.getInt("3");
                            level g = null;
                            level[] gar = level.values();
                            for (level type : gar) {
                                if(type.getValue() == glbLevel){
                                    g = type;
                                    break;
                                }
                            }
                            int ulLevel = values.getInt("4");
                            level u = null;
                            level[] uar = level.values();
                            for (level type : uar) {
                                if(type.getValue() == ulLevel){
                                    u = type;
                                    break;
                                }
                            }
                            long pdcpTime = values.getLong("5");
                            int oodEnable = values.getInt("6");
                            oodEnum o = null;
                            oodEnum[] oar = oodEnum.values();
                            for (oodEnum type : oar) {
                                if(type.getValue() == oodEnable){
                                    o = type;
                                    break;
                                }
                            }

                            // Listener arguments follow the key order, so st comes from "1" and
                            // the two levels from "3" and "4".
                            filterinfo.onValues( index,  st,  dstPort,  g,  u,  pdcpTime,  o);

                        } else {
                            Log.e(TAG, "response failed with status " + status);
                        }
                    }
                });

        int status = resp.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        return resp.getInt("0");
    }

    /**
     * @ingroup LinkLatencyManager
     * @param appName
     * @param QESDKEventCallBack
     */

    public int init ( String appName, IQesdkEventCallBack QESDKEventCallBack) {
        // A null handle returns -1 and leaves sessionId unchanged.
        if (qesdkManager == null) {
            return -1;
        }
        // Whatever the handle returns, failure codes included, is stored and returned; the
        // caller's event listener is handed to the handle, not wrapperCallback.
        sessionId = qesdkManager.init(appName, OPCODE, SUBSYSTEM_ID, QESDKEventCallBack);
        return sessionId;
    }

    /**
     * @ingroup LinkLatencyManager
     * @param enable
     * @throws QesdkStatusException thrown if runtime error
     */

    public int prioritizeDefaultDataSubscription(
        boolean enable) throws QesdkStatusException {

        Bundle headerBundle = new Bundle();
        if (qesdkManager == null) {
            Log.e(TAG, "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        }
        int sessionId= qesdkManager.getSessionId();
        if(sessionId == -1) {
            Log.e(TAG, "session isn't initialized. Consider initializing a session!");
            return -1;
        }

        // Boolean flag under "0", built the same way as enableHighPerformanceGaming but sent with
        // its own API id.
        headerBundle.putBoolean("0", enable);

        Bundle resp = qesdkManager.PerformTask(sessionId,
                LinkLatencyApis.LINKLATENCY_API_PRIORITIZEDEFAULTDATASUBSCRIPTION, headerBundle);

        int status = resp.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        return resp.getInt("0");
    }

    /**
     * @ingroup LinkLatencyManager
     * @param errors
     * @throws QesdkStatusException thrown if runtime error
     */

    public int registerFilterStatusUpdates(
        ILinkLatencyCBs.IfilterStatus errors) throws QesdkStatusException {

        // The request Bundle stays empty; the listener is this method's only input.
        Bundle headerBundle = new Bundle();
        if (qesdkManager == null) {
            Log.e(TAG, "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        }
        int sessionId= qesdkManager.getSessionId();
        if(sessionId == -1) {
            Log.e(TAG, "session isn't initialized. Consider initializing a session!");
            return -1;
        }

        // Callback decoding matches addFilter's: long "0", status code "1", description "2", so
        // the same IfilterStatus listener type serves both methods.
        Bundle resp = qesdkManager.PerformTaskAsync(sessionId,
                LinkLatencyApis.LINKLATENCY_API_REGISTERFILTERSTATUSUPDATES, headerBundle, new IQesdkCallBack() {
                    @Override
                    public void onValues(IQesdkFunctionType apiName, Bundle values) {
                        int status = values.getInt("status");
                        if (status == 0) {

                            long port = values.getLong("0");
                            int errnum = values.getInt("1");
                            // Unknown status codes reach the listener as a null err, as in
                            // addFilter.
                            filterStatusEnum err = null;
                            filterStatusEnum[] errArr = filterStatusEnum.values();
                            for (filterStatusEnum type : errArr) {
                                if(type.getValue() == errnum){
                                    err = type;
                                    break;
                                }
                            }
                            String errdesc = values.getString("2");

                            errors.onValues( port,  err,  errdesc);

                        } else {
                            Log.e(TAG, "response failed with status " + status);
                        }
                    }
                });

        int status = resp.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        return resp.getInt("0");
    }

    /**
     * @ingroup LinkLatencyManager
     * @param slot
     * @param glb
     * @param ul
     * @param oodEnable
     * @param levels
     * @throws QesdkStatusException thrown if runtime error
     */

    public int setLevel(
        LinkLatencyEnums.slotId slot,
        LinkLatencyEnums.level glb,
        LinkLatencyEnums.level ul,
        boolean oodEnable,
        ILinkLatencyCBs.IeffectiveLevels levels) throws QesdkStatusException {

        Bundle headerBundle = new Bundle();
        if (qesdkManager == null) {
            Log.e(TAG, "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        }
        int sessionId= qesdkManager.getSessionId();
        if(sessionId == -1) {
            Log.e(TAG, "session isn't initialized. Consider initializing a session!");
            return -1;
        }

        // slot, glb and ul go as getValue() ints; oodEnable is a plain boolean here, while
        // updateOod and updateOodForDds send an oodEnum value instead.
        headerBundle.putInt("0", slot.getValue());
        headerBundle.putInt("1", glb.getValue());
        headerBundle.putInt("2", ul.getValue());
        headerBundle.putBoolean("3", oodEnable);

        // The callback reports two level codes under "0" and "1", which are mapped back to
        // constants for the levels listener.
        Bundle resp = qesdkManager.PerformTaskAsync(sessionId,
                LinkLatencyApis.LINKLATENCY_API_SETLEVEL, headerBundle, new IQesdkCallBack() {
                    @Override
                    public void onValues(IQesdkFunctionType apiName, Bundle values) {
                        int status = values.getInt("status");
                        if (status == 0) {

                            int glbLevel = values.getInt("0");
                            // An unmatched code gives null for that level only; the other level is
                            // still mapped and both are passed on.
                            level g = null;
                            level[] gar = level.values();
                            for (level type : gar) {
                                if(type.getValue() == glbLevel){
                                    g = type;
                                    break;
                                }
                            }
                            int ulLevel = values.getInt("1");
                            level u = null;
                            level[] uar = level.values();
                            for (level type : uar) {
                                if(type.getValue() == ulLevel){
                                    u = type;
                                    break;
                                }
                            }

                            levels.onValues( g,  u);

                        } else {
                            Log.e(TAG, "response failed with status " + status);
                        }
                    }
                });

        int status = resp.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        return resp.getInt("0");
    }

    /**
     * @ingroup LinkLatencyManager
     * @param port
     * @param gl
     * @param ul
     * @throws QesdkStatusException thrown if runtime error
     */

    public int updateLatencyLevel(
        long port,
        LinkLatencyEnums.level gl,
        LinkLatencyEnums.level ul) throws QesdkStatusException {

        Bundle headerBundle = new Bundle();
        if (qesdkManager == null) {
            Log.e(TAG, "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        }
        int sessionId= qesdkManager.getSessionId();
        if(sessionId == -1) {
            Log.e(TAG, "session isn't initialized. Consider initializing a session!");
            return -1;
        }

        // The port goes as a long under "0", then both levels as ints; a null gl or ul throws
        // NullPointerException before sending.
        headerBundle.putLong("0", port);
        headerBundle.putInt("1", gl.getValue());
        headerBundle.putInt("2", ul.getValue());

        Bundle resp = qesdkManager.PerformTask(sessionId,
                LinkLatencyApis.LINKLATENCY_API_UPDATELATENCYLEVEL, headerBundle);

        int status = resp.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        return resp.getInt("0");
    }

    /**
     * @ingroup LinkLatencyManager
     * @param port
     * @param oodEnable
     * @throws QesdkStatusException thrown if runtime error
     */

    public int updateOod(
        long port,
        LinkLatencyEnums.oodEnum oodEnable) throws QesdkStatusException {

        Bundle headerBundle = new Bundle();
        if (qesdkManager == null) {
            Log.e(TAG, "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        }
        int sessionId= qesdkManager.getSessionId();
        if(sessionId == -1) {
            Log.e(TAG, "session isn't initialized. Consider initializing a session!");
            return -1;
        }

        // The port long under "0" names the filter and the ood value int under "1" is applied to
        // it.
        headerBundle.putLong("0", port);
        headerBundle.putInt("1", oodEnable.getValue());

        Bundle resp = qesdkManager.PerformTask(sessionId,
                LinkLatencyApis.LINKLATENCY_API_UPDATEOOD, headerBundle);

        int status = resp.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        return resp.getInt("0");
    }

    /**
     * @ingroup LinkLatencyManager
     * @param oodEnable
     * @throws QesdkStatusException thrown if runtime error
     */

    public int updateOodForDds(
        LinkLatencyEnums.oodEnum oodEnable) throws QesdkStatusException {

        Bundle headerBundle = new Bundle();
        if (qesdkManager == null) {
            Log.e(TAG, "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        }
        int sessionId= qesdkManager.getSessionId();
        if(sessionId == -1) {
            Log.e(TAG, "session isn't initialized. Consider initializing a session!");
            return -1;
        }

        // Like updateOod but without a port: only the ood value, under "0".
        headerBundle.putInt("0", oodEnable.getValue());

        Bundle resp = qesdkManager.PerformTask(sessionId,
                LinkLatencyApis.LINKLATENCY_API_UPDATEOODFORDDS, headerBundle);

        int status = resp.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        return resp.getInt("0");
    }

    /**
     * @ingroup LinkLatencyManager
     * @param pdcpTime
     * @param expireTime
     * @throws QesdkStatusException thrown if runtime error
     */

    public int updatePdcpTimer(
        long pdcpTime,
        long expireTime) throws QesdkStatusException {

        Bundle headerBundle = new Bundle();
        if (qesdkManager == null) {
            Log.e(TAG, "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        }
        int sessionId= qesdkManager.getSessionId();
        if(sessionId == -1) {
            Log.e(TAG, "session isn't initialized. Consider initializing a session!");
            return -1;
        }

        // Both times are sent as longs under "0" and "1" exactly as given; no range check is made
        // here, so zero or negative values reach the handle unchanged.
        headerBundle.putLong("0", pdcpTime);
        headerBundle.putLong("1", expireTime);

        Bundle resp = qesdkManager.PerformTask(sessionId,
                LinkLatencyApis.LINKLATENCY_API_UPDATEPDCPTIMER, headerBundle);

        int status = resp.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        return resp.getInt("0");
    }

    /**
     * @ingroup LinkLatencyManager
     * @param expireTime
     * @throws QesdkStatusException thrown if runtime error
     */

    public int updatePdcpTimerForDds(
        long expireTime) throws QesdkStatusException {

        Bundle headerBundle = new Bundle();
        if (qesdkManager == null) {
            Log.e(TAG, "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        }
        int sessionId= qesdkManager.getSessionId();
        if(sessionId == -1) {
            Log.e(TAG, "session isn't initialized. Consider initializing a session!");
            return -1;
        }

        // Only the expiry time is sent, under "0", whereas updatePdcpTimer also sends a pdcp time
        // ahead of it.
        headerBundle.putLong("0", expireTime);

        Bundle resp = qesdkManager.PerformTask(sessionId,
                LinkLatencyApis.LINKLATENCY_API_UPDATEPDCPTIMERFORDDS, headerBundle);

        int status = resp.getInt("status");
        if (status != 0) {
            throw new QesdkStatusException(status);
        }
        return resp.getInt("0");
    }

    /**
     * Inner class backing wrapperCallback; its onSessionEvent has an empty body, so every event
     * passed to it is ignored.
     */
    private class LinkLatencyWrapperCallBack implements IQesdkWrapperCallBack {

        @Override
        public void onSessionEvent(int event) {
        }
    }

}
