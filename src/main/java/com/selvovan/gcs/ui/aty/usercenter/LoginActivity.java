/*
 * Login screen that checks the account and password the user typed, then logs in by one of two
 * paths. Without the FromActive extra it posts to the phone or email login endpoint over HTTP.
 * With the extra it binds a remote service and asks the service to do the network call, and the
 * result comes back through a callback. On success both paths save the user info and logged-in
 * state, post UserViewEvent(true) on EventBus and open MainMenuActivity with an intentAct value in
 * mBundle. Back navigation clears the login state and opens the main menu with intentAct 0.
 */
package com.selvovan.gcs.ui.aty.usercenter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selvovan.gcs.ICallBack;
import com.selvovan.gcs.IService;
import com.selvovan.gcs.R;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.callback.DialogCallback;
import com.selvovan.gcs.model.UserModel;
import com.selvovan.gcs.model.event.UserViewEvent;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.utils.JsonParams;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.RegexUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.StringUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.CustomProgress;
import com.selvovan.gcs.view.FSTitlebar;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;
import com.selvovan.okhttputil.request.PostRequest;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.fs_titlebar)
    FSTitlebar fsTitlebar;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPwd;
    @BindView(R.id.layout_error_reminder)
    LinearLayout layout_error;
    @BindView(R.id.text_error)
    TextView text_error;

    /**
     * Language code from LanguageUtils, sent as the charset parameter on both HTTP login requests.
     */
    private String mLanguge;
    private InputMethodManager mManager;
    /**
     * Starts as the incoming intent's extras, so those keys are passed on to MainMenuActivity
     * together with the intentAct value written here.
     */
    private Bundle mBundle;

    /**
     * Added to the end of the cellular toast when the service reports "1003".
     */
    private final String errorcode_calur = "error:1003";

    private CustomProgress mCustomProgress;
    /**
     * Stays null until onServiceConnected runs. startLogin checks it before it uses the service.
     */
    private IService mService;
    SPHelperUtils spUtils;

    @Override
    protected int getContentView() {
        return R.layout.gcs_login_layout;
    }

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        // Replaced with an empty bundle if null, because later code calls putInt on it without
        // checking.
        mBundle = intent.getExtras();
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        fromActive = intent.getBooleanExtra("FromActive", false);
        // Decides the tab after an HTTP login: 2 gives intentAct 2, and any other value, including
        // the default 0, gives 3.
        intent_act = intent.getIntExtra("intent_act", 0);
        if (fromActive) {
            Intent intent1 = new Intent();
            // Binds the service by its explicit component name. BIND_AUTO_CREATE creates the
            // service if it is not running. The progress dialog stays up until a result comes back
            // through getResult.
            intent1.setComponent(new ComponentName("com.selvovan.gcs", "com.selvovan.gcs.RequestNetService"));
            mCustomProgress = CustomProgress.show(LoginActivity.this, getResources().getString(R.string.wait_please), true, null);
            bindService(intent1, conn, BIND_AUTO_CREATE);
        }
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        spUtils = SPHelperUtils.getInstance(mContext);
        mLanguge = LanguageUtils.getLanguage(mContext);
        // Used by onTouchEvent to hide the soft keyboard.
        mManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initSystemBar(Color.parseColor("#f6f6f6"), Color.parseColor("#f6f6f6"));
        initToolbar();
    }

    @Override
    protected void initToolbar() {
        fsTitlebar.setBackgroundColor(getResources().getColor(R.color.main_bg));
        fsTitlebar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon));
        fsTitlebar.setDelegate(new FSTitlebar.FSTitlebarDelegate() {
            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                // The back icon does the same as the Back key: it clears the login state and goes
                // to the main menu.
                startToMain();
            }
        });
    }

    /**
     * 点击空白区域键盘消失
     */
    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // Acting only on ACTION_DOWN hides the keyboard once per touch, not on every move event.
        if (me.getAction() == MotionEvent.ACTION_DOWN) {   //把操作放在用户点击的时候
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                mManager.hideSoftInputFromWindow(LoginActivity.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // Passes super's return value through, so default touch handling stays the same.
        return super.onTouchEvent(me);
    }

    private int intent_act;
    /**
     * Set by checkData and read by both login paths, so they hold the values checked on the last
     * tap.
     */
    String strAccount;
    String strPwd;
    private boolean fromActive;

    /**
     * 登陆
     */
    @OnClick(R.id.btn_login)
    public void startLogin() {
        // checkData both checks the input and fills strAccount and strPwd, so it must run before
        // either path.
        if (checkData()) {
            if (fromActive) {
                // mService is set only once the service has connected; until then the user is
                // asked to wait and taps again.
                if (mService == null) {
                    ToastUtil.shortToast(mContext, R.string.wait_please);
                    return;
                }
                try {
                    // The result arrives later in iCallBack.getResult, not here.
                    mService.doNetWork(2, strAccount, strPwd);
                    // Reuses the dialog created while binding and creates one only if none exists.
                    // getResult dismisses it.
                    if (mCustomProgress == null) {
                        mCustomProgress = CustomProgress.show(LoginActivity.this, getResources().getString(R.string.wait_please), true, null);
                    }
                    mCustomProgress.show();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                startLogin(strAccount, strPwd);
            }
        }
    }

    private void startLogin(String strAccount, String strPwd) {
        // When offline, the user sees a toast and no request is sent.
        if (NetUtils.isConnected(LoginActivity.this)) {
            // 11位数字表示手机号
            if (RegexUtils.match("1[3456789]{1}[\\d]{9}", strAccount)) {
                String loginJson = JsonParams.getLoginJson(strAccount, strPwd);
                // The host is read from the gcs.api system property, with a fixed default. Both
                // requests are tagged with this activity, so cancelTag in onDestroy can find them,
                // and they differ only in URL and params JSON.
                OkHttpUtils.post(System.getProperty("gcs.api", "https://api.vendor.example") + "/app/User_login")
                        .tag(this)
                        .cacheMode(CacheMode.DEFAULT)
                        .params("appkey", "YOUR_APP_KEY")
                        .params("device", "1")
                        .params("charset", mLanguge)
                        .params("version", "3")
                        .params("params", loginJson)
                        .execute(new CustomCallBack(mActivity, JSONObject.class));
            } else {
                // checkData allowed only an email or a phone number, so an account that fails the
                // phone pattern here is sent as an email login.
                String emailLoginJson = JsonParams.getEmailLoginJson(strAccount, strPwd);
                OkHttpUtils.post(ApiUrlConstant.Email_login)
                        .tag(this)
                        .cacheMode(CacheMode.DEFAULT)
                        .params("appkey", "YOUR_APP_KEY")
                        .params("device", "1")
                        .params("charset", mLanguge)
                        .params("version", "3")
                        .params("params", emailLoginJson)
                        .execute(new CustomCallBack(mActivity, JSONObject.class));
            }
        } else {
            ToastUtil.longToast(this, getString(R.string.NetworkError));
        }
    }

    /**
     * Handles the JSON reply of both HTTP login requests.
     */
    private class CustomCallBack extends DialogCallback<JSONObject> {

        public CustomCallBack(Activity activity, Class<JSONObject> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject response, Request request, @Nullable Response response2) {
            try {
                // optString returns "" for a missing key, so a reply without status counts as a
                // failure, and a missing msg falls to the default case.
                String objStr = response.optString("userinfo");
                String status = response.optString("status");
                String msg = response.optString("msg");
                L.e("login", "response==>" + response.toString());
                if (status.equals("1")) {
                    // If userinfo is empty, the stored user info is left as it was, but the login
                    // state is still set to true.
                    if (!StringUtils.isEmpty(objStr)) {
                        UserModel userModel = JSON.parseObject(objStr, UserModel.class);
                        spUtils.saveUserInfo(userModel);
                    }
                    spUtils.saveUserLoginState(true);
                    EventBus.getDefault().post(new UserViewEvent(true));
                    if (intent_act == 2) {  // 跳转页卡2
                        mBundle.putInt("intentAct", 2);
                    } else {   // 跳转页卡3
                        mBundle.putInt("intentAct", 3);
                    }
                    mBundle.putBoolean("intent_logout", false);
                    startActivity(MainMenuActivity.class, mBundle);
                } else {
                    // msg is never null because it comes from optString, so this switch cannot
                    // throw on a missing key.
                    switch (msg) {
                        // These codes show the error row with the wrong-password message.
                        case "000002":
                        case "000008":
                            layout_error.setVisibility(View.VISIBLE);
                            text_error.setText(R.string.login_password_error);
                            break;
                        case "000009":
                            layout_error.setVisibility(View.VISIBLE);
                            text_error.setText(R.string.account_no_exist);
                            break;
                        default:
                            // Hides any error row left from an earlier try and shows a general
                            // error toast.
                            layout_error.setVisibility(View.GONE);
                            ToastUtil.longToast(mContext, getString(R.string.login_error));
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            L.e("login", "error");
            ToastUtil.shortToast(mContext, getString(R.string.NetworkError));
        }

    }

    /**
     * Returns false at the first failed check, after a toast. Example: "+8613812345678" with
     * "secret1" becomes account "13812345678" and passes, while "abc" fails the account check.
     */
    private boolean checkData() {
        strAccount = etAccount.getText().toString();
        // Removing a leading "+86" lets a number typed with the country code match the phone
        // pattern.
        if (strAccount.startsWith("+86")) {
            strAccount = strAccount.substring(3, strAccount.length());
        }
        strPwd = etPwd.getText().toString();

        if (StringUtils.isEmpty(strAccount)) {
            ToastUtil.longToast(this, getString(R.string.input_right_account));
            return false;
        } else {
            String num_regular = "1[3456789]{1}[\\d]{9}";
            String email_regular = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
            String accout_regular = email_regular + "|" + num_regular;
            if (!RegexUtils.match(accout_regular, strAccount)) {
                ToastUtil.longToast(mContext, getString(R.string.input_account));
                return false;
            }
        }

        if (StringUtils.isEmpty(strPwd)) {
            ToastUtil.longToast(mContext, getString(R.string.input_password));
            return false;
        } else if (!RegexUtils.match("^.{6,32}$", strPwd)) {
            ToastUtil.longToast(this, getString(R.string.input_pwd_place));
            return false;
        }
        return true;
    }

    /**
     * 注册
     */
    @OnClick(R.id.tv_register)
    public void register() {
        startActivity(RegisterActivity.class, null, true);
    }

    @OnClick(R.id.tv_forget_password)
    public void forgetPassword() {
        startActivity(ForgetPwdActivity.class, null, true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the Back key, so the default finish does not run and startToMain
        // handles it instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startToMain();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Writes to mBundle, so it must not run after onDestroy has set the bundle to null.
     */
    private void startToMain() {
        spUtils.saveUserLoginState(false);
        EventBus.getDefault().post(new UserViewEvent(false));
        mBundle.putInt("intentAct", 0);
        startActivity(MainMenuActivity.class, mBundle);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBundle = null;
        // Cancels any HTTP login request still running that is tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
        // The service bound in getIntentData for FromActive is released, and its results no
        // longer come to this destroyed activity.
        if (getIntent().getBooleanExtra("FromActive", false)) {
            if (mService != null) {
                try {
                    mService.unResgister(iCallBack);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            unbindService(conn);
        }
    }

    /**
     * Gets results from the remote service. Only getResult does any work.
     */
    private ICallBack.Stub iCallBack = new ICallBack.Stub() {

        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat,
                               double aDouble, String aString) throws RemoteException {

        }

        @Override
        public void getResult(String result) throws RemoteException {
            // A result starting with "9" means success, and the rest is user JSON. For example,
            // "9{…}" saves that JSON. A bare "9" saves nothing but still logs in. Results other
            // than "9…", "3" and "1003" are ignored and the dialog stays open.
            if (result.startsWith("9")) {
                String userInfo = result.substring(1);
                if (!StringUtils.isEmpty(userInfo)) {
                    UserModel userModel = JSON.parseObject(userInfo, UserModel.class);
                    SPHelperUtils.getInstance(mContext).saveUserInfo(userModel);
                }
                if (mCustomProgress != null)
                    mCustomProgress.dismiss();

                SPHelperUtils.getInstance(mContext).saveUserLoginState(true);
                spUtils.saveUserLoginState(true);
                EventBus.getDefault().post(new UserViewEvent(true));

                // intentAct 99 marks a service login, unlike 2 or 3 for an HTTP login and 0 for
                // back navigation.
                mBundle.putInt("intentAct", 99);  // 跳转方式
                startActivity(MainMenuActivity.class, mBundle);
                fromActive = false;
                // Finishing leads to onDestroy, which unregisters this callback and unbinds the
                // service.
                finish();
            } else if (result.equals("3")) {
                if (mCustomProgress != null)
                    mCustomProgress.dismiss();
                ToastUtil.shortToast(mContext, R.string.login_time_out);
            } else if (result.equals("1003")) {
                if (mCustomProgress != null)
                    mCustomProgress.dismiss();
                ToastUtil.longToast(mContext, mContext.getString(R.string.cellualar_open) + errorcode_calur);
            }
        }

        // The remaining callbacks are part of the interface but do nothing here.
        @Override
        public void preIsOver() throws RemoteException {

        }

        @Override
        public void setAddress(String address) throws RemoteException {

        }

        @Override
        public void getPersonPositon(double lat, double lon) throws RemoteException {

        }

        @Override
        public void isChina(boolean bl) throws RemoteException {

        }

        @Override
        public void setMapType(int type) throws RemoteException {

        }
    };

    ServiceConnection conn = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName name) {
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the binder. Registering iCallBack is what sends the service's
            // results to getResult.
            mService = IService.Stub.asInterface(service);
            try {
                mService.resgister(iCallBack, 0);

            } catch (RemoteException e) {
            }
        }
    };
}
