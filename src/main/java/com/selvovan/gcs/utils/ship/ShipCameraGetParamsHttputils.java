package com.selvovan.gcs.utils.ship;

import android.os.Handler;

import com.selvovan.okhttputil.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the boat camera's CGI commands (http://.../cgi-bin/hi3559/*.cgi?&-key=value) as POST
 * requests with an empty body and hands the camera's answer text to the listener on the main
 * thread: success with the body of a 200 answer, fail for no answer or any other status.
 */
public class ShipCameraGetParamsHttputils {

    private static ShipCameraGetParamsHttputils instance;

    public interface CameraGetParamsListener {
        void success(String data);

        void fail();
    }

    private ShipCameraGetParamsHttputils() {
    }

    public static synchronized ShipCameraGetParamsHttputils getInstance() {
        if (instance == null) {
            instance = new ShipCameraGetParamsHttputils();
        }
        return instance;
    }

    public void postRequest(String url, final CameraGetParamsListener listener) {
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("text/plain"), ""))
                .build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.fail();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        body = response.body().string().trim();
                    }
                } catch (IOException e) {
                    body = null;
                } finally {
                    response.close();
                }
                final String data = body;
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            listener.fail();
                        } else {
                            listener.success(data);
                        }
                    }
                });
            }
        });
    }
}
