package com.selvovan.gcs.callback;

import com.selvovan.okhttputil.callback.AbsCallback;

import org.json.JSONObject;

import okhttp3.Response;

/**
 * Parses the response body into the class given: the body text for String, a JSONObject for
 * JSONObject. A body that does not parse goes to onError.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private final Class<T> clazz;

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        String body = response.body().string();
        if (clazz == String.class) {
            return clazz.cast(body);
        }
        if (clazz == JSONObject.class) {
            return clazz.cast(new JSONObject(body));
        }
        throw new IllegalStateException("JsonCallback cannot parse " + clazz.getName());
    }
}
