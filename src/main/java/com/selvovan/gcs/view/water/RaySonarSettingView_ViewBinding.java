/*
 * Connects the fifteen view fields of RaySonarSettingView to views found by id in a source
 * hierarchy, and releases them again. The constructor looks up every field at once and stops if
 * any id is missing or has another type. unbind clears the same fields and may be called only
 * once.
 */
package com.selvovan.gcs.view.water;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

/**
 * Holds the view whose fields were filled; it becomes null after unbind, which marks the binding
 * as cleared.
 */
public class RaySonarSettingView_ViewBinding implements Unbinder {
    private RaySonarSettingView target;

    /**
     * Searches the target's own hierarchy, so every id must lie inside it.
     */
    @UiThread
    public RaySonarSettingView_ViewBinding(RaySonarSettingView target) {
        this(target, target);
    }

    @UiThread
    public RaySonarSettingView_ViewBinding(RaySonarSettingView target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field when its id is absent from
        // source or the view has another type. A layout change that drops or retypes any of these
        // views therefore stops construction here.
        target.mWaterCameraSettingView = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_view, "field 'mWaterCameraSettingView'", RelativeLayout.class);
        target.mWaterCameraSettingLayout = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_layout, "field 'mWaterCameraSettingLayout'", LinearLayout.class);
        target.mWaterParamsRg = Utils.findRequiredViewAsType(source, R.id.water_params_rg, "field 'mWaterParamsRg'", RadioGroup.class);
        target.mWaterParamsLineRg = Utils.findRequiredViewAsType(source, R.id.water_params_rg_line, "field 'mWaterParamsLineRg'", RadioGroup.class);
        target.mWaterCameraParamsRb = Utils.findRequiredViewAsType(source, R.id.water_camera_params_rb, "field 'mWaterCameraParamsRb'", RadioButton.class);
        target.mWaterVideoParamsRb = Utils.findRequiredViewAsType(source, R.id.water_video_params_rb, "field 'mWaterVideoParamsRb'", RadioButton.class);
        target.mWaterImageParamsRb = Utils.findRequiredViewAsType(source, R.id.water_image_params_rb, "field 'mWaterImageParamsRb'", RadioButton.class);
        target.mWaterCameraParamsLineRb = Utils.findRequiredViewAsType(source, R.id.water_camera_params_rb_line, "field 'mWaterCameraParamsLineRb'", RadioButton.class);
        target.mWaterVideoParamsLineRb = Utils.findRequiredViewAsType(source, R.id.water_video_params_rb_line, "field 'mWaterVideoParamsLineRb'", RadioButton.class);
        target.mWaterImageParamsLineRb = Utils.findRequiredViewAsType(source, R.id.water_image_params_rb_line, "field 'mWaterImageParamsLineRb'", RadioButton.class);
        target.mWaterCameraSettingList = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_list, "field 'mWaterCameraSettingList'", ListView.class);
        target.mWaterCameraSettingValueLayout = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_value_layout, "field 'mWaterCameraSettingValueLayout'", RelativeLayout.class);
        target.mWaterCameraSettingValueBack = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_value_back, "field 'mWaterCameraSettingValueBack'", ImageView.class);
        target.mWaterCameraSettingValueTitle = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_value_title, "field 'mWaterCameraSettingValueTitle'", TextView.class);
        target.mWaterCameraSettingValueList = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_value_list, "field 'mWaterCameraSettingValueList'", ListView.class);
    }

    /**
     * A second call throws, because target is already null by then.
     */
    @Override
    @CallSuper
    public void unbind() {
        RaySonarSettingView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields marks the binding as released even though the fields
        // are still being reset.
        this.target = null;

        // Drops every reference to a bound view; the view's fields stay null until they are bound
        // again.
        target.mWaterCameraSettingView = null;
        target.mWaterCameraSettingLayout = null;
        target.mWaterParamsRg = null;
        target.mWaterParamsLineRg = null;
        target.mWaterCameraParamsRb = null;
        target.mWaterVideoParamsRb = null;
        target.mWaterImageParamsRb = null;
        target.mWaterCameraParamsLineRb = null;
        target.mWaterVideoParamsLineRb = null;
        target.mWaterImageParamsLineRb = null;
        target.mWaterCameraSettingList = null;
        target.mWaterCameraSettingValueLayout = null;
        target.mWaterCameraSettingValueBack = null;
        target.mWaterCameraSettingValueTitle = null;
        target.mWaterCameraSettingValueList = null;
    }
}
