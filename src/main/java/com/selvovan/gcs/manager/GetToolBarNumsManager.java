/*
 * Fetches a list of NumSModel from the FlySchool_nums endpoint with an OkHttpUtils GET and hands
 * it to a GetNumsListener. When there is no connection, onNetError is called at once and no
 * request is made. The response is handled by a static nested callback holding its own listener
 * reference, which parses productInfo only when status is "1"; any other status produces no
 * callback.
 */
package com.selvovan.gcs.manager;

import android.content.Context;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.callback.JsonCallback;
import com.selvovan.gcs.model.NumSModel;
import com.selvovan.gcs.ui.interfaces.GetNumsListener;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.okhttputil.OkHttpUtils;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class GetToolBarNumsManager {
    private GetNumsListener getNumsListener;

    public GetToolBarNumsManager(GetNumsListener getNumsListener) {
        this.getNumsListener = getNumsListener;
    }

    public void prePareStuff(Context context) {
        if (NetUtils.isConnected(context)) {
            // The request is tagged with this manager instance.
            OkHttpUtils.get(ApiUrlConstant.FlySchool_nums)
                    .tag(this)
                    .params("appkey", "")
                    .execute(new CustomCallBack(JSONObject.class, getNumsListener));
        } else {
            if (getNumsListener != null) {
                getNumsListener.onNetError();
            }
        }
    }

    /**
     * Static, so it holds only the listener, not the manager.
     */
    private static class CustomCallBack extends JsonCallback<JSONObject> {
        private GetNumsListener getNumsListener;

        public CustomCallBack(Class<JSONObject> clazz, GetNumsListener getNumsListener) {
            super(clazz);
            this.getNumsListener = getNumsListener;
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject object, Request request, @Nullable Response response) {
            // optString returns an empty string for a missing key, so a reply without status is
            // never "1".
            String status = object.optString("status");
            String productInfo = object.optString("productInfo");
            if (status.equals("1")) {
                // productInfo is read as a JSON array string and parsed by fastjson into NumSModel
                // objects.
                List<NumSModel> numSModels = JSON.parseArray(productInfo, NumSModel.class);
                if (getNumsListener != null) {
                    getNumsListener.onReponse(numSModels);
                }
            }
        }
    }

}
