/*
 * Lets the user pick a country and returns it to the caller. The list is read from a JSON text
 * asset, Chinese when MyUtils reports the language "zh" and English otherwise, parsed by Gson into
 * Results and shown in a RecyclerView. A row tap is routed to onItemClick, which looks the row up
 * in mCountry by position and finishes with RESULT_OK and the "country_code" and "country_name"
 * extras.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blueware.agent.android.instrumentation.GsonInstrumentation;
import com.google.gson.Gson;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.OnRecyclerItemClickListener;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.SelectCountryAdapter;
import com.selvovan.gcs.bean.Results;
import com.selvovan.gcs.model.CountryModel;
import com.selvovan.gcs.tools.MyUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.UINavigationView;

import java.io.InputStream;
import java.util.Arrays;

import org.apache.http.util.EncodingUtils;

public class SelectCountryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private RecyclerView mListView;
	private CountryModel[] mCountry;
	private UINavigationView mUINavigationView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_country);
		// Views are bound first because setData installs the adapter on mListView.
		intiView();
		setListener();
		setData();
	}

	private void setData() {
		Gson gson;
		Results mResult;
		String jsonString;
		if (MyUtils.getLanguage(getApplication()).equalsIgnoreCase("zh")) {
			jsonString = getFromAssets("chineseCountryJson.txt");// 中文
		} else {
			jsonString = getFromAssets("englishCountryJson.txt");// 英文
		}

		// getFromAssets returns an empty string when the asset cannot be read, so that case shows
		// the same error toast as a failed parse.
		if (TextUtils.isEmpty(jsonString)) {
			ToastUtil.longToast(SelectCountryActivity.this, getString(R.string.get_data_error));
		} else {

			gson = new Gson();
			mResult = GsonInstrumentation.fromJson(gson, jsonString, Results.class);
			if (mResult != null) {
				// Kept so onItemClick can map a row position back to its country; the adapter gets
				// a list view backed by this same array.
				mCountry = mResult.getData();
				// The adapter is a RecyclerView one: its row taps go to onItemClick.
				SelectCountryAdapter adapter = new SelectCountryAdapter(SelectCountryActivity.this, Arrays.asList(mCountry));
				adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
					@Override
					public void onItemClick(View v, int position) {
						// The parent is passed as null and the position doubles as the id;
						// onItemClick reads only the position.
						SelectCountryActivity.this.onItemClick(null, v, position, position);
					}
				});
				mListView.setAdapter(adapter);
			} else {
				ToastUtil.longToast(SelectCountryActivity.this, getString(R.string.get_data_error));
			}

		}
	}

	private void setListener() {
		mUINavigationView.setLeftOnclickLintener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void intiView() {
		mUINavigationView = (UINavigationView) findViewById(R.id.navigation);
		mListView = (RecyclerView) findViewById(R.id.mListView);
		mListView.setLayoutManager(new LinearLayoutManager(this));
		mUINavigationView.setLeftImageResource(R.drawable.back_icon);
		mUINavigationView.setTitle(R.string.select_country);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Ignores taps before data has loaded or when the list is empty; otherwise the result
		// intent carries both the code and the display name.
		if (mCountry != null && mCountry.length > 0) {
			String country_code = mCountry[position].getCountryCode();
			String country_name = mCountry[position].getCountryName();
			Intent intent = new Intent();
			intent.putExtra("country_code", country_code);
			intent.putExtra("country_name", country_name);
			setResult(RESULT_OK, intent);
			finish();
		}

	}

	/**
	 * 读取assets下的txt文件，返回utf-8 String
	 * 
	 * @param fileName
	 *            包括后缀的文件名
	 */
	public String getFromAssets(String fileName) {
		// Stays empty if opening or reading throws, which is the failure signal setData checks.
		String result = "";
		try {
			InputStream in = getResources().getAssets().open(fileName);
			// 获取文件的字节数
			int lenght = in.available();
			// 创建byte数组
			byte[] buffer = new byte[lenght];
			// 将文件中的数据读到byte数组中
			in.read(buffer);
			// The buffer was sized from available() and filled with a single read; the bytes are
			// decoded as UTF-8.
			result = EncodingUtils.getString(buffer, "utf-8");
			in.close();
		} catch (Exception e) {
			// The exception is only logged, and the caller sees the empty result.
			e.printStackTrace();
		}
		return result;
	}
}
