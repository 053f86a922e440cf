/*
 * Groups the integer-valued enums used by the DataPathPriority calls: flow status, protocol,
 * direction and app type. Each constant carries an explicit value read through getValue, and
 * DataPathPriorityManager sends and compares that value rather than ordinal().
 */
package com.qualcomm.qti.qesdk.Modem;

public final class DataPathPriorityEnums {


        /**
         * Values run 0 to 7 without gaps; reply codes are matched against getValue, so a code
         * outside that range maps to no constant.
         */
        public enum flowStatusEnum
        {
            FLOW_PENDING(0),
            FLOW_ACTIVE(1),
            FLOW_INACTIVITY_TIMEOUT(2),
            FLOW_DELETED(3),
            ERROR_DUPLICATE_FLOW(4),
            ERROR_FLOW_LIMIT_REACHED(5),
            ERROR_INVALID_FLOW_ARGS(6),
            ERROR_FLOW_INTERNAL(7);

            private int val;
            flowStatusEnum(int val)
            {
                this.val = val;
            }

            public int getValue ()
            {
                return val;
            }

        }

        /**
         * addFlow sends the chosen protocol's value under key "5".
         */
        public enum protocolEnum
        {
            TCP_FLOW(0),
            UDP_FLOW(1),
            TCPUDP_FLOW(2);

            private int val;
            protocolEnum(int val)
            {
                this.val = val;
            }

            public int getValue ()
            {
                return val;
            }

        }

        /**
         * addFlow sends this value under key "0"; DOWNLINK goes out as 1.
         */
        public enum directionEnum
        {
            UPLINK(0),
            DOWNLINK(1),
            BOTH(2);

            private int val;
            directionEnum(int val)
            {
                this.val = val;
            }

            public int getValue ()
            {
                return val;
            }

        }

        /**
         * addFlow sends this value under key "6".
         */
        public enum appTypeEnum
        {
            APP_UNSPECIFIED(0),
            APP_PRIORITY(1),
            APP_VOICE(2),
            APP_GAMING(3),
            APP_VIDEO(4);

            private int val;
            appTypeEnum(int val)
            {
                this.val = val;
            }

            public int getValue ()
            {
                return val;
            }

        }

    }
