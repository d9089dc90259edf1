/*
 * Holds a row's divider view, left ImageView and title TextView, looked up directly with
 * findViewById rather than through ButterKnife, from the same ids CountryHolder uses.
 */
package com.selvovan.gcs.adapter.hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.BaseViewHolder;

public class LoginHodler extends BaseViewHolder {
    public View mView;

    public ImageView imgLeft;

    public TextView tvTitle;

    public LoginHodler(View view) {
        super(view);
        // findViewById returns null for an absent id, so a missing view leaves the field null here
        // instead of failing at construction; the casts below throw on a wrong type.
        mView = view.findViewById(R.id.v_divider);
        imgLeft = (ImageView) view.findViewById(R.id.img_service_left);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
    }
}
