/*
 * Serializes calls described by IQesdkFunctionType into JSON request strings built from Bundle
 * arguments, and turns JSON replies back into Bundles keyed by argument or member index. Requests
 * flow from buildTaskInputData to buildTaskArguments to buildDataFromArgs, which branches into the
 * integer, vector and struct builders. Replies flow from buildSyncResponse or buildAsyncResponse
 * to buildResponseCommon to buildResponseFromOutput and its vector and struct helpers. A single
 * static instance holds the session id, the framework event callback, a small thread pool and a
 * synchronized map from transaction id to pending wrapper; which implementation backs it depends
 * on whether the native library loads and reports a usable version. initCommon must return a
 * positive session id before that state is set, completeCleanUp resets it, and
 * QesdkBaseTaskResultHandler drops replies whose session or transaction no longer matches.
 */
package com.qualcomm.qti.qesdk;

import android.content.Context;
import android.os.Bundle;

import com.qualcomm.qti.qesdkIntf.IQesdk;
import com.qualcomm.qti.qesdkIntf.IQesdkCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkEventCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base behind IQesdk. Subclasses supply the transport through initInternal and
 * deinitInternal, and the vector and struct definitions through getVectorType and getStruct.
 */
abstract class QesdkBase implements IQesdk {
    protected static final String LOG_TAG = "Qesdk Sdk";
    protected static final String LICENSE_FILE_NAME = "license.qti";
    /**
     * The one instance returned by getInstance. It is either a QesdkNative or a Qesdk, fixed on
     * the first call that has a non-null context.
     */
    private static QesdkBase qesdManager = null;
    /**
     * Static, so all instances share it. It is set on a successful init, cleared in
     * completeCleanUp, and invoked by QesdkFwkEventResponseHandler.
     */
    protected static IQesdkEventCallBack mQesdkFwkEventCb;
    /**
     * Set before the load attempt, so loadLib calls System.loadLibrary at most once per process,
     * even when that load fails.
     */
    private static boolean isNDKLibLoaded = false;
    /**
     * True only when the library loaded and getPlatformVersion reported major at least 1 with
     * non-negative minor and patch.
     */
    private static boolean isNDKSupported = false;
    /**
     * Holds the positive value returned by initInternal, or 0 when there is no session. It is
     * written into every request and compared against the id captured by each result handler.
     */
    protected int sessionId;
    protected boolean isSessionInit;
    /**
     * Created by initTaskPool after a successful init and shut down in cleanUpTaskPool; it is null
     * before the first successful init.
     */
    protected ThreadPoolExecutor execTaskPool;
    /**
     * Only terminated here, during cleanup; it stays null unless a subclass assigns it.
     */
    protected QesdkUtils.QesdkThreadPoolStats mStats;
    /**
     * Shared by every pool this instance creates, so a task that overflows the pool runs on its
     * own thread instead of being refused.
     */
    protected final QesdkRejectedTaskHandler mRejectedTaskHandler = new QesdkRejectedTaskHandler();
    /**
     * Maps a transaction id to the pending call's function type, ack and callback. Result handlers
     * look replies up here and drop any id that is not present. The map is synchronized because
     * pool threads read it.
     */
    protected final Map<Integer, QesdkFunctionTypeCallbackWrapper> mTaskMap =
            Collections.synchronizedMap(new HashMap<>());
    /**
     * Used only to read the license asset, and set to null in completeCleanUp.
     */
    private Context mContext;

    /**
     * @param context this is the android context for QESDK package which is then used to read
     *                input files
     */
    protected QesdkBase(Context context) {
        mContext = context;
        // Starts with no session; the pool is created only after initCommon succeeds.
        isSessionInit = false;
        sessionId = 0;
        execTaskPool = null;
        mStats = null;
    }

    /**
     * Reads the transaction id a reply carries, so it can be matched against the keys of mTaskMap.
     */
    protected static int getTransactionIdFromData(QesdkDataParser parser) {
        return parser.getTransactionId();
    }

    /**
     * Appends the integer stored under id as a bare JSON number after checking that it fits the
     * named width. It returns false, leaving builder untouched, for an out-of-range value or a
     * type name it does not list. uint8, uint16 and the signed types up to int32 are read with
     * getInt, while uint32, uint, uint64 and int64 are read with getLong, so the caller must have
     * stored the matching Java type in the Bundle.
     */
    private boolean buildDataFromIntArg(Bundle data, String argType, String id,
            StringBuilder builder) {
        if (argType.equals("uint8")) {
            int arg = data.getInt(id);
            if (arg < 0 || arg > QesdkUtils.LIMITS.UINT_8_UPPER) {
                return false;
            }
            builder.append(arg);
            return true;
        } else if (argType.equals("uint16")) {
            int arg = data.getInt(id);
            if (arg < 0 || arg > QesdkUtils.LIMITS.UINT_16_UPPER) {
                return false;
            }
            builder.append(arg);
            return true;
        } else if (argType.equals("uint32") || (argType.equals("uint"))) {
            // Read as a long so that unsigned 32-bit values above Integer.MAX_VALUE can be held.
            long arg = data.getLong(id);
            if (arg < 0 || arg > QesdkUtils.LIMITS.UINT_32_UPPER) {
                return false;
            }
            builder.append(arg);
            return true;
        } else if (argType.equals("uint64")) {
            long arg = data.getLong(id);
            // Only the sign is checked, because a Java long cannot exceed its signed maximum; the
            // accepted range is 0 through Long.MAX_VALUE.
            if (arg < 0) {
                return false;
            }
            builder.append(arg);
            return true;
        } else if (argType.equals("int8")) {
            int arg = data.getInt(id);
            if (arg < QesdkUtils.LIMITS.INT_8_LOWER || arg > QesdkUtils.LIMITS.INT_8_UPPER) {
                return false;
            }
            builder.append(arg);
            return true;
        } else if (argType.equals("int16")) {
            int arg = data.getInt(id);
            if (arg < QesdkUtils.LIMITS.INT_16_LOWER || arg > QesdkUtils.LIMITS.INT_16_UPPER) {
                return false;
            }
            builder.append(arg);
            return true;
        } else if (argType.equals("int32") || argType.equals("int")) {
            // No range check is needed, since any value getInt returns already fits 32 bits; the
            // same holds for getLong and int64 below.
            int arg = data.getInt(id);
            builder.append(arg);
            return true;
        } else if (argType.equals("int64")) {
            long arg = data.getLong(id);
            builder.append(arg);
            return true;
        }
        return false;
    }

    /**
     * Appends the Bundle array under id as JSON array text, choosing the Bundle getter by element
     * type. Narrow integers and enums come from an Integer ArrayList, uint32, uint64 and int64
     * from a long[], and boolean, float, double and string from their own arrays. Blobs come from
     * a nested Bundle keyed "0", "1" and so on, with each byte array Base64-encoded; for example
     * the arrays {1,2} and {3} give ["AQI=","Aw=="]. Returns false for an unknown element type or
     * when no result was produced.
     */
    private boolean buildDataFromVectorType(Bundle data, String type, String id,
            StringBuilder builder) {
        String result = null;
        boolean bRet = false;

        if (type.equals("uint8") || type.equals("uint16") || type.equals("int8")
                || type.equals("int16") || type.equals("int32") || type.equals("enum")) {
            // The collection constructor of JSONArray declares no JSONException, so this branch
            // needs no try block.
            JSONArray jsonArray = new JSONArray(data.getIntegerArrayList(id));
            result = jsonArray.toString();
            bRet = true;
        } else if (type.equals("uint64") || type.equals("uint32") || type.equals("int64")) {
            try {
                // The primitive-array JSONArray constructor declares JSONException. These branches
                // therefore catch and log it and leave result null, which makes the method return
                // false.
                JSONArray jsonArray = new JSONArray(data.getLongArray(id));
                result = jsonArray.toString();
                bRet = true;
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG,
                        "Couldn\'t build data from vector long type: " + type + " "
                                + e.getMessage());
            }
        } else if (type.equals("boolean")) {
            try {
                JSONArray jsonArray = new JSONArray(data.getBooleanArray(id));
                result = jsonArray.toString();
                bRet = true;
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG,
                        "Couldn\'t build data from vector boolean type: " + type + " "
                                + e.getMessage());
            }
        } else if (type.equals("string")) {
            JSONArray jsonArray = new JSONArray(data.getStringArrayList(id));
            result = jsonArray.toString();
            bRet = true;
        } else if (type.equals("float")) {
            try {
                JSONArray jsonArray = new JSONArray(data.getFloatArray(id));
                result = jsonArray.toString();
                bRet = true;
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG,
                        "Couldn\'t build data from vector float type: " + type + " "
                                + e.getMessage());
            }
        } else if (type.equals("double")) {
            try {
                JSONArray jsonArray = new JSONArray(data.getDoubleArray(id));
                result = jsonArray.toString();
                bRet = true;
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG,
                        "Couldn\'t build data from vector double type: " + type + " "
                                + e.getMessage());
            }
        } else if (type.equals("bnry_blb")) {
            Bundle b = data.getBundle(id);
            List<String> list = new ArrayList<>();
            if (b == null) {
                QesdkUtils.LOG.e(LOG_TAG, "Couldn't find a blob argument.");
                return false;
            }

            // Elements are read by index key, so the nested Bundle must use the keys "0" through
            // size-1 with no gaps.
            int size = b.size();
            for (int i = 0; i < size; i++) {
                byte[] arg = b.getByteArray(String.valueOf(i));
                String encodedString = Base64.getEncoder().encodeToString(arg);
                list.add(encodedString);
            }
            result = new JSONArray(list).toString();
            bRet = true;
        }
        // Covers both an unknown element type and a caught JSONException, since result was never
        // set in either case.
        if (result == null) {
            return false;
        }
        builder.append(result);

        return bRet;
    }

    /**
     * Appends "members":[...] with one object per entry in jsons, each built by
     * buildDataFromSingleStructMember from the struct's own Bundle. Commas go between entries,
     * never after the last. A failing member aborts with false and leaves a partial string in
     * args; the caller chain then fails and buildTaskInputData returns null.
     */
    private boolean buildDataFromStruct(Bundle data, JSONArray jsons, IQesdkFunctionType funcType,
            StringBuilder args) {
        int size = jsons.length();
        args.append("\"members\":[");
        for (int i = 0; i < size; i++) {
            JSONObject obj = null;
            try {
                obj = jsons.getJSONObject(i);
            } catch (JSONException e) {
                String errString = "Couldn't get a single member of struct: " + e.getMessage();
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }
            args.append("{");
            if (!buildDataFromSingleStructMember(data, obj, funcType, args)) {
                String errString = "Couldn't build data from single struct member";
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }
            args.append("}");
            if (i < size - 1) {
                args.append(",");
            }
        }
        args.append("]");
        return true;
    }

    /**
     * Appends "id":N,"type":"T","value":V for one struct member described by info, reading the
     * value from data with the member id as a string key. Enum members also carry "enum_name", and
     * vector members carry "vec_name" and "vec_type" after the value. This method has no struct
     * branch, so a member of type struct fails as an unknown type.
     */
    private boolean buildDataFromSingleStructMember(Bundle data, JSONObject info,
            IQesdkFunctionType funcType, StringBuilder builder) {

        String errString;

        String type;
        int id;
        try {
            type = info.getString("type");
            id = info.getInt("id");

            // The id must be non-negative because it becomes the Bundle key the value is read
            // from.
            if ((type == null) || (id < 0)) {
                errString = "Not enough info to build data";
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }
        } catch (JSONException e) {
            errString = "Couldn't retrieve member type or id";
            QesdkUtils.LOG.e(LOG_TAG, errString);
            return false;
        }

        String strId = String.valueOf(id);
        builder.append("\"id\":" + strId);
        builder.append(",\"type\":\"" + type + "\"");
        builder.append(",\"value\":");

        // Any type name starting with int or uint goes to buildDataFromIntArg, which rejects names
        // it does not list.
        if ((type.length() >= QesdkUtils.MISC.LENGTH_OF_INT)
                && ((type.substring(0, QesdkUtils.MISC.LENGTH_OF_INT).equals("int"))
                || (type.substring(0, QesdkUtils.MISC.LENGTH_OF_UINT).equals("uint")))) {
            if (!buildDataFromIntArg(data, type, strId, builder)) {
                return false;
            }
        } else if (type.equals("boolean")) {
            boolean arg = data.getBoolean(strId);
            builder.append(arg);
        } else if (type.equals("string")) {
            // The sentinel default separates an absent key from a stored string. Getting the
            // sentinel back means the member was not supplied, so the build fails.
            String arg = data.getString(strId, "eulavtluafedsi");
            if (arg.equals("eulavtluafedsi")) {
                return false;
            }
            builder.append(JSONObject.quote(arg));
        } else if (type.equals("char")) {
            // A char is sent as a one-character JSON string.
            char arg = data.getChar(strId);
            builder.append(JSONObject.quote(String.valueOf(arg)));
        } else if (type.equals("float")) {
            float arg = data.getFloat(strId);
            builder.append(arg);
        } else if (type.equals("double")) {
            double arg = data.getDouble(strId);
            builder.append(arg);
        } else if (type.equals("enum")) {
            int arg = data.getInt(strId);
            builder.append(arg);

            String enumName = null;
            try {
                enumName = info.getString("enum_name");
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, "Couldn't find an enum name");
            }
            // Appended even when enum_name is missing; in that case an error is logged first.
            builder.append(",\"enum_name\":\"" + enumName + "\"");
        } else if (type.equals("bnry_blb")) {
            byte[] arg = data.getByteArray(strId);
            String encodedString = Base64.getEncoder().encodeToString(arg);
            builder.append("\"" + encodedString + "\"");
        } else if (type.equals("vector")) {
            String vecType = null;
            String vecName = null;
            try {
                vecName = info.getString("vec_name");
                if (vecName == null) {
                    return false;
                }
            } catch (JSONException e) {
                errString = "Failed to get vector name! " + e.getMessage();
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }
            // The element type comes from the subclass's definition of the named vector, not from
            // the data. Null means the name is not defined for this function type.
            vecType = getVectorType(funcType, vecName);
            if (vecType == null) {
                return false;
            }
            if (!buildDataFromVectorType(data, vecType, strId, builder)) {
                errString = "Couldn't build data from vector!";
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }
            // Sent after the array so the reply side can rebuild the same element type.
            builder.append(",\"vec_name\":\"" + vecName + "\"");
            builder.append(",\"vec_type\":\"" + vecType + "\"");
        } else {
            errString = "Unknown struct member type: " + type;
            QesdkUtils.LOG.e(LOG_TAG, errString);
            return false;
        }
        return true;
    }

    /**
     * Appends ,"type": "T", followed by either "value":V or, for a struct, its members block, for
     * the argument stored under the key id. Unlike a struct member, a top-level argument may be a
     * struct: its member list comes from getStruct and its values from the nested Bundle stored
     * under id. Returns false when the key is missing, the type is unknown or any nested builder
     * fails.
     */
    private boolean buildDataFromArgs(Bundle data, JSONObject info, String id,
            IQesdkFunctionType callbackType, StringBuilder builder) {
        // Checked first so that a missing argument fails with a log entry instead of being read as
        // a Bundle default such as 0 or false.
        if (!data.containsKey(id)) {
            String errString = "Expected arg key not found: " + id;
            QesdkUtils.LOG.e(LOG_TAG, errString);
            return false;
        }

        String type;
        try {
            type = info.getString("type");
        } catch (Exception e) {
            String errString = e.getMessage();
            QesdkUtils.LOG.e(LOG_TAG, errString);
            return false;
        }

        // The caller has already written {"id":N, so the leading comma continues that object.
        builder.append(",\"type\": \"" + type + "\",");

        // A struct is emitted as a "members" array rather than a value, so the "value" key is
        // written only for the other types.
        if (!type.equals("struct")) {
            builder.append("\"value\":");
        }
        if ((type.length() >= QesdkUtils.MISC.LENGTH_OF_INT)
                && ((type.substring(0, QesdkUtils.MISC.LENGTH_OF_INT).equals("int"))
                || (type.substring(0, QesdkUtils.MISC.LENGTH_OF_UINT).equals("uint")))) {
            if (!buildDataFromIntArg(data, type, id, builder)) {
                return false;
            }
        } else if (type.equals("boolean")) {
            boolean arg = data.getBoolean(id);
            builder.append(arg);
        } else if (type.equals("string")) {
            String arg = data.getString(id, "eulavtluafedsi");
            if (arg.equals("eulavtluafedsi")) {
                return false;
            }
            builder.append(JSONObject.quote(arg));
        } else if (type.equals("char")) {
            char arg = data.getChar(id);
            builder.append(JSONObject.quote(String.valueOf(arg)));
        } else if (type.equals("float")) {
            float arg = data.getFloat(id);
            builder.append(arg);
        } else if (type.equals("double")) {
            double arg = data.getDouble(id);
            builder.append(arg);
        } else if (type.equals("enum")) {
            // A top-level enum carries only its integer value; enum_name is added only for struct
            // members.
            int arg = data.getInt(id);
            builder.append(arg);
        } else if (type.equals("bnry_blb")) {
            byte[] arg = data.getByteArray(id);
            String encodedString = Base64.getEncoder().encodeToString(arg);
            builder.append("\"" + encodedString + "\"");
        } else if (type.equals("vector")) {
            String vecType = null;
            String vecName = null;
            try {
                vecName = info.getString("vec_name");
                if (vecName == null) {
                    return false;
                }
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, "Failed to get vector name! " + e.getMessage());
                return false;
            }
            vecType = getVectorType(callbackType, vecName);
            if (vecType == null) {
                return false;
            }
            if (!buildDataFromVectorType(data, vecType, id, builder)) {
                String errString = "Couldn't build data from vector!";
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }
            builder.append(",\"vec_name\":\"" + vecName + "\"");
            builder.append(",\"vec_type\":\"" + vecType + "\"");
        } else if (type.equals("struct")) {
            String structName = null;
            try {
                structName = info.getString("struct_name");
                if (structName == null) {
                    return false;
                }
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, "Failed to get vector name! " + e.getMessage());
                return false;
            }
            JSONObject struct = getStruct(callbackType, structName);
            if (struct == null) {
                String errString = "Couldn't find struct: " + structName;
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }

            JSONArray structMemberInfo = null;
            try {
                structMemberInfo = struct.getJSONArray("members");
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG,
                        "Couldn't get member description for struct: " + e.getMessage());
                return false;
            }

            // Struct values come from a nested Bundle keyed by member id, so member id 2 is read
            // with the key "2".
            Bundle arg = data.getBundle(id);
            if (arg == null) {
                String errString = "Couldn't find struct from arguments.";
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }

            if (!buildDataFromStruct(arg, structMemberInfo, callbackType, builder)) {
                String errString = "Couldn't build data from struct: " + structName;
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }

            builder.append(",\"struct_name\":\"" + structName + "\"");
        } else {
            return false;
        }
        return true;
    }

    /**
     * Writes the argument count and opens the args array, then writes one object per argument.
     * Each object is built from its descriptor in args and from the value stored under its index.
     * The descriptor count must equal argNames.length, and the Bundle must hold either that many
     * entries or exactly two fewer. For example, with 4 function args a Bundle of size 2 builds
     * args 0 and 1 with num_of_args 2, while a Bundle of size 3 or 5 is rejected.
     */
    private boolean buildTaskArguments(String[] argNames, Bundle data, JSONArray args,
            IQesdkFunctionType callbackType, StringBuilder argsJsonBuilder) {
        int numDataArgs = data.size();
        int numProvidedArgs = args.length();
        int numFunctionArgs = argNames.length;
        int numArgs = numProvidedArgs;
        String errString;

        if (numProvidedArgs != numFunctionArgs) {
            errString = "Number of arguments mismatched! ";
            QesdkUtils.LOG.e(LOG_TAG, errString);
            return false;
        }

        if (numDataArgs != numFunctionArgs) {
            if (numFunctionArgs <= numDataArgs || numDataArgs != numFunctionArgs - 2) {
                errString = "Number of arguments mismatched! ";
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }
            // The data may leave out the last 2 arguments; build only the rest.
            numArgs = numProvidedArgs - 2;
        }
        // numArgs is 0 when a two-argument function gets an empty Bundle; the loop then adds
        // nothing and the array stays empty.
        argsJsonBuilder.append(numArgs);
        argsJsonBuilder.append(", \"args\": [");

        // A single argument needs no comma handling, and this path returns before the log below.
        // For example, it writes "args": [{"id":0,"type": ...}, and buildTaskInputData later
        // closes the array.
        if (numArgs == 1) {
            JSONObject arg = null;
            argsJsonBuilder.append("{\"id\":");
            argsJsonBuilder.append(0);
            try {
                arg = args.getJSONObject(0);
            } catch (Exception e) {
                errString = e.getMessage();
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }

            if (buildDataFromArgs(data, arg, "0", callbackType, argsJsonBuilder)) {
                argsJsonBuilder.append("}");
                return true;
            } else {
                return false;
            }
        }

        // argument list can be empty for 0 args, no need to build that
        for (int i = 0; i < numArgs; i++) {
            // Each object opens with its index as id, and buildDataFromArgs continues the object
            // with a leading comma.
            JSONObject arg = null;
            argsJsonBuilder.append("{\"id\":");
            argsJsonBuilder.append(String.valueOf(i));
            try {
                arg = args.getJSONObject(i);
            } catch (Exception e) {
                errString = e.getMessage();
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }

            if (!buildDataFromArgs(data, arg, String.valueOf(i), callbackType, argsJsonBuilder)) {
                errString = "Failed building args for " + arg.toString();
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }
            argsJsonBuilder.append("}");

            // Commas go only between elements; buildTaskInputData appends the closing bracket
            // after this returns.
            if (i != (numArgs - 1)) {
                argsJsonBuilder.append(",");
            }
        }
        QesdkUtils.LOG.i(LOG_TAG, "Arguments built: " + argsJsonBuilder.toString());
        return true;
    }

    /**
     * Builds the full request {"opcode": "...","subsys_id":
     * S,"transac_id":T,"session_id":N,"req_type":"exec_task","call_type":"sync","func": {
     * "name":"F", "num_of_args": K, "args": [...]}}. Returns null if any argument fails to build,
     * so callers must check the result before sending. session_id is read from the field, so a
     * request built before init carries 0.
     */
    protected String buildTaskInputData(IQesdkFunctionType callbackType, Bundle data, JSONArray args,
            CallType ct, int txId) {
        // A count of 0 means the Bundle and the descriptors are never read.
        int numArgs = callbackType.getNumberOfArgs();
        String callType;

        StringBuilder strJsonBuilder = new StringBuilder();

        // Any value other than SYNC, including null, is sent as async.
        if (ct == CallType.SYNC) {
            callType = "sync";
        } else {
            callType = "async";
        }

        String opCode = callbackType.getOpCode();

        strJsonBuilder.append("{\"opcode\": \"" + opCode + "\"" + ",\"subsys_id\": ");
        strJsonBuilder.append(callbackType.getSSId());
        strJsonBuilder.append(",\"transac_id\":");
        strJsonBuilder.append(txId);
        strJsonBuilder.append(",\"session_id\":");
        strJsonBuilder.append(sessionId);
        strJsonBuilder.append(",\"req_type\":\"exec_task\"");
        strJsonBuilder.append(",\"call_type\":\"" + callType + "\"");

        strJsonBuilder.append(
                ",\"func\": { \"name\":\"" + callbackType.getFunctionName() + "\", \"num_of_args\": ");
        if (numArgs != 0) {
            if (!buildTaskArguments(callbackType.getArgNames(), data, args, callbackType,
                    strJsonBuilder)) {
                return null;
            }
        } else {
            strJsonBuilder.append(0);
            strJsonBuilder.append(", \"args\": [");
        }
        // Closes the args array, the func object and the top-level object; both branches above
        // leave the args array open for this.
        strJsonBuilder.append("]}}");

        return strJsonBuilder.toString();
    }

    /**
     * Reads "value" from jObject with the getter matching the integer type name, checks that it
     * fits that width, and stores it under String.valueOf(id). The value is stored as an int, or
     * as a long for uint32, uint, uint64 and int64. A missing or non-numeric value is logged and
     * left at 0, which passes every range check and is stored. Returns false for an out-of-range
     * value or a type name it does not list.
     */
    private boolean buildResponseFromIntType(Bundle destData, String key, int id, JSONObject jObject) {
        if (key.equals("uint8")) {
            int value = 0;
            try {
                value = jObject.getInt("value");
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
            }
            if (value < 0 || value > QesdkUtils.LIMITS.UINT_8_UPPER) {
                return false;
            }
            destData.putInt(String.valueOf(id), value);
            return true;
        } else if (key.equals("uint16")) {
            int value = 0;
            try {
                value = jObject.getInt("value");
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
            }
            if (value < 0 || value > QesdkUtils.LIMITS.UINT_16_UPPER) {
                return false;
            }
            destData.putInt(String.valueOf(id), value);
            return true;
        } else if (key.equals("uint32") || (key.equals("uint"))) {
            long value = 0L;
            try {
                value = jObject.getLong("value");
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
            }
            if (value < 0 || value > QesdkUtils.LIMITS.UINT_32_UPPER) {
                return false;
            }
            destData.putLong(String.valueOf(id), value);
            return true;
        } else if (key.equals("uint64")) {
            long value = 0L;
            try {
                value = jObject.getLong("value");
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
            }
            // Same signed-long limit as on the request side: any value decoded as negative is
            // rejected.
            if (value < 0) {
                return false;
            }
            destData.putLong(String.valueOf(id), value);
            return true;
        } else if (key.equals("int8")) {
            int value = 0;
            try {
                value = jObject.getInt("value");
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
            }
            if (value < QesdkUtils.LIMITS.INT_8_LOWER || value > QesdkUtils.LIMITS.INT_8_UPPER) {
                return false;
            }
            destData.putInt(String.valueOf(id), value);
            return true;
        } else if (key.equals("int16")) {
            int value = 0;
            try {
                value = jObject.getInt("value");
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
            }
            if (value < QesdkUtils.LIMITS.INT_16_LOWER || value > QesdkUtils.LIMITS.INT_16_UPPER) {
                return false;
            }
            destData.putInt(String.valueOf(id), value);
            return true;
        } else if (key.equals("int32") || key.equals("int")) {
            int value = 0;
            try {
                value = jObject.getInt("value");
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
            }
            destData.putInt(String.valueOf(id), value);
            return true;
        } else if (key.equals("int64")) {
            long value = 0;
            try {
                value = jObject.getLong("value");
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
            }
            destData.putLong(String.valueOf(id), value);
            return true;
        }
        return false;
    }

    /**
     * Converts jArray into the Bundle array type matching the element type key. This mirrors
     * buildDataFromVectorType, so a reply vector reads back with the same getter used for
     * requests. An element that cannot be read as the wanted type stops the loop, and then nothing
     * is stored under idStr. Blob vectors are decoded from Base64 into a nested Bundle keyed "0",
     * "1" and so on.
     */
    private boolean buildResponseFromVectorType(Bundle resData, String key, String idStr,
            JSONArray jArray) {
        boolean error = false;
        String errString = null;
        if (key.equals("uint8") || key.equals("uint16") || key.equals("int8") ||
                key.equals("int16") || key.equals("int32") || key.equals("enum")) {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                try {
                    list.add(jArray.getInt(i));
                } catch (JSONException e) {
                    errString = "Failed to get int from json array " + e.getMessage();
                    error = true;
                    break;
                }
            }
            if (!error) {
                // Stored only after every element has converted, so a partial list never reaches
                // resData.
                resData.putIntegerArrayList(idStr, (ArrayList<Integer>) list);
            }
        } else if (key.equals("uint64") || key.equals("int64")
                || key.equals("uint32")) {
            long[] values = new long[jArray.length()];
            for (int i = 0; i < values.length; i++) {
                try {
                    values[i] = jArray.getLong(i);
                } catch (JSONException e) {
                    errString = "Failed to get long from json array " + e.getMessage();
                    error = true;
                    break;
                }
            }
            if (!error) {
                resData.putLongArray(idStr, values);
            }
        } else if (key.equals("boolean")) {
            boolean[] bools = new boolean[jArray.length()];
            for (int i = 0; i < bools.length; i++) {
                try {
                    bools[i] = jArray.getBoolean(i);
                } catch (JSONException e) {
                    errString = "Failed to get boolean from json array " + e.getMessage();
                    error = true;
                    break;
                }
            }
            if (!error) {
                resData.putBooleanArray(idStr, bools);
            }
        } else if (key.equals("string")) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                try {
                    list.add(jArray.getString(i));
                } catch (JSONException e) {
                    errString = "Failed to get string from json array " + e.getMessage();
                    error = true;
                    break;
                }
            }
            if (!error) {
                resData.putStringArrayList(idStr, (ArrayList<String>) list);
            }
        } else if (key.equals("float")) {
            float[] floats = new float[jArray.length()];
            for (int i = 0; i < floats.length; i++) {
                try {
                    // Values are read as JSON doubles and narrowed to float, so precision beyond
                    // float is lost; 0.1 becomes 0.1f.
                    floats[i] = new Double(jArray.getDouble(i)).floatValue();
                } catch (JSONException e) {
                    errString = "Failed to get float from json array " + e.getMessage();
                    error = true;
                    break;
                }
            }
            if (!error) {
                resData.putFloatArray(idStr, floats);
            }
        } else if (key.equals("double")) {
            double[] doubles = new double[jArray.length()];
            for (int i = 0; i < doubles.length; i++) {
                try {
                    doubles[i] = jArray.getDouble(i);
                } catch (JSONException e) {
                    errString = "Failed to get double from json array " + e.getMessage();
                    error = true;
                    break;
                }
            }
            if (!error) {
                resData.putDoubleArray(idStr, doubles);
            }
        } else if (key.equals("bnry_blb")) {
            Bundle b = new Bundle();
            // iterate over all the elements in the array
            for (int i = 0; i < jArray.length(); i++) {
                String encodedString;
                try {
                    encodedString = jArray.getString(i);
                    if (encodedString == null) {
                        errString = "encoded string is null";
                        error = true;
                        break;
                    }
                } catch (JSONException e) {
                    errString = "Failed to get encoded string: " + e.getMessage();
                    error = true;
                    break;
                }

                // Uses the basic Base64 alphabet, the same one the request-side encoder uses.
                byte[] decodedValue = Base64.getDecoder().decode(encodedString);
                b.putByteArray(String.valueOf(i), decodedValue);
            }

            if (!error) {
                resData.putBundle(idStr, b);
            }
        } else {
            return false;
        }
        // The first conversion error is logged once, after the branch has finished.
        if (error) {
            QesdkUtils.LOG.e(LOG_TAG, errString);
            return false;
        }
        return true;
    }

    /**
     * Converts one reply struct member of the form {"type","id","value"} into an entry of resData
     * keyed by its id. Integers go through buildResponseFromIntType, and vectors use the
     * "vec_type" the member carries. Nested structs and chars have no branch here and fail as
     * unknown types.
     */
    private boolean buildResponseFromSingleStructMember(Bundle resData, JSONObject jObject) {
        // get type
        String key = null;
        String errString;
        int id = -1;
        try {
            key = jObject.getString("type");
            id = jObject.getInt("id");
            if (key == null || id < 0) {
                errString = "Not enough info to build data";
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }
        } catch (JSONException e) {
            errString = "Couldn't retrieve member type or id";
            QesdkUtils.LOG.e(LOG_TAG, errString);
            return false;
        }
        String idStr = String.valueOf(id);

        // Integral types till float/double/enum
        if ((key.length() >= QesdkUtils.MISC.LENGTH_OF_INT)
                && ((key.substring(0, QesdkUtils.MISC.LENGTH_OF_INT).equals("int"))
                || (key.substring(0, QesdkUtils.MISC.LENGTH_OF_UINT).equals("uint")))) {
            return buildResponseFromIntType(resData, key, id, jObject);
        } else if (key.equals("boolean")) {
            boolean value = false;
            try {
                value = jObject.getBoolean("value");
            } catch (JSONException e) {
                errString = e.getMessage();
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }

            resData.putBoolean(idStr, value);
        } else if (key.equals("string")) {
            String value = null;
            try {
                value = jObject.getString("value");
            } catch (JSONException e) {
                errString = e.getMessage();
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }
            resData.putString(idStr, value);
        } else if (key.equals("float")) {
            double value = 0;
            try {
                value = jObject.getDouble("value");
            } catch (JSONException e) {
                errString = e.getMessage();
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }
            // The JSON number is read as a double and narrowed to float.
            resData.putFloat(idStr, (float) value);
        } else if (key.equals("double")) {
            double value = 0;
            try {
                value = jObject.getDouble("value");
            } catch (JSONException e) {
                errString = e.getMessage();
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }
            resData.putDouble(idStr, value);
        } else if (key.equals("enum")) {
            int value = 0;
            try {
                value = jObject.getInt("value");
            } catch (JSONException e) {
                errString = e.getMessage();
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }
            resData.putInt(idStr, value);
        } else if (key.equals("bnry_blb")) {
            String encodedString = null;
            try {
                encodedString = jObject.getString("value");
            } catch (JSONException e) {
                errString = e.getMessage();
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }
            if (encodedString == null) {
                return false;
            }
            byte[] decodedValue = Base64.getDecoder().decode(encodedString);
            resData.putByteArray(idStr, decodedValue);
        } else if (key.equals("vector")) {
            String type = null;
            try {
                type = jObject.getString("vec_type");
            } catch (JSONException e) {
                errString = "Failed to get vector type: " + e.getMessage();
                QesdkUtils.LOG.i(LOG_TAG, errString);
                return false;
            }

            JSONArray jArray = null;
            try {
                jArray = jObject.getJSONArray("value");
            } catch (JSONException e) {
                errString = "Failed to get json array value " + e.getMessage();
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }
            if (jArray == null) {
                return false;
            }
            if (!buildResponseFromVectorType(resData, type, idStr, jArray)) {
                errString = "Couldn't build data from vector!";
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }
        } else {
            errString = "Unknown struct member type found: " + key;
            QesdkUtils.LOG.e(LOG_TAG, errString);
            return false;
        }
        return true;
    }

    /**
     * Fills resData with every member of a reply struct and stops at the first member that fails.
     * On failure buildResponseFromOutput does not attach this Bundle.
     */
    private boolean buildResponseFromStruct(Bundle resData, JSONArray jArray) {
        String errString = null;
        int size = jArray.length();
        for (int i = 0; i < size; i++) {
            JSONObject obj = null;
            try {
                obj = jArray.getJSONObject(i);
            } catch (JSONException e) {
                errString = "Couldn't get a single member of struct: " + e.getMessage();
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }
            if (!buildResponseFromSingleStructMember(resData, obj)) {
                errString = "Couldn't build response from single struct member";
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }
        }
        return true;
    }

    /**
     * Converts one top-level output into resData under its id. Integer, scalar, blob and vector
     * handling follows the struct-member path, with two differences. A struct output becomes a
     * nested Bundle built from its "members" array. A vector without "vec_type" falls back to
     * getVectorType, using its "vec_name". Returns false on any missing field or unknown type.
     */
    private boolean buildResponseFromOutput(Bundle resData, JSONObject jObject,
            IQesdkFunctionType functionType) {
        String key = null;
        int id = -1;
        try {
            key = jObject.getString("type");
            id = jObject.getInt("id");
        } catch (JSONException e) {
            QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
            return false;
        }

        // A failing getInt has already returned above, so this check refuses an id of -1 sent in
        // the JSON.
        if (key == null || id == -1) {
            return false;
        }

        // Integral types till float/double/enum
        if ((key.length() >= QesdkUtils.MISC.LENGTH_OF_INT)
                && ((key.substring(0, QesdkUtils.MISC.LENGTH_OF_INT).equals("int"))
                || (key.substring(0, QesdkUtils.MISC.LENGTH_OF_UINT).equals("uint")))) {
            return buildResponseFromIntType(resData, key, id, jObject);
        } else if (key.equals("boolean")) {
            boolean value = false;
            try {
                value = jObject.getBoolean("value");
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
                return false;
            }
            resData.putBoolean(String.valueOf(id), value);
        } else if (key.equals("string")) {
            String value = null;
            try {
                value = jObject.getString("value");
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
                return false;
            }
            resData.putString(String.valueOf(id), value);
        } else if (key.equals("float")) {
            double value = 0;
            try {
                value = jObject.getDouble("value");
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
                return false;
            }
            resData.putFloat(String.valueOf(id), (float) value);
        } else if (key.equals("double")) {
            double value = 0;
            try {
                value = jObject.getDouble("value");
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
                return false;
            }
            resData.putDouble(String.valueOf(id), value);
        } else if (key.equals("enum")) {
            int value = 0;
            try {
                value = jObject.getInt("value");
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
                return false;
            }
            resData.putInt(String.valueOf(id), value);
        } else if (key.equals("bnry_blb")) {
            String encodedString = null;
            try {
                encodedString = jObject.getString("value");
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
                return false;
            }
            if (encodedString == null) {
                return false;
            }
            byte[] decodedValue = Base64.getDecoder().decode(encodedString);
            resData.putByteArray(String.valueOf(id), decodedValue);
        } else if (key.equals("vector")) {
            String type = null;
            try {
                type = jObject.getString("vec_type");
            } catch (JSONException e) {
                // Logged at info level because a missing vec_type can still be resolved through
                // the vector name.
                QesdkUtils.LOG.i(LOG_TAG, "Failed to get vector type: " + e.getMessage());
                String vecName = null;
                try {
                    vecName = jObject.getString("vec_name");
                    if (vecName == null) {
                        return false;
                    }
                } catch (JSONException e1) {
                    QesdkUtils.LOG.e(LOG_TAG, "Failed to get vector name " + e1.getMessage());
                    return false;
                }
                type = getVectorType(functionType, vecName);
                if (type == null) {
                    return false;
                }
            }

            JSONArray jArray = null;
            try {
                jArray = jObject.getJSONArray("value");
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, "Failed to get json array value " + e.getMessage());
                return false;
            }
            if (jArray == null) {
                return false;
            }
            if (!buildResponseFromVectorType(resData, type, String.valueOf(id), jArray)) {
                QesdkUtils.LOG.e(LOG_TAG, "Couldn't build response from vector!");
                return false;
            }
        } else if (key.equals("struct")) {
            // The struct is built into its own Bundle and attached only after every member
            // converts.
            Bundle structBundle = new Bundle();
            JSONArray jArray = null;
            try {
                jArray = jObject.getJSONArray("members");
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, "Couldn't retrieve members of a struct");
                return false;
            }

            if (!buildResponseFromStruct(structBundle, jArray)) {
                String errString = "Couldn't build response from struct";
                QesdkUtils.LOG.e(LOG_TAG, errString);
                return false;
            }
            resData.putBundle(String.valueOf(id), structBundle);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Rejects a reply the parser marked unsafe, then converts the first getNumberOfOutputs()
     * entries of the outputs array, in order, into resData. If the array holds fewer entries than
     * that count, the missing index yields a null object and the whole build fails. On failure
     * resData may already hold earlier outputs.
     */
    private boolean buildResponseCommon(Bundle resData, QesdkDataParser outputData,
            IQesdkFunctionType funcType) {
        if (!outputData.isDataSafe()) {
            return false;
        }

        int noOfOPWrapped = outputData.getNumberOfOutputs();
        JSONArray jOutArr = outputData.getOutputs();

        if (jOutArr == null) {
            QesdkUtils.LOG.e(LOG_TAG, "No output responses found! dropping response.");
            return false;
        }

        for (int i = 0; i < noOfOPWrapped; i++) {
            JSONObject jObject = null;
            try {
                jObject = jOutArr.getJSONObject(i);
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
            }
            if (jObject == null) {
                return false;
            }

            if (!buildResponseFromOutput(resData, jObject, funcType)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sync and async replies share one decoding path; both entry points are protected and not
     * final, so a subclass can override either one.
     */
    protected boolean buildSyncResponse(Bundle resData, QesdkDataParser outputData,
            IQesdkFunctionType funcType) {
        return buildResponseCommon(resData, outputData, funcType);
    }

    protected boolean buildAsyncResponse(Bundle resData, QesdkDataParser outputData,
            IQesdkFunctionType funcType) {
        return buildResponseCommon(resData, outputData, funcType);
    }

    /**
     * Selects the call_type value written into each request.
     */
    protected enum CallType {
        ASYNC, SYNC
    }

    private void initDbgUtils() {
    }

    /**
     * Creates a new pool when none exists or the previous one was shut down, so an init after
     * cleanup gets a working executor; a live pool is kept as it is. The queue holds one task.
     * When all MAX_POOL_SIZE threads are busy and the queue is full, mRejectedTaskHandler runs the
     * task on a fresh thread.
     */
    protected void initTaskPool() {
        if (execTaskPool == null
                || execTaskPool.isShutdown()) {
            // The keep-alive value is read in milliseconds.
            execTaskPool = new ThreadPoolExecutor(
                    QesdkUtils.MISC.MAX_CORE_POOL_SIZE,
                    QesdkUtils.MISC.MAX_POOL_SIZE,
                    QesdkUtils.MISC.KEEP_ALIVE_TIME,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>(1),
                    mRejectedTaskHandler);
        }
        initDbgUtils();
    }

    /**
     * shutdown lets queued and running tasks finish but accepts no new ones; initTaskPool replaces
     * the pool on the next successful init.
     */
    private void cleanUpTaskPool() {
        if (execTaskPool != null) {
            execTaskPool.shutdown();
        }

        if (mStats != null) {
            mStats.terminate();
        }
    }

    /**
     * Synchronized so that cleanup runs as one step with respect to the other synchronized methods
     * of this instance. It clears mTaskMap, so a reply arriving afterwards finds no transaction
     * and is dropped. It also nulls the static event callback that all instances share.
     */
    protected synchronized void completeCleanUp() {
        isSessionInit = false;
        sessionId = 0;
        mQesdkFwkEventCb = null;
        mTaskMap.clear();
        mContext = null;

        cleanUpTaskPool();
    }

    @Override
    public int deinit() {
        // -1 is passed for both keep-alive times when the caller gives none; deinitInternal
        // decides what -1 means.
        return deinitInternal(-1, -1);
    }

    @Override
    public int deinit(int igKeepAliveTime, int coreKeepAliveTime) {
        return deinitInternal(igKeepAliveTime, coreKeepAliveTime);
    }

    /**
     * Subclass teardown, reached from both deinit overloads with the keep-alive times passed
     * through.
     */
    protected abstract int deinitInternal(int igKeepAliveTime, int coreKeepAliveTime);

    /**
     * Returns the element type name of the named vector for a function type, or null when the name
     * is unknown; both the request and reply builders fail on null.
     */
    protected abstract String getVectorType(IQesdkFunctionType type, String vecName);

    /**
     * Returns the struct description whose "members" array drives buildDataFromStruct, or null
     * when the struct is not found.
     */
    protected abstract JSONObject getStruct(IQesdkFunctionType type, String structName);

    /**
     * synchronized getInstance function to prevent multiple threads
     * from calling this getInstance function and creating multiple copies.
     *
     * @param context Context from Qesdk
     * @return returns unique instance of QesdkBase
     */
    static synchronized QesdkBase getInstance(Context context) {

        // With a null context this returns null while no instance exists yet. Once the instance
        // exists, the context is ignored and every caller gets the first instance.
        if (qesdManager == null) {

            if(context == null) {
                return qesdManager;
            }

            // The load result fixes which implementation backs the instance for the rest of the
            // process.
            loadLib();
            if (isNDKSupported) {
                QesdkUtils.LOG.i(LOG_TAG, "loading QesdkNative");
                qesdManager = QesdkNative.getInstance(context);
            } else {
                QesdkUtils.LOG.i(LOG_TAG, "loading Qesdk");
                qesdManager = Qesdk.getInstance(context);
            }
        }
        return qesdManager;
    }

    /**
     * Loads the native library and keeps it only if getPlatformVersion reports major at least 1
     * with non-negative minor and patch; 1.0.0 and 2.3.1 pass, while 0.9.5 fails. isNDKLibLoaded
     * is set before the attempt, so a failure is not retried and isNDKSupported stays false. The
     * method itself is not synchronized; getInstance calls it while holding the class lock.
     */
    static void loadLib() {
        if (!isNDKLibLoaded) {
            isNDKLibLoaded = true;
            try {
                QesdkUtils.LOG.i(LOG_TAG, "loading library..");
                System.loadLibrary("qesdk_ndk_platform.qti");
                isNDKSupported = true;
            } catch (UnsatisfiedLinkError | NoSuchMethodError | SecurityException e) {
                QesdkUtils.LOG.i(LOG_TAG, "NDK lib not supported: " + e.getMessage());
                isNDKSupported = false;
                return;
            }
            // Starts at -1 so that a native call which does not fill in the version fails the
            // check below.
            QesdkNative.QesdkPlatVersion version =
                    new QesdkNative.QesdkPlatVersion(-1, -1, -1);
            try {
                QesdkNative.getPlatformVersion(version);

                int major = version.getMajor();
                int minor = version.getMinor();
                int patch = version.getPatch();

                if (major >= 1
                        && minor >= 0
                        && patch >= 0) {
                    QesdkUtils.LOG
                            .i(LOG_TAG, "Platform lib with " + major + "." + minor + "." + patch +
                                    " loaded.");
                    // The accepted version is handed to QesdkNative.
                    QesdkNative.setVersion(version);
                } else {
                    QesdkUtils.LOG
                            .i(LOG_TAG, "Invalid Platform lib verison " +
                                    major + "." + minor + "." + patch + " loaded.");
                    isNDKSupported = false;
                }
            } catch (UnsatisfiedLinkError | NoSuchMethodError e) {
                QesdkUtils.LOG.i(LOG_TAG, "NDK lib not supported: " + e.getMessage());
                isNDKSupported = false;
            }
        }
    }

    @Override
    public int init(IQesdkEventCallBack qesdkCallBack) {
        // Passing true makes initCommon read the bundled license asset.
        return initCommon(true, null, -1, -1, qesdkCallBack);
    }

    @Override
    public int init(String licenseData, IQesdkEventCallBack qesdkCallBack) {
        // A null or empty license string falls back to the bundled asset instead of failing.
        if (licenseData == null || licenseData.isEmpty()) {
            return initCommon(true, null, -1, -1, qesdkCallBack);
        }
        return initCommon(false, licenseData, -1, -1, qesdkCallBack);
    }

    @Override
    public int init(String licenseData, int igKeepAliveTime, int coreKeepAliveTime,
            IQesdkEventCallBack qesdkCallBack) {
        if (licenseData == null || licenseData.isEmpty()) {
            return initCommon(true, null, igKeepAliveTime, coreKeepAliveTime, qesdkCallBack);
        }

        return initCommon(false, licenseData, igKeepAliveTime, coreKeepAliveTime, qesdkCallBack);
    }

    /**
     * Reads assets/license/<licenseName> into a String using the platform default charset. Returns
     * null if the asset cannot be opened or read.
     */
    private String getLicenseInfo(String licenseName) {
        String licenseData = null;
        try {
            InputStream is = mContext.getAssets().open("license/" + licenseName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            licenseData = new String(buffer);
        } catch (IOException e) {
            QesdkUtils.LOG.e(LOG_TAG, "Failed to open license: " + e.getMessage());
        }

        return licenseData;
    }

    /**
     * Resolves the license and asks the subclass to open a session with it. Only on a positive
     * return does it record the session id, store the event callback and start the pool. A missing
     * license returns -1 without calling initInternal. A zero or negative result from initInternal
     * is returned unchanged and leaves the session uninitialized. For example, if initInternal
     * returns 7, getSessionId() returns 7 and later requests carry session_id 7.
     */
    protected int initCommon(boolean useDefLicense, String licenseData, int igKeepAliveTime,
            int coreKeepAliveTime, IQesdkEventCallBack qesdkCallBack) {
        if (useDefLicense) {
            licenseData = getLicenseInfo(LICENSE_FILE_NAME);
            QesdkUtils.LOG.i(LOG_TAG, "License content loaded: " + (licenseData != null));
        }

        if (licenseData == null || licenseData.isEmpty()) {
            return -1;
        }
        int ret = initInternal(licenseData, igKeepAliveTime, coreKeepAliveTime);
        if (ret > 0) {
            isSessionInit = true;
            sessionId = ret;
            mQesdkFwkEventCb = qesdkCallBack;
            initTaskPool();
        }
        return ret;
    }

    /**
     * Returns the new session id, which must be positive to count as success; the keep-alive times
     * come straight from init.
     */
    protected abstract int initInternal(String licenseData, int igKeepAliveTime,
            int coreKeepAliveTime);

    @Override
    public int getSessionId() {
        // Returns -1 while no session is open, whatever value sessionId holds.
        return isSessionInit ? sessionId : -1;
    }

    /**
     * Entry stored in mTaskMap for each transaction. It holds the function type used to decode the
     * reply, the ack object, and the callback used for callback-style replies. The setters allow
     * fields to be filled or replaced after construction.
     */
    protected class QesdkFunctionTypeCallbackWrapper {
        private IQesdkFunctionType functionType;
        private QesdkTaskAck taskAck;
        private IQesdkCallBack iQesdkCallback;

        QesdkFunctionTypeCallbackWrapper() {
            this(null, null, null);
        }

        QesdkFunctionTypeCallbackWrapper(IQesdkFunctionType functionType, QesdkTaskAck taskAck,
                IQesdkCallBack iQesdkCallback) {
            this.functionType = functionType;
            this.taskAck = taskAck;
            this.iQesdkCallback = iQesdkCallback;
        }

        public IQesdkCallBack getCallback() {
            return iQesdkCallback;
        }

        public IQesdkFunctionType getFunctionType() {
            return functionType;
        }

        public QesdkTaskAck getTaskAck() {
            return taskAck;
        }

        public void setCallback(IQesdkCallBack iQesdkCallback) {
            this.iQesdkCallback = iQesdkCallback;
        }

        public void setFunctionType(IQesdkFunctionType functionType) {
            this.functionType = functionType;
        }

        public void setTaskAck(QesdkTaskAck taskAck) {
            this.taskAck = taskAck;
        }
    }

    /**
     * Pairs a Bundle with a CountDownLatch that a waiting thread can block on. isTimedOut starts
     * true and stays true until setIsTimedOut(false) is called, so an ack that nobody completes
     * reads as timed out.
     */
    protected final class QesdkTaskAck {
        private Bundle bndl;
        private final CountDownLatch cSignal;
        private boolean isTimedOut;

        public QesdkTaskAck(Bundle bndl, CountDownLatch cSignal) {
            this.bndl = bndl;
            this.cSignal = cSignal;
            this.isTimedOut = true;
        }

        public Bundle getBundle() {
            return bndl;
        }

        public CountDownLatch getLatch() {
            return cSignal;
        }

        public boolean isTimedOut() {
            return isTimedOut;
        }

        public void setIsTimedOut(boolean timedOut) {
            isTimedOut = timedOut;
        }
    }

    /**
     * Parses a framework event payload of the form
     * {"opcodes":[{"opcode":N,"subsystems":[{"id":S},...]},...]}. Parsing happens once, in the
     * constructor. If it fails, parsedData is null and length() returns -1, so the handler's loop
     * never reaches the accessors that need parsedData.
     */
    private class QesdkFwkEventResponse {
        public static final int OPCODE_NOT_FOUND = -1;
        private JSONObject parsedData;
        private int event;
        private boolean isDataSafe;

        QesdkFwkEventResponse(int event, String data) {
            this.event = event;
            isDataSafe = parseData(data);
        }

        /**
         * Re-reads the array from parsedData on each call; it logs and returns null when the key
         * is missing.
         */
        private JSONArray getOpcodes() {
            try {
                return parsedData.getJSONArray("opcodes");
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, "Failed to get opcodes: " + e.getMessage());
            }
            return null;
        }

        private JSONObject getSingleOpcode(int index) {
            JSONObject obj = null;
            JSONArray opcodes = getOpcodes();
            if (opcodes != null) {
                try {
                    obj = opcodes.getJSONObject(index);
                } catch (JSONException e) {
                    QesdkUtils.LOG.e(LOG_TAG, "Failed to get opcode at " + index +
                            " " + e.getMessage());
                }
            }
            return obj;
        }

        private JSONArray getSubsystems(JSONObject opcode) {
            try {
                return opcode.getJSONArray("subsystems");
            } catch (JSONException e) {
                QesdkUtils.LOG.e(LOG_TAG, "Failed to get subsystems " + e.getMessage());
            }
            return null;
        }

        private boolean parseData(String data) {
            boolean res;
            String errString = null;
            try {
                parsedData = new JSONObject(data);
                res = true;
            } catch (JSONException e) {
                errString = "Failed to parse unexpected event data: " + e.getMessage();
                parsedData = null;
                res = false;
            }
            if (errString != null) {
                QesdkUtils.LOG.e(LOG_TAG, errString);
            }
            return res;
        }

        /**
         * Returns OPCODE_NOT_FOUND (-1) when the entry or its opcode is absent or is not an
         * integer.
         */
        public int getOpcode(int index) {
            JSONObject opcode = getSingleOpcode(index);
            int op = OPCODE_NOT_FOUND;
            if (opcode != null) {
                try {
                    op = opcode.getInt("opcode");
                } catch (JSONException e) {
                    QesdkUtils.LOG.e(LOG_TAG, "Failed to get opcode value at " + index +
                            " " + e.getMessage());
                }
            }

            return op;
        }

        /**
         * Collects the "id" of every subsystem of the entry at index. Any unreadable subsystem
         * makes the result null rather than a partial array.
         */
        public int[] getSubsystemsByIndex(int index) {
            JSONObject opcode = getSingleOpcode(index);
            if (opcode != null) {
                JSONArray subsystems = getSubsystems(opcode);
                if (subsystems != null) {
                    int len = subsystems.length();
                    int[] ssId = new int[len];
                    for (int i = 0; i < len; i++) {
                        try {
                            JSONObject sse = subsystems.getJSONObject(i);
                            ssId[i] = sse.getInt("id");
                        } catch (JSONException e) {
                            QesdkUtils.LOG.e(LOG_TAG, "Failed to get ss values at " + index +
                                    " " + e.getMessage());
                            return null;
                        }
                    }
                    return ssId;
                }
            }
            return null;
        }

        public boolean isDataSafe() {
            return isDataSafe;
        }

        /**
         * Returns -1 both for data that did not parse and for a payload with no opcodes array.
         */
        public int length() {
            if (!isDataSafe) {
                return -1;
            }

            JSONArray len = getOpcodes();
            if (len != null) {
                return len.length();
            }
            return -1;
        }
    }

    /**
     * Delivers at most one event. The first entry with a readable opcode and a complete list of
     * subsystem ids goes to the static framework callback, and later entries are ignored. Entries
     * with a missing opcode or unreadable subsystems are skipped.
     */
    private class QesdkFwkEventResponseHandler implements Runnable {
        private QesdkFwkEventResponse response;

        QesdkFwkEventResponseHandler(QesdkFwkEventResponse res) {
            response = res;
        }

        @Override
        public void run() {
            int len = response.length();
            for (int i = 0; i < len; i++) {
                int opcode = response.getOpcode(i);
                if (opcode == QesdkFwkEventResponse.OPCODE_NOT_FOUND) {
                    // No event found, continue
                    continue;
                }

                int[] ssId = response.getSubsystemsByIndex(i);
                if (ssId == null) {
                    // error case
                    continue;
                }
                mQesdkFwkEventCb.onEvent(opcode, ssId);
                // Stopping after the first is found
                break;
            }
        }
    }

    /**
     * Processes one reply string from the transport as a Runnable. The reply is dropped if
     * sessionId has changed since the handler was created, if the parser rejects it, or if its
     * transaction id is negative or absent from mTaskMap. Otherwise callback-style replies go to
     * handleCbResponse and the rest go to the subclass's handleReturnResponse.
     */
    protected abstract class QesdkBaseTaskResultHandler implements Runnable {
        private String resultData;
        private int sId;

        /**
         * sId records the session the reply belongs to; run compares it with the current field.
         */
        QesdkBaseTaskResultHandler(int sessionId, String result) {
            resultData = result;
            sId = sessionId;
        }

        /**
         * Builds a Bundle for the stored callback. A non-zero status from the reply is passed
         * through under "status" with no outputs. Status 0 decodes the outputs and sets "status"
         * to SUCCESS, or clears the outputs and sets FAIL if decoding fails. The callback is
         * invoked in every case.
         */
        private void handleCbResponse(QesdkFunctionTypeCallbackWrapper wrapper,
                QesdkOutputDataParser outputParser,
                IQesdkFunctionType functionType) {
            Bundle resData = new Bundle();
            int ret;

            int status = outputParser.getStatus();
            // Check the status of the response received
            if (status != 0) {
                QesdkUtils.LOG.e(LOG_TAG, "cb transaction failed with status: " + status);
                resData.putInt("status", status);
            } else {
                ret = QesdkUtils.QesdkTaskErrCodes.SUCCESS;
                // Build the response data.
                if (!buildAsyncResponse(resData, outputParser, functionType)) {
                    QesdkUtils.LOG.e(LOG_TAG, "Couldn't build response, dropping response!");
                    // Cleared so that a partly decoded reply never reaches the callback together
                    // with FAIL.
                    resData.clear();
                    ret = QesdkUtils.QesdkTaskErrCodes.FAIL;
                }
                resData.putInt("status", ret);
            }

            wrapper.getCallback().onValues(functionType, resData);
        }

        protected abstract void handleReturnResponse(QesdkFunctionTypeCallbackWrapper wrapper,
                QesdkOutputDataParser outputParser,
                IQesdkFunctionType functionType);

        @Override
        public void run() {
            QesdkUtils.LOG.i(LOG_TAG, "Got something from the transaction: " + resultData);
            // A reply issued under an earlier session is discarded; for example, one sent under
            // session 3 that arrives after a re-init as session 4.
            if (sessionId != sId) {
                QesdkUtils.LOG
                        .i(LOG_TAG, "incoming session id: " + sId + " actual session id: "
                                + sessionId);
                return;
            }

            // Check for validity of the response received
            QesdkOutputDataParser outputParser = new QesdkOutputDataParser(resultData);
            if (!outputParser.isDataSafe()) {
                QesdkUtils.LOG.e(LOG_TAG, "Invalid response, dropping response!");
                return;
            }
            int transId = getTransactionIdFromData(outputParser);

            // Check if the transaction is still present and
            // if we are already waiting for this Id if not,
            // can drop the response.
            QesdkFunctionTypeCallbackWrapper value = mTaskMap.get(transId);
            if (transId < 0 || value == null) {
                QesdkUtils.LOG.e(LOG_TAG, "Invalid transaction, dropping response!");
                return;
            }

            IQesdkFunctionType functionType = value.getFunctionType();
            // isRetCb chooses between delivery through the stored IQesdkCallBack and the
            // subclass's return handling.
            if (outputParser.isRetCb()) {
                handleCbResponse(value, outputParser, functionType);
            } else {
                handleReturnResponse(value, outputParser, functionType);
            }
        }
    }

    /**
     * Runs a task the pool refused on a new named thread, so the task still runs and the submitter
     * gets no exception. With the one-slot queue, this happens when all MAX_POOL_SIZE threads are
     * busy and one task is already queued.
     */
    protected class QesdkRejectedTaskHandler implements RejectedExecutionHandler {

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            (new Thread(r, "Qesdk-rejected-task-exec")).start();
        }
    }
}
