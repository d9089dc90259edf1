/*
 * Shows the answers for one technical support category in an expandable list and offers phone and
 * email contact. onCreate reads the category title and typeid from the launching Intent, sets up
 * the views, then posts the typeid to the server; netCallback builds the list adapter from the
 * returned techsurs array. getData must run before initViews because the title text comes from it.
 * initViews must run before httpPostRequest because it sets the language sent with the request.
 * The contact rows choose their behaviour from that same language value.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.TechnicalDetailAdapter;
import com.selvovan.gcs.bean.Results;
import com.selvovan.gcs.net.request.SendRequest;
import com.selvovan.gcs.net.response.ReqType;
import com.selvovan.gcs.net.response.RequestTool;
import com.selvovan.gcs.tools.CreateJson;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.MyUtils;
import com.selvovan.gcs.view.EmailPopupWindow;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TechnicalDetail extends RequestActivity implements View.OnClickListener {
	private TextView mBackButton, mTitle;
	private ExpandableListView mListView;
	private TechnicalDetailAdapter mAdapter;
	private LinearLayout mContract,mEmail;
	private Results mResults;
	/**
	 * typeid comes from the Intent or, when blank, from matching the title; language is filled in
	 * initViews and is sent with the request.
	 */
	private String typeid,title,language,telephone,email;
	private EmailPopupWindow mPopupWindow;

	@Override
	protected void netCallback(int what, int arg, Object result) {
		// The result is cast and stored before the switch, so mResults changes even for what
		// values other than 0.
		mResults = (Results) result;
		hideProgress();
		switch (what) {
		case 0:
			// A null techsurs array hands the adapter a null list rather than an empty one.
			mAdapter = new TechnicalDetailAdapter(TechnicalDetail.this,
					mResults.getTechsurs() == null ? null : Arrays.asList(mResults.getTechsurs()));
			mListView.setAdapter(mAdapter);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_technical_detail);
		showProgress();
		getData();
		initViews();
		httpPostRequest();
	}

	private void initViews() {
		mBackButton = (TextView) findViewById(R.id.title_left);
		mBackButton.setBackgroundResource(R.drawable.back_icon);
		mBackButton.setVisibility(View.VISIBLE);

		mTitle = (TextView) findViewById(R.id.text_title);
		if (title != null) {
			mTitle.setText(title);
		}

		mListView = (ExpandableListView) findViewById(R.id.list_expand);
		mContract = (LinearLayout) findViewById(R.id.layout_contract);
		mEmail = (LinearLayout) findViewById(R.id.layout_email);
		language = MyUtils.getLanguage(this);
		
		mBackButton.setOnClickListener(this);
		mContract.setOnClickListener(this);
		mEmail.setOnClickListener(this);
	}

	private void getData() {
		Intent intent = getIntent();
		title = intent.getStringExtra("detailTitle");
		typeid = intent.getStringExtra("typeid");
		
		// 如果通过二级列表传来的typeid有值的话直接用，
        // 否则根据传来的title再对照typeid。
        if (typeid == null || typeid.isEmpty()) {
            if (title.equals(getString(R.string.battery_question))) {
                typeid = "1";
            } else if (title.equals(getString(R.string.line_question))) {
                typeid = "2";
            } else if (title.equals(getString(R.string.remote_control_question))) {
                typeid = "3";
            } else if (title.equals(getString(R.string.holder_question))) {
                typeid = "4";
            }
        }
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_contract:
			// Only "zh" and "en" (ignoring case) assign telephone, and both read the same
			// contract_phone resource.
			if (language.equalsIgnoreCase("zh")) {
				telephone = getResources().getString(R.string.contract_phone);
			} else if (language.equalsIgnoreCase("en")) {
				telephone = getResources().getString(R.string.contract_phone);
			}
			MyUtils.callTelephone(TechnicalDetail.this,telephone);
			break;
		case R.id.layout_email:
			// This switch compares case-sensitively. "zh" opens an email directly, "en" shows a
			// popup anchored below the email row, and any other value does nothing.
			switch (language) {
			case "zh":
				email = getResources().getString(R.string.contract_email);
				MyUtils.sendEmail(TechnicalDetail.this, email);
				break;
			case "en":
				email = getResources().getString(R.string.contract_email);
				mPopupWindow = new EmailPopupWindow(this, email);
				mPopupWindow
						.setBackgroundDrawable(new BitmapDrawable(null, ""));
				if (mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				} else {
					mPopupWindow.showAsDropDown(mEmail);
				}
				break;
			}

			break;
		case R.id.title_left:
			finish();
			break;
		}
	}

	private void httpPostRequest() {
		Map<String, String> map = new HashMap<String, String>();
		// The server receives a single "params" form field holding the JSON built from typeid. The
		// RequestTool tags the reply as TEC_SUPPORTCHILDLIST and carries this activity's handler.
		map.put("params", CreateJson.setTechnicalListJson(typeid));
		SendRequest request = new SendRequest(TechnicalDetail.this,
				Request.Method.POST, map, new RequestTool(this, ReqType.TEC_SUPPORTCHILDLIST, handler, false),
				null);
		sendReq(request, InterfaceUtils.URL,
				InterfaceUtils.TechSur_technicalSupportChildList, language);
	}
}
