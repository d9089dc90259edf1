/*
 * Collects an account for password recovery, accepting either an email address or a phone number.
 * The account is passed to CheckCodeActivity under the "account" extra. initViews scales the views
 * from a 750-unit design width, and setListener then wires the back arrow and the check button. No
 * request is sent from this screen, so netCallback stays empty.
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

import com.selvovan.gcs.R;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.Utils;

public class FindPasswordActivity extends RequestActivity implements View.OnClickListener {
    private ImageView image_back;
    private EditText edit_account;
    private Button button_check;
    private ScreenUtil mScreenUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be found before setListener attaches this activity to them as click listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        initViews();
        setListener();
    }

    private void setListener(){
        image_back.setOnClickListener(this);
        button_check.setOnClickListener(this);
    }

    private void initViews(){
        mScreenUtil = new ScreenUtil(this);
        // On a 1080-pixel screen, px_70 becomes (int)(1080/750*70) = 100 and px_80 becomes
        // (int)(1080/750*80) = 115.
        float textSizeBig = (float)(mScreenUtil.getScreenWidth()/750.0*36.00);
        float textSizeSmall = (float)(mScreenUtil.getScreenWidth()/750.0*28.00);
        int px_190 = (int)(mScreenUtil.getScreenWidth()/750.0*190);
        int px_100 = (int)(mScreenUtil.getScreenWidth()/750.0*100);
        int px_80 = (int)(mScreenUtil.getScreenWidth()/750.0*80);
        int px_70 = (int)(mScreenUtil.getScreenWidth()/750.0*70);

        image_back = (ImageView)findViewById(R.id.image_back);
        mScreenUtil.setComponentSize(image_back,88.00,88.00);

        LinearLayout layout_find_password = (LinearLayout) findViewById(R.id.layout_find_password);
        // This assumes the layout's parent is a RelativeLayout. The margins place the form 190
        // units down and 100 units in from each side.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_find_password.getLayoutParams();
        layoutParams.setMargins(px_100,px_190,px_100,0);
        layout_find_password.setLayoutParams(layoutParams);

        TextView text_find_password = (TextView) findViewById(R.id.text_find_password);
        text_find_password.setTextSize(0,textSizeBig);

        LinearLayout layout_register = (LinearLayout) findViewById(R.id.layout_register);
        LinearLayout.LayoutParams registerParams = (LinearLayout.LayoutParams) layout_register.getLayoutParams();
        registerParams.height = px_100;
        registerParams.setMargins(0,px_70,0,px_80);
        layout_register.setLayoutParams(registerParams);


        edit_account = (EditText)findViewById(R.id.edit_account);
        edit_account.setTextSize(0,textSizeSmall);

        button_check = (Button)findViewById(R.id.button_check);
        // Only the height is scaled; the width stays as the layout file sets it.
        LinearLayout.LayoutParams btnParam = (LinearLayout.LayoutParams) button_check.getLayoutParams();
        btnParam.height = px_100;
        button_check.setLayoutParams(btnParam);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_back:
                finish();
                break;
            case R.id.button_check:
                // Trimming first means input of only spaces counts as empty and shows the
                // account_is_null toast.
                String account = edit_account.getText().toString().trim();
                Intent intent = new Intent(this,CheckCodeActivity.class);
                if(TextUtils.isEmpty(account)){
                    ToastUtil.longToast(this,getString(R.string.account_is_null));
                    return;
                }
                // Passing either check is enough. Text that is neither, such as "abc", shows the
                // input_account toast and leaves the user on this screen.
                if(Utils.isEmail(account)||Utils.isPhoneNum(account)){
                    // The trimmed account is passed under the key "account", and the receiving
                    // screen has to read it with that same key.
                    intent.putExtra("account",account);
                   startActivity(intent);
                }else{
                    ToastUtil.longToast(this,getString(R.string.input_account));
                }
                break;
        }
    }

    @Override
    protected void netCallback(int what, int arg, Object result) {

    }

}
