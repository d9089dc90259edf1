package com.selvovan.okhttputil;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.selvovan.okhttputil.model.HttpHeaders;
import com.selvovan.okhttputil.model.HttpParams;
import com.selvovan.okhttputil.request.GetRequest;
import com.selvovan.okhttputil.request.PostRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Entry point of the HTTP helper: one shared OkHttpClient with the global timeouts, the common
 * headers and parameters merged into every request, and the main-thread handler the callbacks run
 * on. post/get start a request; cancelTag cancels the calls sent with a tag.
 */
public class OkHttpUtils {

    public static final long DEFAULT_MILLISECONDS = 60 * 1000;

    private static volatile OkHttpUtils instance;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final HttpParams commonParams = new HttpParams();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private volatile String debugTag;
    private OkHttpClient okHttpClient;

    private OkHttpUtils() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String tag = debugTag;
                        if (tag == null) return chain.proceed(request);
                        Log.d(tag, "--> " + request.method() + " " + request.url());
                        long start = System.nanoTime();
                        try {
                            Response response = chain.proceed(request);
                            Log.d(tag, "<-- " + response.code() + " " + request.url() + " ("
                                    + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms)");
                            return response;
                        } catch (IOException e) {
                            Log.d(tag, "<-- HTTP FAILED " + request.url() + ": " + e);
                            throw e;
                        }
                    }
                })
                .build();
    }

    /** Creates the shared client when the application starts. */
    public static void init(Application app) {
        getInstance();
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Logs every request and its result under the given log tag. */
    public OkHttpUtils debug(String tag) {
        debugTag = tag;
        return this;
    }

    public synchronized OkHttpUtils setConnectTimeout(long connectTimeout) {
        okHttpClient = okHttpClient.newBuilder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public synchronized OkHttpUtils setReadTimeOut(long readTimeOut) {
        okHttpClient = okHttpClient.newBuilder().readTimeout(readTimeOut, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public synchronized OkHttpUtils setWriteTimeOut(long writeTimeout) {
        okHttpClient = okHttpClient.newBuilder().writeTimeout(writeTimeout, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public synchronized OkHttpUtils addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public synchronized OkHttpUtils addCommonParams(HttpParams params) {
        commonParams.put(params);
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public synchronized HttpParams getCommonParams() {
        HttpParams copy = new HttpParams();
        copy.put(commonParams);
        return copy;
    }

    public synchronized HttpHeaders getCommonHeaders() {
        HttpHeaders copy = new HttpHeaders();
        copy.put(commonHeaders);
        return copy;
    }

    /** Cancels the queued and running calls sent with this tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        okhttp3.Dispatcher dispatcher = getOkHttpClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
