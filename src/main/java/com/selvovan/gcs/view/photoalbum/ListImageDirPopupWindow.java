package com.selvovan.gcs.view.photoalbum;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvovan.gcs.R;

import java.util.List;

/**
 * Popup listing the picture folders (cover, name, count); tapping one reports it to the
 * OnImageDirSelected listener.
 */
public class ListImageDirPopupWindow extends PopupWindow {

    public interface OnImageDirSelected {
        void selected(ImageFloder floder);
    }

    private OnImageDirSelected mImageDirSelected;

    public ListImageDirPopupWindow(int width, int height, final List<ImageFloder> datas, View convertView) {
        super(convertView, width, height, true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        ListView listDir = (ListView) convertView.findViewById(R.id.id_list_dir);
        listDir.setAdapter(new CommonAdapter<ImageFloder>(convertView.getContext(), datas, R.layout.list_dir_item) {
            @Override
            public void convert(ViewHolder helper, ImageFloder item) {
                helper.setImageResource(R.id.id_dir_item_image, R.mipmap.pictures_no);
                helper.setImageByUrl(R.id.id_dir_item_image, item.getFirstImagePath());
                TextView name = helper.getView(R.id.id_dir_item_name);
                name.setText(item.getName());
                TextView count = helper.getView(R.id.id_dir_item_count);
                count.setText(String.valueOf(item.getCount()));
            }
        });
        listDir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mImageDirSelected != null) {
                    mImageDirSelected.selected(datas.get(position));
                }
            }
        });
    }

    public void setOnImageDirSelected(OnImageDirSelected imageDirSelected) {
        mImageDirSelected = imageDirSelected;
    }
}
