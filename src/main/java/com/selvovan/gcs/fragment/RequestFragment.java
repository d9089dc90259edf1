package com.selvovan.gcs.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.selvovan.gcs.bean.Results;
import com.selvovan.gcs.net.request.SendRequest;
import com.selvovan.gcs.tools.InterfaceUtils;

/**
 * Base of the older pages that talk to the cloud API with Volley: net.response.RequestTool posts
 * each reply to handler, which hands it to netCallback(what, request type, payload) while the page
 * is attached.
 */
public abstract class RequestFragment extends Fragment {

    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (isAdded()) {
                netCallback(msg.what, msg.arg2, msg.obj);
            }
        }
    };

    protected void netCallback(int what, int arg, Object obj) {
    }

    /** Sends request to url + path with the app key, the device and the language in the query. */
    protected void sendReq(SendRequest request, String url, String path, String language) {
        request.sendJSONRequest(url + path + InterfaceUtils.URLPOST + language, Results.class);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
