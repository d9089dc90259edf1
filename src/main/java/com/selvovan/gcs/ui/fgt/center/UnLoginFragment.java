/*
 * Shows the screen for a user who is not logged in, with two text views that open the login
 * activity or the registration activity. The click wiring for both lives in
 * UnLoginFragment_ViewBinding.
 */
package com.selvovan.gcs.ui.fgt.center;

import android.os.Bundle;

import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.ui.aty.usercenter.LoginActivity;
import com.selvovan.gcs.ui.aty.usercenter.RegisterActivity;

public class UnLoginFragment extends BaseFragment {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_unlogin_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }


    @OnClick(R.id.tv_no_user_login)
    public void login() {
        startActivity(LoginActivity.class);
    }

    @OnClick(R.id.tv_no_user_regist)
    public void regist() {
        startActivity(RegisterActivity.class);
    }
}
