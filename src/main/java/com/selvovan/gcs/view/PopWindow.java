/*
 * Shows a full-screen, focusable popup for editing a name as soon as it is constructed. When a
 * button is tapped, it reports which one along with the edited text through a NotifyCallBack. If
 * the given title or name is empty, that field keeps its layout default.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;

/**
 * 自定义PopupWindow
 */

public class PopWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private EditText edit_nickName;
    private TextView text_title, text_cancel, text_confirm;
    private LayoutInflater inflater;
    private View mView;
    private NotifyCallBack mCallBack;

    public PopWindow(Context context, int layoutId, String title, String nickName) {
        super(context);
        mContext = context;
        if (mContext != null) {
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            initLayout(layoutId, title, nickName);
            initPopWindow();
        }
    }

    private void initPopWindow() {
        // Size, focus and input settings are applied before showAtLocation so the soft keyboard
        // can open for the EditText and resize the content.
        setContentView(mView);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        update();
        setAnimationStyle(R.style.AnimBottom);
        // Sets a semi-transparent black backdrop behind the centered content; the background is
        // set alongside setOutsideTouchable.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        showAtLocation(mView, Gravity.CENTER, 0, 0);
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches reported outside the window are consumed here and not passed on.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
    }

    private void initLayout(int layoutId, String title, String nickName) {
        // Only this layout id inflates a view and wires the cancel and confirm buttons.
        if (layoutId == R.layout.nickname_dialog) {
            mView = inflater.inflate(layoutId, null);
            text_cancel = (TextView) mView.findViewById(R.id.text_cancel);
            text_confirm = (TextView) mView.findViewById(R.id.text_confirm);
            text_title = (TextView) mView.findViewById(R.id.text_title);
            edit_nickName = (EditText) mView.findViewById(R.id.edit_name);
            if (!TextUtils.isEmpty(title)) {
                text_title.setText(title);
            }
            if (!TextUtils.isEmpty(nickName)) {
                edit_nickName.setText(nickName);
            }
            text_cancel.setOnClickListener(this);
            text_confirm.setOnClickListener(this);

        }
    }

    public void setNotifyCallBack(NotifyCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        // Both buttons dismiss first and then pass their own id and the current text, so the
        // callback can tell cancel from confirm. setNotifyCallBack must be called before either
        // button is tapped.
        if (viewID == R.id.text_cancel) {
            dismiss();
            mCallBack.notify(R.id.text_cancel, edit_nickName.getText().toString());
        } else if (viewID == R.id.text_confirm) {
            dismiss();
            mCallBack.notify(R.id.text_confirm, edit_nickName.getText().toString());
        }
    }

    public interface NotifyCallBack {
        void notify(int viewID, String content);
    }
}
