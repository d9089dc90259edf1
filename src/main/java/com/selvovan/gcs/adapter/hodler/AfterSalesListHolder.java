/*
 * Holds one list row's order TextView, which ButterKnife fills from R.id.text_order as soon as the
 * holder is built around the row view.
 */
package com.selvovan.gcs.adapter.hodler;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.BaseViewHolder;

public class AfterSalesListHolder extends BaseViewHolder {

    @BindView(R.id.text_order)
    public TextView text_order;

    public AfterSalesListHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
