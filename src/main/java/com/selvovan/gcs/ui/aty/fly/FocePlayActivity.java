/*
 * Plays a bundled video full screen through a FocePlayer view laid over the activity content, then
 * leaves in one of two ways. The close action just finishes; the jump action opens the next screen
 * and then finishes. The next screen depends on a stored guide flag and on whether the drone is
 * connected, and the extras this activity was started with are passed along. The player is
 * released in finish, which both exits reach.
 */
package com.selvovan.gcs.ui.aty.fly;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.view.FocePlayer;
import com.selvovan.powersdk.PVSdk;

import java.io.IOException;

public class FocePlayActivity extends BaseActivity {

    private FocePlayer foceplayer;
    private final int BASIC_PERMISSION_REQUEST_CODE = 100;
    private boolean have = false;
    private Bundle bundle ;
    private SPHelperUtils spHelperUtils;


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Hides the navigation bar at once, then reapplies immersive sticky full-screen flags whenever
     * the system bars change visibility, e.g. after a swipe brings them back, so they hide again.
     */
    private void setScreenArrts() {
        //防止虚拟按键遮挡
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // 隐藏导航栏

        //设置第一次拉出时显示的虚拟按键，以及虚拟按键的隐藏方式
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener( new View.OnSystemUiVisibilityChangeListener()
        {

            @Override
            public void onSystemUiVisibilityChange( int visibility )
            {
                getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION| //这句是隐藏掉底部虚拟帧的
                        View.SYSTEM_UI_FLAG_FULLSCREEN|
                        View.SYSTEM_UI_FLAG_LOW_PROFILE|
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY );
                getWindow().getDecorView().requestFocus( );
            }
        });
    }


    @Override
    protected int getContentView() {

        // Window setup is done here, as a side effect of supplying the layout id.
        ScreenUtils.setFullScreen(this);

        ScreenUtils.noActionBar(this);

        return R.layout.foce_play_activity;
    }

    @Override
    protected void getIntentData(Intent mIntent) {
        super.getIntentData(mIntent);
        if (mIntent != null) {
            // The extras, possibly null, are forwarded unchanged to whichever screen jumpToWhere
            // opens.
            bundle = mIntent.getExtras();
        }

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //防止虚拟按键遮挡
        setScreenArrts();

        // Runs before spHelperUtils is assigned; only the jump callback reads it, so the player's
        // jump action must not fire during this call.
        permissionSuccess();

        spHelperUtils = SPHelperUtils.getInstance(getApplicationContext());
    }


    private void permissionSuccess( ) {

        //创建播放器并读取assets中的视频，是动画播放前对数据初始化操作
        try
        {
            // openFd needs the asset to be stored uncompressed in the package, otherwise it
            // throws.
            AssetFileDescriptor ac=getAssets( ).openFd("FOCEVIDEO.mp4");
            foceplayer=new FocePlayer(this);
            foceplayer.setAss(ac);

        }
        catch( IOException e )
        {
            e.printStackTrace( );
        }

        RelativeLayout.LayoutParams relayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Added over the layout at match-parent size so the player covers the whole screen.
        addContentView(foceplayer,relayoutParams);
        have=true;

        foceplayer.setOnCloseOrJumpListener(new FocePlayer.onCloseOrJumpListener() {
            @Override
            public void onClose() {
                // 点击X， 关闭界面
                finish();

            }

            @Override
            public void onJump() {
                jumpToWhere();

                finish();
            }
        });
    }

    private void jumpToWhere() {

        // A true guide state sends the user to the guide screen first, whatever the connection
        // state.
        if (spHelperUtils.getGuideState()) {

            startActivity(FlyGuideActivity.class, bundle);
        } else {

            // With a drone connected the self-check screen opens; otherwise the not-connected text
            // is stored under "FLY_MODE" before the flight controller screen opens.
            if (PVSdk.instance().isDroneConnectStatus()) {
                startActivity(OneselfCheckActivity.class, bundle);
            } else {
                spHelperUtils.saveString("FLY_MODE", this.getResources().getString(R.string.device_not_connect));
                startActivity(PVFlightControllerActivity.class, bundle);

            }

        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }
    @Override
    public void finish( ){

        super.finish( );
        // The player is destroyed right after the finish request, so both the close and jump paths
        // release it.
        foceplayer.destroyAll();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

}
