/*
 * Shows a fixed three-cell function grid and a paged tutorial list, each filled from a POST
 * request sent at creation and answered through netCallback with a result code and the ReqType
 * given to its RequestTool. Grid cells show local titles and icons until server icons arrive.
 * Tapping a cell or a tutorial builds an Intent with url, title and tag extras and opens
 * HtmlActivity or SubmissionActivity. Pull-to-refresh and load-more both go through
 * getContentDate, where pageNumber picks the page and isReflash decides whether the list is
 * replaced or extended.
 */
package com.selvovan.gcs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.FlyAcademyContentAdapter;
import com.selvovan.gcs.bean.Icons;
import com.selvovan.gcs.bean.Results;
import com.selvovan.gcs.bean.Tutorials;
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

public class FlyAcademyActivity extends RequestActivity implements
		PullToRefreshLayout.OnRefreshListener {
	private Context context;
	private GridView ly_function;
	private PullableListView ly_contentLSV;
	UINavigationView navigation;
	private LayoutInflater mLayoutInflater;
	/**
	 * Server icons for the grid, read by position in both the adapter and the grid click handler;
	 * empty until the FLYICON response arrives.
	 */
	private ArrayList<Icons> fungtiongList = new ArrayList<Icons>();
	private ArrayList<Tutorials> contentList = new ArrayList<Tutorials>();
	private MyFunctionAdapter functionAdapter;
	private FlyAcademyContentAdapter contentAdapter;
	private PullToRefreshLayout refreshLayout;
	private PullableScrollView scrollView;
	private ImageLoader imageLoader;
	private RequestQueue queue;
	/**
	 * tabName and tabIcons are the local fallbacks for grid cells 0 to 2, indexed by position, so
	 * each must hold at least three entries to match getCount.
	 */
	private int[] tabName = { R.string.zijian, R.string.onlineApply,
			R.string.onlineDeliveManuscript };
	private int[] tabIcons = { R.drawable.zijian, R.drawable.baoming,
			R.drawable.tougao };
	/**
	 * Next tutorial page to request; starts at 1, is reset to 1 on refresh and is advanced only
	 * after a non-empty page.
	 */
	private int pageNumber = 1;
	/**
	 * Set by onRefresh and cleared by the FLYSCHOOL callback, telling that callback to replace the
	 * list instead of appending to it.
	 */
	private boolean isReflash = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fly_academy);
		context = this;
		mLayoutInflater = LayoutInflater.from(this);
		// Order matters: views must be bound before the toolbar, adapters and listeners use them,
		// and the adapters must exist before initView attaches them and before the requests answer
		// into them.
		bundView();
		initToolBar();
		initDefaultDate();
		initView();
		initNetDate();
		setListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the Volley queue made in initDefaultDate, ending its dispatcher threads and
		// pending image loads along with the screen.
		queue.stop();
	}

	private void initToolBar() {
		navigation.setLeftImageResource(R.drawable.back_icon);
		navigation.setTitle(R.string.fly_academy);
		
		navigation.setLeftOnclickLintener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		navigation.getLeft();
	}

	private void initDefaultDate() {
		// The queue and image loader built here go to the content adapter and to the grid's
		// NetworkImageViews, so they must exist before either adapter draws.
		queue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(queue, new BitmapCache());
		functionAdapter = new MyFunctionAdapter();
		contentAdapter = new FlyAcademyContentAdapter(context, contentList,
				imageLoader);

	}

	private void initNetDate() {
		getFunctionDate();
		getContentDate();
	}

	private void getFunctionDate() {
		// Asks for the grid icons with no body params; the current language is passed to sendReq
		// along with the URL and method name.
		SendRequest req = new SendRequest(context, Request.Method.POST, null,
				new RequestTool(context, ReqType.FLYICON, handler, true), null);
		sendReq(req, InterfaceUtils.URL, InterfaceUtils.FlySchool_bannerQuery,
				MyUtils.getLanguage(context));
	}

	private void getContentDate() {
		// Requests page pageNumber with a page size of 10, both sent as strings; the first load
		// asks for page "1", size "10".
		Map<String, String> param = CreateJson.getFlySchoolQueryJson(pageNumber
				+ "", "10");

		SendRequest getFlyCircumReq = new SendRequest(context, Request.Method.POST,
				param,
				new RequestTool(context, ReqType.FLYSCHOOL, handler, false),
				null);
		sendReq(getFlyCircumReq, InterfaceUtils.URL,
				InterfaceUtils.FlySchool_tutorialQuery,
				MyUtils.getLanguage(context));
	}

	private void initView() {
		ly_function.setAdapter(functionAdapter);
		ly_contentLSV.setAdapter(contentAdapter);

	}

	private void setListener() {
		ly_function.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// While no icon exists for this cell, it opens with an empty url and the local
				// tab title. tabName has three entries, matching the three cells.
				if (fungtiongList.size() <= position) {
					intent.putExtra("url", "");
					intent.putExtra("title",
							getResources().getString(tabName[position]));
				} else {
					intent.putExtra("url", fungtiongList.get(position)
							.getClickurl());
					intent.putExtra("title", fungtiongList.get(position)
							.getIconname());
				}

				// Position picks the target. Cells 0 and 1 open HtmlActivity with tags
				// FLY_ACADEMY_CHECK_SAFE_BYSELF and FLY_ACADEMY_APPLY_ONLINE. Cell 2 opens SubmissionActivity
				// with no tag.
				switch (position) {
				case 0:
					intent.putExtra("tag", HtmlTag.FLY_ACADEMY_CHECK_SAFE_BYSELF);
					startActivity(intent, HtmlActivity.class);
					break;

				case 1:
					intent.putExtra("tag", HtmlTag.FLY_ACADEMY_APPLY_ONLINE);
					startActivity(intent, HtmlActivity.class);
					break;
				case 2:
					startActivity(intent, SubmissionActivity.class);
					break;
				}
			}
		});
		ly_contentLSV.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent();
				intent.putExtra("tag", HtmlTag.FLY_ACADEMY_TEACH_VIDEO);
				// The tutorial url is prefixed with VEDIOURLS. FLY_ACADEMY_TEACH_VIDEO makes
				// HtmlActivity switch to landscape.
				intent.putExtra("url", InterfaceUtils.VEDIOURLS
						+ contentList.get(position).getTutorialurl());
				intent.putExtra("title", contentList.get(position)
						.getTutorialtitle());
				startActivity(intent, HtmlActivity.class);
			}
		});
		refreshLayout.setOnRefreshListener(this);
	}

	private void bundView() {
		ly_function = (GridView) findViewById(R.id.fly_academy_function_gv);
		ly_contentLSV = (PullableListView) findViewById(R.id.fly_academy_content_show_lsv);
		navigation = (UINavigationView) findViewById(R.id.navigation);
		refreshLayout = ((PullToRefreshLayout) findViewById(R.id.refresh_picviews));
		scrollView = ((PullableScrollView) findViewById(R.id.picScrollView));
	}

	@Override
	protected void netCallback(int what, int reqType, Object result) {
		Results myResults = (Results) result;

		// A what of 0 takes the data path. Any other value ends both the refresh and the load-more
		// indicator with 1 and leaves both lists as they were.
		if (what == 0) {

			switch (reqType) {

			// 获取功能list数据
			case ReqType.FLYICON:
				// FLYICON is the type passed to RequestTool in getFunctionDate. Icons are appended,
				// so each further response adds entries, yet the grid still shows only three.
				fungtiongList.addAll(Arrays.asList(myResults.getIcons()));
				functionAdapter.notifyDataSetChanged();
				break;

			// 获取内容list数据
			case ReqType.FLYSCHOOL:
				// FLYSCHOOL comes from getContentDate. A refresh clears the old list before page 1 is
				// appended; any other response counts as a load-more.
				if (isReflash) {
					contentList.clear();
					isReflash = false;
					refreshLayout.refreshFinish(0);
				} else {
					refreshLayout.loadmoreFinish(0);
				}
				contentList.addAll(Arrays.asList(myResults.getTutorials()));
				contentAdapter.notifyDataSetChanged();
				// 每次请求回调来后pageNumber++，作为下次翻页条件
				if (myResults.getTutorials().length != 0) {
					// For example, after page 1 returns 10 tutorials pageNumber becomes 2; an
					// empty page leaves it unchanged, so the next load-more asks for the same page
					// again.
					pageNumber++;
				}
				break;

			}
		} else {
			refreshLayout.loadmoreFinish(1);
			refreshLayout.refreshFinish(1);

		}

	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Refresh restarts at page 1 and flags the next FLYSCHOOL response to clear the list
		// first; the grid icons are not requested again.
		pageNumber = 1;
		isReflash = true;
		getContentDate();

	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Load-more asks for the current pageNumber, which the previous non-empty response has
		// already advanced.
		getContentDate();
	}

	/**
	 * Grid adapter over three fixed cells, reading fungtiongList and the local tab arrays of the
	 * enclosing activity.
	 */
	private class MyFunctionAdapter extends BaseAdapter {
		/**
		 * Becomes true the first time getCount sees icons and is never set back; getView uses it
		 * to choose between server and local content.
		 */
		private boolean netState = false;

		@Override
		public int getCount() {
			if (fungtiongList.size() != 0) {
				netState = true;
			}
			// The count is fixed at 3 whatever the server returns, so positions stay within
			// tabName and tabIcons.
			return 3;
		}

		@Override
		public Icons getItem(int position) {
			return fungtiongList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyGridViewHolder mHolder;
			// A new cell inflates the layout and caches its two views in a holder; a recycled cell
			// reuses them. Both branches below set the text, so a recycled cell's label is always
			// reset.
			if (convertView == null) {
				mHolder = new MyGridViewHolder();

				convertView = mLayoutInflater.inflate(
						R.layout.item_fly_academy_function_layout, parent,
						false);
				mHolder.functionIcon = (NetworkImageView) convertView
						.findViewById(R.id.fly_academy_function_img);
				mHolder.functionDetail = (TextView) convertView
						.findViewById(R.id.fly_academy_function_tv);

				// View.setTag with a key requires an application resource id, which is why a
				// string resource id serves as the key.
				convertView.setTag(R.string.app_name, mHolder);
			} else {
				mHolder = (MyGridViewHolder) convertView
						.getTag(R.string.app_name);
			}
			// With server icons, text and image come from fungtiongList by position; cells
			// without a server icon keep the local tab.
			if (netState && position < fungtiongList.size()) {
				mHolder.functionDetail.setText(getItem(position).getIconname());
				mHolder.functionIcon.setImageUrl(InterfaceUtils.IMAGE
						+ getItem(position).getIconurl(), imageLoader);
			} else {

				mHolder.functionDetail.setText(tabName[position]);
				mHolder.functionIcon.setDefaultImageResId(tabIcons[position]);

			}

			return convertView;
		}

		class MyGridViewHolder {
			TextView functionDetail;
			NetworkImageView functionIcon;
		}
	}

}
