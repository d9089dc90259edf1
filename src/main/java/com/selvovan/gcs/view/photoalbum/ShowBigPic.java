/*
 * Shows a list of image paths one per page and lets the user untick pictures before returning the
 * ones still ticked. initView reads "all_paths", "position" and "flag" from the intent, where a
 * flag of 0 hides the tick, position hint and commit button. allPicState runs parallel to
 * allPaths, 0 meaning kept and 1 dropped, and setRetrunDate builds the returned "picList" from it.
 * The back button and back key return with SHOW_BIG_PIC, the commit button with
 * SHOW_BIG_PIC_COMPLETE, and the caller tells them apart by result code.
 */
package com.selvovan.gcs.view.photoalbum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 图片 查看大图
 */
public class ShowBigPic extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ImageView mBackImg = null;
    private ImageView selectStateImg = null;
    private TextView commitBtnTV = null;
    private TextView mPositionHint = null;
    private NoScrollViewPager mViewPager = null;
    private ArrayList<String> allPaths = null;
    private int currentPosition = 0;
    private PictureAdapter pictureAdapter = null;


    /**
     * Indexed like allPaths, so its length is fixed when initView reads the path list.
     */
    private int[] allPicState;//记录所有图片的选中状态,1为取消选中,默认都为选中

    protected int downX = 0;
    protected int downY = 0;
    protected int scrollX = 0;
    protected int scrollY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_big_pic_layout);
        bundView();
        initView();
        setOnclick();

    }

    private void bundView() {

        mBackImg = (ImageView) findViewById(R.id.back_image_picker);
        selectStateImg = (ImageView) findViewById(R.id.select_image_state_picker);
        commitBtnTV = (TextView) findViewById(R.id.select_image_commit_picker);
        mPositionHint = (TextView) findViewById(R.id.current_position_hint);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewpager_picture);
    }

    private void initView() {

        // The caller must supply "all_paths"; the array size and page count come from it.
        allPaths = getIntent().getStringArrayListExtra("all_paths");
        currentPosition = getIntent().getIntExtra("position", 0);
        int flag = getIntent().getIntExtra("flag", 1);
        if (flag == 0) {
            selectStateImg.setVisibility(View.GONE);
            mPositionHint.setVisibility(View.GONE);
            commitBtnTV.setVisibility(View.GONE);
        }

        allPicState = new int[allPaths.size()];

        pictureAdapter = new PictureAdapter(this, allPaths);
        FinishCurrent finishCurrent = new FinishCurrent();
        // FinishCurrent closes the viewer when the adapter signals, without setting a result.
        pictureAdapter.setOnHideTopAndBottomListener(finishCurrent);
        mViewPager.setAdapter(pictureAdapter);
        mViewPager.setCurrentItem(currentPosition);
        // For example, opening at position 0 with three paths shows "1 / 3".
        mPositionHint.setText((currentPosition + 1) + " / " + allPaths.size());
    }

    private void setOnclick() {
        mViewPager.setOnPageChangeListener(this);
        //返回
        mBackImg.setOnClickListener(this);
        selectStateImg.setOnClickListener(this);
        //提交照片地址到上一级Activity
        commitBtnTV.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image_picker:  //返回
                setResult(RequestType.SHOW_BIG_PIC, setRetrunDate());
                finish();
                break;
            case R.id.select_image_state_picker:  //选择图片
                //图片已取消选中
                if (1 == allPicState[currentPosition]) {
                    allPicState[currentPosition] = 0;
                    selectStateImg.setImageResource(R.mipmap.pictures_selected);
                } else {
                    allPicState[currentPosition] = 1;
                    selectStateImg.setImageResource(R.mipmap.picture_unselected);
                }
                break;
            case R.id.select_image_commit_picker:  //提交
                setResult(RequestType.SHOW_BIG_PIC_COMPLETE, setRetrunDate());
                finish();
                break;
            default:
                break;
        }
    }

    private class FinishCurrent implements PictureAdapter.OnHideTopAndBottomListener {
        public void controlHide() {
            // Finishes without setResult, so the caller receives no picList from this path.
            ShowBigPic.this.finish();
        }

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        currentPosition = index;
        // After a swipe the hint uses the "2  of  3" form.
        mPositionHint.setText(((currentPosition + 1) + "  of  " + allPaths.size()));
        // Redraws the tick from the stored state so each page shows its own choice.
        if (1 == allPicState[currentPosition]) {
            selectStateImg.setImageResource(R.mipmap.picture_unselected);
        } else {
            selectStateImg.setImageResource(R.mipmap.pictures_selected);
        }
    }

    /**
     * Removes deselected paths from a copy of allPaths. Going from the end keeps the indices not yet
     * visited valid. For example, states [1,0,1] over [a,b,c] remove index 2 and then 0, leaving
     * [b].
     */
    private Intent setRetrunDate() {
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        ArrayList<String> picList = new ArrayList<String>(allPaths);
        for (int i = allPicState.length - 1; i >= 0; i--) {
            if (1 == allPicState[i]) {
                picList.remove(i);
            }
        }
        mBundle.putStringArrayList("picList", picList);
        mIntent.putExtras(mBundle);
        return mIntent;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key returns the same result as the back button, keeping the caller's
                // selection in step with the edits.
                setResult(RequestType.SHOW_BIG_PIC, setRetrunDate());
                finish();
                return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
