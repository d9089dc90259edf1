package com.selvovan.okhttputil.model;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;

import okhttp3.MediaType;

/**
 * Request parameters: text values and files, each by key. Putting a key again replaces its value.
 */
public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public final LinkedHashMap<String, FileWrapper> fileParamsMap = new LinkedHashMap<>();

    public HttpParams() {
    }

    public void put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
            fileParamsMap.putAll(params.fileParamsMap);
        }
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(String key, File file, String fileName) {
        if (key != null && file != null) {
            fileParamsMap.put(key, new FileWrapper(file, fileName == null ? file.getName() : fileName));
        }
    }

    /** A file part: the file, the name sent for it and its content type (guessed from the name). */
    public static class FileWrapper {
        public final File file;
        public final String fileName;
        public final MediaType contentType;

        FileWrapper(File file, String fileName) {
            this.file = file;
            this.fileName = fileName;
            String type = URLConnection.guessContentTypeFromName(fileName);
            this.contentType = MediaType.parse(type == null ? "application/octet-stream" : type);
        }
    }
}
