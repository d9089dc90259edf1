/*
 * Lists FlyAroundModel entries as a large image and a title in the gcs_around_item_layout row.
 * Image loading is handed to one ImageManager built from the constructor's Context.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.hodler.FlyAroundHolder;
import com.selvovan.gcs.manager.ImageManager;
import com.selvovan.gcs.model.FlyAroundModel;

import java.util.List;

public class FlyAroundAdapter extends CommonAdapter<FlyAroundModel> {

    /**
     * Created once per adapter and shared by every row this adapter binds.
     */
    private ImageManager manager;

    public FlyAroundAdapter(Context context, List<FlyAroundModel> listDatas) {
        super(context, listDatas);
        manager = new ImageManager(context);
    }

    @Override
    protected void bindViewAndDatas(BaseViewHolder holder, FlyAroundModel object) {
        FlyAroundHolder mHolder = (FlyAroundHolder) holder;

        // The image path is appended to the base taken from the gcs.api system property, or to a
        // built-in default when that property is unset.
        String imageUrl = System.getProperty("gcs.api", "http://media.example") + object.getTitleimage();
        // The full URL and the row's imgBig view are passed to ImageManager on every bind,
        // including binds of reused rows.
        manager.loadUrlImage(imageUrl, mHolder.imgBig);
        mHolder.tvContent.setText(object.getTitle());
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.gcs_around_item_layout, parent, false);
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new FlyAroundHolder(itemView);
    }
}
