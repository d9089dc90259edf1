/*
 * Backs a list of tutorials in which each row shows a title, an introduction and a cover image
 * loaded over the network. The caller supplies the list and a Volley ImageLoader. getView reuses
 * rows through a holder stored as the view tag and binds fields by position from the list given at
 * construction.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.selvovan.gcs.R;
import com.selvovan.gcs.bean.Tutorials;
import com.selvovan.gcs.tools.InterfaceUtils;

import java.util.ArrayList;

public class FlyAcademyContentAdapter extends BaseAdapter {

    private ArrayList<Tutorials> contentList = new ArrayList<>();
    private Context context;
    private ImageLoader imageLoader;

    public FlyAcademyContentAdapter(Context context, ArrayList<Tutorials> contentList,
                                    ImageLoader imageLoader) {
        this.context = context;
        // The caller's list replaces the empty default and is kept by reference, so later edits to
        // it show after notifyDataSetChanged.
        this.contentList = contentList;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return contentList.size();
    }

    @Override
    public Tutorials getItem(int position) {
        return contentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fly_academy_content_layout,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.contentTxt.setText(contentList.get(position).getTutorialtitle());
        holder.contentDeatail.setText(contentList.get(position).getTutorialintroduce());
        // The stored image path is appended to the InterfaceUtils.IMAGE prefix to form the full
        // URL. The caller's imageLoader then fetches it, and setting a new URL on a reused view
        // replaces the earlier row's image.
        holder.contentBgImage.setImageUrl(InterfaceUtils.IMAGE + getItem(position).getImageurl(), imageLoader);
        return convertView;
    }


    /**
     * Holds the three child views, looked up once per inflated row.
     */
    class ViewHolder {
        NetworkImageView contentBgImage;
        TextView contentTxt;
        TextView contentDeatail;

        public ViewHolder(View itemView) {
            contentBgImage = (NetworkImageView) itemView.findViewById(R.id.fly_academy_content_image_iv);
            contentTxt = (TextView) itemView.findViewById(R.id.fly_academy_content_txt_tv);
            contentDeatail = (TextView) itemView.findViewById(R.id.item_fly_academy_content_detail_tv);
        }
    }
}
