package com.selvovan.gcs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.selvovan.gcs.R;
import com.selvovan.gcs.model.FlyAroundModel;
import com.selvovan.gcs.tools.InterfaceUtils;

import java.util.List;

/**
 * Rows of the fly-around list: each post's title image (loaded from the image server) and title.
 */
public class FlyCircumContentAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<FlyAroundModel> mList;
    private final ImageLoader mImageLoader;

    public FlyCircumContentAdapter(Context context, List<FlyAroundModel> list, ImageLoader imageLoader) {
        mContext = context;
        mList = list;
        mImageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public FlyAroundModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gcs_around_item_layout, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.img_big);
            holder.title = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FlyAroundModel item = mList.get(position);
        holder.title.setText(item.getTitle());
        holder.image.setImageResource(R.drawable.my_works_default);
        if (holder.imageRequest != null) {
            holder.imageRequest.cancelRequest();
            holder.imageRequest = null;
        }
        if (!TextUtils.isEmpty(item.getTitleimage())) {
            holder.imageRequest = mImageLoader.get(InterfaceUtils.IMAGE + item.getTitleimage(),
                    ImageLoader.getImageListener(holder.image, R.drawable.my_works_default, R.drawable.my_works_default));
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView image;
        TextView title;
        ImageLoader.ImageContainer imageRequest;
    }
}
