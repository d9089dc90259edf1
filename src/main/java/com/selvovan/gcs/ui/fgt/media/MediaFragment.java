/*
 * Media screen fragment that, besides the image and video pager and the channel sheet, runs a
 * RemoteCam session for Ray media and listens for its results through AmbaCameraController.
 * initView registers with NavSelectManager and the controller and starts a session; onDestroyView
 * removes both registrations and all pending handler tasks. Sessions start only when PVSdk reports
 * this device as master. Picking Ray shows a progress dialog with a 5 s timeout and starts the
 * session, or restarts it if already connected; onSessionSucceed then opens WaterMediaActivity
 * after 1 s. canReceiveCallback gates the callbacks and is set by onResume, onStop and
 * notifyChanged.
 */
package com.selvovan.gcs.ui.fgt.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.MediaAdapter;
import com.selvovan.gcs.ambasdk.RemoteCam;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.callback.NavListener;
import com.selvovan.gcs.manager.NavSelectManager;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.ui.aty.fly.MediaActivity;
import com.selvovan.gcs.ui.aty.media.ImageAlbumActivity;
import com.selvovan.gcs.ui.aty.media.VideoAlbunActivity;
import com.selvovan.gcs.ui.aty.water.AmbaCameraController;
import com.selvovan.gcs.ui.aty.water.WaterMediaActivity;
import com.selvovan.gcs.utils.ProgressDialogUtils;
import com.selvovan.gcs.utils.SystemBarHelper;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.LinepagerIndicator;
import com.selvovan.gcs.view.ScrollControlVP;
import com.selvovan.powersdk.PVSdk;

public class MediaFragment extends BaseFragment implements NavListener {

    private static final String TAG = "MediaFragment";
    @BindView(R.id.indicator_media)
    LinepagerIndicator indicatorMedia;
    @BindView(R.id.view_pager)
    public ScrollControlVP mViewPager;
    @BindView(R.id.img_channel)
    ImageView imgChannel;
    /**
     * Static, so every MediaFragment instance posts to the same Handler;
     * removeCallbacksAndMessages(null) drops pending tasks from all of them.
     */
    private static Handler handler = new Handler();

    private AmbaCameraController ambaCameraController = AmbaCameraController.getInstance();
    /**
     * Set true by onSessionSucceed and false by onSessionStopSucceed. It picks the Ray icon and
     * decides whether a Ray click stops or starts the session.
     */
    private boolean isLinkConnect = false;
    /**
     * Set by a Ray click and cleared by the next accepted onSessionSucceed, so only a
     * user-requested session opens WaterMediaActivity.
     */
    private boolean isStartRayMedia = false;
    /**
     * While false, the success and stop callbacks return without changing any state.
     */
    private boolean canReceiveCallback = false;

    @Override
    protected void initView(Bundle instanceState) {
        setContentView(R.layout.gcs_fgt_media_layout);
        NavSelectManager.getDeafault().addRegister(this);
        // The listener is added before startAmba so the session result can reach this fragment.
        // Results arriving before onResume are still ignored, because canReceiveCallback starts
        // false.
        ambaCameraController.addOnAmbaCameraListener(simpleOnAmbaCameraListener);
        startAmba();
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断上一个界面来刷新界面
        if (getActivity() instanceof MainMenuActivity) {
            imgChannel.setVisibility(View.VISIBLE);
            GCSApplication.getInstance().isFromActivity = false;
        }
        if (getActivity() instanceof MediaActivity) {
            imgChannel.setVisibility(View.GONE);
            GCSApplication.getInstance().isFromActivity = true;
        }
        // Callbacks are accepted from here until onStop.
        canReceiveCallback = true;
        Log.e(TAG, "onResume: " );
    }

    @Override
    public void onStop() {
        super.onStop();
        canReceiveCallback = false;
        Log.e(TAG, "onStop: " );
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        Log.e(TAG, "onUserVisible: " );
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "setUserVisibleHint: " + isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending launch of the Ray's media or the session timeout would run on a fragment
        // that has left its activity.
        handler.removeCallbacksAndMessages(null);
        ambaCameraController.removeOnAmbaCameraListener(simpleOnAmbaCameraListener);
        NavSelectManager.getDeafault().removeRegister(this);
    }

    @Override
    protected void processLogic(Bundle instanceState) {
        // Unlike WaterMediaFragment, the adapter here is given the activity rather than the
        // application context.
        mViewPager.setAdapter(new MediaAdapter(getActivity(), getChildFragmentManager()));
        indicatorMedia.setViewPager(mViewPager);
    }


    @OnClick(R.id.img_channel)
    public void openBottomView() {
        showBottomDialog();
    }

    private void startAmba() {
        // A non-master device never opens a session, so isLinkConnect stays false.
        if (!PVSdk.instance().isMaster()) {
            return;
        }
        Log.e(TAG, "startAmba: ");
        WifiManager wifiManager = (WifiManager) GCSApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        RemoteCam remoteCam = RemoteCam.getInstance();
        remoteCam.setQuerySessionFlag(true);
        // Android reports the SSID wrapped in double quotes; they are stripped before it is handed
        // to RemoteCam along with the dotted IP.
        remoteCam.setWifiInfo(wifiManager.getConnectionInfo().getSSID().replace("\"", ""), getWifiIpAddr());
        // reset runs before startSession, so each start begins from a reset RemoteCam.
        remoteCam.reset();
        remoteCam.startSession();
    }

    private void stopAmba() {
        Log.e(TAG, "stopAmba: ");
        // The query flag is cleared before the session is stopped; the result comes back through
        // onSessionStopSucceed.
        RemoteCam.getInstance().setQuerySessionFlag(false);
        RemoteCam.getInstance().stopSession();
    }

    private AmbaCameraController.SimpleOnAmbaCameraListener simpleOnAmbaCameraListener = new AmbaCameraController.SimpleOnAmbaCameraListener() {
        @Override
        public void onSessionSucceed() {
            super.onSessionSucceed();
            Log.e(TAG, "onSessionSucceed: "+canReceiveCallback );
            if (!canReceiveCallback){
                return;
            }
            isLinkConnect = true;
            if (isStartRayMedia) {
                // Clearing the handler cancels the 5 s timeout from the Ray click before the 1 s
                // launch of WaterMediaActivity is posted.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogUtils.dismissDialog();
                        startActivity(new Intent(getActivity(), WaterMediaActivity.class));
                    }
                }, 1000);

            }
            // Cleared even when no launch was pending, so a later session success does not open
            // the activity.
            isStartRayMedia = false;

        }

        @Override
        public void onSessionStopSucceed() {
            super.onSessionStopSucceed();
            Log.e(TAG, "onSessionStopSucceed: ");
            if (!canReceiveCallback){
                return;
            }
            isLinkConnect = false;
            // The second half of a Ray restart: after a stop that the user requested, the session
            // is started again, and its success opens WaterMediaActivity.
            if (isStartRayMedia) {
                startAmba();
            }
        }

        @Override
        public void onSessionFailed() {
            super.onSessionFailed();
            // A failure only logs. The dialog from a Ray click is left for the 5 s timeout to
            // dismiss.
            Log.e(TAG, "onSessionFailed: " );
        }
    };

    private String getWifiIpAddr() {
        WifiManager wifiManager = (WifiManager) GCSApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiinfo.getIpAddress();
        return String.format("%d.%d.%d.%d",
                // 将 IP 的整数形式转换成 IP 形式
                (ipAddress & 0xff), (ipAddress >> 8 & 0xff),
                (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
    }

    private void showBottomDialog() {
        // The layout is inflated with no parent and then becomes the dialog's content.
        View bottomDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_select_media, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        bottomSheetDialog.setContentView(bottomDialogView);
        bottomSheetDialog.show();
        TextView mediaImg = (TextView) bottomDialogView.findViewById(R.id.media_channel_img);
        TextView mediaVideo = (TextView) bottomDialogView.findViewById(R.id.media_channel_video);
        final TextView mediaRay = (TextView) bottomDialogView.findViewById(R.id.media_channel_ray);

        mediaImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager is moved to page 0 before the image album opens, and to page 1 before
                // the video album.
                mViewPager.setCurrentItem(0);
                startActivity(ImageAlbumActivity.class);
                bottomSheetDialog.dismiss();
            }
        });

        mediaVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
                startActivity(VideoAlbunActivity.class);
                bottomSheetDialog.dismiss();
            }
        });

        Drawable drawable = null;
        // The icon shows the link state at the moment the sheet opens; it does not change while
        // the sheet is showing.
        if (isLinkConnect) {
            drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.ic_media_ray_connected);
        } else {
            drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.ic_media_ray_not_connected);
        }
        // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set to the
        // drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mediaRay.setCompoundDrawables(null, drawable, null, null);
        mediaRay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a non-master device the click does nothing and the sheet stays open.
                if (!PVSdk.instance().isMaster()) {
                    return;
                }
                ProgressDialogUtils.showEmptyDialog(getActivity());
                bottomSheetDialog.dismiss();

                isStartRayMedia = true;
                // After 5 s the dialog is dismissed and the timeout toast is shown, unless
                // onSessionSucceed or onDestroyView clears the handler first. isStartRayMedia
                // stays set after a timeout.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogUtils.dismissDialog();
                        ToastUtil.showDefaultToast(R.string.camera_timeout);
                    }
                }, 5000);

                // When connected, the session is stopped first and onSessionStopSucceed starts it
                // again; otherwise it is started directly.
                if (isLinkConnect) {
                    stopAmba();
                } else {
                    startAmba();
                }
            }
        });
    }


    public void initSystemBar() {
        // Same tinting as WaterMediaFragment: on KitKat or later, dark mode with a white tint
        // where MIUI 6, Flyme 4 or M allow it, a grey tint elsewhere.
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
        // color applies where the MIUI, Flyme or M check passes and miuicolor everywhere else;
        // below KitKat nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                SystemBarHelper.tintStatusBar(getActivity(), color, alpha);
            } else {
                SystemBarHelper.tintStatusBar(getActivity(), miuicolor, alpha);
            }
        }
    }

    public void setSrollable(boolean isSrollable) {
        // Passes the flag to ScrollControlVP, which decides whether the pager accepts swipes.
        mViewPager.setIsCanScroll(isSrollable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void notifyChanged(int status) {
        Log.e(TAG, "notifyChanged: " + status);
        // Status 1 starts the session, accepts callbacks and adds the listener. Any other status
        // stops the session, ignores callbacks and removes the listener.
        if (status == 1) {
            startAmba();
            canReceiveCallback = true;
            ambaCameraController.addOnAmbaCameraListener(simpleOnAmbaCameraListener);
        } else {
            stopAmba();
            canReceiveCallback = false;
            ambaCameraController.removeOnAmbaCameraListener(simpleOnAmbaCameraListener);
        }
    }
}
