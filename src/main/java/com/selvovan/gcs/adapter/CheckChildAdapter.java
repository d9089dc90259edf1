/*
 * Shows a fixed list of check rows in a BaseAdapter. Each row is drawn gray (pending), green
 * (normal) or red (fault) according to one packed status integer. The constructor loads the row
 * labels from a string array and one icon set per typed-array resource, then decodes the map's
 * PV_V_STAT entry into a per-row list of codes, 1 for normal and 2 for fault. getView recycles
 * rows through a ViewHolder tag. showCheck draws gray while no status has been decoded; otherwise
 * setSubView maps each row's code to a setViewLayout style. setItemMap swaps in a new status and
 * redraws.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckChildAdapter extends BaseAdapter {


    private Context mContext;
    private String[] childItem;
    /**
     * Typed-array resource ids, one per icon set; as setViewLayout uses them, set 0 is gray, set 1
     * green and set 2 red, each indexed by row position.
     */
    private int[] check_arry;
    /**
     * Icon resource ids loaded by initPic, in the same order as check_arry.
     */
    private List<int[]> check_icons = new ArrayList<int[]>();

    private HashMap<String, Object> check_status;
    /**
     * Per-row codes from getSensorList, 1 for normal and 2 for fault; empty until a PV_V_STAT
     * value is decoded.
     */
    private ArrayList<Integer> sublist = new ArrayList<>();
    private int checkStatus = 0;


    /**
     * setItemMsg runs before initPic here, which works because decoding does not touch
     * check_icons.
     */
    public CheckChildAdapter(Context context, int strArrayId, HashMap<String, Object> check_status, int... check_arry) {
        mContext = context;
        childItem = context.getResources().getStringArray(strArrayId);
        this.check_arry = check_arry;
        this.check_status = check_status;
        setItemMsg(check_status);
        initPic(this.check_arry);
    }


    public void setItemMap(HashMap<String, Object> check_status) {
        this.check_status = check_status;
        setItemMsg(check_status);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // The row count comes from the first icon set, so childItem and the other icon sets must
        // be at least that long, or getItem and setViewLayout index out of bounds.
        return check_icons.get(0).length;
    }

    @Override
    public Object getItem(int position) {

        return childItem[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.check_item, null);
            holder = new ViewHolder(convertView);
            // The holder rides on the view's tag, so a recycled convertView skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        showCheck(holder, position);

        return convertView;
    }

    private void showCheck(ViewHolder holder, int position) {
        // Once a status has been decoded, every row is styled from its code; position must stay
        // below the list's eight entries.
        if (sublist.size() > 0) {
          setSubView(holder, position, sublist.get(position));
        } else {
            // Before any status, rows use the gray icon set and the progress image.
            holder.check_item_rl.setBackgroundResource(R.mipmap.check_item_gray_bg);
            holder.check_item_icon.setBackgroundResource(check_icons.get(0)[position]);
            holder.check_item_status_img.setBackgroundResource(R.mipmap.check_item_progress);
            holder.check_item_tv.setText(childItem[position]);
        }

    }

    private void setSubView(ViewHolder holder, int position,int type) {
        // Codes other than 1 and 2 fall back to the gray layout. Every call passes an empty
        // message, so the default status strings are used.
        switch (type) {
            case 1:
                setViewLayout(holder, position, 1, "");
                break;

            case 2:
                setViewLayout(holder, position, 2,"");
                break;


            default:
                setViewLayout(holder, position, 0, "");
                break;
        }
    }

    private void setViewLayout(ViewHolder holder, int position, int type, String msg) {

        switch (type) {
            case 1:
                holder.check_item_rl.setBackgroundResource(R.mipmap.check_item_green_bg);
                holder.check_item_icon.setBackgroundResource(check_icons.get(1)[position]);
                holder.check_item_status_img.setBackgroundResource(R.mipmap.check_normal_icon);
                holder.check_item_tv.setText(childItem[position]);
                holder.check_item_tv.setTextColor(Color.parseColor("#59b10b"));
                holder.check_item_status_tv.setTextColor(Color.parseColor("#59b10b"));

                // A non-empty msg replaces the default string and is wrapped in parentheses; for
                // example, "low" shows as "(low)".
                if (msg.length() > 0) {
                    holder.check_item_status_tv.setText("(" + msg + ")");
                } else {
                    holder.check_item_status_tv.setText(mContext.getText(R.string.check_normal));
                }
                break;

            case 2:
                holder.check_item_rl.setBackgroundResource(R.mipmap.check_item_red_bg);
                holder.check_item_icon.setBackgroundResource(check_icons.get(2)[position]);
                holder.check_item_status_img.setBackgroundResource(R.mipmap.check_warn_icon);
                holder.check_item_tv.setText(childItem[position]);

                if (msg.length() > 0) {
                    holder.check_item_status_tv.setText("(" + msg + ")");
                } else {
                    holder.check_item_status_tv.setText(mContext.getText(R.string.check_exception));
                }

                holder.check_item_tv.setTextColor(Color.parseColor("#f54747"));
                holder.check_item_status_tv.setTextColor(Color.parseColor("#f54747"));
                break;


            // Pending style; unlike the other cases, it leaves the status text unchanged.
            default:
                holder.check_item_rl.setBackgroundResource(R.mipmap.check_item_gray_bg);
                holder.check_item_icon.setBackgroundResource(check_icons.get(0)[position]);
                holder.check_item_status_img.setBackgroundResource(R.mipmap.check_item_progress);
                holder.check_item_tv.setText(childItem[position]);
                holder.check_item_status_tv.setTextColor(Color.parseColor("#a1a5ab"));
                holder.check_item_tv.setTextColor(Color.parseColor("#a1a5ab"));
                break;
        }
    }

    /**
     * Caches the five child views of a check_item row.
     */
    class ViewHolder {
        LinearLayout check_item_rl;
        ImageView check_item_icon;
        TextView check_item_tv;
        TextView check_item_status_tv;
        ImageView check_item_status_img;

        public ViewHolder(View view) {
            check_item_rl = (LinearLayout) view.findViewById(R.id.check_item_rl);
            check_item_icon = (ImageView) view.findViewById(R.id.check_item_icon);
            check_item_tv = (TextView) view.findViewById(R.id.check_item_tv);
            check_item_status_tv = (TextView) view.findViewById(R.id.check_item_status_tv);
            check_item_status_img = (ImageView) view.findViewById(R.id.check_item_status_img);
        }
    }

    public void setItemMsg(HashMap<String, Object> check_status) {

        // A null map or a missing key leaves the previous list in place. The stored value must be
        // an Integer, or the cast throws ClassCastException.
        if (check_status != null && check_status.get("PV_V_STAT") != null) {
            checkStatus = (int) check_status.get("PV_V_STAT");

            sublist = getSensorList(checkStatus);

        }
    }

    /**
     * Builds eight codes, one per row: 2 if the row's bit is set, 1 if not. Bits are taken in the
     * order 0x40, 0x01, 0x08, 0x02, 0x04, 0x20, 0x80, 0x10, so row 0 reflects 0x40 and row 7
     * reflects 0x10. Example: status 0x41 sets 0x40 and 0x01, giving [2, 2, 1, 1, 1, 1, 1, 1].
     */
    private ArrayList<Integer> getSensorList(int status1) {
        ArrayList<Integer> sublist = new ArrayList<>();
        if ((status1 & 0x40) == 0x40) {
            sublist.add(2);

        } else {
            sublist.add(1);
        }

        if ((status1 & 0x01) == 0x01) {
            sublist.add(2);
        } else {
            sublist.add(1);
        }

        if ((status1 & 0x08) == 0x08) {
            sublist.add(2);
        } else {
            sublist.add(1);
        }

        if ((status1 & 0x02) == 0x02) {
            sublist.add(2);
        } else {
            sublist.add(1);
        }

        if ((status1 & 0x04) == 0x04) {
            sublist.add(2);
        } else {
            sublist.add(1);
        }

        if ((status1 & 0x20) == 0x20) {
            sublist.add(2);
        } else {
            sublist.add(1);
        }

        if ((status1 & 0x80) == 0x80) {
            sublist.add(2);
        } else {
            sublist.add(1);
        }

        if ((status1 & 0x10) == 0x10) {
            sublist.add(2);
        } else {
            sublist.add(1);
        }

        return sublist;

    }

    /**
     * Copies each typed array's entries into an int array; entries that are not resources become
     * 0. Each typed array is recycled right after copying, as the framework requires, so it must
     * not be read afterwards.
     */
    private void initPic(int[] id) {
        TypedArray typedArray;

        for (int j = 0; j < id.length; j++) {
            typedArray = mContext.getResources().obtainTypedArray(id[j]);
            int[] resId = new int[typedArray.length()];
            for (int i = 0; i < typedArray.length(); i++) {
                resId[i] = typedArray.getResourceId(i, 0);
            }
            typedArray.recycle();

            check_icons.add(resId);
        }

    }
}
