package com.qualcomm.qti.qesdk.Location;

/**
 * Holder for the plain data types passed to and from PP_RTK calls. Each nested type has public
 * mutable fields and no other behavior.
 */
public final class PP_RTKUDT {

    /** Location is a GTP location with the quality of its fix. */
    public static class Location extends GTPUDT.Location {

        /** Quality of the fix, one of the values in {@link PP_RTKEnums.LocationQuality}. */
        public PP_RTKEnums.LocationQuality locationQuality;
    }
}
