/*
 * Lets the user share a saved photo or recording whose path arrives in the "imagePath" extra. The
 * path is wrapped in a ShareMsg and handed to a ShareTool, which each platform label drives with
 * its SHARE_MEDIA value; WhatsApp instead gets a plain ACTION_SEND intent aimed at its package.
 * The navigation bar's back button only closes the screen, while its complete button closes it and
 * opens MediaActivity or MainMenuActivity depending on the "fromFly" extra.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.share.ShareListener;
import com.selvovan.gcs.model.ShareMsg;
import com.selvovan.gcs.share.ShareTool;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.UINavigationView;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 拍照和录屏之后的保存分享界面
 */
public class SaveAndShareActivity extends RequestActivity implements View.OnClickListener {

	private UINavigationView mUINavigationView;// 标题
	private TextView text_facebook, text_friends_circle, text_sina, text_twitter, text_wechat, text_whatsapp;
	private ShareMsg mShareMsg;
	private ShareTool mShareTool;
	private String imagePath;
	private boolean isFromFly;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.saveandshare_activity);

		// Must run before initView, because createShareTool reads imagePath.
		getIntentData();

		initView();
		initToolbar();

		setListener();
	}

	private void getIntentData() {
		Intent intent = getIntent();
		imagePath = intent.getStringExtra("imagePath");
		// Defaults to false, so an intent without the extra leads to the main menu on completion.
		isFromFly = intent.getBooleanExtra("fromFly", false);

	}

	private void setListener() {
		mUINavigationView.setLeftOnclickLintener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mUINavigationView.setRightOnClickLinener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// finish only schedules the close, so the activity started below still launches
				// from this one.
				finish();
				if (isFromFly) {// 如果是从飞中心过来的，跳转到Media
					Intent in = new Intent(SaveAndShareActivity.this, MediaActivity.class);
					startActivity(in);

				} else {// 如果从主页面过来，跳转到主页面
					Intent intent = new Intent(SaveAndShareActivity.this, MainMenuActivity.class);
					// Tells MainMenuActivity that it was reached from this screen.
					intent.putExtra("saveAndShare", true);
					startActivity(intent);
				}

			}
		});

		text_facebook.setOnClickListener(this);
		text_friends_circle.setOnClickListener(this);
		text_sina.setOnClickListener(this);
		text_twitter.setOnClickListener(this);
		text_wechat.setOnClickListener(this);
		text_whatsapp.setOnClickListener(this);
	}

	private void initToolbar() {
		mUINavigationView.setLeftImageResource(R.drawable.back_icon);
		mUINavigationView.setTitle(R.string.save_and_share);
		mUINavigationView.setRightText(getString(R.string.complete));
	}

	private void initView() {
		mUINavigationView = (UINavigationView) findViewById(R.id.navigation);
		text_facebook = (TextView) findViewById(R.id.text_facebook);
		text_friends_circle = (TextView) findViewById(R.id.text_friends_circle);
		text_wechat = (TextView) findViewById(R.id.text_wechat);
		text_sina = (TextView) findViewById(R.id.text_sina);
		text_twitter = (TextView) findViewById(R.id.text_twitter);
		text_whatsapp = (TextView) findViewById(R.id.text_whatsapp);

		createShareTool();
	}

	private void createShareTool() {
		mShareMsg = new ShareMsg();
		mShareMsg.setShareImage(imagePath);

		mShareTool = new ShareTool(this, mShareMsg, new ShareListener(this));
	}

	@Override
	protected void netCallback(int what, int arg0, Object result) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_friends_circle:
			mShareTool.startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.text_wechat:
			mShareTool.startShare(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.text_sina:
			mShareTool.startShare(SHARE_MEDIA.SINA);
			break;
		case R.id.text_facebook:
			mShareTool.startShare(SHARE_MEDIA.FACEBOOK);
			break;
		case R.id.text_twitter:
			mShareTool.startShare(SHARE_MEDIA.TWITTER);
			break;
		case R.id.text_whatsapp:
			// The stored path string is parsed as a URI unchanged and attached as the stream to
			// send.
			Uri imageUri = Uri.parse(mShareMsg.getShareImage());
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			// Restricting the intent to the WhatsApp package makes startActivity throw when that
			// app is missing, which the catch below turns into a toast.
			shareIntent.setPackage("com.whatsapp");
			shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			shareIntent.setType("image/*");
			// Grants the receiving app read access in case the URI is a content URI.
			shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			try {
				startActivity(shareIntent);
			} catch (Exception ex) {
				// 显示未安装应用的错误
				ToastUtil.longToast(SaveAndShareActivity.this, R.string.whatsapp_hint);
			}
			break;

		}

	}

}
