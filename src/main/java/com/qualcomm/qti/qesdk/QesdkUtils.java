/*
 * Gathers the package's shared constants and small helpers in one class that cannot be
 * instantiated. It defines numeric range limits, return and status codes for init, deinit and
 * tasks, string keys for JSON messages and log tags, data type names, and thread pool sizing
 * values. It also provides boxing conversions between int and Integer arrays, and a logging
 * wrapper that writes only when its flag is on. QesdkThreadPoolStats is a Runnable that repeatedly
 * reports a ThreadPoolExecutor's counters and a map's size until terminate is called from another
 * thread.
 */
package com.qualcomm.qti.qesdk;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/*****************************************************
 * This is a type for non-instantiable classes having
 * (ONLY) static methods and fields, i.e. utility classes.
 *
 * Having the constructor declared as private ensures
 * class remains non-instantiable.
 *
 * Making the class final ensures it cannot be subclassed
 * ****************************************************/
final class QesdkUtils {
    private QesdkUtils () {
        //empty-non-instantiable
    }

    /**
     * Inclusive bounds for signed and unsigned integer widths. UINT_32_UPPER must be a long
     * because 4294967295 is above the int maximum of 2147483647.
     */
    final class LIMITS {

        private LIMITS() {
            //empty-non-instantiable
        }

        public static final int INT_8_LOWER = -128;
        public static final int INT_8_UPPER = +127;
        public static final int INT_16_LOWER = -32768;
        public static final int INT_16_UPPER = +32767;
        public static final int UINT_8_UPPER = 255;
        public static final int UINT_16_UPPER = 65535;
        public static final long UINT_32_UPPER = 4294967295L;
    }

    /**
     * Init failures are negative codes from -1 to -4.
     */
    final class QesdkInitReturnCodes {

        private QesdkInitReturnCodes() {
            //empty-non-instantiable
        }

        /**
         * License not found.
         */
        //less than zero means error return code.
        public static final int LICENSE_NOT_FOUND = -1;
        /**
         * Invalid License.
         */
        //less than zero means error return code.
        public static final int INVALID_LICENSE = -2;
        /**
         * Feature not supported
         */
        //less than zero means error return code.
        public static final int FEATURE_NOT_SUPPORTED = -3;

        //less than zero means error return code.
        public static final int TRANSPORT_ERROR = -4;
    }

    /**
     * These codes overlap numerically with the init codes but mean different things.
     * TRANSPORT_ERROR is -3 here but -4 among the init codes, so a caller must know which
     * operation produced a code.
     */
    final class QesdkDeInitReturnCodes {

        private QesdkDeInitReturnCodes() {
            //empty-non-instantiable
        }

        /**
         * Session not found.
         */
        //less than zero means error return code.
        public static final int SESSION_NOT_FOUND = -1;
        /**
         * Session not initialized.
         */
        //less than zero means error return code.
        public static final int SESSION_NOT_INIT = -2;
        /**
         * Transport_error,unreachable
         */
        //less than zero means error return code.
        public static final int TRANSPORT_ERROR = -3;
    }

    /**
     * Deinit status values are non-negative, from 0 to 2. This keeps them apart from the negative
     * deinit return codes above.
     */
    final class QesdkDeInitStatus {

        private QesdkDeInitStatus() {
            //empty-non-instantiable
        }

        public static final int SUCCESS = 0;
        public static final int FAIL = 1;
        public static final int INVALID_SESSION_ID = 2;

    }

    /**
     * SUCCESS is 0 and every failure is negative. The values are not in declaration order: TIMEOUT
     * is -6 but is listed before -4 and -5.
     */
    final class QesdkTaskErrCodes {

        public static final int SUCCESS = 0;
        public static final int FAIL = -1;
        public static final int INVALID_ARGS = -2;
        public static final int INVALID_STATE = -3;
        public static final int TIMEOUT = -6;
        public static final int INVALID_SESSION_ID = -4;
        public static final int INVALID_API = -5;

    }

    /**
     * The first two strings are log tags; the rest are message keys and values. TAG_JSON_ID and
     * JSON_TAG_ID are both "id", and TAG_JSON_VALUE and JSON_TAG_VALUE are both "value", so either
     * constant of each pair selects the same key.
     */
    final class TAGS {

        private TAGS() {
            //empty-non-instantiable
        }

        public static final String TAG_TASK_HANDLER = "Qesdk-task-handler";
        public static final String TAG_TASK_CB_HANDLER = "Qesdk-taskCB-handler";

        public static final String TAG_EXEC_TASK = "exec_task";
        public static final String TAG_JSON_ID = "id";
        public static final String TAG_JSON_VALUE = "value";
        public static final String TAG_STATUS = "status";
        public static final String TAG_OUTPUT = "output";
        public static final String TAG_INPUT = "input";
        public static final String TAG_REQ_TYPE = "req_type";

        public static final String TAG_SUCCESS = "success";
        public static final String TAG_FAIL = "fail";
        public static final String TAG_ASYNC = "async";
        public static final String TAG_SYNC = "sync";

        public static final String JSON_TAG_ARG_TYPES = "arg_types";
        public static final String JSON_TAG_RET_TYPE = "ret_type";
        public static final String JSON_TAG_CALLBACKS = "callbacks";
        public static final String JSON_TAG_OPCODE = "opcode";
        public static final String JSON_TAG_OPCODES = "opcodes";
        public static final String JSON_TAG_SESSION_ID = "session_id";
        public static final String JSON_TAG_FUNCTION = "function";
        public static final String JSON_TAG_ARGS = "args";
        public static final String JSON_TAG_TYPE = "type";
        public static final String JSON_TAG_VALUE = "value";
        public static final String JSON_TAG_SUBSYSTEM_ID = "subsys_id";
        public static final String JSON_TAG_CAPABILITY = "capability";
        public static final String JSON_TAG_CALL_TYPE = "call_type";
        public static final String JSON_TAG_FUNC = "func";
        public static final String JSON_TAG_FUNCS = "funcs";
        public static final String JSON_TAG_STRUCTS = "structs";
        public static final String JSON_TAG_ENUMS = "enums";
        public static final String JSON_TAG_VECTORS = "vectors";

        public static final String JSON_TAG_FUNCTIONAL_AREA = "functional_area";
        public static final String JSON_TAG_NAME = "name";
        public static final String JSON_TAG_NUM_OF_ARGS = "num_of_args";
        public static final String JSON_TAG_NUM_OF_OUTPUTS = "num_of_outputs";
        public static final String JSON_TAG_RETURN = "return";
        public static final String JSON_TAG_MEMBERS = "members";
        public static final String JSON_TAG_ID = "id";

        public static final String JSON_TAG_ENUM_NAME = "enum_name";
        public static final String JSON_TAG_STRUCT_NAME = "struct_name";
        public static final String JSON_TAG_VEC_TYPE = "vec_type";
        public static final String JSON_TAG_VEC_NAME = "vec_name";
        public static final String JSON_TAG_FUNCTIONS = "functions";
        public static final String JSON_TAG_OUTPUTS = "outputs";
        public static final String JSON_TAG_SUBSYSTEMS = "subsystems";
        public static final String JSON_TAG_CALLBACK = "callback";

        public static final String JSON_TAG_TRANSAC_ID = "transac_id";
        public static final String JSON_TAG_CB_NAME = "cb_name";
        public static final String JSON_TAG_GROUPS = "groups";

    }

    /**
     * Pool sizing: the core pool may hold up to 5 threads and the whole pool up to 20.
     * DEBUG_STATS_ENABLED is false, which turns the stats reporting off.
     */
    final class MISC {

        private MISC() {
            //empty-non-instantiable
        }

        public static final int ZERO = 0;
        public static final int ONE = 1;
        public static final int NEG_ONE = -1;

        public static final boolean DEBUG_STATS_ENABLED = false;
        public static final int MAX_CORE_POOL_SIZE = 5;
        public static final int MAX_POOL_SIZE = 20;
        public static final long KEEP_ALIVE_TIME = 0;
        public static final int WAIT_TIME = 10;
        public static final int LENGTH_OF_INT = 3;
        public static final int LENGTH_OF_UINT = 4;
    }

    /**
     * Type names as they appear in string form. Signed and unsigned widths have separate names,
     * such as "int8" and "uint8".
     */
    final class TYPES {

        private TYPES() {
            //empty-non-instantiable
        }

        public static final String DATA_TYPE_STRUCT = "struct";
        public static final String DATA_TYPE_ENUM = "enum";
        public static final String DATA_TYPE_STRING = "string";
        public static final String DATA_TYPE_INT = "int";
        public static final String DATA_TYPE_BOOLEAN = "boolean";
        public static final String DATA_TYPE_BNRY_BLB = "bnry_blb";
        public static final String DATA_TYPE_FLOAT = "float";
        public static final String DATA_TYPE_INT_8 = "int8";
        public static final String DATA_TYPE_INT_16 = "int16";
        public static final String DATA_TYPE_INT_32 = "int32";
        public static final String DATA_TYPE_INT_64 = "int64";
        public static final String DATA_TYPE_UINT = "uint";
        public static final String DATA_TYPE_UINT_8 = "uint8";
        public static final String DATA_TYPE_UINT_16 = "uint16";
        public static final String DATA_TYPE_UINT_32 = "uint32";
        public static final String DATA_TYPE_UINT_64 = "uint64";
        public static final String DATA_TYPE_CHAR = "char";
        public static final String DATA_TYPE_DOUBLE = "double";
        public static final String DATA_TYPE_VECTOR = "vector";
    }

    static final class ArrayUtils {
        private ArrayUtils() {
            //empty-non-instantiable
        }

        /**
         * Boxes each element in order, so {1, 2} becomes an Integer array holding 1 and 2. An
         * empty input gives an empty array. A null array throws NullPointerException when its
         * length is read.
         */
        public static Integer[] toObjectArray(int[] values) {
            Integer[] boxed = new Integer[values.length];
            for (int i = 0; i < values.length; i++)
                boxed[i] = new Integer(values[i]);
            return boxed;
        }

        /**
         * Unboxes each element in order. Every element must be non-null, because intValue on a
         * null entry throws NullPointerException before the result is returned.
         */
        public static int[] toPrimitiveArray(Integer[] boxed) {
            int[] values = new int[boxed.length];
            for (int i = 0; i < boxed.length; i++)
                values[i] = boxed[i].intValue();
            return values;
        }

    }

    /**
     * Wraps android.util.Log behind LOG_ENABLED. While the flag is false, each method returns
     * without writing anything.
     */
    static final class LOG {

        private LOG() {
            //empty-non-instantiable
        }

        // Logging is switched off at compile time
        private static final boolean LOG_ENABLED = false;

        public static void i(final String tag, final String msg) {
            if (LOG_ENABLED) {
                Log.i(tag, msg);
            }
        }

        public static void e(final String tag, final String msg) {
            if (LOG_ENABLED) {
                Log.e(tag, msg);
            }
        }

        public static void d(final String tag, final String msg) {
            if (LOG_ENABLED) {
                Log.i(tag, msg);
            }
        }

        public static void w(final String tag, final String msg) {
            if (LOG_ENABLED) {
                Log.i(tag, msg);
            }
        }

    }

    /**
     * Meant to run on its own thread. It reads the pool and map passed in but never modifies them.
     * The raw Map type means only size is used, so any key and value types are accepted.
     */
    static final class QesdkThreadPoolStats implements Runnable {
        private ThreadPoolExecutor executor;
        private int delay;
        private Map taskMap;
        /**
         * Volatile so that terminate, called from another thread, is seen by the loop in run on
         * its next check.
         */
        private volatile boolean isRunning;

        QesdkThreadPoolStats(final ThreadPoolExecutor executor,
                             final Map taskMap,
                             final int delay) {
            this.isRunning = true;
            this.executor = executor;
            this.taskMap = taskMap;
            this.delay = delay;
        }

        /**
         * Each pass formats the pool's core size, current size, active, completed and total task
         * counts, shutdown and termination flags, and queue length, plus the map size. It then
         * logs both lines and sleeps. The strings are built on every pass even while logging is
         * disabled.
         */
        public void run() {
            while (isRunning) {
                String threadPoolStats = String.format("[Qesdk_pool_stats] " +
                                "Core pool: %d, Pool: %d, Active: %d, " +
                                "Completed: %d, Task: %d, isShutDown: %s, isTerminated: %s, Queue Size: %d",
                        executor.getCorePoolSize(),
                        executor.getPoolSize(),
                        executor.getActiveCount(),
                        executor.getCompletedTaskCount(),
                        executor.getTaskCount(),
                        executor.isShutdown(),
                        executor.isTerminated(),
                        executor.getQueue().size());

                String mapTaskStats = String.format(
                        "[Qesdk_map_stats] map size: %d",
                        taskMap.size());
                LOG.i(QesdkThreadPoolStats.class.getName(), threadPoolStats);
                LOG.i(QesdkThreadPoolStats.class.getName(), mapTaskStats);
                try {
                    // Delay is in seconds, so a delay of 10 sleeps 10000 milliseconds. An
                    // interrupt only cuts the current sleep short and is logged; the loop then
                    // carries on.
                    Thread.sleep(delay * 1000);
                } catch (InterruptedException e) {
                    LOG.i(QesdkThreadPoolStats.class.getName(), e.getMessage());
                }
            }
        }

        /**
         * Only clears the flag and does not interrupt the thread. The loop therefore ends after
         * its current sleep, up to delay seconds later.
         */
        public void terminate() {
            this.isRunning = false;
        }
    }
}
