/*
 * Holds a row's divider view, left ImageView and title TextView. ButterKnife resolves all three by
 * id in the constructor, and mView accepts any View subtype.
 */
package com.selvovan.gcs.adapter.hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.BaseViewHolder;

public class CountryHolder extends BaseViewHolder {
    @BindView(R.id.v_divider)
    public View mView;

    @BindView(R.id.img_service_left)
    public ImageView imgLeft;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public CountryHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
