/*
 * Sends a request whose JSON reply is mapped onto a given class with Gson. On Volley's worker
 * thread the raw text first goes to the callback's onResult, and the mapped object is then queued
 * for the success listener. Any exception during decoding or mapping becomes a ParseError for the
 * error listener. A raw body string, when given, replaces the form map as the body.
 */
package com.selvovan.gcs.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.blueware.agent.android.instrumentation.GsonInstrumentation;
import com.google.gson.Gson;
import com.selvovan.gcs.net.request.port.IHttpCallBack;
import com.selvovan.gcs.tools.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Gson 请求
 * 
 */
public class GsonRequest<T> extends Request<T> {

	private Gson mGson;
	private IHttpCallBack ICallBack;
	private Class<T> mClass;
	private final Response.Listener<T> mListener;
	private Map<String, String> map;
	private String param;

	public GsonRequest(int method, String url, Class<T> Clazz,
			Response.Listener<T> listener, Response.ErrorListener errorListener, Map mMap,
			String mParam, IHttpCallBack ICallBack) {
		super(method, url, errorListener);
		mListener = listener;
		mClass = Clazz;
		map = mMap;
		mGson = new Gson();
		param = mParam;
		this.ICallBack = ICallBack;
		LogUtil.e("GCS", url);
	}

	/**
	 * GET.
	 * 
	 * @param url
	 *            URL
	 * @param Clazz
	 *            JSON反序列化对象
	 * @param listener
	 *            响应监听成功数据
	 * @param errorListener
	 *            响应监听失败
	 */
	public GsonRequest(String url, Class<T> Clazz, Response.Listener<T> listener,
			Response.ErrorListener errorListener, Map vMap, String mParam,
			IHttpCallBack ICallBack) {
		this(Method.GET, url, Clazz, listener, errorListener, vMap, mParam,
				ICallBack);
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return map;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		try {
			// A non-null param goes out unchanged as UTF-8 bytes. When it is null, Volley's base
			// body form-encodes the map, so {a=1} becomes a=1, and an empty or null map sends no
			// body.
			return param == null ? super.getBody() : param
					.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return super.getBody();
	}

	@Override
	protected void deliverResponse(T response) {
		mListener.onResponse(response);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			// This runs before mapping, so onResult gets the text even when Gson then fails.
			ICallBack.onResult(json);
			// The constructor always sets mGson, so the instrumented fromJson branch is the one
			// taken.
			return Response.success(mGson instanceof Gson ? GsonInstrumentation.fromJson(mGson, json, mClass) : mGson.fromJson(json, mClass),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new ParseError(e));
		}
	}
}
