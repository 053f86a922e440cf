/*
 * Defines the thread-hint kinds, each constant holding a fixed integer code that getValue returns.
 */
package com.qualcomm.qti.qesdk.Performance;

public final class QAPEEnums 
{
    public enum threadHintEnum {
        LOW_LAT(0), HIGH_CPUUTIL(1), LOW_CPUUTIL(2), THREAD_PIPELINE(3);
        private int val;
        
        threadHintEnum(int _val) {
            val = _val;
        }
        
        public int getValue() {
            return val;
        }
    }    
}
