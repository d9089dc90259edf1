/*
 * Asks a remote endpoint whether a newer app build exists. checkUpdate reads the installed version
 * code, posts it as a JSON string along with an app key, and the response callback inspects the
 * reply. When the server reports success and that an update is needed, the download URL is wrapped
 * in a Message and handed to the handler, which passes it to the registered Callback. setCallback
 * must therefore be called before a response arrives.
 */
package com.selvovan.gcs.utils.appupgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.selvovan.gcs.appupgrade.Installations;
import com.selvovan.gcs.callback.JsonCallback;
import com.selvovan.gcs.utils.ApkUtils;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionManger{

  private String versionName;
  private int versionCode;

  private Handler handler=new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
        // The handler ignores msg.what and only casts msg.obj to the version string.
        String  version = (String)msg.obj;
        callback.onVersion(version);
    }
  };
  private Context context;
  private Installations install;
  private Callback callback;

  public VersionManger(Context context) {
    this.context = context;
  }
  public void setCallback(Callback callback){
    this.callback = callback;
  }


  public void checkUpdate() {
    getNetData();
  }

  private void getNetData(){
    try {
      versionName = ApkUtils.getVersionName(context);
      versionCode = ApkUtils.getVersionNumber(context);
      JSONObject jsonObject = new JSONObject();
      // The code is sent as a string, so version code 12 gives {"versionCode":"12"}.
      jsonObject.put("versionCode", versionCode+"");
      OkHttpUtils
        .post(System.getProperty("gcs.api", "http://api.vendor.example") + "/app/AppVersion_queryVersionInfo")
        .tag(this)
        .cacheMode(CacheMode.DEFAULT)
        .params("appkey", "YOUR_APP_KEY")
        .params("params", jsonObject.toString())
        .execute(new VersionManger.CallBack(JSONObject.class));

    } catch (JSONException e) {
      // Only the JSON put can throw this; the request is then never sent.
      e.printStackTrace();
    }
  }

  private class CallBack extends JsonCallback<JSONObject> {

    public CallBack(Class<JSONObject> clazz) {
      super(clazz);
    }

    @Override
    public void onResponse(boolean isFromCache, JSONObject json, Request request, @Nullable Response response) {
      Log.i("params--updata","params="+json.toString());
      // The update branch runs only when status equals "1" and isneed is 1; any other reply
      // produces no callback.
      if(json.optString("status").equals("1")){
        if(json.optInt("isneed")==1){
          String  version = json.optString("app_download_url");
          Message m = Message.obtain();
          m.what = 1;
          m.obj = version;
          // Called directly rather than sent, so the callback runs synchronously inside onResponse
          // on its thread.
          handler.handleMessage(m);
        }
      }
    }
  }


}
