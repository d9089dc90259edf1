package com.selvovan.gcs.utils;

import android.widget.TextView;

/**
 * Count-down on a "get code" button: while it runs the button is disabled and shows the seconds
 * left after defaultString; at the end it is enabled again, shows defaultString and the finish
 * listener is called.
 */
public class CountDownButtonHelper {

    private final CountDownTimer countDownTimer;
    private OnFinishListener listener;
    private final TextView button;

    /**
     * @param button        the button to count down on
     * @param defaultString text put before the seconds, and shown when the count-down ends
     * @param max           seconds to count down
     * @param interval      seconds between updates
     */
    public CountDownButtonHelper(final TextView button, final String defaultString, int max, int interval) {
        this.button = button;
        countDownTimer = new CountDownTimer(max * 1000L, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so a 60 s count-down starts at 60s and ends at 1s.
                button.setText(defaultString + ((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(defaultString);
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        countDownTimer.start();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }
}
