/*
 * Builds XML or JSON requests from one set of settings (method, form map, raw body, callback) and
 * puts them on the shared Volley queue. Each send call picks a constructor by method: GET and POST
 * are handled, and any other method value enqueues nothing. Every request is tagged with the
 * caller's context so that cancel can drop them together. Each outcome is routed to the one
 * IHttpCallBack.
 */
package com.selvovan.gcs.net.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvovan.gcs.net.request.port.IHttpCallBack;

import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class SendRequest {
	private IHttpCallBack ICallBack;

	private VolleyQueue volleyQueue;

	private XMLRequest xmlRequest;

	private Map<String, String> map;

	private int method;

	private String param;

	private String URL;

	private Context context;

	public SendRequest(Context mContext, Map map, IHttpCallBack ICallBack,
			String param) {
		this(mContext, Request.Method.GET, map, ICallBack, param);
	}

	public SendRequest(Context mContext, int method, Map map,
			IHttpCallBack ICallBack, String param) {
		this.method = method;
		this.map = map;
		// The queue is the process-wide singleton, so every SendRequest shares one RequestQueue.
		volleyQueue = VolleyQueue.getInstance(mContext);
		this.ICallBack = ICallBack;
		this.param = param;
		context = mContext;
	}

	public void sendXMLRequest(String url_home) {
		if (method == Request.Method.GET) {
			xmlRequest = new XMLRequest(url_home,
					new Response.Listener<XmlPullParser>() {
						@Override
						public void onResponse(XmlPullParser response) {
							ICallBack.onXMLResponse(response);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							ICallBack.onErrorResponse(error);
						}
					}, map, param, ICallBack);
			xmlRequest.setTag(context);
			volleyQueue.add(xmlRequest);
		} else if (method == Request.Method.POST) {
			xmlRequest = new XMLRequest(method, url_home,
					new Response.Listener<XmlPullParser>() {
						@Override
						public void onResponse(XmlPullParser response) {
							ICallBack.onXMLResponse(response);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							ICallBack.onErrorResponse(error);
						}
					}, map, param, ICallBack);
			xmlRequest.setTag(context);
			volleyQueue.add(xmlRequest);
		}

	}

	public <T> void sendJSONRequest(String url_home, Class<T> Clazz) {
		if (method == Request.Method.GET) {
			GsonRequest<T> gson = new GsonRequest<T>(url_home, Clazz,
					new Response.Listener<T>() {
						@Override
						public void onResponse(T response) {
							// This runs on the main thread, after onResult has already received
							// the raw text on the worker thread.
							ICallBack.onJSONResponse(response);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							ICallBack.onErrorResponse(error);
						}
					}, map, param, ICallBack);
			gson.setTag(context);
			volleyQueue.add(gson);
		} else if (method == Request.Method.POST) {
			GsonRequest<T> gson = new GsonRequest<T>(method, url_home, Clazz,
					new Response.Listener<T>() {
						@Override
						public void onResponse(T response) {
							ICallBack.onJSONResponse(response);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							ICallBack.onErrorResponse(error);
						}
					}, map, param, ICallBack);
			// Only POST JSON requests get this policy: a 20000 ms first timeout, one retry and a
			// multiplier of 1.0. The retry therefore waits 20000 + 20000 × 1.0 = 40000 ms, while
			// the other requests keep Volley's default policy.
			gson.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
			gson.setTag(context);
			volleyQueue.add(gson);
		}

	}

	/**
	 * 清除请求队列
	 *
	 */
	public void cancel() {
		// cancelAll by tag drops every queued or running request tagged with this context,
		// including ones sent by other SendRequest objects built with the same context. A
		// cancelled request delivers to neither listener.
		if (volleyQueue != null)
			volleyQueue.getRequestQueue(context).cancelAll(context);
	}
}
