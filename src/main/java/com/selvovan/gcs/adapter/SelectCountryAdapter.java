/*
 * Lists countries by name, using the same item layout as ServiceAdapter but with mView and the
 * left image hidden. createViewHolder supplies a CountryHolder, which bindViewAndDatas casts back
 * before setting the title, so the two methods must agree on the holder type.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.hodler.CountryHolder;
import com.selvovan.gcs.model.CountryModel;

import java.util.List;

public class SelectCountryAdapter extends CommonAdapter<CountryModel> {

    public SelectCountryAdapter(Context context, List<CountryModel> mData) {
        super(context, mData);
    }

    @Override
    protected void bindViewAndDatas(BaseViewHolder baseHolder, CountryModel data) {
        CountryHolder holder = (CountryHolder) baseHolder;
        holder.mView.setVisibility(View.GONE);
        holder.imgLeft.setVisibility(View.GONE);
        holder.tvTitle.setText(data.getCountryName());

    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // The parent is passed for layout parameters only; with attachToRoot false the view is not
        // added to it here.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.gcs_fgt_service_item_layout, parent, false);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new CountryHolder(view);
    }
}
