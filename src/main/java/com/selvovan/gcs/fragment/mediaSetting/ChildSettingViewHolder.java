/*
 * Holds the setting_name TextView of one option row, found once in the constructor, and fills it
 * from a ChildSettingDataHolder in initState, which shows only the name and ignores its context
 * and position.
 */
package com.selvovan.gcs.fragment.mediaSetting;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.selvovan.gcs.R;

public class ChildSettingViewHolder {

    TextView settingName;

    public ChildSettingViewHolder(Context context, FragmentActivity activity, View view) {
        settingName = (TextView) view.findViewById(R.id.setting_name);
    }

    public void initState(final Context context, ChildSettingDataHolder dataHolder, int position) {
        settingName.setText(dataHolder.getSettingName());
    }

}
