package com.selvovan.gcs.net;

import java.io.File;
import java.util.Map;

public interface MultiPartRequest {

    Map<String, File> getFileUploads();

    Map<String, String> getStringUploads();

    void addFileUpload(String param, File file);

    void addStringUpload(String param, String content);
}
