/*
 * Shows a picture from a uri given in the intent and, depending on the intent's type, lets the
 * user tune brightness, contrast and saturation with a seek bar or pick a preset GPUImage filter
 * from a horizontal list. The picture loads only after storage read access is granted; until then
 * mBitmap is null and image steps skip their work. Seek moves store values, and rendering from the
 * untouched original happens when a drag stops; filters run on a copy of the original. After a
 * change the toolbar title acts as a reset button, and done saves the shown bitmap and returns its
 * uri.
 */
package com.selvovan.gcs.ui.aty.media;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.HorizontalListViewAdapter;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.permission.MPermission;
import com.selvovan.gcs.permission.annotation.OnMPermissionDenied;
import com.selvovan.gcs.permission.annotation.OnMPermissionGranted;
import com.selvovan.gcs.permission.annotation.OnMPermissionNeverAskAgain;
import com.selvovan.gcs.ui.interfaces.PhotoEditClickListener;
import com.selvovan.gcs.utils.GPUImageFilterTools;
import com.selvovan.gcs.utils.GPUImageFilterTools.FilterType;
import com.selvovan.gcs.utils.ImageChangeHelper;
import com.selvovan.gcs.view.HorizontalListView;
import com.selvovan.gcs.view.seekbar.MiddlePopSeekBar;

import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class FilterAdjustActivity extends BaseActivity implements
        MiddlePopSeekBar.OnSeekChangeListener, GPUImage.OnPictureSavedListener {
    /**
     * Values of mType read from the intent's type extra; any other value shows neither the seek
     * panel nor the filter list.
     */
    private static final int ADJUST_TYPE = 2;
    private static final int FILTER_TYPE = 3;
    /**
     * Request code shared by the permission request and by the three annotated result handlers at
     * the end.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE = 200;

    @BindView(R.id.image_edit)
    GPUImageView mImageView;
    @BindView(R.id.image_show)
    ImageView mAdjustImage;
    @BindView(R.id.adjust_bottom)
    ConstraintLayout mAdjustBottom;
    @BindView(R.id.horizontal_list)
    HorizontalListView mListView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mBottomTitle;
    @BindView(R.id.adjust_seek_bar)
    MiddlePopSeekBar mSeekBar;
    @BindView(R.id.iv_lum)
    ImageView mLumIcon;
    @BindView(R.id.iv_contrast)
    ImageView mContrastIcon;
    @BindView(R.id.iv_saturation)
    ImageView mSaturationIcon;
    @BindView(R.id.iv_color_tem)
    ImageView mColorTemIcon;
    @BindView(R.id.adjust_name)
    TextView mAdjustName;
    private GPUImage mGPUImage;

    private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    private Bitmap mBitmap;
    private String mFileName;
    private Uri mImageUri;
    private int mType;
    private String mTitle;
    /**
     * Which setting the seek bar edits, one of the ADJUST_*_TYPE constants; it starts at 0,
     * brightness.
     */
    private int mAdjustType;
    /**
     * Whether there is something to save when done is tapped.
     */
    private boolean isBitmapChange;
    private HorizontalListViewAdapter mAdapter;
    private final int ADJUST_LUM_TYPE = 0;
    private final int ADJUST_CONTRAST_TYPE = 1;
    private final int ADJUST_SATURATION_TYPE = 2;
    private final int ADJUST_COLOR_TEM_TYPE = 3;

    /**
     * Seek bar positions for each setting, with 0 meaning unchanged. They are kept separately so
     * switching settings can put the bar back where it was.
     */
    private float mLumValue;//进度条滑动的值
    private float mSaturationValue;
    private float mContrastValue;
    private float mColorTemValue;

    private final int MAX_VALUE = 255;
    private final int MID_VALUE = 127;
    /**
     * Factors passed to ImageChangeHelper. These start values are what a seek position of 0
     * produces in onSeekChanged.
     */
    private float mLum = 1.0f;//亮度效果的值
    private float mSaturation = 1.0f;
    private float mContrast = MID_VALUE;
    private GPUImageFilter mFilter;

    @Override
    public void getIntentData(Intent getIntent) {
        // Only a missing intent is guarded. The image path extra is parsed as given, and type
        // defaults to ADJUST_TYPE.
        if (null != getIntent) {
            String uri = getIntent
                    .getStringExtra(getString(R.string.imagePath));
            mFileName = getIntent.getStringExtra("fileName");
            mType = getIntent.getIntExtra("type", ADJUST_TYPE);
            mTitle = getIntent.getStringExtra("title");
            mImageUri = Uri.parse(uri);
        }
    }

    @Override
    protected int getContentView() {
        // Adds the full-screen flag here, before the layout is used.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.filter_adjust_acitivity;
    }

    /**
     * Order matters: setupView creates mGPUImage, which setFilter later needs, and the permission
     * request comes last, so the picture loads only after views and mode are set up.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolBar();

        setupView();

        if (mType == ADJUST_TYPE) {
            initSeekBar();
            mAdjustName.setText(getString(R.string.lum_image));
            //进度条初始值为0
            mSeekBar.setValue(mLumValue, false);
        } else if (mType == FILTER_TYPE) {
            initFilters();
            filterData();
        }
        requestBasicPermission();

    }

    private void setToolBar() {
        mBottomTitle.setText(mTitle);
        mToolbar.setNavigationIcon(R.mipmap.icon_close_edit);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * The title doubles as a reset button, because onClick acts on it only while it shows this
     * text.
     */
    private void setTitleToReset() {
        mBottomTitle.setText(getString(R.string.album_adjust_reset));
    }

    private void setupView() {
        if (mType == FILTER_TYPE) {
            mListView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.GONE);
        }
        if (mType == ADJUST_TYPE) {
            mAdjustBottom.setVisibility(View.VISIBLE);
        } else {
            mAdjustBottom.setVisibility(View.GONE);
        }

        // One GPUImage serves both filtering the preview and saving the result.
        mGPUImage = new GPUImage(this);
    }

    @Override
    protected void setListener() {
        mSeekBar.setOnSeekChangeListener(this);
    }

    @OnClick({R.id.iv_lum, R.id.iv_contrast, R.id.iv_saturation, R.id.iv_color_tem, R.id.toolbar_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_title:
                //重置恢复原图
                if (mBottomTitle.getText().equals(getString(R.string.album_adjust_reset))) {
                    // Clearing the flag makes done simply close unless something changes again.
                    isBitmapChange = false;
                    resetStatus();
                }
                break;
            // Each icon switches which setting the bar edits and moves the bar to that setting's
            // stored position, so every setting keeps its own value.
            case R.id.iv_lum:
                mAdjustName.setText(getString(R.string.lum_image));
                mAdjustType = ADJUST_LUM_TYPE;
                mSeekBar.setValue(mLumValue, false);
                break;
            case R.id.iv_contrast:
                mAdjustName.setText(getString(R.string.hue_image));
                mAdjustType = ADJUST_CONTRAST_TYPE;
                mSeekBar.setValue(mContrastValue, false);
                break;
            case R.id.iv_saturation:
                mAdjustName.setText(getString(R.string.saturation_image));
                mAdjustType = ADJUST_SATURATION_TYPE;
                mSeekBar.setValue(mSaturationValue, false);
                break;
            case R.id.iv_color_tem:
                mAdjustName.setText(getString(R.string.color_temperature));
                mAdjustType = ADJUST_COLOR_TEM_TYPE;
                mSeekBar.setValue(mColorTemValue, false);
                break;
        }
    }

    /**
     * In adjust mode, positions go to 0, factors go back to what position 0 gives, and the
     * original bitmap is shown again. mAdjustType is left as it was. Both modes end by restoring
     * the title, which turns the reset button off.
     */
    private void resetStatus() {
        if (mType == ADJUST_TYPE) {
            mLumValue = 0;
            mContrastValue = 0;
            mSaturationValue = 0;
            mColorTemValue = 0;
            mLum = 1.0f;
            mSaturation = 1.0f;
            mContrast = MID_VALUE;
            //将初始值0重新设置到进度条上
            initSeekBar();
            mAdjustImage.setImageBitmap(mBitmap);

        } else if (mType == FILTER_TYPE) {
            mAdjustImage.setImageBitmap(mBitmap);
        }
        mBottomTitle.setText(mTitle);
    }

    @OnItemClick(R.id.horizontal_list)
    public void onItemClick(int position) {
        setTitleToReset();
        setFilter(position);
        isBitmapChange = position != 0;
    }

    /**
     * The order fixes list positions, because setFilter looks up mFilters.filters by the tapped
     * position, except for position 0.
     */
    private void initFilters() {
        //图片滤镜(美颜效果)
        mFilters.addFilter("default", FilterType.I_1977);
        mFilters.addFilter("Amaro", FilterType.I_AMARO);
        mFilters.addFilter("LordKelvin", FilterType.I_LORDKELVIN);
        mFilters.addFilter("Inkwell", FilterType.I_INKWELL);
        mFilters.addFilter("Sierra", FilterType.I_SIERRA);
        mFilters.addFilter("Valencia", FilterType.I_VALENCIA);
        mFilters.addFilter("Walden", FilterType.I_WALDEN);
        mFilters.addFilter("1977", FilterType.I_1977);
        mFilters.addFilter("Toaster", FilterType.I_TOASTER);
        mFilters.addFilter("Earlybird", FilterType.I_EARLYBIRD);
    }

    private void initSeekBar() {
        //设置范围
        mSeekBar.reset();
        mSeekBar.setSeekLength(-100, 100, 0, 1);
        mSeekBar.setValue(0, true);
    }

    /**
     * Names and icon ids come from parallel resource arrays. The TypedArray is recycled once its
     * ids are copied, as Android requires. Adapter clicks go to listener.
     */
    private void filterData() {
        String[] name = getResources().getStringArray(R.array.filterName);
        TypedArray ar = getResources().obtainTypedArray(R.array.filterPic);
        int len = ar.length();
        int[] image = new int[len];
        for (int i = 0; i < len; i++)
            image[i] = ar.getResourceId(i, 0);
        ar.recycle();
        mAdapter = new HorizontalListViewAdapter(name, image, listener);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Called by the adapter; it goes straight to setFilter without updating the title or
     * isBitmapChange.
     */
    private PhotoEditClickListener listener = new PhotoEditClickListener() {

        @Override
        public void onClick(int position) {
            setFilter(position);
        }
    };

    /**
     * Initialized with the other fields during construction, so it exists before initViews calls
     * initFilters.
     */
    private GPUImageFilterTools.FilterList mFilters = new GPUImageFilterTools.FilterList();

    /**
     * Only the position and the derived factor are stored here; the image is redrawn once in
     * onSeekStopped, not on every step. Contrast is position plus 127, so -100, 0 and 100 give 27,
     * 127 and 227. Brightness and saturation are (127 + 1.27 × position) / 127, so -100, 0 and 100
     * give 0, 1 and 2.
     */
    @Override
    public void onSeekChanged(float progress, float oldProgress, MiddlePopSeekBar middlePopSeekBar) {
        if (mAdjustType == ADJUST_CONTRAST_TYPE) {
            mContrastValue = progress;
            mContrast = mContrastValue + 127f;

        } else if (mAdjustType == ADJUST_SATURATION_TYPE) {
            mSaturationValue = progress;
            mSaturation = (127f + 1.27f * mSaturationValue) / MID_VALUE;
        } else if (mAdjustType == ADJUST_COLOR_TEM_TYPE) {
            mColorTemValue = progress;
        } else {
            mLumValue = progress;
            mLum = (127f + 1.27f * mLumValue) / MID_VALUE;
        }
    }

    @Override
    public void onSeekStopped(float startValue, float endValue, MiddlePopSeekBar middlePopSeekBar) {
        setTitleToReset();
        if (null != mBitmap) {
            // The effect always starts from the original mBitmap, so successive drags never stack
            // on an earlier result.
            mAdjustImage.setImageBitmap(ImageChangeHelper.handleImageEffect(mBitmap, mContrast, mSaturation, mLum));
        }
        // The brightness, contrast and saturation positions decide the flag; if any of them is
        // nonzero, there is something to save.
        isBitmapChange = mLumValue != 0f || mContrastValue != 0f || mSaturationValue != 0f;
    }

    @Override
    public void onPictureSaved(Uri uri) {
        // Hands the saved picture's uri back to the caller as a string extra.
        setResult(RESULT_OK, new Intent().putExtra("tempUri", uri.toString()));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter_adjust, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.menu_done) {
            // An unchanged picture just closes. Otherwise finishing waits for onPictureSaved.
            if (isBitmapChange) {
                saveAdjustUri();
            } else
                finish();

        }
        return super.onOptionsItemSelected(item);
    }

    private void saveAdjustUri() {
        // Saves whatever the preview shows, adjusted or filtered. The cast relies on the ImageView
        // holding the BitmapDrawable that setImageBitmap puts there.
        mGPUImage.saveToTempPictures(((BitmapDrawable) mAdjustImage.getDrawable()).getBitmap(), mFileName,
                this);
    }

    private void setFilter(final int position) {
        //图片滤镜的操作
        if (position == 0) {
            // A plain GPUImageFilter leaves the picture unchanged.
            switchFilterTo(new GPUImageFilter());
        } else {
            switchFilterTo(GPUImageFilterTools.createFilterForType(FilterAdjustActivity.this,
                    mFilters.filters.get(position)));
        }
        // Without a loaded picture, the filter is still selected but nothing is drawn.
        if (null == mBitmap) {
            return;
        }
        // A mutable copy is filtered, so mBitmap stays the original for reset and for later
        // filters.
        Bitmap mCurrentBitmap = mBitmap.copy(mBitmap.getConfig(), true);
        mCurrentBitmap = mGPUImage.getBitmapWithFilterApplied(mCurrentBitmap);
        mAdjustImage.setImageBitmap(mCurrentBitmap);
    }

    private void switchFilterTo(GPUImageFilter filter) {
        //仅在滤镜类型变化时才切换
        if (mFilter == null
                || (filter != null && !mFilter.getClass().equals(filter.getClass()))) {
            mFilter = filter;
            mGPUImage.setFilter(mFilter);
        }
    }

    //读取图片需要存储权限
    @TargetApi(Build.VERSION_CODES.M)
    private void requestBasicPermission() {
        // Asks for storage read access; the outcome arrives through onRequestPermissionsResult and
        // the annotated handlers below.
        MPermission.with(mActivity)
                .addRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Hands the raw result to MPermission together with this activity.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions,
                grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        try {
            // If loading fails, mBitmap stays null, and the seek and filter handlers leave the
            // preview alone.
            mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageUri);
            mAdjustImage.setImageBitmap(mBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Denial leaves mBitmap null, so the preview stays empty.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
    }

    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionNeverAskAgain() {
    }
}
