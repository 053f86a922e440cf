/*
 * Plain stand-in for the device's jamming detection service, part of the phone's location stack,
 * which these machines lack. FeatureApplication looks it up by name. The stand-in device supports
 * jamming detection, so isSupport() answers true unless the field is set to false.
 */
package com.oplus.location.detect;

public class JammingDetectService {
    public static boolean supported = true;

    public static boolean isSupport() {
        return supported;
    }
}
