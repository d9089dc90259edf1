/*
 * Shows a centred screen where the user picks a return altitude on a slider and confirms a
 * return-to-launch. initView reads the saved altitude and return-point type from
 * MySharedPreferences, then fills the slider and the labels. The slider and the plus and minus
 * buttons all move the same progress value. onProgressChanged keeps that value at 10 or more and
 * copies it into the height label. Confirming clears the waypoints at once. One second later it
 * writes the altitude parameter if it changed, switches the vehicle to RTL mode, closes the screen
 * and speaks a summary.
 */
package com.selvovan.gcs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltatix.android.client.Drone;
import com.raltatix.android.client.apis.VehicleApi;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.raltatix.services.android.lib.drone.property.Parameters;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.mavlink.MavLinkChangMode;
import com.selvovan.gcs.mavlink.MavlinkClearWP;
import com.selvovan.gcs.tools.MySharedPreferences;
import com.galvavio.bdvoice.VoiceUtil;

import java.util.ArrayList;
import java.util.List;

public class BackSettingActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener{


    @Bind(R.id.tv_current_height)
    TextView tvCurrentHeight;
    @Bind(R.id.tv_return_type)
    TextView tvReturnType;
    @Bind(R.id.flight_altitude_seekbar)
    SeekBar mSeekBar;
    @Bind(R.id.flight_altitude)
    TextView tvShowHeight;
    @Bind(R.id.flight_altitude_jia)
    ImageView img_add;
    @Bind(R.id.flight_altitude_jian)
    ImageView img_minus;
    /**
     * Starting slider value. getDefaultHeight fills it from the stored altitude, and initView
     * replaces 0 with 10.
     */
    private int defaultHeight = 0;//初始值
    /**
     * Slider value read when the delayed confirm step runs; setRTLHeight sends this value.
     */
    private int currentHeight = 0;

    private WindowManager.LayoutParams params;

    private Drone drone = null;
    private String logFileName = "";

    private String currentReturnType;
    private int currentReturnTypeId;
    private String speackStr = "";
    private Context appContext;

    private VoiceUtil voiceUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gcs_back_settin_layout);
        ButterKnife.bind(this);
        // Intent data is read before initView. logFileName is passed on to the waypoint-clear and
        // mode-change calls.
        getIntentData(getIntent());
        setWindowParams();
        initView();
        voiceUtil = new VoiceUtil(this);
    }

    private void getIntentData(Intent intent) {
        if (intent != null) {
            logFileName = intent.getStringExtra("logFileName");
        }
    }

    private void initView(){

        drone = getDrone();
        appContext = getApplicationContext();
        Typeface fontFace = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/impact.ttf");
        tvShowHeight.setTypeface(fontFace);

        // getDefaultHeight overwrites defaultHeight with the stored value, falling back to the
        // field's current value (0 here). With nothing stored the result is 0 and the slider
        // starts at 10; a stored 30 starts it at 30.
        defaultHeight = getDefaultHeight() == 0 ? 10 : getDefaultHeight();
        // 32 is the fallback when no return-point type is saved; 33 and 34 select the other two
        // labels.
        currentReturnTypeId = MySharedPreferences.getInt("RETURN_POINT_TYPE",32);//当前选择返航类型，普通返航
        switch (currentReturnTypeId){
            case 32:
                currentReturnType = getString(R.string.sf_home_aircraft_starting);
                break;
            case 33:
                currentReturnType = getString(R.string.sf_home_current_position);
                break;
            case 34:
                currentReturnType = getString(R.string.sf_home_choose_position);
                break;
        }

        img_minus.setOnClickListener(this);
        img_add.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
        // The listener is registered first, so this setProgress also runs onProgressChanged when
        // the value changes, which fills the large height label.
        mSeekBar.setProgress(defaultHeight);
        tvCurrentHeight.setText(String.format(getString(R.string.return_height), defaultHeight+""));
        tvReturnType.setText(String.format(getString(R.string.return_type), currentReturnType));
    }
    private void setWindowParams() {
        params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.gravity = Gravity.CENTER;// 位置
    }
    @OnClick(R.id.dfragment_close)
    public void cancleWindow(){
        finish();
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }
    @OnClick(R.id.dfragment_done)
    public void confirmWithSetParam(){

        // The spoken text uses the slider value at click time. The value written to the vehicle is
        // read again a second later, so moving the slider during the delay makes the two differ.
        speackStr = String.format(getString(R.string.back_tip), mSeekBar.getProgress(),currentReturnType); // 返回高度为x米，返回点为 xxx

        //清空任务
        MavlinkClearWP.clearAllWaypoint(appContext, drone, logFileName);

        // The parameter write, the mode change, closing the screen and the voice prompt all run
        // one second after the waypoint clear, on the app handler.
        getGcsapp().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {

                currentHeight = mSeekBar.getProgress();//获取现在返航高度值
                // The parameter is written only when the slider differs from the stored height, so
                // an unchanged value sends no parameter message.
                if (currentHeight != MySharedPreferences.getInt("RTL_RETURN_ALT", 0)) {//如果改变了，则发送新的数据
                    setRTLHeight();
                }

                // 	设置为RTL模式
                MavLinkChangMode.changModeToRTL(appContext, drone, logFileName);

                overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                finish();
                voiceUtil.speak(speackStr);
            }
        }, 1000);
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Values below 10 are pushed back to 10. setProgress re-enters this callback with 10, so
        // the label shows 10 either way. Example: pressing minus at 10 gives 9, which snaps back
        // to 10.
        if(progress < 10){
            mSeekBar.setProgress(10);
        }
        changeProgressValues();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private void changeProgressValues() {
        tvShowHeight.setText(mSeekBar.getProgress() + "m");
    }
    /**
     * 发送消息设置返航高度值
     */
    private void setRTLHeight(){
        List<Parameter> parametersList = new ArrayList<>();
        // Sends the single parameter RTL_RETURN_ALT, set to the currentHeight captured in the
        // delayed confirm step.
        parametersList.add(new Parameter("RTL_RETURN_ALT", currentHeight, 9));
        Parameters parameters = new Parameters();
        parameters.setParametersList(parametersList);

        VehicleApi.getApi(drone).writeParameters(parameters);
    }

    /**
     * 获取设置的rtl高度值,当没有设置的时候,默认为0
     */
    public int getDefaultHeight(){
        // Side effect: defaultHeight is replaced by the stored value. The field's previous value
        // is the fallback when nothing is stored.
        defaultHeight =  MySharedPreferences.getInt("RTL_RETURN_ALT", defaultHeight);
        return defaultHeight;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.flight_altitude_jian:
                // No lower bound is checked here because onProgressChanged lifts anything under 10
                // back to 10. Going up, setProgress clamps to the SeekBar's max.
                mSeekBar.setProgress(mSeekBar.getProgress()-1);

                break;
            case R.id.flight_altitude_jia:
                int values = mSeekBar.getProgress() + 1;
                mSeekBar.setProgress(values);
                break;
        }
}
}
