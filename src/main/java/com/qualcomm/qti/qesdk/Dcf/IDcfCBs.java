package com.qualcomm.qti.qesdk.Dcf;

import java.util.ArrayList;

/**
 * Groups the Dcf callback interfaces. Each has exactly one onValues method, so each can be
 * implemented with a lambda.
 */
public interface IDcfCBs {
    /**
     * Callback asynchronously called when client registration occurs.
     *
     * @param timestamp Timestamp corresponding to time when request is accepted.
     * @param status Registration status of the client.
     * @param clientInterface Value identifying the client interface.
     */
    public interface IClientRegistrationCallback {
        /**
         * clientInterface is a long; keep the full width wherever it is stored.
         */
        void onValues(long timestamp, DcfEnums.ClientRegistrationStatus status,
        long clientInterface);
    }

    /**
     * Callback asynchronously called when scan results are ready.
     *
     * @param timestamp Timestamp associated with the results.
     * @param reasons integers indicating the reasons
     * @param data BleScanData UDT representing data detected by scan operation.
     * @param properties Property ID/Value sets maintained with BLE advertisement.
     */
    public interface IDataReadyCallback {
        /**
         * reasons holds raw integers, not enum values, and data and properties arrive as separate
         * objects.
         */
        void onValues(long timestamp, ArrayList<Integer> reasons,
        DcfUDT.BleScanData data, DcfUDT.Properties properties);
    }

    /**
     * TriggerStatusCallback is asynchronously called when trigger related APIs
     * have executed.
     *
     * @param timestamp Timestamp corresponding to time when trigger request accepted.
     * @param triggerId Integer identifier for the trigger.
     * @param type RequestType value corresponding to request for trigger.
     * @param status TriggerStatus providing result of the request.
     */
    public interface ITriggerStatusCallback {
        /**
         * triggerId is an int, while the client interface in the registration callback is a long.
         */
        void onValues(long timestamp, int triggerId,
        DcfEnums.TriggerRequestType type, DcfEnums.TriggerStatus status);
    }

    /**
     * DuplicateDetectionStatusCallback asynchronously called when duplicate
     * detection related APIs have executed and status of request provided.
     *
     * @param timestamp Timestamp corresponding to time when request is accepted.
     * @param ruleId Integer identifier for rule provided with request.
     * @param duplicationDetectionId Integer identifier for the duplicate detection.
     * @param status DuplicateDetectionStatus providing result of API call.
     */
    public interface IDuplicateDetectionStatusCallback {
        /**
         * ruleId and duplicationDetectionId are two separate identifiers and should not be
         * interchanged.
         */
        void onValues(long timestamp, int ruleId,
        int duplicationDetectionId, DcfEnums.DuplicateDetectionStatus status);
    }

    /**
     * Callback asynchronously called when BLE scanner state changes.
     *
     * @param timestamp Timestamp corresponding to time when request is accepted.
     * @param source integer indicating the source
     * @param status BleScanStatus enumeration representing the current state of the BLE
     *                    scanner.
     */
    public interface IBleScanStatusCallback {
        /**
         * source is passed as a long, although the parameter comment calls it an integer.
         */
        void onValues(long timestamp, long source,
        DcfEnums.BleScanStatus status);
    }

    /**
     * Callback asynchronously called when BLE advertising state changes.
     *
     * @param timestamp Timestamp corresponding to time when request is accepted.
     * @param source integer indicating the source
     * @param status BleAdvertiseStatus enumeration representing the current state
     *                    of the BLE advertising manager.
     */
    public interface IBleAdvertiseStatusCallback {
        /**
         * Same shape as IBleScanStatusCallback, but it reports advertising state rather than
         * scanner state.
         */
        void onValues(long timestamp,
         long source, DcfEnums.BleAdvertiseStatus status);
    }

    /**
     * Callback asynchronously called when platform state changes.
     *
     * @param timestamp Timestamp corresponding to time when request is accepted.
     * @param status PlatformStatus representing the current state of the platform.
     */
    public interface IPlatformStatusCallback {
        /**
         * Only the timestamp and the new state are delivered; no source value is passed.
         */
        void onValues(long timestamp,  DcfEnums.PlatformStatus status);
    }

}
