/*
 * Reads the JSON result of a native task: the status, the output count and "outputs" array from
 * under "func", and whether a return callback is flagged.
 */
package com.qualcomm.qti.qesdk;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Used to parse output data which also includes output callback data.
 */
final class QesdkOutputDataParser extends QesdkDataParser {

  private JSONObject data = null;

  QesdkOutputDataParser() {
    super((JSONObject) null);
    data = null;
  }

  QesdkOutputDataParser(final JSONObject jsonObj) {
    super(jsonObj);
    data = getData();
  }

  QesdkOutputDataParser(final String jsonStr) {
    super(jsonStr);
    data = getData();
  }

  public String getCallType() {
    return null;
  }

  public int getNumberOfArgs() {
    return -1;
  }

  /**
   * Gives -1 when "func" is absent or lacks "num_of_outputs".
   */
  public int getNumberOfOutputs() {
    int ret = -1;
    JSONObject function;

    function = getFunction();
    if (function != null) {
      ret = getIntFromJSONObject("num_of_outputs", function);
    }
    return ret;
  }

  public JSONArray getArgs() {
    return null;
  }

  public JSONArray getOutputs() {
    JSONObject function;
    JSONArray ret = null;

    function = getFunction();
    if (function != null) {
      ret = getJSONArrayFromJSONObject("outputs",
                                       function);
    }
    return ret;
  }

  /**
   * Uses -1 as the fallback, so only an explicit "return": 0 gives false; a missing key, -1 or 1
   * all give true.
   */
  public boolean isRetCb(){
    return (getIntFromJSONObject(-1,"return",null)!= 0);
  }

  /**
   * Gives -1 when "status" is missing.
   */
  public int getStatus() {
    return getIntFromJSONObject("status", null);
  }
}
