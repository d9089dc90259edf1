/*
 * Shows a paged list of fly-around entries. initNetDate posts for page pageNumber with a size of
 * 10, and netCallback appends the results or, after a pull-to-refresh, replaces the list,
 * advancing the page when the response is non-empty. A progress indicator is shown at creation and
 * hidden on every callback. Tapping an entry opens HtmlActivity on a detail URL built from the
 * entry id, with the FLY_AROUND_CONTENT tag.
 */
package com.selvovan.gcs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.FlyCircumContentAdapter;
import com.selvovan.gcs.model.FlyAroundModel;
import com.selvovan.gcs.bean.Results;
import com.selvovan.gcs.constant.HtmlTag;
import com.selvovan.gcs.net.cache.BitmapCache;
import com.selvovan.gcs.net.request.SendRequest;
import com.selvovan.gcs.net.response.ReqType;
import com.selvovan.gcs.net.response.RequestTool;
import com.selvovan.gcs.tools.CreateJson;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.MyUtils;
import com.selvovan.gcs.tools.UINavigationView;
import com.selvovan.gcs.view.PullToRefreshLayout;
import com.selvovan.gcs.view.PullableListView;
import com.selvovan.gcs.view.PullableScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class FlyCircumActivity extends RequestActivity implements
		PullToRefreshLayout.OnRefreshListener {
	Context context;
	private PullableListView contentLSV;
	UINavigationView navigation;
	private ArrayList<FlyAroundModel> contentList = new ArrayList<FlyAroundModel>();
	private FlyCircumContentAdapter contentAdapter;
	private PullToRefreshLayout refreshLayout;
	private PullableScrollView scrollView;
	private int pageNumber = 1;
	private boolean isReflash = false;
	private ImageLoader imageLoader;
	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fly_circum_layout);
		// Shown before any view is bound; hideProgress in netCallback is the only place it is
		// hidden, so it stays up until a response or an error arrives.
		showProgress();
		context = this;
		bundView();
		initToolBar();
		initView();
		initNetDate();
		setListener();

	}

	private void setListener() {
		contentLSV.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The detail URL is the flyAroundDetail prefix followed directly by the entry id,
				// with no separator added here.
				String url = InterfaceUtils.FlyAround_flyAroundDetail
						+ contentList.get(position).getId();
				Intent intent = new Intent();
				intent.putExtra("tag", HtmlTag.FLY_AROUND_CONTENT);
				intent.putExtra("url", url);
				intent.putExtra("title", getString(R.string.fly_rim));
				startActivity(intent, HtmlActivity.class);

			}
		});
		refreshLayout.setOnRefreshListener(this);
	}

	private void initNetDate() {
		// Also serves refresh and load-more; the page sent is whatever pageNumber holds at call
		// time, for example "1" right after onRefresh.
		Map<String, String> param = CreateJson.getFlyAroundQueryJson(pageNumber
				+ "", "10");
		SendRequest getFlyCircumReq = new SendRequest(context, Request.Method.POST,
				param,
				new RequestTool(context, ReqType.FLYAROUND, handler, false),
				null);
		sendReq(getFlyCircumReq, InterfaceUtils.URL,
				InterfaceUtils.FlyAround_flyAround, MyUtils.getLanguage(context));

	}

	private void initView() {
		// The Volley queue and image loader are made before the adapter, which needs the loader;
		// onDestroy stops this queue.
		queue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(queue, new BitmapCache());
		contentAdapter = new FlyCircumContentAdapter(context, contentList,
				imageLoader);
		contentLSV.setAdapter(contentAdapter);

	}

	private void initToolBar() {
		navigation.setLeftImageResource(R.drawable.back_icon);
		navigation.setTitle(R.string.fly_rim);
		navigation.setLeftOnclickLintener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void bundView() {
		contentLSV = (PullableListView) findViewById(R.id.fly_circum_content_show_lsv);
		navigation = (UINavigationView) findViewById(R.id.navigation);
		refreshLayout = ((PullToRefreshLayout) findViewById(R.id.refresh_picviews));
		scrollView = ((PullableScrollView) findViewById(R.id.picScrollView));
	}

	@Override
	protected void netCallback(int what, int reqType, Object result) {
		Results myResults = (Results) result;
		// Hidden on every callback, failures included, before the result is inspected.
		hideProgress();
		if (what == 0) {
			switch (reqType) {
			case ReqType.FLYAROUND:
				// 判断是否刷新，是刷新则清空list
				if (isReflash) {
					contentList.clear();
					isReflash = false;
					// 刷新操作
					refreshLayout.refreshFinish(0);
				} else {
					refreshLayout.loadmoreFinish(0);
				}
				contentList.addAll(Arrays.asList(myResults.getFlyarounds()));

				contentAdapter.notifyDataSetChanged();

				// 每次请求回调来后pageNumber++，作为下次翻页条件
				if (myResults.getFlyarounds().length != 0) {
					pageNumber++;
				}
				break;
			}
		} else {
			// A non-zero what ends both indicators with 1; the list and pageNumber are untouched,
			// so the next request asks for the same page.
			refreshLayout.loadmoreFinish(1);
			refreshLayout.refreshFinish(1);

		}

	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Resetting to page 1 and setting isReflash makes the next FLYAROUND response clear the
		// list before adding to it.
		pageNumber = 1;
		isReflash = true;
		initNetDate();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		initNetDate();
	}

	@Override
	protected void onDestroy() {
		// The image queue's threads are stopped with the screen.
		queue.stop();
		super.onDestroy();
	}
}
