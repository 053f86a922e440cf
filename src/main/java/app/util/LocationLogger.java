/*
 * Static logger that writes under one shared tag and prefixes each message with a caller tag. When
 * debug is on, it also adds the thread's id, name and group. The debug flag starts from the
 * platform loggable check and verbose starts false. After registerGpsDebugObserver runs, both
 * flags are recomputed from the build's OTA version and a global settings switch, and again
 * whenever that setting changes.
 */
package app.util;

import android.content.Context;
import android.database.ContentObserver;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import app.threading.HandlerFactory;

public class LocationLogger {
    private static final String LOG_TAG = "OplusLocationService";
    private static boolean debug = Log.isLoggable(LOG_TAG, Log.DEBUG);
    /**
     * Stays false until updateDebugState runs.
     */
    private static boolean verbose;

    public static void debug(String tag, Object... msgs) {
        if (debug) {
            Log.d(LOG_TAG, buildMessage(tag, msgs));
        }
    }

    public static void error(String tag, Object... msgs) {
        Log.e(LOG_TAG, buildMessage(tag, msgs));
    }

    private static String buildMessage(String tag, Object... msgs) {
        // build the header: [TAG - <id,name,group>] <msg> <msg> ...
        Thread thread = Thread.currentThread();
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(tag);

        if (debug) {
            sb.append(" - ");
            sb.append(thread.getId()).append(",");
            sb.append(thread.getName()).append(",");
            ThreadGroup group = thread.getThreadGroup();
            sb.append((null == group) ? "NULL" : group.getName());
        }

        sb.append("]");

        // An explicit null varargs array is logged as a single NULL.
        if (null == msgs) {
            sb.append(" ").append("NULL");
        } else {
            for (Object o : msgs) {
                sb.append(" ").append((null == o) ? "NULL" : o.toString());
            }
        }
        return sb.substring(0);
    }

    public static void registerGpsDebugObserver(Context context) {
        if (null == context) {
            return;
        }
        // The observer runs on the handler returned by HandlerFactory.getHandler(0), and changes
        // to descendant URIs also notify it.
        context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("gps_debug_switch"), true,
                new ContentObserver(HandlerFactory.getHandler(0)) {
                    @Override
                    public void onChange(boolean selfChange) {
                        LocationLogger.updateDebugState(context);
                    }
                });
        // Applies the current setting at once, because the observer fires only on later changes.
        updateDebugState(context);
    }

    private static void updateDebugState(Context context) {
        String version = SystemProperties.get("ro.build.version.ota");
        // && binds tighter than ||, so a PRE OTA version or a switch value above 0 sets both
        // flags; otherwise both are cleared.
        debug = verbose = version != null && version.contains("PRE")
                || Settings.Global.getInt(context.getContentResolver(), "gps_debug_switch", 0) > 0;
    }

    public static void verbose(String tag, Object... msgs) {
        if (verbose) {
            Log.v(LOG_TAG, buildMessage(tag, msgs));
        }
    }
}
