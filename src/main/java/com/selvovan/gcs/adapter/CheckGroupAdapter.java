/*
 * Drives a list of check rows. Each row reads one value from a status map and is drawn green when
 * it passes; when it fails, it is drawn red if isGray is set and gray otherwise. setItemMap stores
 * the map and the flag, and setItemMsg copies the known keys into fields. getView and showCheck
 * then hand each row to setView, whose switch on position holds that row's pass rule and calls
 * setViewLayout to apply icons, colors and text. Rows that pass record their position in the
 * public countMap. The sensor bit list behind row 0 is decoded only once per adapter instance.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.StringUtil;
import com.selvovan.gcs.utils.show.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckGroupAdapter extends BaseAdapter {

    private Context mContext;
    private String flyModel;
    private String[] groupItem;
    /**
     * Read once at construction. A value of 2 makes the SD row use the PV_CAM_SD_PLEFT key and a
     * plain nonzero test; any other value uses PV_CAM_SD_LEFT with a size threshold.
     */
    private int aircraftType;
    private int[] check_arry;
    private HashMap<String, Object> check_status;
    private List<int[]> check_icons = new ArrayList<int[]>();
    private ArrayList<Integer> sublist = new ArrayList<>();
    /**
     * 10 marks that no status has arrived; setItemMsg decodes only once the value differs from it,
     * so a real status equal to 10 would never be decoded.
     */
    private int checkStatus = 10;
    /**
     * These fields each keep their last value when a map lacks their key, and all start at 0.
     * Before any data, remote mode, remote battery, gimbal and SD therefore read as failing, while
     * a battery temperature of 0 passes because it is below 70.
     */
    private int gimbalStatus = 0;
    private int remoteMode = 0;
    private int remoteBatt = 0;
    private int batt_temp = 0;
    private int sd_capacity = 0;
    /**
     * When true, failing rows are drawn red with an error message; when false, they are drawn gray
     * as still pending.
     */
    private boolean isGray;
    /**
     * Counts how many times the sensor list has been built; it is never reset, so it stays at 1
     * after the first decode.
     */
    private int count;

    /**
     * Maps a row's key to its position while that row is drawn green. Only the gps entry is ever
     * removed, so other keys stay after their row stops passing. It is filled during getView, so
     * its contents depend on which rows have been drawn.
     */
    public Map<String,Integer> countMap = new HashMap<>();


    public CheckGroupAdapter(Context context, int strArrayId, HashMap<String, Object> check_status, int... check_arry) {
        mContext = context;
        aircraftType = SPHelperUtils.getInstance(context).getInt("aircraft_mode",1);
        groupItem = context.getResources().getStringArray(strArrayId);
        this.check_arry = check_arry;
        this.check_status = check_status;
        // Icons load before the status is read, because getCount and every style need check_icons.
        initPic(this.check_arry);
        setItemMsg(check_status);
    }


    /**
     * The whole map is replaced, but setItemMsg only overwrites fields whose keys are present, so
     * values from earlier maps survive.
     */
    public void setItemMap(HashMap<String, Object> check_status,boolean isGray) {
        this.check_status = check_status;
        this.isGray = isGray;
        setItemMsg(check_status);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // The row count is the length of the first icon set; setView styles positions 0 to 6 only.
        return check_icons.get(0).length;
    }

    @Override
    public Object getItem(int position) {

        return groupItem[position];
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
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        showCheck(holder, position);

        return convertView;
    }

    private void showCheck(ViewHolder holder, int position) {
        // With a null map, every row shows the gray pending look without reading any field.
        if (check_status != null) {
            setView(holder, position);
        } else {
            holder.check_item_rl.setBackgroundResource(R.mipmap.check_item_gray_bg);
            holder.check_item_icon.setBackgroundResource(check_icons.get(0)[position]);
            holder.check_item_status_img.setBackgroundResource(R.mipmap.check_item_progress);
            holder.check_item_tv.setText(groupItem[position]);
        }

    }

    private void setView(ViewHolder holder, int position) {

        switch (position) {
            case 0:
                // Row 0 fails if any of the eight sensor bits is set. An empty list, as before the
                // first decode, counts as passing, so row 0 shows green then.
                if(sublist.contains(2)) {
                    if(countMap.containsKey("gps")){
                        countMap.remove("gps");
                    }
                if ( isGray) {
                    setViewLayout(holder, position, 2, "");
                }else {
                    setViewLayout(holder, position, 0, "");
                }
                }else {
                    countMap.put("gps",position);
                    setViewLayout(holder, position, 1, "");
                }
                break;

            case 1:
                // Modes 1 to 4 each pass with their own stick-mode label; 0 or any other value
                // fails, with no_connect shown when isGray is set.
                if (remoteMode == 1) {
                    countMap.put("remoteMode", position);
                    setViewLayout(holder, position, 1, mContext.getString(R.string.controller_settings_stick_mode_jap));
                } else if (remoteMode == 2) {
                    countMap.put("remoteMode", position);
                    setViewLayout(holder, position, 1, mContext.getString(R.string.controller_settings_stick_mode_usa));
                } else   if (remoteMode == 3) {
                    countMap.put("remoteMode", position);
                    setViewLayout(holder, position, 1, mContext.getString(R.string.controller_settings_stick_mode_china));
                }else if (remoteMode == 4) {
                    countMap.put("remoteMode", position);
                    setViewLayout(holder, position, 1, mContext.getString(R.string.tg_model));
                } else {

                    if (isGray) {
                        setViewLayout(holder, position, 2, mContext.getString(R.string.no_connect));
                    }else {
                        setViewLayout(holder, position, 0, "");
                    }
                }
                break;

            case 2:

                // Above 10 passes, and 0 is treated as no reading. Values 1 to 10 are always red
                // with the level shown, even when isGray is false. Example: remoteBatt 8 formats
                // current_power with 8, appends "%", and is drawn red.
                if (remoteBatt > 10) {
                    countMap.put("remoteBatt", position);
                    setViewLayout(holder, position, 1, String.format(mContext.getString(R.string.current_power), remoteBatt) + "%");
                } else if (remoteBatt == 0) {
                    if (isGray) {
                        setViewLayout(holder, position, 2, "");
                    }else {
                        setViewLayout(holder, position, 0, "");
                    }
                } else {
                    setViewLayout(holder, position, 2, String.format(mContext.getString(R.string.current_power), remoteBatt) + "%");
                }
                break;

            case 3:

            // A null or empty flyModel draws nothing, so the row keeps whatever style the reused
            // view last had. The literal Unknown counts as failing; any other mode name passes and
            // is shown as the message.
            if(!TextUtils.isEmpty(flyModel)) {

                if(flyModel.equals("Unknown"))
                {
                    if (isGray) {
                        setViewLayout(holder, position, 2, "");
                    }
                    else {
                        setViewLayout(holder, position, 0, "");
                    }
                }else {
                    countMap.put("flyModel",position);
                setViewLayout(holder, position, 1, flyModel);
                }
            }

                break;

            case 4:
                L.e("pv_", "battery1=" + batt_temp);
                // Below 70 passes and shows the temperature; 70 or more fails, with the
                // temperature shown only when isGray is set. Example: 65 is green, while 70 is red
                // or gray.
                if (batt_temp < 70) {
                    countMap.put("batt_temp",position);
                    setViewLayout(holder, position, 1, String.format(mContext.getString(R.string.current_temperature), batt_temp));
                } else {
                    if (isGray) {
                        setViewLayout(holder, position, 2, String.format(mContext.getString(R.string.current_temperature), batt_temp));
                    }
                    else {
                        setViewLayout(holder, position, 0, "");
                    }
                }

                break;

            case 5:
                L.e("==", "==>sd_capacity=" + sd_capacity+"="+isGray);

                LanguageUtils.getLanguage(mContext.getApplicationContext());

                // Type 2 only needs a nonzero PV_CAM_SD_PLEFT value. Other types need
                // PV_CAM_SD_LEFT above 50 and show the value as formatted by
                // StringUtil.sizeFormat. Example: a value of 40 fails on other types but passes on
                // type 2.
                if(aircraftType==2) {


                        if (sd_capacity > 0) {
                            countMap.put("sd_capacity",position);
                            setViewLayout(holder, position, 1, mContext.getString(R.string.check_normal));
                        } else {
                            if (isGray) {
                                setViewLayout(holder, position, 2, mContext.getString(R.string.check_exception));
                            }else {

                                setViewLayout(holder, position, 0, "");
                            }

                        }
                }else {

                    String sdCapacity = StringUtil.sizeFormat(sd_capacity);

                    if (sd_capacity > 50) {
                        countMap.put("sd_capacity",position);
                        setViewLayout(holder, position, 1, sdCapacity);
                    } else {
                        if (isGray) {
                            setViewLayout(holder, position, 2, mContext.getString(R.string.check_exception));
                        }else {
                            setViewLayout(holder, position, 0, "");
                        }
                    }

                }

                break;


            case 6:
                // Any nonzero gimbal status passes; 0 fails.
                if (gimbalStatus == 0) {
                    if (isGray) {
                        setViewLayout(holder, position, 2, "");
                    }
                    else {
                        setViewLayout(holder, position, 0, "");
                    }
                } else {
                    countMap.put("gimbal",position);
                    setViewLayout(holder, position, 1, "");
                }

                break;


            // Positions past 6 are never styled.
            default:

                break;
        }
    }

    private void setViewLayout(ViewHolder holder, int position, int type, String msg) {

        switch (type) {

            // Pending style; the status text is cleared only when that view is visible, so a
            // hidden one keeps its old text.
            case 0:
                holder.check_item_rl.setBackgroundResource(R.mipmap.check_item_gray_bg);
                holder.check_item_icon.setBackgroundResource(check_icons.get(0)[position]);
                holder.check_item_status_img.setBackgroundResource(R.mipmap.check_item_progress);
                holder.check_item_tv.setText(groupItem[position]);
                holder.check_item_status_tv.setTextColor(Color.parseColor("#a1a5ab"));
                holder.check_item_tv.setTextColor(Color.parseColor("#a1a5ab"));
                if(holder.check_item_status_tv.getVisibility()==View.VISIBLE){
                    holder.check_item_status_tv.setText("");
                }

                break;

            case 1:
                holder.check_item_rl.setBackgroundResource(R.mipmap.check_item_green_bg);
                holder.check_item_icon.setBackgroundResource(check_icons.get(1)[position]);
                holder.check_item_status_img.setBackgroundResource(R.mipmap.check_normal_icon);
                holder.check_item_tv.setText(groupItem[position]);
                holder.check_item_tv.setTextColor(Color.parseColor("#59b10b"));
                holder.check_item_status_tv.setTextColor(Color.parseColor("#59b10b"));

                // The normal string itself is shown bare; any other message is wrapped, so a
                // message of abc shows as (abc).
                if (TextUtils.isEmpty(msg) || msg.equals(mContext.getString(R.string.check_normal))) {
                    holder.check_item_status_tv.setText(mContext.getText(R.string.check_normal));
                } else {
                    holder.check_item_status_tv.setText("(" + msg + ")");
                }
                break;

            case 2:
                holder.check_item_rl.setBackgroundResource(R.mipmap.check_item_red_bg);
                holder.check_item_icon.setBackgroundResource(check_icons.get(2)[position]);
                holder.check_item_status_img.setBackgroundResource(R.mipmap.check_warn_icon);
                holder.check_item_tv.setText(groupItem[position]);

                // The same rule applies with the exception string: it is shown bare, and any other
                // non-empty message is wrapped in parentheses.
                if (TextUtils.isEmpty(msg) || msg.equals(mContext.getString(R.string.check_exception))) {
                    holder.check_item_status_tv.setText(mContext.getText(R.string.check_exception));
                } else {
                    holder.check_item_status_tv.setText("(" + msg + ")");

                }

                holder.check_item_tv.setTextColor(Color.parseColor("#f54747"));
                holder.check_item_status_tv.setTextColor(Color.parseColor("#f54747"));
                break;


            default:

                break;
        }
    }


    /**
     * Caches the five child views of a check_item row so recycled rows skip the lookups.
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

    /**
     * Each key is optional and copied only when present. Int values must be stored as Integer and
     * fly_model as a String, or the casts throw ClassCastException.
     */
    private void setItemMsg(HashMap<String, Object> check_status) {

        if (check_status != null) {

            if (check_status.get("PV_V_STAT") != null)
                checkStatus = (int) check_status.get("PV_V_STAT");
            if (check_status.get("PV_GIM_STATUS") != null)
                gimbalStatus = (int) check_status.get("PV_GIM_STATUS");
            if (check_status.get("PV_RC_MODE") != null)
                remoteMode = (int) check_status.get("PV_RC_MODE");
            if (check_status.get("PV_RC_BATT") != null)
                remoteBatt = (int) check_status.get("PV_RC_BATT");
            if (check_status.get("fly_model") != null)
                flyModel = (String) check_status.get("fly_model");
            if (check_status.get("PV_BATT_TEMP") != null)
                batt_temp = (int) check_status.get("PV_BATT_TEMP");
            // The SD key follows aircraftType, which is fixed at construction.
            if(aircraftType==2) {
                if (check_status.get("PV_CAM_SD_PLEFT") != null)
                    sd_capacity = (int) check_status.get("PV_CAM_SD_PLEFT");
            }else {

                if (check_status.get("PV_CAM_SD_LEFT") != null)
                    sd_capacity = (int) check_status.get("PV_CAM_SD_LEFT");
            }
            // the sensor list is built only once, from the first real status
            if (checkStatus != 10&&count<=0) {
                sublist = getSensorList(checkStatus);
                count +=1;
            }

        }
    }

    /**
     * Builds eight codes, one per bit from 0x01 up to 0x80 in ascending order: 2 when the bit is
     * set, 1 when it is clear. Only row 0 reads this list, and only through contains(2), so the
     * order does not affect the display. Example: 0x06 gives [1, 2, 2, 1, 1, 1, 1, 1].
     */
    private ArrayList<Integer> getSensorList(int status1) {
        ArrayList<Integer> sublist = new ArrayList<>();

        if ((status1 & 0x01) == 0x01) {
            sublist.add(2);
        } else {
            sublist.add(1);
        }


        if ((status1 & 0x02) == 0x02) {
            sublist.add(2);
            // Bit 0x02 also asks the application's voice utility to speak the magnetometer error
            // string; because the list is built only once, this fires at most once per adapter.
            GCSApplication.getInstance().getmVoiceUtil().speak(mContext.getString(R.string.self_check_error_magnetometer));

        } else {
            sublist.add(1);
        }

        if ((status1 & 0x04) == 0x04) {
            sublist.add(2);
        } else {
            sublist.add(1);
        }

        if ((status1 & 0x08) == 0x08) {
            sublist.add(2);
        } else {
            sublist.add(1);
        }

        if ((status1 & 0x10) == 0x10) {
            sublist.add(2);
        } else {
            sublist.add(1);
        }

        if ((status1 & 0x20) == 0x20) {
            sublist.add(2);
        } else {
            sublist.add(1);
        }

        if ((status1 & 0x40) == 0x40) {
            sublist.add(2);
        } else {
            sublist.add(1);
        }

        if ((status1 & 0x80) == 0x80) {
            sublist.add(2);
        } else {
            sublist.add(1);
        }

        return sublist;

    }

    /**
     * Each typed array becomes an int array of resource ids, with 0 for entries that are not
     * resources, and is recycled right after copying.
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
