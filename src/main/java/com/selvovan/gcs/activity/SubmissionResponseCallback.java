/*
 * Relays an OkHttp call's outcome to SubmissionActivity's handler: a message with what 0 carrying
 * the body string when a response arrives, whatever its status code, or what 1 when the call
 * fails.
 */
package com.selvovan.gcs.activity;

import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class SubmissionResponseCallback implements Callback {

    final SubmissionActivity activity;

    SubmissionResponseCallback(SubmissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Runs on OkHttp's thread; the handler carries the result over to its own thread.
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // If reading the body throws, the error is logged and the handler receives a failure
        // message (what 1).
        try {
            String json = response.body().string();
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = json;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(1);
        }
    }
}
