package com.qualcomm.qti.qesdk.Location;

/**
 * Same shape as IGTPCBs, but delivers PP_RTKUDT.Location.
 */
public interface IPP_RTKCBs {

    /**
     *  Provides a location report when requested by the host app.
     *
     * @param location Location encapsulating time-stamped location information.
     * @see PP_RTKUDT.Location
     */
    public interface ILocationReportCallback {
        void onValues(PP_RTKUDT.Location location);
    }

}
