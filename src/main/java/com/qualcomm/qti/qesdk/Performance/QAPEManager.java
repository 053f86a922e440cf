/*
 * Turns each performance request into a Bundle call on an IQesdk handle for subsystem 2651. init
 * and deinit register and release the session with that handle. Each request method checks that
 * the handle is present and that IQesdk.getSessionId() is not -1, writes its arguments under
 * positional keys "0", "1", and passes them with the matching QAPEApis entry to PerformTask. A
 * reply whose "status" is not 0 becomes a QesdkStatusException; otherwise the int under key "0" is
 * returned. Guard failures log and return -1 without calling the handle.
 */
package com.qualcomm.qti.qesdk.Performance;

import android.os.Bundle;
import android.util.Log;

import com.qualcomm.qti.qesdk.QesdkStatusException;
import com.qualcomm.qti.qesdkIntf.IQesdk;
import com.qualcomm.qti.qesdkIntf.IQesdkEventCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkWrapperCallBack;

import java.util.ArrayList;

public final class QAPEManager {

    /**
     * Must match the ssId carried by every QAPEApis entry; OPCODE 19 is the decimal form of their
     * "0x13" opcode string.
     */
    private static final int SUBSYSTEM_ID = 2651;
    private static final int OPCODE = 19;
    /**
     * Compared with the "status" int of each reply; any other value is thrown.
     */
    private static final int QESDK_STATUS_SUCCESS = 0;
    /**
     * Set by init and reset to 0 by deinit; request methods take the session id from
     * qesdkManager.getSessionId() instead.
     */
    private int sessionId;

    /**
     * May be null; init and deinit then return -1, and request methods log and return -1.
     */
    private IQesdk qesdkManager;

    private final IQesdkWrapperCallBack wrapperCallback = new QAPEWrapperCallBack();

    /**
     * The handle is stored as given with no null check here, so a null handle only shows up as -1
     * from later calls.
     */
    public QAPEManager(IQesdk qesdkManager) {
        this.qesdkManager = qesdkManager;
        this.sessionId = 0;
    }
    
    /**
     * Registers the session with opcode 19 and subsystem 2651 and returns whatever id IQesdk.init
     * reports, also keeping it in sessionId. Request methods log that the session isn't
     * initialized whenever getSessionId() returns -1.
     */
    public int init(String coresetmask, IQesdkEventCallBack eventCallback) {
        if (this.qesdkManager == null) {
             return -1;
        }
        
        sessionId = qesdkManager.init(coresetmask, OPCODE, SUBSYSTEM_ID, eventCallback);
        return sessionId;             
    }
    
    /**
     * Releases the session for the same opcode and subsystem and returns the handle's result;
     * sessionId is cleared to 0 whatever that result is.
     */
    public int deinit() {
        if (this.qesdkManager == null) {
             return -1;
        }
        int ret_val = qesdkManager.deinit(OPCODE, SUBSYSTEM_ID);
        sessionId = 0;
        return ret_val;
    }
    

    private class QAPEWrapperCallBack implements IQesdkWrapperCallBack {
        @Override
        public void onSessionEvent(int eventID) {

        }
    }

    
    /**
     * Maps each hint to its integer code in list order, e.g. [HIGH_CPUUTIL, THREAD_PIPELINE]
     * becomes [1, 3]; an empty list gives an empty list.
     */
    private ArrayList<Integer> packthreadHintEnum(
                 ArrayList<QAPEEnums.threadHintEnum> threadHintVec) {
        ArrayList<Integer> vec = new ArrayList();
        
        for (QAPEEnums.threadHintEnum val : threadHintVec) {
            vec.add(val.getValue());
        }
        
        return vec;
    }

    /**
     * Reverses packthreadHintEnum by scanning every constant for each integer: [3, 7, 0] becomes
     * [THREAD_PIPELINE, LOW_LAT] because 7 matches no code and is dropped. Repeated integers yield
     * repeated constants.
     */
    private ArrayList<QAPEEnums.threadHintEnum> unpackthreadHintEnum(ArrayList<Integer> in) {
        ArrayList<QAPEEnums.threadHintEnum> vec = new ArrayList<QAPEEnums.threadHintEnum>();
        QAPEEnums.threadHintEnum[] enumVals = QAPEEnums.threadHintEnum.values();
        
        for (int value : in ) {
            for (QAPEEnums.threadHintEnum enumEntry : enumVals ) {
                if (enumEntry.getValue() == value) {
                    vec.add(enumEntry);
                }
            }
        }
        return vec;
    }    


    /**
     * Sends the package name as a String under key "0" with QAPE_API_SET_PKG and returns the int
     * the reply holds under key "0". It returns -1 early, after logging, when the handle is
     * missing or the session id is -1. A nonzero reply status is thrown as QesdkStatusException
     * instead of being returned.
     */
    public int set_pkg(String pkg_name) throws QesdkStatusException {
        Bundle bundle = new Bundle();
        int retval;
        
        if (qesdkManager == null) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        }
        // Read from the handle on every call rather than from the sessionId field, so the check
        // uses whatever session id the handle reports now.
        int localSessionId = qesdkManager.getSessionId();
        if (localSessionId == -1) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return -1;
        }
        
        // Key "0" is the first positional name that QAPEApis.getArgNames produces for a
        // one-argument entry.
        bundle.putString("0", pkg_name);
        Bundle retBundle = qesdkManager.PerformTask(localSessionId, QAPEApis.QAPE_API_SET_PKG, bundle);
        
        // In case of QesdkStatusException, exception is raised, rather than returning a specified value
        int qesdkStatus = retBundle.getInt("status");
        // Status is checked before the result is read, so a failed request never returns the key
        // "0" value. Bundle.getInt returns 0 for a missing key, so a reply without "status" counts
        // as success.
        if (qesdkStatus != QESDK_STATUS_SUCCESS) {
            throw new QesdkStatusException(qesdkStatus);
        } else {
            retval = retBundle.getInt("0");
        }
        return retval;
    }
    
    /**
     * Asks for a CPU boost lasting boost_time_in_ms, sent as an int under key "0"; the guards,
     * status handling and return value follow set_pkg.
     */
    public int boost_cpu(int boost_time_in_ms) throws QesdkStatusException {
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
        
        bundle.putInt("0", boost_time_in_ms);
        Bundle retBundle = qesdkManager.PerformTask(localSessionId, QAPEApis.QAPE_API_BOOST_CPU, bundle);
        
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
     * Same flow as boost_cpu, with the QAPE_API_BOOST_GPU entry in place of QAPE_API_BOOST_CPU.
     */
    public int boost_gpu(int boost_time_in_ms) throws QesdkStatusException {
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
        
        bundle.putInt("0", boost_time_in_ms);
        Bundle retBundle = qesdkManager.PerformTask(localSessionId, QAPEApis.QAPE_API_BOOST_GPU, bundle);
        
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
     * Sends diff_time_us as a long under key "0". Bundle keeps values typed, so reading this key
     * with getInt would return the default rather than the value.
     */
    public int hint_low_latency(long diff_time_us) throws QesdkStatusException {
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
        
        bundle.putLong("0", diff_time_us);
        Bundle retBundle = qesdkManager.PerformTask(localSessionId, QAPEApis.QAPE_API_HINT_LOW_LATENCY, bundle);
        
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
     * Identical to hint_low_latency apart from the QAPE_API_HINT_HIGH_CPUUTIL entry.
     */
    public int hint_high_cpuutil(long diff_time_us) throws QesdkStatusException {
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
        
        bundle.putLong("0", diff_time_us);
        Bundle retBundle = qesdkManager.PerformTask(localSessionId, QAPEApis.QAPE_API_HINT_HIGH_CPUUTIL, bundle);
        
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
     * Identical to hint_low_latency apart from the QAPE_API_HINT_LOW_CPUUTIL entry.
     */
    public int hint_low_cpuutil(long diff_time_us) throws QesdkStatusException {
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
        
        bundle.putLong("0", diff_time_us);
        Bundle retBundle = qesdkManager.PerformTask(localSessionId, QAPEApis.QAPE_API_HINT_LOW_CPUUTIL, bundle);
        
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
     * Sends the whole list of thread ids as one long[] under key "0", so the entry still counts as
     * a single argument.
     */
    public int hint_thread_pipeline(ArrayList<Long> thread_ids) throws QesdkStatusException {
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
        
        // Bundle.putLongArray needs a primitive array, so the boxed list is copied element by
        // element in list order, e.g. [101, 202] becomes {101, 202}. An empty list sends a
        // zero-length array, and a null element throws NullPointerException when it is unboxed.
        long[] threadIdArray = new long[thread_ids.size()];

        int threadIdIndex = 0;

        for (Object element : thread_ids.toArray()) {
            threadIdArray[threadIdIndex++] = (Long)element;
        }
        bundle.putLongArray("0", threadIdArray);
        Bundle retBundle = qesdkManager.PerformTask(localSessionId, QAPEApis.QAPE_API_HINT_THREAD_PIPELINE, bundle);
        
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
     * The only two-argument request: hint_cnt goes as an int under key "0" and hint_reset_time_us
     * as a long under key "1", matching the count of 2 in QAPE_API_RELEASE_THREAD_HINTS.
     */
    public int release_thread_hints(int hint_cnt, long hint_reset_time_us) throws QesdkStatusException {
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
        
        bundle.putInt("0", hint_cnt);
        bundle.putLong("1", hint_reset_time_us);
        Bundle retBundle = qesdkManager.PerformTask(localSessionId, QAPEApis.QAPE_API_RELEASE_THREAD_HINTS, bundle);
        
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
     * Sends the scenario name as a String under key "0" and returns the reply's int under key "0";
     * start_scenario and stop_scenario send the name the same way.
     */
    public int get_scenario_support(String scenario) throws QesdkStatusException {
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
        
        bundle.putString("0", scenario);
        Bundle retBundle = qesdkManager.PerformTask(localSessionId, QAPEApis.QAPE_API_GET_SCENARIO_SUPPORT, bundle);
        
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
     * Same request shape as get_scenario_support, with the QAPE_API_START_SCENARIO entry.
     */
    public int start_scenario(String scenario) throws QesdkStatusException {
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
        
        bundle.putString("0", scenario);
        Bundle retBundle = qesdkManager.PerformTask(localSessionId, QAPEApis.QAPE_API_START_SCENARIO, bundle);
        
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
     * Same request shape as start_scenario, with the QAPE_API_STOP_SCENARIO entry.
     */
    public int stop_scenario(String scenario) throws QesdkStatusException {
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
        
        bundle.putString("0", scenario);
        Bundle retBundle = qesdkManager.PerformTask(localSessionId, QAPEApis.QAPE_API_STOP_SCENARIO, bundle);
        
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
