/*
 * Runs the splash screen. It hides the system bars and asks for storage, phone-state and
 * coarse-location permissions, and only once a permission callback has run does it create the
 * app's folders, start the location service and decide what to show. Every screen change goes
 * through WelcomeHandler: when a cached splash image exists on external storage, the ad frame
 * appears one second later with an eight-second skippable countdown, and when none exists the next
 * screen follows after one second. Meanwhile, when online, the ad info is requested, and a changed
 * head image is downloaded in the background and its URL recorded in SPHelperUtils. The next
 * screen is the agreement, main menu or login screen, and this activity then finishes.
 */
package com.selvovan.gcs.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.callback.JsonCallback;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.config.GlobalConfig;
import com.selvovan.gcs.manager.CopyFoceManager;
import com.selvovan.gcs.model.ScreenAdvertising;
import com.selvovan.gcs.permission.MPermission;
import com.selvovan.gcs.permission.annotation.OnMPermissionDenied;
import com.selvovan.gcs.permission.annotation.OnMPermissionGranted;
import com.selvovan.gcs.permission.annotation.OnMPermissionNeverAskAgain;
import com.selvovan.gcs.ui.aty.login.LoginActivity;
import com.selvovan.gcs.utils.CountDownTimer;
import com.selvovan.gcs.tools.ImageUtil;
import com.selvovan.gcs.utils.JsonParams;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.okhttputil.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 启动页
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled in by the generated view binding; defaultLinearl and screenAdvLL are shown
     * alternately, the plain splash first and the ad frame once a cached image is displayed.
     */
    @BindView(R.id.default_linearl)
    LinearLayout defaultLinearl;
    @BindView(R.id.screenAdvIv)
    ImageView screenAdvIv;
    @BindView(R.id.stayTimeTv)
    TextView stayTimeTv;
    @BindView(R.id.screenAdvLL)
    FrameLayout screenAdvLL;

    /**
     * Must match the value in the three permission-callback annotations below, or the results of
     * requestBasicPermission reach none of them.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE = 1000;
    private String mLanguage;
    private SPHelperUtils mSPHelper;
    private CountDownTimer timer;
    private static final int MAP_LOCATION = 1001;
    private static final int MAP_CODE = 121;
    /**
     * Read both by the existence check in loadSplashImage and by the decode in the SHOWSPASHMSG
     * branch, so it needs storage permission before either runs.
     */
    private final String splashImagePath = Environment.getExternalStorageDirectory().getPath() + "/GCS/Splash/splash.png";
    /**
     * Message codes for WelcomeHandler: a countdown tick, leaving for the next screen, and showing
     * the cached splash image.
     */
    private final static int COUNTDOWNTIMERMSG = 100;
    private final static int GOTONEXTMSG = 101;
    private final static int SHOWSPASHMSG = 102;
    /**
     * Built along with the activity on the main thread, so the timer, the skip button and the
     * delayed steps all reach the views through this queue.
     */
    private WelcomeHandler welcomeHandler = new WelcomeHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        // Window flags are set here as a side effect, before the layout id is returned.
        ScreenUtils.setFullScreen(this);
        ScreenUtils.noActionBar(this);
        return R.layout.gcs_welcome_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The language and preference helper stored below are read only later, in the GOTONEXTMSG
        // branch.
        setScreenArrts();
        requestBasicPermission();
        mSPHelper = SPHelperUtils.getInstance(getApplicationContext());
        mLanguage = LanguageUtils.getLanguage(getApplicationContext());
        Log.i("station", "initViews: 111111111111111111111111111");
    }

    //隐藏虚拟键
    private void setScreenArrts() {
        // Hides the navigation bar once; the listener below puts it back into hidden,
        // immersive-sticky mode whenever the system bars change visibility, for example after a
        // touch brings them back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                WelcomeActivity.this.getWindow().getDecorView().setSystemUiVisibility
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                | View.SYSTEM_UI_FLAG_FULLSCREEN //hide status bar
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                //点击界面时，底部导航和顶部状态栏重新出现
                WelcomeActivity.this.getWindow().getDecorView().requestFocus();
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        stayTimeTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Skipping jumps straight to the next screen instead of waiting for the countdown to
        // finish.
        if (v.getId() == R.id.stayTimeTv) {
            //点击跳过
            welcomeHandler.sendEmptyMessage(GOTONEXTMSG);
        }
    }


    //-----------------------------广告图-------------------------
    private void getSplashImageUrl() {
        // Without a connection nothing is fetched, and only an image already cached on disk can be
        // shown; the reply is handled in CustomCallback.
        if (NetUtils.isConnected(mContext)) {
            String params = JsonParams.getScreenAdvertising("0");
            OkHttpUtils
                    .post(ApiUrlConstant.screenAdvertising)
                    .tag(this)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", LanguageUtils.getLanguage(mContext))
                    .params("version", "3")
                    .params("params", params)
                    .execute(new CustomCallback(JSONObject.class));
        }
    }


    private void loadSplashImage() {
        // The plain splash stays on screen for the one-second delay in either branch below.
        defaultLinearl.setVisibility(View.VISIBLE);
        screenAdvLL.setVisibility(View.GONE);
        File imageFile = new File(splashImagePath);
        if (imageFile.exists()) {
            welcomeHandler.sendEmptyMessageDelayed(SHOWSPASHMSG, 1000); //延迟1秒进入
        } else {
            // Clearing the saved URL when the file is missing makes the check in CustomCallback
            // see no saved URL, so the image is downloaded again even if the server still sends
            // the same one.
            SPHelperUtils.getInstance(this).saveScreenAdvImgUrl(null);
            welcomeHandler.sendEmptyMessageDelayed(GOTONEXTMSG, 1000);  //延迟1秒进入
        }

    }


    /**
     * Turns the ad reply into a head-image URL and starts a download only when that URL differs
     * from the one saved last time.
     */
    private class CustomCallback extends JsonCallback<JSONObject> {

        CustomCallback(Class<JSONObject> clazz) {
            super(clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject object, Request request, @Nullable Response response) {
            if (object != null) {
                // Only a status of "1" counts as success; any other reply, or a null object,
                // leaves the cache as it is.
                if (object.optString("status").equals("1")) {
                    ScreenAdvertising screenAdvertising =
                            JSON.parseObject(object.optString("openScreenAdvertising"), ScreenAdvertising.class);
                    String screenAdvImgUrl = SPHelperUtils.getInstance(WelcomeActivity.this).getScreenAdvImgUrl();
                    String headImageUrl = "";
                    // The host comes from the gcs.api system property or the built-in default; a
                    // head image that does not already contain the host is treated as a path, so
                    // "/ad/1.png" becomes the host followed by "/ad/1.png".
                    String imageHost = System.getProperty("gcs.api", "http://gcsbucket.oss-cn-hongkong.aliyuncs.com");
                    if (!screenAdvertising.getHeadImage().contains(imageHost)) {
                        headImageUrl = imageHost + screenAdvertising.getHeadImage();
                    } else {
                        headImageUrl = screenAdvertising.getHeadImage();
                    }
                    // An unchanged URL skips the download, so each ad image is fetched only once
                    // while its URL stays saved.
                    if (screenAdvImgUrl == null || "".equals(screenAdvImgUrl) || !screenAdvImgUrl.equals(headImageUrl)) {
                        downLoadImage(headImageUrl);
                    }
                }
            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // No fallback is needed here, because loadSplashImage has already scheduled the next
            // step on its own.
            super.onError(isFromCache, call, response, e);
        }
    }

    public void downLoadImage(String url) {
        // Each call starts a new background task; the download runs alongside the splash timing
        // and does not change the message already scheduled.
        new MyAsyncTask().execute(url);
    }

    /**
     * Fetches the image with a blocking OkHttp call off the main thread; the byte[] result type is
     * not used, as doInBackground returns null.
     */
    public class MyAsyncTask extends AsyncTask<String, Integer, byte[]> {
        @Override
        protected byte[] doInBackground(String... params) {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder().url(params[0]).build();
            Call call = okHttpClient.newCall(request);
            Response response = null;
            try {
                response = call.execute();
                ResponseBody responseBody = response.body();
                InputStream in = responseBody.byteStream();
                if (in != null) {
                    // The decoded bitmap goes to ImageUtil.saveSplashImage, and the URL is saved
                    // only after that call, so an IOException leaves the old URL in place and a
                    // later launch tries again.
                    Bitmap transBitmap = BitmapFactory.decodeStream(in);
                    ImageUtil.saveSplashImage(transBitmap);
                    SPHelperUtils.getInstance(WelcomeActivity.this).saveScreenAdvImgUrl(params[0]);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The body is closed in finally so the connection is released whether the read
                // succeeded or threw.
                if (response != null && response.body() != null) {
                    response.body().close();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(byte[] result) {
            super.onPostExecute(result);
        }
    }

    private void startCountDownTimer() {
        if (timer == null) {
            // Eight seconds in total, ticking once per second; a timer left over from an earlier
            // call is reused and simply started again.
            timer = new CountDownTimer(8000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Message message = new Message();
                    message.what = COUNTDOWNTIMERMSG;
                    // Integer division floors the remaining time, so 6950 ms shows as 6.
                    message.obj = Long.valueOf(millisUntilFinished / 1000);
                    welcomeHandler.sendMessage(message);
                }

                @Override
                public void onFinish() {
                    //倒计时结束 执行的方法
                    welcomeHandler.sendEmptyMessage(GOTONEXTMSG);
                }
            };
        }
        timer.start();
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // Nulling the field makes the next startCountDownTimer build a fresh timer instead of
            // reusing a cancelled one.
            timer = null;
        }
    }

    //----------------------------------------动态获取权限----------------------------
    @TargetApi(Build.VERSION_CODES.M)
    private void requestBasicPermission() {
        String[] BASIC_PERMISSIONS = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };
        // The result comes back through onRequestPermissionsResult to one of the annotated methods
        // carrying BASIC_PERMISSION_REQUEST_CODE.
        MPermission.with(mActivity).addRequestCode(BASIC_PERMISSION_REQUEST_CODE).permissions(BASIC_PERMISSIONS).request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarded so MPermission can call the annotated success, denied or never-ask-again
        // method that matches the request code.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /*文件路径获取 方便检查数据可访问性*/
    private final String[] filePaths = {GlobalConfig.firmwarePath,
            GlobalConfig.cameraFileName,
            GlobalConfig.videoFileName,
            GlobalConfig.videoThumbFileName,
            Constant.FLIGHT_LOG_PATH
    };

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        // Folders are created before anything reads or writes under them; the splash choice and
        // the ad request then run side by side.
        checkGCSFile(filePaths);
        loadSplashImage();
        getSplashImageUrl();
        CopyFoceManager.getIntance(getApplicationContext());
        GCSApplication.getInstance().startLocationService();   //开始定位
    }

    /**
     * Both denial routes go to denyStorage, which checks the permissions that are actually held
     * rather than trusting the callback.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        //权限没开全
       denyStorage();
    }

    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionNeverAskAgain() {
       denyStorage();
    }

    /**
     * Storage is checked first, then coarse location; if either is missing, the dialog offers a
     * retry, which can bring the flow back here, or exits the app. With both held, the app goes on
     * without the splash image or the ad request, even if phone-state access was refused.
     */
    private void denyStorage() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.permission_storage_apply_prompt))
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            // Killing the process after finish ends the app outright instead of
                            // leaving it in the background without permissions.
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                    })
                    .setPositiveButton(getString(R.string.apply), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestBasicPermission();
                        }
                    }).create().show();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setMessage("Vision+需要获取定位权限，才可正常使用")
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                    })
                    .setPositiveButton(getString(R.string.apply), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestBasicPermission();
                        }
                    }).create().show();
        } else {
            checkGCSFile(filePaths);
            GCSApplication.getInstance().startLocationService();
            welcomeHandler.sendEmptyMessageDelayed(GOTONEXTMSG, 1000);
        }
    }

    /**
     * mkdirs also creates missing parent folders; its result is not checked, so a path that cannot
     * be created is passed over without notice.
     */
    public void checkGCSFile(String... paths) {
        for (String path : paths) {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }


    //------------------------------------Handler---------------------------------------//
    private static class WelcomeHandler extends Handler {
        /**
         * A weak reference lets delayed messages outlive a destroyed activity without holding on
         * to it; such messages are dropped when the reference is empty.
         */
        private final WeakReference<WelcomeActivity> mBatteryReference;

        WelcomeHandler(WelcomeActivity activity) {
            mBatteryReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            WelcomeActivity activity = mBatteryReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case SHOWSPASHMSG:
                    // Decodes the cached file, swaps the plain splash for the ad frame and starts
                    // the countdown, whose ticks come back as COUNTDOWNTIMERMSG.
                    Bitmap bitmap = BitmapFactory.decodeFile(activity.splashImagePath);
                    activity.screenAdvIv.setImageBitmap(bitmap);
                    activity.defaultLinearl.setVisibility(View.GONE);
                    activity.screenAdvLL.setVisibility(View.VISIBLE);
                    activity.startCountDownTimer();   //开始倒计时
                    break;
                case COUNTDOWNTIMERMSG:
                    // msg.obj holds the whole seconds remaining, which fill the jump_to_next
                    // format string.
                    String s = String.valueOf(msg.obj);
                    activity.stayTimeTv.setVisibility(View.VISIBLE);
                    activity.stayTimeTv.setText(String.format(activity.getString(R.string.jump_to_next), s));
                    break;
                case GOTONEXTMSG:
                    //倒计时结束或者用户点击 执行的方法
                    activity.stayTimeTv.setVisibility(View.GONE);
                    // English users who still have the agreement flag set see the agreement first;
                    // everyone else goes to the main menu or to login, depending on the saved
                    // login state.
                    if (activity.mLanguage.equals("en") && activity.mSPHelper.getShowAgreement()) {
                        activity.startActivity(AgreementActivity.class);
                    } else {
                        if (SPHelperUtils.getInstance(activity).getUserLoginState()) {
                            activity.startActivity(MainMenuActivity.class);
                        } else {
                            activity.startActivity(LoginActivity.class);
                        }
                    }
                    // Finishes the activity in every branch, so this screen is left only once.
                    activity.defaultFinish();
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, so a delayed SHOWSPASHMSG or
        // GOTONEXTMSG cannot fire after the activity is gone.
        cancelTimer();
        welcomeHandler.removeCallbacksAndMessages(null);
    }

}
