/*
 * Wraps the DataPathPriority subsystem behind typed methods: each API method packs its arguments
 * into an android Bundle under decimal-string keys, calls IQesdk PerformTask (the delete calls) or
 * PerformTaskAsync (the calls that report flows), and returns an int read from the response
 * Bundle. Session setup goes through init and deinit with the fixed OPCODE and SUBSYSTEM_ID, while
 * each API call asks qesdkManager for its current session id and returns -1 when that id is -1 or
 * the handle is null. A nonzero response status becomes a QesdkStatusException; asynchronous
 * replies are decoded into flow id, flowStatusEnum and address and handed to the caller's
 * IflowStatus.
 */
package com.qualcomm.qti.qesdk.Modem;

import android.os.Bundle;
import android.util.Log;

import com.qualcomm.qti.qesdk.QesdkStatusException;
import com.qualcomm.qti.qesdkIntf.IQesdk;
import com.qualcomm.qti.qesdkIntf.IQesdkCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkEventCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;
import com.qualcomm.qti.qesdkIntf.IQesdkWrapperCallBack;

import java.util.ArrayList;

public final class DataPathPriorityManager {
    /**
     * Holds the value init last returned and is set back to 0 by deinit; the API methods read the
     * session from qesdkManager, not from this field.
     */
    private int sessionId;

    private final IQesdkWrapperCallBack wrapperCallback = new DataPathPriorityWrapperCallBack();
    private IQesdk qesdkManager;
    /**
     * Same value as the ssId carried by every DataPathPriorityApis constant; init and deinit pass
     * it together with OPCODE to identify the subsystem.
     */
    private static final int SUBSYSTEM_ID = 2504;
    /**
     * Passed to init and deinit as an int, whereas DataPathPriorityApis reports its opcode as a
     * string.
     */
    private static final int OPCODE = 11;

    /**
     * Maps each enum to its integer value in list order; for example, [APP_VOICE, APP_VIDEO]
     * becomes [2, 4], and an empty list gives an empty list.
     */
    private ArrayList<Integer> packappTypeEnum(ArrayList<DataPathPriorityEnums.appTypeEnum> appType) {
        ArrayList<Integer> packed = new  ArrayList<>();
        for (DataPathPriorityEnums.appTypeEnum val : appType) {
            packed.add(val.getValue());
        }
        return packed;
    }

    /**
     * Reverse lookup that scans every constant for each integer. Matches are appended in input
     * order and duplicates are kept. An integer with no constant, such as 9, is dropped, so the
     * result can be shorter than the input.
     */
    private ArrayList<DataPathPriorityEnums.appTypeEnum> unpackappTypeEnum(ArrayList<Integer> unpacked) {
        ArrayList<DataPathPriorityEnums.appTypeEnum> appType = new  ArrayList<>();
        DataPathPriorityEnums.appTypeEnum values [] = DataPathPriorityEnums.appTypeEnum.values();
        for (Integer val : unpacked) {
            for (DataPathPriorityEnums.appTypeEnum unpackedEnum : values) {
                if (unpackedEnum.getValue() == val) {
                    appType.add(unpackedEnum);
                }
            }
        }
        return  appType;
    }
    /**
     * Same scheme for directions; for example, [UPLINK, BOTH] becomes [0, 2].
     */
    private ArrayList<Integer> packdirectionEnum(ArrayList<DataPathPriorityEnums.directionEnum> direction) {
        ArrayList<Integer> packed = new  ArrayList<>();
        for (DataPathPriorityEnums.directionEnum val : direction) {
            packed.add(val.getValue());
        }
        return packed;
    }

    /**
     * Unmatched integers are skipped, so [1, 5] yields only [DOWNLINK].
     */
    private ArrayList<DataPathPriorityEnums.directionEnum> unpackdirectionEnum(ArrayList<Integer> unpacked) {
        ArrayList<DataPathPriorityEnums.directionEnum> direction = new  ArrayList<>();
        DataPathPriorityEnums.directionEnum values [] = DataPathPriorityEnums.directionEnum.values();
        for (Integer val : unpacked) {
            for (DataPathPriorityEnums.directionEnum unpackedEnum : values) {
                if (unpackedEnum.getValue() == val) {
                    direction.add(unpackedEnum);
                }
            }
        }
        return  direction;
    }
    /**
     * For example, [FLOW_ACTIVE, ERROR_FLOW_INTERNAL] packs to [1, 7].
     */
    private ArrayList<Integer> packflowStatusEnum(ArrayList<DataPathPriorityEnums.flowStatusEnum> flowStatus) {
        ArrayList<Integer> packed = new  ArrayList<>();
        for (DataPathPriorityEnums.flowStatusEnum val : flowStatus) {
            packed.add(val.getValue());
        }
        return packed;
    }

    /**
     * Integers outside 0 to 7 match no flowStatusEnum and are dropped.
     */
    private ArrayList<DataPathPriorityEnums.flowStatusEnum> unpackflowStatusEnum(ArrayList<Integer> unpacked) {
        ArrayList<DataPathPriorityEnums.flowStatusEnum> flowStatus = new  ArrayList<>();
        DataPathPriorityEnums.flowStatusEnum values [] = DataPathPriorityEnums.flowStatusEnum.values();
        for (Integer val : unpacked) {
            for (DataPathPriorityEnums.flowStatusEnum unpackedEnum : values) {
                if (unpackedEnum.getValue() == val) {
                    flowStatus.add(unpackedEnum);
                }
            }
        }
        return  flowStatus;
    }
    /**
     * For example, [TCP_FLOW, TCPUDP_FLOW] packs to [0, 2].
     */
    private ArrayList<Integer> packprotocolEnum(ArrayList<DataPathPriorityEnums.protocolEnum> protocol) {
        ArrayList<Integer> packed = new  ArrayList<>();
        for (DataPathPriorityEnums.protocolEnum val : protocol) {
            packed.add(val.getValue());
        }
        return packed;
    }

    /**
     * Integers other than 0, 1 and 2 match no protocol and are dropped.
     */
    private ArrayList<DataPathPriorityEnums.protocolEnum> unpackprotocolEnum(ArrayList<Integer> unpacked) {
        ArrayList<DataPathPriorityEnums.protocolEnum> protocol = new  ArrayList<>();
        DataPathPriorityEnums.protocolEnum values [] = DataPathPriorityEnums.protocolEnum.values();
        for (Integer val : unpacked) {
            for (DataPathPriorityEnums.protocolEnum unpackedEnum : values) {
                if (unpackedEnum.getValue() == val) {
                    protocol.add(unpackedEnum);
                }
            }
        }
        return  protocol;
    }

    /**
     * Stores the IQesdk handle without checking it; with a null handle every later method returns
     * -1.
     */
    public DataPathPriorityManager(IQesdk qesdkManager) {
        this.qesdkManager = qesdkManager;
        this.sessionId = 0;
    }

    /**
     * Registers for flow status updates; the callback receives the flow id, its status and an address string.
     */
    public int registerFlowStatusUpdates(final IDataPathPriorityCBs.IflowStatus callback) throws QesdkStatusException {
        // The request bundle stays empty. The error text starts as the uninitialized-session
        // message and is replaced only when the IQesdk handle is null.
        DataPathPriorityApis apiId = DataPathPriorityApis.DATAPATHPRIORITY_API_REGISTERFLOWSTATUSUPDATES;
        String errorMsg = "session isn't initialized. Consider initializing a session!";
        Bundle bundle = new Bundle();

        if (this.qesdkManager == null)
        {
            errorMsg = "the handle to qesdk is null. Consider IQesdk.createInstance(..)";
        }
        else
        {
            // The session id is fetched from the handle on each call; -1 is the only value treated
            // as having no session.
            int session = this.qesdkManager.getSessionId();
            if (session != -1)
            {
                 // index is never advanced here, so the method's result is read from response key
                 // "0".
                 int index = 0;
                 // PerformTaskAsync returns a response Bundle directly, while the anonymous
                 // IQesdkCallBack receives the reply bundles that carry the flow data.
                 Bundle response = this.qesdkManager.PerformTaskAsync(session, apiId, bundle, new IQesdkCallBack(){
                     @Override
                     public void onValues(IQesdkFunctionType function, Bundle value) {
                         // Replies with a nonzero status are only logged, and the caller's
                         // callback is not invoked for them.
                         int respStatus = value.getInt("status");
                         if (respStatus == 0) {
                             // A linear search maps the int under key "1" to a flowStatusEnum; for
                             // example, 3 gives FLOW_DELETED. A code with no match leaves the
                             // status null, and a missing key reads as 0 through Bundle.getInt,
                             // which gives FLOW_PENDING.
                             DataPathPriorityEnums.flowStatusEnum enumValues[] = DataPathPriorityEnums.flowStatusEnum.values();
                             DataPathPriorityEnums.flowStatusEnum repflowStatus = null;
                             for (DataPathPriorityEnums.flowStatusEnum flowStatusItem  : enumValues) {
                                 if (flowStatusItem.getValue() == value.getInt("1")) {
                                     repflowStatus = flowStatusItem;
                                     break;
                                 }
                             }
                             // Key "0" holds the flow id as a long and key "2" holds the address,
                             // which Bundle.getString returns as null when absent.
                             callback.onValues(  value.getLong("0"), repflowStatus, value.getString("2"));
                         }
                         else {
                             Log.e("Qesdk", "response failed with status " + respStatus);
                         }
                     }
                 });

                 // A nonzero status in the direct response throws QesdkStatusException before any
                 // result is read.
                 int status = response.getInt("status");
                 if (status != 0)
                 {
                     throw new QesdkStatusException(status);
                 }

                return (response.getInt(Integer.toString(index)));
            }
        }
        // Reached only when the handle is null or the session id is -1; the logged text tells
        // which case occurred.
        Log.e("Qesdk", errorMsg);

        return -1;
    }

    /**
     * Adds a flow; arguments are packed under keys "0".."8" and status updates arrive through the callback.
     */
    public int addFlow(DataPathPriorityEnums.directionEnum direction, String srcIpAddress, int srcPort, String dstIpAddress, int dstPort, DataPathPriorityEnums.protocolEnum protocol, DataPathPriorityEnums.appTypeEnum app, long inactivityTimeout, int timeToLive, final IDataPathPriorityCBs.IflowStatus callback) throws QesdkStatusException {
        DataPathPriorityApis apiId = DataPathPriorityApis.DATAPATHPRIORITY_API_ADDFLOW;
        String errorMsg = "session isn't initialized. Consider initializing a session!";
        Bundle bundle = new Bundle();

        if (this.qesdkManager == null)
        {
            errorMsg = "the handle to qesdk is null. Consider IQesdk.createInstance(..)";
        }
        else
        {
            int session = this.qesdkManager.getSessionId();
            if (session != -1)
            {
                 int index = 0;
                 // Keys follow parameter order and type: "0" direction, "1" source address, "2"
                 // source port, "3" destination address, "4" destination port, "5" protocol, "6"
                 // app, "7" inactivityTimeout as a long, and "8" timeToLive. For example, BOTH and
                 // UDP_FLOW put 2 under "0" and 1 under "5". direction, protocol and app must be
                 // non-null because getValue is called on each of them.
                 bundle.putInt(Integer.toString(index++), direction.getValue());
                 bundle.putString(Integer.toString(index++), srcIpAddress);
                 bundle.putInt(Integer.toString(index++), srcPort);
                 bundle.putString(Integer.toString(index++), dstIpAddress);
                 bundle.putInt(Integer.toString(index++), dstPort);
                 bundle.putInt(Integer.toString(index++), protocol.getValue());
                 bundle.putInt(Integer.toString(index++), app.getValue());
                 bundle.putLong(Integer.toString(index++), inactivityTimeout);
                 bundle.putInt(Integer.toString(index++), timeToLive);

                 // Resetting index after packing makes the result come from response key "0"
                 // rather than "9".
                 index = 0;

                 // Replies are decoded as in registerFlowStatusUpdates: key "0" is the flow id,
                 // key "1" is the status code (mapped to a constant or to null) and key "2" is the
                 // address.
                 Bundle response = this.qesdkManager.PerformTaskAsync(session, apiId, bundle, new IQesdkCallBack(){
                     @Override
                     public void onValues(IQesdkFunctionType function, Bundle value) {
                         int respStatus = value.getInt("status");
                         if (respStatus == 0) {
                             DataPathPriorityEnums.flowStatusEnum enumValues[] = DataPathPriorityEnums.flowStatusEnum.values();
                             DataPathPriorityEnums.flowStatusEnum repflowStatus = null;
                             for (DataPathPriorityEnums.flowStatusEnum flowStatusItem  : enumValues) {
                                 if (flowStatusItem.getValue() == value.getInt("1")) {
                                     repflowStatus = flowStatusItem;
                                     break;
                                 }
                             }
                             callback.onValues(  value.getLong("0"), repflowStatus, value.getString("2"));
                         }
                         else {
                             Log.e("Qesdk", "response failed with status " + respStatus);
                         }
                     }
                 });

                 int status = response.getInt("status");
                 if (status != 0)
                 {
                     throw new QesdkStatusException(status);
                 }

                // Returns the int under key "0" of the direct response; Bundle.getInt yields 0 if
                // that key is absent.
                return (response.getInt(Integer.toString(index)));
            }
        }
        Log.e("Qesdk", errorMsg);

        return -1;
    }

    /**
     * Synchronous call that sends the flow id as its single argument and registers no callback.
     */
    public int deleteFlow(long flowId) throws QesdkStatusException {
        DataPathPriorityApis apiId = DataPathPriorityApis.DATAPATHPRIORITY_API_DELETEFLOW;
        String errorMsg = "session isn't initialized. Consider initializing a session!";
        Bundle bundle = new Bundle();

        if (this.qesdkManager == null)
        {
            errorMsg = "the handle to qesdk is null. Consider IQesdk.createInstance(..)";
        }
        else
        {
            int session = this.qesdkManager.getSessionId();
            if (session != -1)
            {
                 int index = 0;
                 // Stored as a long under key "0", matching the one argument DELETEFLOW declares.
                 bundle.putLong(Integer.toString(index++), flowId);

                 // Reset so the result is read from response key "0".
                 index = 0;

                 // PerformTask takes no callback, so the returned bundle holds the whole outcome.
                 Bundle response = this.qesdkManager.PerformTask(session, apiId, bundle);

                 int status = response.getInt("status");
                 if (status != 0)
                 {
                     throw new QesdkStatusException(status);
                 }

                return (response.getInt(Integer.toString(index)));
            }
        }
        Log.e("Qesdk", errorMsg);

        return -1;
    }

    /**
     * Sends an empty bundle, matching the zero argument count of DELETEALLFLOWS, and returns the
     * int under response key "0" once the status has been checked.
     */
    public int deleteAllFlows() throws QesdkStatusException {
        DataPathPriorityApis apiId = DataPathPriorityApis.DATAPATHPRIORITY_API_DELETEALLFLOWS;
        String errorMsg = "session isn't initialized. Consider initializing a session!";
        Bundle bundle = new Bundle();

        if (this.qesdkManager == null)
        {
            errorMsg = "the handle to qesdk is null. Consider IQesdk.createInstance(..)";
        }
        else
        {
            int session = this.qesdkManager.getSessionId();
            if (session != -1)
            {
                 int index = 0;
                 Bundle response = this.qesdkManager.PerformTask(session, apiId, bundle);

                 int status = response.getInt("status");
                 if (status != 0)
                 {
                     throw new QesdkStatusException(status);
                 }

                return (response.getInt(Integer.toString(index)));
            }
        }
        Log.e("Qesdk", errorMsg);

        return -1;
    }

    /**
     * Requests the current flows; each is reported through the callback.
     */
    public int getFlows(final IDataPathPriorityCBs.IflowStatus callback) throws QesdkStatusException {
        // Uses the same asynchronous pattern as registerFlowStatusUpdates with an empty request.
        // The direct response supplies only the status and the int under key "0"; flow entries
        // arrive through the callback, with one call per reply bundle whose status is 0.
        DataPathPriorityApis apiId = DataPathPriorityApis.DATAPATHPRIORITY_API_GETFLOWS;
        String errorMsg = "session isn't initialized. Consider initializing a session!";
        Bundle bundle = new Bundle();

        if (this.qesdkManager == null)
        {
            errorMsg = "the handle to qesdk is null. Consider IQesdk.createInstance(..)";
        }
        else
        {
            int session = this.qesdkManager.getSessionId();
            if (session != -1)
            {
                 int index = 0;
                 Bundle response = this.qesdkManager.PerformTaskAsync(session, apiId, bundle, new IQesdkCallBack(){
                     @Override
                     public void onValues(IQesdkFunctionType function, Bundle value) {
                         int respStatus = value.getInt("status");
                         if (respStatus == 0) {
                             DataPathPriorityEnums.flowStatusEnum enumValues[] = DataPathPriorityEnums.flowStatusEnum.values();
                             DataPathPriorityEnums.flowStatusEnum repflowStatus = null;
                             for (DataPathPriorityEnums.flowStatusEnum flowStatusItem  : enumValues) {
                                 // A code outside 0 to 7 reaches the IflowStatus callback as a
                                 // null status.
                                 if (flowStatusItem.getValue() == value.getInt("1")) {
                                     repflowStatus = flowStatusItem;
                                     break;
                                 }
                             }
                             callback.onValues(  value.getLong("0"), repflowStatus, value.getString("2"));
                         }
                         else {
                             Log.e("Qesdk", "response failed with status " + respStatus);
                         }
                     }
                 });

                 // A nonzero direct status throws before any reply is relied on.
                 int status = response.getInt("status");
                 if (status != 0)
                 {
                     throw new QesdkStatusException(status);
                 }

                return (response.getInt(Integer.toString(index)));
            }
        }
        Log.e("Qesdk", errorMsg);

        return -1;
    }


    /******************************************************************************************************************
     * session APIs
    ******************************************************************************************************************/

    public int init(String sessionName, IQesdkEventCallBack subsystemCallBack) {
        // Returns -1 without any call when the handle is null; otherwise it returns whatever
        // IQesdk.init gives.
        if (null == this.qesdkManager) {
            return -1;
        }
        // The session name, OPCODE and SUBSYSTEM_ID identify the session to IQesdk;
        // subsystemCallBack is passed through unchanged, and the result is kept in sessionId.
        this.sessionId = this.qesdkManager.init(sessionName, OPCODE, SUBSYSTEM_ID, subsystemCallBack);
        return (this.sessionId);
    }

    /**
     * Passes no session id, only OPCODE and SUBSYSTEM_ID. It clears sessionId to 0 whatever
     * IQesdk.deinit returns, and returns that result unchanged.
     */
    public int deinit() {
        if (null == this.qesdkManager) {
            return -1;
        }
        int result = this.qesdkManager.deinit(OPCODE, SUBSYSTEM_ID);
        this.sessionId = 0;
        return result;
    }

    /**
     * Wrapper callback; session events are ignored.
     */
    private class DataPathPriorityWrapperCallBack implements IQesdkWrapperCallBack {
        @Override
        public void onSessionEvent(int sessionEvent) {

        }
    }


}
