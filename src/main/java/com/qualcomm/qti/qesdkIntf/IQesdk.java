package com.qualcomm.qti.qesdkIntf;

import android.content.Context;
import android.os.Bundle;

import com.qualcomm.qti.qesdk.QesdkFactory;
import com.qualcomm.qti.qesdk.QesdkFunctionInfo;

/**
 * Interface for Java layer access to Qesdk.
 */
public interface IQesdk {

    /**
     *  Using this method to create an instance of Qesdk
     *
     * @param context which is required when you create this instance from activiy
     */
    static IQesdk createInstance(Context context) {
        // This is a static interface method, so it is called as IQesdk.createInstance(context) and
        // implementations cannot override it. Every call goes through QesdkFactory.getInstance,
        // which decides whether a new or an existing object is returned. The result still needs
        // one of the init overloads before any task or session call. The overloads differ only in
        // what they pass on: from the callback alone up to a policy directory, two integer options
        // and the callback.
        return QesdkFactory.getInstance(context);
    }

    /**
     * Init Qesdk, call this api before doing any other operation
     *
     * @param callBack receives events from the SDK
     */
    int init(IQesdkEventCallBack callBack);


    /**
     * Init Qesdk, call this api before doing any other operation
     *
     * @param policyDir string passed to the SDK on init
     * @param callBack receives events from the SDK
     */
    int init(String policyDir, IQesdkEventCallBack callBack);

    /**
     * Init Qesdk, call this api before doing any other operation
     *
     * @param policyDir string passed to the SDK on init
     * @param config first integer option passed to the SDK on init
     * @param mode second integer option passed to the SDK on init
     * @param callBack receives events from the SDK
     */
    int init(String policyDir, int config, int mode, IQesdkEventCallBack callBack);

    /**
     *  Close Qesdk.
     */

    int deinit();
    /**
     * Close a session.
     *
     * @param sessionId session to close
     */
    int deinit(int sessionId, int isUseL2);

    /**
     * get supported apis
     * @return: list of apis in string
     */
    String getSupportedApis ();

    /**
     * Perform a task in the given session.
     *
     * @param sessionId : to decide which HW this request is targeted
     * @param functionId  : API enum
     * @param args : arguments of the task
     * @return A bundle with the API calling results
     */
    Bundle PerformTask(int sessionId, IQesdkFunctionType functionId,  Bundle args);

    /**
     * @param sessionId session id
     * @param funcInfo Qesdk function info
     * @param args parameters needed during execution
     * @return result of execution
     */
    Bundle PerformSingleTask(int sessionId, QesdkFunctionInfo funcInfo, Bundle args);

    /**
     * A asynchronized version of perform task
     *
     * @param sessionId : to decide which HW this request is targeted
     * @param functionId  : API enum
     * @param args : arguments of the task
     * @param callBack : receives the results of the request
     */
    Bundle PerformTaskAsync(int sessionId, IQesdkFunctionType functionId, Bundle args,
            IQesdkCallBack callBack);

    /**
     *
     * A asynchronized version of perform single task
     *
     * @param sessionId : to decide which HW this request is targeted
     * @param function  : function info
     * @param args : arguments of the task
     * @param callBack : receives the results of the request
     */
    Bundle PerformSingleTaskAsync(int sessionId, QesdkFunctionInfo function, Bundle args, IQesdkCallBack callBack);

    /**
     *
     * Get session Id
     *
     * @return the session Id
     */
    public int getSessionId ();

}
