/*
 * Shows the signed-in user's works in a pull-to-refresh list that is fetched from the server one
 * page at a time, and opens a work as a web page when it is tapped. onCreate shows a progress
 * dialog, wires the views, sends the first request and then binds an adapter over mList. The
 * network callback fills that same list, clearing it on a refresh and appending on every other
 * reply. onRefresh and onLoadMore set isRefresh before calling sendRequest, and the callback reads
 * the flag to choose the layout's finish call. The first load runs with isRefresh false, so it
 * fetches page 1 through the load-more branch.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.MyWorksAdapter;
import com.selvovan.gcs.bean.MediaList;
import com.selvovan.gcs.bean.Results;
import com.selvovan.gcs.tools.CreateJson;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.MyUtils;
import com.selvovan.gcs.tools.Preferences;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.UINavigationView;
import com.selvovan.gcs.tools.Utils;
import com.selvovan.gcs.view.CustomProgress;
import com.selvovan.gcs.view.PullToRefreshLayout;
import com.selvovan.gcs.view.PullableListView;
import com.selvovan.gcs.view.PullableScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的作品
 * 
 */
public class MyWorksActivity extends RequestActivity implements
		AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {

	private UINavigationView mNavigation;
	private PullableListView mListView;

	private MyWorksAdapter mAdapter;
	private List<MediaList> mList = new ArrayList<MediaList>();
	/**
	 * Next page to load more. Starts at 1, goes back to 1 when a refresh succeeds, and advances only
	 * after a non-empty page is appended; after pages 1 and 2 load, the next request is page 3.
	 */
	private int pageNumber = 1;
	private Preferences mPref;
	/**
	 * Chooses page 1 or pageNumber, refreshFinish or loadmoreFinish and whether the list is cleared.
	 * It is set by onRefresh and cleared by a successful reply or by onLoadMore.
	 */
	private boolean isRefresh = false;

	private PullToRefreshLayout mRefreshLayout;
    private PullableScrollView mScrollView;
	private CustomProgress progress;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_works);
		mPref = Preferences.getInstance(MyWorksActivity.this);

		// The dialog is dismissed at the start of every reply branch and in the no-network branch,
		// so it closes whatever the first request's result is.
		progress = CustomProgress.show(MyWorksActivity.this, getString(R.string.prompt),
				true, null,true);
		initToolBar();
		initViews();
		setListener();
		// The reply arrives asynchronously, so setData on the next line assigns mAdapter before
		// the callback calls notifyDataSetChanged on it.
		sendRequest();
		setData();
    }

	private void setListener() {
		mListView.setOnItemClickListener(this);
		mRefreshLayout.setOnRefreshListener(this);
	}

	private void setData() {
		// The adapter wraps mList itself, so changes made by the callback show up after
		// notifyDataSetChanged, and onItemClick's position indexes the same list.
		mAdapter = new MyWorksAdapter(MyWorksActivity.this, mList);
		mListView.setAdapter(mAdapter);
	}

	// refreshFinish / loadmoreFinish: 0 = success, 1 = failure
	private void sendRequest() {
		// Without network the progress dialog is dismissed, the refresh layout is finished with
		// failure and a toast is shown.
		if (Utils.isNetWorkAvailable(MyWorksActivity.this)) {
			OkHttpUtils.post()
					.url(InterfaceUtils.URL + InterfaceUtils.My_works)
					.addParams("appkey", InterfaceUtils.APPKEY)
					.addParams("device", "1")
					.addParams("charset", MyUtils.getLanguage(MyWorksActivity.this))
					.addParams(
							"params",
							CreateJson.getMyWorksJson(mPref.getUserId(),
                                    String.valueOf(isRefresh ? 1 : pageNumber)))
					.build().execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							if (progress != null) {
								progress.dismiss();
							}

							if (isRefresh) {
								mRefreshLayout.refreshFinish(1);
							} else {
								mRefreshLayout.loadmoreFinish(1);
							}

                            ToastUtil.longToast(MyWorksActivity.this, getString(R.string.get_data_error));
                        }

						@Override
						public void onResponse(String response, int id) {
							if (progress != null) {
								progress.dismiss();
							}

							if (!TextUtils.isEmpty(response)) {
								LogUtil.e("okhttp---", response);
								try {
									JSONObject jsonObject = new JSONObject(
											response);
									jsonObject.optString("mediaList");
									String status = jsonObject
											.optString("status");
									String msg = jsonObject.optString("msg");
									// Only status "1" counts as success; any other status, a JSON
									// parse error or an empty body ends the pull with code 1.
									if (status.equals("1")) {
										Gson gson = new Gson();
										Results mResults = gson.fromJson(response,
												Results.class);
										MediaList[] mMediaLists = mResults.getMediaList();

										// A successful refresh empties the list before page 1 is
										// appended. If it returns 10 items, the list holds exactly
										// those 10 and pageNumber ends at 2.
										if (isRefresh) {
											mList.clear();
											isRefresh = false;
											pageNumber = 1;
											mRefreshLayout.refreshFinish(0);
										} else {
											mRefreshLayout.loadmoreFinish(0);
											// On load-more, msg "100002" means there are no more
											// pages, so nothing is appended and pageNumber is not
											// advanced. The layout has already been finished with
											// success just above.
											if (msg.equals("100002")) {
												ToastUtil.longToast(MyWorksActivity.this, getString(R.string.no_more_data));
												return;
											}
										}

										// A null or empty page leaves both the list and pageNumber
										// unchanged, so the next load-more asks for the same page
										// again.
										if (mMediaLists != null && mMediaLists.length != 0) {
											mList.addAll(Arrays.asList(mMediaLists));
											mAdapter.notifyDataSetChanged();
											pageNumber++;
                                        }
									} else {
										if (isRefresh) {
											mRefreshLayout.refreshFinish(1);
										} else {
											mRefreshLayout.loadmoreFinish(1);
										}
										ToastUtil.longToast(MyWorksActivity.this, getString(R.string.get_data_error));
									}
								} catch (JSONException e) {
									e.printStackTrace();
									if (isRefresh) {
										mRefreshLayout.refreshFinish(1);
									} else {
										mRefreshLayout.loadmoreFinish(1);
									}
									ToastUtil.longToast(MyWorksActivity.this, getString(R.string.get_data_error));
								}
							} else {
								if (isRefresh) {
									mRefreshLayout.refreshFinish(1);
								} else {
									mRefreshLayout.loadmoreFinish(1);
								}
							}
						}
					});
		} else {
			if (progress != null) {
				progress.dismiss();
			}
			if (isRefresh) {
				mRefreshLayout.refreshFinish(1);
			} else {
				mRefreshLayout.loadmoreFinish(1);
			}
            ToastUtil.longToast(MyWorksActivity.this, getString(R.string.NetworkError));
        }
	}

	private void initToolBar() {
		mNavigation = (UINavigationView) findViewById(R.id.navigation);
		mNavigation.setLeftImageResource(R.drawable.back_icon);
		mNavigation.setTitle(R.string.my_works);
		mNavigation
				.setLeftOnclickLintener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MyWorksActivity.this.finish();
					}
				});
	}

	private void initViews() {
		mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_picviews);
		mScrollView = (PullableScrollView) findViewById(R.id.picScrollView);
        mListView = (PullableListView) findViewById(R.id.listview_my_works);
    }

	/**
	 * Left empty because this screen makes its requests through OkHttpUtils and not through this
	 * callback.
	 */
	@Override
	protected void netCallback(int what, int arg, Object result) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LogUtil.e("myworks", "position=" + position);
		// The tapped work's video URL is appended to the share prefix and passed to HtmlActivity
		// as the "url" extra.
		String url = InterfaceUtils.VEDIO_SHARE
				+ mList.get(position).getUser_video_url();
		Intent intent = new Intent();
		intent.putExtra("url", url);
		startActivity(intent, HtmlActivity.class);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh asks for the first page; paging restarts from it only when it arrives.
        isRefresh = true;
        sendRequest();
    }

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // a load-more appends the next page, also after a refresh that failed
        isRefresh = false;
        sendRequest();
    }

}
