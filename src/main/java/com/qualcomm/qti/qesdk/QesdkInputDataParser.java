/*
 * Reads request-side JSON, taking only the argument count from the data, from "num_of_args" inside
 * "func"; the other overrides return fixed values, with status always 1.
 */
package com.qualcomm.qti.qesdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class used to parse general data including metadata and JSON schema
 * descriptions from Qesdk.
 */
final class QesdkInputDataParser extends QesdkDataParser {

  /**
   * Snapshot of the base class's parsed object, taken once in each constructor.
   */
  private JSONObject data;

  QesdkInputDataParser() {
    super((JSONObject) null);
    data = getData();
  }

  QesdkInputDataParser(final JSONObject jsonObj) {
    super(jsonObj);
    data = getData();
  }

  QesdkInputDataParser(final String jsonStr) {
    super(jsonStr);
    data = getData();
  }

  public String getCallType() {
    return null;
  }

  /**
   * Returns -1 and logs when "num_of_args" is missing or not an int.
   */
  public int getNumberOfArgs() {
    int ret = -1;
    JSONObject function = getFunction();
    try {
      ret = function.getInt("num_of_args");
    } catch (JSONException e) {
      QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
    }
    return ret;
  }

  public int getNumberOfOutputs() {
    return -1;
  }

  public JSONArray getArgs() {
    return null;
  }

  public JSONArray getOutputs() {
    return null;
  }

  public int getStatus() {
    return 1;
  }
}
