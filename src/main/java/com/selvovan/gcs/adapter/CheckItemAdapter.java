/*
 * Draws a grid of check tiles from a status map, with each tile in one of three looks: checking,
 * normal or error. The constructor loads the tile labels from a string array and the icon sets
 * from typed arrays, with index 0 for checking, 1 for normal and 2 for error. It then copies the
 * map's values into fields through setItemMsg. In parent mode each position is judged by its own
 * rule in setView; in sub mode each position shows one bit of the PV_V_STAT value through sublist.
 * setItemMap and setIsParent only change state, so the owner must notify the adapter to redraw.
 */
package com.selvovan.gcs.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.tools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckItemAdapter extends BaseAdapter {

    private String[] itemTest;//测试项目文字数组
    private List<int[]> check_icons = new ArrayList<int[]>();//检测项目图标数组（正常、异常、检测中三种）

    private Context mContext;
    /**
     * The typed-array resource ids passed to the constructor, read once by initPic.
     */
    private int[] check_arry;
    /**
     * Null until a map arrives; while it is null every tile is drawn in the checking look.
     */
    private HashMap<String, Object> check_status;

    /**
     * Last known values from the map, starting at 0 with flyModel null; a key that is missing from
     * a later map leaves the previous value in place.
     */
    private int checkStatus = 0;
    private int gimbalStatus = 0;
    private int remoteMode = 0;
    private int remoteBatt = 0;
    private int batt_temp = 0;
    private int sd_capacity = 0;
    private String flyModel;
    public String gps;
    public String baro;
    public String acc;
    public String gyro;
    public String mag;

    /**
     * true draws the per-position rules of setView, false draws one sensor bit per position from
     * sublist.
     */
    private boolean isParent = true;
    /**
     * Eight entries, one per bit of checkStatus from bit 0 upward, each 2 when the bit is set and
     * 1 when it is clear; rebuilt on every setItemMsg.
     */
    private ArrayList<Integer> sublist = new ArrayList<>();
    private float textSize;
    private ScreenUtil screenUtil;

    public CheckItemAdapter(Context ctx, int textArry, HashMap<String, Object> check_status, int... picArry) {
        super();
        mContext = ctx;
        screenUtil = new ScreenUtil(ctx);
        // Pixel text size scaled by screen height: 750 px high gives 24 px and 1500 px gives 48
        // px; computed once here and applied by each ViewHolder.
        textSize = (float) (screenUtil.getScreenHeight() / 750.0 * 24);
        itemTest = ctx.getResources().getStringArray(textArry);
        check_arry = picArry;
        this.check_status = check_status;
        setItemMsg(check_status);
        initPic(ctx, check_arry);
    }

    @Override
    public int getCount() {
        // The row count is the length of the first icon array, not of the label array. So at least
        // one icon array must be passed, and the labels and the other icon sets must be at least
        // that long, because every position indexes all of them.
        return check_icons.get(0).length;
    }

    @Override
    public Object getItem(int position) {
        return itemTest[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.check_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();//直接取出存储的ViewHolder对象
        }
        showCheck(holder, position); //绑定数据
        return convertView;
    }

    private void showCheck(ViewHolder holder, int position) {
        if (null != check_status) {
            if (isParent) {
                setView(holder, position);
            } else {
                // Sub mode reads sublist by position, so positions must stay below eight.
                setSubView(holder, position, sublist.get(position));
            }
        } else {
            // With no map yet, the tile gets the gray background, the checking icon set, the
            // progress image and its label.
            holder.check_item_rl.setBackgroundResource(R.drawable.check_item_gray_bg);
            holder.check_item_icon.setBackgroundResource(check_icons.get(0)[position]);
            holder.check_item_status_img.setBackgroundResource(R.drawable.check_item_progress);
            holder.check_item_tv.setText(itemTest[position]);
        }
    }

    /**
     * Replaces the map and re-reads it but does not refresh the list; call notifyDataSetChanged
     * afterwards.
     */
    public void setItemMap(HashMap<String, Object> check_status) {
        this.check_status = check_status;
        setItemMsg(check_status);
    }

    /**
     * 顺序需与check_icon一致
     */
    private ArrayList<Integer> getSensorList(int status) {
        // Example: status 5 (bits 0 and 2 set) gives [2, 1, 2, 1, 1, 1, 1, 1]; only the low eight
        // bits are read and higher bits are ignored.
        ArrayList<Integer> single = new ArrayList<>();
        if ((status & 1) == 1) {
            single.add(2);
        } else {
            single.add(1);
        }//0x01
        if ((status & 2) == 2) {
            single.add(2);
        } else {
            single.add(1);
        }//0x02
        if ((status & 4) == 4) {
            single.add(2);
        } else {
            single.add(1);
        }//0x04
        if ((status & 8) == 8) {
            single.add(2);
        } else {
            single.add(1);
        }//0x08
        if ((status & 16) == 16) {
            single.add(2);
        } else {
            single.add(1);
        }//0x10
        if ((status & 32) == 32) {
            single.add(2);
        } else {
            single.add(1);
        }//0x20
        if ((status & 64) == 64) {
            single.add(2);
        } else {
            single.add(1);
        }//0x40
        if ((status & 128) == 128) {
            single.add(2);
        } else {
            single.add(1);
        }//0x80

        return single;
    }

    public void setItemMsg(HashMap<String, Object> check_status) {
        if (null != check_status) {
            if (check_status.get("PV_V_STAT") != null) {
                // The cast unboxes, so each of these values must be stored as an Integer;
                // fly_model must be a String.
                checkStatus = (int) check_status.get("PV_V_STAT");
            }
            if (check_status.get("PV_GIM_STATUS") != null) {
                gimbalStatus = (int) check_status.get("PV_GIM_STATUS");
            }
            if (check_status.get("PV_RC_MODE") != null) {
                remoteMode = (int) check_status.get("PV_RC_MODE");
            }
            if (check_status.get("PV_RC_BATT") != null) {
                remoteBatt = (int) check_status.get("PV_RC_BATT");
            }
            if (check_status.get("fly_model") != null) {
                flyModel = (String) check_status.get("fly_model");
            }
            if (check_status.get("PV_BATT_TEMP") != null) {
                batt_temp = (int) check_status.get("PV_BATT_TEMP");
            }
            if (check_status.get("PV_CAM_SD_LEFT") != null) {
                sd_capacity = (int) check_status.get("PV_CAM_SD_LEFT");
            }
            // Recomputed even when PV_V_STAT is absent, using the retained checkStatus.
            sublist = getSensorList(checkStatus);
        }
    }

    public void setIsParent(boolean b) {
        // Takes effect on the next getView; nothing is redrawn here.
        isParent = b;
    }

    private void setSubView(ViewHolder holder, int position, int status) {
        // getSensorList only yields 1 or 2; any other value would fall to the checking look.
        switch (status) {
            case 1:
                setViewLayout(holder, position, 1, "");
                break;
            case 2:
                setViewLayout(holder, position, 2, "");
                break;
            default:
                setViewLayout(holder, position, 0, "");
                break;
        }
    }

    private void setView(ViewHolder holder, int position) {
        // Positions 0 to 6 each have their own rule; a higher position matches no case and leaves
        // the tile as it was.
        switch (position) {
            case 0:
                // The overall sensor tile is an error if any of the eight bits is set: checkStatus
                // 0 is normal, 16 is an error.
                if (sublist.contains(2)) {
                    setViewLayout(holder, position, 2, "");
                } else {
                    setViewLayout(holder, position, 1, "");
                }
                break;
            case 1:
                // gimbalStatus is passed straight through as the status code: 0 is checking, 2 is
                // an error, and 1 or any other value is normal through the default branch.
                setViewLayout(holder, position, gimbalStatus, "");
                break;
            case 2:
                // Modes 1 to 3 are normal and name the stick mode; any other value, including the
                // initial 0, is an error.
                if (remoteMode == 1) {
                    setViewLayout(holder, position, 1, mContext.getString(R.string.controller_settings_stick_mode_jap));
                } else if (remoteMode == 2) {
                    setViewLayout(holder, position, 1, mContext.getString(R.string.controller_settings_stick_mode_usa));
                } else if (remoteMode == 3) {
                    setViewLayout(holder, position, 1, mContext.getString(R.string.controller_settings_stick_mode_china));
                } else {
                    setViewLayout(holder, position, 2, "");
                }
                break;
            case 3:
                // Example: 55 is normal and shows the percentage, 8 is an error that shows the
                // percentage, 0 is an error with only the generic text; negative values also reach
                // the last branch.
                if (remoteBatt > 10) {
                    setViewLayout(holder, position, 1, String.format(mContext.getString(R.string.current_power), remoteBatt) + "%");
                } else if (remoteBatt == 0) {
                    setViewLayout(holder, position, 2, "");
                } else {
                    setViewLayout(holder, position, 2, String.format(mContext.getString(R.string.current_power), remoteBatt) + "%");
                }
                break;
            case 4:
                // Nothing is drawn while flyModel is null or empty, so the tile is left as it was;
                // only the exact text Unknown is an error.
                if (!TextUtils.isEmpty(flyModel)) {
                    if (flyModel.equals("Unknown"))
                        setViewLayout(holder, position, 2, flyModel);
                    else
                        setViewLayout(holder, position, 1, flyModel);
                }
                break;
            case 5:
                // Below 70 is normal and 70 or above is an error, for example 65 normal and 70
                // error; both show the temperature.
                if (batt_temp < 70) {
                    setViewLayout(holder, position, 1, String.format(mContext.getString(R.string.current_temperature), batt_temp));
                } else {
                    setViewLayout(holder, position, 2, String.format(mContext.getString(R.string.current_temperature), batt_temp));
                }
                break;
            case 6:
                // sd_capacity above 50 is normal and 50 or below is an error; the text shows the
                // same value as formatted by Utils.sizeFormat.
                String sdcard_size = Utils.sizeFormat(sd_capacity);
                if (sd_capacity > 50) {
                    setViewLayout(holder, position, 1, String.format(mContext.getString(R.string.sd_left), sdcard_size));
                } else {
                    setViewLayout(holder, position, 2, String.format(mContext.getString(R.string.sd_left), sdcard_size));
                }
                break;
        }
    }

    /**
     * status 0检测中 1正常 2异常
     */
    private void setViewLayout(ViewHolder holder, int position, int status, String msg) {
        // Each look sets the background, the icon from the matching icon set, the status image,
        // the label and the colors. msg must not be null because its length is read; the error and
        // normal looks wrap a non-empty msg in parentheses or fall back to a generic string.
        switch (status) {
            case 2:
                holder.check_item_rl.setBackgroundResource(R.drawable.check_item_red_bg);
                holder.check_item_icon.setBackgroundResource(check_icons.get(2)[position]);
                holder.check_item_status_img.setBackgroundResource(R.drawable.check_warn_icon);
                holder.check_item_tv.setText(itemTest[position]);
                if (msg.length() > 0) {
                    holder.check_item_status_tv.setText("(" + msg + ")");
                } else {
                    holder.check_item_status_tv.setText(mContext.getText(R.string.check_exception));
                }
                holder.check_item_tv.setTextColor(Color.parseColor("#f54747"));
                holder.check_item_status_tv.setTextColor(Color.parseColor("#f54747"));
                break;
            // The checking state sets the given status text, so the view does not keep the text of
            // its last bind.
            case 0:
                holder.check_item_rl.setBackgroundResource(R.drawable.check_item_gray_bg);
                holder.check_item_icon.setBackgroundResource(check_icons.get(0)[position]);
                holder.check_item_status_img.setBackgroundResource(R.drawable.check_item_progress);
                holder.check_item_tv.setText(itemTest[position]);
                holder.check_item_status_tv.setText(msg);
                holder.check_item_status_tv.setTextColor(Color.parseColor("#a1a5ab"));
                holder.check_item_tv.setTextColor(Color.parseColor("#a1a5ab"));
                break;
            default:
                holder.check_item_rl.setBackgroundResource(R.drawable.check_item_green_bg);
                holder.check_item_icon.setBackgroundResource(check_icons.get(1)[position]);
                holder.check_item_status_img.setBackgroundResource(R.drawable.check_normal_icon);
                holder.check_item_tv.setText(itemTest[position]);
                holder.check_item_tv.setTextColor(Color.parseColor("#59b10b"));
                holder.check_item_status_tv.setTextColor(Color.parseColor("#59b10b"));
                if (msg.length() > 0) {
                    holder.check_item_status_tv.setText("(" + msg + ")");
                } else {
                    holder.check_item_status_tv.setText(mContext.getText(R.string.check_normal));
                }

                break;
        }
    }

    /**
     * Each typed array becomes one int array of drawable ids, added in argument order. So the
     * first id passed is the checking set, the second the normal set and the third the error set
     * as setViewLayout indexes them; an entry with no resource reads as 0.
     */
    private void initPic(Context ctx, int[] picArry) {
        for (int i = 0; i < picArry.length; i++) {
            TypedArray ta_icon = ctx.getResources().obtainTypedArray(picArry[i]);
            int[] icon = new int[ta_icon.length()];
            for (int j = 0; j < ta_icon.length(); j++) {
                int id = ta_icon.getResourceId(j, 0);
                icon[j] = id;
            }
            // Recycling hands the TypedArray back to the resources and must come after the loop
            // that reads it.
            ta_icon.recycle();
            check_icons.add(icon);
        }
    }

    /**
     * Built once per inflated row and kept in the row's tag, so lookups and sizing happen only
     * when a row is first inflated.
     */
    class ViewHolder {
        private ImageView check_item_icon;
        private TextView check_item_tv;
        private RelativeLayout check_item_rl;
        private ImageView check_item_status_img;
        private TextView check_item_status_tv;

        public ViewHolder(View view) {
            check_item_rl = (RelativeLayout) view.findViewById(R.id.check_item_rl);
            // The tile and the status image get fixed size pairs (196 by 164, and 31 by 31)
            // through ScreenUtil.
            screenUtil.setSizeWithBackground(check_item_rl, 196.0, 164.0);
            check_item_icon = (ImageView) view.findViewById(R.id.check_item_icon);
            check_item_tv = (TextView) view.findViewById(R.id.check_item_tv);
            // Label and status text share the height-based size computed in the constructor.
            check_item_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            check_item_status_tv = (TextView) view.findViewById(R.id.check_item_status_tv);
            check_item_status_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            check_item_status_img = (ImageView) view.findViewById(R.id.check_item_status_img);
            screenUtil.setSizeWithBackground(check_item_status_img, 31.0, 31.0);
        }
    }

}
