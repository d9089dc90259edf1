/*
 * Holds a message code and the external-storage folders GCS/IMAGE and GCS/VIDEO for saved images
 * and videos.
 */
package com.selvovan.gcs.tools;

import android.os.Environment;

import java.io.File;

public class Constant {
    
	//在线战报
	public static final int ONLINEREPORT = 0x1;
    //图片保存路径
    public static String FILE_IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "GCS" + File.separator + "IMAGE";
    //视频保存路径
    public static String FILE_VIDEO_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "GCS" + File.separator + "VIDEO";
}
