package com.qualcomm.qti.qesdkIntf;

/**
 * Unlike IQesdkEventCallBack, this callback gets no session ids, because the event concerns this
 * wrapper alone.
 */
public interface IQesdkWrapperCallBack {
    /**
     * When a event occurs related this wrapper this will be called
     */
    void onSessionEvent(int event);
}
