package com.selvovan.okhttputil.request;

import com.selvovan.okhttputil.model.HttpParams;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST request: a url-encoded form, or multipart/form-data when a file parameter is set.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    /** Adds a file part sent under fileName; the same key again replaces the file. */
    public PostRequest params(String key, File file, String fileName) {
        params.put(key, file, fileName);
        return this;
    }

    @Override
    protected Request.Builder generateRequestBuilder(HttpParams allParams) {
        RequestBody body;
        if (allParams.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : allParams.urlParamsMap.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : allParams.urlParamsMap.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, HttpParams.FileWrapper> param : allParams.fileParamsMap.entrySet()) {
                HttpParams.FileWrapper wrapper = param.getValue();
                multipart.addFormDataPart(param.getKey(), wrapper.fileName, RequestBody.create(wrapper.contentType, wrapper.file));
            }
            body = multipart.build();
        }
        return new Request.Builder().url(url).post(body);
    }
}
