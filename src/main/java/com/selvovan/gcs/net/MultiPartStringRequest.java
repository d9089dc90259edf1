package com.selvovan.gcs.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * A Volley request whose body is multipart form data: the texts of getStringUploads() and the
 * files of getFileUploads(); the reply is read as text.
 */
public abstract class MultiPartStringRequest extends Request<String> {

    private final Response.Listener<String> mListener;
    private HttpEntity entity;

    public MultiPartStringRequest(int method, String url, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    public abstract Map<String, File> getFileUploads();

    public abstract Map<String, String> getStringUploads();

    private HttpEntity entity() {
        if (entity == null) {
            MultipartEntityBuilder builder = MultipartEntityBuilder.create()
                    .setMode(HttpMultipartMode.BROWSER_COMPATIBLE).setCharset(Charset.forName("UTF-8"));
            Map<String, String> texts = getStringUploads();
            if (texts != null) {
                for (Map.Entry<String, String> e : texts.entrySet()) {
                    builder.addTextBody(e.getKey(), e.getValue(), ContentType.create("text/plain", "UTF-8"));
                }
            }
            Map<String, File> files = getFileUploads();
            if (files != null) {
                for (Map.Entry<String, File> e : files.entrySet()) {
                    builder.addBinaryBody(e.getKey(), e.getValue());
                }
            }
            entity = builder.build();
        }
        return entity;
    }

    @Override
    public String getBodyContentType() {
        return entity().getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            entity().writeTo(out);
        } catch (IOException e) {
            throw new AuthFailureError("multipart body", e);
        }
        return out.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
