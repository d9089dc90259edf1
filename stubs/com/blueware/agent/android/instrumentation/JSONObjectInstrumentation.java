/*
 * Stand-in for the OneAPM/Blueware APM agent (not served): the JSONObject calls its build plugin
 * rewrites, done here without measuring anything.
 */
package com.blueware.agent.android.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectInstrumentation {

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static String toString(JSONObject jsonObject) {
        return jsonObject.toString();
    }
}
