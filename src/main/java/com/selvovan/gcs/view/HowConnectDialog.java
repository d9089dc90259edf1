/*
 * Dialog that shows connection instructions as a swipeable gallery of images, with a row of dot
 * indicators and a close image. The constructor picks the image set from a type code. onCreate
 * inflates the layout, and initView sizes the panels and builds one ImageView page and one dot per
 * image, then attaches the adapter. onPageSelected keeps the highlighted dot in step with the
 * visible page. Panel sizes are fixed fractions of the screen width.
 */
package com.selvovan.gcs.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接方式说明
 */
public class HowConnectDialog extends Dialog implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private Context mContext;
    private LayoutInflater mInflater;
    private ImageView image_close;
    private ViewPager mViewPager;
    private ImageView[] mDotViews;
    private LinearLayout mDotLayout;
    private List<View> mList;
    private int[] image;

    /**
     * type must be 0 or 1; any other value leaves image unset, and initView reads image.length.
     */
    public HowConnectDialog(Context context, int type) {
        super(context);
        this.mContext = context;
        mList = new ArrayList<>();
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        switch (type) {
            case 0:
                image = new int[]{R.mipmap.howconnect1, R.mipmap.howconnect2};
                break;
            case 1:
                image = new int[]{R.mipmap.howconnect_eye1, R.mipmap.howconnect_eye2};
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features can only be requested before content is set, so this must precede
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = mInflater.inflate(R.layout.dialog_howconnect, null);
        setContentView(view);
        // initView must run before setListener, which uses the views it looks up.
        initView();
        setListener();
    }

    private void setListener() {
        image_close.setOnClickListener(this);
        mViewPager.setOnPageChangeListener(this);
    }

    private void initView() {
        ScreenUtils mScreenUtils = new ScreenUtils(mContext);
        // For example, a 1500-px-wide screen gives width 1306, topHeight 612 and bottomHeight
        // 1200, so the dialog box is 1306 by 1812.
        int width = (int) (mScreenUtils.getScreenWidth() / 750.0 * 653);//653
        int topHeight = (int) (mScreenUtils.getScreenWidth() / 750.0 * 306);//306
        int bottomHeight = (int) (mScreenUtils.getScreenWidth() / 750.0 * 600);//600

        RelativeLayout layout_dialog = findViewById(R.id.layout_dialog);
        // These casts require the parent types used in the layout: a FrameLayout around
        // layout_dialog and a RelativeLayout around the two panels. Any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams mDigParams = (FrameLayout.LayoutParams) layout_dialog.getLayoutParams();
        mDigParams.width = width;
        // The dialog height is the sum of the two panel heights, so the panels fill it exactly.
        mDigParams.height = topHeight + bottomHeight;
        layout_dialog.setLayoutParams(mDigParams);

        RelativeLayout layout_top = findViewById(R.id.layout_top);
        RelativeLayout.LayoutParams mTopParams = (RelativeLayout.LayoutParams) layout_top.getLayoutParams();
        mTopParams.height = topHeight;
        layout_top.setLayoutParams(mTopParams);

        LinearLayout layout_bottom = findViewById(R.id.layout_bottom);
        RelativeLayout.LayoutParams mBottomParams = (RelativeLayout.LayoutParams) layout_bottom.getLayoutParams();
        mBottomParams.height = bottomHeight;
        layout_bottom.setLayoutParams(mBottomParams);

        mViewPager = findViewById(R.id.viewPager);
        mDotLayout = findViewById(R.id.viewGroup_dot);
        image_close = findViewById(R.id.image_close);

        // Builds one page per image resource. The adapter reuses these stored views instead of
        // creating a view per position.
        for (int i = 0; i < image.length; i++) {
            View view = new ImageView(mContext);
            ((ImageView) view).setImageResource(image[i]);
            mList.add(view);
        }

        int count = mList.size();
        mDotViews = new ImageView[count];
        for (int i = 0; i < count; i++) {
            ImageView image_dot = new ImageView(mContext);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margins are raw pixels, 5 on each side, with no density scaling.
            mParams.setMargins(5, 0, 5, 0);
            image_dot.setLayoutParams(mParams);
            mDotViews[i] = image_dot;
            // The first dot starts highlighted to match the pager's initial page 0.
            if (i == 0) {
                mDotViews[i].setBackgroundResource(R.mipmap.indicator_checked);
            } else {
                mDotViews[i].setBackgroundResource(R.mipmap.indicator_normal);
            }
            mDotLayout.addView(mDotViews[i]);
        }

        ConnectAdapter mAdapter = new ConnectAdapter();
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the close image is registered with this listener, so any click here closes the
        // dialog.
        this.dismiss();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Highlights the dot at position and resets every other dot. For example, selecting page 1
        // of 2 highlights dot 1 and resets dot 0.
        for (int i = 0; i < mDotViews.length; i++) {
            mDotViews[position].setBackgroundResource(R.mipmap.indicator_checked);
            if (position != i) {
                mDotViews[i].setBackgroundResource(R.mipmap.indicator_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Adapter over the prebuilt mList. instantiateItem adds the stored view and returns it as the
     * page key, and destroyItem removes it. Because the key is the view itself, isViewFromObject
     * compares by identity.
     */
    private class ConnectAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mList.get(position), 0);
            return mList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


}
