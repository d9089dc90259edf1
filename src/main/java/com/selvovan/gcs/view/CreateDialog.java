/*
 * Shows a two-button confirm dialog with an optional title and button labels, and forwards taps to
 * a ClickListenerInterface supplied by the caller. The layout is inflated in onCreate, and the
 * window is then resized to 80% of the screen width, with a height of 40% of that width. Tapping
 * outside does not cancel it, and neither button closes it by itself.
 */
package com.selvovan.gcs.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvovan.gcs.R;

@SuppressLint("InflateParams")
public class CreateDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String cancelButtonText;
    private String confirmButtonText;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * onClick calls this without a null check, so setClickListener must be called before either
     * button can be tapped.
     */
    private ClickListenerInterface mClickListenerInteface;

    public interface ClickListenerInterface {
        void doCancel();
        void doConfirm();
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.mClickListenerInteface = clickListenerInterface;
    }

    public CreateDialog(Context context, String title, String cancelButtonText, String confirmButtonText) {
        super(context, R.style.Mydialog);
        mContext = context;
        this.title = title;
        this.cancelButtonText = cancelButtonText;
        this.confirmButtonText = confirmButtonText;
        // Only the buttons, or the back key, can end the dialog, because outside taps are ignored.
        setCanceledOnTouchOutside(false);
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Leaves the title and both labels null, so init keeps whatever text the layout already
     * defines.
     */
    public CreateDialog(Context context) {
        super(context, R.style.Mydialog);
        mContext = context;
        setCanceledOnTouchOutside(false);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mDialogView = inflater.inflate(R.layout.dialog_view, null);
        setContentView(mDialogView);
        init(mDialogView);
    }

    private void init(View view) {
        TextView text_title = view.findViewById(R.id.text_title);
        TextView dialog_cancel = view.findViewById(R.id.dialog_cancle);
        TextView dialog_agree = view.findViewById(R.id.dialog_agree);
        // Empty or null strings leave the layout's default text in place instead of blanking it.
        if (!TextUtils.isEmpty(title)) {
            text_title.setText(title);
        }

        if (!TextUtils.isEmpty(cancelButtonText)) {
            dialog_cancel.setText(cancelButtonText);
        }
        if (!TextUtils.isEmpty(confirmButtonText)) {
            dialog_agree.setText(confirmButtonText);
        }

        dialog_agree.setOnClickListener(this);
        dialog_cancel.setOnClickListener(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams mLayoutParams = dialogWindow.getAttributes();	// 获取对话框当前的参数值
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // For example, a screen 1080 px wide gives a width of 864 px and a height of 345 px; 345.6
        // is truncated by the int cast.
        mLayoutParams.width = (int) (metrics.widthPixels * 0.8);
        mLayoutParams.height = (int) (mLayoutParams.width * 0.4);
        dialogWindow.setAttributes(mLayoutParams);
    }

    @Override
    public void onClick(View v) {
        // Neither case dismisses the dialog, so it stays open unless the callback closes it.
        switch (v.getId()) {
            case R.id.dialog_cancle:
                mClickListenerInteface.doCancel();
                break;
            case R.id.dialog_agree:
                mClickListenerInteface.doConfirm();
                break;
            default:
                break;
        }
    }
}
