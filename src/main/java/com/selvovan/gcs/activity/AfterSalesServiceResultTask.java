/*
 * Runs on the UI thread with the response body. Status "1" shows the success view, while any other
 * status or unparsable JSON shows the error view; toggleCommitSate is then called whichever view
 * was shown.
 */
package com.selvovan.gcs.activity;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表问题返回结果任务
 */
class AfterSalesServiceResultTask implements Runnable {

	final AfterSalesServiceCallback callback;
	final String result;

	AfterSalesServiceResultTask(AfterSalesServiceCallback callback, String result) {
		this.callback = callback;
		this.result = result;
	}

	@Override
	public void run() {
		try {
			JSONObject jsObj = JSONObjectInstrumentation.init(result);

			// optString yields an empty string when status is absent, which counts as an error.
			String status = jsObj.optString("status");

			// 1: success view, 2: error view
			if ("1".equals(status) == true) {
				callback.service.toggleViewVisible(1);
			} else {
				callback.service.toggleViewVisible(2);
			}

		} catch (JSONException e) {

			e.printStackTrace();
			callback.service.toggleViewVisible(2);
		}
		callback.service.toggleCommitSate();
	}
}
