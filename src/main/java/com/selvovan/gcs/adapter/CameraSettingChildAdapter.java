/*
 * Lists the choices for one camera setting and turns a tap into a camera command. Each row shows a
 * choice's name with a green or transparent marker for whether it is chosen. A tap goes to
 * childItemClick, which maps the item's setting type and display name to a command code, makes the
 * tapped item the only chosen one, redraws the list and sends the code through MavLinkCamera. The
 * context must be a SecondActivity, since its drone and logFileName fields are read on every tap.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.SecondActivity;
import com.selvovan.gcs.mavlink.MavLinkCamera;
import com.selvovan.gcs.model.CameraSettingChildItem;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.utils.ToastUtil;

import java.util.List;

/**
 * CameraSettingChildAdapter
 * 三级 相机参数设置的adapter
 */

public class CameraSettingChildAdapter extends RecyclerView.Adapter {
    /**
     * Shared with the owner by reference; the chosen flags are changed in place on these items, so
     * the owner sees the new selection too.
     */
    private List<CameraSettingChildItem> childItemList;
    private Context context;

    public CameraSettingChildAdapter(Context context, List<CameraSettingChildItem> itemList) {
        this.context = context;
        this.childItemList = itemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.camera_setting_child_item, parent, false);
        return new CameraChildViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CameraSettingChildItem item = childItemList.get(position);
        ((CameraChildViewHolder) holder).item_name_tv.setText(item.getName());
        // Every bind sets the marker color in one of the two branches, so a recycled row never
        // keeps the previous item's marker.
        if (item.isChoosed()) {
            ((CameraChildViewHolder) holder).item_checked_iv.setBackgroundColor(context.getResources().getColor(R.color.color_green));
        } else {
            ((CameraChildViewHolder) holder).item_checked_iv.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        ((CameraChildViewHolder) holder).item_child_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childItemClick(item);
            }
        });
    }

    private void childItemClick(CameraSettingChildItem item) {
        // cmd stays 0 when the setting type or display name matches no case below, and is then
        // passed to sendCameraCmd unchanged; param is always 1.
        int cmd = 0;
        int param = 1;
        ToastUtil.shortToast(context, item.getName() + context.getString(R.string.parameter_setting_please_wait));
        // Matching is on the exact display name, so the names stored in the items must equal these
        // literals, including the Chinese labels; for example a PHOTO_QUALITY item whose name is
        // the second quality literal gives cmd 81.
        switch (item.getSettingType()) {
            case CAPTURE_SIZE:
                switch (item.getName()) {
                    case "16M":
                        cmd = 16;
                        break;
                    case "8M":
                        cmd = 17;
                        break;
                    case "4M":
                        cmd = 18;
                        break;
                }
                break;
            case SPEED_CONTINUOUS_SHOOTING:
                switch (item.getName()) {
                    case "低速":
                        cmd = 96;
                        break;
                    case "中低速":
                        cmd = 97;
                        break;
                    case "中速":
                        cmd = 98;
                        break;
                    case "高速":
                        cmd = 99;
                        break;
                }
                break;
            case PHOTO_QUALITY:
                switch (item.getName()) {
                    case "基本":
                        cmd = 80;
                        break;
                    case "精细":
                        cmd = 81;
                        break;
                    case "超精细":
                        cmd = 82;
                        break;
                    case "JPEG+DNG":
                        cmd = 83;
                        break;
                }
                break;
            case MODEL_CONTINUOUS_SHOOTING:
                switch (item.getName()) {
                    case "单拍":
                        cmd = 88;
                        break;
                    case "连拍":
                        cmd = 89;
                        break;
                    case "延时拍":
                        cmd = 90;
                        break;
                }
                break;
            case ISO:
                switch (item.getName()) {
                    case "自动":
                        cmd = 144;
                        break;
                    case "手动":
                        cmd = 145;
                        break;
                }
                break;
            case VIDEO_PIXEL:
                switch (item.getName()) {
                    case "4K":
                        cmd = 8;
                        break;
                    case "2160P":
                        cmd = 9;
                        break;
                    case "1080P":
                        cmd = 10;
                        break;
                }
                break;
            case PHOTOMETRY_MODEL:
                switch (item.getName()) {
                    case "中央偏重":
                        cmd = 144;
                        break;
                    case "平均测光":
                        cmd = 145;
                        break;
                    case "点测":
                        cmd = 146;
                        break;
                }
                break;
            case WHITE_BALANCE:
                switch (item.getName()) {
                    case "自动":
                        cmd = 136;
                        break;
                    case "手动":
                        cmd = 137;
                        break;
                }
                break;

        }
        // Clearing every flag before setting the tapped one leaves exactly one chosen item, even
        // when the tapped item was already chosen.
        for (CameraSettingChildItem childItem : childItemList) {
            childItem.setIsChoosed(false);
        }
        item.setIsChoosed(true);
        // This is a second toast after the one at the top of the method; both name the chosen
        // value.
        ToastUtil.shortToast(context, context.getString(R.string.setting) + item.getName() + context.getString(R.string.please_wait));
        // A full redraw is used because both the old and the new chosen row change color.
        notifyDataSetChanged();
        // Casts the context to SecondActivity to read its drone and logFileName; the marker has
        // already moved before the command goes out.
        MavLinkCamera.sendCameraCmd(context, ((SecondActivity) context).drone, cmd, param, ((SecondActivity) context).logFileName);
    }

    @Override
    public int getItemCount() {
        return childItemList == null ? 0 : childItemList.size();
    }

    class CameraChildViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item_child_root;
        TextView item_name_tv;
        ImageView item_checked_iv;

        public CameraChildViewHolder(View itemView) {
            super(itemView);
            item_child_root = (RelativeLayout) itemView.findViewById(R.id.item_child_root);
            item_checked_iv = (ImageView) itemView.findViewById(R.id.video_setting_child_item_iv);
            item_name_tv = (TextView) itemView.findViewById(R.id.video_setting_child_item_tv);
            // Same width-based sizing as the parent list, so 1334 px wide gives 24 px text; here
            // the context is passed to ScreenUtil directly.
            item_name_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (new ScreenUtil(context).getScreenWidth() / 1334.0 * 24.0));
        }
    }

    /**
     * Rebinds rows 0 to getItemCount() - 1 without changing the count, for when chosen flags or
     * names change but the list size stays the same.
     */
    public void setDataSourceChanged() {
        notifyItemRangeChanged(0, getItemCount());
    }
}
