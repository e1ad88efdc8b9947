package com.lanvaria.iplustv953422.utility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds request bodies.
 */
public class JSONUtil {

    /**
     * A JSON object from key, value pairs: getJSONObject("user_id", id, "name", name).
     */
    public static JSONObject getJSONObject(Object... keyValuePairs) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
                jsonObject.put(String.valueOf(keyValuePairs[i]), keyValuePairs[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
