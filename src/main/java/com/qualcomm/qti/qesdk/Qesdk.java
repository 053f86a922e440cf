/*
 * Bridges client calls to a QESD HAL service over HIDL binder. initInternal opens a session and
 * keeps the session id and the API description the server returns, and each Perform* call is
 * checked against that description before it is serialized and sent. Each request gets a
 * transaction id and an entry in mTaskMap holding a latch-backed ack. A pool thread sends it, and
 * the server's reply comes in on QesdkTaskCallbackHandler, which hands it to
 * QesdkTaskResultHandler to fill the caller's bundle and release the latch; callers wait at most
 * two seconds for that release. Unsolicited server events are parsed and passed to the framework
 * event callback, and a HAL death or deinit clears the session, the task map, the HAL handle and
 * the task pool.
 */
package com.qualcomm.qti.qesdk;

import android.content.Context;
import android.os.Bundle;
import android.os.IHwBinder;
import android.os.RemoteException;

import com.qualcomm.qti.qesdkIntf.IQesdkCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkEventCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qesdtask.QesdkSessionResult;
import qesdtask.QesdkTaskCallback;
import qesdhal.IQesdkHal;
import qesdhal.QesdkEventCallback;

/*package*/final class Qesdk extends QesdkBase {
    private static final String LOG_TAG = "Qesdk Sdk";

    /**
     * Source of transaction ids. It starts at 0 and completeCleanUp resets it to 0, so ids start
     * over with each session.
     */
    private final AtomicInteger transactionId = new AtomicInteger();
    /**
     * Event callback handed to openSession; the server calls it with messages that are not task
     * replies.
     */
    private final QesdkClientToken mQesdkClientToken = new QesdkClientToken();
    /**
     * Reply callback handed to openSession. Task sends pass no callback of their own, and this
     * handler is the path in this class that fills the bundles of waiting callers.
     */
    private final QesdkTaskCallbackHandler mResultHandler = new QesdkTaskCallbackHandler();
    /**
     * Registered with linkToDeath in getQesdHal and removed again in cleanUpSvcHandle.
     */
    private final QesdkHalDeathRecipient halSvcDeathRecipient = new QesdkHalDeathRecipient();
    /**
     * Static, so every Qesdk instance shares it. Each constructor call overwrites it, and cleanup
     * by any one instance sets it to null for all of them.
     */
    private static IQesdkHal halSvc = null;
    /**
     * Static parsed API description from the last openSession that returned status 0. It is null
     * before init and after completeCleanUp, and every task method reads it.
     */
    private static QesdkApiData apiDataParser;

    private static final String LICENSE_FILE_NAME = "license.qti";

    /**
     * Each construction asks for a fresh HAL handle, links this instance's death recipient to it
     * and stores it in the shared static field.
     */
    private Qesdk(final Context context) {
        super(context);
        halSvc = getQesdHal();
    }

    /**
     * Returns the shared handle, which can be null after cleanup or when no HAL was found.
     */
    static IQesdkHal getHalService() {
        return halSvc;
    }

    /**
     * Static entry point used by the death recipient to read the registered pairs. A JSONException
     * caused by malformed API data is passed on to the caller.
     */
    static Map getOpcodeSubsystemPairs(final Qesdk qesdk)
            throws JSONException {
        return qesdk.getRegisteredOpcodeSubsystemPairs();
    }

    // releases IQesdkHal service
    private void cleanUpSvcHandle() {
        if (null != halSvc) {
            try {
                // A failed unlink is only logged. The handle is dropped either way, so the next
                // initInternal fetches a new one.
                halSvc.unlinkToDeath(halSvcDeathRecipient);
            } catch (final RemoteException e) {
                QesdkUtils.LOG.e(LOG_TAG, "Failed to unlink to death: " + e.getMessage());
            }

            halSvc = null;
        }
    }

    /**
     * Both fields belong to QesdkBase, and each is touched only when it is non-null.
     */
    private void cleanUpTaskPool() {
        if (null != execTaskPool) {
            execTaskPool.shutdown();
        }

        if (null != mStats) {
            mStats.terminate();
        }
    }

    // synchronized so that every task gets a unique transaction id
    private synchronized int generateTransacId() {
        // getAndIncrement returns the value before the increment, so the first task after init
        // gets id 0 and the next gets 1.
        return this.transactionId.getAndIncrement();
    }

    /**
     * Returns a new instance on every call, not a cached one. Because halSvc is static, each new
     * instance also replaces the HAL handle that earlier instances hold.
     */
    static Qesdk getInstance(final Context context) {
        return new Qesdk(context);
    }

    /**
     * Returns null when getService finds no service or when linkToDeath reports failure.
     * Exceptions are logged here instead of being thrown.
     */
    private IQesdkHal getQesdHal() {
        IQesdkHal qesdService = null;

        try {
            qesdService = IQesdkHal.getService();

            if (null == qesdService) {
                QesdkUtils.LOG.e(LOG_TAG, "No qesd HAL found.");
            } else if (!qesdService.linkToDeath(halSvcDeathRecipient, 0)) {
                QesdkUtils.LOG.e(LOG_TAG, "Couldn't link hal to death..");
                qesdService = null;
            }
        }  catch (final Exception e) {
            QesdkUtils.LOG.e(LOG_TAG, "Remote exception while direct access to hal " + e.getMessage());
        }

        return qesdService;
    }

    private void initDbgUtils() {
    }

    /*
       Builds asynchronous response for external user
       this will dispatch asynchronous response to the
       callback the user has provided
    */
    private class QesdkTaskResultHandler extends QesdkBaseTaskResultHandler {
        /**
         * Runs on execTaskPool for each server reply. The base class gets the session id and the
         * raw reply text and drives handleReturnResponse.
         */
        QesdkTaskResultHandler(final int sessionId,
                               final String data) {
            super(sessionId, data);
        }

        @Override
        protected void handleReturnResponse(final QesdkFunctionTypeCallbackWrapper callbackWrapper,
                                            final QesdkOutputDataParser dataParser,
                                            final IQesdkFunctionType functionType) {
            // The bundle inside the ack is the same object the waiting Perform* call returns, so
            // whatever is written here reaches the caller directly.
            final QesdkTaskAck qesdkTaskAck = callbackWrapper.getTaskAck();
            final Bundle outputBundle = qesdkTaskAck.getBundle();
            final CountDownLatch cSignal = qesdkTaskAck.getLatch();
            final int status = dataParser.getStatus();

            // A non-zero server status replaces any partial output with that status alone. For
            // example, a reply with status 3 gives a bundle that holds only status=3.
            if (status != 0) {
                QesdkUtils.LOG.e(LOG_TAG, "transaction failed with status: " + status);

                // return received error code to the user
                outputBundle.clear();
                outputBundle.putInt("status", status);
            } else if (!buildAsyncResponse(outputBundle, dataParser, functionType)) {
                QesdkUtils.LOG.e(LOG_TAG, "Couldn't build response, dropping response!");
                // since we couldn't build the async send failure status to
                // user
                outputBundle.clear();
                outputBundle.putInt("status", QesdkUtils.QesdkTaskErrCodes.FAIL);
            } else {
                // output bundle is already filled by response
                outputBundle.putInt("status", QesdkUtils.QesdkTaskErrCodes.SUCCESS);
            }

            // The flag is cleared before the latch is counted down. This order is what lets the
            // waiting Perform* call see, once await returns, that a reply arrived; in the other
            // order the caller could read the flag before it is cleared.
            qesdkTaskAck.setIsTimedOut(false);
            cSignal.countDown();
        }
    }

    // handler for incoming callbacks from the server
    private class QesdkTaskCallbackHandler extends QesdkTaskCallback.Stub {
        /**
         * The HAL calls this with each reply. Parsing and dispatch are moved onto execTaskPool.
         */
        @Override
        public void onTask(final int sessionId, final String returnData) {
            execTaskPool.execute(new QesdkTaskResultHandler(sessionId, returnData));
        }
    }

    /**
     * Wraps the JSON of one unsolicited event. It expects an opcodes array whose entries carry an
     * integer opcode and a subsystems array of objects, each with an id. When a key is missing,
     * the accessors return null or OPCODE_NOT_FOUND instead of throwing.
     */
    private class QesdkFwkEventResponse {
        /**
         * Also the value length() returns when the data did not parse or has no opcodes array,
         * which makes the handler's loop run zero times.
         */
        public static final int OPCODE_NOT_FOUND = -1;
        private JSONObject parsedData;
        private int event;
        /**
         * True only when the JSON parse in the constructor succeeded. The accessors that read
         * parsedData are reached only after length() has confirmed this flag.
         */
        private boolean isDataSafe;

        private JSONArray getOpcodes() {
            JSONArray opcodes = null;

            try {
                opcodes = parsedData.getJSONArray("opcodes");
            } catch (final JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, "Failed to get opcodes: " + e.getMessage());
                opcodes = null;
            }

            return opcodes;
        }

        /**
         * Reads the opcodes array again on every call. An index out of range gives null, because
         * getJSONObject throws JSONException for it.
         */
        private JSONObject getSingleOpcode(final int index) {
            JSONObject opcode = null;
            JSONArray parsedOpcodes = getOpcodes();

            if (null != parsedOpcodes) {
                try {
                    opcode = parsedOpcodes.getJSONObject(index);
                } catch (final JSONException e) {
                    QesdkUtils.LOG.e(LOG_TAG, "Failed to get opcode at " + index + " " + e.getMessage());
                    opcode = null;
                }
            }

            return opcode;
        }

        private JSONArray getSubsystems(final JSONObject opcode) {
            JSONArray subsystems = null;

            try {
                subsystems = opcode.getJSONArray("subsystems");
            } catch (final JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, "Failed to get subsystems " + e.getMessage());
                subsystems = null;
            }

            return subsystems;
        }

        private boolean parseData(final String data) {
            boolean status = false;

            try {
                parsedData = new JSONObject(data);
                status = true;
            } catch (final JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, "Failed to parse unexpected event data: " + e.getMessage());
                parsedData = null;
            }

            return status;
        }

        public int getOpcode(final int index) {
            int opcodeVal = OPCODE_NOT_FOUND;
            final JSONObject opcode = getSingleOpcode(index);

            if (null != opcode) {
                try {
                    opcodeVal = opcode.getInt("opcode");
                } catch (final JSONException e) {
                    QesdkUtils.LOG.e(LOG_TAG, "Failed to get opcode value at " + index + " " + e.getMessage());
                    opcodeVal = OPCODE_NOT_FOUND;
                }
            }

            return opcodeVal;
        }

        /**
         * Collects the id of each subsystem object for one entry. A single bad element throws away
         * the whole array, so the caller gets either all the ids or null. For example, subsystems
         * [{"id":1},{"id":4}] gives {1, 4}.
         */
        public int[] getSubsystemsByIndex(final int index) {
            int[] ssIds = null;
            JSONObject opcode;

            opcode = getSingleOpcode(index);

            if (null != opcode) {
                JSONArray subsystems = getSubsystems(opcode);

                if (null != subsystems) {
                    ssIds = new int[subsystems.length()];

                    try {
                        for (int i = 0; i < ssIds.length; i++) {
                            ssIds[i] = subsystems.getJSONObject(i).getInt("id");
                        }
                    } catch (final JSONException e) {
                        QesdkUtils.LOG.e(LOG_TAG, "Failed to get ss values at " + index + " " + e.getMessage());
                        ssIds = null;
                    }
                }
            }

            return ssIds;
        }

        public boolean isDataSafe() {
            return isDataSafe;
        }

        /**
         * Returns the number of opcode entries. It returns OPCODE_NOT_FOUND (-1) when parsing
         * failed or there is no opcodes array, and an empty array gives 0.
         */
        public int length() {
            int opcLength = OPCODE_NOT_FOUND;

            if (isDataSafe) {
                JSONArray parsedOpcodes = getOpcodes();

                if (null != parsedOpcodes) {
                    opcLength = parsedOpcodes.length();
                }
            }

            return opcLength;
        }


        /**
         * The data is parsed once, here, and the result sets isDataSafe. A parse failure leaves
         * parsedData null.
         */
        QesdkFwkEventResponse(final int event, final String data) {
            this.event = event;

            isDataSafe = parseData(data);
        }
    }

    /**
     * Runs on execTaskPool and reports at most one opcode per event to mQesdkFwkEventCb.
     */
    private class QesdkFwkEventResponseHandler implements Runnable {
        private QesdkFwkEventResponse response;

        QesdkFwkEventResponseHandler(final QesdkFwkEventResponse response) {
            this.response = response;
        }

        @Override
        public void run() {
            // length() is -1 for data that cannot be used, so in that case the loop below does not
            // run.
            int length = response.length();

            // Entries without an opcode value or without readable subsystems are skipped, and
            // nothing is reported while no event callback is registered.
            for (int i = 0; i < length; i++) {
                int opcodeVal = response.getOpcode(i);

                if (opcodeVal != QesdkFwkEventResponse.OPCODE_NOT_FOUND) {
                    int[] ssIds = response.getSubsystemsByIndex(i);

                    if ((null != ssIds) && (null != mQesdkFwkEventCb)) {
                        mQesdkFwkEventCb.onEvent(opcodeVal, ssIds);
                        // Only the first entry that has both an opcode and readable subsystems is
                        // reported, and later entries in the same event are not delivered. For
                        // example, the entries [no opcode, {opcode 5, ids 1 and 2}, {opcode 7,
                        // ...}] give a single onEvent(5, {1, 2}).
                        break;
                    }
                }
            }
        }
    }

    /*
        This class will handle all unexpected messages from server.
        Notifies framework via callback if any app is registered
        for any opcode
     */
    private class QesdkClientToken extends QesdkEventCallback.Stub {
        /**
         * The HAL calls this for messages outside any task reply. The raw detail is logged, and
         * only data that parses as JSON is queued for QesdkFwkEventResponseHandler, so a malformed
         * message ends here.
         */
        @Override
        public void onUnExpectedEvents(final int event,
                                       final String eventDetail) {
            QesdkUtils.LOG.i(LOG_TAG, "Event: " + event + " EventDetail: " + eventDetail);
            QesdkFwkEventResponse response;
            response = new QesdkFwkEventResponse(event, eventDetail);

            if (response.isDataSafe()) {
                execTaskPool.execute(new QesdkFwkEventResponseHandler(response));
            } else {
                QesdkUtils.LOG.e(LOG_TAG, "incorrectly formatted data: " + eventDetail);
            }
        }
    }

    /**
     * Runs when the HAL process dies. It reads the registered pairs and the callback first,
     * because completeCleanUp nulls apiDataParser, clears isSessionInit and nulls
     * mQesdkFwkEventCb. After that it tells the callback about one opcode.
     */
    private class QesdkHalDeathRecipient implements IHwBinder.DeathRecipient {
        @Override
        public void serviceDied(final long cookie) {
            QesdkUtils.LOG.i(LOG_TAG, "HAL DIED! ");
            Map opcodeSSPair = null;

            try {
                // This must run before completeCleanUp; afterwards isSessionInit is false and the
                // method would return null.
                opcodeSSPair = Qesdk.getOpcodeSubsystemPairs(Qesdk.this);
            } catch (final JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
                opcodeSSPair = null;
            }

            // maintain a local copy of callback
            final IQesdkEventCallBack mEvCb = mQesdkFwkEventCb;

            // reset our internal data set
            Qesdk.this.completeCleanUp();

            // No event callback is registered when init was given none.
            if ((null != opcodeSSPair) && (null != mEvCb)) {
                if (!opcodeSSPair.isEmpty()) {
                    // Only one pair is reported. Which key comes first depends on HashMap
                    // iteration order, not on the order in the API data.
                    final int opcode = (Integer) opcodeSSPair.keySet().toArray()[0];

                    // The map holds boxed Integer[] values, so they are turned back into int[] for
                    // onEvent.
                    mEvCb.onEvent(opcode, QesdkUtils.ArrayUtils.toPrimitiveArray((Integer[]) opcodeSSPair.get(opcode)));
                }
            }
        }
    }

    /**
     * Builds a map from each opcode to its subsystem ids, taken from the session's API data. It
     * returns null when no session is initialized or the data has no opcodes. An opcode without a
     * subsystems array is left out, a repeated opcode keeps its last entry, and a malformed
     * element throws JSONException. It holds the instance lock, as initInternal and
     * completeCleanUp do.
     */
    private synchronized Map<Integer, Integer[]> getRegisteredOpcodeSubsystemPairs()
            throws JSONException {
        Map<Integer, Integer[]> supportedApis = null;

        if (isSessionInit) {
            int[] supportedSS;
            JSONArray opcodes = apiDataParser.getOpcodes();

            if (null == opcodes) {
                supportedApis = null;
            } else {
                supportedApis = new HashMap<>();

                for (int i = 0; i < opcodes.length(); i++) {
                    JSONObject opcode;
                    JSONArray subsystems;

                    opcode = opcodes.getJSONObject(i);
                    subsystems = apiDataParser.getSubsystems(opcode);

                    if (null != subsystems) {
                        supportedSS = new int[subsystems.length()];

                        for (int j = 0; j < supportedSS.length; j++) {
                            supportedSS[j] = subsystems.getJSONObject(j).getInt("id");
                        }

                        // Integer.decode accepts decimal, hex written with 0x or #, and octal with
                        // a leading zero, so an opcode written as "0x10" becomes key 16.
                        supportedApis.put(Integer.decode(opcode.getString("opcode")),
                                QesdkUtils.ArrayUtils.toObjectArray(supportedSS));
                    }
                }
            }
        }

        return supportedApis;
    }

    /**
     * Synchronous call. It checks the session id, that the API is described, and the argument
     * count, then sends on the pool and blocks the caller for up to two seconds. It returns the
     * bundle that the reply handler fills, or a bundle whose only content is a status of
     * INVALID_SESSION_ID, INVALID_API or FAIL.
     */
    @Override
    public Bundle PerformSingleTask(final int sessionId,
                                    final QesdkFunctionInfo functionType,
                                    final Bundle dataBufferPointers) {
        String inputData;
        Bundle out = new Bundle();
        int transacId;

        QesdkUtils.LOG.e(LOG_TAG, "Function Type: " + functionType.getFunctionName());

        // Compared with the session id that initInternal stored.
        if (Qesdk.this.sessionId != sessionId) {
            QesdkUtils.LOG.e(LOG_TAG, "Invalid session id: " + sessionId);
            out.putInt("status", QesdkUtils.QesdkTaskErrCodes.INVALID_SESSION_ID);
            return out;
        }

        JSONArray functionNode;
        functionNode = apiDataParser.apiExists(functionType);

        if (null != functionNode) {
            QesdkUtils.LOG.e(LOG_TAG, "Api: " + functionType.getFunctionName() + " exists.");
        } else {
            QesdkUtils.LOG.e(LOG_TAG, "Api: " + functionType.getFunctionName() + " doesn't exists.");
            out.putInt("status", QesdkUtils.QesdkTaskErrCodes.INVALID_API);
            return out;
        }

        // The bundle size must match the described argument count exactly. For example, an API
        // described with 3 arguments rejects a bundle with 2 entries.
        if (functionType.getNumberOfArgs() != dataBufferPointers.size()) {
            QesdkUtils.LOG.e(LOG_TAG, "Api description and arguments don't match!");
            out.putInt("status", QesdkUtils.QesdkTaskErrCodes.INVALID_API);
            return out;
        } else {
            // The id is taken only after validation, so rejected calls do not use up ids.
            // buildTaskInputData puts the id into the request text, where QesdkTaskHandler reads
            // it back if the send fails.
            transacId = generateTransacId();
            inputData = buildTaskInputData(functionType, dataBufferPointers,
                    functionNode, CallType.SYNC, transacId);

            if (null == inputData) {
                out.clear();
                out.putInt("status", QesdkUtils.QesdkTaskErrCodes.FAIL);
                return out;
            }
        }

        CountDownLatch cSignal = new CountDownLatch(1);

        // The ack wraps the same out bundle this method returns. The result handler writes the
        // response straight into it and then releases cSignal. The ack is kept here as well,
        // because a failed send or a HAL death cleanup can drop the map entry before the wait ends.
        final QesdkTaskAck qesdkTaskAck = new QesdkTaskAck(out, cSignal);
        mTaskMap.put(transacId, new QesdkFunctionTypeCallbackWrapper(functionType,
                qesdkTaskAck, null));
        // execute transaction synchronously (add timeout and dispatch it asynchronously)
        execTaskPool.execute(new QesdkTaskHandler(sessionId, inputData, null));

        try {
            // The boolean that await returns is ignored. The ack's timed-out flag decides the
            // outcome instead, because the reply handler clears it before counting down.
            cSignal.await(2L, TimeUnit.SECONDS);
        } catch (final Exception e) {
            // If the wait is interrupted, the call returns FAIL and removes the map entry, so the
            // entry does not outlive the call.
            QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
            out.putInt("status", QesdkUtils.QesdkTaskErrCodes.FAIL);
            mTaskMap.remove(transacId);
            return out;
        }

        // If the flag is still set after the wait, either no reply came within two seconds or the
        // send failed and QesdkTaskHandler released the latch. The bundle is then reduced to
        // status FAIL.
        if (qesdkTaskAck.isTimedOut()) {
            QesdkUtils.LOG.e(LOG_TAG, "transaction " + transacId + " timed out");
            out.clear();
            out.putInt("status", QesdkUtils.QesdkTaskErrCodes.FAIL);
        } // everything else is handled by async callback

        // On both exits after registration the entry is removed, so synchronous transactions do
        // not stay in mTaskMap.
        mTaskMap.remove(transacId);
        return out;
    }

    /**
     * Same checks and two-second wait as PerformSingleTask, but the wrapper also carries cb and
     * the returned bundle starts out with status SUCCESS. If building the request fails,
     * INVALID_ARGS is reported both to cb and in the return value.
     */
    @Override
    public Bundle PerformSingleTaskAsync(final int sessionId,
                                         final QesdkFunctionInfo functionType,
                                         final Bundle dataBufferPointers,
                                         final IQesdkCallBack cb) {
        String inputData;
        Bundle out = new Bundle();
        // Set in advance, so the bundle reads SUCCESS unless a later step overwrites the status.
        out.putInt("status", QesdkUtils.QesdkTaskErrCodes.SUCCESS);

        int transacId;


        QesdkUtils.LOG.e(LOG_TAG, "Function Type: " + functionType.getFunctionName());

        if (Qesdk.this.sessionId != sessionId) {
            QesdkUtils.LOG.e(LOG_TAG, "Invalid session id: " + sessionId);
            out.putInt("status", QesdkUtils.QesdkTaskErrCodes.INVALID_SESSION_ID);
            return out;
        }

        JSONArray functionNode;
        functionNode = apiDataParser.apiExists(functionType);

        if (null != functionNode) {
            QesdkUtils.LOG.e(LOG_TAG, "Api: " + functionType.getFunctionName() + " exists.");
        } else {
            QesdkUtils.LOG.e(LOG_TAG, "Api: " + functionType.getFunctionName() + " doesn't exist.");
            out.putInt("status", QesdkUtils.QesdkTaskErrCodes.INVALID_API);
            return out;
        }

        if (functionType.getNumberOfArgs() != dataBufferPointers.size()) {
            QesdkUtils.LOG.e(LOG_TAG, "Api description and arguments don't match!");
            out.putInt("status", QesdkUtils.QesdkTaskErrCodes.INVALID_API);
            return out;
        } else {
            transacId = generateTransacId();
            inputData = buildTaskInputData(functionType, dataBufferPointers,
                    functionNode, CallType.ASYNC, transacId);

            if (null == inputData) {
                out.putInt("status", QesdkUtils.QesdkTaskErrCodes.INVALID_ARGS);
                // The callback is told of the failure directly here, since no transaction was
                // registered that could answer it.
                cb.onValues(functionType, out);
                return out;
            }
        }

        CountDownLatch cSignal = new CountDownLatch(1);

        final QesdkTaskAck qesdkTaskAck = new QesdkTaskAck(out, cSignal);
        mTaskMap.put(transacId, new QesdkFunctionTypeCallbackWrapper(functionType,
                qesdkTaskAck, cb));
        execTaskPool.execute(new QesdkTaskHandler(sessionId, inputData, null));

        try {
            cSignal.await(2L, TimeUnit.SECONDS);
        } catch (final Exception e) {
            QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
            // task execution resulted in unrecoverable error
            // please see exception above, no point of clearing mTaskMap here as async response
            // might be made
            out.clear();
            out.putInt("status", QesdkUtils.QesdkTaskErrCodes.FAIL);
            return out;
        }

        if (qesdkTaskAck.isTimedOut()) {
            QesdkUtils.LOG.e(LOG_TAG, "transaction " + transacId + " timed out");
            out.clear();
            out.putInt("status", QesdkUtils.QesdkTaskErrCodes.FAIL);
        } // everything else is handled by async callback

        // The map entry stays in place after return. In this class it is removed only when the
        // send fails or when completeCleanUp runs.
        return out;
    }


    /**
     * Same flow as PerformSingleTask, but it takes an IQesdkFunctionType description. The request
     * is built as a SYNC call, and the wrapper carries no callback.
     */
    @Override
    public Bundle PerformTask(final int sessionId,
                              final IQesdkFunctionType functionType,
                              final Bundle dataBufferPointers) {
        String inputData;
        Bundle out = new Bundle();
        int transacId;

        QesdkUtils.LOG.e(LOG_TAG, "Function Type: " + functionType.getFunctionName());

        if (Qesdk.this.sessionId != sessionId) {
            QesdkUtils.LOG.e(LOG_TAG, "Invalid session id: " + sessionId);
            out.putInt("status", QesdkUtils.QesdkTaskErrCodes.INVALID_SESSION_ID);
            return out;
        }

        JSONArray functionNode;
        functionNode = apiDataParser.apiExists(functionType);

        if (null != functionNode) {
            QesdkUtils.LOG.e(LOG_TAG, "Api: " + functionType.getFunctionName() + " exists.");
        } else {
            QesdkUtils.LOG.e(LOG_TAG, "Api: " + functionType.getFunctionName() + " doesn't exists.");
            out.putInt("status", QesdkUtils.QesdkTaskErrCodes.INVALID_API);
            return out;
        }

        if (functionType.getNumberOfArgs() != dataBufferPointers.size()) {
            QesdkUtils.LOG.e(LOG_TAG, "Api description and arguments don't match!");
            out.putInt("status", QesdkUtils.QesdkTaskErrCodes.INVALID_API);
            return out;
        } else {
            transacId = generateTransacId();
            inputData = buildTaskInputData(functionType, dataBufferPointers,
                    functionNode, CallType.SYNC, transacId);

            if (null == inputData) {
                out.clear();
                out.putInt("status", QesdkUtils.QesdkTaskErrCodes.FAIL);
                return out;
            }
        }

        // The latch has a count of one. Either the reply handler or a failed send in
        // QesdkTaskHandler releases it.
        CountDownLatch cSignal = new CountDownLatch(1);

        final QesdkTaskAck qesdkTaskAck = new QesdkTaskAck(out, cSignal);
        mTaskMap.put(transacId, new QesdkFunctionTypeCallbackWrapper(functionType,
                qesdkTaskAck, null));
        // execute transaction synchronously (add timeout and dispatch it asynchronously)
        execTaskPool.execute(new QesdkTaskHandler(sessionId, inputData, null));

        try {
            // Returns after two seconds even if neither of them released the latch.
            cSignal.await(2L, TimeUnit.SECONDS);
        } catch (final Exception e) {
            QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
            out.putInt("status", QesdkUtils.QesdkTaskErrCodes.FAIL);
            mTaskMap.remove(transacId);
            return out;
        }

        if (qesdkTaskAck.isTimedOut()) {
            QesdkUtils.LOG.e(LOG_TAG, "transaction " + transacId + " timed out");
            out.clear();
            out.putInt("status", QesdkUtils.QesdkTaskErrCodes.FAIL);
        } // everything else is handled by async callback

        mTaskMap.remove(transacId);
        return out;
    }

    // return bundle contents to user
    @Override
    public Bundle PerformTaskAsync(final int sessionId,
                                   final IQesdkFunctionType functionType,
                                   final Bundle dataBufferPointers,
                                   final IQesdkCallBack cb) {
        // Asynchronous form for IQesdkFunctionType. The wrapper keeps cb for the reply path, and
        // the caller still waits up to two seconds. If building the request fails, INVALID_ARGS is
        // set in the returned bundle and cb is not called.
        String inputData;
        Bundle out = new Bundle();
        out.putInt("status", QesdkUtils.QesdkTaskErrCodes.SUCCESS);

        int transacId;

        QesdkUtils.LOG.d(LOG_TAG, "Function Type: " + functionType.getFunctionName());

        if (Qesdk.this.sessionId != sessionId) {
            QesdkUtils.LOG.e(LOG_TAG, "Invalid session id: " + sessionId);
            out.putInt("status", QesdkUtils.QesdkTaskErrCodes.INVALID_SESSION_ID);
            return out;
        }

        JSONArray functionNode;
        functionNode = apiDataParser.apiExists(functionType);

        if (null != functionNode) {
            QesdkUtils.LOG.e(LOG_TAG, "Api: " + functionType.getFunctionName() + " exists.");
        } else {
            QesdkUtils.LOG.e(LOG_TAG, "Api: " + functionType.getFunctionName() + " doesn't exist.");
            out.putInt("status", QesdkUtils.QesdkTaskErrCodes.INVALID_API);
            return out;
        }

        // Accepts either the full described argument count or two fewer. For example, an API
        // described with 5 arguments takes a bundle of 5 or 3 entries, and any other size gives
        // INVALID_API.
        if ((functionType.getNumberOfArgs() != dataBufferPointers.size())
            && ((functionType.getNumberOfArgs() - 2) != dataBufferPointers.size())) {
            QesdkUtils.LOG.e(LOG_TAG, "Api description and arguments don't match!");
            out.putInt("status", QesdkUtils.QesdkTaskErrCodes.INVALID_API);
            return out;
        } else {
            transacId = generateTransacId();
            inputData = buildTaskInputData(functionType, dataBufferPointers,
                    functionNode, CallType.ASYNC, transacId);

            if (null == inputData) {
                out.putInt("status", QesdkUtils.QesdkTaskErrCodes.INVALID_ARGS);
                return out;
            }
        }

        final CountDownLatch cSignal = new CountDownLatch(1);

        final QesdkTaskAck qesdkTaskAck = new QesdkTaskAck(out, cSignal);
        mTaskMap.put(transacId, new QesdkFunctionTypeCallbackWrapper(functionType,
                qesdkTaskAck, cb));
        execTaskPool.execute(new QesdkTaskHandler(sessionId, inputData, null));

        try {
            cSignal.await(2L, TimeUnit.SECONDS);
        } catch (final Exception e) {
            QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
            // task execution resulted in unrecoverable error
            // please see exception above, no point of clearing mTaskMap here as async response
            // might be made
            out.clear();
            out.putInt("status", QesdkUtils.QesdkTaskErrCodes.FAIL);
            return out;
        }

        if (qesdkTaskAck.isTimedOut()) {
            QesdkUtils.LOG.e(LOG_TAG, "transaction " + transacId + " timed out");
            out.clear();
            out.putInt("status", QesdkUtils.QesdkTaskErrCodes.FAIL);
        } // everything else is handled by async callback

        // As in PerformSingleTaskAsync, the map entry stays registered after return.
        return out;
    }

    /**
     * Holds a bundle together with the latch that signals the bundle has been filled.
     */
    private final class QesdkAsyncAck {
        private Bundle bndl;
        private final CountDownLatch cSignal;

        public QesdkAsyncAck(final Bundle bndl, final CountDownLatch cSignal) {
            this.bndl = bndl;
            this.cSignal = cSignal;
        }

        public Bundle getBundle() {
            return bndl;
        }

        public CountDownLatch getLatch() {
            return cSignal;
        }
    }

    /**
     * Sends one serialized request to the HAL on a pool thread. No per-call callback is passed, so
     * the filling of the caller's bundle is left to the reply handler that was given to
     * openSession.
     */
    private class QesdkTaskHandler implements Runnable {
        private int sessionId;
        private String southBoundData;

        QesdkTaskHandler(final int sessionId,
                         final String data,
                         final QesdkAsyncAck ack) {
            this.sessionId = sessionId;
            this.southBoundData = data;
        }

        @Override
        public void run() {
            try {
                // halSvc is read when the pool runs the task, so the call uses whichever shared
                // handle is current at that moment.
                halSvc.sendTask(this.sessionId, this.southBoundData, null);
            } catch (final RemoteException e) {
                QesdkUtils.LOG.e(LOG_TAG, e.getMessage());

                // task execution resulted in unrecoverable error
                // get transaction id
                final QesdkInputDataParser qesdkInputParser = new QesdkInputDataParser(this.southBoundData);
                // The transaction id is parsed back out of the request text, since this handler
                // holds no id of its own.
                final int transacId = getTransactionIdFromData(qesdkInputParser);

                final QesdkFunctionTypeCallbackWrapper functionTypeWrapper = mTaskMap.get(transacId);
                // A HAL death cleanup may have cleared the map already; the caller then times out.
                if (null == functionTypeWrapper) {
                    return;
                }
                final QesdkTaskAck qesdkTaskAck = functionTypeWrapper.getTaskAck();
                final Bundle asyncOutputBundle = qesdkTaskAck.getBundle();
                // Records the failure and releases the waiting caller at once, so it does not wait
                // out the full two seconds.
                asyncOutputBundle.putInt("status", QesdkUtils.QesdkTaskErrCodes.FAIL);
                qesdkTaskAck.getLatch().countDown();

                // clean-up
                mTaskMap.remove(transacId);
            }
        }
    }

    // thread for sync tasks
    private class QesdkSyncThread extends Thread {
        /**
         * Sends one request on its own thread with a callback for that call only, and keeps the
         * reply for whichever thread waits on completeSignal.
         */
        private int sessionId;
        /**
         * The session id that the reply carries back; it stays 0 until a reply arrives.
         */
        private int retId;
        private String southBoundData;
        private String northBoundData;
        private final CountDownLatch completeSignal;

        QesdkSyncThread(final String threadName,
                        final int sessionId,
                        final String data,
                        final CountDownLatch completeSignal) {
            super(threadName);
            northBoundData = null;
            this.southBoundData = data;
            this.sessionId = sessionId;
            this.retId = 0;
            this.completeSignal = completeSignal;
        }

        public String getData() {
            return northBoundData;
        }

        public int getSessionId() {
            return retId;
        }

        // false if task is unsuccessful, true otherwise
        public boolean getStatus() {
            // Success requires a reply that carried data and whose session id matches the one
            // sent.
            return sessionId == retId && null != northBoundData;
        }

        @Override
        public void run() {
            try {
                getHalService().sendTask(sessionId,
                        southBoundData,
                        new QesdkTaskCallback.Stub() {
                            @Override
                            public void onTask(final int sessionId,
                                               final String returnData) {
                                northBoundData = returnData;
                                retId = sessionId;
                                completeSignal.countDown();
                            }
                        });
            } catch (final RemoteException e) {
                QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
            }

            // The latch is also released after sendTask returns or throws, so a waiter is not held
            // when no callback fires. With a latch of count one, the later of the two countDown
            // calls has no effect.
            completeSignal.countDown();
        } // public void run()
    }

    // synchronous execution
    @Override
    protected synchronized int initInternal(final String filePath, final int retryCount, final int reInitTimeout) {
        // Returns the new session id on success, -3 when no HAL handle can be obtained, -2 when
        // the server answers with status 2, and -4 for a failed transaction, bad API data or any
        // other status. It holds the instance lock, as deinitInternal and completeCleanUp do.
        int status;

        // A handle dropped by cleanup is fetched again here, so a new init can follow a HAL death
        // or a deinit.
        if ((null == halSvc) && (null == (halSvc = getQesdHal()))) {
            status = -3;
        } else {
            // perform execution on current thread
            QesdkSessionResult sessionRetVal = initInternalHal(filePath);

            // if session result set to null then transaction has failed
            if (null == sessionRetVal) {
                QesdkUtils.LOG.e(LOG_TAG, "Transaction failed!");
                status = -4;
            } else {
                switch (sessionRetVal.status) {
                    case 0: {
                        apiDataParser = new QesdkApiData(sessionRetVal.data);

                        // A session counts as initialized only when this parse succeeds; only then
                        // are isSessionInit and sessionId set.
                        if (!apiDataParser.parseApiData()) {
                            QesdkUtils.LOG.e(LOG_TAG, "Bad data coming form server: " + sessionRetVal.data);
                            status = -4;
                        } else {
                            isSessionInit = true;
                            sessionId = sessionRetVal.sessionId;
                            return sessionRetVal.sessionId;
                        }
                    }
                    break;

                    case 2: {
                        status = -2;
                    }
                    break;

                    default: {
                        status = -4;
                    }
                    break;
                } // switch (sessionRetVal.status)
            } // else
        } // else

        return status;
    }

    /**
     * Opens the session with the file path and both callbacks. Any exception, RemoteException
     * included, gives null, which initInternal reports as -4.
     */
    private QesdkSessionResult initInternalHal(final String filePath) {
        QesdkSessionResult ret = null;

        try {
            if (null == halSvc) {
                QesdkUtils.LOG.e(LOG_TAG, "No qesd HAL found.");
            } else {
                ret = halSvc.openSession(filePath, mQesdkClientToken, mResultHandler);
            }
        } catch (final Exception e) {
            ret = null;
            QesdkUtils.LOG.e(LOG_TAG, "Remote exception while direct access to hal: " + e.getMessage());
        }

        return ret;
    }

    /**
     * Closes the current session and maps the HAL codes: SUCCESS is returned as it is,
     * INVALID_SESSION_ID or FAIL become SESSION_NOT_FOUND, other codes pass through, and a thrown
     * exception becomes TRANSPORT_ERROR. Once a session was open, the local state is cleaned up
     * whatever closeSession returned.
     */
    @Override
    protected synchronized int deinitInternal(final int timeout, final int attemptNumber) {
        int ret = 0;

        if (!isSessionInit) {
            QesdkUtils.LOG.e(LOG_TAG, "deinit: No initialized session");
            ret = QesdkUtils.QesdkDeInitReturnCodes.SESSION_NOT_INIT;
        } else {
            QesdkUtils.LOG.i(LOG_TAG, "deinit session " + sessionId);

            try {
                ret = halSvc.closeSession(sessionId);
                if (QesdkUtils.QesdkDeInitStatus.SUCCESS == ret) {
                    QesdkUtils.LOG.i(LOG_TAG, "deinit: Success");
                } else if ((QesdkUtils.QesdkDeInitStatus.INVALID_SESSION_ID == ret)
                        || (QesdkUtils.QesdkDeInitStatus.FAIL == ret)) {
                    QesdkUtils.LOG.e(LOG_TAG, "deinit: Failed with code: " + ret);
                    ret = QesdkUtils.QesdkDeInitReturnCodes.SESSION_NOT_FOUND;
                } else {
                    QesdkUtils.LOG.e(LOG_TAG, "deinit: Failed with code: " + ret);
                }
            } catch (final Exception e) {
                ret = QesdkUtils.QesdkDeInitReturnCodes.TRANSPORT_ERROR;
                QesdkUtils.LOG.e(LOG_TAG, "deinit: " + e.getMessage());
            }

            // This also runs after a failed close. It drops the HAL handle and shuts down the
            // pool, so the next init fetches a new handle.
            completeCleanUp();
        } // else

        return ret;
    }

    @Override
    protected JSONObject getStruct(final IQesdkFunctionType functionType, final String structName) {
        return apiDataParser.findStruct(structName, functionType);
    }

    /**
     * Returns the type string of the named vector description, or null when the vector is not
     * described or has no type.
     */
    @Override
    protected String getVectorType(final IQesdkFunctionType functionType,
                                   final String vectorName) {
        String vectorType = null;
        final JSONObject vectorNode = apiDataParser.findVector(vectorName, functionType);

        if (null == vectorNode) {
            QesdkUtils.LOG.e(LOG_TAG, "Couldn't find a vector desc for " + vectorName);
        } else {
            try {
                vectorType = vectorNode.getString("type");
            } catch (final JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, "Failed to get vector type! " + e.getMessage());
            }
        }

        return vectorType;
    }

    /**
     * Returns the raw API description text received at init, or null when no session is open.
     */
    @Override
    public String getSupportedApis() {
        String supportedApis = null;

        if ((isSessionInit) && (null != apiDataParser)) {
            supportedApis = apiDataParser.getRawDataFromJson();
        }

        return supportedApis;
    }

    /**
     * Resets all session state and releases the HAL handle and the pool; deinitInternal and the
     * death recipient both call it. The task map is cleared without releasing any latch, so
     * callers blocked in Perform* wait out their two seconds.
     */
    @Override
    protected synchronized void completeCleanUp() {
        isSessionInit = false;
        sessionId = 0;
        apiDataParser = null;
        // With the event callback dropped, events are not reported until a callback is set again.
        mQesdkFwkEventCb = null;
        this.transactionId.set(0);
        this.mTaskMap.clear();

        cleanUpSvcHandle();
        cleanUpTaskPool();
    }
} // final class Qesdk
