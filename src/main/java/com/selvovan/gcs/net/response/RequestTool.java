/*
 * Turns the callbacks of one network request into Handler messages. Each instance is built for a
 * single request type and Handler, and it can show a progress dialog when it is constructed.
 * Whichever callback arrives dismisses that dialog and calls sendMsg. Each message uses what 0 for
 * success and -1 for failure, arg1 0 and arg2 the ReqType code, with obj a Results object or, for
 * FLY_LOG, the raw response string. JSON callbacks receive a Results object that is already built,
 * while onResult parses a raw string itself, and all of them share orderResults.
 */
package com.selvovan.gcs.net.response;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.selvovan.gcs.R;
import com.selvovan.gcs.bean.Results;
import com.selvovan.gcs.net.request.port.IHttpCallBack;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.view.CustomProgress;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class RequestTool implements IHttpCallBack {
	/**
	 * Set at construction. It picks the branch in onJSONResponse and onResult and becomes arg2 of
	 * every message, including error messages.
	 */
	private int reqType;
	private Handler handler;
	/**
	 * Null when no dialog was requested, which is why every dismiss is guarded by a null check.
	 */
	private CustomProgress progress;
	private boolean isShowProgress = true;
	private Context mContext;
	
	/**
	 * The last response object this instance saw, shared by all callbacks. onErrorResponse sends
	 * whatever an earlier callback stored here, or null if none did. onResult reuses it rather
	 * than starting fresh.
	 */
	private Results orderResults;
	private boolean isClose = false;


	/**
	 * Builds a tool that shows no progress dialog. mView is not stored and progress stays null, so
	 * the callbacks only send messages.
	 */
	public RequestTool(Context mContext, int reqType, Handler handler, View mView, boolean isClose) {
		this.reqType = reqType;
		this.mContext = mContext;
		this.handler = handler;
		this.isClose = isClose;
		
	}

	/**
	 * When isShow is true the loading dialog with the prompt string appears as soon as this runs,
	 * and it stays up until a callback dismisses it.
	 */
	public RequestTool(Context context, int reqType, Handler handler, boolean isShow) {
		this.reqType = reqType;
		this.mContext = context;
		this.handler = handler;
		isShowProgress = isShow;
		if (isShowProgress) {
			progress = CustomProgress.show(mContext, context.getResources()
					.getString(R.string.prompt), true, null, isShow);
		}
	}



	/**
	 * Every listed type follows the same steps: cast clzz to Results, then send what 0 when status
	 * equals "1" and what -1 otherwise. Any other runtime type makes the cast throw
	 * ClassCastException. A null clzz sends no message. Types with no case here, such as
	 * SAVEHEADPIC, SERVICE_AFTER_SALE, FLY_LOG, LOGOUT, PHONE_LOGIN and EMAIL_LOGIN, fall to
	 * default and send nothing.
	 */
	@Override
	public <T> void onJSONResponse(T clzz) {
		// The dialog is dismissed before the switch, so it closes even when no message follows.
		if (progress != null) {
			progress.dismiss();
		}

		switch (reqType) {
		case ReqType.LOGIN:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				// Putting the constant first makes a null status count as failure instead of
				// throwing. For example, a LOGIN reply with status "0" sends what -1, arg1 0, arg2
				// 0.
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.LOGIN, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.LOGIN, orderResults);
				}
			}
			break;
		case ReqType.VERIFICATION:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.VERIFICATION, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.VERIFICATION, orderResults);
				}
			}
			break;
		case ReqType.FLYCOLLEGE:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.FLYCOLLEGE, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.FLYCOLLEGE, orderResults);
				}
			}
			break;
		case ReqType.FLYSAFETY_DETAIL:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.FLYSAFETY_DETAIL, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.FLYSAFETY_DETAIL, orderResults);
				}
			}
			break;
		case ReqType.FLYSAFETY_LIST:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.FLYSAFETY_LIST, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.FLYSAFETY_LIST, orderResults);
				}
			}
			break;
		case ReqType.FLYAROUND_DETAIL:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.FLYAROUND_DETAIL, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.FLYAROUND_DETAIL, orderResults);
				}
			}
			break;
		case ReqType.FLYAROUND:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.FLYAROUND, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.FLYAROUND, orderResults);
				}
			}
			break;
		case ReqType.TEC_SUPPORTCHILDLIST:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.TEC_SUPPORTCHILDLIST, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.TEC_SUPPORTCHILDLIST, orderResults);
				}
			}
			break;
		case ReqType.TEC_SUPPORTLIST:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.TEC_SUPPORTLIST, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.TEC_SUPPORTLIST, orderResults);
				}
			}
			break;
		case ReqType.FLYSCHOOL:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.FLYSCHOOL, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.FLYSCHOOL, orderResults);
				}
			}
			break;

		case ReqType.FIRWARE_UPDATE:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.FIRWARE_UPDATE, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.FIRWARE_UPDATE, orderResults);
				}
			}
			break;
		case ReqType.UPDATE_APP:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					// Replies for UPDATE_APP reach the Handler with arg2 set to UPDATE_APP.
					sendMsg(0, 0, ReqType.UPDATE_APP, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.UPDATE_APP, orderResults);
				}
			}
			break;
		case ReqType.FLYICON:
			
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.FLYICON, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.FLYICON, orderResults);
				}
			}
			break;
		case ReqType.VERIFICATION_EMAIL:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.VERIFICATION_EMAIL, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.VERIFICATION_EMAIL, orderResults);
				}
			}
			break;
		case ReqType.EMAIL_REGISTER:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.EMAIL_REGISTER, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.EMAIL_REGISTER, orderResults);
				}
			}
			break;
			
		case ReqType.PHONE_REGISTER:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.PHONE_REGISTER, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.PHONE_REGISTER, orderResults);
				}
			}
			break;

		case ReqType.PHONE_RESET:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.PHONE_RESET, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.PHONE_RESET, orderResults);
				}
			}
			break;
		case ReqType.EMAIL_RESET:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.EMAIL_RESET, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.EMAIL_RESET, orderResults);
				}
			}
			break;
		case ReqType.PHONE_EXIST:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.PHONE_EXIST, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.PHONE_EXIST, orderResults);
				}
			}
			break;
		case ReqType.EMAIL_EXIST:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.EMAIL_EXIST, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.EMAIL_EXIST, orderResults);
				}
			}
			break;
		case ReqType.CHANGE_PASSWORD:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.CHANGE_PASSWORD, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.CHANGE_PASSWORD, orderResults);
				}
			}
			break;
		case ReqType.MY_WORKS:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.MY_WORKS, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.MY_WORKS, orderResults);
				}
			}
			break;
		case ReqType.DELETE_WORKS:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.DELETE_WORKS, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.DELETE_WORKS, orderResults);
				}
			}
			break;
		case ReqType.FLY_RECORD:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.FLY_RECORD, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.FLY_RECORD, orderResults);
				}
			}
			break;
		case ReqType.ONLINE:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.ONLINE, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.ONLINE, orderResults);
				}
			}
			break;
		case ReqType.GETUSERINFO:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.GETUSERINFO, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.GETUSERINFO, orderResults);
				}
			}
			break;
		case ReqType.SAVEUSERINFO:
			orderResults = (Results)clzz;
			if(orderResults!=null){
				if("1".equals(orderResults.getStatus())){
					sendMsg(0, 0, ReqType.SAVEUSERINFO, orderResults);
				}else{
					sendMsg(-1, 0, ReqType.SAVEUSERINFO, orderResults);
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Does nothing. If an XML reply arrives, no message is sent and the progress dialog stays
	 * open.
	 */
	@Override
	public void onXMLResponse(XmlPullParser parser) {

	}

	/**
	 * Always reports failure, with what -1 and this instance's reqType as arg2. obj is
	 * orderResults, which is null unless an earlier callback set it, so receivers must allow a
	 * null obj here.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {//失败
		LogUtil.e("GCS",//打印失败信息
				"错误：" + error.toString());

		if (progress != null) {//Loading暂停
			progress.dismiss();
		}

		sendMsg(-1, 0, reqType, orderResults);

	}

	/**
	 * Handles request types whose reply arrives as a raw string. orderResults is created on first
	 * use and then reused, so fields from an earlier reply survive unless they are overwritten.
	 */
	@Override
	public void onResult(String result) {
		LogUtil.e("GCS", "RESULT==" + result);

		if (progress != null) {
			progress.dismiss();
		}

		if (orderResults == null) {
			orderResults = new Results();
		}

		// Only SAVEHEADPIC, SERVICE_AFTER_SALE and FLY_LOG send a message here. Every other type
		// reaches default silently, after the dialog is already dismissed.
		switch (reqType) {//判断请求类型
		case ReqType.SAVEHEADPIC:
			try {
				if (!TextUtils.isEmpty(result)) {
					JSONObject jsonObj = JSONObjectInstrumentation.init(result);
					// getString throws JSONException when a key is missing. Fields set before the
					// failing key keep their new values and later fields are left unchanged. For
					// example, a reply with status and msg but no headimageurl updates only those
					// two.
					orderResults.setStatus(jsonObj.getString("status"));
					orderResults.setMsg(jsonObj.getString("msg"));
					orderResults.setHeadimageurl(jsonObj.getString("headimageurl"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Sent as what 0 even when the result was empty, parsing failed or status is not "1".
			// The receiver must read the status inside obj to learn the real outcome.
			sendMsg(0, 0, ReqType.SAVEHEADPIC, orderResults);
			break;

		case ReqType.SERVICE_AFTER_SALE:
			try {
				if (!TextUtils.isEmpty(result)) {
					JSONObject jsonObj = JSONObjectInstrumentation.init(result);
					orderResults.setStatus(jsonObj.getString("status"));
					orderResults.setMsg(jsonObj.getString("msg"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// As with SAVEHEADPIC, this is always what 0 whatever the parsed status, so check
			// status in obj.
			sendMsg(0, 0, ReqType.SERVICE_AFTER_SALE, orderResults);
			break;
		case ReqType.FLY_LOG:
			// Starts as failure, so an empty reply, a parse error or a missing status key all send
			// what -1.
			String status = "0";
			try {
				if (!TextUtils.isEmpty(result)) {
					JSONObject jsonObj = JSONObjectInstrumentation.init(result);
					status = jsonObj.getString("status");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(status.equals("1")){
				// obj is the raw response string, not a Results object, so receivers must choose
				// the cast by arg2.
				sendMsg(0, 0, ReqType.FLY_LOG, result);
			}else {
				sendMsg(-1, 0, ReqType.FLY_LOG, result);
			}
			break;

		default:
			break;
		}
	}


	/**
	 * Builds a new Message and queues it on handler, which handles it on its Looper's thread.
	 * handler must be non-null or this throws. For example, a failed VERIFICATION arrives as what
	 * -1, arg1 0, arg2 1.
	 */
	public void sendMsg(int what, int arg1, int arg2, Object obj) {
		// Handler接收
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		handler.sendMessage(msg);
	}

}
