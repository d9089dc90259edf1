package com.selvovan.gcs.view.photoalbum;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Takes a picture with the camera app and crops pictures with the system crop screen. Results
 * come back to the activity's onActivityResult under CAMERA_CROP (camera, crop next),
 * CAMERA_DIRECT (camera, picture used as is) and CROP (the cropped bitmap in the "data" extra).
 */
public class CropHelper {

    private static final int CAMERA_CROP = 2107;
    private static final int CAMERA_DIRECT = 2109;
    private static final int CROP = 2356;
    private static final int CROP_SIZE = 300;

    private final Activity mActivity;
    private Uri mPhotoUri;
    private String mCropImgPath = "";

    /** For a camera picture written to photoUri. */
    public CropHelper(Activity activity, Uri photoUri) {
        mActivity = activity;
        mPhotoUri = photoUri;
    }

    /** For cropping the picture file at path. */
    public CropHelper(Activity activity, String path) {
        mActivity = activity;
        mPhotoUri = Uri.fromFile(new File(path));
    }

    public void startCamera(boolean isCrop) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        mActivity.startActivityForResult(intent, isCrop ? CAMERA_CROP : CAMERA_DIRECT);
    }

    /** Opens the crop screen on the picture file; its path is the one the crop replaces. */
    public void toCropImage(String path) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        mCropImgPath = file.getAbsolutePath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(file), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("return-data", true);
        mActivity.startActivityForResult(intent, CROP);
    }

    /** The picture being cropped, "" before toCropImage. */
    public String getCropImgPath() {
        return mCropImgPath;
    }

    /** The file path behind a file: or content: uri, or null when it has none. */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
