package com.qualcomm.qti.qesdk.Location;

/**
 * Its single callback is invoked only for async replies whose status is 0.
 */
public interface IGTPCBs {
    /**
     *  Provides a location report when requested by the host application.
     *
     * @param location Location encapsulating time-stamped location information.
     * @see GTPUDT.Location
     */
    public interface ILocationReportCallback {
        void onValues(GTPUDT.Location location);
    }

}
