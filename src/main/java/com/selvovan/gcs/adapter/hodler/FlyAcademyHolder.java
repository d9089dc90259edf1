/*
 * Holds a row's content ImageView, detail TextView and the LinearLayout serLin. The constructor
 * has ButterKnife bind all three from the row view by id.
 */
package com.selvovan.gcs.adapter.hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.BaseViewHolder;

public class FlyAcademyHolder extends BaseViewHolder {
    @BindView(R.id.fly_academy_content_image_iv)
    public ImageView academy_image;
    @BindView(R.id.item_fly_academy_content_detail_tv)
    public TextView academy_detail;
    @BindView(R.id.ser_item_lin)
    public LinearLayout serLin;

    public FlyAcademyHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
