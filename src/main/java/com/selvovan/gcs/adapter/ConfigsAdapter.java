/*
 * Backs a settings list for a wireless link with a ground end and an air end, served by a VFConfig
 * object. refresh and the connect callbacks issue Get requests. Each didGet callback stores its
 * answer as text in mValues at a fixed index, clears the matching mChanges flag and redraws the
 * list through a main-thread notification. Row 0 is a header and row p shows mValues[p - 1]; rows
 * above 20 are editable, and onTextChanged flags edits that apply later sends back. The apply and
 * reboot callbacks report the outcome to the ConfigsAdapterListener, and the adapter is registered
 * as VFConfig's listener only between resume and pause.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.selvovan.gcs.control.ConfigsHeader;
import com.selvovan.gcs.control.ConfigsItem;
import com.selvovan.gcs.port.ConfigsAdapterListener;
import com.selvovan.gcs.port.ConfigsItemListener;
import com.bravatix.vflibrary.config.VFConfig;
import com.bravatix.vflibrary.config.VFConfigListener;

public class ConfigsAdapter implements ListAdapter, VFConfigListener, ConfigsItemListener {
    private Context mContext;
    private Handler mHandler;
    /**
     * Text of each data row, indexed by list position minus one; entries stay null until the
     * device reports them.
     */
    private String[] mValues;
    /**
     * Edit flag per mValues index: set by onTextChanged, cleared when the device reports a fresh
     * value or when an apply step succeeds.
     */
    private boolean[] mChanges;
    private VFConfig mConfig;
    /**
     * Observers registered by the list view, notified only through notifyDataSetChanged.
     */
    private DataSetObservable mDataSetObservable;
    /**
     * Optional; every use checks it for null first.
     */
    private ConfigsAdapterListener mConfigsAdapterListener;

    public ConfigsAdapter(Context context) {
        mConfigsAdapterListener = null;

        // 29 slots for list positions 1 to 29; position 0 is the header and has no slot.
        mValues = new String[29];
        mChanges = new boolean[29];
        mDataSetObservable = new DataSetObservable();
        mContext = context;
        // Handler on the main looper, so notifications raised from VFConfig callbacks reach the
        // list on the UI thread.
        mHandler = new Handler(mContext.getMainLooper());
        mConfig = new VFConfig(false);
    }

    public void setConfigsAdapterListener(ConfigsAdapterListener configsAdapterListener) {
        mConfigsAdapterListener = configsAdapterListener;
    }

    public void resume() {
        // Registers this adapter for VFConfig callbacks; the didGet methods below fill the rows
        // only while it is registered.
        mConfig.setConfigListener(this);
    }

    public void pause() {
        // Clears the registration, so VFConfig callbacks after this point are not routed to this
        // adapter.
        mConfig.setConfigListener(null);
    }

    /**
     * For each end, either attempts a connection with a timeout argument of 1000 or, when already
     * connected, requests all of that end's values. Answers arrive later through the didGet
     * callbacks, and connection results arrive in didGroundConnect or didAirConnect, which request
     * the values themselves.
     */
    public void refresh() {
        if (!mConfig.IsGroundConnected()) {
            mConfig.TryConnectGround(1000);
        } else {
            mConfig.GetApSSID();
            mConfig.GetApPassword();
            mConfig.GetGroundModel();
            mConfig.GetGroundSN();
            mConfig.GetGroundHWVersion();
            mConfig.GetGroundSWVersion();
            mConfig.GetGroundDlHWVersion();
            mConfig.GetGroundDlSWVersion();
            mConfig.GetGroundDlRadioStatus();
            mConfig.GetGroundBatteryQuantity();
            mConfig.GetDlChannel();
            mConfig.GetGroundDlPower();
            mConfig.GetGroundCountryCode();
        }
        if (!mConfig.IsAirConnected()) {
            mConfig.TryConnectAir(1000);
        } else {
            mConfig.GetAirModel();
            mConfig.GetAirSN();
            mConfig.GetAirHWVersion();
            mConfig.GetAirSWVersion();
            mConfig.GetAirDlHWVersion();
            mConfig.GetAirDlSWVersion();
            mConfig.GetAirDlRadioStatus();
            mConfig.GetVideoRate();
            mConfig.GetVideoResolution();
            mConfig.GetAirCountryCode();
            mConfig.GetAirDlPower();
        }
        // Redraws at once so the header and row count reflect the current connection state before
        // any answer arrives.
        notifyDataSetChanged();
    }

    // Parses an edited numeric value, null if it is not a number
    private static Integer parseValue(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Sends each flagged SSID, password, channel, power, resolution and rate edit (indices 20 to
     * 25) to VFConfig, then starts at most one apply step and returns whether any of them was
     * flagged. Channel or power edits take priority: ApplyDlConfig runs, and
     * didApplyDlConfigWithResult chains ApplyApConfig if SSID or password is still flagged.
     * Example: channel and SSID edited gives SetApSSID, SetDlChannel, ApplyDlConfig and true, then
     * ApplyApConfig once the link apply succeeds.
     */
    public boolean apply() {
        boolean apply = false;
        if (mChanges[20]) {
            mConfig.SetApSSID(mValues[20]);
        }
        if (mChanges[21]) {
            mConfig.SetApPassword(mValues[21]);
        }
        if (mChanges[22]) {
            mConfig.SetDlChannel(parseValue(mValues[22]));
        }
        if (mChanges[23]) {
            mConfig.SetDlPower(parseValue(mValues[23]));
        }
        if (mChanges[24]) {
            mConfig.SetVideoResolution(parseValue(mValues[24]));
        }
        if (mChanges[25]) {
            mConfig.SetVideoRate(parseValue(mValues[25]));
        }
        if (mChanges[22] || mChanges[23]) {
            mConfig.ApplyDlConfig();
            apply = true;
        } else if (mChanges[20] || mChanges[21]) {
            mConfig.ApplyApConfig();
            apply = true;
        } else if (mChanges[24] || mChanges[25]) {
            // Video settings have no apply call here, so their flags are cleared as soon as the
            // values are sent.
            mChanges[24] = false;
            mChanges[25] = false;
            apply = true;
        }
        return apply;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Position 0 is the header and cannot be selected.
        return (position > 0);
    }

    @Override
    public int getCount() {
        // Shows only the header until either end is connected, then the header plus 29 rows. Each
        // call also reports the combined connection state to the listener, so the listener hears
        // it whenever the list view asks for the count.
        int count = 1;
        if (mConfig.IsGroundConnected() || mConfig.IsAirConnected()) {
            count = 30;
            if (mConfigsAdapterListener != null) {
                mConfigsAdapterListener.onGroundAndAirConnectStateChanged(true);
            }
        } else {
            if (mConfigsAdapterListener != null) {
                mConfigsAdapterListener.onGroundAndAirConnectStateChanged(false);
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // List position p maps to mValues[p - 1]; the header position has no entry of its own.
        return mValues[position - 1];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConfigsHeader header;
        ConfigsItem item;
        // The list hands back convertView only for the same view type, so the casts to
        // ConfigsHeader and ConfigsItem match what getItemViewType returned.
        switch (getItemViewType(position)) {
            case 0:
                if (convertView == null) {
                    header = new ConfigsHeader(mContext);
                } else {
                    header = (ConfigsHeader) convertView;
                }
                // The header shows the section title with the connected or not-connected state of
                // the ground end and of the air end, recomputed on every draw.
                String pattern = "%s (%s - %s, %s - %s)";
                String title = String.format(pattern, "无线配置", "地面端", (mConfig.IsGroundConnected() ? "已连接" : "未连接"), "天空端", (mConfig.IsAirConnected() ? "已连接" : "未连接"));
                header.setTitle(title);
                convertView = header;
                break;
            case 1:
                if (convertView == null) {
                    item = new ConfigsItem(mContext);
                    // Only newly built items register the listener; recycled items already carry
                    // it.
                    item.setConfigsItemListener(this);
                } else {
                    item = (ConfigsItem) convertView;
                }
                // The tag carries the list position back to onTextChanged, which subtracts one to
                // find the mValues index.
                item.setTag(position);
                // Rows up to 20 are read-only status values
                if (position <= 20) {
                    item.setEnabled(false);
                    // Hints are reset on every bind because a recycled view may still carry the
                    // password row's hint.
                    item.setHint("");
                } else {
                    item.setEnabled(true);
                    item.setHint("");
                }
                // Labels follow the mValues layout: 1 connection status, 2 battery voltage, 3 to
                // 11 ground model, serial, versions and radio status, 12 to 20 the same for the
                // air end, then 21 to 29 the editable AP, link, video, country code and air power
                // settings.
                switch (position) {
                    case 1:
                        item.setLabel("连接状态");
                        break;
                    case 2:
                        item.setLabel("电池电压");
                        break;
                    case 3:
                        item.setLabel("地面端型号");
                        break;
                    case 4:
                        item.setLabel("地面端序列号");
                        break;
                    case 5:
                        item.setLabel("地面端硬件版本");
                        break;
                    case 6:
                        item.setLabel("地面端软件版本");
                        break;
                    case 7:
                        item.setLabel("地面端pDDL硬件版本");
                        break;
                    case 8:
                        item.setLabel("地面端pDDL软件版本");
                        break;
                    case 9:
                        item.setLabel("地面端信号强度");
                        break;
                    case 10:
                        item.setLabel("地面端信噪比");
                        break;
                    case 11:
                        item.setLabel("地面端背景噪声");
                        break;
                    case 12:
                        item.setLabel("天空端型号");
                        break;
                    case 13:
                        item.setLabel("天空端序列号");
                        break;
                    case 14:
                        item.setLabel("天空端硬件版本");
                        break;
                    case 15:
                        item.setLabel("天空端软件版本");
                        break;
                    case 16:
                        item.setLabel("天空端pDDL硬件版本");
                        break;
                    case 17:
                        item.setLabel("天空端pDDL软件版本");
                        break;
                    case 18:
                        item.setLabel("天空端信号强度");
                        break;
                    case 19:
                        item.setLabel("天空端信噪比");
                        break;
                    case 20:
                        item.setLabel("天空端背景噪声");
                        break;
                    case 21:
                        item.setLabel("AP模块SSID");
                        break;
                    case 22:
                        item.setLabel("AP模块密码");
                        // The password row alone gets a hint, asking for a length of 10
                        // characters.
                        item.setHint("10位长度");
                        break;
                    case 23:
                        item.setLabel("桥接信道");
                        break;
                    case 24:
                        item.setLabel("发射功率 dbm");
                        break;
                    case 25:
                        item.setLabel("视频分辨率类型");
                        break;
                    case 26:
                        item.setLabel("视频流码率上限  Mbps");
                        break;
                    case 27:
                        item.setLabel("地面端国家码");
                        break;
                    case 28:
                        item.setLabel("天空端国家码");
                        break;
                    case 29:
                        item.setLabel("天空端发射功率 dbm");
                        break;
                }
                // Row text comes from mValues at position minus one and is null until the device
                // reports that value.
                item.setText(mValues[position - 1]);
                convertView = item;
                break;
            default:
                break;
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0 ? 0 : 1);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEmpty() {
        // True whenever either end is disconnected; this is computed separately from getCount,
        // which adds rows when at least one end is connected.
        return (!mConfig.IsGroundConnected() || !mConfig.IsAirConnected());
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        // Posted instead of called directly so observers always run on the main thread, whatever
        // thread calls this method.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mDataSetObservable.notifyChanged();
            }
        });
    }

    @Override
    public void onTextChanged(String text, ConfigsItem configsItem) {
        // The tag is the list position set in getView; minus one gives the mValues index, so
        // position 23 (channel) becomes index 22.
        final int position = (Integer)configsItem.getTag() - 1;
        // Records a change only when the new text differs from a value the device has already
        // reported; rows still null and rebinds with equal text are not flagged.
        if ((text != null) && (mValues[position] != null) && (!mValues[position].equals(text))) {
            mValues[position] = text;
            mChanges[position] = true;
        }
    }

    @Override
    public void didGroundConnect() {
        mConfig.GetApSSID();
        mConfig.GetApPassword();
        mConfig.GetGroundModel();
        mConfig.GetGroundSN();
        mConfig.GetGroundSWVersion();
        mConfig.GetGroundHWVersion();
        mConfig.GetGroundDlSWVersion();
        mConfig.GetGroundDlHWVersion();
        mConfig.GetGroundDlRadioStatus();
        mConfig.GetGroundBatteryQuantity();
        mConfig.GetDlConnectStatus();
        mConfig.GetDlChannel();
        mConfig.GetGroundDlPower();
        mConfig.GetGroundCountryCode();
        notifyDataSetChanged();
    }

    @Override
    public void didGroundConnectFailed() {
    }

    @Override
    public void didGroundDisconnect() {
        // Redraws so the header and row count pick up the disconnected state; stored values are
        // kept.
        notifyDataSetChanged();
    }

    @Override
    public void didGetApSSID(String ssid) {
        // Each didGet callback follows this pattern: store the reported value at its fixed index,
        // clear the edit flag so a fresh device value replaces any pending edit, then redraw.
        mValues[20] = ssid;
        mChanges[20] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didGetApPassword(String password) {
        mValues[21] = password;
        mChanges[21] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didSetApSSIDWithResult(boolean result) {
    }

    @Override
    public void didSetApPasswordWithResult(boolean result) {
    }

    @Override
    public void didApplyApConfigWithResult(boolean result) {
    }

    @Override
    public void didGetGroundCountryCode(int countryCode) {
        // Numeric answers are stored as their decimal text.
        mValues[26] = String.valueOf(countryCode);
        mChanges[26] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didSetGroundCountryCodeWithResult(boolean result) {
    }

    @Override
    public void didGetGroundDlSQThresh(int sqThresh) {
    }

    @Override
    public void didSetGroundDlSQThreshWithResult(boolean result) {
    }

    @Override
    public void didScanDlChannels(int optimumChannel) {
    }

    @Override
    public void didGetAirCountryCode(int countryCode) {
        mValues[27] = String.valueOf(countryCode);
        mChanges[27] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didSetAirCountryCodeWithResult(boolean result) {
    }

    @Override
    public void didGetAirDlSQThresh(int sqThresh) {
    }

    @Override
    public void didSetAirDlSQThreshWithResult(boolean result) {
    }

    @Override
    public void didGetGroundModel(String model) {
        mValues[2] = model;
        mChanges[2] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didGetGroundSN(String sn) {
        mValues[3] = sn;
        mChanges[3] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didGetGroundDlHWVersion(String hwVersion) {
        mValues[6] = hwVersion;
        mChanges[6] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didGetGroundDlSWVersion(String swVersion) {
        mValues[7] = swVersion;
        mChanges[7] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didGetGroundHWVersion(String hwVersion) {
        mValues[4] = hwVersion;
        mChanges[4] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didGetGroundSWVersion(String swVersion) {
        mValues[5] = swVersion;
        mChanges[5] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didGetGroundBatteryQuantity(double batteryVoltage) {
        // Stored via String.valueOf, so 12.6 shows as "12.6" and a whole value such as 12 shows as
        // "12.0".
        mValues[1] = String.valueOf(batteryVoltage);
        mChanges[1] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didGetGroundDlRadioStatus(int rssi, int snr, int noise) {
        // Radio status fills three consecutive rows (signal strength, signal-to-noise, background
        // noise) at indices 8 to 10; this callback does not redraw, so the values show on the next
        // redraw triggered elsewhere.
        mValues[8] = String.valueOf(rssi);
        mValues[9] = String.valueOf(snr);
        mValues[10] = String.valueOf(noise);
        mChanges[8] = false;
        mChanges[9] = false;
        mChanges[10] = false;
    }

    @Override
    public void didResetGroundWithResult(boolean result) {
    }

    @Override
    public void didRebootGroundWithResult(boolean result) {
        // Reports the ground reboot outcome to the listener as the apply result. Success clears
        // the SSID and password flags; failure leaves them set, so a later apply sends them again.
        if (!result) {
            if (mConfigsAdapterListener != null) {
                mConfigsAdapterListener.onApplyComplete(false);
            }
        } else {
            mChanges[20] = false;
            mChanges[21] = false;
            if (mConfigsAdapterListener != null) {
                mConfigsAdapterListener.onApplyComplete(true);
            }
        }
    }

    @Override
    public void didRepairGroundWithResult(boolean result) {
    }

    @Override
    public void didAirConnect() {
        mConfig.GetAirModel();
        mConfig.GetAirSN();
        mConfig.GetAirSWVersion();
        mConfig.GetAirHWVersion();
        mConfig.GetAirDlSWVersion();
        mConfig.GetAirDlHWVersion();
        mConfig.GetAirDlRadioStatus();
        mConfig.GetVideoRate();
        mConfig.GetVideoResolution();
        mConfig.GetAirCountryCode();
        mConfig.GetAirDlPower();
        notifyDataSetChanged();
    }

    @Override
    public void didAirConnectFailed() {
    }

    @Override
    public void didAirDisconnect() {
        notifyDataSetChanged();
    }

    @Override
    public void didGetAirModel(String model) {
        mValues[11] = model;
        mChanges[11] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didGetAirSN(String sn) {
        mValues[12] = sn;
        mChanges[12] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didGetAirDlHWVersion(String hwVersion) {
        mValues[15] = hwVersion;
        mChanges[15] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didGetAirDlSWVersion(String swVersion) {
        mValues[16] = swVersion;
        mChanges[16] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didGetAirHWVersion(String hwVersion) {
        mValues[13] = hwVersion;
        mChanges[13] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didGetAirSWVersion(String swVersion) {
        mValues[14] = swVersion;
        mChanges[14] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didGetAirDlRadioStatus(int rssi, int snr, int noise) {
        // Same three-row layout as the ground radio status, at indices 17 to 19, also without a
        // redraw.
        mValues[17] = String.valueOf(rssi);
        mValues[18] = String.valueOf(snr);
        mValues[19] = String.valueOf(noise);
        mChanges[17] = false;
        mChanges[18] = false;
        mChanges[19] = false;
    }

    @Override
    public void didResetAirWithResult(boolean result) {
    }

    @Override
    public void didRebootAirWithResult(boolean result) {
    }

    @Override
    public void didRepairAirWithResult(boolean result) {
    }

    @Override
    public void didGetDlConnectStatus(int connectStatus) {
        // Connection status is shown in row 1 as the raw integer the device reports.
        mValues[0] = String.valueOf(connectStatus);
        mChanges[0] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didGetDlRSSI(int rssi) {
    }

    @Override
    public void didGetDlChannel(int channel) {
        // Channel and power (indices 22 and 23) are the link settings that apply sends together
        // through ApplyDlConfig.
        mValues[22] = String.valueOf(channel);
        mChanges[22] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didSetDlChannelWithResult(boolean result) {
    }

    @Override
    public void didGetGroundDlPower(int power) {
        mValues[23] = String.valueOf(power);
        mChanges[23] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didGetAirDlPower(int power) {
        // Air power goes to the last row, index 28, separate from the ground power at index 23.
        mValues[28] = String.valueOf(power);
        mChanges[28] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didSetDlPowerWithResult(boolean result) {
    }

    @Override
    public void didApplyDlConfigWithResult(boolean result) {
        // Completion of ApplyDlConfig. On success the channel and power flags are cleared; if SSID
        // or password edits remain, ApplyApConfig starts and the listener hears the result later,
        // otherwise it gets success now. On failure every flag is kept.
        if (!result) {
            if (mConfigsAdapterListener != null) {
                mConfigsAdapterListener.onApplyComplete(false);
            }
        } else {
            mChanges[22] = false;
            mChanges[23] = false;
            if (mChanges[20] || mChanges[21]) {
                mConfig.ApplyApConfig();
            } else {
                if (mConfigsAdapterListener != null) {
                    mConfigsAdapterListener.onApplyComplete(true);
                }
            }
        }
    }

    @Override
    public void didGetVideoResolution(int resolution) {
        // Resolution and rate are stored as integer text; apply turns them back into numbers with
        // parseValue.
        mValues[24] = String.valueOf(resolution);
        mChanges[24] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didSetVideoResolutionWithResult(boolean result) {
    }

    @Override
    public void didGetVideoRate(int rate) {
        mValues[25] = String.valueOf(rate);
        mChanges[25] = false;
        notifyDataSetChanged();
    }

    @Override
    public void didSetVideoRateWithResult(boolean result) {
    }
}
