/*
 * Reports whether the hardware name is wholly "mt" followed by digits, such as mt6765, and logs
 * the result at debug level.
 */
package app.util;

import android.os.Build;

public class MtkDeviceChecker {
    private static final String hardware = Build.HARDWARE;

    public static boolean isMtkDevice() {
        if (hardware.matches("mt[0-9]*")) {
            LocationLogger.debug("ConfigUtil", "is MTK Device");
            return true;
        }
        LocationLogger.debug("ConfigUtil", "not MTK Device");
        return false;
    }
}
