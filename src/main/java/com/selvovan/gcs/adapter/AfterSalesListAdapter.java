package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.hodler.AfterSalesListHolder;
import com.selvovan.gcs.model.AfterSalesListModel;

import java.util.List;

/**
 * The user's after-sales orders, one row per order showing its number.
 */
public class AfterSalesListAdapter extends CommonAdapter<AfterSalesListModel> {

    public AfterSalesListAdapter(Context context, List<AfterSalesListModel> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected void bindViewAndDatas(BaseViewHolder holder, AfterSalesListModel data) {
        ((AfterSalesListHolder) holder).text_order.setText(data.getSingleId());
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.gcs_aftersales_list_item_layout, parent, false);
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new AfterSalesListHolder(itemView);
    }
}
