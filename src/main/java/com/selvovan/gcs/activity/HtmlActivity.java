/*
 * Displays a URL in MyWebView, taking the title, url and tag from the launching Intent. The tag
 * only affects orientation. The back arrow steps back through the web view's history before
 * closing the screen. The activity finishes itself whenever it stops, so each launch starts with a
 * fresh page.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.constant.HtmlTag;
import com.selvovan.gcs.share.ShareListener;
import com.selvovan.gcs.model.ShareMsg;
import com.selvovan.gcs.share.ShareTool;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.UINavigationView;
import com.selvovan.gcs.view.MyWebView;

/**
 * 加载链接的activity
 * 
 */

public class HtmlActivity extends BaseActivity implements OnClickListener {

    private UINavigationView navigationView;
    private String title;
    private String url;
    private int tag;
    private MyWebView myWebView;
    
    private ShareTool shareTool;
    private ShareMsg mShareMsg;
    
    private FrameLayout frameLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
    
        initView();
        
        initData();
    }

    private void initView() {
    	frameLayout = (FrameLayout)findViewById(R.id.video_framelayout);
        myWebView = (MyWebView)findViewById(R.id.mWebView);
        navigationView = (UINavigationView)findViewById(R.id.navigation);

    }
    
    private void initData(){
    	
    	Intent intent = getIntent();
    	title = intent.getStringExtra("title");
    	url = intent.getStringExtra("url");
    	// The tag defaults to 0 when the extra is missing, which falls to the default branch and
    	// keeps the current orientation.
    	tag = intent.getIntExtra("tag",0);
    	switch (tag) {

		// 视频页面强制横屏
		case HtmlTag.FLY_ACADEMY_TEACH_VIDEO:
			
			// Only the video tag FLY_ACADEMY_TEACH_VIDEO forces landscape; every other tag leaves
			// the orientation unchanged.
			if(getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
			}
			break;
			default:
				break;
		}
    navigationView.setLeftImageResource(R.drawable.back_icon);
	navigationView.setTitle(title);
	
	navigationView.setLeftOnclickLintener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			LogUtil.e("GCS","点击左边");
			// Back walks the page history first and finishes only when no earlier page is left.
			if(myWebView.canGoBack()){
				myWebView.goBack();
			}else {
				finish();
			}
		}
	});
    myWebView.setOnPageListener(onPageListener);
    // The listener, frame layout and self-reference are all set before loadUrl starts the first
    // load.
    myWebView.setFrameLayout(frameLayout);
    myWebView.setMyWebView(myWebView);
    myWebView.loadUrl(this, url);
    }

    MyWebView.OnPageListener onPageListener = new MyWebView.OnPageListener() {

	    @Override
	    public void onPageStart(WebView view, String url, Bitmap favicon) {

	    }

	    @Override
	    public void onPageEnd(WebView view, String url) {
	    }

	    @Override
	    public void shouldOverrideUrlLoading(WebView view, String url) {

	    }

	};
    private void createShareData(String mWebUrl){
		mShareMsg = new ShareMsg();
		mShareMsg.setShareMsg("网页分享");
		mShareMsg.setShareTitle(title);
		mShareMsg.setShareTargetURL(mWebUrl);
		this.shareTool = new ShareTool(this, mShareMsg, new ShareListener(this));
	}
    
    
	@Override
	public void onClick(View v) {
		finish();
	}
	 
		@Override
		protected void onPause() {
			super.onPause();
			 // Runs before onStop, which finishes the activity, so this reload matters only if the
			 // screen resumes without first being stopped.
			 myWebView.closeDialog();
			 myWebView.setIsOpenDialog(false);
			 myWebView.reload();
		}
		@Override
		protected void onStop() {
			super.onStop();
			// Finishing on stop means that leaving the screen, for example by pressing Home,
			// destroys it instead of keeping it in the back stack.
			finish();
		}
	 
}
