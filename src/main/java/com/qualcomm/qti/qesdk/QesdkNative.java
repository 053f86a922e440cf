package com.qualcomm.qti.qesdk;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.qualcomm.qti.qesdkIntf.IQesdkCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkEventCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the Qesdk core class which provides the basic function to
 * communicate with the native Qesdk. All Qesdk tasks will be processed through this
 * class, and all tasks parameters for Qesdk will be encapsulate here.
 */
final class QesdkNative extends QesdkBase {

  private static final String LICENSE_FILE_NAME = "license.qti";
  private static final String LOG_TAG = "Qesdk Sdk";
  /**
   * Stays null until setVersion is called; initInternal refuses to initialise while it is null.
   */
  private static QesdkPlatVersion platLibVersion = null;

  /**
   * Holds the native platform version.
   */
  static class QesdkPlatVersion {

    private int major;
    private int minor;
    private int patch;

    QesdkPlatVersion(int majorV, int minorV, int patchV) {
      major = majorV;
      minor = minorV;
      patch = patchV;
    }

    int getMajor() {
      return major;
    }

    int getMinor() {
      return minor;
    }

    int getPatch() {
      return patch;
    }

    void setMajor(int version) {
      major = version;
    }

    void setMinor(int version) {
      minor = version;
    }

    void setPatch(int version) {
      patch = version;
    }
  }

  /**
   * Result handler for this class; its response hook only logs a warning.
   */
  private class QesdkNativeTaskResultHandler extends
      QesdkBaseTaskResultHandler {

    QesdkNativeTaskResultHandler(final int sessionId, final String dataObjectStr) {
      super(sessionId, dataObjectStr);
    }

    @Override
    protected void handleReturnResponse(final QesdkFunctionTypeCallbackWrapper apiWrapper,
                                        final QesdkOutputDataParser returnData,
                                        final IQesdkFunctionType apiType) {
      QesdkUtils.LOG.w(LOG_TAG, "erroneous result.");
    }
  }

  private QesdkNative(final Context context) {
    super(context);
  }

  /**
   * Each resource is checked for null because cleanup can run before it was created.
   */
  private void cleanUpTaskPool() {
    if (execTaskPool != null) {
      execTaskPool.shutdown();
    }
    if (mStats != null) {
      mStats.terminate();
    }
  }

  /**
   * This is the init API of native part
   *
   * @param data    : JSON formatted data contains license/alert/context
   * @param reqId   : Request id, passed by Qesdk
   * @param timeout : Timeout in milliseconds
   * @return : int. It returns 0 in case of SUCCESS, and non-zero in
   * case of Failure.
   */
  private native int init(final String data, final int reqId, final int timeout);

  /**
   * This is the de-initializer API for Native Part
   *
   * @param sId     : Session Id, passed by Qesdk
   * @param reqId   : Request Id
   * @param timeout : timeout value in milliseconds
   * @return : int. It returns 1 when the session can be cleaned up right away.
   */
  private native int deInit(final int sId, final int reqId, final int timeout);

  /**
   * This api is to generate transaction ids
   *
   * @return int Transaction Id
   */
  private native int getTransactionId();

  /**
   * This is the native api to execute and submit given API task,
   * with specific transaction id and session id
   *
   * @param execData : JSON style parameters to execute the API
   * @param transId  : the transaction id used for response
   * @param seId     : the session id of current Qesdk session
   * @return : JSON style execution result
   */
  private native String performTask(final String execData, final int transId,
                                    final int seId);

  /**
   * This is the native api to get version of Qesdk
   *
   * @param result : Qesdk Version result
   */
  public static native void getPlatformVersion(final QesdkPlatVersion result);

  /**
   * This is the native api to look up the given api
   *
   * @param sessionId : Session Id
   * @param opcode    : Decoded opcode of the api
   * @param ssId      : Subsystem Id
   * @param numArgs   : Number of arguments of the api
   * @param apiName   : Name of the api
   * @return : JSON style list describing the api, or null/empty if not found
   */
  private native String isApiAvailable(final int sessionId, final int opcode,
                                       final int ssId,
                                       final int numArgs, final String apiName);

  /**
   * This is the native api to get the structures supported by this Qesdk
   *
   * @param opcode Opcode to use for the request.
   * @param subsystemId Subsystem ID of the subsystem to request
   * @param structName Name of the structure to request
   * @return String representing a JSON object string which can be used to parse into a
   * subsystem type/structure.
   */
  private native String getStruct(final String opcode, final int subsystemId, final String structName);

  /**
   * This is the native api to get the type of a vector field.
   *
   * @param opcode Opcode to use for the request.
   * @param subsystemId Subsystem ID of the subsystem to request
   * @param structName Name of the field to request
   * @return the vector type
   */
  private native String getVectorType(final String opcode, final int subsystemId, final String structName);

  /**
   * This is the async callback api
   *
   * @param taskName      : Task name
   * @param transactionId : Transaction Id
   * @param status        : status
   */
  private void onAsyncResult(final String taskName, final int transactionId, final int status) {
    // A "completecleanupnotify" with transaction id 0 and status 0 finishes a deferred deinit. The
    // id check below then returns, so nothing is submitted to the pool it just shut down.
    if (taskName.equals("completecleanupnotify")) {
      if (transactionId == 0) {
        if (status == 0) {
          completeCleanUp();
        }
      }
    }

    // Only positive transaction ids belong to submitted tasks and are dispatched.
    if (transactionId <= 0) {
      return;
    }
    execTaskPool.execute(new QesdkNativeTaskResultHandler(sessionId, taskName));
  }

  /**
   * This is event callback api, which will be used to process the events occurs
   * inside the native framework
   *
   * @param eventId : event id.
   * @param data    : the integer array containing the data related to the event id.
   */
  private void onEvent(final int eventId, final int[] data) {

    // Read the static callback once so a concurrent completeCleanUp clearing it cannot null it
    // between the check and the call.
    IQesdkEventCallBack eventCb = QesdkBase.mQesdkFwkEventCb;
    if (eventCb != null) {
      eventCb.onEvent(eventId, data);
    }
  }

  /**
   * Validates the call, submits it to the native side and builds the response.
   *
   * @param type The function type information.
   * @param data Full API call params
   * @param ct Type of call
   * @param internalCallback Any internal callback for async calls.
   * @return Bundle holding the status and the response data
   */
  private Bundle performTaskCommon(final int coreId, final IQesdkFunctionType type, final Bundle data, final CallType ct, IQesdkCallBack internalCallback) {
    // -5 is the status for every validation failure before input data is built.
    Bundle returnBundle = new Bundle();
    returnBundle.putInt("status", QesdkUtils.QesdkTaskErrCodes.INVALID_API);
    int transId;
    JSONArray apiArry;

    int numArgs;
    int ssId;
    String opCode;
    String functionName;

    String supportedApis;
    String inputDataString;
    String outputDataString;
    QesdkOutputDataParser qesdkOutput;

    if (type == null) {
      QesdkUtils.LOG.e(LOG_TAG, "Api type is null, it cannot be null");
      return returnBundle;
    }

    numArgs = type.getNumberOfArgs();
    // Accepts a bundle with either numArgs or numArgs - 2 entries, e.g. 4 declared args accept a
    // bundle of 4 or 2.
    if (numArgs != data.size() && ((numArgs - 2) != data.size())) {
      QesdkUtils.LOG.e(LOG_TAG, "Api description and arguments don't match!");
      return returnBundle;
    }

    ssId = type.getSSId();
    opCode = type.getOpCode();
    functionName = type.getFunctionName();

    // Integer.decode accepts decimal, "0x"/"#" hex and leading-zero octal; a non-numeric opcode
    // throws NumberFormatException, which is not caught here.
    supportedApis = isApiAvailable(sessionId, Integer.decode(opCode), ssId, numArgs, functionName);
    if (supportedApis == null || supportedApis.equals("")) {
      QesdkUtils.LOG.e(LOG_TAG, "api not found.");
      return returnBundle;
    }

    // A transaction id of zero or below is treated as failure.
    transId = getTransactionId();
    if (transId <= 0) {
      QesdkUtils.LOG.e(LOG_TAG, "Failed to get transac id: " + transId);
      return returnBundle;
    }

    try {
      apiArry = new JSONArray(supportedApis);
    } catch (JSONException e) {
      QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
      return returnBundle;
    }

    inputDataString = buildTaskInputData(type, data, apiArry, ct, transId);
    if (inputDataString == null) {
      QesdkUtils.LOG.e(LOG_TAG, "Failed to build input data.");
      returnBundle.clear();
      returnBundle.putInt("status", QesdkUtils.QesdkTaskErrCodes.FAIL);
      return returnBundle;
    }

    // Registered before the native call so the wrapper exists when the result for transId comes
    // back.
    if (ct == CallType.ASYNC) {
      mTaskMap.put(transId, new QesdkFunctionTypeCallbackWrapper(type, null, internalCallback));
    }

    outputDataString = performTask(inputDataString, transId, sessionId);

    // Both call types build a response from the immediate native output: 0 on success, -1 on
    // failure.
    if (!buildSyncResponse(returnBundle, new QesdkOutputDataParser(outputDataString), type)) {
      QesdkUtils.LOG.e(LOG_TAG, "Failed to build output data.");
      returnBundle.clear();
      returnBundle.putInt("status", QesdkUtils.QesdkTaskErrCodes.FAIL);
    } else {
      returnBundle.putInt("status", QesdkUtils.QesdkTaskErrCodes.SUCCESS);
    }

    return returnBundle;
  }

  /**
   * Each call creates a new instance.
   */
  static QesdkNative getInstance(final Context context) {
    return new QesdkNative(context);
  }

  /**
   *
   * @param version QesdkPlatVersion object in which to place the native version
   * numbers.
   */
  static void setVersion(QesdkPlatVersion version) {
    platLibVersion = version;
  }

  @Override
  protected synchronized int initInternal(final String licence, final int alertReqId, final int timeout) {
    if (platLibVersion == null) {
      // No native init is attempted while the platform version is unknown.
      return -3;
    }
    return init(licence, alertReqId, timeout);
  }

  @Override
  protected synchronized int deinitInternal(final int alertReqId, final int timeout) {
    int deinitStatus = deInit(sessionId, alertReqId, timeout);
    // 1 means the session can be cleaned up immediately and is reported as success. Any other
    // value is passed through, and cleanup waits for "completecleanupnotify".
    if (deinitStatus == 1) {
      completeCleanUp();
      deinitStatus = 0;
    }
    return deinitStatus;
  }

  @Override
  protected synchronized void completeCleanUp() {
    isSessionInit = false;
    sessionId = 0;
    QesdkBase.mQesdkFwkEventCb = null;
    mTaskMap.clear();
    cleanUpTaskPool();
  }

  @Override
  public String getSupportedApis() {
    return null;
  }

  @Override
  protected String getVectorType(IQesdkFunctionType type, String fieldName) {
    return getVectorType(type.getOpCode(), type.getSSId(), fieldName);
  }

  @Override
  protected JSONObject getStruct(final IQesdkFunctionType type, final String structName) {
    String supportedStructure = null;

    try {
      supportedStructure = getStruct(type.getOpCode(), type.getSSId(), structName);
    } catch (UnsatisfiedLinkError | NoSuchMethodError err) {
        Log.e(LOG_TAG, "Structure not supported: " + err.getMessage());
    }

    JSONObject structure = null;

    try {
      structure = (supportedStructure == null) ? null : new JSONObject(supportedStructure);
    } catch (final JSONException e) {
      // A missing or malformed structure string gives null.
      QesdkUtils.LOG.e(LOG_TAG, "improperly formatted struct: " + e.getMessage());
    }

    return structure;
  }

  @Override
  public Bundle PerformTask(final int coreId, final IQesdkFunctionType apiDesc, final Bundle args) {
    return performTaskCommon(coreId, apiDesc, args, CallType.SYNC, null);
  }

  @Override
  public Bundle PerformTaskAsync(final int coreId, final IQesdkFunctionType apiDesc, final Bundle args, final IQesdkCallBack cb) {
    // A missing callback is rejected with -1 before any validation.
    if (cb == null) {
      Bundle returnVal = new Bundle();
      returnVal.putInt("status", QesdkUtils.QesdkTaskErrCodes.FAIL);
      return returnVal;
    }
    return performTaskCommon(coreId, apiDesc, args, CallType.ASYNC, cb);
  }

  @Override
  public Bundle PerformSingleTask(final int coreId, QesdkFunctionInfo functionInfo, Bundle args) {
    return performTaskCommon(coreId, functionInfo, args, CallType.SYNC, null);
  }

  @Override
  public Bundle PerformSingleTaskAsync(final int coreId, QesdkFunctionInfo functionInfo, Bundle args, final IQesdkCallBack cb) {
    // Same null-callback rule as PerformTaskAsync.
    if (cb == null) {
      Bundle returnVal = new Bundle();
      returnVal.putInt("status", QesdkUtils.QesdkTaskErrCodes.FAIL);
      return returnVal;
    }
    return performTaskCommon(coreId, functionInfo, args, CallType.ASYNC, cb);
  }

}
