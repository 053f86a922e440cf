package com.qualcomm.qti.qesdk.Location;

/**
 * Holder for the GTP enums.
 */
public final class GTPEnums {

    /**
     *       GTP_LOCATION_STATUS_SUCCESS - Indicates successful request corresponding
     *                                     to the API call.
     *       GTP_LOCATION_STATUS_FAILURE - Indicates unsuccessful request corresponding
     *                                     to the API call.
     *       GTP_LOCATION_STATUS_FAILURE_UNSUPPORTED - Indicates that the API call made
     *                                                 is not supported.
     *       GTP_LOCATION_STATUS_FAILURE_INVALID_ARGS - Indicates that the arguments
     *                                                  supplied by the API call are not valid
     *       GTP_LOCATION_STATUS_FAILURE_MISSING_CB - Indicates that a required
     *                                                callback has not been established (or has been
     *                                                removed).
     *       GTP_LOCATION_STATUS_FAILURE_MISSING_PERMISSION - Indicates that a permission
     *                                                required for this API has not been met.
     *
     */
    public enum LocationStatus {

        /**
         * These numbers are what responses carry. GTPManager maps a reply back by matching
         * getValue, so renumbering changes which constant a reply resolves to.
         */
        GTP_LOCATION_STATUS_SUCCESS(0),

        GTP_LOCATION_STATUS_FAILURE(1),

        GTP_LOCATION_STATUS_FAILURE_UNSUPPORTED(2),

        GTP_LOCATION_STATUS_FAILURE_INVALID_ARGS(3),

        GTP_LOCATION_STATUS_FAILURE_MISSING_CB(4),

        GTP_LOCATION_STATUS_FAILURE_MISSING_PERMISSION(5);

        private int val;

            LocationStatus(
                    int v)
            {
                this.val = v;
            }

        /**
         * Returns the numeric code that GTPManager compares against the int read from key "0" of a
         * reply.
         */
        public int getValue() {
            return this.val;
        }
    }

}
