/*
 * Binds Techsurtypes items into rows showing the type's name and an icon fetched from the gcs.api
 * base address plus the icon path. One ImageManager, made from the constructor's Context, serves
 * every row, and technical_bg is handed to each load.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.hodler.TechnicalSupportHolder;
import com.selvovan.gcs.manager.ImageManager;
import com.selvovan.gcs.model.Techsurtypes;

import java.util.List;

public class TechnicalSupportAdapter extends CommonAdapter<Techsurtypes> {
    ImageManager mManager;
    public TechnicalSupportAdapter(Context context, List<Techsurtypes> techList) {
        super(context, techList);
        mManager = new ImageManager(context);
    }

    @Override
    protected void bindViewAndDatas(BaseViewHolder holder, Techsurtypes mResult) {
        // The cast assumes createViewHolder made every holder, so each is a
        // TechnicalSupportHolder.
        TechnicalSupportHolder holder1 = (TechnicalSupportHolder) holder;
        holder1.text_technical.setText(mResult.getTsname());

        // Falls back to the fixed default base when the gcs.api system property is unset.
        mManager.loadUrlImage(System.getProperty("gcs.api", "http://media.example") + mResult.getIconurl(), holder1.image_technical, R.mipmap.technical_bg);

    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.gcs_technical_support_item_layout, parent, false);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new TechnicalSupportHolder(view);
    }

}
