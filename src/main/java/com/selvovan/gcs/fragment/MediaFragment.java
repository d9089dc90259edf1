/*
 * Shows a media screen whose title bar has two tabs that swap an image list and a video list into
 * the rl_content container as child fragments. initView sets the layout, and processLogic then
 * builds a ScreenUtil and configures the title bar. The tab that is currently shown is marked by
 * being disabled. The left title button opens PhotoPreviewActivity. The right button opens a
 * bottom-sheet channel picker, which switches to the matching list and then opens the image or
 * video channel activity.
 */
package com.selvovan.gcs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.selvovan.gcs.Base.BaseFragment;
import com.selvovan.gcs.ui.fgt.media.MediaVideoListFragment;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.ChannelImgActivity;
import com.selvovan.gcs.activity.ChannelVideoActivity;
import com.selvovan.gcs.activity.PhotoPreviewActivity;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.view.BottomSheetView;
import com.selvovan.gcs.view.TitleBarView;

public class MediaFragment extends BaseFragment {
    private ScreenUtil screenUtil;
    @Bind(R.id.title_bar)
    TitleBarView mTitleBarView;
    private BottomSheetView mBottomSheetView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fragemt_media_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // screenUtil has to exist before initTitleView, because the bar height is taken from it.
        screenUtil = new ScreenUtil(getActivity().getApplication());
        initTitleView();
    }

    private void initTitleView() {


        // The bar height is one fourteenth of the screen height, using integer division; for
        // example, a 1920 px screen gives 137 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenUtil.getScreenHeight() / 14);
        mTitleBarView.setLayoutParams(layoutParams);
        // 设置通用的左右图标以及标题
        mTitleBarView.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE);

        mTitleBarView.setBtnRight(R.mipmap.channel);
        // 设置左右按钮的点击事件
        mTitleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoDrafts();
            }
        });
        mTitleBarView.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupChannel();
            }
        });

        mTitleBarView.setTitleLeft(R.string.media_imageview_txt);
        mTitleBarView.setTitleRight(R.string.media_video_txt);

        // The enabled flags hold the tab state: the shown tab is disabled and the other tab is
        // enabled.
        mTitleBarView.getTitleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already shown is ignored, so its list fragment is not
                // rebuilt.
                if (mTitleBarView.getTitleLeft().isEnabled()) {
                    mTitleBarView.getTitleLeft().setEnabled(false);
                    mTitleBarView.getTitleRight().setEnabled(true);
                    viewSwitch(true);
                }
            }
        });
        mTitleBarView.getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTitleBarView.getTitleRight().isEnabled()) {
                    mTitleBarView.getTitleLeft().setEnabled(true);
                    mTitleBarView.getTitleRight().setEnabled(false);
                    viewSwitch(false);
                }
            }
        });
        // This simulated tap selects the image tab at startup when that tab is enabled, so the
        // image list is the first one shown.
        mTitleBarView.getTitleLeft().performClick();

    }

    /**
     * 在图片列表和视频列表之间切换
     */
    private void viewSwitch(boolean isLeft) {
        // Each call creates a new list fragment and replaces whatever rl_content holds, so the old
        // list's state is not carried over.
        if (isLeft) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            MediaImgListFragment mediaImgListFragment = new MediaImgListFragment();
            ft.replace(R.id.rl_content, mediaImgListFragment);
            ft.commit();
        } else {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            MediaVideoListFragment mediaVideoListFragment = new MediaVideoListFragment();
            ft.replace(R.id.rl_content, mediaVideoListFragment);
            ft.commit();
        }
    }

    public void intoDrafts() {
        Intent intent = new Intent(getActivity(), PhotoPreviewActivity.class);
        startActivity(intent);
    }

    public void popupChannel() {
        // 实例化频道选择对话框
        mBottomSheetView = new BottomSheetView(getActivity(), R.string.sheet_title, itemsOnClick);
        //显示窗口
        mBottomSheetView.showAtLocation(mView, Gravity.BOTTOM,
                0, 0);
    }


    /**
     * The bottom sheet calls this listener for its rows, and the sheet is dismissed before either
     * row's action runs.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            mBottomSheetView.dismiss();
            switch (v.getId()) {
                case R.id.llt_channel_img:
                    viewSwitch(true);
                    // The simulated tab tap keeps the enabled flags consistent with the list just
                    // shown. It acts only if the image tab was not already the current one.
                    mTitleBarView.getTitleLeft().performClick();
                    Intent intent = new Intent(getActivity(), ChannelImgActivity.class);
                    // The extra key differs from the video case's key, and each must match the key
                    // its receiving activity reads.
                    intent.putExtra("isFromMImg", true);
                    getActivity().startActivity(intent);
                    break;
                case R.id.llt_channel_video:
                    viewSwitch(false);
                    mTitleBarView.getTitleRight().performClick();
                    Intent intent2 = new Intent(getActivity(), ChannelVideoActivity.class);
                    intent2.putExtra("isFromgMVideo", true);
                    getActivity().startActivity(intent2);

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
