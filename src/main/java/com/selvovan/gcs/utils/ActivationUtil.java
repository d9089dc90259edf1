/*
 * Reads a device key from PowerSDK parameters, keeps each new key in SPHelperUtils as a JSON
 * record together with the user id, location and time, and uploads those records one at a time.
 * The SDK key callbacks must arrive in order: onSysdoGetvalitekeySuccess builds activiteCode, and
 * onSysdoSetvalitekeyStatusSuccess then stores it, joining records with "#". uploadActivationInfo
 * sends the head of an in-memory queue by HTTP GET. The result goes through ActivationHandler to
 * dealWithMessage, which drops the sent record and sends the next one, or retries after a failure.
 */
package com.selvovan.gcs.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.selvovan.gcs.R;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.callback.JsonCallback;
import com.selvovan.gcs.model.LatLong;
import com.selvovan.gcs.view.DialogUtils;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;
import com.selvovan.okhttputil.request.GetRequest;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ActivationUtil {

    private PowerSDK mPowerSDK;
    /**
     * Connect timeout in milliseconds for each upload request.
     */
    private final int timeout =  8000;
    private ActivationHandler activationHandler;
    /**
     * Message codes sent to ActivationHandler and read in dealWithMessage.
     */
    private static final int ACTIVATION_GET_FAILED = 0x10;
    private static final int UPLOAD_SUCCESS = 0x11;
    private static final int UPLOAD_FAILED = 0x12;

    private SPHelperUtils mSPHelper;
    private String activationInfoStr ;
    private String[] activationInfoArray;
    private Context context;
    /**
     * Key built from the 16 SDK parameters; while it is empty, no record is stored.
     */
    private String activiteCode = "";

    /**
     * Counts key-request timeouts; the fifth timeout shows the failure dialog instead of asking
     * again.
     */
    private int requestCout = 0;
    /**
     * Both stay empty when no first location was known at construction, and records are then built
     * with empty values.
     */
    private String address  = "";
    private String lonlat  = "";

    private TimeUtil timeUtil;
    public boolean isChina = false;

    /**
     * Takes an Activity because getApplication is needed for the preferences helper; the location
     * is read here, so later records reuse this one fix.
     */
    public ActivationUtil(Activity         context, PowerSDK mPowerSDK) {
        this.context = context;
        this.mPowerSDK = mPowerSDK;
        mSPHelper = SPHelperUtils.getInstance(context.getApplication());
        activationHandler = new ActivationHandler(this);
        timeUtil = new TimeUtil(this.context);
        getLocation();
    }

    //处理激活码获取失败及上传结果
    private void dealWithMessage(Message message){
        // Runs on the handler, so dialogs and the next upload start from there and not from the
        // network callback.
        switch (message.what) {
            case ACTIVATION_GET_FAILED:
                DialogUtils.createFirmwareDialog(context, null, context.getString(R.string.device_activation_failed), context.getString(R.string.confirm), null, new DialogUtils.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming the dialog asks the SDK for the key again.
                        mPowerSDK.getValiteKey(0);
                    }
                }, null).show();
                break;
            case UPLOAD_SUCCESS:

                // The head record was just accepted, so it leaves the queue; once the queue is
                // empty, the stored string is cleared so nothing is sent twice.
                activationList.remove(0);
                if(activationList.size() > 0){
                    Log.d("nemoActivation", "+++++++_+_+_+_+_+" + activationList);
                    uploadActivationInfo();
                }else {
                    Log.d("nemoActivation", "clear" + activationList);
                    mSPHelper.saveActivationInfo("");
                }
                break;
            case UPLOAD_FAILED:
                // The same counter serves every record, so three failures in total stop all
                // further uploads.
                uploadCount ++;
                if(uploadCount >= 3){
                    //失败达到3次后不再重传
                    return;
                }
                //未达到3次，重新上传
                uploadActivationInfo();
                break;
        }
    }

    public void onSysdoGetvalitekeyStatus() {
        Log.d("nemoActivation", "onSysdoGetvalitekeyStatus");
        mPowerSDK.getValiteKey(0);
    }

    public void onSysdoGetvalitekeySuccess() {
        Log.d("nemoActivation", "onSysdoGetvalitekeySuccess" + activiteCode);
        // Reset so that a second success does not add to the previous key.
        activiteCode = "";
        // Each PV_RO_KEY_i float is turned into its raw bit pattern before BinaryUtil formats it,
        // so the key comes from the bits and not the float value; the 16 strings are joined in
        // index order 0 to 15.
        for (int i = 0; i < 16; i++) {
            int key_int = Float.floatToIntBits(mPowerSDK
                    .getParameter("PV_RO_KEY_" + i));
            activiteCode += BinaryUtil.getString(key_int);
        }
    }

    public void onSysdoGetvalitekeyTimeout() {
        Log.d("nemoActivation", "onSysdoGetvalitekeyTimeout");
        requestCout ++;
        // Timeouts one to four re-request the key; only the fifth sends ACTIVATION_GET_FAILED.
        if(requestCout == 5){
            activationHandler.sendEmptyMessage(ACTIVATION_GET_FAILED);
        }else {
            mPowerSDK.getValiteKey(0);
        }
    }

    public void onSysdoSetvalitekeyStatusSuccess() {

        StringBuffer stringBuffer ;
        String current_date = timeUtil.formatCurrentDate("YMD_HM");
        String phoneNum = mSPHelper.getUserInfo().getUserid();
        if (!activiteCode.equals("")) {
            String jsonObj = JsonParams.getActivationJson(activiteCode, address,phoneNum,lonlat,current_date);
            Log.d("nemoActivation","onSysdoSetvalitekeyStatusSuccess" + jsonObj);
            Log.d("nemoActivation","onSysdoSetvalitekeyStatusSuccess" + mSPHelper.getActivationInfo());
            // A stored string that is not empty gets the new record appended after "#", unless the
            // key text already appears in it; this stops duplicates.
            if (!mSPHelper.getActivationInfo().equals("")){
                stringBuffer = new StringBuffer();
                if(!mSPHelper.getActivationInfo().contains(activiteCode)){
                    stringBuffer.append(mSPHelper.getActivationInfo()).append("#").append(jsonObj);
                    Log.d("nemoActivation", "stringBuffer1" + stringBuffer.toString());
                    mSPHelper.saveActivationInfo(stringBuffer.toString());
                }
            }else{
                // The activation time is saved only for the first record of a batch.
                mSPHelper.saveActivationInfo(jsonObj);
                mSPHelper.saveActivationTime(TimeUtil.getCurrentTime());
                Log.d("nemoActivation", "stringBuffer2" + jsonObj);
            }
        }
    }

    public void onSetvalitekeyStatusError(){
        DialogUtils.createFirmwareDialog(context, null, context.getString(R.string.activation_failed_no_code) , context.getString(R.string.confirm), null, new DialogUtils.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }, null).show();
    }

    public void getLocation(){
        LatLong firstLoaction = GCSLocateServiceManager.getIntance(context).getFirstLoaction();
        if (firstLoaction != null){
            // Built as "longitude,latitude"; for example, 116.4 and 39.9 give "116.4,39.9".
            lonlat = TextUtils.isEmpty(firstLoaction.getLongitude()+","+firstLoaction.getLatitude()) ? "" : firstLoaction.getLongitude()+","+firstLoaction.getLatitude();
            isChina = LotChinaUtil.getInstance().isInsideChina(firstLoaction.getLongitude() , firstLoaction.getLatitude());
            address = TextUtils.isEmpty(GCSLocateServiceManager.getIntance(context).getAddress()) ? "" : GCSLocateServiceManager.getIntance(context).getAddress();
        }
    }

    public boolean isChina(){
        return isChina;
    }

    /**
     * Passes JsonCallback results on to an ActivationResponseListener; a null listener ignores
     * every result.
     */
    private static class CustomCallBack extends JsonCallback<JSONObject> {
        private ActivationResponseListener onResponseListener ;
        public CustomCallBack(Class<JSONObject> clazz, ActivationResponseListener onResponseListener) {
            super(clazz);
            this.onResponseListener = onResponseListener;
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject object, Request request, @Nullable Response response) {
            if(onResponseListener != null){
                onResponseListener.onResponse(object);
            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception exception) {
            super.onError(isFromCache, call, response, exception);
            // A null response means no HTTP reply came back, and that counts as a timeout.
            if(response == null){
                if(onResponseListener != null){
                    onResponseListener.onTimeOut();
                }
            }else{
                if(onResponseListener != null){
                    JSONObject json = new JSONObject();
                    // optJSONObject on a new empty object yields null, so the listener gets null
                    // and reports it as a failed upload.
                    JSONObject jsonO = json.optJSONObject("0");
                    onResponseListener.onResponse(jsonO);
                }
            }
        }
    }


    /**
     * The upload result is either a parsed reply (possibly null) or a timeout.
     */
    interface ActivationResponseListener{
        public void onResponse(JSONObject response);
        public void onTimeOut();
    }
    /**
     * Queue of JSON records still to upload; index 0 is the one being sent.
     */
    private ArrayList<String> activationList;
    private int uploadCount = 0;
    /**
     * Once true, the queue is never rebuilt from storage, so retries and later records use the
     * in-memory list.
     */
    private boolean isFirst = false;
    public  void uploadActivationInfo(){
        if(!isFirst){
            activationInfoStr = mSPHelper.getActivationInfo();
            // Splits the stored records on "#"; for example, "A#B" gives a queue of A then B.
            activationInfoArray = activationInfoStr.split("#");
            activationList = new ArrayList<String>(activationInfoArray.length);
            for (String str : activationInfoArray) {
                activationList.add(str);
            }
            isFirst = true;
        }
        Log.d("nemoActivation", "UPLOAD" + activationList.get(0));
        // Sends only the head record as the params value; the request is tagged with this
        // instance.
        OkHttpUtils.get(ApiUrlConstant.activation).tag(this)
                .cacheMode(CacheMode.DEFAULT)
                .params("appkey", "YOUR_APP_KEY")
                .params("device", "1")
                .params("charset", LanguageUtils.getLanguage(context))
                .params("version", "3")
                .params("params", activationList.get(0))
                .connTimeOut(timeout)
                .execute(new CustomCallBack(JSONObject.class, activationResponseListener));
    }

    /**
     * Maps a reply to a handler message: only status "1" counts as success, and a null reply or
     * any other status is a failure.
     */
    private ActivationResponseListener activationResponseListener = new ActivationResponseListener() {
        @Override
        public void onResponse(JSONObject response) {
            String status = response == null ? "" : response.optString("status");
            Log.d("nemoActivation", "UPLOAD_SUCCESSstatus" + status);
            if(status.equals("1")){
                Log.d("nemoActivation", "UPLOAD_SUCCESS");
                activationHandler.sendEmptyMessage(UPLOAD_SUCCESS);
            }else {
                Log.d("nemoActivation", "UPLOAD_FAILED");
                activationHandler.sendEmptyMessage(UPLOAD_FAILED);
            }
        }

        @Override
        public void onTimeOut() {
            activationHandler.sendEmptyMessage(UPLOAD_FAILED);
        }
    };

    /**
     * Keeps the ActivationUtil through BaseHandleReference and hands every message to
     * dealWithMessage.
     */
    private class ActivationHandler extends BaseHandleReference<ActivationUtil> {

        public ActivationHandler(ActivationUtil baseUI) {
            super(baseUI);
        }

        @Override
        public void referenceHandleMessage(ActivationUtil baseUI, Message msg) {
            baseUI.dealWithMessage(msg);
        }


    }
}
