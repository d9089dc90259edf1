/*
 * Profile edit form: initData fills the fields from locally stored preferences, the user edits
 * them, and the confirm tap sends them in one POST. Gender is kept as "1" or "0" in sex, updated
 * by the radio group listener. Only after netCallback reports success are the edited values
 * written back to Preferences and the screen closed; on failure they stay only in the fields.
 * userid and nickname are sent as loaded and are never edited here.
 */
package com.selvovan.gcs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.selvovan.gcs.R;
import com.selvovan.gcs.net.request.SendRequest;
import com.selvovan.gcs.net.response.ReqType;
import com.selvovan.gcs.net.response.RequestTool;
import com.selvovan.gcs.tools.CreateJson;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.MyUtils;
import com.selvovan.gcs.tools.Preferences;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.UINavigationView;
import com.selvovan.gcs.tools.Utils;

/**
 * @Title: EditUserInfoActivity.java
 * @Package com.selvovan.gcs.activity
 * @Description: 修改个人信息界面
 */
public class EditUserInfoActivity extends RequestActivity implements View.OnClickListener {
    private static final String TAG = "EditUserInfoActivity";
    private EditText edit_name;
    private EditText edit_phone;
    private EditText edit_email;
    private EditText edit_cardnumber;
    private EditText edit_address;
    private RadioGroup radioGroup;
    private RadioButton checkedButton;
    private RadioButton radio_man;
    private RadioButton radio_woman;
    private TextView text_sure;
    private UINavigationView mUINavigationView;

    private String userid;
    private String username;
    private String userphone;
    private String useremail;
    /**
     * Gender as sent to the server: "1" for man, "0" otherwise.
     */
    private String sex;
    private String addressid;
    private String identitynum;
    private String languege;
    private Preferences mPreferences;
    /**
     * Sent unchanged with every save, since this form has no nickname field.
     */
    private String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edituserinfo);

        initView();
        initToolBar();
        // Because setListener runs before initData, the setChecked calls in initData fire the
        // radio listener, which recomputes sex from the checked button's text and keeps the two in
        // step.
        setListener();
        initData();
    }

    private void initData() {
        languege = MyUtils.getLanguage(this);
        mPreferences = Preferences.getInstance(this);
        SPHelperUtils spHelper = SPHelperUtils.getInstance(this);
        // A logged-in state from SPHelperUtils wins over the id stored in Preferences.
        userid = spHelper.getUserLoginState() ? spHelper.getUserInfo().getUserid() : mPreferences.getUserId();
        username = mPreferences.getUserName();
        edit_name.setText(username);
        userphone = mPreferences.getPhoneNumber();
        edit_phone.setText(userphone);
        useremail = mPreferences.getUseremail();
        edit_email.setText(useremail);
        sex = mPreferences.getSex();
        // Only "0" selects woman; any other stored value selects man.
        if (sex.equals("0")) {
            radio_woman.setChecked(true);
        } else {
            radio_man.setChecked(true);
        }
        // The stored address id is shown as editable text and later sent back as whatever the user
        // typed.
        addressid = mPreferences.getAddressId();
        edit_address.setText(addressid);
        identitynum = mPreferences.getIdentify();
        edit_cardnumber.setText(identitynum);
        nickname = mPreferences.getNickname();
    }

    private void setListener() {
        mUINavigationView.setLeftOnclickLintener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text_sure.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // 根据ID获取RadioButton的实例
                checkedButton = (RadioButton) radioGroup.findViewById(checkedId);
                // Gender is derived from the button's label: only text equal to R.string.man gives
                // "1", and the other button gives "0".
                String sexstr = checkedButton.getText().toString();
                if (sexstr.equals(getString(R.string.man))) {
                    sex = "1";
                } else {
                    sex = "0";
                }
                LogUtil.e(TAG, sex);
            }
        });
    }

    private void initToolBar() {
        mUINavigationView.setLeftImageResource(R.drawable.back_icon);
        mUINavigationView.setTitle(R.string.edit_personal_info);
    }

    private void initView() {
        mUINavigationView = (UINavigationView) findViewById(R.id.navigation);
        edit_name = (EditText) findViewById(R.id.edit_name);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_email = (EditText) findViewById(R.id.edit_email);
        edit_cardnumber = (EditText) findViewById(R.id.edit_cardnumber);
        edit_address = (EditText) findViewById(R.id.edit_address);
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        radio_man = (RadioButton) findViewById(R.id.radio_man);
        radio_woman = (RadioButton) findViewById(R.id.radio_woman);
        text_sure = (TextView) findViewById(R.id.text_sure);
    }

    @Override
    protected void netCallback(int w, int arg0, Object obj) {

        // Only the success and failure codes are handled; other values of w are ignored.
        switch (w) {
            case 0:
                // 成功
                ToastUtil.longToast(this, getString(R.string.edit_userinfo_success));

                // Writes the values captured in onClick, so Preferences change only after the
                // server accepts them.
                saveUserInfoToNative();

                finish();

                break;

            case -1:
                // 请求失败
                ToastUtil.longToast(this, getString(R.string.edit_userinfo_error));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_sure:
                // Field text is copied into the members as typed, without trimming or validation;
                // sex already holds the radio choice.
                username = edit_name.getText().toString();
                userphone = edit_phone.getText().toString();
                useremail = edit_email.getText().toString();
                identitynum = edit_cardnumber.getText().toString();
                addressid = edit_address.getText().toString();
                saveUserInfo();
                break;
        }
    }

    /**
     * @description 将用户信息保存到本地
     */
    private void saveUserInfoToNative() {
        // userid and nickname are not written back, as this form does not change them.
        mPreferences.setUserName(username);
        mPreferences.setPhoneNumber(userphone);
        mPreferences.setUseremail(useremail);
        mPreferences.setAddressId(addressid);
        mPreferences.setIdentify(identitynum);
        mPreferences.setSex(sex);
    }

    /**
     * Sends the edited fields to the server; its reply comes back to netCallback, which keeps
     * them on the phone.
     */
    private void saveUserInfo() {
        // With no network only a toast is shown, and nothing is sent or saved locally.
        if (Utils.isNetWorkAvailable(this)) {
            SendRequest request = new SendRequest(this, Request.Method.POST, CreateJson.getSaveUserInfoJson(userid, username, nickname, sex,
                    userphone, useremail, identitynum, addressid), new RequestTool(this, ReqType.SAVEUSERINFO, handler, true), null);
            // languege was read once in initData, so a language change while this screen is open
            // is not picked up.
            sendReq(request, InterfaceUtils.URL, InterfaceUtils.UserCenter_saveUserInfo, languege);
        } else {
            ToastUtil.longToast(this, getString(R.string.NetworkError));
        }
    }
}
