package com.qualcomm.qti.qesdk.Dcf;

import java.util.ArrayList;

/**
 * Holder for the plain data types passed to and from Dcf calls. Each nested type has public
 * mutable fields, an empty constructor and an all-fields constructor, and no other behavior.
 */
public final class DcfUDT {

    /** ScanSettings is a UDT encapsulating scanning parameters for BLE advertisements. */
    public static class ScanSettings {

        /** Scan mode, one of the values in {@link DcfEnums.ScanMode}. */
        public DcfEnums.ScanMode mode;

        /** Maximum latency in milliseconds to report detected advertisement to the apps. */
        public long maxLatency;

        /** High RSSI threshold. */
        public int highRssiThreshold;

        /**
         * Leaves mode null and maxLatency and highRssiThreshold at 0; callers may fill the fields
         * directly afterwards.
         */
        public ScanSettings() {}

        /**
         * Create a {@link ScanSettings} instance.
         *
         * @param mode Scan mode, one of the values in {@link DcfEnums.ScanMode}.
         * @param maxLatency Maximum latency in milliseconds.
         * @param highRssiThreshold High RSSI threshold.
         */
        public ScanSettings(DcfEnums.ScanMode mode, long maxLatency, int highRssiThreshold) {
            // Values are stored as given; no null or range checks are made here.
            this.mode = mode;
            this.maxLatency = maxLatency;
            this.highRssiThreshold = highRssiThreshold;
        }
    }
    /**
     * AdvertisingParameters is a UDT encapsulating parameters used for BLE
     * advertisements.
     */
    public static class AdvertisingParameters {

        /** Advertising interval for this instance. */
        public DcfEnums.AdvertisingInterval interval;

        /** Transmission power level of BLE signals. */
        public DcfEnums.TxPowerLevel txPowerLevel;

        /**
         * Whether the advertising packet includes the current radiated power.
         * 0=false 1=true
         */
        public int includeTxPower;

        /**
         * Leaves interval and txPowerLevel null and includeTxPower at 0, which the field comment
         * reads as false.
         */
        public AdvertisingParameters() {}

        public AdvertisingParameters(DcfEnums.AdvertisingInterval interval,
                DcfEnums.TxPowerLevel txPowerLevel, int includeTxPower)
        {
            // The int flag is kept as passed; values other than 0 and 1 are not rejected here.
            this.interval = interval;
            this.txPowerLevel = txPowerLevel;
            this.includeTxPower = includeTxPower;
        }
    }

    /** AdvertiseData is a UDT encapsulating the data of a BLE advertisement. */
    public static class AdvertiseData {

        /** Bluetooth SIG Service UUID mapped to Data. */
        public ArrayList<byte[]> serviceData;

        /** Bluetooth SIG Service UUID mapped to Data UUID. */
        public ArrayList<byte[]> serviceDataUuids;

        /** Manufacturer ID. */
        public ArrayList<Long> manufacturerIds;

        /** Data associated with manufacturer ID. */
        public ArrayList<byte[]> manufacturerData;

        /** Service UUIDs associated with service in advertisement. */
        public ArrayList<byte[]> serviceUuids;

        /** The raw advertisement data. */
        public byte[] rawAdvertiseData;

        /** Whether the local name should be included in advertisement. 0=false 1=true */
        public int includeLocalName;

        /**
         * All lists and rawAdvertiseData start null, and includeLocalName starts at 0, meaning the
         * local name is not included.
         */
        public AdvertiseData() {}

        public AdvertiseData(ArrayList<byte[]> serviceData,
                ArrayList<byte[]> serviceDataUuids,
                ArrayList<Long> manufacturerIds,
                ArrayList<byte[]> manufacturerData,
                ArrayList<byte[]> serviceUuids,
                byte[] rawAdvertiseData,
                int includeLocalName)
        {
            // Lists and the byte array are stored by reference, so later changes the caller makes
            // to them show up in this object.
            this.serviceData = serviceData;
            this.serviceDataUuids = serviceDataUuids;
            this.manufacturerIds = manufacturerIds;
            this.manufacturerData = manufacturerData;
            this.serviceUuids = serviceUuids;
            this.rawAdvertiseData = rawAdvertiseData;
            this.includeLocalName = includeLocalName;
        }
    }

    /**
     * Properties is a UDT encapsulating metadata that might be available with BLE
     * advertisement.
     */
    public static class Properties {

        /** Property ID */
        public ArrayList<DcfEnums.PropertyId> propertyIds;

        /** Value of the property id. */
        public ArrayList<Long> propertyValues;

        /**
         * Both lists start null.
         */
        public Properties() {}

        public Properties(ArrayList<DcfEnums.PropertyId> propertyIds,
        ArrayList<Long> propertyValues)
        {
            // Both lists are stored by reference, and their lengths are not compared.
            this.propertyIds = propertyIds;
            this.propertyValues = propertyValues;
        }
    }
    /** DataFilters is a UDT encapsulating filters for scanning parameters. */
    public static class DataFilters {

        /** Bluetooth SIG Service UUID mapped to Data. */
        public ArrayList<byte[]> serviceDataUuids;

        /** Data associated with Bluetooth SIG service UUID. */
        public ArrayList<byte[]> serviceData;

        /**
         * Bit mask associated with service data used when performing match on
         * Service Data.
         */
        public ArrayList<byte[]> serviceDataMasks;

        /** Individual Manufacturer ID. */
        public ArrayList<Long> manufacturerIds;

        /** Individual data associated with Manufacturer ID. */
        public ArrayList<byte[]> manufacturerData;

        /**
         * Bit mask associated with Manufacturer Data used when performing match
         * on Manufacturer Data.
         */
        public ArrayList<byte[]> manufacturerDataMasks;

        /**
         * All six filter lists start null.
         */
        public DataFilters() {}

        public DataFilters(ArrayList<byte[]> serviceDataUuids,
        ArrayList<byte[]> serviceData, ArrayList<byte[]> serviceDataMasks,
                ArrayList<Long> manufacturerIds,
                ArrayList<byte[]> manufacturerData,
        ArrayList<byte[]> manufacturerDataMasks)
        {
            // Lists are stored by reference; nothing here checks that the UUID, data and mask
            // lists have matching lengths.
            this.serviceDataUuids = serviceDataUuids;
            this.serviceData = serviceData;
            this.serviceDataMasks = serviceDataMasks;
            this.manufacturerIds = manufacturerIds;
            this.manufacturerData = manufacturerData;
            this.manufacturerDataMasks = manufacturerDataMasks;
        }
    }

    /**
     * PropertyFilters is a UDT encapsulating metadata associated with a BLE
     * advertisement.
     */
    public static class PropertyFilters {

        /** Property ID */
        public ArrayList<DcfEnums.PropertyId> propertyIds;

        /** Value of the property id */
        public ArrayList<Long> propertyValues;

        /** List of conditions associated with a property id. */
        public ArrayList<DcfEnums.Condition> acceptIf;

        /**
         * All three lists start null.
         */
        public PropertyFilters() {}

        public PropertyFilters(ArrayList<DcfEnums.PropertyId> propertyIds,
        ArrayList<Long> propertyValues, ArrayList<DcfEnums.Condition> acceptIf)
        {
            // Lists are stored by reference, and the ids, values and conditions are not checked
            // against each other.
            this.propertyIds = propertyIds;
            this.propertyValues = propertyValues;
            this.acceptIf = acceptIf;
        }
    }
    /** ScanFilters is a UDT encapsulating metadata associated with a BLE advertisement. */
    public static class ScanFilters {

        /** Bluetooth SIG Service UUID mapped to Data. */
        public ArrayList<byte[]> serviceDataUuids;

        /** Data associated with Bluetooth SIG service UUID. */
        public ArrayList<byte[]> serviceData;

        /**
         * Bit mask associated with service data used when performing match on
         * Service Data.
         */
        public ArrayList<byte[]> serviceDataMasks;

        /** Individual Manufacturer ID. */
        public ArrayList<Long> manufacturerIds;

        /** Individual data associated with Manufacturer ID. */
        public ArrayList<byte[]> manufacturerData;

        /**
         * Bit mask associated with Manufacturer Data used when performing match
         * on Manufacturer Data.
         */
        public ArrayList<byte[]> manufacturerDataMasks;

        /** Device name to filter advertisements. */
        public ArrayList<String> deviceNames;

        /** Service UUIDs associated with service in advertisement. */
        public ArrayList<byte[]> serviceUuids;

        /** The UUID mask when matching advertisement with serviceUuids. */
        public ArrayList<byte[]> serviceUuidMasks;

        /**
         * All nine filter lists start null.
         */
        public ScanFilters() {}

        public ScanFilters(ArrayList<byte[]> serviceDataUuids,
                        ArrayList<byte[]> serviceData,
                        ArrayList<byte[]> serviceDataMasks,
                        ArrayList<Long> manufacturerIds,
                        ArrayList<byte[]> manufacturerData,
                        ArrayList<byte[]> manufacturerDataMasks,
                        ArrayList<String> deviceNames,
                        ArrayList<byte[]> serviceUuids,
                        ArrayList<byte[]> serviceUuidMasks)
        {
            // Each list is kept as passed, null included, and by reference rather than copied.
            this.serviceDataUuids = serviceDataUuids;
            this.serviceData = serviceData;
            this.serviceDataMasks = serviceDataMasks;
            this.manufacturerIds = manufacturerIds;
            this.manufacturerData = manufacturerData;
            this.manufacturerDataMasks = manufacturerDataMasks;
            this.deviceNames = deviceNames;
            this.serviceUuids = serviceUuids;
            this.serviceUuidMasks = serviceUuidMasks;
        }
    }

    /** BleScanData is a UDT encapsulating data from a BLE advertisement. */
    public static class BleScanData {

        /** The raw data. */
        public byte[] rawData;

        /** Bluetooth SIG Service UUID mapped to Data. */
        public ArrayList<byte[]> serviceDataUuids;

        /** Data associated with Bluetooth SIG service UUID. */
        public ArrayList<byte[]> serviceData;

        /** Individual Manufacturer ID. */
        public ArrayList<Long> manufacturerIds;

        /** Individual data associated with Manufacturer ID. */
        public ArrayList<byte[]> manufacturerData;

        /** Name assigned to the device. */
        public String deviceName;

        /** Service UUIDs associated with service in advertisement. */
        public ArrayList<byte[]> serviceUuids;

        /**
         * deviceName, rawData and every list start null.
         */
        public BleScanData() {}

        public BleScanData(byte[] rawData,
                           ArrayList<byte[]> serviceDataUuids,
                           ArrayList<byte[]> serviceData,
                           ArrayList<Long> manufacturerIds,
                           ArrayList<byte[]> manufacturerData,
                           String deviceName,
                           ArrayList<byte[]> serviceUuids)
        {
            // rawData and the lists are stored by reference; deviceName is a single String, not a
            // list as in ScanFilters.
            this.rawData = rawData;
            this.serviceDataUuids = serviceDataUuids;
            this.serviceData = serviceData;
            this.manufacturerIds = manufacturerIds;
            this.manufacturerData = manufacturerData;
            this.deviceName = deviceName;
            this.serviceUuids = serviceUuids;
        }
    }

}
