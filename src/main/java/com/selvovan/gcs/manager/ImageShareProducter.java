/*
 * Builds a shareable image from a photo on disk: the photo is compressed into basePath, drawn with
 * a white margin onto a larger canvas, and a scaled logo is centred in a white strip beneath it.
 * The result is saved by saveBitmap as a JPEG in the same folder, and its path is returned.
 */
package com.selvovan.gcs.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.FileUtil;
import com.selvovan.gcs.utils.ScreenUtils;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class ImageShareProducter {

    private static String basePath = "storage/emulated/0/GCS/shareCatch/";
    private static final String Bosh = "Bosh";

    private String jpgFileName;

    public static String prepareStuff(String srcPath, Context mContext) {
        FileUtil.createDir(basePath);
        // nextInt may be negative, so the name can contain a minus sign.
        String name = Bosh + String.valueOf(new Random().nextInt());
        try {
            // Scales the source down to fit within 1400 by 1000 and writes WebP at quality 75 into
            // basePath.
            File newFile = new Compressor(mContext)
                    .setMaxWidth(1400)
                    .setMaxHeight(1000)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .setDestinationDirectoryPath(basePath) //compress到basePath
                    .compressToFile(new File(srcPath));

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds only: the sizes are read without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(newFile.getAbsolutePath(), options);
            float w = options.outWidth;
            float h = options.outHeight;

            float margin = 0.03f * w; //logo上下margin
            float wTotle = 1.06f * w; //整图的width

            //画logo
            ScreenUtils.getScreenWidth(mContext);
            Bitmap logoTp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.main_menu_machine_model);
            float wLogoOri = logoTp.getWidth();
            float hLogoOri = logoTp.getHeight();
            // Example: a 1400 by 1000 photo gives margin 42, wTotle 1484 and logo width 212. A 106
            // by 53 logo scales by 2 to 212 by 106, so hLogoArea is 148 and the canvas is 1484 by
            // 1190.
            float wLogo = wTotle / 7;
            float zoomRatio = wLogo / wLogoOri;
            float hLogo = hLogoOri * zoomRatio;
            float hLogoArea = hLogo + margin;//logo区域的height

            //生成bitmap
            Bitmap bitmapTmp = Bitmap.createBitmap((int) wTotle, (int) (hLogoArea + h + margin), Bitmap.Config.RGB_565);
            bitmapTmp.eraseColor(Color.parseColor("#ffffff"));//先生成一张bitmap
            Bitmap logo = Bitmap.createScaledBitmap(logoTp, (int) wLogo, (int) hLogo, true);
            Bitmap bitmap = BitmapFactory.decodeFile(newFile.getAbsolutePath());

            Bitmap result = Bitmap.createBitmap(bitmapTmp.getWidth(), bitmapTmp.getHeight(), bitmapTmp.getConfig());
            Canvas canvas = new Canvas(result);

            canvas.drawBitmap(bitmapTmp, new Matrix(), null);
            //将原图画到画布上
            canvas.drawBitmap(bitmap, (int) margin, (int) margin, null);
            // With those numbers the logo lands at x 636, y 1063, centred in the strip below the
            // photo.
            canvas.drawBitmap(logo, wTotle / 2 - (int) (wLogo / 2), h + margin + (hLogoArea / 2 - hLogo / 2), null);
            saveBitmap(result, name + "8");
            FileUtil.deleteFile(basePath + name + ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returned whether or not the try block succeeded.
        return basePath + name + "8.jpg";
    }

    /**
     * Replaces any file of the same name, writes JPEG at quality 100, and returns the path even if
     * writing failed.
     */
    private static String saveBitmap(Bitmap b, String strFileName) {
        File myFile = new File(basePath, strFileName + ".jpg");
        if (myFile.exists()) {
            myFile.delete();
        }
        try (FileOutputStream out = new FileOutputStream(myFile)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return basePath + strFileName + ".jpg";
    }
}
