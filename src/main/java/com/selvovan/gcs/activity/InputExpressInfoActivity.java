/*
 * Collects a tracking number and the consignee's name, phone and address, checking the fields in
 * that order. When all four are filled, it posts them as one JSON params string to the
 * Save_userAddress endpoint with OkHttpUtils. The first empty field stops the chain with its own
 * toast, so only one message appears per tap. The reply is read from its status and msg fields and
 * reported as a toast; the screen stays open after a success.
 */
package com.selvovan.gcs.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.net.Utils;
import com.selvovan.gcs.tools.CreateJson;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.MySharedPreferences;
import com.selvovan.gcs.tools.Preferences;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.UINavigationView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写快递信息界面
 */
public class InputExpressInfoActivity extends RequestActivity {
	private UINavigationView mUINavigationView;
	/** 快递单号 */
	private EditText mExpressNumber;
	/** 收货人姓名 */
	private EditText mName;
	/** 收货人手机 */
	private EditText mPhone;
	/** 收货地址 */
	private EditText mAddress;
	/** 提交 */
	private TextView mSubmit;
	/** SharedPreferences存取 */
	private Preferences mPref;

	/**
	 * JSON string built by the submit click and read by submitRequest; it is set right before each
	 * request, so it always holds the latest form values.
	 */
	private String param;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_expressinfo);
		mPref = Preferences.getInstance(this);
		initView();
		initListener();
	}

	private void initView() {
		mUINavigationView = (UINavigationView) findViewById(R.id.navigation);
		mUINavigationView.setLeftImageResource(R.drawable.back_icon);
		mUINavigationView.setTitle(getString(R.string.input_express_info));

		mExpressNumber = (EditText) findViewById(R.id.edit_express_number);
		mName = (EditText) findViewById(R.id.edit_name);
		mPhone = (EditText) findViewById(R.id.edit_phone);
		mAddress = (EditText) findViewById(R.id.edit_address);
		mSubmit = (TextView) findViewById(R.id.submit);
	}

	private void initListener() {
		mUINavigationView.setLeftOnclickLintener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mSubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each value is trimmed, so a field holding only spaces counts as empty.
				String expressNumber = mExpressNumber.getText().toString()
						.trim();
				if (TextUtils.isEmpty(expressNumber))
					ToastUtil.longToast(InputExpressInfoActivity.this,
							getString(R.string.input_your_express_number));
				else {
					String name = mName.getText().toString().trim();
					if (TextUtils.isEmpty(name))
						ToastUtil.longToast(InputExpressInfoActivity.this,
								getString(R.string.input_consignee_name));
					else {
						String phone = mPhone.getText().toString().trim();
						if (TextUtils.isEmpty(phone))
							ToastUtil.longToast(InputExpressInfoActivity.this,
									getString(R.string.input_consignee_phone));
						else {
							String address = mAddress.getText().toString()
									.trim();
							if (TextUtils.isEmpty(address))
								ToastUtil
										.longToast(
												InputExpressInfoActivity.this,
												getString(R.string.input_consignee_address));
							else {
								// The after-sales id comes from shared preferences and falls back
								// to an empty string; it is sent as is, together with the user id
								// from Preferences.
								String singleId = MySharedPreferences
										.getString("AFTERSALES_SINGLEID", "");
								param = CreateJson.getExpressSubmitJson(
										singleId, mPref.getUserId(),
										expressNumber, name, phone, address);

								submitRequest();
							}

						}
					}
				}
			}
		});
	}

	private void submitRequest() {

		// Without a network only a toast is shown and no request is sent.
		if (Utils.isNetworkAvailable(this)) {
			// Fixed form fields accompany the params JSON: appkey, device "1" and charset "zh".
			OkHttpUtils.post().url(InterfaceUtils.Save_userAddress)
					.addParams("appkey", InterfaceUtils.APPKEY)
					.addParams("device", "1").addParams("charset", "zh")
					.addParams("params", param).build()
					.execute(new StringCallback() {

						@Override
						public void onError(Call call, Exception e, int id) {
							ToastUtil
									.longToast(
											InputExpressInfoActivity.this,
											InputExpressInfoActivity.this
													.getString(R.string.get_data_error));

						}

						@Override
						public void onResponse(String response, int id) {
							LogUtil.e("----", "----->" + response);
							// An empty body is reported with the same message as a request error.
							if (TextUtils.isEmpty(response)) {
								ToastUtil
										.longToast(
												InputExpressInfoActivity.this,
												getString(R.string.get_data_error));
							} else {
								try {
									JSONObject jsonObject = new JSONObject(
											response);
									// optString returns an empty string for a missing key, so a
									// reply without status or msg reaches the server-error toast
									// instead of throwing.
									String status = jsonObject
											.optString("status");
									String msg = jsonObject.optString("msg");
									// Only status "1" counts as success; otherwise msg, not
									// status, is checked for the failure code 100001.
									if (status.equals("1")) {
										ToastUtil
												.longToast(
														InputExpressInfoActivity.this,
														getString(R.string.submit_success));
									} else if (msg.equals("100001")) {// 当前操作失败
										ToastUtil
												.longToast(
														InputExpressInfoActivity.this,
														getString(R.string.submit_failure));

									} else {// 服务器错误
										ToastUtil
												.longToast(
														InputExpressInfoActivity.this,
														getString(R.string.ServerError));

									}
								} catch (JSONException e) {
									// A body that is not JSON is printed and reported the same
									// way as a request error.
									e.printStackTrace();
									ToastUtil
											.longToast(
													InputExpressInfoActivity.this,
													getString(R.string.get_data_error));
								}
							}
						}
					});
		} else {
			ToastUtil
					.longToast(this, getString(R.string.NetworkError));
		}
	}
}
