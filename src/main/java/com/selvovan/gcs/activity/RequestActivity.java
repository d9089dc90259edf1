package com.selvovan.gcs.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selvovan.gcs.R;
import com.selvovan.gcs.bean.Results;
import com.selvovan.gcs.net.request.SendRequest;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.view.CustomProgress;

/**
 * Base of the older screens that talk to the cloud API with Volley (net.request.SendRequest).
 * net.response.RequestTool posts each reply to handler; it is handed to
 * netCallback(what, request type, payload) on the main thread: what 0 success, -1 failure.
 */
public abstract class RequestActivity extends Activity {

    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!isFinishing()) {
                netCallback(msg.what, msg.arg2, msg.obj);
            }
        }
    };

    private CustomProgress progress;

    /** A reply of a request sent with handler: what, its request type (ReqType) and its Results. */
    protected void netCallback(int what, int arg, Object obj) {
    }

    /**
     * Sends request to url + path, with the app key, the device and the language in the query;
     * the reply is parsed as Results.
     */
    public void sendReq(SendRequest request, String url, String path, String language) {
        request.sendJSONRequest(url + path + InterfaceUtils.URLPOST + language, Results.class);
    }

    protected void showProgress() {
        if (progress == null) {
            progress = CustomProgress.show(this, getString(R.string.prompt), true, null);
        } else {
            progress.show();
        }
    }

    protected void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /** Starts the screen with the extras already put in intent. */
    public void startActivity(Intent intent, Class<?> clazz) {
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
