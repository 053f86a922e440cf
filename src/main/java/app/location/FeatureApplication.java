/*
 * Answers build and device feature questions through static helpers. System properties and an
 * optional detection class are reached by reflection. If a class or method is missing, the helper
 * logs an error and returns a fixed fallback instead of throwing.
 */
package app.location;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class FeatureApplication extends Application {

    /**
     * Invokes the static getter by reflection. The first argument to invoke is ignored for a
     * static method, and any failure returns defaultValue.
     */
    private static boolean getSystemBoolean(String key, boolean defaultValue) {
        boolean result = defaultValue;
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("getBoolean", new Class[]{String.class, boolean.class});
            method.setAccessible(true);
            result = (Boolean) method.invoke(clazz, new Object[]{key, defaultValue});
        } catch (Exception e) {
            Log.e("FeatureOptions", "get " + key + " fail with " + e);
        }

        return result;
    }

    public static boolean isDebugFeatureDisabled() {
        return false;
    }

    public static boolean isReleaseBuild() {
        // Falls back to true when the property lookup fails.
        return getSystemBoolean("ro.build.release_type", true);
    }

    public static boolean isJammingDetectSupported() {
        boolean support = false;
        // Returns false whenever the class cannot be loaded or isSupport cannot be called.
        try {
            String className = "com.oplus.location.detect.JammingDetectService";
            Class clazz = Class.forName(className);
            Method method = clazz.getMethod("isSupport");
            support = (Boolean) method.invoke(clazz);
        } catch (Exception e) {
            Log.e("FeatureOptions", "fail with " + e);
        }
        Log.d("FeatureOptions", "get JammerDetectedService support = " + support);
        return support;
    }

    public static boolean hasGpsFeature(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.location.gps");
    }
}
