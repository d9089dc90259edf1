/*
 * Holds a row's name and values TextViews plus a HookView. ButterKnife resolves all three by id in
 * the constructor, so the fields are set before an adapter reads them.
 */
package com.selvovan.gcs.adapter.hodler;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.BaseViewHolder;
import com.selvovan.gcs.view.HookView;

public class CameraChildHolder extends BaseViewHolder{
    @BindView(R.id.tv_item_name)
    public TextView tvName;
    @BindView(R.id.tv_item_values)
    public TextView tvValues;
    @BindView(R.id.hookview)
    public HookView hookView;

    public CameraChildHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
