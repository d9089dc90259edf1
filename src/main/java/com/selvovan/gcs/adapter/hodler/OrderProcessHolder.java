/*
 * Holds a row's round ImageView and its content and time TextViews; ButterKnife resolves all three
 * by id when the holder is built.
 */
package com.selvovan.gcs.adapter.hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.BaseViewHolder;

public class OrderProcessHolder extends BaseViewHolder {

    @BindView(R.id.image_round)
    public ImageView image_round;
    @BindView(R.id.text_content)
    public TextView text_content;
    @BindView(R.id.text_time)
    public TextView text_time;

    public OrderProcessHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
