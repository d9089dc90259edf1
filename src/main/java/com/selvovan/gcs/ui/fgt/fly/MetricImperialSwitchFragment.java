/*
 * Lets the user switch between metric and imperial units. A click closes the page through back(),
 * then saves the choice as a label string and a boolean through SPHelperUtils, and posts a
 * FlySettingEvent carrying the flag. The flag is true for metric.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.manager.PVEventManager;
import com.selvovan.gcs.model.event.FlySettingEvent;
import com.selvovan.gcs.ui.aty.fly.FlySetttingActivity;
import com.selvovan.gcs.ui.aty.water.WaterSetttingActivity;
import com.selvovan.gcs.utils.SPHelperUtils;

public class MetricImperialSwitchFragment extends BaseFragment {

    private BaseActivity mActivity;
    private SPHelperUtils mSPHelper;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_metric_imperial_switch_layout);

        mActivity = (BaseActivity) getActivity();
        mSPHelper = SPHelperUtils.getInstance(mActivity);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    @OnClick({R.id.text_metric, R.id.text_imperial})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.text_metric:
                back();
                // The stored text is the localized label, so its value depends on the language
                // active at the time.
                mSPHelper.saveString("metric_imperial", getString(R.string.metric));
                mSPHelper.setGongZhi(true);
                // The first argument is true for metric and false for imperial. The other two
                // values are the same for both choices.
                PVEventManager.getDeflaut().post(new FlySettingEvent(true, 4, -1));
                break;
            case R.id.text_imperial:
                back();
                mSPHelper.saveString("metric_imperial", getString(R.string.Inch));
                mSPHelper.setGongZhi(false);
                PVEventManager.getDeflaut().post(new FlySettingEvent(false, 4, -1));
                break;
        }
    }

    /**
     * The aircraft and the Ray settings both host this page.
     */
    private void back() {
        // Any host that is not a WaterSetttingActivity is cast to FlySetttingActivity.
        if (mActivity instanceof WaterSetttingActivity) {
            ((WaterSetttingActivity) mActivity).back();
        } else {
            ((FlySetttingActivity) mActivity).back();
        }
    }
}
