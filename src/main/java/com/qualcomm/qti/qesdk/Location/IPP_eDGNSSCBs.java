package com.qualcomm.qti.qesdk.Location;

/**
 * Groups the three eDGNSS callbacks, each with a single onValues method.
 */
public interface IPP_eDGNSSCBs {

    /**
     * Callback asynchronously called to report location capabilities.
     *
     * @param capabilities Capabilities bitmask indicating what is provided by the
     *                     platform.
     */
    public interface  ILocationCapabilitiesCallback {
        /**
         * capabilities is held in a long, so bits above 31 can be set; test them with long masks,
         * such as 1L shifted.
         */
        void onValues(long capabilities);
    }

    /**
     * Callback asynchronously called when correction streaming control related APIs
     * have executed.
     *
     * @param state State value indicating the state of correction streaming.
     * @see PP_eDGNSSEnums.CorrectionStreamingState
     */
    public interface ICorrectionStreamingControlCallback {
        /**
         * Reports only the resulting streaming state, with no timestamp.
         */
        void onValues(PP_eDGNSSEnums.CorrectionStreamingState state);
    }

    /**
     * Callback asynchronously used to report location information when requested
     * by the user/host.
     *
     * @param location Location information (see {@link PP_eDGNSSUDT.Location}).
     */
    public interface ILocationReportCallback {
        void onValues(PP_eDGNSSUDT.Location location);
    }

}
