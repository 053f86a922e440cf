/*
 * Holds the value enums for the Dcf subsystem: versions, client ids, status results, BLE scan and
 * advertising settings, trigger conditions and property ids. Each constant stores an explicit
 * integer code that getValue returns. That code, not the ordinal, is the value to exchange:
 * VERSION_1 has code 1 but ordinal 0. None of these enums offers a lookup from an integer back to
 * a constant, so such a mapping must be done by the caller.
 */
package com.qualcomm.qti.qesdk.Dcf;

public final class DcfEnums {

    public enum Version {
                VERSION_1(1),;

        private int val;

        Version(int val) {
            this.val = val;
        }

        public int getValue() {
            return this.val;
        }
    }
    /**
     * The only client id constant carries code 1, not 0.
     */
    public enum ReferenceClientId {
                REFERENCECLIENTID_DEFAULT(1),;

        private int val;

        ReferenceClientId(int val) {
            this.val = val;
        }

        public int getValue() {
            return this.val;
        }
    }
    /**
     * ClientRegistrationStatus, TriggerStatus, DuplicateDetectionStatus and BleScanStatus share
     * one layout: 0 for success and 1 for error.
     */
    public enum ClientRegistrationStatus {
                CLIENTREGISTRATIONSTATUS_SUCCESS(0),
	CLIENTREGISTRATIONSTATUS_ERROR(1),;

        private int val;

        ClientRegistrationStatus(int val) {
            this.val = val;
        }

        public int getValue() {
            return this.val;
        }
    }
    public enum TriggerStatus {
                TRIGGERSTATUS_SUCCESS(0),
	TRIGGERSTATUS_ERROR(1),;

        private int val;

        TriggerStatus(int val) {
            this.val = val;
        }

        public int getValue() {
            return this.val;
        }
    }
    public enum DuplicateDetectionStatus {
                DUPLICATEDETECTIONSTATUS_SUCCESS(0),
	DUPLICATEDETECTIONSTATUS_ERROR(1),;

        private int val;

        DuplicateDetectionStatus(int val) {
            this.val = val;
        }

        public int getValue() {
            return this.val;
        }
    }
    public enum BleScanStatus {
                BLESCANSTATUS_SUCCESS(0),
	BLESCANSTATUS_ERROR(1),;

        private int val;

        BleScanStatus(int val) {
            this.val = val;
        }

        public int getValue() {
            return this.val;
        }
    }
    /**
     * Unlike the two-valued status enums, this one has a third code, 2, for unavailability tied to
     * resetting the BLE transport.
     */
    public enum PlatformStatus {
                PLATFORMSTATUS_AVAILABLE(0),
	PLATFORMSTATUS_UNAVAILABLE(1),
	PLATFORMSTATUS_UNAVAILABLE_RESET_BLE_TRANSPORT(2),;

        private int val;

        PlatformStatus(int val) {
            this.val = val;
        }

        public int getValue() {
            return this.val;
        }
    }
    /**
     * Property codes run 0 to 11 in declaration order. A code outside that range matches no
     * constant here.
     */
    public enum PropertyId {
                PROPERTYID_TIMESTAMP(0),
	PROPERTYID_EVENTTYPE(1),
	PROPERTYID_ADDRESSTYPE(2),
	PROPERTYID_ADDRESS(3),
	PROPERTYID_TXPOWER(4),
	PROPERTYID_RSSI(5),
	PROPERTYID_PRIMARYPHY(6),
	PROPERTYID_SECONDARYPHY(7),
	PROPERTYID_ADVERTISINGSID(8),
	PROPERTYID_PERIODICADVERTISINGINTERVAL(9),
	PROPERTYID_DIRECTADDRESSTYPE(10),
	PROPERTYID_DIRECTADDRESS(11),;

        private int val;

        PropertyId(int val) {
            this.val = val;
        }

        public int getValue() {
            return this.val;
        }
    }
    /**
     * The less-or-equal and greater-or-equal conditions are inclusive. Equality is a separate
     * code, 2.
     */
    public enum Condition {
                CONDITION_LESSOREQUAL(0),
	CONDITION_GREATEROREQUAL(1),
	CONDITION_EQUALS(2),;

        private int val;

        Condition(int val) {
            this.val = val;
        }

        public int getValue() {
            return this.val;
        }
    }
    /**
     * Scan modes take codes 0 to 4. Code 0 is the opportunistic mode, not a default.
     */
    public enum ScanMode {
                SCANMODE_OPPORTUNISTIC(0),
	SCANMODE_LOWPOWER(1),
	SCANMODE_BALANCED(2),
	SCANMODE_LOWLATENCY(3),
	SCANMODE_AMBIENTDISCOVERY(4),;

        private int val;

        ScanMode(int val) {
            this.val = val;
        }

        public int getValue() {
            return this.val;
        }
    }
    /**
     * In AdvertisingInterval and TxPowerLevel, code 0 is the DEFAULT choice, and the graded levels
     * start at 1.
     */
    public enum AdvertisingInterval {
                ADVERTISINGINTERVAL_DEFAULT(0),
	ADVERTISINGINTERVAL_LOW(1),
	ADVERTISINGINTERVAL_MEDIUM(2),
	ADVERTISINGINTERVAL_HIGH(3),;

        private int val;

        AdvertisingInterval(int val) {
            this.val = val;
        }

        public int getValue() {
            return this.val;
        }
    }
    public enum TxPowerLevel {
                TXPOWERLEVEL_DEFAULT(0),
	TXPOWERLEVEL_ULTRALOW(1),
	TXPOWERLEVEL_LOW(2),
	TXPOWERLEVEL_MEDIUM(3),
	TXPOWERLEVEL_HIGH(4),;

        private int val;

        TxPowerLevel(int val) {
            this.val = val;
        }

        public int getValue() {
            return this.val;
        }
    }
    /**
     * Code 0 means no error. Codes 1 to 6 each name a distinct reason for failure.
     */
    public enum BleAdvertiseStatus {
                BLEADVERTISESTATUS_ERROR_NOERROR(0),
	BLEADVERTISESTATUS_ERROR_DATATOOLARGE(1),
	BLEADVERTISESTATUS_EROR_TOOMANYADVERTISERS(2),
	BLEADVERTISESTATUS_ERROR_INTERNALERROR(3),
	BLEADVERTISESTATUS_ERROR_INCORRECTPARAMETERS(4),
	BLEADVERTISESTATUS_ERROR_FEATUREUNSUPPORTED(5),
	BLEADVERTISESTATUS_ERROR_TURNEDOFF(6),;

        private int val;

        BleAdvertiseStatus(int val) {
            this.val = val;
        }

        public int getValue() {
            return this.val;
        }
    }
    /**
     * Says whether a trigger request sets (0) or cancels (1) a trigger.
     */
    public enum TriggerRequestType {
                TRIGGERREQUESTTYPE_SET(0),
	TRIGGERREQUESTTYPE_CANCEL(1),;

        private int val;

        TriggerRequestType(int val) {
            this.val = val;
        }

        public int getValue() {
            return this.val;
        }
    }

}
