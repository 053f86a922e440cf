/*
 * Wraps one parsed JSON object and gives subclasses typed readers for its fields, which log and
 * return a fixed fallback instead of throwing when a key is missing or has the wrong type. Each
 * reader takes an optional JSONObject and reads from it, or from the wrapped object when null is
 * passed. That lets the same helpers serve the top level and nested objects such as the one under
 * "func". Subclasses supply status, call type, arguments and outputs, while the concrete readers
 * here pull common keys like "name", "opcode", "id" and "transac_id".
 */
package com.qualcomm.qti.qesdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is the core parsing class of this package. It increases the ease of parsing by
 * providing methods to easily access the generically parsed JSONObject data. Also adds some of
 * its own helper methods to make common data extraction easier.
 */
abstract class QesdkDataParser {

  protected static final String LOG_TAG = QesdkDataParser.class.getCanonicalName();

  /**
   * Object the readers fall back to; null if construction got null or the string failed to parse.
   */
  private JSONObject data;
  /**
   * True only after the string constructor parsed a JSON object; the other constructors leave it
   * false.
   */
  private boolean isDataSafe;

  QesdkDataParser() {
    this((JSONObject)null);
  }

  QesdkDataParser(final String jsonStr) {
    initialize(jsonStr);
  }

  QesdkDataParser(JSONObject jsonObj) {
    data = jsonObj;
  }

  /**
   * Prefers the per-call object over the wrapped one, so one helper can read the top level (pass
   * null) or any nested object.
   */
  private JSONObject getObjectToUse(final JSONObject jsonObj) {
    JSONObject obj;
    if (jsonObj == null) {
      obj = data;
    } else {
      obj = jsonObj;
    }
    return obj;
  }

  /**
   * A null string skips parsing, and a parse failure is logged and yields null, so data is null in
   * both cases and isDataSafe is false.
   */
  private void initialize(final String jsonStr) {
    data = (jsonStr != null)
        ? parseData(jsonStr)
        : null;
    isDataSafe = (data != null);
  }

  private JSONObject parseData(String jsonString) {
    JSONObject jsonObj = null;
    try {
      jsonObj = new JSONObject(jsonString);
    } catch (JSONException e) {
      QesdkUtils.LOG.e(LOG_TAG, "Failed to parse: " + e.getMessage());
    }
    return jsonObj;
  }

  protected JSONObject getData() {
    return data;
  }

  /**
   * A missing key or a value not readable as a boolean yields false, which callers cannot tell
   * apart from a stored false.
   */
  protected boolean getBooleanFromJSONObject(final String name, JSONObject jsonObj) {
    boolean ret = false;
    JSONObject obj = getObjectToUse(jsonObj);
    try {
      ret = obj.getBoolean(name);
    } catch (JSONException e) {
      QesdkUtils.LOG.e(LOG_TAG, "Failed to get " + name + " " + e.getMessage());
    }
    return ret;
  }

  protected JSONObject getJSONObjectFromJSONObject(final String name, JSONObject jsonObj) {
    JSONObject jsonOut = null;

    JSONObject obj = getObjectToUse(jsonObj);
    try {
      jsonOut = obj.getJSONObject(name);
    } catch (JSONException e) {
      QesdkUtils.LOG.e(LOG_TAG, "Failed to get " + name + " " + e.getMessage());
    }
    return jsonOut;
  }

  protected JSONArray getJSONArrayFromJSONObject(final String name, JSONObject jsonObj){
    JSONArray jsonOut = null;
    JSONObject obj = getObjectToUse(jsonObj);
    try {
      jsonOut = obj.getJSONArray(name);
    } catch (JSONException e) {
      QesdkUtils.LOG.e(LOG_TAG, "Failed to get " + name + " " + e.getMessage());
    }
    return jsonOut;
  }

  /**
   * Returns -1 when the key is missing or not numeric, so a stored -1 reads the same as a failure;
   * the overload below takes the fallback as a parameter instead.
   */
  protected int getIntFromJSONObject(final String name, JSONObject jsonObj) {
    int ret = -1;
    JSONObject obj = getObjectToUse(jsonObj);
    try {
      ret = obj.getInt(name);
    } catch (JSONException e) {
      QesdkUtils.LOG.e(LOG_TAG, "Failed to get " + name + " " + e.getMessage());
    }
    return ret;
  }

  protected int getIntFromJSONObject(final int defVal, final String name, JSONObject jsonObj){
    int retVal = defVal;
    JSONObject obj = getObjectToUse(jsonObj);
    try{
      retVal = obj.getInt(name);
    } catch (JSONException e){
      QesdkUtils.LOG.e(LOG_TAG,"Failed to get "+ name+" "+e.getMessage());
    }
    return retVal;
  }


  /**
   * Null marks a missing key; org.json's getString also coerces non-string values to their text,
   * so a stored 5 comes back as "5".
   */
  protected String getStringFromJSONObject(final String name, JSONObject jsonObj) {
    String strOut = null;
    JSONObject obj = getObjectToUse(jsonObj);
    try {
      strOut = obj.getString(name);
    } catch (JSONException e) {
      QesdkUtils.LOG.e(LOG_TAG, "Failed to get " + name + " " + e.getMessage());
    }
    return strOut;
  }

  public abstract int getStatus();

  public String getName() {
    return getStringFromJSONObject("name", null);
  }

  public float getFloatValue() {
    // TODO: Do implement
    return 0.0f;
  }

  public double getDoubleValue() {
    // TODO: Do implement
    return 0.0;
  }

  /**
   * Reads "value" from jsonObj only, never falling back to the wrapped data, and returns defVal
   * when that key is missing or not an int.
   */
  public int getIntValue(final int defVal, JSONObject jsonObj){
    int value = defVal;
    try{
      value = jsonObj.getInt("value");
    } catch (JSONException e){
      QesdkUtils.LOG.e(LOG_TAG, "Failed to get value "+e.getMessage());
    }
    return value;
  }

  public int getSubsystemId() {
    return getIntFromJSONObject("subsys_id", null);
  }

  public int getEnumValue() {
    // TODO: Do Implement
    return -1;
  }

  public boolean getBooleanValue(JSONObject jsonObj) {
    return getBooleanFromJSONObject("value", jsonObj);
  }

  public String getStringValue(JSONObject jsonObj) {
    return getStringFromJSONObject("value", jsonObj);
  }

  public JSONArray getVectorValue() {
    // TODO: Do Implement
    return null;
  }

  public String getBlobValue() {
    // TODO: Do Implement
    return null;
  }

  public abstract String getCallType();

  public String getOpcode() {
    return getStringFromJSONObject("opcode", null);
  }

  public int getId(JSONObject jsonObj) {
    return getIntFromJSONObject("id", jsonObj);
  }

  protected JSONObject getFunction() {
    return getJSONObjectFromJSONObject("func", null);
  }

  /**
   * Two-step read: the "func" object from the top level, then its "name"; null when either step
   * finds nothing.
   */
  public String getFunctionName() {
    JSONObject function;
    String ret = null;

    function = getFunction();
    if (function != null) {
      ret = getStringFromJSONObject("name", function);
    }
    return ret;
  }

  public abstract int getNumberOfArgs();

  public abstract int getNumberOfOutputs();

  public abstract JSONArray getArgs();

  public abstract JSONArray getOutputs();

  public int getTransactionId() {
    return getIntFromJSONObject("transac_id",null);
  }

  public String getType(JSONObject argData) {
    return getStringFromJSONObject("type", argData);
  }

  public boolean isDataSafe() {
    return isDataSafe;
  }
}
