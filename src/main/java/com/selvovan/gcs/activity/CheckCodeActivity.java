/*
 * Lets a user whose account (a phone number or an email) arrives in the launching intent ask for a
 * verification code, then type it and move on to SetPasswordActivity. A tap on the send button
 * first posts an existence check for the account. The reply lands in netCallback, which, for two
 * specific message values, posts the matching code request and starts a 120-second countdown. The
 * countdown reports through timeHandler, which disables the send button and shows the remaining
 * seconds until a zero tick resets it. The typed code is only checked for being blank here; it is
 * forwarded with the account to the next screen.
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
import android.widget.ImageView;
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
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.MyUtils;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.Utils;

/**
 * @Title: CheckCodeActivity.java
 * @Package com.selvovan.gcs.activity
 * @Description: 输入验证码界面
 */
public class CheckCodeActivity extends RequestActivity implements View.OnClickListener {
    private ScreenUtil mScreenUtil;
    private ImageView image_back;
    private Button button_send_code;
    private Button button_next;
    private EditText edit_code;

    private String resultCode;

    private String account;

    /**
     * Timer that drives the resend countdown by sending messages to timeHandler; onDestroy stops
     * it.
     */
    private CountDownTime countTime;
    /**
     * Seconds left on the resend countdown; 120 means no countdown is showing, and netCallback
     * uses that to decide whether to start one.
     */
    private int timeCount = 120;

    /**
     * Sent together with the account when requesting an email code; the value is passed as is.
     */
    private int actionType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_code);

        countTime = CountDownTime.getInstance(this, timeHandler);

        // Must run before initViews, which puts the account into the reminder text.
        getIntentData();
        initViews();

        setListener();
    }

    private void getIntentData() {
        if (getIntent() != null) {
            account = getIntent().getStringExtra("account");
        }
    }

    private void initViews() {
        mScreenUtil = new ScreenUtil(this);
        // Sizes are scaled from a 750-px-wide design: on a 1080-px screen, normal is 1080/750*36 =
        // 51.84 px and small is 40.32 px. They are applied with COMPLEX_UNIT_PX, so the system
        // font scale is not added on top.
        float normal = (float) (mScreenUtil.getScreenWidth() / 750.0 * 36);
        float small = (float) (mScreenUtil.getScreenWidth() / 750.0 * 28);

        // Margins are truncated to whole pixels, e.g. titleMarginTop on a 1080-px screen is (int)
        // 273.6 = 273.
        int titleMarginTop = (int) (mScreenUtil.getScreenWidth() / 750.0 * 190);
        int edittextMarginTop = (int) (mScreenUtil.getScreenWidth() / 750.0 * 100);
        int buttonMarginTop = (int) (mScreenUtil.getScreenWidth() / 750.0 * 80);
        int viewMarginTop = (int) (mScreenUtil.getScreenWidth() / 750.0 * 70);
        int button_height = (int) (mScreenUtil.getScreenWidth() / 750.0 * 40);

        image_back = (ImageView) findViewById(R.id.image_back);
        mScreenUtil.setComponentSize(image_back, 88, 88);

        TextView title = (TextView) findViewById(R.id.text_safe_check);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, normal);
        RelativeLayout.LayoutParams paramTitle = (RelativeLayout.LayoutParams) title.getLayoutParams();
        // button_height serves here as the title's bottom margin, not as any button's height.
        paramTitle.setMargins(0, titleMarginTop, 0, button_height);
        title.setLayoutParams(paramTitle);

        TextView textReminder = (TextView) findViewById(R.id.text_reminder);
        textReminder.setTextSize(TypedValue.COMPLEX_UNIT_PX, small);
        // With no account extra, the reminder keeps its layout text instead of the formatted one.
        if (!TextUtils.isEmpty(account)) {
            textReminder.setText(String.format(getString(R.string.safe_chect_text_reminder), account));
        }

        LinearLayout layout_verification = (LinearLayout) findViewById(R.id.layout_verification);
        RelativeLayout.LayoutParams layoutverificationParams = (RelativeLayout.LayoutParams) layout_verification.getLayoutParams();
        layoutverificationParams.setMargins(edittextMarginTop, viewMarginTop, edittextMarginTop, 0);
        layout_verification.setLayoutParams(layoutverificationParams);

        edit_code = (EditText) findViewById(R.id.edit_code);
        edit_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, small);

        button_send_code = (Button) findViewById(R.id.button_send_code);
        button_send_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, small);
        mScreenUtil.setComponentSize(button_send_code, 270, 75);

        View line = findViewById(R.id.line_view);
        RelativeLayout.LayoutParams paramsview = (RelativeLayout.LayoutParams) line.getLayoutParams();
        paramsview.setMargins(edittextMarginTop, 0, edittextMarginTop, buttonMarginTop);
        line.setLayoutParams(paramsview);

        button_next = (Button) findViewById(R.id.button_next);
        button_next.setTextSize(TypedValue.COMPLEX_UNIT_PX, normal);
        RelativeLayout.LayoutParams paramsbutton_next = (RelativeLayout.LayoutParams) button_next.getLayoutParams();
        paramsbutton_next.setMargins(edittextMarginTop, 0, edittextMarginTop, 0);
        // The next button's height reuses the scaled 100-unit value, 144 px on a 1080-px screen.
        paramsbutton_next.height = edittextMarginTop;
        button_next.setLayoutParams(paramsbutton_next);

    }

    private void setListener() {
        image_back.setOnClickListener(this);
        button_next.setOnClickListener(this);
        button_send_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.button_send_code:
                // Without a network only a toast is shown, so no request is sent and no countdown
                // starts.
                if (Utils.isNetWorkAvailable(this)) {
                    sendCodeRequest();
                } else {
                    ToastUtil.longToast(this, getString(R.string.NetworkError));
                }
                break;
            case R.id.button_next:
                // Only blank input is rejected; this screen stays on the back stack under
                // SetPasswordActivity.
                String codeedit = edit_code.getText().toString().trim();
                if (TextUtils.isEmpty(codeedit)) {
                    ToastUtil.longToast(this, getString(R.string.code_number_is_null));
                } else {
                    Intent intent = new Intent(CheckCodeActivity.this, SetPasswordActivity.class);
                    intent.putExtra("isFromCheckCode", true);
                    intent.putExtra("account", account);
                    intent.putExtra("code", codeedit);
                    startActivity(intent);
                }
            default:
                break;
        }
    }

    /**
     * Picks the existence check by account format: a phone number is tried first, then an email.
     * Anything else, or an empty account, only shows a toast. Either request replies through
     * this.handler to netCallback.
     */
    private void sendCodeRequest() {
        if (!TextUtils.isEmpty(account)) {
            if (Utils.isPhoneNum(account)) {
                SendRequest sendRequest = new SendRequest(this, Request.Method.POST,
                        CreateJson.getPhoneCheckJson(account), new RequestTool(this,
                        ReqType.PHONE_EXIST,
                        this.handler, true), null);
                sendReq(sendRequest, InterfaceUtils.URL,
                        InterfaceUtils.Phone_exist, MyUtils.getLanguage(this));
            } else if (Utils.isEmail(account)) {
                SendRequest sendRequest = new SendRequest(this, Request.Method.POST,
                        CreateJson.getEmailExistJson(account), new RequestTool(this,
                        ReqType.EMAIL_EXIST,
                        this.handler, true), null);
                sendReq(sendRequest, InterfaceUtils.URL,
                        InterfaceUtils.Email_exist, MyUtils.getLanguage(this));
            } else {
                // 这里表示两者都不是
                ToastUtil.longToast(this, getString(R.string.input_account));
            }
        } else {
            ToastUtil.longToast(this, getString(R.string.account_is_null));
        }
    }

    /**
     * Receives countdown ticks with the remaining seconds in arg1. A non-zero tick, say 45, stores
     * 45 in timeCount and shows it on the disabled send button. A zero tick stops the timer,
     * restores the button text, re-enables it and resets timeCount to 120, so the next code
     * request can start a new countdown.
     */
    private Handler timeHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.arg1 == 0) {
                timeCount = 120;
                if (countTime != null) {
                    countTime.stopTime();
                }
                button_send_code.setText(getString(R.string.get_checkcode));
                button_send_code.setEnabled(true);
            } else {
                timeCount = msg.arg1;
                button_send_code.setText(String.format(getString(R.string.resend_checkcode_activity), msg.arg1));
                button_send_code.setEnabled(false);
            }
        }
    };

    @Override
    protected void netCallback(int w, int arg0, Object obj) {
        // The cast happens before the switch, so obj must be a Results or null for every value of
        // w.
        Results result = (Results) obj;
        switch (w) {
            // A result of 0 is only logged; no code is requested and no countdown starts.
            case 0:
                LogUtil.e("checkcodactivity", getString(R.string.no_this_account));
                break;
            case -1:
                // 请求失败
                if (result != null) {
                    // Each of the two message values triggers its own code request: the plain
                    // verification request for "000007", and the email one with actionType for
                    // "000001".
                    if (result.getMsg().equals("000007")) {
                        SendRequest sendRequest = new SendRequest(this, Request.Method.POST,
                                CreateJson.getVerificationCodeJson(account), new RequestTool(this,
                                ReqType.VERIFICATION,
                                this.handler, true), null);
                        sendReq(sendRequest, InterfaceUtils.URL,
                                InterfaceUtils.VerificationCode, MyUtils.getLanguage(this));
                    } else if (result.getMsg().equals("000001")) {
                        SendRequest sendRequest = new SendRequest(this, Request.Method.POST,
                                CreateJson.getVerificationCodeJson(account, actionType), new RequestTool(this,
                                ReqType.VERIFICATION_EMAIL,
                                this.handler, true), null);
                        sendReq(sendRequest, InterfaceUtils.URL,
                                InterfaceUtils.VerificationCode_email, MyUtils.getLanguage(this));

                    } else {
                        ToastUtil.longToast(this, getString(R.string.get_verification_code_error));
                        // This break leaves the switch, so an unrecognised message shows the error
                        // and skips the countdown start below.
                        break;
                    }
                    // Starts the countdown only when none is showing; while ticks are arriving
                    // timeCount is below 120, so a second reply cannot restart it.
                    if (timeCount == 120) {
                        countTime.orderLock(timeCount);
                    }
                } else {
                    ToastUtil.shortToast(this, getString(R.string.NetworkError));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown together with the screen.
        if (countTime != null) {
            countTime.stopTime();
        }

    }

}
