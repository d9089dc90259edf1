/*
 * Holds a row's name and params TextViews, an arrow ImageView and a ToggleButton. ButterKnife
 * resolves all four by id in the constructor, so an adapter can show either the arrow or the
 * toggle on one layout.
 */
package com.selvovan.gcs.adapter.hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.BaseViewHolder;

public class GeneralHolder extends BaseViewHolder{
    @BindView(R.id.tv_general_name)
    public TextView mNameText;
    @BindView(R.id.tv_general_params)
    public TextView mParamsText;
    @BindView(R.id.arrow_image)
    public ImageView mArrowImage;
    @BindView(R.id.general_toggle)
    public ToggleButton mToggleButton;
    public GeneralHolder(View view){
        super(view);
        ButterKnife.bind(this, view);
    }
}
