/*
 * Binds one media-setting row. initState writes a SettingDataHolder's name and command into the
 * row's two text views. A click on the row's parent layout passes that stored command to the
 * registered ToChildFunctionClickListener. For common functions the right-hand text is the setting
 * name of the child currently selected for the command. Otherwise the command's name chooses which
 * DataCollection value to show, and any command without a branch gets an empty string. A click
 * before initState passes a null command, and a click with no listener set does nothing.
 */
package com.selvovan.gcs.fragment.mediaSetting;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;

public class SettingViewHolder {
    TextView settingName;
    TextView settingType;
    private LinearLayout parentLlt;

    /**
     * Command of the row most recently bound by initState. It is read at click time, so a holder
     * that is bound again reports its new command.
     */
    private CMD functionCmd;
    private SettingViewHolder.ToChildFunctionClickListener toChildFunctionClickListener;

    public SettingViewHolder(View view) {
        settingName = (TextView) view.findViewById(R.id.setting_name);
        settingType = (TextView) view.findViewById(R.id.setting_type);
        parentLlt = (LinearLayout) view.findViewById(R.id.parent_id);
        initListListener();
    }

    private void initListListener() {
        parentLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked on each click rather than captured when the click
                // handler is attached. setToChildFunctionClickListener may therefore be called
                // before or after construction, and a later call replaces the earlier listener.
                if (toChildFunctionClickListener != null)
                    toChildFunctionClickListener.onClick(functionCmd);
            }
        });
    }

    public void initState(Context context, SettingDataHolder holder) {
        settingName.setText(holder.getSettingName());
        functionCmd = holder.getCmd();
        if (holder.isCommenFunction()) {
            // Common functions show the label of the child option that the DataCollection
            // singleton reports as selected for this command.
            settingType.setText(DataCollection.getInstance(context).getCurrentSelectChild(functionCmd).getSettingName());
        } else {
            // Commands are matched by comparing getName() strings rather than by identity, and the
            // first matching branch in the chain wins.
            if (functionCmd.getName().equals(CMD.SD_VOLUME.getName())) {
                // Shown as two values joined by a slash, for example 12 and 32 give "12/32". The
                // PV_CAM_SD_CAP branch uses the same format.
                settingType.setText(DataCollection.getInstance(context).getSdLiftSize() + "/" + DataCollection.getInstance(context).getSdCountSize());
            } else if (functionCmd.getName().equals(CMD.PV_CAM_SD_CAP.getName())) {
                settingType.setText(DataCollection.getInstance(context).getSdLiftSize() + "/" + DataCollection.getInstance(context).getSdCountSize());
            } else if (functionCmd.getName().equals(CMD.PV_CAM_EXP_MU.getName())) {
                // String concatenation turns the getter's result into its string form for setText.
                settingType.setText("" + DataCollection.getInstance(context).getExposureValues());//设置曝光值
            } else if (functionCmd.getName().equals(CMD.PV_CAM_WB_V.getName())) {
                Log.i("eyeImage", "getWhiteBalanceValues=" + DataCollection.getInstance(context).getWhiteBalanceValues());
                settingType.setText("" + DataCollection.getInstance(context).getWhiteBalanceValues());//设置白平衡
            } else if (functionCmd.getName().equals(CMD.PV_CAM_BN_V.getName())) {
                Log.i("eyeImage", "imageLight=" + DataCollection.getInstance(context).getImageLight());
                settingType.setText("" + DataCollection.getInstance(context).getImageLight());
            } else if (functionCmd.getName().equals(CMD.PV_CAM_ACUT_V.getName())) {
                Log.i("eyeImage", "getImageAcute=" + DataCollection.getInstance(context).getImageAcute());
                settingType.setText("" + DataCollection.getInstance(context).getImageAcute());
            } else if (functionCmd.getName().equals(CMD.PV_CAM_SATUR_V.getName())) {
                Log.i("eyeImage", "getImageSaturation=" + DataCollection.getInstance(context).getImageSaturation());
                settingType.setText("" + DataCollection.getInstance(context).getImageSaturation());
            } else if (functionCmd.getName().equals(CMD.PV_CAM_CONTRA_V.getName())) {
                Log.i("eyeImage", "getImageContrast=" + DataCollection.getInstance(context).getImageContrast());
                settingType.setText("" + DataCollection.getInstance(context).getImageContrast());
            } else if (functionCmd.getName().equals(CMD.PV_CAM_CONTRA_V.getName())) {
                Log.i("eyeImage", "getImageContrast=" + DataCollection.getInstance(context).getImageContrast());
                settingType.setText("" + DataCollection.getInstance(context).getImageContrast());
            } else if (functionCmd.getName().equals(CMD.PV_CAM_D_TIME.getName())) {
                Log.i("eyeImage", "getDelayedTime=" + DataCollection.getInstance(context).getDelayedTime());
                settingType.setText("" + DataCollection.getInstance(context).getDelayedTime());
            } else if (functionCmd.getName().equals(CMD.PV_CAM_D_P_NUM.getName())) {
                Log.i("eyeImage", "getDelayedNumber=" + DataCollection.getInstance(context).getDelayedNumber());
                settingType.setText("" + DataCollection.getInstance(context).getDelayedNumber());
            } else {
                // Clearing the text keeps a reused row from showing the value of the row it held
                // before.
                settingType.setText("");
            }

        }

    }

    public void setToChildFunctionClickListener(SettingViewHolder.ToChildFunctionClickListener toChildFunctionClickListener) {
        this.toChildFunctionClickListener = toChildFunctionClickListener;
    }

    public interface ToChildFunctionClickListener {
        /**
         * Receives the command bound to the clicked row.
         */
        void onClick(CMD parentCmd);
    }
}
