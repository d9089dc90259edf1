package com.selvovan.okhttputil.request;

import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;
import com.selvovan.okhttputil.callback.AbsCallback;
import com.selvovan.okhttputil.model.HttpHeaders;
import com.selvovan.okhttputil.model.HttpParams;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request being built: url, tag, parameters and timeout. execute merges the common parameters
 * and headers of OkHttpUtils (the request's own parameters win), builds the okhttp request at once
 * and sends it asynchronously.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.DEFAULT;
    protected long connectTimeout;
    protected final HttpParams params = new HttpParams();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /** Connect timeout of this request in milliseconds, instead of the global one. */
    @SuppressWarnings("unchecked")
    public R connTimeOut(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return (R) this;
    }

    /** Builds the method, url and body from all parameters (common ones merged in). */
    protected abstract Request.Builder generateRequestBuilder(HttpParams allParams);

    public <T> void execute(final AbsCallback<T> callback) {
        final OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
        HttpParams allParams = new HttpParams();
        allParams.put(okHttpUtils.getCommonParams());
        allParams.put(params);
        HttpHeaders allHeaders = new HttpHeaders();
        allHeaders.put(okHttpUtils.getCommonHeaders());

        Request.Builder builder = generateRequestBuilder(allParams).tag(tag);
        for (Map.Entry<String, String> header : allHeaders.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        Request request = builder.build();

        OkHttpClient client = okHttpUtils.getOkHttpClient();
        if (connectTimeout > 0) {
            client = client.newBuilder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS).build();
        }

        callback.onBefore(this);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(callback, call, response, new IOException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    T t;
                    try {
                        t = callback.parseNetworkResponse(response);
                    } catch (Exception e) {
                        sendError(callback, call, response, e);
                        return;
                    }
                    sendSuccess(callback, t, call, response);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void sendSuccess(final AbsCallback<T> callback, final T t, final Call call, final Response response) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                callback.onResponse(false, t, call.request(), response);
                callback.onAfter(false, t, call, response, null);
            }
        });
    }

    private static <T> void sendError(final AbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                callback.onError(false, call, response, e);
                callback.onAfter(false, null, call, response, e);
            }
        });
    }
}
