/*
 * Stand-in for the OneAPM/Blueware APM agent (not served): the Gson calls its build plugin
 * rewrites, done here without measuring anything.
 */
package com.blueware.agent.android.instrumentation;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonInstrumentation {

    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) throws JsonSyntaxException {
        return gson.fromJson(json, classOfT);
    }
}
