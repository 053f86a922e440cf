/*
 * Callback type through which DataPathPriorityManager delivers each flow's id, status and address.
 */
package com.qualcomm.qti.qesdk.Modem;

public interface IDataPathPriorityCBs {
    public interface IflowStatus
    {
           void onValues(long flowId, DataPathPriorityEnums.flowStatusEnum status, String ipAddress);
    }
}
