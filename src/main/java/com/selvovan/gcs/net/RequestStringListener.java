package com.selvovan.gcs.net;

import com.android.volley.VolleyError;

public interface RequestStringListener {

    void onSuccess(String response);

    void onFailed(VolleyError error);
}
