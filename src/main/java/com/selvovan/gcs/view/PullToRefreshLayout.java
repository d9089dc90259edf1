package com.selvovan.gcs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;

/**
 * Holds one Pullable view. Pulling it down past its top asks the listener to refresh, pulling it
 * up past its end asks it to load more; the screen ends either with refreshFinish or
 * loadmoreFinish (SUCCEED or FAIL), which puts the view back.
 */
public class PullToRefreshLayout extends FrameLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private OnRefreshListener mListener;
    private int state = INIT;
    private View pullableView;
    private TextView headView;
    private TextView footView;
    private final float triggerDistance;
    private float lastY;
    /** How far the content is moved: > 0 pulled down, < 0 pulled up. */
    private float offset;
    private boolean pulling;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                pullableView = getChildAt(i);
            }
        }
        headView = edge(Gravity.TOP);
        footView = edge(Gravity.BOTTOM);
    }

    private TextView edge(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, (int) triggerDistance, gravity));
        return view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (pullableView == null || state != INIT) {
            return super.dispatchTouchEvent(ev);
        }
        Pullable pullable = (Pullable) pullableView;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                offset = 0;
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                if (offset > 0 || (offset == 0 && dy > 0 && pullable.canPullDown())) {
                    offset = Math.max(0, offset + dy);
                } else if (offset < 0 || (offset == 0 && dy < 0 && pullable.canPullUp())) {
                    offset = Math.min(0, offset + dy);
                }
                if (offset != 0) {
                    if (!pulling) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    pulling = true;
                    move();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void move() {
        pullableView.setTranslationY(offset);
        headView.setVisibility(offset > 0 ? VISIBLE : GONE);
        footView.setVisibility(offset < 0 ? VISIBLE : GONE);
        headView.setText(offset >= triggerDistance ? R.string.pull_release_to_refresh : R.string.pull_to_refresh);
        footView.setText(-offset >= triggerDistance ? R.string.pull_release_to_load : R.string.pull_up_to_load);
    }

    private void release() {
        if (offset >= triggerDistance) {
            state = REFRESHING;
            headView.setText(R.string.pull_refreshing);
            pullableView.setTranslationY(triggerDistance);
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        } else if (-offset >= triggerDistance) {
            state = LOADING;
            footView.setText(R.string.pull_loading);
            pullableView.setTranslationY(-triggerDistance);
            if (mListener != null) {
                mListener.onLoadMore(this);
            }
        } else {
            reset();
        }
    }

    private void reset() {
        state = INIT;
        offset = 0;
        if (pullableView != null) {
            pullableView.setTranslationY(0);
        }
        if (headView != null) {
            headView.setVisibility(GONE);
            footView.setVisibility(GONE);
        }
    }

    /** Ends a refresh: SUCCEED or FAIL. */
    public void refreshFinish(int refreshResult) {
        if (state == REFRESHING && headView != null) {
            headView.setText(refreshResult == SUCCEED ? R.string.pull_refresh_succeed : R.string.pull_refresh_fail);
        }
        reset();
    }

    /** Ends a load of more items: SUCCEED or FAIL. */
    public void loadmoreFinish(int loadResult) {
        if (state == LOADING && footView != null) {
            footView.setText(loadResult == SUCCEED ? R.string.pull_load_succeed : R.string.pull_load_fail);
        }
        reset();
    }
}
