package com.qualcomm.qti.qesdkIntf;

/**
 * sessionIds is an array, so a single event can cover several sessions at once.
 */
public interface IQesdkEventCallBack {
    /**
     * Called when the SDK reports an event for the given sessions
     */
    void onEvent(int event, int[] sessionIds);
}
