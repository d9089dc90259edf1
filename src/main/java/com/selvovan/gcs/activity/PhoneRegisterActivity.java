/*
 * Collects a phone number or email plus a verification code and passes both on to
 * SetPasswordActivity. Tapping the send-code button first sends an existence check for the
 * account. When that check succeeds, netCallback sends the verification-code request for the same
 * account. A CountDownTime created with codeHandler reports the remaining count, which the handler
 * shows on the send button while keeping it disabled. timeCount is shared by the handler and
 * netCallback so that a countdown already running is not restarted.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.selvovan.gcs.R;
import com.selvovan.gcs.bean.Results;
import com.selvovan.gcs.net.request.SendRequest;
import com.selvovan.gcs.net.response.ReqType;
import com.selvovan.gcs.net.response.RequestTool;
import com.selvovan.gcs.tools.CountDownTime;
import com.selvovan.gcs.tools.CreateJson;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.MyUtils;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.Utils;

/**
 * 快速注册界面
 */
public class PhoneRegisterActivity extends RequestActivity implements View.OnClickListener {
    private EditText edit_phone;
    private EditText edit_code;
    private Button button_send_code;
    private Button button_next;
    private TextView text_email_register;
    private TextView text_login;
    private CountDownTime countTime;
    /**
     * Start value of the countdown, and also the idle marker: codeHandler puts it back to 120 when
     * the count reaches 0, and netCallback only starts a countdown while it is exactly 120.
     */
    private int timeCount = 120;

    /**
     * Set only when the send-code button is tapped; the next button forwards this stored value,
     * not the field's current text.
     */
    private String account;//手机号或邮箱
    private String code;//用户输入的验证码

    private ScreenUtil mScreenUtil;

    /**
     * Sent only with the email verification-code request; nothing here changes it from 1.
     */
    private int actionType = 1;

    /**
     * Receives the countdown messages from the CountDownTime built in onCreate; arg1 holds the
     * remaining count.
     */
    private Handler codeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A count of 0 ends the countdown: the marker, the timer and the button all go back to
            // their idle state so a new code can be requested.
            if (msg.arg1 == 0) {
                timeCount = 120;
                if (countTime != null) {
                    countTime.stopTime();
                }
                button_send_code.setText(getString(R.string.get_checkcode));
                button_send_code.setEnabled(true);
            } else {
                // For example, arg1 = 45 stores 45 and shows the resend text formatted with 45,
                // with the button still disabled.
                timeCount = msg.arg1;
                button_send_code.setText(String.format(getString(R.string.resend_checkcode_activity), msg.arg1));
                button_send_code.setEnabled(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register);
        // Built before any request can be sent, because netCallback calls orderLock on it without
        // a null check.
        countTime = CountDownTime.getInstance(this, codeHandler);
        initViews();
        initListener();
    }

    // 初始化控件
    private void initViews() {
        mScreenUtil = new ScreenUtil(this);
        //计算字体大小
        float textSizeBig = (float) (mScreenUtil.getScreenWidth() / 750.0 * 36);
        float textSizeSmall = (float) (mScreenUtil.getScreenWidth() / 750.0 * 28);
        //计算margin
        int px_190 = (int) (mScreenUtil.getScreenWidth() / 750.0 * 190);
        int px_100 = (int) (mScreenUtil.getScreenWidth() / 750.0 * 100);
        int px_70 = (int) (mScreenUtil.getScreenWidth() / 750.0 * 70);

        //邮箱注册按钮
        text_email_register = (TextView) findViewById(R.id.text_email_register);
        text_email_register.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall);
        RelativeLayout layout_phone_register = (RelativeLayout) findViewById(R.id.layout_phone_register);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_phone_register.getLayoutParams();
        layoutParams.setMargins(px_100, px_190, px_100, 0);
        layout_phone_register.setLayoutParams(layoutParams);


        //手机号注册textview
        TextView text_phone_register = (TextView) findViewById(R.id.text_phone_register);
        text_phone_register.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBig);

        //手机号输入框
        LinearLayout layout_phone = (LinearLayout) findViewById(R.id.layout_phone);
        mScreenUtil.setComponentSize(layout_phone, 550, 100);

        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_phone.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall);

        //验证码输入框
        LinearLayout layout_verification = (LinearLayout) findViewById(R.id.layout_verification);
        mScreenUtil.setComponentSize(layout_verification, 550, 100);

        edit_code = (EditText) findViewById(R.id.edit_code);
        edit_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall);

        button_send_code = (Button) findViewById(R.id.button_send_code);
        button_send_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall);
        mScreenUtil.setComponentSize(button_send_code, 270, 75);

        //下一步按钮
        button_next = (Button) findViewById(R.id.button_next);
        button_next.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBig);
        RelativeLayout.LayoutParams buttonParam = (RelativeLayout.LayoutParams) button_next.getLayoutParams();
        // The height and top margin use the same 750-based scaling as the margins above.
        buttonParam.height = px_100;

        buttonParam.topMargin = px_70;
        button_next.setLayoutParams(buttonParam);

        text_login = (TextView) findViewById(R.id.text_login);
        text_login.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBig);

    }

    private void initListener() {
        text_email_register.setOnClickListener(this);
        button_next.setOnClickListener(this);
        button_send_code.setOnClickListener(this);
        text_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_send_code://发送验证码
                // Empty input stops here with a toast, so sendCodeRequest always receives
                // non-empty text.
                account = edit_phone.getText().toString();
                if (!TextUtils.isEmpty(account)) {
                    if (Utils.isNetWorkAvailable(this)) {
                        sendCodeRequest();
                    } else {
                        ToastUtil.longToast(this, getString(R.string.NetworkError));
                    }
                } else {
                    ToastUtil.longToast(this, getString(R.string.account_is_null));
                }
                break;
            case R.id.button_next://下一步
                code = edit_code.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.longToast(this, getString(R.string.code_number_is_null));
                } else {
                    Intent intent = new Intent(this, SetPasswordActivity.class);
                    // Copies any extras this screen was started with, so they reach
                    // SetPasswordActivity along with account and code.
                    if (getIntent().getExtras() != null) {
                        intent.putExtras(getIntent().getExtras());
                    }
                    intent.putExtra("account", account);
                    intent.putExtra("code", code);
                    startActivity(intent);
                }
                break;
            case R.id.text_login:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.text_email_register:
                startActivity(new Intent(this, EmailRegisterActivity.class));
                break;
        }
    }

    private void sendCodeRequest() {
        // The phone test runs before the email test. A phone number is accepted only when the app
        // language is "zh"; in any other language it gets the same toast as unrecognised input.
        if (Utils.isPhoneNum(account)) {
            if (MyUtils.getLanguage(PhoneRegisterActivity.this).equals("zh")) {//语言为中文时才校验手机号
                SendRequest mReq = new SendRequest(this, Request.Method.POST, CreateJson.getPhoneCheckJson(account), new RequestTool(this, ReqType.PHONE_EXIST, handler, true), null);
                sendReq(mReq, InterfaceUtils.URL, InterfaceUtils.Phone_exist, MyUtils.getLanguage(this));
            } else {
                ToastUtil.longToast(this, getString(R.string.input_account));
            }

        } else if (Utils.isEmail(account)) {
            SendRequest mReq = new SendRequest(this, Request.Method.POST, CreateJson.getEmailExistJson(account), new RequestTool(this, ReqType.EMAIL_EXIST, handler, true), null);
            sendReq(mReq, InterfaceUtils.URL, InterfaceUtils.Email_exist, MyUtils.getLanguage(this));
        } else {
            ToastUtil.longToast(this, getString(R.string.input_account));
        }

    }


    @Override
    protected void netCallback(int what, int arg, Object obj) {
        // May be null, and the failure branch checks for that before reading the message.
        Results results = (Results) obj;
        switch (what) {
            case 0://成功
                switch (arg) {
                    // Once a code has been sent, no further request follows; only the countdown
                    // check below runs.
                    case ReqType.VERIFICATION://手机号获取验证码
                    case ReqType.VERIFICATION_EMAIL://邮箱号获取验证码
                        break;

                    // A successful existence check chains the verification-code request for the
                    // same account, so each tap sends two requests in sequence.
                    case ReqType.PHONE_EXIST://手机号校验成功
                        SendRequest mReq = new SendRequest(this, Request.Method.POST, CreateJson.getVerificationCodeJson(account), new RequestTool(this, ReqType.VERIFICATION, handler, true), null);
                        sendReq(mReq, InterfaceUtils.URL, InterfaceUtils.VerificationCode, MyUtils.getLanguage(this));
                        break;
                    case ReqType.EMAIL_EXIST://邮箱校验成功
                        // The email variant of the code request also carries actionType.
                        SendRequest mReq1 = new SendRequest(this, Request.Method.POST, CreateJson.getVerificationCodeJson(account, actionType), new RequestTool(this, ReqType.VERIFICATION_EMAIL, handler, true), null);
                        sendReq(mReq1, InterfaceUtils.URL, InterfaceUtils.VerificationCode_email, MyUtils.getLanguage(this));
                        break;

                }
                // This runs after every success, including the existence check, so the countdown
                // begins as soon as that check succeeds. The guard stops the later code-sent
                // success from restarting it.
                if (timeCount == 120) {//倒计时开始后不能重复发送
                    countTime.orderLock(timeCount);
                }
                break;

            case -1://失败
                if (results != null) {
                    // Only these two message codes are reported as an account that is already
                    // registered; any other message, or a null result, gets the generic error
                    // toast.
                    if (results.getMsg().equals("000007") || results.getMsg().equals("000001")) {
                        ToastUtil.longToast(PhoneRegisterActivity.this, getString(R.string.phone_number_is_already_have));
                    } else {
                        ToastUtil.longToast(PhoneRegisterActivity.this, getString(R.string.get_verification_code_error));
                    }
                } else {
                    ToastUtil.longToast(PhoneRegisterActivity.this, getString(R.string.get_verification_code_error));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown tied to this screen's handler when the activity goes away.
        if (countTime != null) {
            countTime.stopTime();
        }
    }
}
