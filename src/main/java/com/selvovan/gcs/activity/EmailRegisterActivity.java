/*
 * Lays out the email sign-up form and turns the typed email into a request for a verification
 * code. Margins, heights and text sizes are scaled from a 750-unit design width to the real screen
 * width. Clicks are routed in onClick: the back arrow closes the screen, the login link opens
 * LoginActivity, and the send button calls sendEmailRequest. The reply comes back through
 * netCallback, which opens EmailValidationActivity when the what code is 0.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.selvovan.gcs.tools.CreateJson;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.MyUtils;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.Utils;

/**
 * Registration screen where the user enters an email. The send button asks the server to mail a
 * registration code and, once it accepts, opens EmailValidationActivity; the login link opens
 * LoginActivity.
 */
public class EmailRegisterActivity extends RequestActivity implements View.OnClickListener {
    private ImageView image_back;
    private EditText edit_email;
    private Button send_email;
    private TextView text_login;
    /**
     * Converts design units into pixels; initViews creates it and uses it to size the back arrow
     * and the two 550-unit rows.
     */
    private ScreenUtil mScreenUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be inflated before initViews, because findViewById finds nothing until
        // setContentView has run. Listeners are attached only after the views are found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_register);
        initViews();
        initListener();
    }

    private void initViews(){
        mScreenUtil = new ScreenUtil(getApplication());
        // Each value is a design measure on a 750-wide canvas, scaled to the screen width. On a
        // 1080-pixel screen, textSizeBig is 1080/750*36 = 51.84 px and px_100 is 144. The int
        // casts truncate, so fractions of a pixel are dropped.
        float textSizeBig = (float)(mScreenUtil.getScreenWidth()/750.0*36.00);
        float textSizeSmall = (float)(mScreenUtil.getScreenWidth()/750.0*28.00);
        int px_190 = (int)(mScreenUtil.getScreenWidth()/750.0*190);
        int px_100 = (int)(mScreenUtil.getScreenWidth()/750.0*100);
        int px_80 = (int)(mScreenUtil.getScreenWidth()/750.0*80);
        int px_75 = (int)(mScreenUtil.getScreenWidth()/750.0*75);
        int px_50 = (int)(mScreenUtil.getScreenWidth()/750.0*50);

        image_back = (ImageView)findViewById(R.id.image_back);
        mScreenUtil.setComponentSize(image_back,88.00,88.00);

        LinearLayout layout_register = (LinearLayout) findViewById(R.id.layout_register);
        // This cast works only while layout_register sits directly inside a RelativeLayout in
        // activity_email_register. Any other parent makes it throw ClassCastException.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) layout_register.getLayoutParams();
        layoutParam.setMargins(px_100,px_190,px_100,0);
        layout_register.setLayoutParams(layoutParam);

        TextView text_register_email_title = (TextView) findViewById(R.id.text_register_email_title);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled value is used as raw pixels and not
        // scaled again as sp.
        text_register_email_title.setTextSize(0,textSizeBig);

        LinearLayout layout_email = (LinearLayout) findViewById(R.id.layout_email);
        LinearLayout.LayoutParams emailParam = (LinearLayout.LayoutParams) layout_email.getLayoutParams();
        emailParam.setMargins(0,px_75,0,0);
        emailParam.height = px_100;
        layout_email.setLayoutParams(emailParam);

        edit_email = (EditText)findViewById(R.id.edit_email);
        edit_email.setTextSize(0,textSizeSmall);

        LinearLayout layout_set_password = (LinearLayout) findViewById(R.id.layout_set_password);
        mScreenUtil.setComponentSize(layout_set_password,550.00,100.00);
        LinearLayout layout_input_password = (LinearLayout) findViewById(R.id.layout_input_password);
        mScreenUtil.setComponentSize(layout_input_password,550.00,100.00);


        send_email = (Button) findViewById(R.id.send_email);
        LinearLayout.LayoutParams buttonParam = (LinearLayout.LayoutParams) send_email.getLayoutParams();
        buttonParam.height = px_100;
        buttonParam.setMargins(0,px_80,0,px_50);
        send_email.setLayoutParams(buttonParam);

        text_login = (TextView) findViewById(R.id.text_login);
        text_login.setTextSize(0,textSizeSmall);

    }

    private void initListener(){
        image_back.setOnClickListener(this);
        send_email.setOnClickListener(this);
        text_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through and do nothing.
        switch (view.getId()){
            case R.id.image_back:
                finish();
                break;
            case R.id.send_email:
                sendEmailRequest();
                break;
            case R.id.text_login:
                Intent loginIntent = new Intent(this,LoginActivity.class);
                startActivity(loginIntent);
                break;
        }
    }

    @Override
    protected void netCallback(int what, int arg, Object result) {
        // Only the what code decides the outcome: 0 starts the validation screen and any other
        // value is ignored.
        Results results = (Results) result;
        switch (what) {
            case 0:
                Intent intent = new Intent(this, EmailValidationActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void sendEmailRequest(){
        // Without a network the user sees a long toast, and no request is built or sent.
        if(!Utils.isNetWorkAvailable(this)){
            ToastUtil.longToast(getApplication(),getString(R.string.NetworkError));
            return;
        }
        // The POST body is built from the email text exactly as typed. RequestTool is tagged
        // VERIFICATION_EMAIL and given the inherited handler, which carries the reply back to this
        // activity.
        SendRequest mReq = new SendRequest(this, Request.Method.POST, CreateJson.getVerificationCodeJson(edit_email.getText().toString(), 1), new RequestTool(this, ReqType.VERIFICATION_EMAIL, handler, true), null);
        // The request goes to the verification-code endpoint under InterfaceUtils.URL, together
        // with the device language from MyUtils.
        sendReq(mReq, InterfaceUtils.URL, InterfaceUtils.VerificationCode_email, MyUtils.getLanguage(this));
    }

}
