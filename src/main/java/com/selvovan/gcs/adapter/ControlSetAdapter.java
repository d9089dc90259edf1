/*
 * Lists ControlSetModel entries by name in the gcs_fly_control_item layout. createViewHolder wraps
 * each inflated row in a ControlSetHolder, and bindViewAndDatas fills its single text view.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.hodler.ControlSetHolder;
import com.selvovan.gcs.model.ControlSetModel;

import java.util.List;

public class ControlSetAdapter extends CommonAdapter<ControlSetModel> {

    public ControlSetAdapter(Context context, List<ControlSetModel> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected void bindViewAndDatas(BaseViewHolder holder, ControlSetModel object) {
        // The cast relies on createViewHolder returning a ControlSetHolder for every row this
        // adapter inflates.
        ControlSetHolder mHolder = (ControlSetHolder) holder;
        mHolder.mControlText.setText(object.getName());
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // Passing false keeps the inflater from attaching the row to parent, so parent only
        // supplies the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.gcs_fly_control_item, parent, false);
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new ControlSetHolder(itemView);
    }
}
