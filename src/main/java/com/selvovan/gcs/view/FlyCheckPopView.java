/*
 * Full-screen popup for the pre-flight check. The constructor inflates and scales the layout, sets
 * itself up as a popup window, starts the scan-line animation and posts a firmware-update request.
 * The grid of check items is built from checkMap: setCheckMsg replaces the map and refresh
 * rebuilds the grid's adapter from it. Tapping item 0 closes this window and opens
 * FlyCheckSubPopView with the same map, and that view's back button builds a new instance of this
 * class, so each return sends the request again. The handler compares each reported firmware
 * version with the stored one and saves, per device, either a download address or an empty string.
 */
package com.selvovan.gcs.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.CheckItemAdapter;
import com.selvovan.gcs.bean.FirmWareInfo;
import com.selvovan.gcs.bean.Results;
import com.selvovan.gcs.net.request.SendRequest;
import com.selvovan.gcs.net.response.ReqType;
import com.selvovan.gcs.net.response.RequestTool;
import com.selvovan.gcs.tools.CreateJson;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.MySharedPreferences;
import com.selvovan.gcs.tools.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlyCheckPopView extends PopupWindow {

    private RelativeLayout layout_checked_top;
    private LinearLayout layout_checked_bottom;
    /**
     * Holds the crop frame drawn around the scan line; sized to 245 by 183 design pixels in
     * initView.
     */
    private RelativeLayout check_crop_layout;//裁剪框布局

    private GridView check_gridview;
    private TextView check_status_tv, check_running_tv;
    private ScreenUtil screenUtil;
    private View checkView;
    private Activity mContext;
    private View mView;
    private HashMap<String, Object> checkMap;
    private CheckItemAdapter checkItemAdapter;
    private ImageView check_scan_line;//扫描线

    /**
     * Grid positions that ItemClickListener switches on. SENSOR (0) is also the msg.what value
     * that the handler acts on.
     */
    private static final int SENSOR = 0;
    private static final int CLOUDSTUS = 1;
    private static final int REMOTE_MODEL = 2;
    private static final int REMOTE_BATTERY = 3;
    private static final int FLY_MODEL = 4;
    private static final int BATTERY_TEMP = 5;

    private static final int MODEL_UPDATE = 6;

    private static final int SD_CAPACITY = 7;
    /**
     * Filled by the handler from the latest firmware reply; stays null until that reply arrives.
     */
    private FirmWareInfo[] firmWareInfos;

    /**
     * initView must run first because it creates checkView and check_scan_line, which initPopup
     * and startAnimation then use. The handler field is initialized before this body runs, so
     * checkUpdate can pass it to the request.
     */
    public FlyCheckPopView(Activity context, View parent) {
        this.mContext = context;
        this.mView = parent;
        screenUtil = new ScreenUtil(context);
        initView(context);
        initPopup();
        startAnimation(check_scan_line);
        checkUpdate();
    }

    private void initView(Context context) {
        //调节字体大小
        float textSizeBig = (float) (screenUtil.getScreenHeight() / 750.00 * 40);
        float textSizeSamll = (float) (screenUtil.getScreenHeight() / 750.00 * 24);
        //调节边框
        int marginLeftRight = (int) (screenUtil.getScreenHeight() / 750.00 * 135);
        int marginTop = (int) (screenUtil.getScreenHeight() / 750.00 * 65);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        checkView = inflater.inflate(R.layout.check_layout, null);
        checkView.setBackgroundColor(mContext.getResources().getColor(R.color.trans));

        layout_checked_top = (RelativeLayout) checkView.findViewById(R.id.layout_checked_top);
        // Sizes are in a 1334-wide design space. The top band (268) and bottom band (482) add up
        // to the full 750 design height.
        screenUtil.setSizeWithBackground(layout_checked_top, 1334, 268);

        layout_checked_bottom = (LinearLayout) checkView.findViewById(R.id.layout_checked_bottom);
        screenUtil.setSizeWithBackground(layout_checked_bottom, 1334, 482);

        check_crop_layout = (RelativeLayout) checkView.findViewById(R.id.check_crop_layout);//裁剪框布局图像
        screenUtil.setSizeWithBackground(check_crop_layout, 245, 183);

        check_scan_line = (ImageView) checkView.findViewById(R.id.check_scan_line);//扫描线
        screenUtil.setSizeWithBackground(check_scan_line, 271, 183);

        check_running_tv = (TextView) checkView.findViewById(R.id.check_running_tv);
        check_running_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBig);
        check_status_tv = (TextView) checkView.findViewById(R.id.check_status_tv);
        check_status_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSamll);

        check_gridview = (GridView) checkView.findViewById(R.id.check_gridview);
        // This cast holds only while the grid's parent in check_layout is a LinearLayout; any
        // other parent type throws ClassCastException.
        LinearLayout.LayoutParams gridParam = (LinearLayout.LayoutParams) check_gridview.getLayoutParams();
        gridParam.setMargins(marginLeftRight, marginTop, marginLeftRight, marginTop);
        check_gridview.setLayoutParams(gridParam);
        check_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // checkMap is always null here, because setCheckMsg can only be called after construction.
        // The grid shows the adapter's state for a null map until setCheckMsg supplies one.
        checkItemAdapter = new CheckItemAdapter(mContext,
                R.array.check,
                checkMap,
                R.array.check_commom_icon,
                R.array.check_normal_icon,
                R.array.check_error_icon);
        checkItemAdapter.setIsParent(true);
        check_gridview.setAdapter(checkItemAdapter);
        check_gridview.setOnItemClickListener(new ItemClickListener());
    }

    private void startAnimation(ImageView imageView) {
        // X stays at 1 while Y grows from 0 to 2 around the default top-left pivot. The line
        // therefore stretches downward to twice its height over 1200 ms, then shrinks back in
        // reverse, repeating forever.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0f, 2.0f);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.REVERSE);//循环播放使用这个动画
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1200L);

        imageView.startAnimation(animation);
    }

    private void initPopup() {
        this.setContentView(checkView);
        // Covers the whole window and takes focus, so the activity underneath gets no input while
        // the popup is shown.
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.backgroundAlpha(1f);
        update();
        this.setAnimationStyle(R.style.AnimBottom);
        // An opaque white background is set after the animation style, together with outside-touch
        // dismissal.
        ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
        this.setBackgroundDrawable(dw);

        checkView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // popup_window's top is measured inside checkView, so releasing a touch anywhere
                // above that panel closes the popup. Returning true consumes every touch,
                // including taps on the panel itself.
                int height = checkView.findViewById(R.id.popup_window).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                        backgroundAlpha(1f);
                    }
                }
                return true;
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the host activity's whole-window alpha. Every call in this class passes 1f, so the
     * activity is restored to fully opaque on each dismissal path.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Replaces the adapter rather than notifying the old one, so the grid picks up whatever
     * checkMap holds at this moment.
     */
    public void refresh() {
        checkItemAdapter = new CheckItemAdapter(mContext,
                R.array.check,
                checkMap,
                R.array.check_commom_icon,
                R.array.check_normal_icon,
                R.array.check_error_icon);
        check_gridview.setAdapter(checkItemAdapter);
    }

    public void setCheckMsg(HashMap<String, Object> map) {
        // checkMap has to be assigned before refresh, because refresh reads the field and not the
        // argument.
        this.checkMap = map;
        checkItemAdapter.setItemMsg(map);
        refresh();
    }

    private void checkUpdate() {
        String headerObj = null;
        Map params = getHardWare();
        // The header argument is null. RequestTool gets the handler below, whose case 0 reads a
        // Results from msg.obj.
        SendRequest loginRequest = new SendRequest(mContext, Request.Method.POST, params, new RequestTool(mContext, ReqType.FIRWARE_UPDATE, handler, false), headerObj);
        loginRequest.sendJSONRequest(InterfaceUtils.URL + InterfaceUtils.Firware_Update, Results.class);
    }

    private Map getHardWare() {
        // Builds one entry each for the remote control, cloud deck and camera. Each entry holds
        // hardware_type, hardware_model and firmware_version_code read from preferences, and
        // missing values default to empty strings. CreateJson turns the list into the single
        // "params" value.
        HashMap<String, String> sendMap = new HashMap<>();
        ArrayList<HashMap<String, String>> maplist = new ArrayList<>();

        HashMap<String, String> Remote = new HashMap<>();
        Remote.put("hardware_type", "Remote control");

        String ControllerModel = MySharedPreferences.getString("CONTROLLERMODEL", "");
        Remote.put("hardware_model", ControllerModel);

        String RomVersion = MySharedPreferences.getString("CONTROLLERROMVERSION", "");
        Remote.put("firmware_version_code", RomVersion);
        maplist.add(Remote);

        HashMap<String, String> mount = new HashMap<>();
        mount.put("hardware_type", "Cloud Deck");
        ControllerModel = MySharedPreferences.getString("MOUNTMODEL", "");
        mount.put("hardware_model", ControllerModel);
        RomVersion = MySharedPreferences.getString("MOUNTROMVERSION", "");
        mount.put("firmware_version_code", RomVersion);
        maplist.add(mount);


        HashMap<String, String> camera = new HashMap<>();
        camera.put("hardware_type", "Camera");
        ControllerModel = MySharedPreferences.getString("CAMERAMODEL", "");
        camera.put("hardware_model", ControllerModel);
        RomVersion = MySharedPreferences.getString("CAMERAROMVERSION", "");
        camera.put("firmware_version_code", RomVersion);

        maplist.add(camera);
        // getFirmwareInfo is called twice, once for the log and once for the map.
        Log.e("GCS", "params===" + CreateJson.getFirmwareInfo(mContext, maplist));
        sendMap.put("params", CreateJson.getFirmwareInfo(mContext, maplist));

        return sendMap;
    }

    /**
     * Closes this popup first. Only position 0 (SENSOR) opens the sensor detail popup, centred on
     * the parent view passed to the constructor and given the current checkMap; any other position
     * just closes.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            dismiss();
            FlyCheckSubPopView mPopView = null;
            switch (position) {
                case SENSOR:
                    mPopView = new FlyCheckSubPopView(mContext, checkMap);
                    mPopView.showAtLocation(mView, Gravity.CENTER, 0, 0);
                    dismiss();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 响应请求
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is cast to Results before the switch, so any message reaching this handler
            // has to carry a Results object.
            Results results = (Results) msg.obj;
            switch (msg.what) {
                // msg.what 0 is the firmware reply; other values are ignored.
                case SENSOR:  //请求固件信息
                    firmWareInfos = results.getFirmWareInfos();
                    List<String> markets = new ArrayList<String>();

                    // Logs each returned entry. This throws if the reply has no firmware array,
                    // because length is read without a null check.
                    for (int i = 0; i < firmWareInfos.length; i++) {
                        Log.i("firmWareInfos", "firmWareInfos=" + firmWareInfos[i].toString());

                    }
                    //下载固件--检测是否需要下载固件
                    for (FirmWareInfo info : results.getFirmWareInfos()) {
                        // For each matching hardware type, the stored version is compared with the
                        // latest one. For example, a stored "1.0" against a latest "1.2" saves
                        // that entry's download address, while equal versions save "". Types with
                        // no entry in the reply keep their previous download key unchanged.
                        if ("Cloud Deck".equals(info.getHardware_type())) {
                            if (!MySharedPreferences.getString("MOUNTROMVERSION", "").equals(info.getFirmware_latest_version_code())) {
                                MySharedPreferences.saveData("CLOUND_UPDATE_DOWNLOAD", info.getFirmware_download_addr());
                            } else {
                                MySharedPreferences.saveData("CLOUND_UPDATE_DOWNLOAD", "");
                            }
                        }
                        if ("Camera".equals(info.getHardware_type())) {
                            if (!MySharedPreferences.getString("CAMERAROMVERSION", "").equals(info.getFirmware_latest_version_code())) {
                                MySharedPreferences.saveData("CAMERA_UPDATE_DOWNLOAD", info.getFirmware_download_addr());
                            } else {
                                MySharedPreferences.saveData("CAMERA_UPDATE_DOWNLOAD", "");
                            }
                        }
                        if ("Remote control".equals(info.getHardware_type())) {
                            if (!MySharedPreferences.getString("CONTROLLERROMVERSION", "").equals(info.getFirmware_latest_version_code())) {
                                MySharedPreferences.saveData("REMOTE_CONTROLL_DOWNLOAD", info.getFirmware_download_addr());
                            } else {
                                MySharedPreferences.saveData("REMOTE_CONTROLL_DOWNLOAD", "");
                            }
                        }
                    }

                    break;
            }
        }
    };
}
