/*
 * Decodes image files into bitmaps, optionally downsampled and turned upright from EXIF
 * orientation, writes bitmaps to storage, deletes files or media-store rows, and reads EXIF GPS
 * and capture-time fields. The downsampling loaders share a two-pass pattern: a bounds-only decode
 * fills outWidth/outHeight, calculateInSampleSize turns them into a divisor, and a second decode
 * reads the pixels at that size. rotaingImageView then applies the angle from readPictureDegree.
 * The static methods share no state.
 */
package com.selvovan.gcs.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.selvovan.gcs.model.FileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @Description 图片处理类
 */
public class ImageUtil {

    /**
     * Used only through its getter and setter; no static method touches it.
     */
    private Bitmap mBitmap;

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    public void setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    /**
     * Needs options already filled by a bounds-only decode. Each side's ratio to the target is
     * rounded and the smaller one wins, so the tighter side stays near the target. Example: 4000
     * wide by 3000 high against 480 by 800 gives round(8.33)=8 and round(3.75)=4, so the result is
     * 4. Ratios under 1.5 round to 1, and failed bounds leave outWidth/outHeight at -1, so both
     * cases return 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Choose the smallest ratio as inSampleSize value
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Two-pass decode with a 480 by 800 target and ARGB_4444, which uses 16 bits per pixel rather
     * than 32. No EXIF rotation is applied, and null comes back if decoding fails.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactoryInstrumentation.decodeFile(filePath, options);
        // Config是图片的配置质量参数
        // ALPHA_8 :它代表8位Alpha位图 ; ARGB_4444:它代表16位ARGB位图 ; 每个分量占4位，即A=4，R=4，G=4，B=4，那么一个像素点占4+4+4+4=16位
        // ARGB_8888: 每个分量占8位，即A=8，R=8，G=8，B=8，那么一个像素点占8+8+8+8=32位 ; RGB_565:它代表16位RGB位图,每个像素占5R+6G+5B=16bit
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        // Must be cleared, or the second decode would also return no bitmap.
        options.inJustDecodeBounds = false;
        Bitmap mBitmap = BitmapFactoryInstrumentation.decodeFile(filePath, options);
        return mBitmap;
    }

    /**
     * Decodes at full resolution without sampling, so memory grows with the full pixel count, then
     * rotates by the EXIF angle.
     */
    public static Bitmap getSmipleBitmap(String filePath) {
        int degree = readPictureDegree(filePath);
        Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(filePath);
        return rotaingImageView(degree, bitmap);
    }

    /**
     * @param mImageView 要转换的ImageView
     * @return
     * @Description 将imageview转成bitmap
     */
    public static Bitmap getBitmapFromImageView(ImageView mImageView) {
        // getDrawingCache only yields a bitmap while the drawing cache is enabled, so the bitmap
        // is built from it before caching is turned back off.
        mImageView.setDrawingCacheEnabled(true);
        Bitmap newBitmap = Bitmap.createBitmap(mImageView.getDrawingCache());
        mImageView.setDrawingCacheEnabled(false);
        return newBitmap;
    }


    /**
     * Same 480 by 800 sampling as getSmallBitmap, but with the default pixel config and followed
     * by rotation by the EXIF angle.
     */
    public static Bitmap getSamllBitmap(String filePath) {
        int degree = readPictureDegree(filePath);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactoryInstrumentation.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(filePath, options);
        return rotaingImageView(degree, bitmap);
    }

    //保存图片并返回保存路径
    public static String savePicGetPath(Context context, Bitmap bm, long longtime) {
        String filePath = StringUtil.getSaveFilePath(context) + File.separator + "ImageCache";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            // The name is longtime plus .jpg, so 1000 gives ImageCache/1000.jpg, and reusing a
            // value overwrites that file. With a null bitmap the file is still created but left
            // empty.
            fos = new FileOutputStream(new File(filePath + File.separator + longtime + ".jpg"));
            if (null != bm) {

                bm.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This path is returned even after a caught IOException.
        return filePath + File.separator + longtime + ".jpg";
    }

    /**
     * Saves the bitmap as a JPEG named fileName in the photo folder (external storage /FS), where
     * the crop helper keeps its pictures.
     */
    public static void saveBitmap(Context context, String fileName, Bitmap bitmap) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/FS");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Opening truncates any file of the same name. Errors reach the caller, and the finally
        // block closes the stream even if compress throws.
        FileOutputStream fos = new FileOutputStream(new File(dir, fileName));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
    }

    /**
     * Saves the start-screen advert as external storage /GCS/Splash/splash.png, where the welcome
     * screen looks for it.
     */
    public static void saveSplashImage(Bitmap bitmap) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/GCS/Splash");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The fixed name makes each call replace the previous image; PNG is lossless, so compress
        // ignores the quality value.
        FileOutputStream fos = new FileOutputStream(new File(dir, "splash.png"));
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
    }

    public static void delFile(ArrayList<String> filelist) {
        for (String path : filelist) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 删除多个文件
     *
     * @param fileList
     * @param context
     */
    public static void delImageFile(final List<FileInfo> fileList, final Context context) {

        // Deletes the media-store image rows whose _data column equals each non-empty path. Any
        // exception ends the loop at that item and is only printed, so later items are left as
        // they are. The elapsed milliseconds are logged afterwards.
        try {
            long starttime = System.currentTimeMillis();
            for (int i = 0; i < fileList.size(); i++) {
                String path = fileList.get(i).getImagePath();
                if (!TextUtils.isEmpty(path)) {
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ContentResolver cr = context.getContentResolver();
                    String where = "_data=?";
                    String selectionArgs[] = {path};
                    cr.delete(uri, where, selectionArgs);
                }
            }
            long endtime = System.currentTimeMillis();
            endtime -= starttime;
            LogUtil.e("ImageUtil", "" + endtime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 90, 180 or 270 for the three rotate orientations, and 0 for normal, mirrored or
     * transposed values, a missing tag, or an unreadable file.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            //读取图片中相机方向信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 旋转图像
     *
     * @param angle
     * @param bitmap
     * @return Bitmap
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        //创建新的图片
        if (bitmap == null) {
            return null;
        }
        // createBitmap recomputes the bounds of the rotated image so nothing is clipped. A
        // rotation of 90 or 270 swaps the sides, so 4000x3000 becomes 3000x4000. A null bitmap
        // from a failed decode passes through as null.
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    // GPS信息经纬度

    public static String getPictureGPSLocation(Context context, String path) {
        // Returns empty when the file has no GPS tags or cannot be read. Otherwise it returns the
        // locality of the first reverse-geocoded address, which stays empty if none is found or
        // the lookup throws, and may be null.
        String mLocation = "";
        double latitude = 0, longitude = 0;
        float[] latLong = new float[2];
        try {
            if (!new ExifInterface(path).getLatLong(latLong)) {
                return mLocation;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return mLocation;
        }
        latitude = latLong[0];
        longitude = latLong[1];
        // 获取Geocoder
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // Blocks while the platform geocoder resolves the position, and throws IOException if
            // the service is unavailable.
            List<Address> mAddress = geocoder.getFromLocation(latitude, longitude, 1);
            if (mAddress != null && mAddress.size() > 0) {
                String cun = mAddress.get(0).getAddressLine(0);//详细地址
                String city = mAddress.get(0).getLocality();//城市名
                mLocation = city;
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e("ImageUtil", "get location error");
        }
        return mLocation;
    }

    /***
     *
     * @param path
     * @return 纬度
     * */
    public static String getPictureLatitude(String path) {
        // Returns the raw EXIF rational degrees,minutes,seconds text without the N/S reference.
        // The result is empty if the file cannot be read and null if the tag is absent.
        String exifLatitude = "";
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            exifLatitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.w("ImageUtil", "get latitude error");
        }
        return exifLatitude;
    }

    /***
     *
     * @param path
     * @return 经度
     * */
    public static String getPictureLongitude(String path) {
        // Same as getPictureLatitude for longitude; the E/W reference is not included.
        String exifLongitude = "";
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            exifLongitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.w("ImageUtil", "get longitude error");
        }
        return exifLongitude;
    }

    // 拍摄时间
    public static String getPictureDate(String path) {
        String date = "";
        try {
            ExifInterface exifInterface = new ExifInterface(path);

            // Unparsed EXIF text in the form YYYY:MM:DD HH:MM:SS, or null if the tag is absent.
            String make = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
            date = make;
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.w("ImageUtil", "get date error");
        }
        return date;
    }
}
