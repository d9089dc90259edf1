/*
 * Polls the sonar temperature every 5000 ms while subscribed and passes only changed readings to
 * the view. subscribe registers the listener with the shared HandlerEvent and starts the polling.
 * unSubscribe must follow to unregister the listener and stop the polling.
 */
package com.selvovan.gcs.ui.aty.pvsonar;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.selvovan.gcs.config.SonarSettingCmd;
import com.selvovan.gcs.mina.HandlerEvent;

import java.util.Objects;

public class PVSonarDetailPresenter implements PVSonarDetailContract.Presenter {

    private static final String TAG = "PVSonarDetailPresenter";
    @NonNull
    private final PVSonarDetailContract.View mView;
    private Handler mHandler;
    /**
     * Reschedules itself after each request, so polling continues until removeCallbacks runs in
     * unInitListener.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            SonarSettingCmd.getInstance().getSonarTem();
            mHandler.postDelayed(this, 5000);
        }
    };
    /**
     * -1 means no reading yet, so the first temperature always reaches the view unless it is
     * exactly -1.
     */
    private int mTempTemperature = -1;

    public PVSonarDetailPresenter(@NonNull PVSonarDetailContract.View view) {
        // new Handler() binds to the constructing thread's Looper, so the presenter must be built
        // on a thread that has one, and the polling runs there.
        mHandler = new Handler();
        mView = Objects.requireNonNull(view);
        mView.setPresenter(this);
    }

    private HandlerEvent.OnSonarTemperatureHandlerListener onSonarTemperatureHandlerListener = new HandlerEvent.OnSonarTemperatureHandlerListener() {
        @Override
        public void onTemperatureHandler(int temperature) {
            if (mTempTemperature != temperature) {
                mTempTemperature = temperature;
                mView.setSonarTemperature(temperature);
            }
        }
    };

    @Override
    public void subscribe() {
        initData();
        initListener();
    }

    private void initListener() {
        HandlerEvent.getInstance().setOnSonarTemperatureHandlerListener(onSonarTemperatureHandlerListener);
        mHandler.post(runnable);
    }


    private void initData() {

    }

    @Override
    public void unSubscribe() {
        unInitListener();
    }

    private void unInitListener() {
        HandlerEvent.getInstance().setOnSonarTemperatureHandlerListener(null);
        mHandler.removeCallbacks(runnable);
    }

}
