/*
 * Holder for a settings child row that shows only a name text.
 */
package com.selvovan.gcs.adapter.hodler;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.BaseViewHolder;

public class SettingChildHolder extends BaseViewHolder {
    @BindView(R.id.setting_child_name_text)
    public TextView mSetChildText;

    public SettingChildHolder(View itemView) {
        super(itemView);
        // Binding here sets mSetChildText before the adapter reads it.
        ButterKnife.bind(this, itemView);
    }
}
