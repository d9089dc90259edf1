/*
 * Holds a row's large ImageView and content TextView, which ButterKnife binds by id from the row
 * view in the constructor.
 */
package com.selvovan.gcs.adapter.hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.BaseViewHolder;

public class FlyAroundHolder extends BaseViewHolder {
    @BindView(R.id.img_big)
    public ImageView imgBig;

    @BindView(R.id.tv_content)
    public TextView tvContent;

    public FlyAroundHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
