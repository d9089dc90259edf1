package com.selvovan.gcs.ui.aty.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.utils.RegexUtils;
import com.selvovan.gcs.utils.ToastUtil;

/**
 * First step of a forgotten password: the phone number or e-mail of the account, then
 * CheckCodeActivity sends it a code.
 */
public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.edit_account)
    EditText edit_account;

    @Override
    protected int getContentView() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @OnClick({R.id.image_back, R.id.button_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.button_check:
                String account = edit_account.getText().toString().trim();
                if (account.startsWith("+86")) {
                    account = account.substring(3);
                }
                if (account.isEmpty()) {
                    ToastUtil.longToast(this, getString(R.string.account_is_null));
                } else if (!RegexUtils.match("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}|1[3456789]{1}[\\d]{9}", account)) {
                    ToastUtil.longToast(this, getString(R.string.input_account));
                } else {
                    Intent intent = new Intent(this, CheckCodeActivity.class);
                    intent.putExtra("account", account);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
