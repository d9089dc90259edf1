/*
 * Builds multipart request bodies from a list of file paths plus an optional text parameter, and
 * posts them to a URL on the calling thread. startUploadFile builds the body with mapToEntitys,
 * sends the POST and hands the callback the response text on HTTP 200 and null otherwise.
 * mapToEntity yields the same part layout as a MultipartEntity, with the text encoded as UTF-8.
 * Each file becomes a part named "images" and the text a part named "params". The upload blocks
 * for as long as the 60-second connect and read limits allow.
 */
package com.selvovan.gcs.net.upload;

import android.text.TextUtils;
import android.util.Log;

import com.blueware.agent.android.instrumentation.HttpInstrumentation;
import com.selvovan.gcs.net.request.port.IHttpCallBack;
import com.selvovan.gcs.tools.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class UploadFileRequest {
    /**
     * Gets the body text on a 200 response, and null on any other status or on a caught protocol,
     * parse or I/O failure; if this is null, results are silently dropped.
     */
    private IHttpCallBack ICallBack;
    private String params;

    public UploadFileRequest(IHttpCallBack ICallBack) {
        this.ICallBack = ICallBack;
    }

    //构建上传用的MultipartEntity
    public MultipartEntity mapToEntity(ArrayList<String> filelist, String params) {

        // Every path adds its own part under the same name "images", so the server sees a repeated
        // field; an empty list gives a body with only the params part, or with no parts at all.
        MultipartEntity mpEntity = new MultipartEntity();
        // 上传的文件部分
        try {
            for (int i = 0; i < filelist.size(); i++) {
                // Nothing here checks that the path exists or is readable; the file is only opened
                // when the entity is written.
                ContentBody file = new FileBody(new File(filelist.get(i)));
                mpEntity.addPart("images", file);
            }
            // 文本参数使用UTF-8字符集
            if (!TextUtils.isEmpty(params)) {
                // An explicit UTF-8 charset keeps non-ASCII text intact in the part instead of
                // relying on a default.
                mpEntity.addPart("params", new StringBody(params, Charset.forName("UTF-8")));
            }
            return mpEntity;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when StringBody rejects the charset, so the caller gets null instead of an
        // entity and must check for it.
        return null;
    }



    /**
     * Same part layout as mapToEntity, built with MultipartEntityBuilder in browser-compatible
     * mode; this is the builder startUploadFile uses.
     */
    public HttpEntity mapToEntitys(ArrayList<String> filelist, String params) {
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        // 上传的文件部分
        for (int i = 0; i < filelist.size(); i++) {
            builder.addBinaryBody("images", new File(filelist.get(i)));
        }
        if (!TextUtils.isEmpty(params)) {
            Log.i("params",params);
            // Unlike mapToEntity, no charset is passed, so the text part takes the builder's
            // default content type.
            builder.addTextBody("params", params);
        }

        HttpEntity entity = builder.build();

        return entity;
    }

    //在当前线程上传文件
    public void startUploadFile(final String url, final ArrayList<String> imglist, final String params) {
                // Declared outside the try so the finally block can shut the client down even when
                // building or executing the request throws.
                DefaultHttpClient httpClient = null;
                try {
                    HttpPost request = new HttpPost(url);
                    //设置超时
                    HttpParams httpParameters = new BasicHttpParams();
                    // 60000 ms is 60 seconds for connecting and the same again for each socket
                    // read, so a stalled server can hold this thread for about a minute per phase.
                    HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
                    HttpConnectionParams.setSoTimeout(httpParameters, 60000);
                    request.setParams(httpParameters);

                    //设置请求体
                    request.setEntity(mapToEntitys(imglist,params));

                    httpClient = new DefaultHttpClient();
                    // The call blocks until the response headers arrive or a timeout fires, which
                    // is why the method must not run where blocking is forbidden.
                    HttpResponse response = HttpInstrumentation.execute(httpClient, request);
                    //解析返回数据
                    int statusCode = response.getStatusLine().getStatusCode();
                    LogUtil.e("GCS","statusCode:" + statusCode);
                    // Only exactly 200 counts as success; for example, 201 or 204 also reach the
                    // null branch.
                    if (HttpStatus.SC_OK == statusCode) {
                        // Reads the whole body into memory; when the response declares no charset,
                        // EntityUtils decodes it as ISO-8859-1.
                        String res = EntityUtils.toString(response.getEntity());
                        LogUtil.e("GCS","result:" + res);
                        if (ICallBack != null) {
                            ICallBack.onResult(res);
                        }
                    } else {
                        if (ICallBack != null) {
                            ICallBack.onResult(null);
                        }
                    }
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    // Every failure path reports null just like a non-200 status, so callers
                    // cannot tell a network error from a rejected upload.
                    if (ICallBack != null) {
                        ICallBack.onResult(null);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    if (ICallBack != null) {
                        ICallBack.onResult(null);
                    }
                } catch (IOException e) {
                    // Timeouts from the 60-second limits arrive here as IOException subclasses.
                    e.printStackTrace();
                    if (ICallBack != null) {
                        ICallBack.onResult(null);
                    }
                } finally {
                    if (httpClient != null) {
                        // A fresh client is created for each upload, so shutting its connection
                        // manager down releases the socket and nothing carries over between calls.
                        httpClient.getConnectionManager().shutdown();
                    }
                }
    }

}
