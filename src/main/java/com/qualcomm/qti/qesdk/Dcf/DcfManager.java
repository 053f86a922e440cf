/*
 * Converts typed DCF requests into Android Bundles keyed "0", "1", ... and sends them through an
 * IQesdk handle, then turns the replies back into ints, DcfEnums constants, DcfUDT objects and
 * callback calls. Each public request method first checks the handle and its session id. It then
 * packs its arguments in parameter order, calls PerformTask or PerformTaskAsync with a DcfApis
 * code, throws QesdkStatusException on a nonzero "status", and returns the int under "0". The pack
 * and unpack helpers mirror each other: a structure becomes a nested Bundle with each field under
 * a fixed numeric key, an enum travels as its getValue() int, and a byte-array list becomes a
 * Bundle keyed by index. init and deinit forward to the handle with one shared OPCODE and
 * SUBSYSTEM_ID pair.
 */
package com.qualcomm.qti.qesdk.Dcf;

import android.os.Bundle;
import android.util.Log;

import com.qualcomm.qti.qesdk.QesdkStatusException;
import com.qualcomm.qti.qesdkIntf.IQesdk;
import com.qualcomm.qti.qesdkIntf.IQesdkCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkEventCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;
import com.qualcomm.qti.qesdkIntf.IQesdkWrapperCallBack;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds only the handle, the stored session id and a wrapper callback, so each request builds its
 * own argument Bundle and leaves no state behind between calls.
 */
public final class DcfManager {
    /**
     * OPCODE and SUBSYSTEM_ID go as a pair to both qesdkManager.init and qesdkManager.deinit, so
     * changing either one changes what both calls receive.
     */
    private static final int OPCODE = 15;
    private static final int SUBSYSTEM_ID = 2621;

    /**
     * Built once per manager from the inner DcfWrapperCallBack, whose onSessionEvent body is
     * empty.
     */
    private final IQesdkWrapperCallBack wrapperCallback = new DcfWrapperCallBack();
    /**
     * Every request travels through this handle. Each public method checks it for null first and
     * returns -1, or null in getVersion, instead of throwing when it is missing.
     */
    private IQesdk qesdkManager=null;
    /**
     * Set from the value init returns and reset to 0 by the constructor and deinit. The request
     * methods declare a local of the same name, filled from qesdkManager.getSessionId(), which
     * hides this field inside them.
     */
    private int sessionId;

    /**
     * A null handle is accepted here; the null case is handled later, when each method returns -1.
     */
    public DcfManager(IQesdk qesdkMgr) {
        this.qesdkManager = qesdkMgr;
        sessionId = 0;
    }

    // Blobs are stored under their index ("0", "1", ...) as keys.
    private ArrayList<byte[]> unpackBnryBlb(Bundle bnryBlb) {
        // Reads keys "0" through size()-1, so the Bundle is expected to hold only such index keys,
        // as packBnryBlb writes them. For a Bundle of size 3 the keys read are "0", "1" and "2". A
        // missing key gives a null element rather than an exception, and a null Bundle throws
        // NullPointerException at size().
        ArrayList<byte[]> bnryAry = new ArrayList<byte[]>(bnryBlb.size());
        for (int idx = 0; idx < bnryBlb.size(); idx++) {
            bnryAry.add(idx, bnryBlb.getByteArray(String.valueOf(idx)));
        }
        return bnryAry;
    }

    /**
     * Maps wire ints back to constants by scanning values() once per int. Output order follows
     * input order, and a repeated int adds its constant again. An int that matches no constant
     * adds nothing, so the result can be shorter than the input: for input [a, b] where only a
     * equals some constant E's value, the result is [E].
     */
    private ArrayList<DcfEnums.AdvertisingInterval> unpackAdvertisingInterval(ArrayList<Integer> bnryAry) {
        ArrayList<DcfEnums.AdvertisingInterval> ary = new ArrayList<DcfEnums.AdvertisingInterval>();
        for (int n: bnryAry) {
            for (DcfEnums.AdvertisingInterval e: DcfEnums.AdvertisingInterval.values()) {
                if (e.getValue() == n) {
                    ary.add(e);
                }
            }
        }
        return ary;
    }

    /**
     * Same int-to-constant scan as unpackAdvertisingInterval, over TxPowerLevel; unmatched ints
     * are dropped.
     */
    private ArrayList<DcfEnums.TxPowerLevel> unpackTxPowerLevel(ArrayList<Integer> bnryAry) {
        ArrayList<DcfEnums.TxPowerLevel> ary = new ArrayList<DcfEnums.TxPowerLevel>();
        for (int n: bnryAry) {
            for (DcfEnums.TxPowerLevel e: DcfEnums.TxPowerLevel.values()) {
                if (e.getValue() == n) {
                    ary.add(e);
                }
            }
        }
        return ary;
    }

    /**
     * Same scan over ClientRegistrationStatus, keeping input order and dropping ints with no
     * matching constant.
     */
    private ArrayList<DcfEnums.ClientRegistrationStatus> unpackClientRegistrationStatus(ArrayList<Integer> bnryAry) {
        ArrayList<DcfEnums.ClientRegistrationStatus> ary = new ArrayList<DcfEnums.ClientRegistrationStatus>();
        for (int n: bnryAry) {
            for (DcfEnums.ClientRegistrationStatus e: DcfEnums.ClientRegistrationStatus.values()) {
                if (e.getValue() == n) {
                    ary.add(e);
                }
            }
        }
        return ary;
    }

    /**
     * Same scan over ReferenceClientId, one values() pass per input int.
     */
    private ArrayList<DcfEnums.ReferenceClientId> unpackReferenceClientId(ArrayList<Integer> bnryAry) {
        ArrayList<DcfEnums.ReferenceClientId> ary = new ArrayList<DcfEnums.ReferenceClientId>();
        for (int n: bnryAry) {
            for (DcfEnums.ReferenceClientId e: DcfEnums.ReferenceClientId.values()) {
                if (e.getValue() == n) {
                    ary.add(e);
                }
            }
        }
        return ary;
    }

    /**
     * Same scan over BleScanStatus; an empty input list gives an empty result.
     */
    private ArrayList<DcfEnums.BleScanStatus> unpackBleScanStatus(ArrayList<Integer> bnryAry) {
        ArrayList<DcfEnums.BleScanStatus> ary = new ArrayList<DcfEnums.BleScanStatus>();
        for (int n: bnryAry) {
            for (DcfEnums.BleScanStatus e: DcfEnums.BleScanStatus.values()) {
                if (e.getValue() == n) {
                    ary.add(e);
                }
            }
        }
        return ary;
    }

    /**
     * Same scan over DuplicateDetectionStatus.
     */
    private ArrayList<DcfEnums.DuplicateDetectionStatus> unpackDuplicateDetectionStatus(ArrayList<Integer> bnryAry) {
        ArrayList<DcfEnums.DuplicateDetectionStatus> ary = new ArrayList<DcfEnums.DuplicateDetectionStatus>();
        for (int n: bnryAry) {
            for (DcfEnums.DuplicateDetectionStatus e: DcfEnums.DuplicateDetectionStatus.values()) {
                if (e.getValue() == n) {
                    ary.add(e);
                }
            }
        }
        return ary;
    }

    /**
     * Same scan over PlatformStatus.
     */
    private ArrayList<DcfEnums.PlatformStatus> unpackPlatformStatus(ArrayList<Integer> bnryAry) {
        ArrayList<DcfEnums.PlatformStatus> ary = new ArrayList<DcfEnums.PlatformStatus>();
        for (int n: bnryAry) {
            for (DcfEnums.PlatformStatus e: DcfEnums.PlatformStatus.values()) {
                if (e.getValue() == n) {
                    ary.add(e);
                }
            }
        }
        return ary;
    }

    /**
     * Same scan over Version, the enum getVersion also resolves inline.
     */
    private ArrayList<DcfEnums.Version> unpackVersion(ArrayList<Integer> bnryAry) {
        ArrayList<DcfEnums.Version> ary = new ArrayList<DcfEnums.Version>();
        for (int n: bnryAry) {
            for (DcfEnums.Version e: DcfEnums.Version.values()) {
                if (e.getValue() == n) {
                    ary.add(e);
                }
            }
        }
        return ary;
    }

    /**
     * Same scan over BleAdvertiseStatus.
     */
    private ArrayList<DcfEnums.BleAdvertiseStatus> unpackBleAdvertiseStatus(ArrayList<Integer> bnryAry) {
        ArrayList<DcfEnums.BleAdvertiseStatus> ary = new ArrayList<DcfEnums.BleAdvertiseStatus>();
        for (int n: bnryAry) {
            for (DcfEnums.BleAdvertiseStatus e: DcfEnums.BleAdvertiseStatus.values()) {
                if (e.getValue() == n) {
                    ary.add(e);
                }
            }
        }
        return ary;
    }

    /**
     * Same scan over TriggerRequestType.
     */
    private ArrayList<DcfEnums.TriggerRequestType> unpackTriggerRequestType(ArrayList<Integer> bnryAry) {
        ArrayList<DcfEnums.TriggerRequestType> ary = new ArrayList<DcfEnums.TriggerRequestType>();
        for (int n: bnryAry) {
            for (DcfEnums.TriggerRequestType e: DcfEnums.TriggerRequestType.values()) {
                if (e.getValue() == n) {
                    ary.add(e);
                }
            }
        }
        return ary;
    }

    /**
     * Same scan over TriggerStatus.
     */
    private ArrayList<DcfEnums.TriggerStatus> unpackTriggerStatus(ArrayList<Integer> bnryAry) {
        ArrayList<DcfEnums.TriggerStatus> ary = new ArrayList<DcfEnums.TriggerStatus>();
        for (int n: bnryAry) {
            for (DcfEnums.TriggerStatus e: DcfEnums.TriggerStatus.values()) {
                if (e.getValue() == n) {
                    ary.add(e);
                }
            }
        }
        return ary;
    }

    /**
     * Same scan over ScanMode.
     */
    private ArrayList<DcfEnums.ScanMode> unpackScanMode(ArrayList<Integer> bnryAry) {
        ArrayList<DcfEnums.ScanMode> ary = new ArrayList<DcfEnums.ScanMode>();
        for (int n: bnryAry) {
            for (DcfEnums.ScanMode e: DcfEnums.ScanMode.values()) {
                if (e.getValue() == n) {
                    ary.add(e);
                }
            }
        }
        return ary;
    }

    /**
     * Called by unpackPropertyFilters and unpackProperties for the id lists they read from key
     * "0". A null list throws NullPointerException at the for-each.
     */
    private ArrayList<DcfEnums.PropertyId> unpackPropertyId(ArrayList<Integer> bnryAry) {
        ArrayList<DcfEnums.PropertyId> ary = new ArrayList<DcfEnums.PropertyId>();
        for (int n: bnryAry) {
            for (DcfEnums.PropertyId e: DcfEnums.PropertyId.values()) {
                if (e.getValue() == n) {
                    ary.add(e);
                }
            }
        }
        return ary;
    }

    /**
     * Called by unpackPropertyFilters for the acceptIf list under key "2".
     */
    private ArrayList<DcfEnums.Condition> unpackCondition(ArrayList<Integer> bnryAry) {
        ArrayList<DcfEnums.Condition> ary = new ArrayList<DcfEnums.Condition>();
        for (int n: bnryAry) {
            for (DcfEnums.Condition e: DcfEnums.Condition.values()) {
                if (e.getValue() == n) {
                    ary.add(e);
                }
            }
        }
        return ary;
    }

    /**
     * Reverses packAdvertisingParameters: key "0" holds the interval value, "1" the power level
     * value and "2" the includeTxPower int. Each lookup loop stops at the first matching constant.
     * If nothing matches, the field keeps whatever the new AdvertisingParameters object held.
     * Bundle.getInt returns 0 for an absent key, so a missing entry is looked up as 0.
     */
    private DcfUDT.AdvertisingParameters unpackAdvertisingParameters(Bundle _AdvertisingParameters) {
        DcfUDT.AdvertisingParameters udt = new DcfUDT.AdvertisingParameters();
        int _interval = _AdvertisingParameters.getInt("0");
        for (DcfEnums.AdvertisingInterval e: DcfEnums.AdvertisingInterval.values()) {
            if (e.getValue() == _interval) {
                udt.interval = e;
                break;
            }
        }
        int _txPowerLevel = _AdvertisingParameters.getInt("1");
        for (DcfEnums.TxPowerLevel e: DcfEnums.TxPowerLevel.values()) {
            if (e.getValue() == _txPowerLevel) {
                udt.txPowerLevel = e;
                break;
            }
        }
        // Copied as a raw int, with no enum lookup.
        udt.includeTxPower = _AdvertisingParameters.getInt("2");
        return udt;
    }

    /**
     * Reverses packAdvertiseData key by key. Keys "0", "1", "3" and "4" go through unpackBnryBlb,
     * so each must hold a non-null Bundle.
     */
    private DcfUDT.AdvertiseData unpackAdvertiseData(Bundle _AdvertiseData) {
        DcfUDT.AdvertiseData udt = new DcfUDT.AdvertiseData();
        udt.serviceData = unpackBnryBlb(_AdvertiseData.getBundle("0"));
        udt.serviceDataUuids = unpackBnryBlb(_AdvertiseData.getBundle("1"));
        // getLongArray returns null for an absent key, and the .length below would then throw
        // NullPointerException, so key "2" has to be present.
        long[] _manufacturerIds_primitive = _AdvertiseData.getLongArray("2");
        // Each long is autoboxed into a Long[] so that Arrays.asList yields a List<Long>. Passing
        // the primitive array would instead give a one-element List<long[]>.
        Long[] _manufacturerIds = new Long[_manufacturerIds_primitive.length];
        for (int idx = 0; idx < _manufacturerIds_primitive.length; idx++) {
            _manufacturerIds[idx] = _manufacturerIds_primitive[idx];
        }
        // Copied into a new ArrayList, which can grow, unlike the fixed-size view that
        // Arrays.asList returns.
        udt.manufacturerIds = new ArrayList<Long>(Arrays.asList(_manufacturerIds));
        udt.manufacturerData = unpackBnryBlb(_AdvertiseData.getBundle("3"));
        udt.serviceUuids = unpackBnryBlb(_AdvertiseData.getBundle("4"));
        // Stored as returned; an absent key gives null here rather than an exception.
        udt.rawAdvertiseData = _AdvertiseData.getByteArray("5");
        udt.includeLocalName = _AdvertiseData.getInt("6");
        return udt;
    }

    /**
     * Key "0" holds the ScanMode value, "1" the latency as a long and "2" the RSSI threshold as an
     * int, matching packScanSettings. An unmatched mode leaves udt.mode as the new object had it.
     */
    private DcfUDT.ScanSettings unpackScanSettings(Bundle _ScanSettings) {
        DcfUDT.ScanSettings udt = new DcfUDT.ScanSettings();
        int _mode = _ScanSettings.getInt("0");
        for (DcfEnums.ScanMode e: DcfEnums.ScanMode.values()) {
            if (e.getValue() == _mode) {
                udt.mode = e;
                break;
            }
        }
        udt.maxLatency = _ScanSettings.getLong("1");
        udt.highRssiThreshold = _ScanSettings.getInt("2");
        return udt;
    }

    /**
     * Reads the nine fields under keys "0" to "8" in the order packScanFilters writes them. Key
     * "3" is the id array and key "6" a string list taken as is; every other key is a byte-array
     * Bundle.
     */
    private DcfUDT.ScanFilters unpackScanFilters(Bundle _ScanFilters) {
        DcfUDT.ScanFilters udt = new DcfUDT.ScanFilters();
        udt.serviceDataUuids = unpackBnryBlb(_ScanFilters.getBundle("0"));
        udt.serviceData = unpackBnryBlb(_ScanFilters.getBundle("1"));
        udt.serviceDataMasks = unpackBnryBlb(_ScanFilters.getBundle("2"));
        // Same null rule and boxing step as in unpackAdvertiseData: key "3" must be present.
        long[] _manufacturerIds_primitive = _ScanFilters.getLongArray("3");
        Long[] _manufacturerIds = new Long[_manufacturerIds_primitive.length];
        for (int idx = 0; idx < _manufacturerIds_primitive.length; idx++) {
            _manufacturerIds[idx] = _manufacturerIds_primitive[idx];
        }
        udt.manufacturerIds = new ArrayList<Long>(Arrays.asList(_manufacturerIds));
        udt.manufacturerData = unpackBnryBlb(_ScanFilters.getBundle("4"));
        udt.manufacturerDataMasks = unpackBnryBlb(_ScanFilters.getBundle("5"));
        udt.deviceNames = _ScanFilters.getStringArrayList("6");
        udt.serviceUuids = unpackBnryBlb(_ScanFilters.getBundle("7"));
        udt.serviceUuidMasks = unpackBnryBlb(_ScanFilters.getBundle("8"));
        return udt;
    }

    /**
     * Uses the same key layout as the first six keys of unpackScanFilters, without device names or
     * service UUIDs.
     */
    private DcfUDT.DataFilters unpackDataFilters(Bundle _DataFilters) {
        DcfUDT.DataFilters udt = new DcfUDT.DataFilters();
        udt.serviceDataUuids = unpackBnryBlb(_DataFilters.getBundle("0"));
        udt.serviceData = unpackBnryBlb(_DataFilters.getBundle("1"));
        udt.serviceDataMasks = unpackBnryBlb(_DataFilters.getBundle("2"));
        long[] _manufacturerIds_primitive = _DataFilters.getLongArray("3");
        Long[] _manufacturerIds = new Long[_manufacturerIds_primitive.length];
        for (int idx = 0; idx < _manufacturerIds_primitive.length; idx++) {
            _manufacturerIds[idx] = _manufacturerIds_primitive[idx];
        }
        udt.manufacturerIds = new ArrayList<Long>(Arrays.asList(_manufacturerIds));
        udt.manufacturerData = unpackBnryBlb(_DataFilters.getBundle("4"));
        udt.manufacturerDataMasks = unpackBnryBlb(_DataFilters.getBundle("5"));
        return udt;
    }

    /**
     * Reads three lists back from the positions packPropertyFilters uses: PropertyId values under
     * "0", long values under "1" and Condition values under "2". getIntegerArrayList returns null
     * for an absent key, and the for-each inside the enum helper would then throw.
     */
    private DcfUDT.PropertyFilters unpackPropertyFilters(Bundle _PropertyFilters) {
        DcfUDT.PropertyFilters udt = new DcfUDT.PropertyFilters();
        udt.propertyIds = unpackPropertyId(_PropertyFilters.getIntegerArrayList("0"));
        // The values array must be present, since .length is read right away.
        long[] _propertyValues_primitive = _PropertyFilters.getLongArray("1");
        Long[] _propertyValues = new Long[_propertyValues_primitive.length];
        for (int idx = 0; idx < _propertyValues_primitive.length; idx++) {
            _propertyValues[idx] = _propertyValues_primitive[idx];
        }
        udt.propertyValues = new ArrayList<Long>(Arrays.asList(_propertyValues));
        udt.acceptIf = unpackCondition(_PropertyFilters.getIntegerArrayList("2"));
        return udt;
    }

    /**
     * Decodes the scan record handed to the setDataReadyCallback listener. Key "0" is the raw
     * data, "5" the device name string, and "3" the id array, which must be present.
     */
    private DcfUDT.BleScanData unpackBleScanData(Bundle _BleScanData) {
        DcfUDT.BleScanData udt = new DcfUDT.BleScanData();
        udt.rawData = _BleScanData.getByteArray("0");
        udt.serviceDataUuids = unpackBnryBlb(_BleScanData.getBundle("1"));
        udt.serviceData = unpackBnryBlb(_BleScanData.getBundle("2"));
        long[] _manufacturerIds_primitive = _BleScanData.getLongArray("3");
        Long[] _manufacturerIds = new Long[_manufacturerIds_primitive.length];
        for (int idx = 0; idx < _manufacturerIds_primitive.length; idx++) {
            _manufacturerIds[idx] = _manufacturerIds_primitive[idx];
        }
        udt.manufacturerIds = new ArrayList<Long>(Arrays.asList(_manufacturerIds));
        udt.manufacturerData = unpackBnryBlb(_BleScanData.getBundle("4"));
        udt.deviceName = _BleScanData.getString("5");
        udt.serviceUuids = unpackBnryBlb(_BleScanData.getBundle("6"));
        return udt;
    }

    /**
     * Decodes the last structure passed to the data-ready listener: ids under "0" through
     * unpackPropertyId and long values under "1".
     */
    private DcfUDT.Properties unpackProperties(Bundle _Properties) {
        DcfUDT.Properties udt = new DcfUDT.Properties();
        udt.propertyIds = unpackPropertyId(_Properties.getIntegerArrayList("0"));
        long[] _propertyValues_primitive = _Properties.getLongArray("1");
        Long[] _propertyValues = new Long[_propertyValues_primitive.length];
        for (int idx = 0; idx < _propertyValues_primitive.length; idx++) {
            _propertyValues[idx] = _propertyValues_primitive[idx];
        }
        udt.propertyValues = new ArrayList<Long>(Arrays.asList(_propertyValues));
        return udt;
    }


    // Stores each blob under its index as key.
    private Bundle packBnryBlb(ArrayList<byte[]> bnryAry) {
        // Keys count up from "0" in list order, so unpackBnryBlb can read them back by index; a
        // list of two blobs gives keys "0" and "1". A null element is stored as a null value under
        // its key, and a null list throws at the for-each.
        Bundle blb = new Bundle();
        int idx = 0;
        for (byte[] b: bnryAry) {
            blb.putByteArray(String.valueOf(idx++), b);
        }
        return blb;
    }

    /**
     * Turns each constant into its getValue() int in list order, the inverse of
     * unpackAdvertisingInterval. A null element throws NullPointerException at getValue().
     */
    private ArrayList<Integer> packAdvertisingInterval(ArrayList<DcfEnums.AdvertisingInterval> ary) {
        ArrayList<Integer> t = new ArrayList<Integer>();
        for (DcfEnums.AdvertisingInterval e: ary) {
            t.add(e.getValue());
        }
        return t;
    }

    /**
     * Same constant-to-int mapping as packAdvertisingInterval, for TxPowerLevel.
     */
    private ArrayList<Integer> packTxPowerLevel(ArrayList<DcfEnums.TxPowerLevel> ary) {
        ArrayList<Integer> t = new ArrayList<Integer>();
        for (DcfEnums.TxPowerLevel e: ary) {
            t.add(e.getValue());
        }
        return t;
    }

    /**
     * Same mapping for ClientRegistrationStatus; an empty list gives an empty result.
     */
    private ArrayList<Integer> packClientRegistrationStatus(ArrayList<DcfEnums.ClientRegistrationStatus> ary) {
        ArrayList<Integer> t = new ArrayList<Integer>();
        for (DcfEnums.ClientRegistrationStatus e: ary) {
            t.add(e.getValue());
        }
        return t;
    }

    /**
     * Same mapping for ReferenceClientId.
     */
    private ArrayList<Integer> packReferenceClientId(ArrayList<DcfEnums.ReferenceClientId> ary) {
        ArrayList<Integer> t = new ArrayList<Integer>();
        for (DcfEnums.ReferenceClientId e: ary) {
            t.add(e.getValue());
        }
        return t;
    }

    /**
     * Same mapping for BleScanStatus.
     */
    private ArrayList<Integer> packBleScanStatus(ArrayList<DcfEnums.BleScanStatus> ary) {
        ArrayList<Integer> t = new ArrayList<Integer>();
        for (DcfEnums.BleScanStatus e: ary) {
            t.add(e.getValue());
        }
        return t;
    }

    /**
     * Same mapping for DuplicateDetectionStatus.
     */
    private ArrayList<Integer> packDuplicateDetectionStatus(ArrayList<DcfEnums.DuplicateDetectionStatus> ary) {
        ArrayList<Integer> t = new ArrayList<Integer>();
        for (DcfEnums.DuplicateDetectionStatus e: ary) {
            t.add(e.getValue());
        }
        return t;
    }

    /**
     * Same mapping for PlatformStatus.
     */
    private ArrayList<Integer> packPlatformStatus(ArrayList<DcfEnums.PlatformStatus> ary) {
        ArrayList<Integer> t = new ArrayList<Integer>();
        for (DcfEnums.PlatformStatus e: ary) {
            t.add(e.getValue());
        }
        return t;
    }

    /**
     * Same mapping for Version.
     */
    private ArrayList<Integer> packVersion(ArrayList<DcfEnums.Version> ary) {
        ArrayList<Integer> t = new ArrayList<Integer>();
        for (DcfEnums.Version e: ary) {
            t.add(e.getValue());
        }
        return t;
    }

    /**
     * Same mapping for BleAdvertiseStatus.
     */
    private ArrayList<Integer> packBleAdvertiseStatus(ArrayList<DcfEnums.BleAdvertiseStatus> ary) {
        ArrayList<Integer> t = new ArrayList<Integer>();
        for (DcfEnums.BleAdvertiseStatus e: ary) {
            t.add(e.getValue());
        }
        return t;
    }

    /**
     * Same mapping for TriggerRequestType.
     */
    private ArrayList<Integer> packTriggerRequestType(ArrayList<DcfEnums.TriggerRequestType> ary) {
        ArrayList<Integer> t = new ArrayList<Integer>();
        for (DcfEnums.TriggerRequestType e: ary) {
            t.add(e.getValue());
        }
        return t;
    }

    /**
     * Same mapping for TriggerStatus.
     */
    private ArrayList<Integer> packTriggerStatus(ArrayList<DcfEnums.TriggerStatus> ary) {
        ArrayList<Integer> t = new ArrayList<Integer>();
        for (DcfEnums.TriggerStatus e: ary) {
            t.add(e.getValue());
        }
        return t;
    }

    /**
     * Same mapping for ScanMode.
     */
    private ArrayList<Integer> packScanMode(ArrayList<DcfEnums.ScanMode> ary) {
        ArrayList<Integer> t = new ArrayList<Integer>();
        for (DcfEnums.ScanMode e: ary) {
            t.add(e.getValue());
        }
        return t;
    }

    /**
     * Fills key "0" of both packPropertyFilters and packProperties.
     */
    private ArrayList<Integer> packPropertyId(ArrayList<DcfEnums.PropertyId> ary) {
        ArrayList<Integer> t = new ArrayList<Integer>();
        for (DcfEnums.PropertyId e: ary) {
            t.add(e.getValue());
        }
        return t;
    }

    /**
     * Fills key "2", the acceptIf list, of packPropertyFilters.
     */
    private ArrayList<Integer> packCondition(ArrayList<DcfEnums.Condition> ary) {
        ArrayList<Integer> t = new ArrayList<Integer>();
        for (DcfEnums.Condition e: ary) {
            t.add(e.getValue());
        }
        return t;
    }

    /**
     * Writes interval, power level and includeTxPower under "0", "1" and "2". interval and
     * txPowerLevel must be non-null, because getValue() is called on them directly.
     */
    private Bundle packAdvertisingParameters(DcfUDT.AdvertisingParameters udt) {
        Bundle _AdvertisingParameters = new Bundle();
        _AdvertisingParameters.putInt("0", udt.interval.getValue());
        _AdvertisingParameters.putInt("1", udt.txPowerLevel.getValue());
        _AdvertisingParameters.putInt("2", udt.includeTxPower);
        return _AdvertisingParameters;
    }

    /**
     * Lays out seven keys, "0" to "6", in the same positions unpackAdvertiseData reads. The
     * receiver finds each field by its numeric key, so moving a field to another key changes what
     * arrives there. Every list field must be non-null, since packBnryBlb and toArray dereference
     * them.
     */
    private Bundle packAdvertiseData(DcfUDT.AdvertiseData udt) {
        Bundle _AdvertiseData = new Bundle();
        _AdvertiseData.putBundle("0", packBnryBlb(udt.serviceData));
        _AdvertiseData.putBundle("1", packBnryBlb(udt.serviceDataUuids));
        // toArray followed by an unboxing cast per element turns the List<Long> into the long[]
        // that putLongArray needs. A null id would throw NullPointerException during unboxing.
        Object[] _manufacturerIds = udt.manufacturerIds.toArray();
        long[] _manufacturerIds_primitive = new long[_manufacturerIds.length];
        int idx = 0;
        for (Object o: _manufacturerIds) {
            _manufacturerIds_primitive[idx++] = (Long) o;
        }
        _AdvertiseData.putLongArray("2", _manufacturerIds_primitive);
        _AdvertiseData.putBundle("3", packBnryBlb(udt.manufacturerData));
        _AdvertiseData.putBundle("4", packBnryBlb(udt.serviceUuids));
        // rawAdvertiseData may be null, in which case putByteArray stores a null value.
        _AdvertiseData.putByteArray("5", udt.rawAdvertiseData);
        _AdvertiseData.putInt("6", udt.includeLocalName);
        return _AdvertiseData;
    }

    /**
     * mode must be non-null; maxLatency travels as a long under "1" and highRssiThreshold as an
     * int under "2".
     */
    private Bundle packScanSettings(DcfUDT.ScanSettings udt) {
        Bundle _ScanSettings = new Bundle();
        _ScanSettings.putInt("0", udt.mode.getValue());
        _ScanSettings.putLong("1", udt.maxLatency);
        _ScanSettings.putInt("2", udt.highRssiThreshold);
        return _ScanSettings;
    }

    /**
     * Writes the nine filter fields under "0" to "8". Every list field except deviceNames goes
     * through packBnryBlb, which throws on a null list, while deviceNames is stored as given.
     */
    private Bundle packScanFilters(DcfUDT.ScanFilters udt) {
        Bundle _ScanFilters = new Bundle();
        _ScanFilters.putBundle("0", packBnryBlb(udt.serviceDataUuids));
        _ScanFilters.putBundle("1", packBnryBlb(udt.serviceData));
        _ScanFilters.putBundle("2", packBnryBlb(udt.serviceDataMasks));
        // Same unboxing conversion as in packAdvertiseData.
        Object[] _manufacturerIds = udt.manufacturerIds.toArray();
        long[] _manufacturerIds_primitive = new long[_manufacturerIds.length];
        int idx = 0;
        for (Object o: _manufacturerIds) {
            _manufacturerIds_primitive[idx++] = (Long) o;
        }
        _ScanFilters.putLongArray("3", _manufacturerIds_primitive);
        _ScanFilters.putBundle("4", packBnryBlb(udt.manufacturerData));
        _ScanFilters.putBundle("5", packBnryBlb(udt.manufacturerDataMasks));
        _ScanFilters.putStringArrayList("6", udt.deviceNames);
        _ScanFilters.putBundle("7", packBnryBlb(udt.serviceUuids));
        _ScanFilters.putBundle("8", packBnryBlb(udt.serviceUuidMasks));
        return _ScanFilters;
    }

    /**
     * Uses the same first six keys as packScanFilters, so DataFilters and ScanFilters put their
     * common fields in the same positions.
     */
    private Bundle packDataFilters(DcfUDT.DataFilters udt) {
        Bundle _DataFilters = new Bundle();
        _DataFilters.putBundle("0", packBnryBlb(udt.serviceDataUuids));
        _DataFilters.putBundle("1", packBnryBlb(udt.serviceData));
        _DataFilters.putBundle("2", packBnryBlb(udt.serviceDataMasks));
        Object[] _manufacturerIds = udt.manufacturerIds.toArray();
        long[] _manufacturerIds_primitive = new long[_manufacturerIds.length];
        int idx = 0;
        for (Object o: _manufacturerIds) {
            _manufacturerIds_primitive[idx++] = (Long) o;
        }
        _DataFilters.putLongArray("3", _manufacturerIds_primitive);
        _DataFilters.putBundle("4", packBnryBlb(udt.manufacturerData));
        _DataFilters.putBundle("5", packBnryBlb(udt.manufacturerDataMasks));
        return _DataFilters;
    }

    /**
     * Packs ids, values and conditions as three lists under "0", "1" and "2", each converted on
     * its own from the matching udt field.
     */
    private Bundle packPropertyFilters(DcfUDT.PropertyFilters udt) {
        Bundle _PropertyFilters = new Bundle();
        _PropertyFilters.putIntegerArrayList("0", packPropertyId(udt.propertyIds));
        Object[] _propertyValues = udt.propertyValues.toArray();
        long[] _propertyValues_primitive = new long[_propertyValues.length];
        int idx = 0;
        for (Object o: _propertyValues) {
            _propertyValues_primitive[idx++] = (Long) o;
        }
        _PropertyFilters.putLongArray("1", _propertyValues_primitive);
        _PropertyFilters.putIntegerArrayList("2", packCondition(udt.acceptIf));
        return _PropertyFilters;
    }

    /**
     * Mirror of unpackBleScanData with the same seven keys; deviceName and rawData may be null,
     * while the list fields may not.
     */
    private Bundle packBleScanData(DcfUDT.BleScanData udt) {
        Bundle _BleScanData = new Bundle();
        _BleScanData.putByteArray("0", udt.rawData);
        _BleScanData.putBundle("1", packBnryBlb(udt.serviceDataUuids));
        _BleScanData.putBundle("2", packBnryBlb(udt.serviceData));
        Object[] _manufacturerIds = udt.manufacturerIds.toArray();
        long[] _manufacturerIds_primitive = new long[_manufacturerIds.length];
        int idx = 0;
        for (Object o: _manufacturerIds) {
            _manufacturerIds_primitive[idx++] = (Long) o;
        }
        _BleScanData.putLongArray("3", _manufacturerIds_primitive);
        _BleScanData.putBundle("4", packBnryBlb(udt.manufacturerData));
        _BleScanData.putString("5", udt.deviceName);
        _BleScanData.putBundle("6", packBnryBlb(udt.serviceUuids));
        return _BleScanData;
    }

    /**
     * Mirror of unpackProperties: ids under "0" and long values under "1".
     */
    private Bundle packProperties(DcfUDT.Properties udt) {
        Bundle _Properties = new Bundle();
        _Properties.putIntegerArrayList("0", packPropertyId(udt.propertyIds));
        Object[] _propertyValues = udt.propertyValues.toArray();
        long[] _propertyValues_primitive = new long[_propertyValues.length];
        int idx = 0;
        for (Object o: _propertyValues) {
            _propertyValues_primitive[idx++] = (Long) o;
        }
        _Properties.putLongArray("1", _propertyValues_primitive);
        return _Properties;
    }

    /**
     * Like every request method below, logs and returns -1 when the handle is null or its session
     * id is -1, and throws QesdkStatusException when the reply carries a nonzero "status".
     * Otherwise it returns the int the reply holds under "0". A -1 return therefore means nothing
     * was sent, while a failed request surfaces as the exception.
     */
    public int cancelDuplicateDetection(long _cdid,
            int _detectionId)
            throws QesdkStatusException {
        Bundle _iargs = new Bundle();
        // This local hides the field of the same name and is read fresh from the handle on every
        // call.
        int sessionId;
        if (qesdkManager == null) {
            Log.e("Qesdk","the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        } else {
            sessionId = qesdkManager.getSessionId();

            if (sessionId == -1) {
                Log.e("Qesdk","session isn't initialized. Consider initializing a session!");
                return -1;
            }
        }

        // k++ numbers the arguments in declaration order, so _cdid goes under key "0" and
        // _detectionId under key "1".
        int k=0;
        _iargs.putLong(String.valueOf(k++),_cdid);
        _iargs.putInt(String.valueOf(k++),_detectionId);
        Bundle oargs = qesdkManager.PerformTask(sessionId, DcfApis.DCF_API_CANCELDUPLICATEDETECTION, _iargs);
        // getInt returns 0 when "status" is absent, so a reply without it counts as success.
        int status = oargs.getInt("status");
        if(status != 0) {
            throw new QesdkStatusException(status);
        }
        // k is reset so that the result is read from key "0", the first output slot.
        k = 0;
        return oargs.getInt(String.valueOf(k++));
    }

    /**
     * Same flow as cancelDuplicateDetection, with the trigger id under key "1".
     */
    public int cancelTrigger(long _cdid,
            int _triggerId)
            throws QesdkStatusException {
        Bundle _iargs = new Bundle();
        int sessionId;
        if (qesdkManager == null) {
            Log.e("Qesdk","the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        } else {
            sessionId = qesdkManager.getSessionId();

            if (sessionId == -1) {
                Log.e("Qesdk","session isn't initialized. Consider initializing a session!");
                return -1;
            }
        }

        int k=0;
        _iargs.putLong(String.valueOf(k++),_cdid);
        _iargs.putInt(String.valueOf(k++),_triggerId);
        Bundle oargs = qesdkManager.PerformTask(sessionId, DcfApis.DCF_API_CANCELTRIGGER, _iargs);
        int status = oargs.getInt("status");
        if(status != 0) {
            throw new QesdkStatusException(status);
        }
        k = 0;
        return oargs.getInt(String.valueOf(k++));
    }

    /**
     * Sends _cdid under "0", _numDetects under "1", and the two filter structures as nested
     * Bundles under "2" and "3". Both filters must be non-null, since the pack helpers dereference
     * their fields.
     */
    public int configureDuplicateDetection(long _cdid,
            int _numDetects,
            DcfUDT.DataFilters _dataFilters,
            DcfUDT.PropertyFilters _propertyFilters)
            throws QesdkStatusException {
        Bundle _iargs = new Bundle();
        int sessionId;
        if (qesdkManager == null) {
            Log.e("Qesdk","the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        } else {
            sessionId = qesdkManager.getSessionId();

            if (sessionId == -1) {
                Log.e("Qesdk","session isn't initialized. Consider initializing a session!");
                return -1;
            }
        }

        int k=0;
        _iargs.putLong(String.valueOf(k++),_cdid);
        _iargs.putInt(String.valueOf(k++),_numDetects);
        _iargs.putBundle(String.valueOf(k++),packDataFilters(_dataFilters));
        _iargs.putBundle(String.valueOf(k++),packPropertyFilters(_propertyFilters));
        Bundle oargs = qesdkManager.PerformTask(sessionId, DcfApis.DCF_API_CONFIGUREDUPLICATEDETECTION, _iargs);
        int status = oargs.getInt("status");
        if(status != 0) {
            throw new QesdkStatusException(status);
        }
        k = 0;
        return oargs.getInt(String.valueOf(k++));
    }

    /**
     * Passes the OPCODE and SUBSYSTEM_ID pair to the handle, then sets the stored id to 0 whatever
     * the handle returned. Returns -1 only when there is no handle; otherwise it returns the
     * handle's own result.
     */
    public int deinit() {
        if (qesdkManager == null) {
            return -1;
        } else {
            int ret = qesdkManager.deinit(OPCODE, SUBSYSTEM_ID);
            sessionId = 0;
            return ret;
        }
    }

    public int deregisterClient(long _cdid)
            throws QesdkStatusException {
        Bundle _iargs = new Bundle();
        int sessionId;
        if (qesdkManager == null) {
            Log.e("Qesdk","the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        } else {
            sessionId = qesdkManager.getSessionId();

            if (sessionId == -1) {
                Log.e("Qesdk","session isn't initialized. Consider initializing a session!");
                return -1;
            }
        }

        int k=0;
        _iargs.putLong(String.valueOf(k++),_cdid);
        Bundle oargs = qesdkManager.PerformTask(sessionId, DcfApis.DCF_API_DEREGISTERCLIENT, _iargs);
        int status = oargs.getInt("status");
        if(status != 0) {
            throw new QesdkStatusException(status);
        }
        k = 0;
        return oargs.getInt(String.valueOf(k++));
    }

    /**
     * Sends an empty argument Bundle and converts the int under "0" to a Version constant. Returns
     * null when the handle or session is missing, and also when no Version constant matches the
     * reply, so null alone does not show which case occurred.
     */
    public DcfEnums.Version getVersion()
            throws QesdkStatusException {
        Bundle _iargs = new Bundle();
        int sessionId;
        if (qesdkManager == null) {
            Log.e("Qesdk","the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return null;
        } else {
            sessionId = qesdkManager.getSessionId();

            if (sessionId == -1) {
                Log.e("Qesdk","session isn't initialized. Consider initializing a session!");
                return null;
            }
        }

        // No arguments are written, so k is used only for the read below.
        int k=0;
        Bundle oargs = qesdkManager.PerformTask(sessionId, DcfApis.DCF_API_GETVERSION, _iargs);
        int status = oargs.getInt("status");
        if(status != 0) {
            throw new QesdkStatusException(status);
        }
        k = 0;
        int _version = oargs.getInt(String.valueOf(k++));
        // Returns the first constant whose value equals the reply int; the loop runs out only when
        // none matches.
        for (DcfEnums.Version e: DcfEnums.Version.values()) {
            if (e.getValue() == _version) {
                return e;
            }
        }
        return null;
    }

    /**
     * Stores the handle's return value in the sessionId field and returns it unchanged. With no
     * handle it returns -1 and leaves the field as it was.
     */
    public int init(String dsHandle,
            IQesdkEventCallBack eventCallBack) {
        if (qesdkManager == null) {
            return -1;
        } else {
            // dsHandle and eventCallBack are passed straight through along with the fixed OPCODE
            // and SUBSYSTEM_ID.
            sessionId = qesdkManager.init(dsHandle, OPCODE, SUBSYSTEM_ID, eventCallBack);
            return sessionId;
        }
    }

    /**
     * Sends only _cdid and registers an anonymous IQesdkCallBack through PerformTaskAsync. The
     * immediate reply is checked and returned as in the synchronous methods, while a later reply
     * reaches cb through onValues.
     */
    public int registerClient(long _cdid,
            final IDcfCBs.IClientRegistrationCallback cb)
            throws QesdkStatusException {
        Bundle _iargs = new Bundle();
        int sessionId;
        if (qesdkManager == null) {
            Log.e("Qesdk","the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        } else {
            sessionId = qesdkManager.getSessionId();

            if (sessionId == -1) {
                Log.e("Qesdk","session isn't initialized. Consider initializing a session!");
                return -1;
            }
        }

        int k=0;
        _iargs.putLong(String.valueOf(k++),_cdid);
        Bundle oargs = qesdkManager.PerformTaskAsync(sessionId, DcfApis.DCF_API_REGISTERCLIENT, _iargs, new IQesdkCallBack() {
            @Override
            public void onValues(IQesdkFunctionType apiType, Bundle oargs) {
                // A failing asynchronous reply is logged and dropped, so cb is not called for it.
                int status = oargs.getInt("status");
                if(status != 0)
                {
                    Log.e("Qesdk","response failed with status" + " " + status);
                    return;
                }
                // Key "1" holds the registration status, and keys "0" and "2" go to cb as longs.
                // An unmatched status reaches cb as null, so cb has to accept a null status.
                int _statusValue = oargs.getInt("1");
                DcfEnums.ClientRegistrationStatus _status = null;
                for (DcfEnums.ClientRegistrationStatus e: DcfEnums.ClientRegistrationStatus.values()) {
                    if (e.getValue() == _statusValue) {
                        _status = e;
                        break;
                    }
                }
                cb.onValues(oargs.getLong("0"), _status, oargs.getLong("2"));
            }
        });
        // This reads the Bundle PerformTaskAsync returned right away, not the one later given to
        // onValues.
        int status = oargs.getInt("status");
        if(status != 0) {
            throw new QesdkStatusException(status);
        }
        k = 0;
        return oargs.getInt(String.valueOf(k++));
    }

    /**
     * Registers cb for advertise-status replies. Each asynchronous reply carries two longs under
     * "0" and "1" and the status value under "2".
     */
    public int setBleAdvertiseStatusCallback(long _cdid,
            final IDcfCBs.IBleAdvertiseStatusCallback cb)
            throws QesdkStatusException {
        Bundle _iargs = new Bundle();
        int sessionId;
        if (qesdkManager == null) {
            Log.e("Qesdk","the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        } else {
            sessionId = qesdkManager.getSessionId();

            if (sessionId == -1) {
                Log.e("Qesdk","session isn't initialized. Consider initializing a session!");
                return -1;
            }
        }

        int k=0;
        _iargs.putLong(String.valueOf(k++),_cdid);
        Bundle oargs = qesdkManager.PerformTaskAsync(sessionId, DcfApis.DCF_API_SETBLEADVERTISESTATUSCALLBACK, _iargs, new IQesdkCallBack() {
            @Override
            public void onValues(IQesdkFunctionType apiType, Bundle oargs) {
                int status = oargs.getInt("status");
                if(status != 0)
                {
                    Log.e("Qesdk","response failed with status" + " " + status);
                    return;
                }
                // A value that matches no BleAdvertiseStatus constant is passed to cb as null.
                int _statusValue = oargs.getInt("2");
                DcfEnums.BleAdvertiseStatus _status = null;
                for (DcfEnums.BleAdvertiseStatus e: DcfEnums.BleAdvertiseStatus.values()) {
                    if (e.getValue() == _statusValue) {
                        _status = e;
                        break;
                    }
                }
                cb.onValues(oargs.getLong("0"), oargs.getLong("1"), _status);
            }
        });
        int status = oargs.getInt("status");
        if(status != 0) {
            throw new QesdkStatusException(status);
        }
        k = 0;
        return oargs.getInt(String.valueOf(k++));
    }

    /**
     * Registers cb for scan-status replies, with the same reply layout as
     * setBleAdvertiseStatusCallback: two longs, then the status under "2".
     */
    public int setBleScanStatusCallback(long _cdid,
            final IDcfCBs.IBleScanStatusCallback cb)
            throws QesdkStatusException {
        Bundle _iargs = new Bundle();
        int sessionId;
        if (qesdkManager == null) {
            Log.e("Qesdk","the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        } else {
            sessionId = qesdkManager.getSessionId();

            if (sessionId == -1) {
                Log.e("Qesdk","session isn't initialized. Consider initializing a session!");
                return -1;
            }
        }

        int k=0;
        _iargs.putLong(String.valueOf(k++),_cdid);
        Bundle oargs = qesdkManager.PerformTaskAsync(sessionId, DcfApis.DCF_API_SETBLESCANSTATUSCALLBACK, _iargs, new IQesdkCallBack() {
            @Override
            public void onValues(IQesdkFunctionType apiType, Bundle oargs) {
                int status = oargs.getInt("status");
                if(status != 0)
                {
                    Log.e("Qesdk","response failed with status" + " " + status);
                    return;
                }
                // An unmatched value reaches cb as a null BleScanStatus.
                int _statusValue = oargs.getInt("2");
                DcfEnums.BleScanStatus _status = null;
                for (DcfEnums.BleScanStatus e: DcfEnums.BleScanStatus.values()) {
                    if (e.getValue() == _statusValue) {
                        _status = e;
                        break;
                    }
                }
                cb.onValues(oargs.getLong("0"), oargs.getLong("1"), _status);
            }
        });
        int status = oargs.getInt("status");
        if(status != 0) {
            throw new QesdkStatusException(status);
        }
        k = 0;
        return oargs.getInt(String.valueOf(k++));
    }

    /**
     * Registers cb for data-ready replies. Unlike the other listeners, this reply is decoded
     * positionally with a counter: a long under "0", an Integer list under "1", a BleScanData
     * Bundle under "2" and a Properties Bundle under "3".
     */
    public int setDataReadyCallback(long _cdid,
            final IDcfCBs.IDataReadyCallback cb)
            throws QesdkStatusException {
        Bundle _iargs = new Bundle();
        int sessionId;
        if (qesdkManager == null) {
            Log.e("Qesdk","the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        } else {
            sessionId = qesdkManager.getSessionId();

            if (sessionId == -1) {
                Log.e("Qesdk","session isn't initialized. Consider initializing a session!");
                return -1;
            }
        }

        int k=0;
        _iargs.putLong(String.valueOf(k++),_cdid);
        Bundle oargs = qesdkManager.PerformTaskAsync(sessionId, DcfApis.DCF_API_SETDATAREADYCALLBACK, _iargs, new IQesdkCallBack() {
            @Override
            public void onValues(IQesdkFunctionType apiType, Bundle oargs) {
                int status = oargs.getInt("status");
                if(status != 0)
                {
                    Log.e("Qesdk","response failed with status" + " " + status);
                    return;
                }
                // A counter local to the callback, separate from the outer k, so the reads start
                // again at key "0".
                int k = 0;
                long _startTimestamp = oargs.getLong(String.valueOf(k++));
                // Passed to cb as returned; getIntegerArrayList gives null for an absent key.
                ArrayList<Integer> _detectionIds = oargs.getIntegerArrayList(String.valueOf(k++));
                // Both nested Bundles must be present, because the unpack helpers call methods on
                // them and would throw NullPointerException on null.
                DcfUDT.BleScanData _scanData = unpackBleScanData(oargs.getBundle(String.valueOf(k++)));
                DcfUDT.Properties _properties = unpackProperties(oargs.getBundle(String.valueOf(k++)));
                cb.onValues(_startTimestamp, _detectionIds, _scanData, _properties);
            }
        });
        int status = oargs.getInt("status");
        if(status != 0) {
            throw new QesdkStatusException(status);
        }
        k = 0;
        return oargs.getInt(String.valueOf(k++));
    }

    /**
     * Registers cb for duplicate-detection status. Each reply carries a long under "0", two ints
     * under "1" and "2", and the DuplicateDetectionStatus value under "3".
     */
    public int setDuplicateDetectionStatusCallback(long _cdid,
            final IDcfCBs.IDuplicateDetectionStatusCallback cb)
            throws QesdkStatusException {
        Bundle _iargs = new Bundle();
        int sessionId;
        if (qesdkManager == null) {
            Log.e("Qesdk","the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        } else {
            sessionId = qesdkManager.getSessionId();

            if (sessionId == -1) {
                Log.e("Qesdk","session isn't initialized. Consider initializing a session!");
                return -1;
            }
        }

        int k=0;
        _iargs.putLong(String.valueOf(k++),_cdid);
        Bundle oargs = qesdkManager.PerformTaskAsync(sessionId, DcfApis.DCF_API_SETDUPLICATEDETECTIONSTATUSCALLBACK, _iargs, new IQesdkCallBack() {
            @Override
            public void onValues(IQesdkFunctionType apiType, Bundle oargs) {
                int status = oargs.getInt("status");
                if(status != 0)
                {
                    Log.e("Qesdk","response failed with status" + " " + status);
                    return;
                }
                // The status sits after the two ints, at key "3"; an unmatched value reaches cb as
                // null.
                int _statusValue = oargs.getInt("3");
                DcfEnums.DuplicateDetectionStatus _status = null;
                for (DcfEnums.DuplicateDetectionStatus e: DcfEnums.DuplicateDetectionStatus.values()) {
                    if (e.getValue() == _statusValue) {
                        _status = e;
                        break;
                    }
                }
                cb.onValues(oargs.getLong("0"), oargs.getInt("1"), oargs.getInt("2"), _status);
            }
        });
        int status = oargs.getInt("status");
        if(status != 0) {
            throw new QesdkStatusException(status);
        }
        k = 0;
        return oargs.getInt(String.valueOf(k++));
    }

    /**
     * Registers cb for platform status. Each reply carries a long under "0" and the PlatformStatus
     * value under "1".
     */
    public int setPlatformStatusCallback(long _cdid,
            final IDcfCBs.IPlatformStatusCallback cb)
            throws QesdkStatusException {
        Bundle _iargs = new Bundle();
        int sessionId;
        if (qesdkManager == null) {
            Log.e("Qesdk","the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        } else {
            sessionId = qesdkManager.getSessionId();

            if (sessionId == -1) {
                Log.e("Qesdk","session isn't initialized. Consider initializing a session!");
                return -1;
            }
        }

        int k=0;
        _iargs.putLong(String.valueOf(k++),_cdid);
        Bundle oargs = qesdkManager.PerformTaskAsync(sessionId, DcfApis.DCF_API_SETPLATFORMSTATUSCALLBACK, _iargs, new IQesdkCallBack() {
            @Override
            public void onValues(IQesdkFunctionType apiType, Bundle oargs) {
                int status = oargs.getInt("status");
                if(status != 0)
                {
                    Log.e("Qesdk","response failed with status" + " " + status);
                    return;
                }
                int _statusValue = oargs.getInt("1");
                DcfEnums.PlatformStatus _status = null;
                for (DcfEnums.PlatformStatus e: DcfEnums.PlatformStatus.values()) {
                    if (e.getValue() == _statusValue) {
                        _status = e;
                        break;
                    }
                }
                cb.onValues(oargs.getLong("0"), _status);
            }
        });
        int status = oargs.getInt("status");
        if(status != 0) {
            throw new QesdkStatusException(status);
        }
        k = 0;
        return oargs.getInt(String.valueOf(k++));
    }

    /**
     * Packs like configureDuplicateDetection but without the detection count, so the filters move
     * to keys "1" and "2".
     */
    public int setTrigger(long _cdid,
            DcfUDT.DataFilters _dataFilters,
            DcfUDT.PropertyFilters _propertyFilters)
            throws QesdkStatusException {
        Bundle _iargs = new Bundle();
        int sessionId;
        if (qesdkManager == null) {
            Log.e("Qesdk","the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        } else {
            sessionId = qesdkManager.getSessionId();

            if (sessionId == -1) {
                Log.e("Qesdk","session isn't initialized. Consider initializing a session!");
                return -1;
            }
        }

        int k=0;
        _iargs.putLong(String.valueOf(k++),_cdid);
        _iargs.putBundle(String.valueOf(k++),packDataFilters(_dataFilters));
        _iargs.putBundle(String.valueOf(k++),packPropertyFilters(_propertyFilters));
        Bundle oargs = qesdkManager.PerformTask(sessionId, DcfApis.DCF_API_SETTRIGGER, _iargs);
        int status = oargs.getInt("status");
        if(status != 0) {
            throw new QesdkStatusException(status);
        }
        k = 0;
        return oargs.getInt(String.valueOf(k++));
    }

    /**
     * Registers cb for trigger status. The reply carries a long under "0", an int under "1", and
     * two enums.
     */
    public int setTriggerStatusCallback(long _cdid,
            final IDcfCBs.ITriggerStatusCallback cb)
            throws QesdkStatusException {
        Bundle _iargs = new Bundle();
        int sessionId;
        if (qesdkManager == null) {
            Log.e("Qesdk","the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        } else {
            sessionId = qesdkManager.getSessionId();

            if (sessionId == -1) {
                Log.e("Qesdk","session isn't initialized. Consider initializing a session!");
                return -1;
            }
        }

        int k=0;
        _iargs.putLong(String.valueOf(k++),_cdid);
        Bundle oargs = qesdkManager.PerformTaskAsync(sessionId, DcfApis.DCF_API_SETTRIGGERSTATUSCALLBACK, _iargs, new IQesdkCallBack() {
            @Override
            public void onValues(IQesdkFunctionType apiType, Bundle oargs) {
                int status = oargs.getInt("status");
                if(status != 0)
                {
                    Log.e("Qesdk","response failed with status" + " " + status);
                    return;
                }
                // TriggerRequestType under "2" and TriggerStatus under "3" are looked up
                // separately, so either one can reach cb as null without affecting the other.
                int _typeValue = oargs.getInt("2");
                DcfEnums.TriggerRequestType _type = null;
                for (DcfEnums.TriggerRequestType e: DcfEnums.TriggerRequestType.values()) {
                    if (e.getValue() == _typeValue) {
                        _type = e;
                        break;
                    }
                }
                int _statusValue = oargs.getInt("3");
                DcfEnums.TriggerStatus _status = null;
                for (DcfEnums.TriggerStatus e: DcfEnums.TriggerStatus.values()) {
                    if (e.getValue() == _statusValue) {
                        _status = e;
                        break;
                    }
                }
                cb.onValues(oargs.getLong("0"), oargs.getInt("1"), _type, _status);
            }
        });
        int status = oargs.getInt("status");
        if(status != 0) {
            throw new QesdkStatusException(status);
        }
        k = 0;
        return oargs.getInt(String.valueOf(k++));
    }

    /**
     * Sends four arguments: _cdid under "0", the parameters Bundle under "1", the advertise data
     * Bundle under "2" and _timeoutMs as a long under "3". Both structures must be non-null.
     */
    public int startBleAdvertising(long _cdid,
            DcfUDT.AdvertisingParameters _parameters,
            DcfUDT.AdvertiseData _data,
            long _timeoutMs)
            throws QesdkStatusException {
        Bundle _iargs = new Bundle();
        int sessionId;
        if (qesdkManager == null) {
            Log.e("Qesdk","the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        } else {
            sessionId = qesdkManager.getSessionId();

            if (sessionId == -1) {
                Log.e("Qesdk","session isn't initialized. Consider initializing a session!");
                return -1;
            }
        }

        int k=0;
        _iargs.putLong(String.valueOf(k++),_cdid);
        _iargs.putBundle(String.valueOf(k++),packAdvertisingParameters(_parameters));
        _iargs.putBundle(String.valueOf(k++),packAdvertiseData(_data));
        _iargs.putLong(String.valueOf(k++),_timeoutMs);
        Bundle oargs = qesdkManager.PerformTask(sessionId, DcfApis.DCF_API_STARTBLEADVERTISING, _iargs);
        int status = oargs.getInt("status");
        if(status != 0) {
            throw new QesdkStatusException(status);
        }
        k = 0;
        return oargs.getInt(String.valueOf(k++));
    }

    /**
     * Packs the settings under "1" and the filters under "2". Both must be non-null, since their
     * pack helpers read fields from them directly.
     */
    public int startBleScan(long _cdid,
            DcfUDT.ScanSettings _settings,
            DcfUDT.ScanFilters _filters)
            throws QesdkStatusException {
        Bundle _iargs = new Bundle();
        int sessionId;
        if (qesdkManager == null) {
            Log.e("Qesdk","the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        } else {
            sessionId = qesdkManager.getSessionId();

            if (sessionId == -1) {
                Log.e("Qesdk","session isn't initialized. Consider initializing a session!");
                return -1;
            }
        }

        int k=0;
        _iargs.putLong(String.valueOf(k++),_cdid);
        _iargs.putBundle(String.valueOf(k++),packScanSettings(_settings));
        _iargs.putBundle(String.valueOf(k++),packScanFilters(_filters));
        Bundle oargs = qesdkManager.PerformTask(sessionId, DcfApis.DCF_API_STARTBLESCAN, _iargs);
        int status = oargs.getInt("status");
        if(status != 0) {
            throw new QesdkStatusException(status);
        }
        k = 0;
        return oargs.getInt(String.valueOf(k++));
    }

    /**
     * Sends only _cdid and returns the reply int under "0".
     */
    public int stopBleAdvertising(long _cdid)
            throws QesdkStatusException {
        Bundle _iargs = new Bundle();
        int sessionId;
        if (qesdkManager == null) {
            Log.e("Qesdk","the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        } else {
            sessionId = qesdkManager.getSessionId();

            if (sessionId == -1) {
                Log.e("Qesdk","session isn't initialized. Consider initializing a session!");
                return -1;
            }
        }

        int k=0;
        _iargs.putLong(String.valueOf(k++),_cdid);
        Bundle oargs = qesdkManager.PerformTask(sessionId, DcfApis.DCF_API_STOPBLEADVERTISING, _iargs);
        int status = oargs.getInt("status");
        if(status != 0) {
            throw new QesdkStatusException(status);
        }
        k = 0;
        return oargs.getInt(String.valueOf(k++));
    }

    /**
     * Sends only _cdid, like stopBleAdvertising, with the scan API code.
     */
    public int stopBleScan(long _cdid)
            throws QesdkStatusException {
        Bundle _iargs = new Bundle();
        int sessionId;
        if (qesdkManager == null) {
            Log.e("Qesdk","the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        } else {
            sessionId = qesdkManager.getSessionId();

            if (sessionId == -1) {
                Log.e("Qesdk","session isn't initialized. Consider initializing a session!");
                return -1;
            }
        }

        int k=0;
        _iargs.putLong(String.valueOf(k++),_cdid);
        Bundle oargs = qesdkManager.PerformTask(sessionId, DcfApis.DCF_API_STOPBLESCAN, _iargs);
        int status = oargs.getInt("status");
        if(status != 0) {
            throw new QesdkStatusException(status);
        }
        k = 0;
        return oargs.getInt(String.valueOf(k++));
    }

    /**
     * Implements the wrapper callback interface with an empty onSessionEvent, so event values
     * delivered to it cause no change in this manager.
     */
    private class DcfWrapperCallBack implements IQesdkWrapperCallBack
    {
        @Override
        public void onSessionEvent(int value) {}
    }
}
