/*
 * Holds a map view and a video view and shows one of them full size with the other as a
 * one-third-size inset in the lower-left corner, swapping them when the inset is tapped. Sizes
 * come from the default display at construction, and the frame always reports that display size as
 * its own measured size. The first layout pass records the measured size as the screen bounds and
 * places the children. Later swaps set layout params and call layout on the children directly,
 * then bring the inset to the front so it draws over the full-size view.
 */
package com.selvovan.gcs.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.amap.api.maps.TextureMapView;
import com.selvovan.gcs.R;

public class BigViewFrame extends ViewGroup {
    private int screenHeight;
    private int screenWidth;
    private int height = 0;
    private int width = 0;
    private ShowMapView showMapView;
    private ShowVideoView showVideoView;
    private boolean isFirst = true;
    private int smallHeight;
    private int smallWidth;
    private ViewGroup.LayoutParams videolp;
    private ViewGroup.LayoutParams maplp;
    private TextureMapView mGaode;
    private RelativeLayout.LayoutParams gaodeLayoutParmers;

    public BigViewFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        // Inset size is a third of the display in each direction; a 1920x1080 display gives a
        // 640x360 inset whose top sits at 1080 - 360 = 720.
        smallHeight = height / 3;
        smallWidth = width / 3;
        this.setBackgroundColor(Color.GRAY);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Created here and only ever given layout params and positions in this class.
        mGaode = new TextureMapView(getContext());
        setListener();
    }

    private void setListener() {
        showMapView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("nowHHHH", "之前顶部" + showMapView.getTop());
                // A top above 120 means the map is the inset (its top is screenHeight -
                // smallHeight), so tapping it enlarges the map; taps on the full-size map do
                // nothing.
                if (showMapView.getTop() > 120) {
                    bigMapSmallVideo();
                }
            }
        });
        showVideoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A map top below 120 means the map is full size at top 0, so the video is the
                // inset and tapping it swaps the two.
                if (showMapView.getTop() < 120) {
                    smallMapBigVideo();
                }
            }
        });

    }

    /**
     * Shrinks the map into the lower-left inset and stretches the video over the whole frame;
     * layout is called directly because onLayout repositions children only on its first pass.
     */
    private void smallMapBigVideo() {
        maplp = showMapView.getLayoutParams();
        maplp.height = smallHeight;
        maplp.width = smallWidth;
        showMapView.setLayoutParams(maplp);
        showMapView.layout(0, screenHeight - smallHeight, smallWidth, screenHeight);
        gaodeLayoutParmers = (RelativeLayout.LayoutParams) mGaode.getLayoutParams();
        gaodeLayoutParmers.width = smallWidth;
        gaodeLayoutParmers.height = smallHeight;
        mGaode.setLayoutParams(gaodeLayoutParmers);
        mGaode.layout(0, screenHeight - smallHeight, smallWidth, screenHeight);
        showMapView.bringToFront();
        Log.e("NNNNow", "高德" + mGaode.getWidth());

        videolp = showVideoView.getLayoutParams();
        videolp.width = screenWidth;
        videolp.height = screenHeight;
        showVideoView.setLayoutParams(videolp);
        showVideoView.layout(0, 0, screenWidth, screenHeight);

        invalidate();
        int top = showMapView.getTop();

    }

    /**
     * Loads the shrink animator and runs it with the pivot at the view's bottom-left corner, so
     * the view scales toward the corner where the inset sits; the view is first raised above its
     * siblings.
     */
    private void smallAnim(View view) {
        Animator animator = AnimatorInflater.loadAnimator(getContext(), R.anim.maporvideo_small);
        view.bringToFront();
        view.setPivotX(0);
        view.setPivotY(view.getHeight());
        view.invalidate();
        animator.setTarget(view);
        animator.start();
    }

    /**
     * Same as smallAnim but with the enlarge animator and without changing the drawing order.
     */
    private void bigAnim(View view) {
        Animator animator = AnimatorInflater.loadAnimator(getContext(), R.anim.maporvideo_big);
        view.setPivotX(0);
        view.setPivotY(view.getHeight());
        view.invalidate();
        animator.setTarget(view);
        animator.start();
    }

    /**
     * Mirror of smallMapBigVideo: the map fills the frame and the video becomes the lower-left
     * inset, brought to front so it stays visible over the map.
     */
    private void bigMapSmallVideo() {
        maplp = showMapView.getLayoutParams();
        maplp.height = screenHeight;
        maplp.width = screenWidth;
        showMapView.setLayoutParams(maplp);
        showMapView.layout(0, 0, screenWidth, screenHeight);
        gaodeLayoutParmers = (RelativeLayout.LayoutParams) mGaode.getLayoutParams();
        gaodeLayoutParmers.width = screenWidth;
        gaodeLayoutParmers.height = smallHeight;
        final int childCount = showMapView.getChildCount();
        Log.e("NNNNow", "高度" + mGaode.getWidth());

        videolp = showVideoView.getLayoutParams();
        videolp.width = smallWidth;
        videolp.height = smallHeight;
        showVideoView.setLayoutParams(videolp);
        showVideoView.layout(0, screenHeight - smallHeight, smallWidth, screenHeight);
        showVideoView.bringToFront();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
        // Parent specs are ignored; the frame always reports the display size captured in the
        // constructor.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are positioned only on the first pass, so later layout passes do not undo a
        // swap done by the click handlers.
        if (isFirst) {
            isFirst = false;
            screenHeight = getMeasuredHeight();
            screenWidth = getMeasuredWidth();
            showVideoView.layout(0, screenHeight - smallHeight, smallWidth, screenHeight);
            showMapView.layout(0, 0, screenWidth, screenHeight);
            mGaode.layout(0, 0, screenWidth, screenHeight);
        }
    }
}
