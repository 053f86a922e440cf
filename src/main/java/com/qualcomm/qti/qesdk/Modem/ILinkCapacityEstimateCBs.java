/*
 * Declares two callbacks: one for estimation reports carrying bandwidth, two enum values, arfcn
 * and a network id, and one for a boolean result with a network id string.
 */
package com.qualcomm.qti.qesdk.Modem;

public interface ILinkCapacityEstimateCBs {
    public interface IestimationReport
    {
           void onValues(long bandwidthBps, LinkCapacityEstimateEnums.confidenceLevel succeptibleToCongestion, LinkCapacityEstimateEnums.linkDirection latency, long arfcn, String NetworkId);
    }

    public interface IasyncResult
    {
           void onValues(boolean successBoolean, String NetworkIdString);
    }
}
