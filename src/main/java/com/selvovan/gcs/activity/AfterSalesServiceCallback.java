/*
 * Receives the OkHttp result of posting a question from AfterSalesService. Both outcomes are
 * logged and then handed to runOnUiThread, since OkHttp calls back on a worker thread and the
 * follow-up tasks change the service screen's views.
 */
package com.selvovan.gcs.activity;

import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.ui.aty.service.AfterSalesService;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 发表问题响应回调
 */
class AfterSalesServiceCallback implements Callback {

	final AfterSalesService service;

	/*package*/ AfterSalesServiceCallback(AfterSalesService service) {
		this.service = service;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		LogUtil.e("==", "request failure = " + e.toString());
		service.runOnUiThread(new AfterSalesServiceFailureTask(this));
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		// The body is read whole into bytes and decoded with the platform default charset.
		String result = new String(response.body().bytes());
		LogUtil.e("==", "response = " + result);
		service.runOnUiThread(new AfterSalesServiceResultTask(this, result));
	}
}
