/*
 * Runs a 0-100 preheat progress bar on a background thread that posts each step to MyHandler.
 * MyHandler updates the bar and the status text, and the run ends with a connected or failed
 * message. The delay per step depends on isConnect: the connect methods and preheatComplete set
 * it, and reconnect clears it, so connecting during a run makes the rest of the bar finish
 * quickly. reconnect and startPro manage the single worker thread, using mandatoryStopThread to
 * end a running loop and STOP_THREAD to start a replacement.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseHandleReference;

/**
 * 预热进度条
 */
public class PreheatProgress extends LinearLayout {

    private ProgressBar progressBar;
    private TextView preheatText;
    private Context mContext;
    /**
     * These are the message codes MyHandler handles; the three CONNECT_ codes all lead to the same
     * connected display.
     */
    private static final int PROGRESS_FAIL = 0;
    private static final int PROGRESS_NUM = 1;
    private static final int PROGRESS_SUCCESS = 2;
    private static final int CONNECT_RAY_SUCCESS = 3;
    private static final int CONNECT_SONAR_SUCCESS = 4;
    private static final int CONNECT_SHIP_SUCCESS = 5;
    private static final int STOP_THREAD = 10;
    private MyHandler mHandler = new MyHandler(this);
    private boolean isConnect = false;

    private static class MyHandler extends BaseHandleReference<PreheatProgress> {

        public MyHandler(PreheatProgress reference) {
            super(reference);
        }

        @Override
        public void referenceHandleMessage(PreheatProgress reference, Message msg) {
            // A null reference ends handling with no change.
            if (reference == null)
                return;
            int msgWhat = msg.what;
            switch (msgWhat) {
                case PROGRESS_FAIL:
                    reference.progressBar.setVisibility(GONE);
                    reference.preheatText.setText(R.string.device_fail_connect);
                    reference.preheatText.setTextColor(ContextCompat.getColor(reference.mContext, R.color.unselect_text));
                    break;
                case PROGRESS_NUM:
                    reference.progressBar.setProgress(msg.arg1);
                    // The last step decides the result from isConnect at that moment: connected
                    // gives PROGRESS_SUCCESS, otherwise PROGRESS_FAIL.
                    if (msg.arg1 == 100) {
                        if (reference.isConnect)
                            reference.mHandler.sendEmptyMessage(PROGRESS_SUCCESS);
                        else
                            reference.mHandler.sendEmptyMessage(PROGRESS_FAIL);
                    }
                    break;
                case PROGRESS_SUCCESS:
                    reference.progressBar.setVisibility(GONE);
                    reference.preheatText.setText(R.string.device_already_connect);
                    reference.preheatText.setTextColor(ContextCompat.getColor(reference.mContext, R.color.connect_already_text));
                    break;
                // Each connect method posts one of these codes at once, hiding the bar before the
                // loop reaches 100, while the loop keeps posting its remaining steps.
                case CONNECT_RAY_SUCCESS:
                    reference.progressBar.setVisibility(GONE);
                    reference.preheatText.setText(R.string.device_already_connect);
                    reference.preheatText.setTextColor(ContextCompat.getColor(reference.mContext, R.color.connect_already_text));
                    break;
                case CONNECT_SONAR_SUCCESS:
                    reference.progressBar.setVisibility(GONE);
                    reference.preheatText.setText(R.string.device_already_connect);
                    reference.preheatText.setTextColor(ContextCompat.getColor(reference.mContext, R.color.connect_already_text));
                    break;
                case CONNECT_SHIP_SUCCESS:
                    reference.progressBar.setVisibility(GONE);
                    reference.preheatText.setText(R.string.device_already_connect);
                    reference.preheatText.setTextColor(ContextCompat.getColor(reference.mContext, R.color.connect_already_text));
                    break;
                // Posted when the loop exits early; a new worker is started in place of the
                // one that is ending.
                case STOP_THREAD:
                    reference.thread = new Thread(reference.preheatRunnable);
                    reference.startPro();
                    break;
                // Each run of the loop posts this first, so the bar shows again after an earlier
                // result hid it.
                case 11:
                    reference.progressBar.setVisibility(VISIBLE);
                    break;
            }
        }
    }

    public PreheatProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.prect_progress_layout, this, true);
        progressBar = (ProgressBar) findViewById(R.id.preheat_bar);
        preheatText = (TextView) findViewById(R.id.preheat_text);
    }

    /**
     * A Thread object can start only once, so startPro replaces a finished worker with a new one
     * running the same loop.
     */
    private final Runnable preheatRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(11);
            // Sends 101 steps, from 0 through 100.
            for (int i = 0; i <= 100; i++) {
                // Checked before every step. startPro clears it before a new worker starts.
                if (mandatoryStopThread) {
                    mHandler.sendEmptyMessage(STOP_THREAD);
                    break;
                }
                //每进度条花费的时间 如果有连接设备 连接成功 0.5S
                Message msg = mHandler.obtainMessage();
                // isConnect is read at every step. Without a connection each step sleeps 1200 ms,
                // about 121 s for all 101 steps. Once connected each step takes 5 ms, about 0.5 s
                // in total, so connecting at step 50 leaves about 0.25 s.
                if (isConnect) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Thread.sleep(1200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // msg was obtained before the sleep and is filled only now, with the step number
                // in arg1.
                msg.what = PROGRESS_NUM;
                msg.arg1 = i;
                mHandler.sendMessage(msg);
            }
        }
    };
    /**
     * Worker for the first run; startPro and the STOP_THREAD case replace it.
     */
    Thread thread = new Thread(preheatRunnable);

    private boolean mandatoryStopThread = false;

    public void reconnect() {
        // Clears isConnect so the next run takes the slow path. If no worker is alive, a run
        // starts directly; otherwise the running loop is asked to stop, and its STOP_THREAD
        // message starts the new run.
        isConnect = false;
        Log.d("PreheatProgress", "reconnect");
        if (!thread.isAlive()) {
            Log.d("PreheatProgress", "thread.isAlive()");
            startPro();
        } else {
            //设置强制关闭线程
            mandatoryStopThread = true;
        }
    }

    public void startPro() {
        try {
            // A finished thread cannot be started again, so it is replaced. The flag is cleared
            // only for a thread that has not started yet, so a running loop that was asked to stop
            // still sees the request.
            if (thread.getState() == Thread.State.TERMINATED)
                thread = new Thread(preheatRunnable);
            if (thread.getState() == Thread.State.NEW)
                mandatoryStopThread = false;
            thread.start();
        } catch (IllegalThreadStateException e) {
            e.printStackTrace();
        }

    }

    public void connectRay() {
        isConnect = true;
        mHandler.sendEmptyMessage(CONNECT_RAY_SUCCESS);
    }

    public void connectSonar() {
        isConnect = true;
        mHandler.sendEmptyMessage(CONNECT_SONAR_SUCCESS);
    }

    public void connectShip() {
        isConnect = true;
        mHandler.sendEmptyMessage(CONNECT_SHIP_SUCCESS);
    }

    public void stopThread() {
        thread.interrupt();
    }

    public void preheatComplete() {
        // Only marks the device as connected, so the running loop speeds up and ends with
        // PROGRESS_SUCCESS, without the immediate status change that the connect methods post.
        isConnect = true;
    }

    public boolean isProgress() {
        // The bar is visible from the first message of a run until a fail, success or connect
        // message hides it.
        if (progressBar.getVisibility() == VISIBLE) {
            return true;
        } else {
            return false;
        }
    }
}
