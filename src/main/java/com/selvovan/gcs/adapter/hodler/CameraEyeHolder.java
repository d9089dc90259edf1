/*
 * Holds a row's name and values TextViews and the ImageView imgArraw. These are the same three ids
 * that CameraEggHolder binds, and ButterKnife resolves them in the constructor.
 */
package com.selvovan.gcs.adapter.hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.BaseViewHolder;

public class CameraEyeHolder extends BaseViewHolder {

    @BindView(R.id.tv_item_name)
    public TextView tvName;
    @BindView(R.id.tv_item_values)
    public TextView tvValues;
    @BindView(R.id.setting_type_img)
    public ImageView imgArraw;

    public CameraEyeHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
