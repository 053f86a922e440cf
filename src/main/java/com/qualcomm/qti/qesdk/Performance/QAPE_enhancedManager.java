/*
 * Wraps the two headroom queries for subsystem 2652 in the same pattern as QAPEManager. init and
 * deinit register and release the session on the IQesdk handle. Each query checks the handle and
 * getSessionId(), writes its arguments under keys "0" and "1", and calls PerformTask with a
 * QAPE_enhancedApis entry. It throws QesdkStatusException on a nonzero "status" and otherwise
 * returns the int under key "0".
 */
package com.qualcomm.qti.qesdk.Performance;

import android.os.Bundle;
import android.util.Log;

import com.qualcomm.qti.qesdk.QesdkStatusException;
import com.qualcomm.qti.qesdkIntf.IQesdk;
import com.qualcomm.qti.qesdkIntf.IQesdkEventCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkWrapperCallBack;

public final class QAPE_enhancedManager {

    /**
     * Must equal the ssId in QAPE_enhancedApis; opcode 19 is shared with QAPEManager, so only the
     * subsystem id differs between the two managers' init and deinit calls.
     */
    private static final int SUBSYSTEM_ID = 2652;
    private static final int OPCODE = 19;
    private static final int QESDK_STATUS_SUCCESS = 0;
    private int sessionId;

    private IQesdk qesdkManager;

    private final IQesdkWrapperCallBack wrapperCallback = new QAPE_enhancedWrapperCallBack();

    public QAPE_enhancedManager(IQesdk qesdkManager) {
        this.qesdkManager = qesdkManager;
        this.sessionId = 0;
    }
    
    /**
     * Returns -1 without a handle, otherwise the id from IQesdk.init, which is also kept in
     * sessionId.
     */
    public int init(String coresetmask, IQesdkEventCallBack eventCallback) {
        if (this.qesdkManager == null) {
             return -1;
        }
        
        sessionId = qesdkManager.init(coresetmask, OPCODE, SUBSYSTEM_ID, eventCallback);
        return sessionId;             
    }
    
    /**
     * Clears sessionId to 0 after the handle's deinit, whatever that call returns.
     */
    public int deinit() {
        if (this.qesdkManager == null) {
             return -1;
        }
        int ret_val = qesdkManager.deinit(OPCODE, SUBSYSTEM_ID);
        sessionId = 0;
        return ret_val;
    }
    

    private class QAPE_enhancedWrapperCallBack implements IQesdkWrapperCallBack {
        @Override
        public void onSessionEvent(int eventID) {

        }
    }

    /**
     * Sends forceRefresh as a boolean under key "0"; a missing handle or a session id of -1
     * returns -1 after logging.
     */
    public int get_thermal_headroom(boolean forceRefresh) throws QesdkStatusException {
        Bundle bundle = new Bundle();
        int retval;
        
        if (qesdkManager == null) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        }
        int localSessionId = qesdkManager.getSessionId();
        if (localSessionId == -1) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return -1;
        }
        
        bundle.putBoolean("0", forceRefresh);
        Bundle retBundle = qesdkManager.PerformTask(localSessionId, QAPE_enhancedApis.QAPE_ENHANCED_API_GET_THERMAL_HEADROOM, bundle);
        
        // In case of QesdkStatusException, exception is raised, rather than returning a specified value
        int qesdkStatus = retBundle.getInt("status");
        if (qesdkStatus != QESDK_STATUS_SUCCESS) {
            throw new QesdkStatusException(qesdkStatus);
        } else {
            retval = retBundle.getInt("0");
        }
        return retval;
    }
    
    /**
     * forecastWindow goes as an int under key "0" and forecast as a boolean under key "1", in the
     * order the two-argument entry's names are generated.
     */
    public int get_gpu_headroom(int forecastWindow, boolean forecast) throws QesdkStatusException {
        Bundle bundle = new Bundle();
        int retval;
        
        if (qesdkManager == null) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        }
        int localSessionId = qesdkManager.getSessionId();
        if (localSessionId == -1) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return -1;
        }
        
        bundle.putInt("0", forecastWindow);
        bundle.putBoolean("1", forecast);
        Bundle retBundle = qesdkManager.PerformTask(localSessionId, QAPE_enhancedApis.QAPE_ENHANCED_API_GET_GPU_HEADROOM, bundle);
        
        // In case of QesdkStatusException, exception is raised, rather than returning a specified value
        int qesdkStatus = retBundle.getInt("status");
        if (qesdkStatus != QESDK_STATUS_SUCCESS) {
            throw new QesdkStatusException(qesdkStatus);
        } else {
            retval = retBundle.getInt("0");
        }
        return retval;
    }
    

}
