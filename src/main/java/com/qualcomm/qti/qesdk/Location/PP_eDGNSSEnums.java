package com.qualcomm.qti.qesdk.Location;

/**
 * PP_eDGNSSEnums is an enum class that is defined as a collection of Enums
 *
 * <p> These are the supported Enums for the following Apis:
 * PP_eDGNSSApis.PP_EDGNSS_API_REQUESTPRECISELOCATIONUPDATES
 * PP_eDGNSSApis.PP_EDGNSS_API_REMOVEPRECISELOCATIONUPDATES
 * @see PP_eDGNSSApis#PP_EDGNSS_API_REQUESTPRECISELOCATIONUPDATES
 * @see com.qualcomm.qti.qesdk.Location.PP_eDGNSSApis#PP_EDGNSS_API_REMOVEPRECISELOCATIONUPDATES
 */
public final class PP_eDGNSSEnums {
	/** This Enum represents the flags of location data published by eDGNSS */
	public enum LocationFlagsBits {
		/**
		 * Each value is a distinct power of two, so flags combine with OR and are tested with AND.
		 * For example, lat/long plus accuracy is 0x1 | 0x10 = 0x11.
		 */
		PP_LOCATION_HAS_LAT_LONG_BIT(0x1),
		PP_LOCATION_HAS_ALTITUDE_BIT(0x2),
		PP_LOCATION_HAS_SPEED_BIT(0x4),
		PP_LOCATION_HAS_BEARING_BIT(0x8),
		PP_LOCATION_HAS_ACCURACY_BIT(0x10),
		PP_LOCATION_HAS_VERTICAL_ACCURACY_BIT(0x20),
		PP_LOCATION_HAS_SPEED_ACCURACY_BIT(0x40),
		PP_LOCATION_HAS_BEARING_ACCURACY_BIT(0x80),
		PP_LOCATION_HAS_ELAPSED_REAL_TIME_BIT(0x100),
		PP_LOCATION_HAS_ELAPSED_REAL_TIME_UNC_BIT(0x200);

		private int val;

		LocationFlagsBits(int val) {
			this.val = val;
		}

		public int getValue() {
			return val;
		}
	}

	/** This Enum represents the Quality of the location data den by the eDGNSS engine */
	public enum LocationQuality {
		/**
		 * Same numbers 1 to 4 as PP_RTKEnums.LocationQuality. No constant has 0, so a zero value
		 * matches nothing.
		 */
		EDGNSS_LOCATION_QUALITY_STANDALONE(1),
		EDGNSS_LOCATION_QUALITY_DGNSS(2),
		EDGNSS_LOCATION_QUALITY_FLOAT(3),
		EDGNSS_LOCATION_QUALITY_FIXED(4);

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
		 * Same codes as PP_RTKEnums.LocationStatus: 0 is success, and 1 to 6 are failures.
		 */
		EDGNSS_LOCATION_STATUS_SUCCESS(0),
		EDGNSS_LOCATION_STATUS_FAILURE(1),
		EDGNSS_LOCATION_STATUS_FAILURE_UNSUPPORTED(2),
		EDGNSS_LOCATION_STATUS_FAILURE_INVALID_ARGS(3),
		EDGNSS_LOCATION_STATUS_FAILURE_MISSING_CB(4),
		EDGNSS_LOCATION_STATUS_FAILURE_NO_CORRECTION_DATA(5),
		EDGNSS_LOCATION_STATUS_FAILURE_MISSING_PERMISSION(6);

		private int val;

		LocationStatus(int val) {
			this.val = val;
		}

		public int getValue() {
			return val;
		}
	}

	/**
	 * The wire values are 0 and 1, so an unset int reads as EDGNSS.
	 */
	public enum CorrectionDataType {
		CORRECTION_DATA_TYPE_EDGNSS(0),
		CORRECTION_DATA_TYPE_RTK(1);

		private int val;

		CorrectionDataType(int val) {
			this.val = val;
		}

		public int getValue() {
			return val;
		}
	}

	/**
	 * START is 0, so a zero default maps to START rather than STOP.
	 */
	public enum CorrectionStreamingState {
		CORRECTION_STREAMING_STATE_START(0),
		CORRECTION_STREAMING_STATE_STOP(1);

		private int val;

		CorrectionStreamingState(int val) {
			this.val = val;
		}

		public int getValue() {
			return val;
		}
	}

	public enum LocationCapabilities {
		/**
		 * Bits can be OR-ed together, so 0x3 reports both EDGNSS and RTK capability.
		 */
		PP_LOCATION_CAPABILITIES_EDGNSS_BIT(0x1),
		PP_LOCATION_CAPABILITIES_RTK_BIT(0x2);

		private int val;

		LocationCapabilities(int val) {
			this.val = val;
		}

		public int getValue() {
			return val;
		}
	}

}
