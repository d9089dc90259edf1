/*
 * Lets the user choose between the Gaode and Google maps and stores the choice through
 * SPHelperUtils. The toast text says the choice applies next time. Gaode is always accepted.
 * Google is accepted only when GCSApplication reports canGoogle; otherwise the flag stays on
 * Gaode, GoogleCanUseUtils logs the error and the page stays open.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.ui.aty.fly.FlySetttingActivity;
import com.selvovan.gcs.ui.aty.water.WaterSetttingActivity;
import com.selvovan.gcs.utils.GoogleCanUseUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ToastUtil;

public class MapSwitchFragment extends BaseFragment {

    private BaseActivity mActivity;
    private SPHelperUtils mSPHelper;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_map_switch_layout);

        // The host is kept as BaseActivity because back() must tell the two possible hosts apart.
        mActivity = (BaseActivity) getActivity();
        mSPHelper = SPHelperUtils.getInstance(mActivity);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    @OnClick({R.id.text_gaode_map, R.id.text_google_map})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.text_gaode_map:
                mSPHelper.setGaoDeShow(true);
                back();
                ToastUtil.longToast(mContext, R.string.nexttime_can_use);
                break;
            case R.id.text_google_map:
                // If this check fails, the page is not closed, so the user sees the unavailable
                // message and can pick Gaode.
                if (GCSApplication.getInstance().canGoogle) {
                    mSPHelper.setGaoDeShow(false);
                    ToastUtil.longToast(mContext, R.string.nexttime_can_use);
                    back();
                } else {
                    mSPHelper.setGaoDeShow(true);
                    new GoogleCanUseUtils().getErrorLog(mActivity);
                    ToastUtil.longToast(mContext, R.string.google_play_services_api_unavailable);
                }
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
