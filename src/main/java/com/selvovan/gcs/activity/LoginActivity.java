/*
 * Login screen that sizes its views against a 750-pixel-wide design, checks that the account is a
 * phone number or an email, and posts the credentials to the matching login endpoint. The shared
 * mStringCallback parses the JSON reply. On status "1" it copies the user fields into Preferences,
 * marks the user as logged in and opens MainMenuActivity. On failure it shows either the inline
 * error area or a toast. The isFromMain flag, read from the launching intent, decides whether the
 * back key returns to the main menu or just closes this screen.
 */
package com.selvovan.gcs.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvovan.gcs.R;
import com.selvovan.gcs.model.UserModel;
import com.selvovan.gcs.tools.CreateJson;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.MyUtils;
import com.selvovan.gcs.tools.Preferences;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends RequestActivity implements View.OnClickListener {

    private final String TAG = LoginActivity.class.getSimpleName();
    private EditText edit_account;//账号
    private EditText edit_password;//密码

    private Button login_btn;//登录按钮
    private TextView text_register;//注册
    private TextView text_forget_password;//忘记密码
    private LinearLayout layout_error;//错误提示
    private Preferences mPreferences;
    /**
     * Taken from the launch extras in getIntentData. When true, back opens MainMenuActivity
     * instead of finishing.
     */
    private boolean isFromMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must be set before any login reply arrives, because saveUserInfoToNative and setIsLogin
        // write through it.
        mPreferences = Preferences.getInstance(getApplication());
        getIntentData();
        initViews();//初始化控件
        initListener();//控件注册监听事件
    }

    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            // getBoolean gives false when the key is absent, so a launch without this extra
            // behaves as a plain login.
            isFromMain = getIntent().getExtras().getBoolean("isFromMain");
            LogUtil.e(TAG, isFromMain + "--1");
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        ScreenUtil mScreenUtil = new ScreenUtil(getApplication());
        // Every size is a design value scaled by screenWidth / 750. On a 1080-pixel-wide screen,
        // 1080 / 750 * 36 = 51.84 px of text. The int sizes truncate, so px_100 becomes 144 and
        // px_190 becomes 273 (273.6 truncated).
        float textSizeBig = (float) (mScreenUtil.getScreenWidth() / 750.0 * 36);
        float textSizeSmall = (float) (mScreenUtil.getScreenWidth() / 750.0 * 28);
        float textSize26 = (float) (mScreenUtil.getScreenWidth() / 750.0 * 26);
        int px_190 = (int) (mScreenUtil.getScreenWidth() / 750.0 * 190);
        int px_100 = (int) (mScreenUtil.getScreenWidth() / 750.0 * 100);
        int px_50 = (int) (mScreenUtil.getScreenWidth() / 750.0 * 50);
        int px_70 = (int) (mScreenUtil.getScreenWidth() / 750.0 * 70);
        int px_80 = (int) (mScreenUtil.getScreenWidth() / 750.0 * 80);

        RelativeLayout layout_login = (RelativeLayout) findViewById(R.id.layout_login);
        // Only the horizontal padding scales. Vertical spacing comes from the margins set on the
        // title and the button.
        layout_login.setPadding(px_100, 0, px_100, 0);
        TextView text_login_title = (TextView) findViewById(R.id.text_login_title);
        RelativeLayout.LayoutParams titleParam = (RelativeLayout.LayoutParams) text_login_title.getLayoutParams();
        titleParam.setMargins(0, px_190, 0, px_70);
        text_login_title.setLayoutParams(titleParam);
        text_login_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBig);

        LinearLayout layout_account = (LinearLayout) findViewById(R.id.layout_account);
        mScreenUtil.setComponentSize(layout_account, 550, 100);

        //账号
        edit_account = (EditText) findViewById(R.id.edit_account);
        // Blocks typed spaces and line breaks in the account field. The password field gets no
        // filter.
        edit_account.setFilters(new InputFilter[]{filter});
        edit_account.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall);

        LinearLayout layout_password = (LinearLayout) findViewById(R.id.layout_password);
        mScreenUtil.setComponentSize(layout_password, 550, 100);

        //密码
        edit_password = (EditText) findViewById(R.id.edit_password);
        edit_password.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall);

        //按钮
        login_btn = (Button) findViewById(R.id.login_btn);
        RelativeLayout.LayoutParams loginParams = (RelativeLayout.LayoutParams) login_btn.getLayoutParams();
        loginParams.setMargins(0, px_80, 0, px_50);
        loginParams.height = px_100;
        login_btn.setLayoutParams(loginParams);
        // The button text uses the same scaled 36-unit size as the title.
        login_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBig);

        //注册
        text_register = (TextView) findViewById(R.id.text_register);
        text_register.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall);

        //忘记密码
        text_forget_password = (TextView) findViewById(R.id.text_forget_password);
        text_forget_password.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall);
        //错误提示
        layout_error = (LinearLayout) findViewById(R.id.layout_error_reminder);
        // The error row gets its size here. Its visibility is switched later by the login reply,
        // depending on the msg code.
        mScreenUtil.setComponentSize(layout_error, 550, 50);
        TextView text_error = (TextView) findViewById(R.id.text_error);
        text_error.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize26);
    }

    /**
     * 注册控件监听事件
     */
    private void initListener() {
        // All three clickable views share this activity as their listener, and onClick tells them
        // apart by view id.
        login_btn.setOnClickListener(this);
        text_register.setOnClickListener(this);
        text_forget_password.setOnClickListener(this);
    }

    /**
     * Left empty because login replies are handled by mStringCallback, not through this base-class
     * hook.
     */
    @Override
    protected void netCallback(int what, int arg, Object obj) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                //登录按钮
                String account = edit_account.getText().toString().trim();
                // Both values are trimmed, so input made only of whitespace counts as empty.
                String password = edit_password.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.longToast(this, getString(R.string.input_right_account));
                } else if (Utils.isPhoneNum(account) || Utils.isEmail(account)) {
                    if (TextUtils.isEmpty(password)) {
                        ToastUtil.longToast(this, getString(R.string.input_password));
                    } else {
                        loginRequest(account, password);

                    }
                } else {
                    ToastUtil.longToast(this, getString(R.string.input_account));
                }
                break;
            case R.id.text_register:
                //注册
                Intent intent = new Intent(LoginActivity.this, PhoneRegisterActivity.class);
                if (getIntent().getExtras() != null) {
                    // Passes this screen's launch extras, such as isFromMain, on to registration
                    // so that it can return the same way.
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
                break;
            case R.id.text_forget_password:
                //找回密码
                Intent findIntent = new Intent(LoginActivity.this, FindPasswordActivity.class);
                startActivity(findIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the network before sending anything. A phone number goes to the phone-login endpoint
     * with getLoginJson, and any other account, which onClick has already accepted as an email,
     * goes to the email endpoint with getEmailLoginJson. Both requests send the same appkey, a
     * fixed device value of "1" and the current language as charset, and both replies are handled
     * by mStringCallback.
     */
    private void loginRequest(String account, String password) {
        if (Utils.isNetWorkAvailable(getApplication())) {
            if (Utils.isPhoneNum(account)) {
                OkHttpUtils.post()
                        .url(InterfaceUtils.URL + InterfaceUtils.Phone_login)
                        .addParams("appkey", InterfaceUtils.APPKEY)
                        .addParams("device", "1")
                        .addParams("charset", MyUtils.getLanguage(getApplication()))
                        .addParams("params", CreateJson.getLoginJson(account, password))
                        .build()
                        .execute(mStringCallback);
            } else {
                OkHttpUtils.post()
                        .url(InterfaceUtils.URL + InterfaceUtils.Email_login)
                        .addParams("appkey", InterfaceUtils.APPKEY)
                        .addParams("device", "1")
                        .addParams("charset", MyUtils.getLanguage(getApplication()))
                        .addParams("params", CreateJson.getEmailLoginJson(account, password))
                        .build()
                        .execute(mStringCallback);
            }
        } else {
            ToastUtil.longToast(getApplication(), getString(R.string.NetworkError));
        }
    }

    /**
     * Handles replies from both login endpoints. A transport error shows only the generic
     * login-error toast and leaves the error row as it is.
     */
    StringCallback mStringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtil.longToast(getApplication(), getString(R.string.login_error));
        }

        @Override
        public void onResponse(String result, int id) {
            // An empty reply body is ignored, with no message and no change of state.
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString returns an empty string for a missing key, so a reply without a
                    // status falls into the failure branch instead of throwing.
                    String userString = jsonObject.optString("userinfo");
                    String status = jsonObject.optString("status");
                    String msg = jsonObject.optString("msg");
                    if (status.equals("1")) {  //登录成功
                        // A success reply with no userinfo still marks the user logged in, but
                        // nothing is saved to Preferences.
                        if (!TextUtils.isEmpty(userString)) {
                            Gson gson = new Gson();
                            UserModel mUserInfo = gson.fromJson(userString, UserModel.class);
                            saveUserInfoToNative(mUserInfo);
                        }
                        /**
                         * 登录成功 记录已经登录信息
                         */
                        mPreferences.setIsLogin(true);
                        // The intent is built from the application context, and isFromMain is
                        // always sent as true to the main menu, whatever this screen was launched
                        // with.
                        Application application = getApplication();
                        Intent intent = new Intent(application, MainMenuActivity.class);
                        intent.putExtra("isFromMain", true);
                        LogUtil.e(TAG, isFromMain+ "--2");
                        startActivity(intent);

                    } else {
                        // Two particular msg codes are shown in the inline error area. Any other
                        // failure hides that area and shows the generic toast.
                        if (msg.equals("000002") || msg.equals("000008")) { //显示错误提示
                            layout_error.setVisibility(View.VISIBLE);
                        } else {
                            layout_error.setVisibility(View.GONE);
                            ToastUtil.longToast(getApplication(), getString(R.string.login_error));
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged, and the user sees the login error message.
                    e.printStackTrace();
                    ToastUtil.longToast(getApplication(), getString(R.string.login_error));
                }
            }
        }
    };

    /**
     * Copies ten profile fields, including the access token and the appkey, one by one into
     * Preferences. A null model, which Gson can return for some inputs, leaves every stored value
     * unchanged.
     */
    private void saveUserInfoToNative(UserModel userInfo) {
        if (userInfo != null) {
            String userid = userInfo.getUserid();
            mPreferences.setUserId(userid);
            String sex = userInfo.getSex();
            mPreferences.setSex(sex);
            String token = userInfo.getToken();
            mPreferences.setAccessToken(token);
            String identify = userInfo.getIdentify();
            mPreferences.setIdentify(identify);
            String userphone = userInfo.getUserphone();
            mPreferences.setPhoneNumber(userphone);
            String username = userInfo.getUsername();
            mPreferences.setUserName(username);
            String useremail = userInfo.getUseremail();
            mPreferences.setUseremail(useremail);
            String appkey = userInfo.getAppkey();
            mPreferences.setAppkey(appkey);
            String nickname = userInfo.getNickname();
            mPreferences.setNickname(nickname);
            String headimage = userInfo.getHeadimage();
            mPreferences.setHeadimage(headimage);
        }
    }

    /**
     * 输入框限制：过滤空格和换行
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only a change whose whole inserted text is exactly one space or one newline is
            // replaced by an empty string. Returning null accepts the change as typed. Typing "a
            // b" key by key gives "ab", but pasting "a b" keeps the space.
            if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                return "";
            }
            return null;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result=false;
        // The back key is always consumed here: it opens the main menu with isBack set when
        // isFromMain is true, and otherwise finishes this screen. All other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFromMain) {
                Intent intent = new Intent(this, MainMenuActivity.class);
                intent.putExtra("isBack",isFromMain );
                startActivity(intent);
            } else {
                finish();
            }
            result=true;
        }else {
            result=super.onKeyDown(keyCode, event);
        }
        return result;
    }


}
