package com.selvovan.okhttputil.callback;

import android.support.annotation.Nullable;

import com.selvovan.okhttputil.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of an asynchronous request. onBefore runs on the thread that calls execute;
 * parseNetworkResponse runs on the network thread; onResponse or onError, then onAfter, run on the
 * main thread. A call cancelled through cancelTag reports nothing.
 */
public abstract class AbsCallback<T> {

    /** Called before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    /** Turns a successful (2xx) response into the result; a thrown exception goes to onError. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response);

    /**
     * response is null when no response came (connection failed, timeout); otherwise the response
     * had an error code or could not be parsed.
     */
    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
        if (e != null) e.printStackTrace();
    }

    /** Called after onResponse or onError. */
    public void onAfter(boolean isFromCache, @Nullable T t, Call call, @Nullable Response response, @Nullable Exception e) {
    }
}
