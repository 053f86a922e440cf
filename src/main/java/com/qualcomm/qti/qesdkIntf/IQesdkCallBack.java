package com.qualcomm.qti.qesdkIntf;

import android.os.Bundle;

/**
 * Receives the results of an asynchronous task by implementing onValues()
 */
public interface IQesdkCallBack {
    /**
     * funcId tells which function the bundle answers, so one callback can serve several requests.
     */
    public void onValues(IQesdkFunctionType funcId, Bundle bundle);
}
