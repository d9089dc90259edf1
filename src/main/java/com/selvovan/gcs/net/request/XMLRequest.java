/*
 * Sends a request and returns the reply as a pull parser set at the start of the document. On
 * Volley's worker thread the text is decoded with the header charset, shown to the callback's
 * onResult, and then attached to a new parser. The listener gets that parser on delivery and reads
 * it itself. As with the JSON request, a raw body string overrides the form map.
 */
package com.selvovan.gcs.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.selvovan.gcs.net.request.port.IHttpCallBack;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XMLRequest extends Request<XmlPullParser> {
	private final Response.Listener<XmlPullParser> mListener;

	private Map<String, String> map;

	private String param;

	private IHttpCallBack ICallBack;

	public XMLRequest(
			String url,
			Response.Listener<XmlPullParser> listener,
			Response.ErrorListener errorListener,
			Map mMap, String mParam, IHttpCallBack ICallBack) {
		this(Method.GET, url, listener,
				errorListener,
				mMap, mParam, ICallBack);
	}

	public XMLRequest(
			int method,
			String url,
			Response.Listener<XmlPullParser> listener,
			Response.ErrorListener errorListener,
			Map mMap, String mParam, IHttpCallBack ICallBack) {
		super(method, url, errorListener);
		mListener = listener;
		map = mMap;
		param = mParam;
		this.ICallBack = ICallBack;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return map;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		try {
			// For example, param "<q/>" is sent as its UTF-8 bytes, while a null param falls back
			// to form-encoding the map.
			return param == null ? super.getBody() : param
					.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return super.getBody();
	}

	@Override
	protected void deliverResponse(XmlPullParser response) {
		mListener.onResponse(response);
	}

	@Override
	protected Response<XmlPullParser> parseNetworkResponse(
			NetworkResponse reponse) {
		try {
			String xmlString = new String(reponse.data,
					HttpHeaderParser.parseCharset(reponse.headers));
			// The callback receives the text even if building the parser then fails.
			ICallBack.onResult(xmlString);
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xmlPullParser = factory.newPullParser();// 得到xml解析对象
			// The document is only attached here; its elements are read later, when the listener
			// advances the parser.
			xmlPullParser.setInput(new StringReader(xmlString));// 把要解析的内容与解析对象关联
			return Response.success(xmlPullParser,
					HttpHeaderParser.parseCacheHeaders(reponse));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return Response.error(new ParseError(e));
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return Response.error(new ParseError(e));
		}
	}
}
