/*
 * Alert dialog for entering a Wi-Fi network key, with submit, forget and cancel buttons that all
 * report to the one click listener given at construction. Callers set security type, connected
 * state and key visibility before the dialog starts. onStart then hides the key field for a
 * connected network or, for WEP and PSK, caps key length and disables Submit. A text watcher
 * re-enables Submit once the key is long enough for the type, and a checkbox switches between
 * masked and visible text.
 */
package brilelio.fishfinder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import brilelio.fishfiinder.R;

public class WifiDialog extends AlertDialog implements WifiConfigUiBase
{
    private View m_ContentView;
    private EditText m_password;
    private View m_passInfo;
    /**
     * Set once in the constructor; getPassword returns the typed key only when this is true,
     * otherwise an empty string.
     */
    private final boolean mEdit;
    /**
     * Also decides the key field's visibility; onStart reads it to decide whether to apply length
     * limits.
     */
    private boolean m_showPassword;
    private int m_securityType;
    private boolean m_connectStatus;
    private final DialogInterface.OnClickListener mListener;
    /**
     * Submit and Forget map onto the standard positive and neutral AlertDialog button slots.
     */
    static final int BUTTON_SUBMIT = BUTTON_POSITIVE;
    static final int BUTTON_FORGET = BUTTON_NEUTRAL;

    /**
     * Records the flag and shows or removes the key area; GONE also frees its layout space.
     */
    public void showPassword(boolean val) {
            this.m_showPassword = val;
            m_passInfo.setVisibility(val?View.VISIBLE:View.GONE);
    }

    public void setImagelevel(int level){

    }

    public void setSecurity(int securityType) {
        m_securityType = securityType;
    }

    public void setConnectStatus(boolean f) {
        m_connectStatus = f;
    }

    public String getPassword() {
        if (isEdit())
            return m_password.getText().toString();
        else
            return "";
    }

    protected WifiDialog(Context context, DialogInterface.OnClickListener listener, boolean edit)
    {
        super(context);
        mEdit = edit;
        mListener = listener;
        // Inflated with no parent and attached through setView; every inner view lookup below uses
        // this root.
        m_ContentView = getLayoutInflater().inflate(R.layout.wifi_item_dialog, null);
        m_passInfo = m_ContentView.findViewById(R.id.pass_info);
        m_password = (EditText) m_ContentView.findViewById(R.id.et_password);
        m_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field afresh after each edit: a PSK key of 7 characters keeps Submit
                // disabled and the eighth enables it, while any type other than WEP or PSK
                // disables Submit on every edit.
                String password = m_password.getText().toString();

                // 1: WEP, any non-empty key; 2: PSK, at least 8 characters
                if (m_securityType == AccessPoint.SECURITY_WEP && password.length() > 0) {
                    enabledConnectButton();
                } else if (m_securityType == AccessPoint.SECURITY_PSK && password.length() >= 8) {
                    enabledConnectButton();
                } else {
                    disabledConnectButton();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        CheckBox showPwd = (CheckBox)m_ContentView.findViewById(R.id.showPwd);
        showPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                // Replaces the whole input type, keeping the text class and switching only the
                // password variation.
                m_password.setInputType(InputType.TYPE_CLASS_TEXT| (isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            }
        });

        setView(m_ContentView);
    }

    /**
     * Submit stays visible but stops or resumes responding to taps, shown by gray or black text;
     * getButton only works once the dialog is created, which happens before onStart.
     */
    private void enabledConnectButton() {
        getSubmitButton().setClickable(true);
        getSubmitButton().setTextColor(Color.BLACK);
    }

    private void disabledConnectButton() {
        getSubmitButton().setClickable(false);
        getSubmitButton().setTextColor(Color.GRAY);
    }

    @Override
    protected void onStart()
    {
        // A connected network hides the key field. Otherwise the maximum length is set (WEP 58,
        // PSK 63) and Submit starts disabled until the watcher enables it.
        if(m_connectStatus)
            showPassword(false);
        else if(m_showPassword){
            if(m_securityType == AccessPoint.SECURITY_WEP){
                m_password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(58)});
                disabledConnectButton();
            }
            else if(m_securityType == AccessPoint.SECURITY_PSK){
                m_password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(63)});
                disabledConnectButton();
            }
        }
        super.onStart();
    }

    @Override
    public Button getSubmitButton()
    {
        return getButton(BUTTON_SUBMIT);
    }

    @Override
    public Button getForgetButton()
    {
        return getButton(BUTTON_FORGET);
    }

    @Override
    public Button getCancelButton()
    {
        return getButton(BUTTON_NEGATIVE);
    }

    @Override
    public void setSubmitButton(CharSequence text)
    {
        // All three buttons share mListener, which tells them apart by its which argument:
        // BUTTON_SUBMIT, BUTTON_FORGET or BUTTON_NEGATIVE.
        setButton(BUTTON_SUBMIT, text, mListener);
    }

    @Override
    public void setForgetButton(CharSequence text)
    {
        setButton(BUTTON_FORGET, text, mListener);
    }

    @Override
    public void setCancelButton(CharSequence text)
    {
        setButton(BUTTON_NEGATIVE, text, mListener);
    }

    @Override
    public boolean isEdit()
    {
        return mEdit;
    }

}
