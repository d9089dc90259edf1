/*
 * Shows the camera's basic picture settings and lets the user change them: five horizontal
 * selectors (ISO, EV, WB, MM, LDC) and two toggles (shake, reversal). Current values arrive by
 * HTTP requests through ShipCameraGetParamsHttputils and by PowerCameraSDK get callbacks. Replies
 * are parsed with Gson, and the four selector values are posted as Messages to the handler, which
 * calls dealWithMessage to set the label and scroll the selector. Moving a selector turns its
 * position into an entry of a parallel command array, which a PowerCameraSDK setter sends. SDK
 * listeners are registered in initData and cleared in onDestroy, which also drops pending handler
 * work.
 */
package com.selvovan.gcs.ui.fgt.ship;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.model.ship.ShipCameraEv;
import com.selvovan.gcs.model.ship.ShipCameraIso;
import com.selvovan.gcs.model.ship.ShipCameraLDC;
import com.selvovan.gcs.model.ship.ShipCameraMeteringMode;
import com.selvovan.gcs.model.ship.ShipCameraReversal;
import com.selvovan.gcs.model.ship.ShipCameraShake;
import com.selvovan.gcs.model.ship.ShipCameraWB;
import com.selvovan.gcs.utils.ship.ShipCameraGetParamsHttputils;
import com.selvovan.gcs.view.ship.AutoLocateHorizontalView;
import com.selvovan.gcs.view.ship.ShipCameraSettingBasicSlideAdapter;
import com.selvovan.w4camera.callback.CameraListener;
import com.selvovan.w4camera.sdk.PowerCameraSDK;

public class CameraBasicSettingFragment extends BaseFragment implements CameraListener.CameraNotifyGetEVListener,
        CameraListener.CameraNotifyGetISOListener, CameraListener.CameraNotifySetISOListener,
CameraListener.CameraNotifySetEVListener, CameraListener.CameraNotifySetReversalListener,
        CameraListener.CameraNotifysetLDCListener

        , CameraListener.CameraNotifyGetMeteringModeListener, CameraListener.CameraNotifyGetWhiteBalanceListener,
        CameraListener.CameraNotifySetMeteringModeListener, CameraListener.CameraNotifySetWhiteBalanceListener
 {


     public static final String CAMERA_COMMOND = "commond";
    public static final String CAMERA_TITLE = "title";
    public static final String CAMERA_ITEMS = "items";
    public static final String CAMERA_VALUE = "value";

    public static final String CAMERA_TYPE = "type";

    public static final String CAMERA_TYPE_SIDE = "slide";
    public static final String CAMERA_TYPE_NORMAL = "normal";
    public static final String CAMERA_TYPE_NOCHILD = "noChild";

    /**
     * Message.what codes that route a parsed value in dealWithMessage to the selector it belongs
     * to. The four values must stay distinct, or two selectors would share one switch branch.
     */
    private final int SHIP_CAMERA_ISO_VALUSE=0;
    private final int SHIP_CAMERA_EV_VALUSE=1;
    private final int SHIP_CAMERA_WB_VALUSE=2;
    private final int SHIP_CAMERA_MM_VALUSE=3;

     /**
      * Each setting pairs a selector with a TextView showing its current label. The selector index
      * and the label both come from the same display string array, so a position always names one
      * array entry.
      */
     @BindView(R.id.ship_camara_basic_iso)
     AutoLocateHorizontalView shipCameraBasicIsoHorizontalView;
     @BindView(R.id.ship_camera_basic_iso_values)
     TextView shipCameraBasicIsoValue;
     @BindView(R.id.ship_camara_basic_ev)
     AutoLocateHorizontalView shipCameraBasicEvHorizontalView;
     @BindView(R.id.ship_camera_basic_ev_values)
     TextView shipCameraBasicEvValue;
     @BindView(R.id.ship_camara_basic_wb)
     AutoLocateHorizontalView shipCameraBasicWbHorizontalView;
     @BindView(R.id.ship_camera_basic_wb_values)
     TextView shipCameraBasicWbValue;
     @BindView(R.id.ship_camara_basic_mm)
     AutoLocateHorizontalView shipCameraBasicMmHorizontalView;
     @BindView(R.id.ship_camera_basic_mm_values)
     TextView shipCameraBasicMmValue;
     @BindView(R.id.ship_camera_shake_switch)
    ToggleButton shipCameraShakeSwitch;
    @BindView(R.id.ship_camera_reversal_switch)
    ToggleButton shipCameraReversalSwitch;
     @BindView(R.id.ship_camara_basic_ldc)
     AutoLocateHorizontalView shipCamaraBasicLdc;
     @BindView(R.id.ship_camera_basic_ldc_values)
     TextView shipCameraBasicLdcValues;

    // The first selection callback comes from the initial position and must not be sent to the camera
    private boolean isFirstSelectISO=true;
    private boolean isFirstSelectEV=true;
    private boolean isFirstSelectWB=true;
    private boolean isFirstSelectMM=true;
     private boolean isFirstSelectLDC=true;


    /**
     * Set in initData from PowerCameraSDK.getInstance(). It sends the integer commands chosen on
     * the selectors and is also the source of the get and set callbacks this class implements.
     */
    private PowerCameraSDK powerCameraSDK;

    /**
     * Created along with the fragment. Parsed camera values are wrapped in Messages and sent here,
     * so every selector update from a read goes through dealWithMessage.
     */
    private CameraBasicSettingHandler handler = new CameraBasicSettingHandler(this);

    /**
     * Forwards every message it receives to the fragment's dealWithMessage. The fragment instance
     * is handed in by BaseHandleReference together with the message.
     */
    private static class CameraBasicSettingHandler extends BaseHandleReference<CameraBasicSettingFragment> {

        private CameraBasicSettingHandler(CameraBasicSettingFragment fragment) {
            super(fragment);
        }

        @Override
        public void referenceHandleMessage(CameraBasicSettingFragment fragment, Message msg) {
            fragment.dealWithMessage(msg);
        }
    }

    /**
     * Each of the first three cases compares the received string with the display array of its
     * selector. On a match it shows the string and scrolls to that index. For example, an ISO
     * string equal to the third entry of ship_camera_iso moves the ISO selector to position 2. A
     * value that matches no entry, or a null value, leaves the views unchanged.
     */
    private void dealWithMessage(Message msg) {
        // The string arrays are read from the activity's resources, so a message that arrives
        // after the fragment is detached is dropped here.
        if (getActivity()==null){
            return;
        }
        switch (msg.what){
            case SHIP_CAMERA_ISO_VALUSE:
                String isoValues= (String) msg.obj;
                String[] iosArra=getActivity().getResources().getStringArray(R.array.ship_camera_iso);
                if (isoValues!=null&&iosArra!=null){
                    // The loop does not stop at the first match, so if an array held the same
                    // string twice, the later index would be the one shown.
                    for (int i=0;i<iosArra.length;i++){
                        if (isoValues.equals(iosArra[i])){
                            shipCameraBasicIsoValue.setText((String)msg.obj);
                            shipCameraBasicIsoHorizontalView.moveToPosition(i);
                        }
                    }
                }
                break;
            case SHIP_CAMERA_EV_VALUSE:
                String evValues= (String) msg.obj;
                String[] evArra=getActivity().getResources().getStringArray(R.array.ship_camera_ev);
                if (evValues!=null&&evArra!=null){
                    for (int i=0;i<evArra.length;i++){
                        if (evValues.equals(evArra[i])){
                            shipCameraBasicEvValue.setText((String)msg.obj);
                            shipCameraBasicEvHorizontalView.moveToPosition(i);
                        }
                    }
                }
                break;
            case SHIP_CAMERA_WB_VALUSE:
                String wbValues= (String) msg.obj;
                String[] wbArra=getActivity().getResources().getStringArray(R.array.ship_common_awb);
                if (wbValues!=null&&wbArra!=null&&wbValues!=null&&wbArra!=null){
                    for (int i=0;i<wbArra.length;i++){
                        if (wbValues.equals(wbArra[i])){
                            shipCameraBasicWbValue.setText((String)msg.obj);
                            shipCameraBasicWbHorizontalView.moveToPosition(i);
                        }
                    }
                }
                break;
            case SHIP_CAMERA_MM_VALUSE:
                String[] mmArra=getActivity().getResources().getStringArray(R.array.ship_common_metering_mode);
                String mmValue= (String) msg.obj;
                // MM is not matched against the array. The exact string AVERRAGE selects entry 0,
                // and any other value, null included, selects entry 1, so this path only ever
                // shows the first two MM entries.
                if ("AVERRAGE".equals(mmValue)){
                    shipCameraBasicMmValue.setText(mmArra[0]);
                    shipCameraBasicMmHorizontalView.moveToPosition(0);
                }else{
                    shipCameraBasicMmValue.setText(mmArra[1]);
                    shipCameraBasicMmHorizontalView.moveToPosition(1);
                }
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initData configures the views in this layout, so it has to run after setContentView.
        setContentView(R.layout.gcs_ship_camera_basic_setting_layout);
        initData();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initListener();
    }

    /**
     * Starts reading the current camera state. The four parameter reads go out at once, while the
     * shake, LDC and reversal reads are each posted to the handler with the same 500 ms delay, so
     * those three start together about half a second later. onDestroy removes them if they have
     * not run yet.
     */
    private void initListener() {

      getIsoValue();
        getEvValue();
        getWbValue();
        getMmValue();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getShakeState();
            }
        },500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getLDCState();
            }
        },500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getReversalState();
            }
        },500);
    }

    /**
     * Registers this fragment for six SDK callbacks, then builds each selector the same way. It
     * loads the display array, wraps it in a ShipCameraSettingBasicSlideAdapter, gives the view a
     * horizontal LinearLayoutManager, attaches a selection listener, sets initial position 0 and
     * then sets the adapter.
     */
    private void initData() {
        powerCameraSDK=PowerCameraSDK.getInstance();


        // These six registrations are cleared one by one in onDestroy, so any listener added here
        // needs a matching null set there.
        powerCameraSDK.setCameraNotifyGetEVListener(this);
     powerCameraSDK.setCameraNotifyGetISOListener(this);
     powerCameraSDK.setCameraNotifyGetMeteringModeListener(this);
     powerCameraSDK.setCameraNotifyGetWhiteBalanceListener(this);
     powerCameraSDK.setCameraNotifySetReversalListener(this);
     powerCameraSDK.setCameraNotifySetEVListener(this);

       // Declared final because the selection listener below reads it to pick the label for a
       // position.
       final String[] isoList=getActivity().getResources().getStringArray(R.array.ship_camera_iso);
        final ShipCameraSettingBasicSlideAdapter adapter=new ShipCameraSettingBasicSlideAdapter(getActivity(),isoList);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shipCameraBasicIsoHorizontalView.setLayoutManager(manager);
        // After the first callback, a position indexes two parallel arrays. The command array
        // gives the integer sent with setISO, and isoList gives the label. With pos 3,
        // commonList[3] is parsed with Integer.valueOf and sent, and isoList[3] is shown. Both
        // arrays must keep the same order and length, and every command entry must parse as an
        // integer, or Integer.valueOf throws.
        shipCameraBasicIsoHorizontalView.setOnSelectedPositionChangedListener(new AutoLocateHorizontalView.OnSelectedPositionChangedListener() {
            @Override
            public void selectedPositionChanged(int pos) {
                if (!isFirstSelectISO){
                    String[] commonList=getActivity().getResources().getStringArray(R.array.ship_camera_iso_commond);
                    powerCameraSDK.setISO(Integer.valueOf(commonList[pos]));
                    shipCameraBasicIsoValue.setText(isoList[pos]);
                }else{
                    isFirstSelectISO=false;
                }
            }
        });
        // Position 0 is only a starting point. The read requests started in initListener later
        // move the selector to the camera's reported value.
        shipCameraBasicIsoHorizontalView.setInitPos(0);
        shipCameraBasicIsoHorizontalView.setAdapter(adapter);

    final String[] evList=getActivity().getResources().getStringArray(R.array.ship_camera_ev);
        final ShipCameraSettingBasicSlideAdapter adapter1=new ShipCameraSettingBasicSlideAdapter(getActivity(),evList);
        LinearLayoutManager manager1=new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        shipCameraBasicEvHorizontalView.setLayoutManager(manager1);
        // Same scheme as ISO: a position indexes ship_camera_ev_commond for the integer passed to
        // setEV, and evList for the label.
        shipCameraBasicEvHorizontalView.setOnSelectedPositionChangedListener(new AutoLocateHorizontalView.OnSelectedPositionChangedListener() {
            @Override
            public void selectedPositionChanged(int pos) {
                if (!isFirstSelectEV){
                    String[] commonList=getActivity().getResources().getStringArray(R.array.ship_camera_ev_commond);
                    powerCameraSDK.setEV(Integer.valueOf(commonList[pos]));
                    shipCameraBasicEvValue.setText(evList[pos]);

                }else{
                    isFirstSelectEV=false;
                }
            }
        });
        shipCameraBasicEvHorizontalView.setInitPos(0);
        shipCameraBasicEvHorizontalView.setAdapter(adapter1);




        final String[] wbList=getActivity().getResources().getStringArray(R.array.ship_common_awb);
        final ShipCameraSettingBasicSlideAdapter adapter2=new ShipCameraSettingBasicSlideAdapter(getActivity(),wbList);
        LinearLayoutManager manager2=new LinearLayoutManager(getActivity());
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        shipCameraBasicWbHorizontalView.setLayoutManager(manager2);
        // Same scheme with ship_common_awb_commond and setWhiteBalance. The read path in
        // dealWithMessage matches against ship_common_awb, the array shown here, so reading and
        // choosing refer to the same positions.
        shipCameraBasicWbHorizontalView.setOnSelectedPositionChangedListener(new AutoLocateHorizontalView.OnSelectedPositionChangedListener() {
            @Override
            public void selectedPositionChanged(int pos) {
                if (!isFirstSelectWB){
                    String[] commonList=getActivity().getResources().getStringArray(R.array.ship_common_awb_commond);
                    powerCameraSDK.setWhiteBalance(Integer.valueOf(commonList[pos]));
                    shipCameraBasicWbValue.setText(wbList[pos]);
                }else{
                    isFirstSelectWB=false;
                }
            }
        });
        shipCameraBasicWbHorizontalView.setInitPos(0);
        shipCameraBasicWbHorizontalView.setAdapter(adapter2);


        final String[] mmList=getActivity().getResources().getStringArray(R.array.ship_common_metering_mode);
        final ShipCameraSettingBasicSlideAdapter adapter3=new ShipCameraSettingBasicSlideAdapter(getActivity(),mmList);
        LinearLayoutManager manager3=new LinearLayoutManager(getActivity());
        manager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        shipCameraBasicMmHorizontalView.setLayoutManager(manager3);
        // Same scheme with ship_common_metering_mode_commond and setMeteringMode. Because
        // dealWithMessage maps AVERRAGE to entry 0 and everything else to entry 1, the first two
        // entries here are the only ones a read can select.
        shipCameraBasicMmHorizontalView.setOnSelectedPositionChangedListener(new AutoLocateHorizontalView.OnSelectedPositionChangedListener() {
            @Override
            public void selectedPositionChanged(int pos) {
                if (!isFirstSelectMM){
                    shipCameraBasicMmValue.setText(mmList[pos]);
                    String[] comList = getActivity().getResources().getStringArray(R.array.ship_common_metering_mode_commond);
                    powerCameraSDK.setMeteringMode(Integer.valueOf(comList[pos]));
                }else{
                    isFirstSelectMM=false;
                }
            }
        });
        shipCameraBasicMmHorizontalView.setInitPos(0);
        shipCameraBasicMmHorizontalView.setAdapter(adapter3);


        final String[] ldcList=getActivity().getResources().getStringArray(R.array.ship_common_ldc_mode);
        final ShipCameraSettingBasicSlideAdapter adapter4=new ShipCameraSettingBasicSlideAdapter(getActivity(),ldcList);
        LinearLayoutManager manager4=new LinearLayoutManager(getActivity());
        manager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        shipCamaraBasicLdc.setLayoutManager(manager4);
        // Same scheme with ship_common_ldc_mode_commond and setLDC. On the read side, getLDCState
        // maps a camera value of 0 to position 0 and any other value to position 1.
        shipCamaraBasicLdc.setOnSelectedPositionChangedListener(new AutoLocateHorizontalView.OnSelectedPositionChangedListener() {
            @Override
            public void selectedPositionChanged(int pos) {

                if (!isFirstSelectLDC){
                    shipCameraBasicLdcValues.setText(ldcList[pos]);
                    String[] commonList=getActivity().getResources().getStringArray(R.array.ship_common_ldc_mode_commond);
                    powerCameraSDK.setLDC(Integer.valueOf(commonList[pos]));
                }else{
                    isFirstSelectLDC=false;
                }
            }
        });
        shipCamaraBasicLdc.setInitPos(0);
        shipCamaraBasicLdc.setAdapter(adapter4);

    }

    /**
     * Both toggles act on their state after the click. A checked shake switch calls
     * setShakeState(true) and an unchecked one calls setShakeState(false). A checked reversal
     * switch sends setReversal(1) through the SDK and an unchecked one sends 0.
     */
    @OnClick({R.id.ship_camera_shake_switch, R.id.ship_camera_reversal_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ship_camera_shake_switch:
                if (shipCameraShakeSwitch.isChecked()){
                    setShakeState(true);
                }else{
                    setShakeState(false);
                }
                break;
            case R.id.ship_camera_reversal_switch:
                if (shipCameraReversalSwitch.isChecked()){
                    powerCameraSDK.setReversal(1);
                }else{
                    powerCameraSDK.setReversal(0);
                }
                break;
        }
    }



    /**
     * Posts the shake setting to the camera host. The host is built from the gcs.lan system
     * property, with a default, plus a fixed last part. The two branches differ only in the enable
     * flag, 1 or 0. Both callbacks are empty, so the toggle keeps the user's state whatever the
     * camera answers.
     */
    private void setShakeState(boolean isOpen){
        if (isOpen){
            ShipCameraGetParamsHttputils.getInstance()
                    .postRequest("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/setdis.cgi?dis&-act=set&-enable=1", new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
                        @Override
                        public void success(String data) {

                        }

                        @Override
                        public void fail() {

                        }
                    });
        }else{
            ShipCameraGetParamsHttputils.getInstance()
                    .postRequest("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/setdis.cgi?dis&-act=set&-enable=0", new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
                        @Override
                        public void success(String data) {

                        }

                        @Override
                        public void fail() {

                        }
                    });
        }
    }


    /**
     * SDK confirmations of set commands are not used. The selector listeners already update the
     * label when a command is sent.
     */
    @Override
    public void setISO(String response) {
    }

    /**
     * Handles EV values pushed by the SDK the same way getEvValue handles HTTP replies. A response
     * that is neither empty nor the literal Success is parsed as ShipCameraEv, and its EV string
     * is posted under SHIP_CAMERA_EV_VALUSE. A malformed body or a null parameter object throws
     * inside the try and is dropped, so the view stays as it was.
     */
    @Override
    public void getEV(String response) {
        try {
            // Empty responses and the bare word Success are skipped before parsing, so only bodies
            // meant to carry a parameter object reach Gson.
            if (!TextUtils.isEmpty(response)&&!"Success".equals(response)){
                Gson gson=new Gson();
                ShipCameraEv shipCameraEv=gson.fromJson(response, new TypeToken<ShipCameraEv>() {}.getType());
                Message message=new Message();
                message.what=SHIP_CAMERA_EV_VALUSE;
                message.obj=shipCameraEv.getParameter().getNormal_photo_exposure_ev();
                handler.sendMessage(message);
            }
        }catch (Exception e){
        }
    }

    @Override
    public void setEV(String response) {

    }

    /**
     * ISO counterpart of getEV. It parses ShipCameraIso and posts its ISO string under
     * SHIP_CAMERA_ISO_VALUSE, where dealWithMessage matches it against ship_camera_iso.
     */
    @Override
    public void getiso(String response) {
        try {
            if (!TextUtils.isEmpty(response)&&!"Success".equals(response)){
                Gson gson=new Gson();
                ShipCameraIso shipCameraIso=gson.fromJson(response, new TypeToken<ShipCameraIso>() {}.getType());
                Message message=new Message();
                message.what=SHIP_CAMERA_ISO_VALUSE;
                message.obj=shipCameraIso.getParameter().getNormal_photo_exposure_iso();
                handler.sendMessage(message);
            }
        }catch (Exception e){
        }
    }

    /**
     * Reversal and LDC confirmations are ignored as well. The toggle and the LDC label already
     * reflect the user's choice.
     */
    @Override
    public void setReversal(String response) {

    }

    @Override
    public void setLDC(String response) {

    }

     /**
      * Metering counterpart of getEV. The posted string is the one dealWithMessage compares with
      * AVERRAGE to choose between entry 0 and entry 1.
      */
     @Override
     public void getMeteringMode(String response) {
         try {
             if (!TextUtils.isEmpty(response)&&!"Success".equals(response)){
                 Gson gson=new Gson();
                 ShipCameraMeteringMode shipCameraMeteringMode=gson.fromJson(response, new TypeToken<ShipCameraMeteringMode>() {}.getType());
                 Message message=new Message();
                 message.what=SHIP_CAMERA_MM_VALUSE;
                 message.obj=shipCameraMeteringMode.getParameter().getNormal_photo_metry();
                 handler.sendMessage(message);
             }
         }catch (Exception e){
         }
     }

     /**
      * White balance counterpart of getEV. It posts under SHIP_CAMERA_WB_VALUSE for matching
      * against ship_common_awb.
      */
     @Override
     public void getWhiteBalance(String response) {
         try {
             if (!TextUtils.isEmpty(response)&&!"Success".equals(response)){
                 Gson gson=new Gson();
                 ShipCameraWB shipCameraWB=gson.fromJson(response, new TypeToken<ShipCameraWB>() {}.getType());
                 Message message=new Message();
                 message.what=SHIP_CAMERA_WB_VALUSE;
                 message.obj=shipCameraWB.getParameter().getNormal_photo_exposure_wb();
                 handler.sendMessage(message);
             }
         }catch (Exception e){
         }
     }

     /**
      * Reads the shake state over HTTP and sets the switch from the success callback itself, not
      * through the handler. An enable value of 1 checks it and any other value unchecks it. Parse
      * errors are swallowed and fail does nothing, so on either the switch keeps its previous
      * state.
      */
     public void getShakeState(){
         ShipCameraGetParamsHttputils.getInstance()
                 .postRequest("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/getdis.cgi?", new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
                     @Override
                     public void success(String data) {

                         try {
                             if (!TextUtils.isEmpty(data)&&!"Success".equals(data)){
                                 Gson gson=new Gson();
                                 ShipCameraShake shipCameraShake=gson.fromJson(data, new TypeToken<ShipCameraShake>() {}.getType());
                                 if (shipCameraShake.getParameter().get_$VarEnable71()==1){
                                     // setChecked changes the state without a click, so
                                     // onViewClicked does not run and no shake command is sent
                                     // back to the camera.
                                     shipCameraShakeSwitch.setChecked(true);
                                 }else{
                                     shipCameraShakeSwitch.setChecked(false);
                                 }
                             }
                         }catch (Exception e){
                         }
                     }

                     @Override
                     public void fail() {

                     }
                 });

     }

     /**
      * Empty, like the other set confirmations; the WB label is set when the command is sent.
      */
     @Override
     public void setWhiteBalance(String response) {

     }

     @Override
     public void setMeteringMode(String response) {

     }


     /**
      * Reads LDC over HTTP and updates the label and selector directly. A value of 0 shows ldc
      * entry 0 at position 0; any other value, for example 2, shows entry 1 at position 1. If the
      * fragment has been detached, getActivity returns null, the exception is caught and nothing
      * changes.
      */
     public void getLDCState(){
         ShipCameraGetParamsHttputils.getInstance()
                 .postRequest("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/getldc.cgi?", new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
                     @Override
                     public void success(String data) {
                         try {
                             if (!TextUtils.isEmpty(data)&&!"Success".equals(data)){
                                 Gson gson=new Gson();
                                 ShipCameraLDC shipCameraLDC=gson.fromJson(data, new TypeToken<ShipCameraLDC>() {}.getType());
                                 int ldcValue=shipCameraLDC.getParameter().get_$VarEnable110();
                                 String[] ldcStringArra=getActivity().getResources().getStringArray(R.array.ship_common_ldc_mode);
                                 if (ldcValue==0){
                                     shipCameraBasicLdcValues.setText(ldcStringArra[0]);
                                     shipCamaraBasicLdc.moveToPosition(0);
                                 }else{
                                     shipCameraBasicLdcValues.setText(ldcStringArra[1]);
                                     shipCamaraBasicLdc.moveToPosition(1);
                                 }
                             }
                         }catch (Exception e){
                         }
                     }

                     @Override
                     public void fail() {

                     }
                 });
     }

     /**
      * Reads the reversal state over HTTP and mirrors it on the toggle. An enable value of 1
      * checks it and anything else unchecks it. As with shake, setChecked does not trigger
      * onViewClicked, so no setReversal call is sent back.
      */
     private void getReversalState(){
         ShipCameraGetParamsHttputils.getInstance()
                 .postRequest("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/getflip.cgi?", new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
                     @Override
                     public void success(String data) {
                         try {
                             if (!TextUtils.isEmpty(data)&&!"Success".equals(data)){
                                 Gson gson=new Gson();
                                 ShipCameraReversal shipCameraShake=gson.fromJson(data, new TypeToken<ShipCameraReversal>() {}.getType());
                                 if (shipCameraShake.getParameter().get_$VarEnable85()==1){
                                     shipCameraReversalSwitch.setChecked(true);
                                 }else{
                                     shipCameraReversalSwitch.setChecked(false);
                                 }
                             }
                         }catch (Exception e){
                         }
                     }

                     @Override
                     public void fail() {

                     }
                 });
     }


     /**
      * Fetches the current ISO over HTTP. The four parameter getters send the same request and
      * differ only in the type query value and the model class. Each one parses its reply and
      * posts to the handler exactly as the SDK get callbacks do, so both sources end in
      * dealWithMessage.
      */
     private void getIsoValue(){
         ShipCameraGetParamsHttputils.getInstance()
                 .postRequest("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/getparameter.cgi?&-act=get&-workmode=00&-type=6", new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
                     @Override
                     public void success(String data) {
                         try {
                             if (!TextUtils.isEmpty(data)&&!"Success".equals(data)){
                                 Gson gson=new Gson();
                                 ShipCameraIso shipCameraIso=gson.fromJson(data, new TypeToken<ShipCameraIso>() {}.getType());
                                 Message message=new Message();
                                 message.what=SHIP_CAMERA_ISO_VALUSE;
                                 message.obj=shipCameraIso.getParameter().getNormal_photo_exposure_iso();
                                 handler.sendMessage(message);
                             }
                         }catch (Exception e){
                         }}

                     @Override
                     public void fail() {

                     }
                 });

     }


     /**
      * EV version of the parameter read. It parses ShipCameraEv and posts under
      * SHIP_CAMERA_EV_VALUSE, the same code getEV uses.
      */
     private void getEvValue(){
         ShipCameraGetParamsHttputils.getInstance().postRequest("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/getparameter.cgi?&-act=get&-workmode=00&-type=3",
                 new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
                     @Override
                     public void success(String data) {
                         try {
                             if (!TextUtils.isEmpty(data)&&!"Success".equals(data)){
                                 Gson gson=new Gson();
                                 ShipCameraEv shipCameraEv=gson.fromJson(data, new TypeToken<ShipCameraEv>() {}.getType());
                                 Message message=new Message();
                                 message.what=SHIP_CAMERA_EV_VALUSE;
                                 message.obj=shipCameraEv.getParameter().getNormal_photo_exposure_ev();
                                 handler.sendMessage(message);
                             }
                         }catch (Exception e){
                         }
                     }

                     @Override
                     public void fail() {

                     }
                 });
     }


     /**
      * White balance version of the parameter read. It posts under SHIP_CAMERA_WB_VALUSE for
      * matching against ship_common_awb.
      */
     private void getWbValue(){
         ShipCameraGetParamsHttputils.getInstance()
                 .postRequest("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/getparameter.cgi?&-act=get&-workmode=00&-type=5", new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
                     @Override
                     public void success(String data) {
                         try {
                             if (!TextUtils.isEmpty(data)&&!"Success".equals(data)){

                                 Gson gson=new Gson();
                                 ShipCameraWB shipCameraWB=gson.fromJson(data, new TypeToken<ShipCameraWB>() {}.getType());
                                 Message message=new Message();
                                 message.what=SHIP_CAMERA_WB_VALUSE;
                                 message.obj=shipCameraWB.getParameter().getNormal_photo_exposure_wb();
                                 handler.sendMessage(message);
                             }
                         }catch (Exception e){
                         }
                     }

                     @Override
                     public void fail() {

                     }
                 });
     }

     /**
      * Metering version of the parameter read. Its string goes to the AVERRAGE check in
      * dealWithMessage rather than to an array lookup.
      */
     private void getMmValue(){
         ShipCameraGetParamsHttputils.getInstance()
                 .postRequest("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/getparameter.cgi?&-act=get&-workmode=00&-type=4", new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
                     @Override
                     public void success(String data) {
                         try {
                             if (!TextUtils.isEmpty(data)&&!"Success".equals(data)){
                                 Gson gson=new Gson();
                                 ShipCameraMeteringMode shipCameraMeteringMode=gson.fromJson(data, new TypeToken<ShipCameraMeteringMode>() {}.getType());
                                 Message message=new Message();
                                 message.what=SHIP_CAMERA_MM_VALUSE;
                                 message.obj=shipCameraMeteringMode.getParameter().getNormal_photo_metry();
                                 handler.sendMessage(message);
                             }
                         }catch (Exception e){
                         }
                     }

                     @Override
                     public void fail() {

                     }
                 });
     }

     /**
      * A null token removes every pending message and the three delayed state reads. The six SDK
      * listeners set in initData are then cleared, so the SDK instance holds no further reference
      * to this fragment for those callbacks.
      */
     @Override
     public void onDestroy() {
         super.onDestroy();
         handler.removeCallbacksAndMessages(null);
         if (powerCameraSDK!=null){
             powerCameraSDK.setCameraNotifyGetEVListener(null);
             powerCameraSDK.setCameraNotifyGetISOListener(null);
             powerCameraSDK.setCameraNotifyGetMeteringModeListener(null);
             powerCameraSDK.setCameraNotifyGetWhiteBalanceListener(null);
             powerCameraSDK.setCameraNotifySetReversalListener(null);
             powerCameraSDK.setCameraNotifySetEVListener(null);
         }
     }
 }
