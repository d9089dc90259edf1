/*
 * Holder for a station setting row showing a name, its parameters, an edit text and an arrow
 * image.
 */
package com.selvovan.gcs.adapter.hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.BaseViewHolder;

public class StationSetHolder extends BaseViewHolder {
    @BindView(R.id.tv_vf_name)
    public TextView mVFName;
    @BindView(R.id.tv_vf_params)
    public TextView mVFParams;
    @BindView(R.id.editText)
    public TextView mEditText;
    @BindView(R.id.arrow_image)
    public ImageView mArrowImage;

    public StationSetHolder(View view) {
        super(view);
        // All four annotated fields are looked up in view here, each under its own id.
        ButterKnife.bind(this, view);
    }
}
