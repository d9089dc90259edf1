/*
 * Lists ground-station settings with a name and value per row, plus an optional text field and an
 * arrow shown only when the field is hidden. When the user presses Done in the field, the row's
 * current adapter position picks the setting: row 0 writes the access-point SSID and row 1 the
 * access-point password through the VFConfigController passed in. Other rows ignore the action.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.hodler.StationSetHolder;
import com.selvovan.gcs.model.StationSetModel;
import com.selvovan.vfsdk.VFConfigController;

import java.util.List;

// 地面站设置列表的适配器
public class StationSetAdapter extends CommonAdapter<StationSetModel> {
    private VFConfigController vfConfigController;
    public StationSetAdapter(Context mContext, List<StationSetModel> list, VFConfigController vfConfigController) {
        super(mContext, list);
        this.vfConfigController = vfConfigController;
    }

    @Override
    protected void bindViewAndDatas(final BaseViewHolder holder, StationSetModel model) {
        final StationSetHolder stationSetHolder = (StationSetHolder) holder;
        // Visibility comes from the model on each bind, so reused rows don't keep another item's
        // field.
        stationSetHolder.mEditText.setVisibility(model.isShowEdit()?View.VISIBLE:View.GONE);
        stationSetHolder.mVFName.setText(model.getName());
        stationSetHolder.mVFParams.setText(model.getmVFValue());

        // Set on every bind, replacing the previous listener on a reused holder.
        stationSetHolder.mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 此处为响应回车键的处理
                    switch (holder.getAdapterPosition()) {
                        case 0:
                            vfConfigController.getVfConfig().SetApSSID(stationSetHolder.mEditText.getText().toString());
                            break;
                        case 1:
                            vfConfigController.getVfConfig().SetApPassword( stationSetHolder.mEditText.getText().toString());
                            break;
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default Done
                // handling still runs.
                return false;
            }
        });
        // 如果文本框可见就隐藏箭头
        if (stationSetHolder.mEditText.getVisibility() == View.VISIBLE) {
            stationSetHolder.mArrowImage.setVisibility(View.GONE);
        } else {
            stationSetHolder.mArrowImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.gcs_fly_station_set_item, parent, false);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new StationSetHolder(view);
    }

}
