/*
 * Lists service entries, each with a left image, a title and a divider that shows only when asked
 * for, using the same item layout as SelectCountryAdapter. createViewHolder returns a
 * ServiceHolder, which bindViewAndDatas casts back, so the two methods must agree on the holder
 * type.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.hodler.ServiceHolder;
import com.selvovan.gcs.model.ServiceModel;

import java.util.List;

public class ServiceAdapter extends CommonAdapter<ServiceModel> {

    public ServiceAdapter(Context context, List<ServiceModel> mData) {
        super(context, mData);
    }

    @Override
    protected void bindViewAndDatas(BaseViewHolder holder, ServiceModel data) {
        ServiceHolder serviceHolder = (ServiceHolder) holder;
        // An unwanted divider is GONE rather than INVISIBLE, so it takes no space in the row.
        serviceHolder.mView.setVisibility(data.isShowDivider() ? View.VISIBLE : View.GONE);
        serviceHolder.imgLeft.setImageResource(data.getLeftImg());
        serviceHolder.tvTitle.setText(data.getTitle());

    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.gcs_fgt_service_item_layout, parent, false);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ServiceHolder(view);
    }
}
