/*
 * Media album screen that hosts a MediaVIFragment and shows a two-part selection menu: a top bar
 * with a count and a cancel button, and a bottom bar with edit, share and delete. Local broadcasts
 * such as img_open or video_close open or close the menu and set the selection count. Taps on the
 * menu are sent back out as local broadcasts such as img_edit, img_delete or video_delete.
 * ShowVideoList records which kind of open came last and picks which broadcast a tap sends. The
 * receiver is registered in getContentView and unregistered in onDestroy.
 */
package com.selvovan.gcs.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.Base.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.fragment.MediaVIFragment;

/**
 * 媒体相册
 */

public class MediaActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvEdit;
    /**
     * tvNum is the count label in the top bar, and the other three are actions of the bottom bar.
     */
    private TextView tvDelete, tvShare, tvCancel, tvNum;
    private RelativeLayout popupView1;
    private LinearLayout popupView2;
    /**
     * Kept so that showMenu can cancel a slide-out that is still running before it checks
     * visibility.
     */
    private ObjectAnimator topOutAnimator, bottomOutAnimator;
    /**
     * Static and shared by every instance, and filled once with the four open and close actions by
     * the static block below.
     */
    private static final IntentFilter mediainfilter = new IntentFilter();
    private MediaVIFragment mediaFragment;

    static {
        mediainfilter.addAction("img_open");
        mediainfilter.addAction("img_close");
        mediainfilter.addAction("video_open");
        mediainfilter.addAction("video_close");
    }

    /**
     * True after a video_open and false after an img_open. It decides what delete and cancel send
     * and whether edit and share do anything.
     */
    private boolean ShowVideoList;
    private LocalBroadcastManager lbm;

    @Override
    protected int getContentView() {
        // The receiver is registered while the layout id is being supplied, so broadcasts can
        // arrive before initViews has looked up the views.
        lbm = LocalBroadcastManager.getInstance(getApplication());
        lbm.registerReceiver(popupwinreceiver, mediainfilter);
        return R.layout.gcs_media_layour;
    }

    private BroadcastReceiver popupwinreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "img_open":
                    showMenu(false);
                    // A missing size extra counts as 0. More than one selected image disables
                    // share and edit, while zero or one enables them.
                    int size = intent.getIntExtra("size", 0);
                    // Overwrites any text that showMenu set, so the label always shows the latest
                    // count.
                    tvNum.setText(String.format(getResources().getString(R.string.media_image_num), size));
                    if (size > 1) {
                        tvShare.setEnabled(false);
                        tvEdit.setEnabled(false);
                    } else {
                        tvShare.setEnabled(true);
                        tvEdit.setEnabled(true);
                    }
                    break;
                case "img_close":
                    hideMenu();
                    break;
                case "video_open":
                    showMenu(true);
                    int sizevideo = intent.getIntExtra("size", 0);
                    // Replaces the video_num text that showMenu just set with the formatted count.
                    // Unlike images, edit and share stay disabled whatever the size.
                    tvNum.setText(String.format(getResources().getString(R.string.media_image_num), sizevideo));
                    break;
                case "video_close":
                    hideMenu();
                    break;
            }
        }
    };

    private void initPopupWindow() {
        popupView1 = (RelativeLayout) findViewById(R.id.popup_top);
        tvCancel = (TextView) popupView1.findViewById(R.id.tv_cancel);
        tvNum = (TextView) popupView1.findViewById(R.id.tv_title);
        tvCancel.setOnClickListener(this);
        popupView2 = (LinearLayout) findViewById(R.id.popup_bottom);
        tvEdit = (TextView) popupView2.findViewById(R.id.text_edit);
        tvShare = (TextView) popupView2.findViewById(R.id.text_share);
        tvDelete = (TextView) popupView2.findViewById(R.id.text_delete);
        tvEdit.setClickable(true);
        tvDelete.setClickable(true);
        tvShare.setClickable(true);
        tvDelete.setClickable(true);
        tvEdit.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        // Both bars start hidden, which showMenu needs in order to open the menu the first time.
        popupView1.setVisibility(View.GONE);
        popupView2.setVisibility(View.GONE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initPopupWindow();
        mediaFragment = new MediaVIFragment();
        // The fragment that holds the media list is placed into the media_root container.
        getSupportFragmentManager().beginTransaction().replace(R.id.media_root, mediaFragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_edit:
                // Edit and share do nothing in video mode, even though the views still receive
                // clicks.
                if (!ShowVideoList) {
                    imgopenEditPhoto();
                }
                break;
            case R.id.text_share:
                if (!ShowVideoList) {
                    imgshareImage();
                }
                break;
            case R.id.text_delete:
                if (ShowVideoList) {
                    videodeleteSelect();
                } else {
                    imgdeleteSelect();
                }
                break;
            case R.id.tv_cancel:
                // Cancel always sends img_cancel through hideMenu, and in video mode it also sends
                // video_cancel.
                hideMenu();
                if (ShowVideoList) {
                    videocancelSelect();
                }
                break;
        }
    }

    private void hideMenu() {
        // Sends img_cancel in both modes, then slides both bars out. They turn GONE only when the
        // slide-out ends.
        imgcancelEvent();
        topoutAnimator(popupView1);
        bottomoutAnimator(popupView2);
    }

    private void showMenu(boolean isVideo) {
        // The menu opens only when both bars are hidden. A slide-out that is still running is
        // cancelled first, and its end callback hides the bars.
        if (topOutAnimator != null) topOutAnimator.cancel();
        if (bottomOutAnimator != null) bottomOutAnimator.cancel();
        // If the menu is already open, a repeated open broadcast does not animate again or switch
        // the mode, and the receiver only updates the count.
        if (popupView1.getVisibility() == View.GONE && popupView2.getVisibility() == View.GONE) {
            popupView1.setVisibility(View.VISIBLE);
            popupView2.setVisibility(View.VISIBLE);
            topinAnimator(popupView1);
            bottominAnimator(popupView2);
            if (isVideo) {
                tvNum.setText(R.string.video_num);
                ShowVideoList = true;
                if (tvDelete != null) {
                    tvEdit.setEnabled(false);
                    tvShare.setEnabled(false);
                }
            } else {
                ShowVideoList = false;
                if (tvDelete != null) {
                    tvShare.setEnabled(true);
                    tvEdit.setEnabled(true);
                }
            }
        }
    }

    private void topinAnimator(final View view) {
        // Slides the top bar down from 100 px above its place to rest, over 250 ms.
        ObjectAnimator.ofFloat(view, "translationY", -100, 0).setDuration(250).start();
    }

    private void topoutAnimator(final View view) {
        // The animator is stored in the field before it starts, so that showMenu can cancel it.
        // The listener added just after start still fires because it is attached on the same
        // UI-thread pass.
        ObjectAnimator animator = topOutAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, -100);
        animator.setDuration(250).start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The bar is hidden only at the end, so it stays visible while it slides up by 100
                // px.
                if (view.getVisibility() != View.GONE) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void bottominAnimator(final View view) {
        // Mirror of the top bar: the bottom bar rises from 100 px below to rest, over 250 ms.
        ObjectAnimator.ofFloat(view, "translationY", 100, 0).setDuration(250).start();
    }

    private void bottomoutAnimator(final View view) {
        // Stored for cancellation like the top animator, and it slides the bottom bar 100 px down
        // before hiding it.
        ObjectAnimator animator = bottomOutAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, 100);
        animator.setDuration(250).start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (view.getVisibility() != View.GONE) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void imgcancelEvent() {
        // Each of these helpers sends a bare local broadcast that carries only its action name and
        // no extras.
        Intent intent = new Intent();
        intent.setAction("img_cancel");
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
    }

    private void imgopenEditPhoto() {
        Intent intent = new Intent();
        intent.setAction("img_edit");
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
    }

    private void imgshareImage() {
        Intent intent = new Intent();
        intent.setAction("img_share");
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
    }

    private void imgdeleteSelect() {
        Intent intent = new Intent();
        intent.setAction("img_delete");
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
    }


    private void videoshareevent() {
        Intent intent = new Intent();
        intent.setAction("video_share");
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
    }

    private void videodeleteSelect() {
        Intent intent = new Intent();
        intent.setAction("video_delete");
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
    }

    private void videocancelSelect() {
        Intent intent = new Intent();
        intent.setAction("video_cancel");
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
    }

    @Override
    protected void onStop() {
        // Both bars are hidden at once, without animation, so the screen comes back with the menu
        // closed. ShowVideoList is left unchanged.
        super.onStop();
        popupView1.setVisibility(View.GONE);
        popupView2.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration done in getContentView, so the receiver is not kept after the
        // activity is destroyed.
        lbm.unregisterReceiver(popupwinreceiver);
        popupView1 = null;
        popupView2 = null;
        mediaFragment = null;
        System.gc();
    }
}
