/*
 * Receives the outcome of one HTTP request as a parsed JSON object, an XML parser, a raw string or
 * a Volley error.
 */
package com.selvovan.gcs.net.request.port;

import com.android.volley.VolleyError;

import org.xmlpull.v1.XmlPullParser;

public interface IHttpCallBack {
	
	public  <T> void onJSONResponse( T clzz);
    
    public void onXMLResponse(XmlPullParser parser);
    
	void onErrorResponse(VolleyError error);

	void onResult(String result);

}
