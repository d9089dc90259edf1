/*
 * Shows the confirmation screen reached after a registration email has been requested. The
 * envelope image, message text and confirm button are scaled from a 750-unit design width. The
 * confirm button leads to LoginActivity and the question link leads to PhoneRegisterActivity. The
 * screen sends no requests, so netCallback is left empty.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.tools.ScreenUtil;

public class EmailValidationActivity extends RequestActivity implements View.OnClickListener {
    private ImageView image_email_validation;
    private TextView text_email_validation;
    private Button btn_confirm;
    private TextView text_email_question;
    private ScreenUtil mScreenUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_validation);
        initViews();
        initListener();
    }

    private void initViews(){
        mScreenUtil = new ScreenUtil(this);
        // Uses the same 750-unit scaling as the other sign-up screens. At 720 px wide, px_190 is
        // (int)(720/750*190) = 182.
        float textSizeBig = (float)(mScreenUtil.getScreenWidth()/750.0*36.00);
        float textSizeSmall = (float)(mScreenUtil.getScreenWidth()/750.0*28.00);
        int px_190 = (int)(mScreenUtil.getScreenWidth()/750.0*190);
        int px_100 = (int)(mScreenUtil.getScreenWidth()/750.0*100);
        int px_80 = (int)(mScreenUtil.getScreenWidth()/750.0*80);
        int px_60 = (int)(mScreenUtil.getScreenWidth()/750.0*60);

        image_email_validation = (ImageView)findViewById(R.id.image_email_validation);
        mScreenUtil.setComponentSize(image_email_validation,92.00,63.00);
        // The cast requires the image's parent to be a LinearLayout in activity_email_validation.
        // The scaled margins place the image 190 units down with 60 units below it.
        LinearLayout.LayoutParams imageParam = (LinearLayout.LayoutParams) image_email_validation.getLayoutParams();
        imageParam.setMargins(0,px_190,0,px_60);
        image_email_validation.setLayoutParams(imageParam);

        text_email_validation = (TextView)findViewById(R.id.text_email_validation);
        text_email_validation.setTextSize(0,textSizeSmall);

        btn_confirm = (Button)findViewById(R.id.button_confirm);
        // Unit 0 means raw pixels, so the button text is the scaled 36-unit size.
        btn_confirm.setTextSize(0,textSizeBig);
        LinearLayout.LayoutParams buttonParam = (LinearLayout.LayoutParams) btn_confirm.getLayoutParams();
        buttonParam.setMargins(px_100,px_80,px_100,px_60);
        btn_confirm.setLayoutParams(buttonParam);

        // The field is bound to text_register_question, the same id that onClick matches for the
        // phone registration link.
        text_email_question = (TextView)findViewById(R.id.text_register_question);
        text_email_question.setTextSize(0,textSizeSmall);
    }

    private void initListener(){
        btn_confirm.setOnClickListener(this);
        text_email_question.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_confirm:
                // Confirm goes straight to login without finishing this screen, so pressing back
                // returns here.
                Intent loginIntent = new Intent(this,LoginActivity.class);
                startActivity(loginIntent);
                break;
            case R.id.text_register_question:
                Intent intent = new Intent(this,PhoneRegisterActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void netCallback(int what, int arg, Object result) {

    }
}
