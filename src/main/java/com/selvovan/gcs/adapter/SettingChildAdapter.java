/*
 * Fills a setting sub-list by inflating one row layout per item and setting its text to the
 * model's name, using the base adapter's bind cycle.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.hodler.SettingChildHolder;
import com.selvovan.gcs.model.SettingChildModel;

import java.util.List;

// 设置页  子列表的适配器
public class SettingChildAdapter extends CommonAdapter<SettingChildModel> {

    public SettingChildAdapter(Context mContext, List<SettingChildModel> list) {
        super(mContext, list);
    }

    @Override
    protected void bindViewAndDatas(BaseViewHolder holder, SettingChildModel model) {
        SettingChildHolder childHolder = (SettingChildHolder) holder;
        childHolder.mSetChildText.setText(model.getName());
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // Passing false keeps the row unattached so the list can add it itself, while parent still
        // supplies its layout params.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.gcs_fly_setting_child_item, parent, false);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new SettingChildHolder(view);
    }

}
