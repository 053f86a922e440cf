package com.oplus.location.detect;

/**
 * Test double of the platform's jamming detection service, which FeatureApplication looks up by name.
 */
public class JammingDetectService {
    public static boolean supported;

    public static boolean isSupport() {
        return supported;
    }
}
