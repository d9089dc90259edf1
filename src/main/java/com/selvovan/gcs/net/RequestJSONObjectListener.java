package com.selvovan.gcs.net;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface RequestJSONObjectListener {

    void onSuccess(JSONObject response);

    void onFailed(VolleyError error);
}
