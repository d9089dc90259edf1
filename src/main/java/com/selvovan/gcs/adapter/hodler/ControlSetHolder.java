/*
 * Holds a single TextView, mControlText, for a list row; ButterKnife resolves it from
 * R.id.control_name_text in the constructor.
 */
package com.selvovan.gcs.adapter.hodler;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.BaseViewHolder;

public class ControlSetHolder extends BaseViewHolder{
    @BindView(R.id.control_name_text)
    public TextView mControlText;
    public ControlSetHolder(View view){
        super(view);
        ButterKnife.bind(this, view);
    }
}
