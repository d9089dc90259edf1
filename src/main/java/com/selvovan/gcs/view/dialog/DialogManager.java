/*
 * Builds and shows an animated dialog from one layout, with its height derived from the screen
 * width, plus two buttons that call RepairGround or GetDlConnectStatus on the VF config after
 * confirmation. Each show call re-inflates the content, configures the AnimDialogUtils instance
 * from this object's settings and sets the root container's height before showing, so setters must
 * be called before a show for them to take effect. showDialog also creates a VFConfigController,
 * registers callbacks that toast results on the UI thread and wires the buttons. showConnTipDialog
 * shows the same layout after a one-second delay without any of that wiring.
 */
package com.selvovan.gcs.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.AlertDialog;
import com.selvovan.gcs.view.dialog.utils.DisplayUtil;
import com.selvovan.vfsdk.VFCallback;
import com.selvovan.vfsdk.VFConfigController;
import com.bravatix.vflibrary.config.VFConfig;

public class DialogManager {

    private Activity context;

    private View contentView;

    /**
     * Reused by setRootContainerHeight, which refills it with the current display metrics on each
     * call.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    // display details
    private RelativeLayout adRootContent;

    // ration between the width and height, eg. 1:1
    private int padding = 44;
    /**
     * Width divided by height of the root container; setRootContainerHeight divides the width left
     * after padding by this value, and the padding above is in dp per side.
     */
    private float widthPerHeight = 1f;

    // UI manage flags
    private boolean isAnimBackViewTransparent = false;

    // what happen when click backview
    private boolean isDialogCloseable = true;
    /**
     * Handed to AnimDialogUtils at each show; null unless a listener is set.
     */
    private View.OnClickListener onCloseClickListener = null;

    // custom attrs
    private int backViewColor = Color.parseColor("#bf000000");
    /**
     * bounciness and speed are passed unchanged to AnimDialogUtils.show.
     */
    private double bounciness = 8d;
    private double speed = 2d;

    private boolean isOverScreen = true;
    /**
     * Holds the instance from the last show call; isShowing reads it and reports false before any
     * show.
     */
    private AnimDialogUtils animDialogUtils;

    /**
     * Assigned only in initVF, so it stays null until showDialog has run; the button handlers read
     * it at click time.
     */
    private VFConfigController vfConfigController;
    private VFConfig vfConfig;

    private TextView fly_unwrap;//开包
    private TextView fly_frequency;//对频


    /**
     * Only stores the activity; no view is built until a show method runs.
     */
    public DialogManager(Activity context) {
        this.context = context;
    }

    /**
     * Order matters here: the views must be inflated before initView and setRootContainerHeight
     * use them, and initVF must run before setLisenter because the click handlers read
     * vfConfigController.
     */
    public void showDialog(int animType) {
        contentView = LayoutInflater.from(context).inflate(R.layout.gcs_dialog_layout, null);
        adRootContent = (RelativeLayout) contentView.findViewById(R.id.root_content);
        fly_unwrap = (TextView) contentView.findViewById(R.id.fly_unwrap);
        fly_frequency = (TextView) contentView.findViewById(R.id.fly_frequency);

        //初始化dialog
        animDialogUtils = AnimDialogUtils.getInstance(context)
                .setAnimBackViewTransparent(isAnimBackViewTransparent)
                .setDialogCloseable(isDialogCloseable)
                .setDialogBackViewColor(backViewColor)
                .setOnCloseClickListener(onCloseClickListener)
                .setOverScreen(isOverScreen)
                .initView(contentView);

        setRootContainerHeight();
        animDialogUtils.show(animType, bounciness, speed);
        initVF();
        setLisenter();
    }

    /**
     * Each toast is posted through runOnUiThread so that it is shown on the main thread, whichever
     * thread delivers the result.
     */
    private void initVF() {
        vfConfigController = new VFConfigController();
        vfConfig = vfConfigController.getVfConfig();
        vfConfigController.didGetDlConnectStatus(new VFCallback.IntCallBack() {
            @Override
            public void onCallBack(int isSuccess) {
                // Only exactly 1 counts as success; any other value, including 0 or a negative
                // number, shows the failure toast.
                if (isSuccess == 1) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.shortToast(context, R.string.station_f_succeed);
                        }
                    });
                } else {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.shortToast(context, R.string.station_f_fail);
                        }
                    });
                }

            }
        });
        // True shows the unbind-success toast and false shows the unbind-failure toast.
        vfConfigController.didRepairGroundWithResult(new VFCallback.BooleanCallBack() {
            @Override
            public void onCallBack(final boolean isSuccess) {
                if (isSuccess) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.shortToast(context, R.string.station_unbind_succeed);
                        }
                    });
                } else {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.shortToast(context, R.string.station_unbind_fail);
                        }
                    });
                }
            }
        });

    }

    private void setLisenter() {
        //开包断联|解除绑定设备
        fly_unwrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a ground connection the handler starts a reconnect, asks the user to
                // connect the base and returns before any dialog opens, so the user has to tap
                // again once connected.
                if (!vfConfigController.isGroundConnect()) {
                    vfConfigController.reGroundConnect();
                    ToastUtil.longToast(context, R.string.please_conn_base_on);
                    return;
                }
                // Two confirmations guard this action: confirming the first dialog dismisses it
                // and opens a second one, and only confirming the second calls RepairGround.
                final AlertDialog dialog = new AlertDialog(context);
                dialog.builder(2).setTitle(context.getString(R.string.Important_warning))
                        .setMsg(context.getString(R.string.vf_sure_unwarp))
                        .setNegativeButton(context.getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton(context.getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        //再次弹窗提醒，并执行操作
                        final AlertDialog dialog2 = new AlertDialog(context);
                        dialog2.builder(2).setTitle(context.getString(R.string.again_warn))
                                .setMsg(context.getString(R.string.again_warn_con))
                                .setNegativeButton(context.getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).setPositiveButton(context.getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Any return value is ignored; the only toasts come from the
                                // callbacks registered in initVF.
                                vfConfigController.getVfConfig().RepairGround();
                            }
                        }).show();

                    }
                }).show();
            }
        });
        //开板对频
        fly_frequency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same connection guard as the unbind button.
                if (!vfConfigController.isGroundConnect()) {
                    vfConfigController.reGroundConnect();
                    ToastUtil.longToast(context, R.string.please_conn_base_on);
                    return;
                }
                // A single confirmation is enough here, compared with two for the unbind button.
                final AlertDialog dialogFK = new AlertDialog(context);
                dialogFK.builder(2).setTitle(context.getString(R.string.dialog_tip))
                        .setMsg(context.getString(R.string.vf_sure_frequency))
                        .setNegativeButton(context.getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton(context.getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any return value is ignored; feedback comes from the integer callback
                        // registered in initVF.
                        vfConfigController.getVfConfig().GetDlConnectStatus();
                    }
                }).show();
            }
        });
    }


    /**
     * False before the first show, since animDialogUtils is assigned only by the show methods.
     */
    public boolean isShowing() {
        if (animDialogUtils != null) {
            return animDialogUtils.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Unlike showDialog, this skips initVF and setLisenter, so the layout's buttons get no
     * handlers and vfConfigController keeps whatever value it had.
     */
    public void showConnTipDialog(final int animType) {
        contentView = LayoutInflater.from(context).inflate(R.layout.gcs_dialog_layout, null);
        adRootContent = (RelativeLayout) contentView.findViewById(R.id.root_content);
        //初始化dialog
        animDialogUtils = AnimDialogUtils.getInstance(context)
                .setAnimBackViewTransparent(isAnimBackViewTransparent)
                .setDialogCloseable(isDialogCloseable)
                .setDialogBackViewColor(backViewColor)
                .setOnCloseClickListener(onCloseClickListener)
                .setOverScreen(isOverScreen)
                .initView(contentView);

        setRootContainerHeight();
        // The Handler binds to the calling thread's looper, so this must be called from a thread
        // that has one, normally the UI thread. The field is read when the runnable runs, so a
        // second show call within that second makes this runnable show the newer instance.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animDialogUtils.show(animType, bounciness, speed);
            }
        }, 1000);
    }


    /**
     * 设置dialog尺寸，view的高依赖于view的宽度,widthPerHeight是宽高比
     */
    private void setRootContainerHeight() {
        // Worked example: on a 1080 px wide screen at density 3 with the default padding of 44 dp,
        // the two sides come to 88 dp, or 264 px, leaving 816 px; with widthPerHeight 1 the height
        // is 816 px, and with 2 it is 408 px.
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int rootContainerHeight = (int) ((displayMetrics.widthPixels -
                DisplayUtil.dip2px(context, padding * 2)) / widthPerHeight);
        // The freshly inflated view has not been laid out yet, so changing its existing params in
        // place is enough for the new height to apply when it is shown.
        adRootContent.getLayoutParams().height = rootContainerHeight;

    }

    /***
     * -----------all that changeable interface-------------------
     **/

    /**
     * left or right padding to screen in dp
     *
     * @param padding
     * @return DialogManager
     */
    public DialogManager setPadding(int padding) {
        // Like every setter below, this only stores the value and returns this for chaining; the
        // value affects the next show call, not a dialog that is already showing.
        this.padding = padding;
        return this;
    }

    /**
     * width/height -> ratio of width and height in dialog
     *
     * @param widthPerHeight
     * @return DialogManager
     */
    public DialogManager setWidthPerHeight(float widthPerHeight) {
        // Larger values give a shorter container, and 1 makes it square on the width left after
        // padding.
        this.widthPerHeight = widthPerHeight;
        return this;
    }

    /**
     * make the backview transparent to see the animation
     * effect happen on the view that behind the dialog
     *
     * @param isAnimBackViewTransparent
     * @return DialogManager
     */
    public DialogManager setAnimBackViewTransparent(boolean isAnimBackViewTransparent) {
        this.isAnimBackViewTransparent = isAnimBackViewTransparent;
        return this;
    }

    /**
     * whether u can close the dialog with your finger
     *
     * @param isDialogCloseable the default value is true
     * @return DialogManager
     */
    public DialogManager setDialogCloseable(boolean isDialogCloseable) {
        // Read by the show methods and passed on to AnimDialogUtils.setDialogCloseable.
        this.isDialogCloseable = isDialogCloseable;
        return this;
    }

    /**
     * dialog close listener
     *
     * @param onCloseClickListener the default value is null
     * @return DialogManager
     */
    public DialogManager setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
        return this;
    }

    /**
     * set the color of backview
     *
     * @param backViewColor
     * @return DialogManager
     */
    public DialogManager setBackViewColor(int backViewColor) {
        this.backViewColor = backViewColor;
        return this;
    }

    /**
     * in & out anim bounciness effect
     *
     * @param bounciness
     * @return DialogManager
     */
    public DialogManager setBounciness(double bounciness) {
        this.bounciness = bounciness;
        return this;
    }

    /**
     * in & out anim speed effect
     *
     * @param speed
     * @return DialogManager
     */
    public DialogManager setSpeed(double speed) {
        this.speed = speed;
        return this;
    }

    /**
     * passed on to AnimDialogUtils.setOverScreen
     *
     * @param overScreen the default value is true
     * @return DialogManager
     */
    public DialogManager setOverScreen(boolean overScreen) {
        isOverScreen = overScreen;
        return this;
    }

}
