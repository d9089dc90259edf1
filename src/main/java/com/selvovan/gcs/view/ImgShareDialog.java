/*
 * Bottom-anchored popup for sharing the file at a given path to one of eight platforms, plus a
 * close icon. The constructor inflates the layout, wires each icon to onClick and shows the popup
 * at once, so callers make no separate show call. onClick maps the tapped icon to a numeric
 * platform code, passes it with the path to ShareUtil.shareByPlatform and then dismisses.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.galvavio.sharesdk.ShareUtil;
import com.selvovan.gcs.R;

public class ImgShareDialog extends PopupWindow implements View.OnClickListener {
	private Context mContext;
	private LayoutInflater mInflater;
	private String mPath;
	private View mView;
	private RelativeLayout shareContent;

	public ImgShareDialog(Context context, String path) {
		this.mContext = context;
		this.mPath = path;
		mInflater = LayoutInflater.from(mContext);
		initView();
		initPopupWindow();
	}


	private void initView() {
		mView = mInflater.inflate(R.layout.img_share_popupwindow, null);
		ImageView icon_wechat_moment = mView.findViewById(R.id.icon_wechat_moment);
		ImageView icon_wechat = mView.findViewById(R.id.icon_wechat);
		ImageView icon_sina = mView.findViewById(R.id.icon_sina);
		ImageView icon_qzone = mView.findViewById(R.id.icon_qzone);

		ImageView icon_twitter = mView.findViewById(R.id.icon_twitter);
		ImageView icon_facebook = mView.findViewById(R.id.icon_facebook);
		ImageView icon_instagram = mView.findViewById(R.id.icon_instagram);
		ImageView image_close = mView.findViewById(R.id.image_close);
		shareContent = mView.findViewById(R.id.layout_share);
		ImageView icon_line = mView.findViewById(R.id.icon_line);

		icon_twitter.setOnClickListener(this);
		icon_sina.setOnClickListener(this);
		icon_wechat.setOnClickListener(this);
		icon_qzone.setOnClickListener(this);
		icon_wechat_moment.setOnClickListener(this);
		icon_facebook.setOnClickListener(this);
		image_close.setOnClickListener(this);
		icon_instagram.setOnClickListener(this);
		icon_line.setOnClickListener(this);
	}

	private void initPopupWindow() {
		setContentView(mView);
		// Full width and content height. Focusable and outside-touchable with a background
		// drawable, so the back key or a touch outside the popup can dismiss it.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// ARGB colour: alpha 0xb0 (176 of 255) over black.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		final int height = shareContent.getTop();
		setAnimationStyle(R.style.AnimBottom);
		showAtLocation(mView, Gravity.BOTTOM, 0, 0);
		mView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				float y = event.getY();
				if (event.getAction() == MotionEvent.ACTION_DOWN && y < height) {
					dismiss();
				}
				// Returning true consumes each touch that reaches the content view itself.
				return true;
			}
		});
	}


	@Override
	public void onClick(View v) {
		// -1 marks a view with no platform code, such as the close icon, which shares nothing and
		// only dismisses. Each platform icon maps to a fixed code from 1 to 8.
		int position = -1;
		switch (v.getId()) {
			case R.id.icon_wechat:
				position = 1;
				break;
			case R.id.icon_wechat_moment:
				position = 2;
				break;
			case R.id.icon_sina:
				position = 3;
				break;
			case R.id.icon_qzone:
				position = 4;
				break;
			case R.id.icon_twitter:
				position = 5;
				break;
			case R.id.icon_facebook:
				position = 6;
				break;
			case R.id.icon_instagram:
				position = 7;
				break;
			case R.id.icon_line:
				position = 8;
				break;
		}
		if (position != -1) {
			ShareUtil.shareByPlatform(mContext, position, mPath);
		}
		// Runs after every tap, whether or not a share was started.
		dismiss();
	}

}
