package com.qualcomm.qti.qesdk;

import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one capability description as raw JSON text and in parsed form. Lookups walk capability,
 * then opcodes, then subsystems, then a "funcs", "structs" or "vectors" list, and take the first
 * exact match at each level.
 */
class QesdkApiData {

    private JSONObject jsnApiData;
    private String     rawApiData;
    private boolean    isGoodData;
    private static final String TAG = QesdkApiData.class.getName();

    /**
     * Only stores the text. Nothing is parsed, and isGoodData stays false until parseApiData
     * succeeds.
     */
    QesdkApiData(String rawApiData) {

        this.rawApiData = rawApiData;
        this.jsnApiData = null;
        this.isGoodData = false;

    }

    private int getSubsystemIdFromName(JSONObject jsnOpcode, String ssName) {
        return -1;
    }

    private String getSubsystemNameFromId(JSONObject jsnOpcode, int ssId) {
        return null;
    }

    /**
     * call the other api find the api status
     *
     * @param fType
     * @return
     */
    public JSONArray apiExists(IQesdkFunctionType fType) {

        // Null means unparsed data, no matching function, or a match with no "args" array. A match
        // without args cannot be told apart from no match.
        JSONArray jArr = null;

        if (!isGoodData) {
            return null;
        }

        JSONObject api;

        /*
         * Look for the API
         */
        api = findApi(fType);

        /*
         * Found the API if it is not null )
         */
        if (api != null) {

            /*
             * Try to get the array to verify if it is good
             */
            try {

                jArr = api.getJSONArray("args");

            } catch (JSONException JEx) {
                QesdkUtils.LOG.e(TAG, "apiExists: " + JEx.getMessage());
            }

        }  /* found the API */

        return jArr;

    }  /* apiExists */

    /**
     * get  function from data
     *
     * @param fType
     * @return
     */
    public JSONObject findApi(IQesdkFunctionType fType) {

        // Expects parseApiData to have succeeded, because it reads jsnApiData without checking
        // isGoodData.
        JSONObject api = null;
        JSONObject jObj;

        JSONArray jOpcodes = getOpcodes();
        if (jOpcodes == null) {
            return null;
        }

        /*
         * We have the opcodes, search for the one with correct opcode (parm)
         */

        for (int i = 0; i < jOpcodes.length(); i++) {

            jObj = null;

            try {

                jObj = jOpcodes.getJSONObject(i);

                if (jObj == null) {
                    continue;
                }

            } catch (JSONException je) {
                QesdkUtils.LOG.e(TAG, "Failed to get opcode at index " + i);
                continue;
            }

            String opcode = null;

            /*
             * Found a jObject.  get the opcode now
             */
            try {

                opcode = jObj.getString("opcode");

            } catch (JSONException je) {
                QesdkUtils.LOG.e(TAG, "findAPI: " + je.getMessage());
            }

            /*
             * We need a valid string
             */

            if (opcode == null) {
                continue;
            }

            /*
             * Need an exact string match
             */

            if (!opcode.equals(fType.getOpCode())) {
                continue;
            }

            /*
             * Found the opcode.  Call Find API subsystems
             */

            JSONArray jSS = getSubsystems(jObj);
            // Only the first entry with this opcode is searched; the loop ends here even when its
            // subsystems hold no match or it has no subsystems array.
            if (jSS != null) {
                api = findApiFromSubsystems(jSS, fType);
            }
            break;

        }  /* For all the opcodes */

        return api;

    }  /* findAPI */

    /**
     * get function from json array and fType
     *
     * @param jFuncs
     * @param fType
     * @return
     */
    public JSONObject findApiFromFunctions(JSONArray jFuncs, IQesdkFunctionType fType) {

        JSONObject jApi = null;
        JSONObject jApiFunc = null;

        for (int i = 0; i < jFuncs.length(); i++) {

            /*
             * Get the JSON Object at index i
             */
            try {
                jApiFunc = jFuncs.getJSONObject(i);
            } catch (JSONException jEx) {
                QesdkUtils.LOG.e(TAG, "findApiFromFunctions: " + jEx.getMessage());
            }

            /*
             * Check if the object is null
             */
            if (jApiFunc == null) {
                continue;
            }

            int numOfArgs = -1;
            String funcName = null;

            /*
             * Get the values
             */
            try {
                // A missing or non-integer field leaves the -1 sentinel, and the entry is skipped.
                // A stored value of -1 is skipped too.
                numOfArgs = jApiFunc.getInt("num_of_args");
                funcName = jApiFunc.getString("name");
            } catch (JSONException jEx) {
                QesdkUtils.LOG.e(TAG, "findApiFromFunctions: " + jEx.getMessage());
            }


            /*
             * Now verify the values
             */
            if (numOfArgs == -1) {
                continue;
            }

            if (funcName == null) {
                continue;
            }

            /*
             * Now compare the values
             */

            if (!funcName.equals(fType.getFunctionName())) {
                continue;
            }

            // Functions with the same name are told apart by argument count, so both must match.
            if (numOfArgs != fType.getNumberOfArgs()) {
                continue;
            }

            /*
             * All is well got the api
             */

            jApi = jApiFunc;
            break;

        } /* For all the functions */

        return jApi;

    } /* findApiFromFunctions */

    /**
     * get function from json array and fType
     *
     * @param jSS
     * @param fType
     * @return
     */
    public JSONObject findApiFromSubsystems(JSONArray jSS, IQesdkFunctionType fType) {

        JSONObject jApi = null;
        JSONObject jSSEntry = null;

        JSONArray jFuncs = null;

        for (int i = 0; i < jSS.length(); i++) {

            /*
             * Get the subsystem object from the subsystems array
             */

            try {
                jSSEntry = jSS.getJSONObject(i);
            } catch (JSONException jEx) {
                QesdkUtils.LOG.e(TAG, "findApiFromSubsystems: " + jEx.getMessage());
            }

            /*
             * If the subsystem is null then go on
             */
            if (jSSEntry == null) {
                continue;
            }

            String ssName = null;
            int ssId = -1;

            /*
             * Get the values for subsystem
             */

            try {
                ssName = jSSEntry.getString("name");
                ssId = jSSEntry.getInt("id");
            } catch (JSONException jEx) {
                QesdkUtils.LOG.e(TAG, "findApiFromSubsystems: " + jEx.getMessage());
                ssId = -1;
            }

            /*
             * Based on the values do just a few sanity checks
             */

            if (ssName == null) {
                continue;
            }

            // -1 marks a missing or unreadable id, so a subsystem whose real id is -1 never
            // matches.
            if (ssId == -1) {
                continue;
            }

            /*
             * Now compare with fType
             */
            if (!ssName.equals(fType.getSSName())) {
                continue;
            }

            // Name and id must both match fType.
            if (ssId != fType.getSSId()) {
                continue;
            }

            /*
             * We got the correct subsystem.  Now get the jFuncs
             */

            try {
                jFuncs = jSSEntry.getJSONArray("funcs");
            } catch (JSONException jEx) {
                QesdkUtils.LOG.e(TAG, "findApiFromSubsystems: " + jEx.getMessage());
            }

            // A matching subsystem without a "funcs" array is passed over and the search goes on.
            // The first one that has the array ends the search, whether or not the function is
            // found in it.
            if (jFuncs != null) {

                /*
                 * we have the funcs array.  Make the function call to get the API
                 */

                jApi = findApiFromFunctions(jFuncs, fType);
                break;
            }

        } /* for all the subsystems */

        return jApi;

    } /* findApiFromSubsystems */

    /**
     * @param elementName
     * @param jElements
     * @return
     */
    public JSONObject findElementFromLstOfElements(String elementName, JSONArray jElements) {

        JSONObject jElement = null;
        JSONObject jElementFound = null;

        String foundName = null;

        for (int i = 0; i < jElements.length(); i++) {

            /*
             * Get the Object from the Array
             */

            try {
                jElement = jElements.getJSONObject(i);
            } catch (JSONException jEx) {
                QesdkUtils.LOG.e(TAG, "findVectorFromVectors: " + jEx.getMessage());
            }

            /*
             * If element is null then skip it
             */
            if (jElement == null) {
                continue;
            }

            /*
             * Compare with the supplied name
             * Found it if there is a match
             */
            try {
                foundName = jElement.getString("name");
            } catch (JSONException jEx) {
                QesdkUtils.LOG.e(TAG, "findVectorFromVectors: " + jEx.getMessage());
            }

            /*
             * Check the value for null
             */

            if (foundName == null) {
                // bad value - nothing to match against
                continue;
            }

            // elementName must be non-null; the first element with that name wins.
            if (elementName.equals(foundName)) {
                // we found our guy!
                jElementFound = jElement;
                break;
            }

        } /* Loop until found */

        return jElementFound;

    } /* findElementFromLstOfElements */

    /**
     * @param elementName
     * @param jSSLst
     * @param fType
     * @param objTag      - structs, vectors or others
     * @return
     */
    public JSONObject findJSONObjectFromSubsystems(String elementName, JSONArray jSSLst,
                                                   IQesdkFunctionType fType,
                                                   String objTag) {

        JSONObject jApi = null;
        JSONObject jSSEntry = null;

        JSONArray jObjLst = null;

        for (int i = 0; i < jSSLst.length(); i++) {

            /*
             * Get the subsystem object from the subsystems array
             */

            try {
                jSSEntry = jSSLst.getJSONObject(i);
            } catch (JSONException jEx) {
                QesdkUtils.LOG.e(TAG, "findApiVectorSubsystems: " + jEx.getMessage());
            }

            /*
             * If the subsystem is null then go on
             */
            if (jSSEntry == null) {
                continue;
            }

            String ssName = null;
            int ssId = -1;

            /*
             * Get the values for subsystem
             */

            try {
                ssName = jSSEntry.getString("name");
                ssId = jSSEntry.getInt("id");
            } catch (JSONException jEx) {
                QesdkUtils.LOG.e(TAG, "findVectorFromSubsystems: " + jEx.getMessage());
                ssId = -1;
            }

            /*
             * Based on the values do just a few sanity checks
             */

            if (ssName == null) {
                continue;
            }

            if (ssId == -1) {
                continue;
            }

            /*
             * Now compare with fType
             */
            if (!ssName.equals(fType.getSSName())) {
                continue;
            }

            if (ssId != fType.getSSId()) {
                continue;
            }

            /*
             * We got the correct subsystem.  Now get the list named by objTag
             */

            try {
                // objTag names the list to search, such as "structs" or "vectors".
                jObjLst = jSSEntry.getJSONArray(objTag);
            } catch (JSONException jEx) {
                QesdkUtils.LOG.e(TAG, "findApiFromSubsystems: " + jEx.getMessage());
            }

            // As with funcs, the first matching subsystem that has the list ends the search.
            if (jObjLst != null) {

                /*
                 * we have the element array.  Go get the matching name
                 */

                jApi = findElementFromLstOfElements(elementName, jObjLst);
                break;
            }

        } /* for all the subsystems */

        return jApi;

    } /* findJSONObjectFromSubsystems */

    /**
     * @param structName
     * @param fType
     * @param tag        - vectors or stucts
     * @return
     */
    public JSONObject findJSONObjectWithTag(String structName, IQesdkFunctionType fType, String tag) {

        JSONObject jObj = null;
        JSONObject jElement = null;

        JSONArray jOpcodes = getOpcodes();
        if (jOpcodes == null) {
            return null;
        }

        /*
         * We have the opcodes, search for the one with correct opcode (parm)
         */

        for (int i = 0; i < jOpcodes.length(); i++) {

            jObj = null;

            try {

                jObj = jOpcodes.getJSONObject(i);

                if (jObj == null) {
                    continue;
                }

            } catch (JSONException je) {
                QesdkUtils.LOG.e(TAG, "Failed to get opcode at index " + i);
                continue;
            }

            String opcode = null;

            /*
             * Found a jObject.  get the opcode now
             */
            try {

                opcode = jObj.getString("opcode");

            } catch (JSONException je) {
                QesdkUtils.LOG.e(TAG, "findJSONObjectFromTag: " + je.getMessage());
            }

            /*
             * We need a valid string
             */

            if (opcode == null) {
                continue;
            }

            /*
             * Need an exact string match
             */

            if (!opcode.equals(fType.getOpCode())) {
                continue;
            }

            /*
             * Found the opcode.  Call Find API subsystems
             */

            JSONArray jSS = getSubsystems(jObj);
            // Same opcode walk as findApi, but it ends in a named element list instead of funcs,
            // and only the first matching opcode is searched.
            if (jSS != null) {
                jElement = findJSONObjectFromSubsystems(structName, jSS, fType, tag);
            }
            break;

        }  /* For all the opcodes */

        return jElement;

    }  /* findJSONObjectWithTag */

    /**
     * find the struct (name and func name are same)
     *
     * @param structName - name of struct (the name of the function)
     * @param fType      - the function type
     * @return
     */
    public JSONObject findStruct(String structName, IQesdkFunctionType fType) {
        // Structs are looked up under the function's name.
        return findJSONObjectWithTag(structName, fType, "structs");
    } /* findStruct */

    /**
     * find the vector by name
     *
     * @param vectorName - name of the vector
     * @param fType      - the function type
     * @return
     */
    public JSONObject findVector(String vectorName, IQesdkFunctionType fType) {
        return findJSONObjectWithTag(vectorName, fType, "vectors");
    } /* findVector */

    /**
     * get api form opname
     *
     * @param opName
     * @return
     */
    public JSONObject getAPIFromName(String opName) {

        return null;

    } /* getAPIFromName */

    /**
     * get capability
     *
     * @return
     */
    public JSONObject getCapabilities() {

        JSONObject jObj = null;

        try {
            // Null when "capability" is absent or not an object; the error is only logged.
            jObj = jsnApiData.getJSONObject("capability");
        } catch (JSONException jEx) {
            QesdkUtils.LOG.e(TAG, "getCapabilities: " + jEx.getMessage());
        }

        return jObj;

    } /* getCapabilities */

    public JSONObject getFullData() {
        // Null until parseApiData succeeds.
        return isGoodData ? jsnApiData : null;
    } /* getFullData */

    public JSONObject getFunctionalArea(String fAreaID) {

        return null;

    } /* getFunctionalArea */

    /**
     * get groups
     *
     * @return
     * @throws JSONException
     */
    public JSONArray getGroups() throws JSONException {

        // Throws JSONException when "groups" is absent, and ClassCastException when it is not an
        // array.
        return (JSONArray) jsnApiData.get("groups");

    }  /* getGroups  */

    /**
     * get num of args
     *
     * @param jsnObj
     * @return
     * @throws JSONException
     */
    public int getNumOfArgsFromApi(JSONObject jsnObj) throws JSONException {

        // The cast accepts only a value parsed as Integer. A string, or a number written as 2.0
        // (parsed as Double), throws ClassCastException where getInt would convert it.
        return (Integer) jsnObj.get("num_of_args");

    } /* getNumOfArgsFromApi */

    /**
     * get opcode
     *
     * @return
     */
    public JSONArray getOpcodes() {

        JSONArray jObj = null;
        JSONObject jCap = getCapabilities();
        try {
            // "opcodes" must sit inside the "capability" object; null when either is missing.
            jObj = (jCap == null) ? null : jCap.getJSONArray("opcodes");
        } catch (JSONException jEx) {
            QesdkUtils.LOG.e(TAG, "getOpcodes: " + jEx.getMessage());
        }

        return jObj;

    } /* getOpcodes */

    public String getRawData() {
        return rawApiData;
    } /* getRawData */

    public String getRawDataFromJson() {
        // Re-serialized from the parsed object, so spacing and key order can differ from
        // getRawData.
        return isGoodData ? jsnApiData.toString() : null;
    }

    /**
     * get the jsonarray
     *
     * @param opcode
     * @return
     */
    public JSONArray getSubsystems(JSONObject opcode) {

        JSONArray jSS = null;

        try {
            jSS = opcode.getJSONArray("subsystems");
        } catch (JSONException jEx) {
            QesdkUtils.LOG.e(TAG, "getSubsystems: " + jEx.getMessage());
        }

        return jSS;

    }  /* getSubsystems */

    public JSONObject getVector(String vectorName, IQesdkFunctionType fType) {

        // findVector does not check isGoodData itself, so the guard sits here.
        if (!isGoodData) {
            return null;
        }

        /*
         * We are good go call the search function
         */

        return findVector(vectorName, fType);

    } /* getVector */

    public boolean isGoodData() {
        return isGoodData;
    } /* isGoodData */

    /**
     * parse the data
     *
     * @return
     */
    public boolean parseApiData() {

        /*
         * Parse the string into a JSON Object
         */

        try {
            // On failure the assignment never happens, so jsnApiData stays null.
            jsnApiData = new JSONObject(rawApiData);
        } catch (JSONException jExProfile) {
            QesdkUtils.LOG.e(TAG, jExProfile.getMessage());
            // rawApiData never changes, so this path always returns false.
            return isGoodData;
        }

        isGoodData = true;

        // Logs the whole parsed payload at error level.
        QesdkUtils.LOG.e(TAG, "full api data: " + jsnApiData.toString());

        return isGoodData;

    } /* parseApiData */

}
