package com.selvovan.okhttputil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.selvovan.gcs.callback.JsonCallback;
import com.selvovan.okhttputil.cache.CacheMode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpUtilsTest {

    private HttpServer server;
    private String base;
    private volatile String gotMethod, gotQuery, gotContentType, gotBody;
    private volatile int replyCode;
    private volatile String replyBody;

    /** What the callback saw, filled on the main thread. */
    private static class Result {
        boolean done, fromCache, onResponse;
        JSONObject json;
        Response response;
        Exception error;
    }

    private static class RecordingCallback extends JsonCallback<JSONObject> {
        final Result r;

        RecordingCallback(Result r) {
            super(JSONObject.class);
            this.r = r;
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject json, Request request, Response response) {
            r.onResponse = true;
            r.fromCache = isFromCache;
            r.json = json;
            r.response = response;
        }

        @Override
        public void onError(boolean isFromCache, Call call, Response response, Exception e) {
            r.response = response;
            r.error = e;
        }

        @Override
        public void onAfter(boolean isFromCache, JSONObject json, Call call, Response response, Exception e) {
            assertTrue("callbacks run on the main thread", Looper.myLooper() == Looper.getMainLooper());
            r.done = true;
        }
    }

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                gotMethod = ex.getRequestMethod();
                gotQuery = ex.getRequestURI().getQuery();
                gotContentType = ex.getRequestHeaders().getFirst("Content-Type");
                InputStream in = ex.getRequestBody();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) != -1; ) buf.write(b, 0, n);
                gotBody = new String(buf.toByteArray(), StandardCharsets.UTF_8);
                byte[] out = replyBody.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(replyCode, out.length);
                OutputStream os = ex.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void await(Result r) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!r.done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("callback finished", r.done);
    }

    @Test
    public void postSendsFormParamsAndFileAsMultipartAndParsesJson() throws Exception {
        replyCode = 200;
        replyBody = "{\"status\":\"1\",\"msg\":\"saved\"}";
        File log = File.createTempFile("flight", ".log");
        FileOutputStream fos = new FileOutputStream(log);
        fos.write("LOG-BYTES-123".getBytes(StandardCharsets.UTF_8));
        fos.close();

        Result r = new Result();
        OkHttpUtils.post(base + "/app/FlyLog_flyLogUpload")
                .tag(this)
                .cacheMode(CacheMode.DEFAULT)
                .params("appkey", "KEY")
                .params("version", "2")
                .params("flylogs", log, "log1.txt")
                .execute(new RecordingCallback(r));
        await(r);
        log.delete();

        assertEquals("POST", gotMethod);
        assertTrue(gotContentType, gotContentType.startsWith("multipart/form-data"));
        assertTrue(gotBody.contains("name=\"appkey\"\r\nContent-Length: 3\r\n\r\nKEY"));
        assertTrue(gotBody.contains("name=\"version\"\r\nContent-Length: 1\r\n\r\n2"));
        assertTrue(gotBody.contains("name=\"flylogs\"; filename=\"log1.txt\""));
        assertTrue(gotBody.contains("LOG-BYTES-123"));
        assertTrue(r.onResponse);
        assertEquals(false, r.fromCache);
        assertEquals("1", r.json.optString("status"));
        assertEquals("saved", r.json.optString("msg"));
    }

    @Test
    public void getPutsParamsInQueryAndServerErrorGoesToOnError() throws Exception {
        replyCode = 500;
        replyBody = "{\"status\":\"1\"}";

        Result r = new Result();
        OkHttpUtils.get(base + "/app/Activation")
                .tag(this)
                .params("appkey", "KEY")
                .params("params", "{\"a\":1}")
                .connTimeOut(8000)
                .execute(new RecordingCallback(r));
        await(r);

        assertEquals("GET", gotMethod);
        assertEquals("appkey=KEY&params={\"a\":1}", gotQuery);
        assertTrue("onResponse must not run for a 500", !r.onResponse);
        assertNull(r.json);
        assertNotNull(r.error);
        assertEquals(500, r.response.code());
    }
}
