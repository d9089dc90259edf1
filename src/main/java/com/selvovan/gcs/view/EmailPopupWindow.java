/*
 * Shows a small popup with two region options; tapping either one starts an email to the address
 * given at construction through IntentUtil.sendEmail. The constructor inflates the layout, routes
 * both options to this window's onClick, and then calls initPop to size and configure the window
 * and add a touch handler that closes it.
 */
package com.selvovan.gcs.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.IntentUtil;

public class EmailPopupWindow extends PopupWindow implements View.OnClickListener {

    private LayoutInflater inflater;
    private View mView;

    private TextView text_europe;
    private TextView text_north_america;

    private String email;
    private Activity activity;

    public EmailPopupWindow(Activity activity, String email) {

        this.activity = activity;
        this.email = email;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.email_popupwindow, null);

        text_europe = (TextView) mView.findViewById(R.id.text_europe);
        text_north_america = (TextView) mView.findViewById(R.id.text_north_america);

        text_north_america.setOnClickListener(this);
        text_europe.setOnClickListener(this);

        initPop();
    }

    private void initPop() {

        setContentView(mView);
        // The width is a raw 260 pixels, not dp, so its physical size varies with screen density;
        // the height follows the content.
        setWidth(260);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The popup closes on release when the touch's y, in mView's coordinates, lies
                // above the top edge of popdialog_layout. For example, with that top at 40, a tap
                // released at y = 25 dismisses it. Returning false lets the event continue to
                // other handlers.
                View v1 = mView.findViewById(R.id.popdialog_layout);

                int height = v1.getTop();

                int y = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_north_america:
                // The popup is not dismissed here, so it stays open after the email is started.
                IntentUtil.sendEmail(activity, email);
                break;
            case R.id.text_europe:
                IntentUtil.sendEmail(activity, email);
                break;
            // Clicks from any other view id close the popup.
            default:
                dismiss();
        }
    }
}
