/*
 * Lets a user change their password. Fields for the old password, the new password and a repeat of
 * the new one are sized from the screen width, checked locally on confirm, and then sent as a POST
 * request. onClick validates the input. sendChangeRequest checks connectivity, picks the user ID
 * and builds the JSON request with a RequestTool tagged CHANGE_PASSWORD. netCallback handles the
 * outcome by opening the success screen or showing an error toast. initView must run before
 * setListener because it looks up the two views that setListener uses.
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
import com.selvovan.gcs.R;
import com.selvovan.gcs.bean.Results;
import com.selvovan.gcs.net.request.SendRequest;
import com.selvovan.gcs.net.response.ReqType;
import com.selvovan.gcs.net.response.RequestTool;
import com.selvovan.gcs.tools.CreateJson;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.MyUtils;
import com.selvovan.gcs.tools.Preferences;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.Utils;

/**
 * describe:修改密码界面
 */

public class ChangePassword extends RequestActivity implements View.OnClickListener{

    /**
     * Supplies the screen width from which initView scales every size.
     */
    private ScreenUtil mScreenUtil;
    private ImageView image_back;
    private Button button_confirm_change;

    private EditText edit_old_password;
    private EditText edit_new_password;
    private EditText edit_rewrite_password;
    /**
     * Used only as the user-ID source when SPHelperUtils reports no logged-in user.
     */
    private Preferences mPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        mPref = Preferences.getInstance(this);

        initView();
        setListener();
    }

    private void setListener() {
        image_back.setOnClickListener(this);
        button_confirm_change.setOnClickListener(this);
    }

    private void initView() {

        mScreenUtil = new ScreenUtil(this);
        // Sizes are given for a 750-unit-wide design and scaled by screenWidth/750. On a
        // 1080-pixel-wide screen, textSizeBig is 1080/750*36 = 51.84 and px_100 is 144.
        float textSizeBig = (float) (mScreenUtil.getScreenWidth()/750.0*36);
        float textSizeSmall = (float) (mScreenUtil.getScreenWidth()/750.0*28);
        int px_190 = (int) (mScreenUtil.getScreenWidth()/750.0*190);
        int px_100 = (int) (mScreenUtil.getScreenWidth()/750.0*100);
        int px_80 = (int) (mScreenUtil.getScreenWidth()/750.0*80);
        int px_70 = (int) (mScreenUtil.getScreenWidth()/750.0*70);

        //返回按钮
        image_back = (ImageView) findViewById(R.id.image_back);
        mScreenUtil.setComponentSize(image_back, 88, 88);

        //根布局
        LinearLayout layout_change_password = (LinearLayout) findViewById(R.id.layout_change_password);
        // This cast assumes the root layout's parent is a RelativeLayout, just as each
        // LinearLayout.LayoutParams cast below assumes a LinearLayout parent. A different parent
        // in the layout file throws ClassCastException.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) layout_change_password.getLayoutParams();
        layoutParam.setMargins(px_100,0,px_100,0);
        layout_change_password.setLayoutParams(layoutParam);

        //标题
        TextView text_change_password = (TextView) findViewById(R.id.text_change_password);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled value is applied as raw pixels, not
        // sp.
        text_change_password.setTextSize(0,textSizeBig);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) text_change_password.getLayoutParams();
        titleParams.setMargins(0,px_190,0,px_70);
        text_change_password.setLayoutParams(titleParams);

        //旧密码
        LinearLayout layout_old_password = (LinearLayout) findViewById(R.id.layout_old_password);
        LinearLayout.LayoutParams pwd1Param = (LinearLayout.LayoutParams) layout_old_password.getLayoutParams();
        // The three input rows and the confirm button all share the scaled height px_100.
        pwd1Param.height = px_100;
        layout_old_password.setLayoutParams(pwd1Param);

        edit_old_password = (EditText) findViewById(R.id.edit_old_password);
        edit_old_password.setTextSize(0,textSizeSmall);

        //新密码
        LinearLayout layout_new_password = (LinearLayout) findViewById(R.id.layout_new_password);
        LinearLayout.LayoutParams pwd2Param = (LinearLayout.LayoutParams) layout_new_password.getLayoutParams();
        pwd2Param.height = px_100;
        layout_new_password.setLayoutParams(pwd2Param);

        edit_new_password = (EditText) findViewById(R.id.edit_new_password);
        edit_new_password.setTextSize(0,textSizeSmall);

        //再次输入密码
        LinearLayout layout_rewrite_password = (LinearLayout) findViewById(R.id.layout_rewrite_password);
        LinearLayout.LayoutParams pwd3Param = (LinearLayout.LayoutParams) layout_rewrite_password.getLayoutParams();
        pwd3Param.height = px_100;
        layout_rewrite_password.setLayoutParams(pwd3Param);

        edit_rewrite_password = (EditText) findViewById(R.id.edit_rewrite_password);
        edit_rewrite_password.setTextSize(0,textSizeSmall);

        //确认修改按钮
        button_confirm_change = (Button) findViewById(R.id.button_confirm_change);
        LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) button_confirm_change.getLayoutParams();
        buttonParams.setMargins(0,px_80,0,0);
        buttonParams.height = px_100;
        button_confirm_change.setLayoutParams(buttonParams);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.image_back:
                finish();
                break;
            case R.id.button_confirm_change:
                String oldPassWord = edit_old_password.getText().toString();
                String newPassWord = edit_new_password.getText().toString();
                String rewritePassWord = edit_rewrite_password.getText().toString();
                // Checks run in order and stop at the first failure: any empty field, then old
                // equal to new, then new not matching the repeat. Example: old "abc", new "abc",
                // repeat "xyz" reports the same-password error, not the mismatch. Comparisons are
                // exact with no trimming, so a trailing space makes two entries differ.
                if(TextUtils.isEmpty(oldPassWord) || TextUtils.isEmpty(newPassWord) || TextUtils.isEmpty(rewritePassWord)){
                    ToastUtil.longToast(ChangePassword.this,getString(R.string.input_password_please));
                } else {
                    if(oldPassWord.equals(newPassWord)){
                        ToastUtil.longToast(ChangePassword.this,getString(R.string.the_old_and_new_pwd_cannot_be_same));
                    } else if(!newPassWord.equals(rewritePassWord)){
                        ToastUtil.longToast(ChangePassword.this,getString(R.string.the_new_password_is_not_same));
                    } else {
                        //发送网络请求
                        sendChangeRequest(oldPassWord,newPassWord);
                    }
                }
                break;
        }

    }

    private void sendChangeRequest(String oldpassword,String newpassword){
        // Without a connection only a toast is shown, and no request is built.
        if(!Utils.isNetWorkAvailable(ChangePassword.this)){
            ToastUtil.longToast(ChangePassword.this, getString(R.string.NetworkError));
        } else {
            SPHelperUtils spHelper = SPHelperUtils.getInstance(this);
            // A logged-in state in SPHelperUtils takes precedence; otherwise the ID stored in
            // Preferences is used.
            String userid = spHelper.getUserLoginState() ? spHelper.getUserInfo().getUserid() : mPref.getUserId();
            SendRequest changePwdRequest = new SendRequest(this,Request.Method.POST,
                    CreateJson.getChangePasswordJson(userid,oldpassword,newpassword),
                    new RequestTool(this, ReqType.CHANGE_PASSWORD, handler, true), null);
            // The request goes to the change-password endpoint under InterfaceUtils.URL along with
            // the current language. The reply goes to the RequestTool built with this activity's
            // handler.
            sendReq(changePwdRequest, InterfaceUtils.URL,InterfaceUtils.Change_password, MyUtils.getLanguage(ChangePassword.this));
        }
    }
    @Override
    protected void netCallback(int what, int arg, Object result) {
        Results results;
        Intent intent;
        // result is cast to Results before any case is chosen. A what of 0 opens
        // PasswordChangeSuccessActivity and closes this screen, -1 shows an error, and any other
        // value does nothing.
        results = (Results)result;
        switch (what){
            case 0:
                intent = new Intent(ChangePassword.this,PasswordChangeSuccessActivity.class);
                startActivity(intent);
                finish();
                break;
            case -1:
                // One specific message code maps to the wrong-old-password text; every other
                // failure message gets the generic failure toast.
                if(results.getMsg().equals("000010")) {
                    ToastUtil.longToast(ChangePassword.this, getString(R.string.wrong_old_password));
                } else{
                    ToastUtil.longToast(ChangePassword.this, getString(R.string.password_change_failure));
                }
                break;
        }
    }


}
