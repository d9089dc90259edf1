/*
 * Shows an image whose file path arrives in the intent and lets the user crop or rotate it in
 * uCrop, or adjust or filter it in FilterAdjustActivity. Each successful result replaces the
 * displayed image and mUri, so later edits start from the last result. Saving copies the current
 * image to a timestamped file, broadcasts a media scan, stores a MedioModel row and opens
 * SaveAndShareActivity. initViews reads mImagePath, so getIntentData must run before it, and
 * initViews fixes the save path and its date once per activity instance.
 */
package com.selvovan.gcs.ui.aty.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.commonlibrary.utils.Logger;
import com.selvovan.gcs.config.GlobalConfig;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.tools.DbHelper;
import com.selvovan.gcs.utils.FileUtil;
import com.selvovan.gcs.tools.ImageUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.UriUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageEditActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.save)
    TextView mSaveText;
    /**
     * Current image; starts as the content URI of mImagePath and is replaced by each editor's
     * output, so edits chain on one another.
     */
    private Uri mUri;
    /**
     * Save destination, set once in initViews to cameraFileName followed by the timestamp and
     * ".jpg".
     */
    private String mPicFilePath = "";
    private String mImagePath;
    /**
     * yyyy-MM-dd date taken from the same instant as the file name and stored as the record's
     * modify time.
     */
    private String mPhotoVideoTime = "";
    private Bitmap mBitmap;


    @Override
    public void getIntentData(Intent intent) {
        if (intent != null) {
            // The extra key comes from a string resource, and the same key carries the path to
            // SaveAndShareActivity and the URI to FilterAdjustActivity.
            mImagePath = intent.getStringExtra(getString(R.string.imagePath));
            Logger.e("000000000000000", mImagePath);
        }

    }

    @Override
    protected int getContentView() {
        // The status bar is tinted here as a side effect of supplying the layout id.
        setStatusBarColor(Color.WHITE);
        return R.layout.image_edit_activity;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // getCurrentTime also fills mPhotoVideoTime, so the stored date and the file name come
        // from one clock reading.
        mPicFilePath = GlobalConfig.cameraFileName + getCurrentTime() + ".jpg";

        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // This content URI is the starting source for the crop and filter editors and for the save
        // copy.
        mUri = UriUtil.getImageContentUri(this, mImagePath);
        mImage.setImageURI(mUri);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor(@ColorInt int statusBarColor) {
        // Window.setStatusBarColor exists only from API 21; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
        // the window paint the bar in that color.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            if (window == null) return;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen; the item still goes to super.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Crop and rotate open uCrop with edit types 0 and 1; adjust and filter open
     * FilterAdjustActivity with types 2 and 3.
     */
    @OnClick({R.id.tv_crop, R.id.tv_rotate, R.id.tv_adjust, R.id.tv_filter, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_crop:
                toUCropActivity("SampleEditImage.jpg", getString(R.string.crop), 0);
                break;
            case R.id.tv_rotate:
                toUCropActivity("SampleEditImage.jpg", getString(R.string.rotate), 1);
                break;
            case R.id.tv_adjust:
                toFilterAdjustActivity("SampleEditImage.jpg", getString(R.string.album_adjust), 2);
                break;
            case R.id.tv_filter:
                toFilterAdjustActivity("SampleEditImage.jpg", getString(R.string.album_filter), 3);
                break;
            case R.id.save:
                // The copy runs synchronously before the share screen starts, so the file exists
                // by the time that screen receives its path.
                savePicture();
                Intent savaintent = new Intent(this, SaveAndShareActivity.class);
                savaintent.putExtra(getString(R.string.imagePath), mPicFilePath);
                startActivity(savaintent);
                break;
        }
    }

    /**
     * Copies the file behind mUri's path to mPicFilePath, asks the media scanner to index it, then
     * saves a MedioModel with that path, the capture date and tag 0.
     */
    private void savePicture() {
        // 先复制图片-经过处理的
        FileUtil.copy(mUri.getPath(), mPicFilePath);
        // 刷新资源管理器
        scanFile(mContext, new File(mPicFilePath));
        //存入数据库
        MedioModel mMedioModel = new MedioModel();
        mMedioModel.setModifyTime(mPhotoVideoTime);
        mMedioModel.setImagePath(mPicFilePath);
        mMedioModel.setTag(0);
        DbHelper.getInstance().save(mMedioModel);


    }

    /**
     * @param ctx
     * @param fileEntity 照片存入资源管理器
     */
    private void scanFile(Context ctx, File fileEntity) {
        // The scanner broadcast makes the new file visible to gallery and media apps.
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(fileEntity);
        scanFileIntent.setData(uri);
        ctx.sendBroadcast(scanFileIntent);
    }

    //用当前的日期给文件命名
    private String getCurrentTime() {

        // One millisecond reading feeds both formats, so the name's yyyy_MM_dd part always matches
        // the stored yyyy-MM-dd date.
        long currentTime = System.currentTimeMillis();
        mPhotoVideoTime = parserTimeToYM(currentTime);

        SimpleDateFormat sDateFormat = new SimpleDateFormat(
                "yyyy_MM_dd_HH_mm_ss");
        String date = sDateFormat.format(new Date(currentTime));
        return date;
    }

    private String parserTimeToYM(long time) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        String date = sDateFormat.format(new Date(time));
        return date;
    }


    /**
     * Sends the current URI as a string plus the edit type and title; request code 200 routes the
     * result to handleEditResult.
     */
    private void toFilterAdjustActivity(String inputImagePath, String tile, int type) {
        Intent intent = new Intent(this, FilterAdjustActivity.class);
        intent.putExtra("fileName", inputImagePath);
        intent.putExtra(getString(R.string.imagePath), mUri.toString());
        intent.putExtra("type", type);
        intent.putExtra("title", tile);


        startActivityForResult(intent, 200);
    }

    /**
     * Opens the uCrop editor for the current image.
     *
     * @param inputImagePath name of the output file in the cache directory
     */
    private void toUCropActivity(String inputImagePath, String title, int editType) {
        // uCrop writes to a fixed file name in the cache directory, so each crop overwrites the
        // previous crop output.
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), inputImagePath));
        UCrop uCrop = UCrop.of(mUri, outputUri);
        // The crop frame starts at the source image's aspect ratio.
        uCrop = uCrop.useSourceImageAspectRatio();
        advancedConfig(uCrop, title, editType).start(ImageEditActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK updates the image, and either editor's success makes the save button
        // visible.
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            } else if (requestCode == 200) {
                handleEditResult(data);
            }
            mSaveText.setVisibility(View.VISIBLE);
        }
        // uCrop reports failure with its own RESULT_ERROR code, which never equals RESULT_OK, so
        // it is checked separately.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    //滤镜与调节 结束后回调
    private void handleEditResult(Intent result) {
        // FilterAdjustActivity returns its output as a string extra named "tempUri"; the display
        // decodes from that URI's path.
        String uriStr = result.getStringExtra("tempUri");
        Uri resultUri = Uri.parse(uriStr);
        if (resultUri != null) {
            mUri = resultUri;
            mImage.setImageBitmap(ImageUtil.getSmipleBitmap(mUri.getPath()));
        } else {
            ToastUtil.showDefaultToast(getString(R.string.not_receive_the_crop_photo));
        }

    }

    private void handleCropResult(@NonNull Intent result) {
        // UCrop.getOutput reads the output URI from the result intent; null means no image came
        // back.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            mUri = resultUri;
            mImage.setImageBitmap(ImageUtil.getSmipleBitmap(mUri.getPath()));
        } else {
            ToastUtil.showDefaultToast(getString(R.string.not_receive_the_crop_photo));
        }
    }

    private void handleCropError(@NonNull Intent result) {
        // UCrop.getError pulls the Throwable uCrop stored in the intent; with none, a generic
        // message is shown.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            ToastUtil.showDefaultToast(cropError.getMessage());
        } else {
            ToastUtil.showDefaultToast(getString(R.string.unknown_error));
        }
    }


    /**
     * JPEG at quality 90; edit type 0 (crop) allows a freely resizable frame, while any other
     * type, such as 1 (rotate), keeps it fixed; editType is also passed on to uCrop.
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop, String title, @IntRange(from = 0, to = 3) int editType) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setHideBottomControls(false);
        if (editType == 0) {
            options.setFreeStyleCropEnabled(true);
        } else {
            options.setFreeStyleCropEnabled(false);
        }

        options.setToolbarTitle(title);
        options.setEditType(editType);

        return uCrop.withOptions(options);
    }


}
