/*
 * Runs on the UI thread after a failed request: it shows the error view, then calls
 * toggleCommitSate on the service.
 */
package com.selvovan.gcs.activity;

/**
 * 发表问题信息返回失败任务
 */
class AfterSalesServiceFailureTask implements Runnable {

	final AfterSalesServiceCallback callback;

	AfterSalesServiceFailureTask(AfterSalesServiceCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		// 2: error view
		callback.service.toggleViewVisible(2);
		callback.service.toggleCommitSate();
	}
}
