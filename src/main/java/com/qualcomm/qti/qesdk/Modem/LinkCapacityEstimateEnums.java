/*
 * Holds the integer-valued enums of the LinkCapacityEstimate subsystem for reporting actions,
 * confidence levels, link directions and access network types, each exposing an explicit value
 * through getValue.
 */
package com.qualcomm.qti.qesdk.Modem;

public final class LinkCapacityEstimateEnums {


        /**
         * Values start at 1, so getValue differs from ordinal(): STOP has ordinal 0 but value 1.
         */
        public enum reportingAction
        {
            STOP(1),
            START(2),
            RESET(3);

            private int val;
            reportingAction(int val)
            {
                this.val = val;
            }

            public int getValue ()
            {
                return val;
            }

        }

        /**
         * LEVEL_n carries value n for n from 0 to 7, so here the value and the ordinal agree.
         */
        public enum confidenceLevel
        {
            LEVEL_0(0),
            LEVEL_1(1),
            LEVEL_2(2),
            LEVEL_3(3),
            LEVEL_4(4),
            LEVEL_5(5),
            LEVEL_6(6),
            LEVEL_7(7);

            private int val;
            confidenceLevel(int val)
            {
                this.val = val;
            }

            public int getValue ()
            {
                return val;
            }

        }

        public enum linkDirection
        {
            UP_LINK(0),
            DOWN_LINK(1);

            private int val;
            linkDirection(int val)
            {
                this.val = val;
            }

            public int getValue ()
            {
                return val;
            }

        }

        /**
         * NONE is value 0, and the network types follow as 1 to 3.
         */
        public enum accessNetworkType
        {
            NONE(0),
            WCDMA(1),
            LTE(2),
            NR5G(3);

            private int val;
            accessNetworkType(int val)
            {
                this.val = val;
            }

            public int getValue ()
            {
                return val;
            }

        }

    }
