/*
 * Shows LoginModel rows in the gcs_fgt_service_item_layout layout as a left icon, a title and a
 * divider that each model can hide. createViewHolder wraps each row in a LoginHodler for
 * bindViewAndDatas.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.hodler.LoginHodler;
import com.selvovan.gcs.model.LoginModel;

import java.util.List;

public class LoginAdapter extends CommonAdapter<LoginModel> {

    public LoginAdapter(Context context, List<LoginModel> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected void bindViewAndDatas(BaseViewHolder holder, LoginModel object) {
        LoginHodler mHolder = (LoginHodler) holder;
        // Visibility is set in both directions because a reused holder may still hold the previous
        // item's state.
        mHolder.mView.setVisibility(object.isShowDivider() ? View.VISIBLE : View.GONE);
        // getLeftImg must yield a drawable resource id, since it is passed to setImageResource.
        mHolder.imgLeft.setImageResource(object.getLeftImg());
        mHolder.tvTitle.setText(object.getTitle());
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.gcs_fgt_service_item_layout, parent, false);
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new LoginHodler(itemView);
    }
}
