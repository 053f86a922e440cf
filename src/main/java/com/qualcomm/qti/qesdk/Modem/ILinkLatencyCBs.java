/*
 * Declares three link-latency callbacks: full filter information with status, network id, two
 * level values, arfcn and an outOfDistribution value; a shorter filter status report; and a pair
 * of effective levels.
 */
package com.qualcomm.qti.qesdk.Modem;

public interface ILinkLatencyCBs {
    public interface IfilterInfo
    {
           void onValues(long filterId, LinkLatencyEnums.filterStatusEnum status, String NetworkId, LinkLatencyEnums.level latencyVsLoad, LinkLatencyEnums.level outageRisk, long arfcn, LinkLatencyEnums.oodEnum outOfDistribution);
    }

    public interface IfilterStatus
    {
           void onValues(long filterId, LinkLatencyEnums.filterStatusEnum status, String NetworkId);
    }

    public interface IeffectiveLevels
    {
           void onValues(LinkLatencyEnums.level latencyVsLoad, LinkLatencyEnums.level outageRisk);
    }
}
