/*
 * Presents the support categories for one device as a grid and opens TechnicalDetail for the
 * tapped one. onCreate first fills the grid with four built-in categories, so the screen has
 * content before any reply. It then posts the ts_types value from the Intent, and netCallback
 * swaps in the server's Results. onItemClick reads whichever Results is current, so taps before
 * the reply use the built-in entries. initViews must run before setDefaultImage, which needs the
 * grid, and before technicalSupportRequest, which needs the language.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Request;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.TechnicalAdapter;
import com.selvovan.gcs.bean.Results;
import com.selvovan.gcs.model.Techsurtypes;
import com.selvovan.gcs.net.request.SendRequest;
import com.selvovan.gcs.net.response.ReqType;
import com.selvovan.gcs.net.response.RequestTool;
import com.selvovan.gcs.tools.CreateJson;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.MyUtils;

import java.util.HashMap;
import java.util.Map;

public class TechnicalSupportActivity extends RequestActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private static final String TAG = "TechnicalSupportActivity";
	private TextView mBackButton, mTitle;
	private GridView mGridView;
	private TechnicalAdapter mAdapter;
	/**
	 * ts_types stays null when the Intent carries no "ts_types" extra.
	 */
	private String language, ts_types;
	/**
	 * Holds either the four default categories or the server reply; onItemClick indexes into it by
	 * grid position.
	 */
	private Results mResults;

	@Override
	protected void netCallback(int what, int arg, Object result) {
		hideProgress();
		switch (what) {
		case 0:
			// Replacing mResults together with the adapter keeps the array read in onItemClick in
			// step with what the grid shows.
			mResults = (Results) result;
			mAdapter = new TechnicalAdapter(this, mResults);
			mGridView.setAdapter(mAdapter);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_technical_support);
		showProgress();
		initViews();
		setDefaultImage();
		getIntentData();
		technicalSupportRequest();
	}

	private void getIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			ts_types = intent.getStringExtra("ts_types");
		}
	}

	private void initViews() {
		mBackButton = (TextView) findViewById(R.id.title_left);
		mBackButton.setBackgroundResource(R.drawable.back_icon);
		mBackButton.setVisibility(View.VISIBLE);

		mTitle = (TextView) findViewById(R.id.text_title);
		mTitle.setText(R.string.powerEgg_support);

		mGridView = (GridView) findViewById(R.id.gridView_options);
		language = MyUtils.getLanguage(this);
		
		mBackButton.setOnClickListener(this);
		mGridView.setOnItemClickListener(this);

		LogUtil.e(TAG, "initView()");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_left:
			finish();
			break;
		}
	}

	private void setDefaultImage() {

		mResults = new Results();
		// The default entries set only an image and a name, never an id. Tapping one therefore
		// sends an empty typeid, and TechnicalDetail maps the name back to "1" through "4".
		Techsurtypes[] mTechsurtypes = new Techsurtypes[4];

		String[] tiles = new String[4];
		tiles[0] = getResources().getString(R.string.battery_question);
		tiles[1] = getResources().getString(R.string.line_question);
		tiles[2] = getResources().getString(R.string.remote_control_question);
		tiles[3] = getResources().getString(R.string.holder_question);

		Integer imgID[] = new Integer[4];
		imgID[0] = R.drawable.battery_selector;
		imgID[1] = R.drawable.line_selector;
		imgID[2] = R.drawable.remote_control_selector;
		imgID[3] = R.drawable.holder_selector;

		// tiles and imgID are parallel arrays; for example, index 2 pairs remote_control_question
		// with remote_control_selector.
		for (int i = 0; i < imgID.length; i++) {
			mTechsurtypes[i] = new Techsurtypes();
			mTechsurtypes[i].setImageSrc(imgID[i]);
			mTechsurtypes[i].setTsname(tiles[i]);
		}
		mResults.setTechsurtypes(mTechsurtypes);
		mAdapter = new TechnicalAdapter(this, mResults);
		mGridView.setAdapter(mAdapter);
	}

	private void technicalSupportRequest() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("params", CreateJson.getTechnicalSupportJson(ts_types));
		SendRequest request = new SendRequest(TechnicalSupportActivity.this,
				Request.Method.POST, map, new RequestTool(this, ReqType.TEC_SUPPORTLIST, handler, false),
				null);
		sendReq(request, InterfaceUtils.URL,
				InterfaceUtils.TechSur_technicalSupportList, language);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String detailTitle = mResults.getTechsurtypes()[position].getTsname();
		// An empty string, not null, is sent when the entry has no id, and TechnicalDetail treats
		// both the same way.
		String typeid = "";
		if (!TextUtils.isEmpty(mResults.getTechsurtypes()[position].getId())) {
			typeid = mResults.getTechsurtypes()[position].getId();
		}
		
		Intent intent = new Intent(this, TechnicalDetail.class);
		intent.putExtra("typeid", typeid);
		intent.putExtra("detailTitle", detailTitle);
		startActivity(intent);
	}
}
