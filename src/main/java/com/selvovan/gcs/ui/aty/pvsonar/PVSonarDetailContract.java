/*
 * Pairs the sonar detail screen's presenter with a view whose only added callback takes a
 * temperature reading as an int.
 */
package com.selvovan.gcs.ui.aty.pvsonar;

import com.selvovan.gcs.commonlibrary.base.BasePresenter;
import com.selvovan.gcs.commonlibrary.base.BaseView;

public interface PVSonarDetailContract {
    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {

        void setSonarTemperature(int temperature);
    }
}
