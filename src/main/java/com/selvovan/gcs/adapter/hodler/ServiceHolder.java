/*
 * Holds a row's divider view, left ImageView and title TextView. ButterKnife binds them in the
 * constructor from the same three ids that CountryHolder uses.
 */
package com.selvovan.gcs.adapter.hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.BaseViewHolder;

public class ServiceHolder extends BaseViewHolder {
    @BindView(R.id.v_divider)
    public View mView;

    @BindView(R.id.img_service_left)
    public ImageView imgLeft;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public ServiceHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
