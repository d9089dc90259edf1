/*
 * Serves two flows on one screen: registration, when the isFromCheckCode extra is false or absent,
 * and password reset, when it is true. getIntentData reads the account and verification code from
 * the intent, and initViews then scales every size from a 750-unit design width and hides the
 * nickname, divider, country and login items in reset mode. Pressing complete validates the
 * fields, then picks a request by mode and by whether the account reads as a phone number or an
 * email. Reset requests go through SendRequest and are answered in netCallback; registration posts
 * through OkHttpUtils and is answered in mCallBack, and each register success path writes the user
 * info to Preferences before opening the next screen.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.selvovan.gcs.R;
import com.selvovan.gcs.bean.Results;
import com.selvovan.gcs.model.UserModel;
import com.selvovan.gcs.net.request.SendRequest;
import com.selvovan.gcs.net.response.ReqType;
import com.selvovan.gcs.net.response.RequestTool;
import com.selvovan.gcs.tools.CreateJson;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.MyUtils;
import com.selvovan.gcs.tools.Preferences;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.tools.StringUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置密码页面（忘记密码界面和注册界面的共用页面）
 */
public class SetPasswordActivity extends RequestActivity implements View.OnClickListener{
    private ImageView image_back;// 返回按键
    
    private EditText edit_nickname;// 昵称
    private EditText edit_password;// 密码
    private EditText edit_input_password; // 再次输入密码
    
    private Button select_country;// 选择国家
    private Button button_complete;// 完成按钮
    private TextView text_login;// 登录按钮
    
    private ScreenUtil mScreenUtil;
    // 用户基本数据
    private String account;
    /**
     * Verification code from the previous screen; it is sent with both reset and register
     * requests.
     */
    private String code;
    
    /**
     * True selects reset mode; false, which is also the default when the extra is missing, selects
     * registration.
     */
    private boolean isFromCheckCode;
    private String nickname;
    /**
     * Set only in onActivityResult, and registration refuses to submit while it is empty.
     */
    private String country_code;
    private Preferences mPreferences;
    /**
     * These fields, like nickname above, are filled only by saveUserInfoToNative, alongside their
     * Preferences copies.
     */
    private String userid;
    private String sex;
    private String token;
    private String identify;
    private String userphone;
    private String username;
    private String useremail;
    private String appkey;

    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        // Preferences must exist before any response callback saves user info.
        mPreferences = Preferences.getInstance(getApplication());
        // Intent data is read before initViews because the layout branches on isFromCheckCode.
        getIntentData();
        initViews();
        initListener();
    }

    /**
     * 获取从验证码发送界面传左啊的数据
     */
    private void getIntentData() {
        // Without extras, isFromCheckCode stays false (registration) and account and code stay
        // null; a null account later stops either request with the account_is_null toast.
        if(getIntent()!=null){
            isFromCheckCode = getIntent().getBooleanExtra("isFromCheckCode", false);
            account = getIntent().getStringExtra("account");
            code = getIntent().getStringExtra("code");
        }
    }

    /**
     * 初始化所有的UI
     */
    private void initViews() {
        mScreenUtil = new ScreenUtil(this);
        // 根据实现的屏幕宽度得到的等比例的高度
        float  textSizeBig  = (float) (mScreenUtil.getScreenWidth() / 750.0 * 36);        
        float  textSizeSmall  = (float) (mScreenUtil.getScreenWidth() / 750.0 * 28);
        
        int marginTop= (int) (mScreenUtil.getScreenWidth() / 750.0 * 190);
        // marginHorizontal also serves as the height of each input row and of the complete button;
        // at 1080 px it is (int)(1.44 * 100) = 144.
        int marginHorizontal= (int) (mScreenUtil.getScreenWidth() / 750.0 * 100);
        int marginBottom_content= (int) (mScreenUtil.getScreenWidth() / 750.0 * 80);
        int marginBottom_title= (int) (mScreenUtil.getScreenWidth() / 750.0 * 70);
        int marginBottom_complete= (int) (mScreenUtil.getScreenWidth() / 750.0 * 60);
        int margin_edit_complete= (int) (mScreenUtil.getScreenWidth() / 750.0 * 30);
        
        image_back = (ImageView) findViewById(R.id.image_back);
        mScreenUtil.setComponentSize(image_back, 88, 88);
        
        LinearLayout layout_set_password = (LinearLayout) findViewById(R.id.layout_set_password);
        // This cast requires the container's parent to be a RelativeLayout; the children below are
        // cast to LinearLayout params, so their parents must be LinearLayouts.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_set_password.getLayoutParams();
        layoutParams.setMargins(marginHorizontal, marginTop, marginHorizontal, 0);
        layout_set_password.setLayoutParams(layoutParams);
        
        // 标题
        TextView text_set_password = (TextView) findViewById(R.id.text_set_password);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled value is used as raw pixels with no
        // further density scaling.
        text_set_password.setTextSize(0, textSizeBig); 
        LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams) text_set_password.getLayoutParams();
        titleParam.setMargins(0, 0, 0, marginBottom_title);
        text_set_password.setLayoutParams(titleParam);
        
        // 输入昵称
        LinearLayout layout_set_nickname = (LinearLayout) findViewById(R.id.layout_set_nickname);
        LinearLayout.LayoutParams nickParam = (LinearLayout.LayoutParams) layout_set_nickname.getLayoutParams();
        nickParam.height = marginHorizontal;
        layout_set_nickname.setLayoutParams(nickParam);
        
        edit_nickname = (EditText) findViewById(R.id.edit_nickname);
        edit_nickname.setTextSize(0, textSizeSmall);
        
        // 输入密码
        LinearLayout layout_input_password = (LinearLayout) findViewById(R.id.layout_input_password);
        LinearLayout.LayoutParams pwdParam = (LinearLayout.LayoutParams) layout_input_password.getLayoutParams();
        pwdParam.height = marginHorizontal;
        layout_input_password.setLayoutParams(pwdParam);
        
        edit_password = (EditText) findViewById(R.id.edit_password);
        edit_password.setTextSize(0, textSizeSmall);
        
        // 分割线
        View view_line = findViewById(R.id.view_line);
        
        // 再次输入密码
        LinearLayout layout_input_password2 = (LinearLayout) findViewById(R.id.layout_input_password2);
        LinearLayout.LayoutParams pwd2Param = (LinearLayout.LayoutParams) layout_input_password2.getLayoutParams();
        pwd2Param.height = marginHorizontal;
        layout_input_password2.setLayoutParams(pwd2Param);
        
        edit_input_password = (EditText) findViewById(R.id.edit_input_password);
        edit_input_password.setTextSize(0, textSizeSmall);
        
        text_login = (TextView) findViewById(R.id.text_login);
        text_login.setTextSize(0, textSizeSmall);
        
        
        select_country = (Button) findViewById(R.id.btn_select_country);
        LinearLayout.LayoutParams countryParam = (LinearLayout.LayoutParams) select_country.getLayoutParams();
        countryParam.setMargins(0, margin_edit_complete, 0, margin_edit_complete);
        // The country button reuses the title's bottom-margin value as its height.
        countryParam.height = marginBottom_title;
        select_country.setLayoutParams(countryParam);
        select_country.setTextSize(0, textSizeSmall);
        
        // 登录和完成按钮
        button_complete = (Button) findViewById(R.id.button_complete);
        LinearLayout.LayoutParams buttonParam = (LinearLayout.LayoutParams) button_complete.getLayoutParams();
        // Reset mode hides the nickname row, divider, country button and login link, and gives the
        // button the 80-unit top margin that registration mode sets to 0.
        if (isFromCheckCode) {
            button_complete.setText(getString(R.string.sure_to_edit));
            text_login.setVisibility(View.GONE);
            layout_set_nickname.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            select_country.setVisibility(View.GONE);
            buttonParam.setMargins(0, marginBottom_content, 0, marginBottom_complete);
        } else {
            button_complete.setText(getString(R.string.text_complete));
            text_login.setVisibility(View.VISIBLE);
            layout_set_nickname.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            select_country.setVisibility(View.VISIBLE);
            buttonParam.setMargins(0, 0, 0, marginBottom_complete);
        }
        buttonParam.height = marginHorizontal;
        button_complete.setLayoutParams(buttonParam);
        button_complete.setTextSize(0, textSizeBig);;
    }
    
    /**
     * 初始化所有点击监听器
     */
    private void initListener() {
        image_back.setOnClickListener(this);
        button_complete.setOnClickListener(this);
        text_login.setOnClickListener(this);
        select_country.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.image_back://返回
            finish();
            break;
        case R.id.text_login:
            // Opens the login screen on top of this one without finishing it.
            Intent loginIntent = new Intent(SetPasswordActivity.this, LoginActivity.class);
            startActivity(loginIntent);
            break;
        case R.id.btn_select_country://选择国家
            // The chosen country comes back in onActivityResult.
            startActivityForResult(SelectCountryActivity.class, 10010);
            break;
        case R.id.button_complete://完成按钮
            // This local nickname shadows the field of the same name.
            String nickname = edit_nickname.getText().toString();
            String strName = StringUtil.stringFilter(nickname);
            String firstPassword = edit_password.getText().toString();
            String secondPassword = edit_input_password.getText().toString();
            // Nickname checks run only for registration, since the nickname row is hidden in reset
            // mode; a nickname that StringUtil.stringFilter would change is rejected.
            if(!isFromCheckCode){
                if(TextUtils.isEmpty(nickname)){
                    ToastUtil.longToast(getApplication(), getString(R.string.set_nickname_please));
                    break;
                }
                if(!nickname.equals(strName)){
                    ToastUtil.longToast(getApplication(), getString(R.string.no_allow_special_words));
                    break;
                }
            }
            
            // Each failed check shows a toast and breaks out of the switch, so no request is sent;
            // the order is nickname, empty passwords, mismatch, then country.
            if(TextUtils.isEmpty(firstPassword)||TextUtils.isEmpty(secondPassword)){
                ToastUtil.longToast(getApplication(), getString(R.string.password_cannot_null));
                break;
            }
            if(!firstPassword.equals(secondPassword)){
                ToastUtil.longToast(getApplication(), getString(R.string.two_password_are_not_same));
                break;
            }
            // country_code stays empty until a country is picked, so a registration must go
            // through the country screen first.
            if(!isFromCheckCode&&TextUtils.isEmpty(country_code)){
                ToastUtil.longToast(getApplication(), getString(R.string.select_country_please));
                break;
            }
            if(isFromCheckCode){
                sendChangePasswordRequest(firstPassword);
            }else{
                sendRegisterRequest(firstPassword,nickname,country_code);
            }
            break;
        }
    }
    
    /**
     * 发送修改密码请求
     */
    private void sendChangePasswordRequest(String password) {
        // The checks are nested: no network, an empty account, or an account that is neither a
        // phone number nor an email each end in a toast with nothing sent.
        boolean isAvailable = Utils.isNetWorkAvailable(getApplication());
        if(isAvailable){
            if(!TextUtils.isEmpty(account)){
                if(Utils.isPhoneNum(account)){
                    // The RequestTool carries the request type and the inherited handler, and
                    // netCallback's PHONE_RESET and EMAIL_RESET cases handle the outcome; the
                    // phone test runs before the email test.
                    SendRequest codeRequest=new SendRequest(SetPasswordActivity.this,Request.Method.POST, CreateJson.getPhoneResetJson(account, code, password), new RequestTool(SetPasswordActivity.this, ReqType.PHONE_RESET,handler,true), null);
                    // Sent to the base URL plus the reset endpoint, with the current language.
                    sendReq(codeRequest, InterfaceUtils.URL, InterfaceUtils.Phone_reset,MyUtils.getLanguage(this));
                }else if(Utils.isEmail(account)){
                    SendRequest codeRequest=new SendRequest(SetPasswordActivity.this,Request.Method.POST, CreateJson.getEmailResetJson(account, code, password), new RequestTool(SetPasswordActivity.this, ReqType.EMAIL_RESET,handler,true), null);
                    sendReq(codeRequest, InterfaceUtils.URL, InterfaceUtils.Email_reset,MyUtils.getLanguage(this));
                }else{
                    ToastUtil.longToast(getApplication(), getString(R.string.input_account));
                }
            }else{
                ToastUtil.longToast(getApplication(), getString(R.string.account_is_null));
            }
        }else{
            ToastUtil.longToast(getApplication(), getString(R.string.NetworkError));
        }
    }
    
    /**
     * 发送注册请求
     * @param password
     * @param nickname
     * @param country_code
     */
    private void sendRegisterRequest(String password, String nickname, String country_code) {
        // Same gating as sendChangePasswordRequest, but the form is posted with OkHttpUtils and
        // the reply goes to mCallBack instead of netCallback.
        boolean isAvailable = Utils.isNetWorkAvailable(getApplication());
        if(isAvailable){
            if(!TextUtils.isEmpty(account)){
                if(Utils.isPhoneNum(account)){

                    // Form fields are the app key, a device value, charset from the current
                    // language, and params holding the JSON built from account, code, password,
                    // nickname and country code.
                    OkHttpUtils
                    .post()
                    .url(InterfaceUtils.URL + InterfaceUtils.Phone_register)
                    .addParams("appkey", InterfaceUtils.APPKEY)
                    .addParams("device", "1")
                    .addParams("charset", MyUtils.getLanguage(this))
                    .addParams("params", CreateJson.getPhoneRegisterJson(account, code, password, nickname, country_code))
                    .build()
                    .execute(mCallBack);

                }else if(Utils.isEmail(account)){

                    OkHttpUtils
                    .post()
                    .url(InterfaceUtils.URL + InterfaceUtils.Email_register)
                    .addParams("appkey", InterfaceUtils.APPKEY)
                    .addParams("device", "1")
                    .addParams("charset", MyUtils.getLanguage(this))
                    .addParams("params", CreateJson.getEmailRegisterJson(account, code, password, nickname, country_code))
                    .build()
                    .execute(mCallBack);

                }else{
                    ToastUtil.longToast(getApplication(), getString(R.string.input_account));
                }
            }else{
                ToastUtil.longToast(getApplication(), getString(R.string.account_is_null));
            }
        }else{
            ToastUtil.longToast(getApplication(), getString(R.string.NetworkError));
        }
    }


    // 注册接口的回调
    StringCallback mCallBack = new StringCallback() {


        @Override
        public void onError(Call call, Exception e, int id) {
            // A transport failure shows the generic data-error toast; the entered fields stay as
            // they are, so the user can submit again.
            ToastUtil.longToast(
                    SetPasswordActivity.this,
                    getString(R.string.get_data_error));
        }

        @Override
        public void onResponse(String response, int id) {
            // An empty body is ignored without any message.
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // optString returns an empty string for a missing key, so the equals checks
                    // below never see null.
                    String userString = jsonObject.optString("userinfo");
                    String status = jsonObject.optString("status");
                    String msg = jsonObject.optString("msg");

                    // Only status "1" counts as success; otherwise msg is matched against the
                    // known codes, and any other value falls through to register_failure.
                    if (status.equals("1")) {
                        // 注册成功
                        if (!TextUtils.isEmpty(userString)) {
                            // Gson maps the userinfo string onto UserModel; a missing userinfo
                            // skips the save but the user is still marked as logged in.
                            UserModel mUserInfo = new Gson().fromJson(userString,
                                    UserModel.class);
                            saveUserInfoToNative(mUserInfo);
                        }

                        mPreferences.setIsLogin(true);

                        Intent intent = new Intent(SetPasswordActivity.this,
                                RegisterCompleteActivity.class);
                        // This screen's extras (account, code and mode flag) are passed on to
                        // RegisterCompleteActivity when present.
                        if (getIntent().getExtras() != null) {
                            intent.putExtras(getIntent().getExtras());
                        }
                        startActivity(intent);
                    } else if (msg.equals("000001") || msg.equals("000007")) {
                        // 账号已经存在
                        ToastUtil
                        .longToast(
                                SetPasswordActivity.this,
                                getString(R.string.account_is_already_have));
                    } else if (msg.equals("000004")) {
                        // 验证码过期
                        ToastUtil.longToast(SetPasswordActivity.this,
                                getString(R.string.checkcode_is_outof_date));

                    } else if (msg.equals("000005")) {
                        // 验证码错误
                        ToastUtil.longToast(SetPasswordActivity.this,
                                getString(R.string.checkcode_is_error));

                    } else {
                        ToastUtil.longToast(SetPasswordActivity.this,
                                getString(R.string.register_failure));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON shows the same toast as a transport error.
                    ToastUtil.longToast(SetPasswordActivity.this,
                            getString(R.string.get_data_error));
                }

            }
        }
    };
    @Override
    protected void netCallback(int what, int arg0, Object result) {
            // The cast happens before the switch; what 0 is success and -1 is failure, arg0 is the
            // ReqType the request was built with, and any other what value is ignored.
            Results results = (Results) result;
            switch (what) {
            case 0:                         //成功
                switch (arg0) {
                case ReqType.EMAIL_REGISTER://注册
                case ReqType.PHONE_REGISTER://注册
                    // Register success stores the user info, sets the login flag and opens
                    // RegisterCompleteActivity with this screen's extras.
                    UserModel userInfo=results.getUserinfo();
                    saveUserInfoToNative(userInfo);

                    mPreferences.setIsLogin(true);
                    
                    Intent intent=new Intent(this,RegisterCompleteActivity.class);
                    intent.putExtras(getIntent().getExtras());
                    startActivity(intent);
                    break;
                case ReqType.EMAIL_RESET://邮件找回密码提交
                case ReqType.PHONE_RESET://短信找回密码提交
                    // Reset success opens the confirmation screen and stores no user data.
                    Intent intent2=new Intent(this,PasswordChangeSuccessActivity.class);
                    startActivity(intent2);
                    break;
                }
                break;
            case -1:                        //错误
                switch (arg0) {
                case ReqType.EMAIL_REGISTER:
                case ReqType.PHONE_REGISTER:
                    // A null result gives the generic register failure; otherwise the msg codes
                    // map to the same messages as in mCallBack.
                    if(results!=null){
                        if(results.getMsg().equals("000001")||results.getMsg().equals("000007")){
                            ToastUtil.longToast(this, getString(R.string.account_is_already_have));
                        }else if(results.getMsg().equals("000004")){
                            ToastUtil.longToast(this, getString(R.string.checkcode_is_outof_date));
                        }else if(results.getMsg().equals("000005")){
                            ToastUtil.longToast(this, getString(R.string.checkcode_is_error));
                        }else{
                            ToastUtil.longToast(this, getString(R.string.register_failure));
                        }
                    }else{
                        ToastUtil.longToast(this, getString(R.string.register_failure));
                    }
                    break;
                case ReqType.EMAIL_RESET:
                case ReqType.PHONE_RESET:
                    // Reset failures are not told apart by code.
                    ToastUtil.longToast(this, getString(R.string.reset_password_failure));
                    break;
                }
                break;
            }       
    }
    
    /**
     * 存储userinfo到shareprefence中
     * @param userInfo
     */
    private void saveUserInfoToNative(UserModel userInfo) {
        // A null user is ignored and Preferences are left unchanged; otherwise each value is
        // copied to its field and written to Preferences.
        if (userInfo != null) {
            userid = userInfo.getUserid();
            mPreferences.setUserId(userid);
            
            sex = userInfo.getSex();
            mPreferences.setSex(sex);

            token = userInfo.getToken();
            mPreferences.setAccessToken(token);

            identify = userInfo.getIdentify();
            mPreferences.setIdentify(identify);

            userphone = userInfo.getUserphone();
            mPreferences.setPhoneNumber(userphone);

            username = userInfo.getUsername();
            mPreferences.setUserName(username);

            useremail = userInfo.getUseremail();
            mPreferences.setUseremail(useremail);

            appkey = userInfo.getAppkey();
            mPreferences.setAppkey(appkey);

            nickname = userInfo.getNickname();
            mPreferences.setNickname(nickname);

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result with data updates the selection, and requestCode is not checked; 10010 is
        // the only request this screen starts, and a cancelled picker keeps the previous country.
        if(resultCode == RESULT_OK&&data!=null){
            country_code = data.getStringExtra("country_code");
            String country_name = data.getStringExtra("country_name");
            select_country.setText(country_name);
        }
    }

}
