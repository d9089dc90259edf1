/*
 * Hosts a media screen whose content area shows either an image list or a video list, chosen
 * through two title tabs. The tab that is currently shown is the disabled one, and its click
 * handler swaps the child fragment. The right title button opens a bottom sheet of channels, and
 * the left button opens PhotoPreviewActivity. The fragment also observes UpVideoDataObservable:
 * processLogic registers it, onDestroy unregisters it, and each update stores newly chosen videos
 * through DbHelper. initView must set the layout before processLogic touches mTitleBarView.
 */
package com.selvovan.gcs.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.selvovan.gcs.model.FileInfo;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.tools.DbHelper;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.tools.UpVideoDataObservable;
import com.selvovan.gcs.view.BottomSheetView;
import com.selvovan.gcs.view.TitleBarView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MediaVIFragment extends BaseFragment implements Observer {
    /**
     * Filled in by the matching view binder from R.id.title_bar and cleared again on unbind.
     */
    @Bind(R.id.title_bar) TitleBarView mTitleBarView;

    private ScreenUtil screenUtil;
    private BottomSheetView mBottomSheetView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fragemt_media_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Created before initTitleView, which needs the screen height to size the title bar.
        screenUtil = new ScreenUtil(getActivity().getApplication());
        // The singleton keeps this fragment as an observer until onDestroy removes it.
        UpVideoDataObservable.getInstance().addObserver(this);

        initTitleView();
    }

    /**
     * The videos chosen in ChannelVideoActivity go into the album that MediaVideoListFragment
     * reads on resume; a path already there is not saved twice.
     */
    @Override
    public void update(Observable observable, Object data) {
        DbHelper dbHelper = DbHelper.getInstance(getActivity().getApplication());
        // The notification data must be a List of FileInfo; any other type makes this cast throw
        // ClassCastException.
        for (FileInfo info : (List<FileInfo>) data) {
            if (dbHelper.searchVideoByPath(MedioModel.class, info.getVideoPath()) == null) {
                MedioModel model = new MedioModel();
                model.setVideoPath(info.getVideoPath());
                model.setModifyTime(info.getModifyTime());
                model.setTag(1);
                dbHelper.save(model);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that later notifications do not reach update, which calls getActivity()
        // and would fail once the fragment is detached.
        UpVideoDataObservable.getInstance().deleteObserver(this);
    }

    private void initTitleView() {
        // Title bar height is one fourteenth of the screen height, by integer division; for
        // example 1920 px / 14 gives 137 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenUtil.getScreenHeight() / 14);
        mTitleBarView.setLayoutParams(params);
        mTitleBarView.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE);
        mTitleBarView.setBtnRight(R.mipmap.channel);

        mTitleBarView.setBtnLeftOnclickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                intoDrafts();
            }
        });

        mTitleBarView.setBtnRightOnclickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                popupChannel();
            }
        });

        mTitleBarView.setTitleLeft(R.string.media_imageview_txt);
        mTitleBarView.setTitleRight(R.string.media_video_txt);

        mTitleBarView.getTitleLeft().setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enabled check ignores taps on the tab that is already selected, so the child
                // fragment is not rebuilt needlessly.
                if(mTitleBarView.getTitleLeft().isEnabled()){
                    mTitleBarView.getTitleLeft().setEnabled(false);
                    mTitleBarView.getTitleRight().setEnabled(true);
                    viewSwitch(true);
                }
            }
        });
        mTitleBarView.getTitleRight().setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTitleBarView.getTitleRight().isEnabled() ){
                    mTitleBarView.getTitleLeft().setEnabled(true);
                    mTitleBarView.getTitleRight().setEnabled(false);
                    viewSwitch(false);
                }
            }
        });
        // Selects the image tab at start so the content area is filled. This only works while the
        // left title is still enabled; otherwise the click is ignored.
        mTitleBarView.getTitleLeft().performClick();
    }

    //Switch between IMG List and Video List
    private void viewSwitch(boolean flag) {
        if (flag) {
            // Each switch commits a brand-new child fragment into rl_content, so a list's scroll
            // and other state is not kept across switches.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ImgListFragment mediaImgListFragment = new ImgListFragment();
            ft.replace(R.id.rl_content, mediaImgListFragment);
            ft.commit();
        } else {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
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
        // A new sheet is built on every tap, and the field holds the latest one so itemsOnClick
        // can dismiss it.
        mBottomSheetView = new BottomSheetView(mActivity, R.string.sheet_title, itemsOnClick);
        mBottomSheetView.showAtLocation(mView, Gravity.BOTTOM , 0, 0);
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The sheet is dismissed before the choice is handled, whichever item was tapped.
            mBottomSheetView.dismiss();
            switch (v.getId()) {
                case R.id.llt_channel_img:
                    // viewSwitch replaces the content even if the image tab is already selected;
                    // in that case the performClick below does nothing because that tab is
                    // disabled.
                    viewSwitch(true);
                    mTitleBarView.getTitleLeft().performClick();
                    startActivity(ChannelImgActivity.class);
                    break;
                case R.id.llt_channel_video:
                    // Same pattern as the image case: show the video list, move the tab state to
                    // the video tab, then open the video channel screen.
                    viewSwitch(false);
                    mTitleBarView.getTitleRight().performClick();
                    startActivity(ChannelVideoActivity.class);
                    break;
            }
        }
    };
}
