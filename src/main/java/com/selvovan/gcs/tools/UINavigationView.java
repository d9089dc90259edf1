/*
 * Builds a top navigation bar entirely in code: a vertical LinearLayout holding a fixed-height
 * RelativeLayout bar above a one-pixel divider. The bar holds a left group (icon plus label), a
 * centered group (initially hidden icon plus title), a right group (icon plus label), and an extra
 * icon placed just left of the right group. init creates every child from each constructor. The
 * public setters then change text, images, colors or click listeners on those children.
 */
package com.selvovan.gcs.tools;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;

public class UINavigationView extends LinearLayout{

	private RelativeLayout mActionBar; 
	private RelativeLayout mLeftActionView ; 
	private RelativeLayout mCenterActionView ; 
	private RelativeLayout mRightActionView; 
	private ImageView mCenterImageView;
	private ImageView mLeftImageView ; 
	private ImageView mRightImageView ; 
	private ImageView mRightImageView2 ; 
	private TextView mLeftTextView ; 
	private TextView mTitleTextView ; 
	private TextView mRightTextView ; 
	private View mLine ;
	/**
	 * Defaults are a white bar, a light grey divider, and near-black text for the title and both
	 * side labels.
	 */
	private int mNavigationBarBackgroundColor = Color.parseColor("#ffffffff");
	private int mLineBackgroundColor = Color.parseColor("#d7d7d7");
	private int mTitleColor = Color.parseColor("#FF1e1e1e");
	/**
	 * Pixels per dp, multiplied throughout init for sizes and margins. Field initializers run
	 * after the superclass constructor, so getContext() is already set here, and they run before
	 * init() reads this value.
	 */
	private int mDP = ConvertUtils.dp2px(getContext() ,1.0F);
	
	public UINavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public UINavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public UINavigationView(Context context) {
		super(context);
		init();
	}
	
	/**
	 * Builds the whole view tree once. Every constructor calls it, so all child fields are
	 * non-null by the time any setter runs.
	 */
	private void init(){
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		setOrientation(VERTICAL);
		mActionBar = new RelativeLayout(getContext()); 
		mActionBar.setBackgroundColor(mNavigationBarBackgroundColor);
		// Bar height is 44 dp when DeviceUtils.getDeviceScreen reports under 1080, otherwise 48
		// dp. For example, at 3 px per dp that is 132 or 144 px.
		mActionBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				(DeviceUtils.getDeviceScreen(getContext()) < 1080) ? mDP * 44 : mDP *48));
		
		
		mLeftActionView = new RelativeLayout(getContext());
		mLeftActionView.setLayoutParams(new RelativeLayout.LayoutParams(mDP *100 ,LayoutParams.MATCH_PARENT));
		// IDs come from integer resources so that sibling RelativeLayout rules such as RIGHT_OF
		// and LEFT_OF can refer to these views.
		mLeftActionView.setId(getResources().getInteger(R.integer.top_left_action_view));
		
		RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT ,LayoutParams.WRAP_CONTENT );
		leftParams.addRule(RelativeLayout.CENTER_VERTICAL ,RelativeLayout.TRUE);
		leftParams.setMargins(mDP *1,0, mDP *3 , 0);
		
		mLeftImageView = new ImageView(getContext()); 
		mLeftImageView.setLayoutParams(leftParams);
		mLeftImageView.setId(getResources().getInteger(R.integer.top_left_image_view));
		mLeftImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		RelativeLayout.LayoutParams letfTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT ,LayoutParams.WRAP_CONTENT); 
		letfTextParams.addRule(RelativeLayout.CENTER_VERTICAL ,RelativeLayout.TRUE);
		// The left label sits to the right of the left icon inside the 100 dp left group.
		letfTextParams.addRule(RelativeLayout.RIGHT_OF ,getResources().getInteger(R.integer.top_left_image_view));
		
		mLeftTextView = new TextView(getContext());
		mLeftTextView.setLayoutParams(letfTextParams);
		mLeftTextView.setTextSize(16);
		mLeftTextView.setTextColor(mTitleColor);
		
		// Copies the width and height of a LinearLayout.LayoutParams, giving 100 dp wide and full
		// height, pinned to the bar's right edge.
		RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(new LayoutParams(mDP *100 ,LayoutParams.MATCH_PARENT));
		rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT ,RelativeLayout.TRUE);
		mRightActionView = new RelativeLayout(getContext()); 
		mRightActionView.setLayoutParams(rightParams);
		mRightActionView.setId(getResources().getInteger(R.integer.top_right_action_view));
		
		RelativeLayout.LayoutParams rightImgParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT ,LayoutParams.WRAP_CONTENT);		
		rightImgParams2.addRule(RelativeLayout.CENTER_VERTICAL ,RelativeLayout.TRUE);
		rightImgParams2.setMargins(mDP *8, 0, 0, 0);
		// LEFT_OF resolves because this extra icon and the right group are both children of
		// mActionBar, so the icon sits just left of the group with 8 dp spacing.
		rightImgParams2.addRule(RelativeLayout.LEFT_OF ,getResources().getInteger(R.integer.top_right_action_view));
		
		mRightImageView2= new ImageView(getContext()); 
		mRightImageView2.setLayoutParams(rightImgParams2);
		mRightImageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		RelativeLayout.LayoutParams rightImgParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT ,LayoutParams.WRAP_CONTENT);	
		rightImgParams.addRule(RelativeLayout.CENTER_VERTICAL ,RelativeLayout.TRUE);
		rightImgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT ,RelativeLayout.TRUE);
		// The right icon hugs the group's right edge with a 13 dp margin, and the right label is
		// placed LEFT_OF it.
		rightImgParams.setMargins(mDP *1,0, mDP *13 , 0);
		
		mRightImageView= new ImageView(getContext()); 
		mRightImageView.setLayoutParams(rightImgParams);
		mRightImageView.setId(getResources().getInteger(R.integer.top_right_image_view));
		mRightImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		RelativeLayout.LayoutParams rightTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT ,LayoutParams.WRAP_CONTENT); 
		rightTextParams.addRule(RelativeLayout.CENTER_VERTICAL ,RelativeLayout.TRUE);
		rightTextParams.addRule(RelativeLayout.LEFT_OF ,getResources().getInteger(R.integer.top_right_image_view));
		
		mRightTextView = new TextView(getContext());
		mRightTextView.setLayoutParams(rightTextParams);
		// Text sizes are in sp: 16 for the title and left label, 13 for the right label.
		mRightTextView.setTextSize(13);
		mRightTextView.setTextColor(mTitleColor);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT ,LayoutParams.WRAP_CONTENT); 
		// Centered over the whole bar regardless of the side groups. It wraps its content, so
		// clicks register only on the icon and title area.
		params.addRule(RelativeLayout.CENTER_IN_PARENT ,RelativeLayout.TRUE);
		mCenterActionView = new RelativeLayout(getContext()); 
		mCenterActionView.setLayoutParams(params);
		
		RelativeLayout.LayoutParams centerImgParams = new RelativeLayout.LayoutParams(mDP *18 , mDP *18);		
		mCenterImageView = new ImageView(getContext()); 
		mCenterImageView.setLayoutParams(centerImgParams);
		mCenterImageView.setId(getResources().getInteger(R.integer.top_center_image_view));
		mCenterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The center icon starts GONE, so only the title shows until its visibility is changed.
		mCenterImageView.setVisibility(View.GONE);
		
		RelativeLayout.LayoutParams centerTextView = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT ,LayoutParams.WRAP_CONTENT);
		centerTextView.addRule(RelativeLayout.CENTER_VERTICAL ,RelativeLayout.TRUE);
		centerTextView.addRule(RelativeLayout.RIGHT_OF ,getResources().getInteger(R.integer.top_center_image_view));
		
		mTitleTextView = new TextView(getContext());
		mTitleTextView.setLayoutParams(centerTextView);
		mTitleTextView.setTextSize(16);
		mTitleTextView.setTextColor(mTitleColor);
		
		mCenterActionView.addView(mCenterImageView);
		mCenterActionView.addView(mTitleTextView);
		
		mLeftActionView.addView(mLeftImageView);
		mLeftActionView.addView(mLeftTextView);
		mRightActionView.addView(mRightImageView);
		mRightActionView.addView(mRightTextView);
		
		// Add order sets drawing order: where children overlap, later ones draw over earlier ones,
		// so the right group is on top.
		mActionBar.addView(mLeftActionView);
		mActionBar.addView(mCenterActionView);
		mActionBar.addView(mRightImageView2);
		mActionBar.addView(mRightActionView);
		
		mLine = new View(getContext());
		// The divider height is 1 raw pixel, not scaled by mDP.
		mLine.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT ,1));
		mLine.setBackgroundColor(mLineBackgroundColor);
		
		addView(mActionBar);
		addView(mLine);
	}
	
	
	public void setTitle(String title){
		mTitleTextView.setText(title);
	}
	
	public void setTitle(int resId){
		mTitleTextView.setText(resId);
	}
	
	public void setNavigationBarBackgroundColor(int backgroundColor){
		// Records the color in the field and repaints the bar immediately.
		mNavigationBarBackgroundColor = backgroundColor ;
		mActionBar.setBackgroundColor(backgroundColor);
	}
	
	public void setLeftTextView(String leftTextView){
		mLeftTextView.setText(leftTextView);
	}
	
	public void setLeftImageResource(int resId){
		mLeftImageView.setImageResource(resId);
	}
	
	/**
	 * The listener goes on the whole 100 dp left group, not just the icon, which gives a larger
	 * touch area.
	 */
	public void setLeftOnclickLintener(View.OnClickListener mListener){
		mLeftActionView.setOnClickListener(mListener);
	}
	
	public void setCenterOnclickLintener(View.OnClickListener mListener){
		mCenterActionView.setOnClickListener(mListener);
	}
	
	public void setCenterImageResource(int resId){
		mCenterImageView.setImageResource(resId);
	}
	/**
	 * Like the left side, the listener covers the whole right group.
	 */
	public void setRightOnClickLinener(OnClickListener mListener){
		mRightActionView.setOnClickListener(mListener);
	}

	/**
	 * A separate listener for the extra icon to the left of the right group.
	 */
	public void setRightOnClickLinener2(OnClickListener mListener){
		mRightImageView2.setOnClickListener(mListener);
	}
	
	public void setRightText(String rightText){
		mRightTextView.setText(rightText);
	}
	
	public void setRightTextColor(int color){
		// Takes a color resource ID, not an ARGB value, and resolves it through
		// getResources().getColor.
		mRightTextView.setTextColor(getResources().getColor(color));
	}
	
	public void setRightImageResource(int resId){
		mRightImageView.setImageResource(resId);
	}

	public void setRightImageResource2(int resId){
		mRightImageView2.setImageResource(resId);
	}

}
