/*
 * Groups five integer-coded enums; each constant stores a fixed int that getValue returns, and
 * nothing here maps an int back to a constant.
 */
package com.qualcomm.qti.qesdk.Modem;

public final class LinkLatencyEnums {
    public enum level {
        /**
         * level codes equal their number, from L1 = 1 to L6 = 6.
         */
        L1(0x1),
        L2(0x2),
        L3(0x3),
        L4(0x4),
        L5(0x5),
        L6(0x6);

        private int val;
        level(int val){
            this.val = val;
        }
        public int getValue() {
            return this.val;
        }
    }

    public enum protocolEnum {
        TCP(0x0),
        UDP(0x1),
        TCPUDP(0x2);

        private int val;
        protocolEnum(int val){
            this.val = val;
        }
        public int getValue() {
            return this.val;
        }
    }

    public enum filterStatusEnum {
        FILTER_PENDING(0x0),
        FILTER_ACTIVE(0x1),
        FILTER_INACTIVITY_TIMEOUT(0x2),
        FILTER_DELETED(0x3),
        /**
         * Error codes continue the numbering after the four states, 0x04 to 0x07, so one int range
         * covers both.
         */
        ERROR_DUPLICATE_FILTER(0x04),
        ERROR_FILTER_LIMIT_REACHED(0x05),
        ERROR_INVALID_ARGS(0x06),
        ERROR_INTERNAL(0x07);

        private int val;
        filterStatusEnum(int val){
            this.val = val;
        }
        public int getValue() {
            return this.val;
        }
    }

    public enum slotId {
        /**
         * The unspecified slot is -1 while real slots count from 0.
         */
        SLOT_UNSPECIFIED(-1),
        SLOT_FIRST(0),
        SLOT_SECOND(1);

        private int val;
        slotId(int val){
            this.val = val;
        }
        public int getValue() {
            return this.val;
        }
    }

    public enum oodEnum {
        /**
         * Codes start at 1, so 0 matches no oodEnum constant.
         */
        UNSPECIFIED(0x1),
        ENABLED(0x2),
        DISABLED(0x3);

        private int val;
        oodEnum(int val){
            this.val = val;
        }
        public int getValue() {
            return this.val;
        }
    }

};
