/*
 * Media screen fragment that shows a swipeable pager of media pages with a line indicator, and a
 * channel button that opens a bottom sheet for jumping to the image or video album. On each resume
 * it shows or hides the channel image depending on the host activity and writes the
 * application-wide isFromActivity flag to match. processLogic gives the pager its adapter before
 * the indicator is attached to the pager. Swiping can be switched off through setSrollable, and
 * two initSystemBar variants tint the status bar.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.MediaAdapter;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.ui.aty.fly.MediaActivity;
import com.selvovan.gcs.ui.aty.media.ImageAlbumActivity;
import com.selvovan.gcs.ui.aty.media.VideoAlbunActivity;
import com.selvovan.gcs.utils.SystemBarHelper;
import com.selvovan.gcs.view.BottomSheetView;
import com.selvovan.gcs.view.LinepagerIndicator;
import com.selvovan.gcs.view.ScrollControlVP;

public class WaterMediaFragment extends BaseFragment {

    @BindView(R.id.water_indicator_media)
    LinepagerIndicator indicatorMedia;
    @BindView(R.id.water_view_pager)
    public ScrollControlVP mViewPager;
    @BindView(R.id.water_img_channel)
    ImageView imgChannel;
    /**
     * Replaced by a new sheet on every popupChannel call; itemsOnClick dismisses whichever sheet
     * was created last.
     */
    private BottomSheetView mBottomSheetView;

    @Override
    protected void initView(Bundle instanceState) {
        setContentView(R.layout.gcs_water_fgt_media_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断上一个界面来刷新界面
        if (getActivity() instanceof MainMenuActivity) {
            imgChannel.setVisibility(View.VISIBLE);
            GCSApplication.getInstance().isFromActivity=false;
        }
        if (getActivity() instanceof MediaActivity) {
            imgChannel.setVisibility(View.GONE);
            GCSApplication.getInstance().isFromActivity=true;
        }
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void processLogic(Bundle instanceState) {
        // The adapter gets the application context rather than the activity.
        mViewPager.setAdapter(new MediaAdapter(getContext().getApplicationContext(),getChildFragmentManager()));
        indicatorMedia.setViewPager(mViewPager);
    }


    /**
     * The binding class wires this to the view with id img_channel, which is a different id from
     * the one bound to imgChannel.
     */
    @OnClick(R.id.img_channel)
    public void openBottomView() {
        popupChannel();
    }


    public void popupChannel() {
        mBottomSheetView = new BottomSheetView(getContext().getApplicationContext(), R.string.sheet_title, itemsOnClick);
        mBottomSheetView.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shared by every item of the sheet. The sheet is dismissed first, then the image item selects
     * page 0 and the video item page 1 before the matching album activity is opened. Any other id
     * only dismisses the sheet.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            mBottomSheetView.dismiss();
            switch (v.getId()) {
                case R.id.llt_channel_img:
                    mViewPager.setCurrentItem(0);
                    startActivity(ImageAlbumActivity.class);
                    break;
                case R.id.llt_channel_video:
                    mViewPager.setCurrentItem(1);
                    startActivity(VideoAlbunActivity.class);
                    break;


                default:
                    break;
            }

        }

    };


    public void initSystemBar() {
        // Below KitKat nothing is tinted. On MIUI 6 or later, Flyme 4 or later, or Android M or
        // later, the bar gets dark mode and a white tint; elsewhere it gets only a grey tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                SystemBarHelper.setStatusBarDarkMode(getActivity());
                SystemBarHelper.tintStatusBar(getActivity(), Color.parseColor("#FFFFFF"), 0);
            } else {
                SystemBarHelper.tintStatusBar(getActivity(), Color.parseColor("#bbbbbb"), 0);
            }
        }
    }
    //初始化状态栏方法
    public void initSystemBar(int color, int miuicolor, float alpha) {
        // color is used where the MIUI, Flyme or M check passes and miuicolor everywhere else;
        // alpha is passed through unchanged in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                SystemBarHelper.tintStatusBar(getActivity(), color, alpha);
            } else {
                SystemBarHelper.tintStatusBar(getActivity(), miuicolor, alpha);
            }
        }
    }

    /**
     * Passes the flag to ScrollControlVP, which decides whether the pager accepts swipes.
     */
    public void setSrollable(boolean isSrollable){
        mViewPager.setIsCanScroll(isSrollable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
