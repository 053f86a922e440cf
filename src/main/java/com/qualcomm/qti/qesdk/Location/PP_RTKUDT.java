package com.qualcomm.qti.qesdk.Location;

/**
 * Holder for the plain data types passed to and from PP_RTK calls. Each nested type has public
 * mutable fields and no other behavior.
 */
public final class PP_RTKUDT {

    /** Location is a UDT encapsulating time-stamped location information. */
    public static class Location {

        /** Bit mask telling which of the fields below are valid. */
        public int locationFlags;

        /** UTC time of the fix in milliseconds. */
        public long timestamp;

        /** Latitude in degrees. */
        public double latitude;

        /** Longitude in degrees. */
        public double longitude;

        /** Altitude in meters above the WGS 84 reference ellipsoid. */
        public double altitude;

        /** Speed in meters per second. */
        public float speed;

        /** Bearing in degrees. */
        public float bearing;

        /** Horizontal accuracy in meters. */
        public float accuracy;

        /** Vertical accuracy in meters. */
        public float verticalAccuracy;

        /** Speed accuracy in meters per second. */
        public float speedAccuracy;

        /** Bearing accuracy in degrees. */
        public float bearingAccuracy;

        /** Elapsed real time of the fix in nanoseconds. */
        public long elapsedRealTimeNanos;

        /** Uncertainty of elapsedRealTimeNanos in nanoseconds. */
        public long elapsedRealTimeUncNanos;

        /** Quality of the fix, one of the values in {@link PP_RTKEnums.LocationQuality}. */
        public PP_RTKEnums.LocationQuality locationQuality;
    }
}
