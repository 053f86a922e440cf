package com.qualcomm.qti.qesdk.Location;

/**
 * PP_RTKEnums is an enum class that is defined as a collection of Enums
 *
 * <p> These are the supported Enums for the following Apis:
 * PP_RTKApis.PP_RTK_API_REQUESTPRECISELOCATIONUPDATES
 * PP_RTKApis.PP_RTK_API_REMOVEPRECISELOCATIONUPDATES
 * @see PP_RTKApis#PP_RTK_API_REQUESTPRECISELOCATIONUPDATES
 * @see com.qualcomm.qti.qesdk.Location.PP_RTKApis#PP_RTK_API_REMOVEPRECISELOCATIONUPDATES
 */
public final class PP_RTKEnums {
    /** This Enum represents the Quality of the location data den by the eDGNSS engine */
    public enum LocationQuality {
        /**
         * These numbers, not the constant order, are what cross QESDK, and decoding matches on
         * getValue(), so renumbering breaks existing responses. No constant has 0, so an absent
         * Bundle int maps to none.
         */
        RTK_LOCATION_QUALITY_STANDALONE(1),
        RTK_LOCATION_QUALITY_DGNSS(2),
        RTK_LOCATION_QUALITY_FLOAT(3),
        RTK_LOCATION_QUALITY_FIXED(4);

        private int val;

        LocationQuality(int val) {
            this.val = val;
        }

        public int getValue() {
            return val;
        }
    }

    /** This Enum represents the Status of the location data den by the eDGNSS engine */
    public enum LocationStatus {
        /**
         * 0 is success and every other value is a failure code; these numbers must match what the
         * service returns.
         */
        RTK_LOCATION_STATUS_SUCCESS(0),
        RTK_LOCATION_STATUS_FAILURE(1),
        RTK_LOCATION_STATUS_FAILURE_UNSUPPORTED(2),
        RTK_LOCATION_STATUS_FAILURE_INVALID_ARGS(3),
        RTK_LOCATION_STATUS_FAILURE_MISSING_CB(4),
        RTK_LOCATION_STATUS_FAILURE_NO_CORRECTION_DATA(5),
        RTK_LOCATION_STATUS_FAILURE_MISSING_PERMISSION(6);

        private int val;

        LocationStatus(int val) {
            this.val = val;
        }

        public int getValue() {
            return val;
        }
    }

}
