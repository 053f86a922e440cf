package com.qualcomm.qti.qesdk.Location;

/**
 * Holder for the plain data types passed to and from PP_eDGNSS calls. Each nested type has public
 * mutable fields and no other behavior.
 */
public final class PP_eDGNSSUDT {

    /** Location is a GTP location with the quality of its fix. */
    public static class Location extends GTPUDT.Location {

        /** Quality of the fix, one of the values in {@link PP_eDGNSSEnums.LocationQuality}. */
        public PP_eDGNSSEnums.LocationQuality locationQuality;
    }
}
