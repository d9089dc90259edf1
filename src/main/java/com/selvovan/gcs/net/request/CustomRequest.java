/*
 * Wraps a Volley request whose reply body is decoded into a JSONObject and handed to one listener.
 * Volley calls parseNetworkResponse on a worker thread to turn the bytes into an object, then
 * deliverResponse passes that object on. The body sent is whatever the base Request produces.
 */
package com.selvovan.gcs.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomRequest extends Request<JSONObject> {
	// 通过Listener回调传递数据
	private Response.Listener<JSONObject> mListener;

	public CustomRequest(int method, String url, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);

		mListener = listener;
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		// 把数据传递给Listener的响应函数
		mListener.onResponse(response);
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			byte[] b = response.data;
			// The charset comes from the Content-Type header, and Volley falls back to ISO-8859-1
			// when the header names none.
			String mCharset = HttpHeaderParser.parseCharset(response.headers);

			String json = new String(b,
					mCharset);
			return Response.success(JSONObjectInstrumentation.init(json), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// A decoding failure and a JSON syntax failure both become a ParseError for the error
			// listener.
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		return super.getBody();
	}
}
