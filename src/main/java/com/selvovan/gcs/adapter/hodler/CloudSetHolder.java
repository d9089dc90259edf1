/*
 * Holds a row's two TextViews, mCloudText and mModeText, which ButterKnife resolves by id when the
 * holder is constructed.
 */
package com.selvovan.gcs.adapter.hodler;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.BaseViewHolder;

public class CloudSetHolder extends BaseViewHolder{
    @BindView(R.id.cloud_name_text)
    public TextView mCloudText;
    @BindView(R.id.cloud_mode_tv)
    public TextView mModeText;

    public CloudSetHolder(View view){
        super(view);
        ButterKnife.bind(this, view);
    }
}
