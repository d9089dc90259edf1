package com.selvovan.gcs.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * Shows a content view over an Activity on a tinted back view, sliding it in. A tap on the back
 * view closes it when the dialog is closeable (and runs the close listener).
 * Animation types: ANIM_LEFT, ANIM_UP, ANIM_RIGHT, ANIM_DOWN (slides in from that side);
 * anything else fades in.
 */
public class AnimDialogUtils {

    private static final int ANIM_LEFT = -10;
    private static final int ANIM_UP = -11;
    private static final int ANIM_RIGHT = -12;
    private static final int ANIM_DOWN = -13;

    private final Activity activity;
    private boolean backViewTransparent;
    private boolean closeable = true;
    private int backViewColor = Color.parseColor("#bf000000");
    private View.OnClickListener onCloseClickListener;
    private boolean overScreen = true;
    private FrameLayout backView;
    private View contentView;
    private boolean showing;

    private AnimDialogUtils(Activity activity) {
        this.activity = activity;
    }

    public static AnimDialogUtils getInstance(Activity activity) {
        return new AnimDialogUtils(activity);
    }

    public AnimDialogUtils setAnimBackViewTransparent(boolean transparent) {
        this.backViewTransparent = transparent;
        return this;
    }

    public AnimDialogUtils setDialogCloseable(boolean closeable) {
        this.closeable = closeable;
        return this;
    }

    public AnimDialogUtils setDialogBackViewColor(int color) {
        this.backViewColor = color;
        return this;
    }

    public AnimDialogUtils setOnCloseClickListener(View.OnClickListener listener) {
        this.onCloseClickListener = listener;
        return this;
    }

    /** true: over the whole window (status bar area too); false: over the content area only. */
    public AnimDialogUtils setOverScreen(boolean overScreen) {
        this.overScreen = overScreen;
        return this;
    }

    public AnimDialogUtils initView(View view) {
        contentView = view;
        backView = new FrameLayout(activity);
        backView.setBackgroundColor(backViewTransparent ? Color.TRANSPARENT : backViewColor);
        backView.setClickable(true);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeable) {
                    dismiss();
                    if (onCloseClickListener != null) {
                        onCloseClickListener.onClick(v);
                    }
                }
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Taps on the content must not reach the back view.
        view.setClickable(true);
        backView.addView(view, lp);
        return this;
    }

    /**
     * @param bounciness and speed of the entry; a higher speed shortens it
     */
    public void show(int animType, double bounciness, double speed) {
        if (showing || backView == null) {
            return;
        }
        ViewGroup root = overScreen ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        root.addView(backView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        Animation anim;
        switch (animType) {
            case ANIM_LEFT:
                anim = slide(-1, 0);
                break;
            case ANIM_RIGHT:
                anim = slide(1, 0);
                break;
            case ANIM_UP:
                anim = slide(0, -1);
                break;
            case ANIM_DOWN:
                anim = slide(0, 1);
                break;
            default:
                anim = new AlphaAnimation(0f, 1f);
                break;
        }
        anim.setDuration((long) (600 / Math.max(speed, 0.1) * (1 + bounciness / 20)));
        contentView.startAnimation(anim);
    }

    private Animation slide(float fromX, float fromY) {
        return new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, 0);
    }

    private void dismiss() {
        if (!showing) {
            return;
        }
        ViewGroup parent = (ViewGroup) backView.getParent();
        if (parent != null) {
            parent.removeView(backView);
        }
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
