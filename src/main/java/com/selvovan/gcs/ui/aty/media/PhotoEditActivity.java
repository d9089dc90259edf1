/*
 * Runs a photo editing screen that shows a downscaled copy of an image inside a GPU-rendered view,
 * where the user either picks a preset filter from a horizontal strip or moves three sliders that
 * rebuild the bitmap from the untouched original. Saving is a relay: the GPU view writes the file
 * asynchronously, onPictureSaved posts message 2 to the main-thread handler, a worker thread
 * prepares the saved file for sharing, and message 1 hides the loading overlay and opens the share
 * screen with the prepared path. initViews reads imagePath, so it depends on getIntentData having
 * stored it first.
 */
package com.selvovan.gcs.ui.aty.media;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.HorizontalListViewAdapter;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.manager.ImageShareProducter;
import com.selvovan.gcs.ui.interfaces.PhotoEditClickListener;
import com.selvovan.gcs.utils.GPUImageFilterTools;
import com.selvovan.gcs.utils.ImageChangeHelper;
import com.selvovan.gcs.tools.ImageUtil;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.view.HorizontalListView;
import com.selvovan.gcs.view.MiddleSeekBar;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Serves as its own listener for button clicks, slider changes, filter list taps and save
 * completion, so each callback below dispatches on the source view's id or the message code.
 */
public class PhotoEditActivity extends BaseActivity implements View.OnClickListener, MiddleSeekBar.OnSeekChangeListener, AdapterView.OnItemClickListener, GPUImageView.OnPictureSavedListener {

    /**
     * Both bound fields are filled by PhotoEditActivity_ViewBinding rather than by findViewById;
     * the spinner's colour is tinted at the end of initViews.
     */
    @BindView(R.id.milst_pb)
    ProgressBar p;
    /**
     * Overlay shown from the moment Save is tapped until the prepared image is ready.
     */
    @BindView(R.id.cp)
    View loadingLayout;

    private RadioGroup mRadioGroup;
    private ImageView image_back;
    private TextView text_save_share;
    private RadioButton button_adjust;
    private RadioButton button_filter;
    private LinearLayout layout_filter;
    private LinearLayout layout_checked;
    private LinearLayout layout_adjust;
    private MiddleSeekBar lumSeekbar;
    private MiddleSeekBar saturationSeekbar;
    private MiddleSeekBar hueSeekbar;
    private TextView text_reset;
    private TextView text_saturation;
    private TextView text_lum;
    private TextView text_hue;
    private HorizontalListView mListView;
    private String[] filterName;
    private HorizontalListViewAdapter mAdapter;
    private GPUImageView mGPUImageView;
    /**
     * Original bitmap that every slider change starts from, so repeated adjustments never stack on
     * an already adjusted image; recycled in onDestroy.
     */
    private Bitmap mBitmap;
    private String imagePath;
    /**
     * Full path of the file being saved, written on the UI thread in saveImage and read later by
     * the worker thread started from the handler.
     */
    private String pathAfter;
    private final int MAX_VALUE = 255;
    /**
     * Midpoint of the 0..255 scale; the slider mappings treat it as the neutral point.
     */
    private final int MID_VALUE = 127;


    @Override
    public void getIntentData(Intent intent) {
        if (intent != null) {
            // The extra key comes from a string resource, so sender and receiver must use the same
            // resource; a missing extra leaves imagePath null.
            imagePath = intent.getStringExtra(getString(R.string.imagePath));
            Log.e("bbbb", "edit...." + imagePath);

        }

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        initSystemBar(R.color.album_black, R.color.album_black, 1.0f);
        image_back = findViewById(R.id.image_back);
        text_save_share = findViewById(R.id.text_save_share);
        mRadioGroup = findViewById(R.id.album_edit_radiogroup);
        button_adjust = findViewById(R.id.button_adjust);
        button_filter = findViewById(R.id.button_filter);

        layout_checked = findViewById(R.id.layout_checked);
        layout_filter = findViewById(R.id.layout_filter);
        layout_adjust = findViewById(R.id.layout_adjust);
        lumSeekbar = findViewById(R.id.seekbar_lum);
        saturationSeekbar = findViewById(R.id.seekbar_saturation);
        hueSeekbar = findViewById(R.id.seekbar_hue);
        text_reset = findViewById(R.id.text_reset);
        text_hue = findViewById(R.id.text_hue);
        text_lum = findViewById(R.id.text_lum);
        text_saturation = findViewById(R.id.text_saturation);
        mListView = (HorizontalListView) findViewById(R.id.horizontal_listview);
        mGPUImageView = findViewById(R.id.image_edit);
        // Starts on the filter panel, matching the checked filter radio button.
        layout_checked.setVisibility(View.GONE);
        text_save_share.setVisibility(View.VISIBLE);
        layout_filter.setVisibility(View.VISIBLE);
        layout_adjust.setVisibility(View.GONE);
        button_filter.setChecked(true);
        mBitmap = ImageUtil.getSamllBitmap(imagePath);
        mGPUImageView.setImage(mBitmap);

        // filters must be filled before any list tap, because tap positions index into it
        // directly.
        initData();
        initSeekbar();
        setListener();
        filterData();

        p.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mContext, R.color.light_gray), PorterDuff.Mode.MULTIPLY);

    }

    /**
     * Builds the filter strip from two parallel resource arrays, pairing name i with thumbnail i;
     * an entry that is not a resource reference yields id 0.
     */
    private void filterData() {
        //获得滤镜名称和滤镜样图
        filterName = getResources().getStringArray(R.array.filterName);
        TypedArray array = getResources().obtainTypedArray(R.array.filterPic);
        int len = array.length();
        int[] resId = new int[len];
        for (int i = 0; i < len; i++) {
            resId[i] = array.getResourceId(i, 0);
        }
        // The TypedArray has to be recycled once the ids are copied out of it.
        array.recycle();    //释放资源
        mAdapter = new HorizontalListViewAdapter(filterName, resId, listener);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        mRadioGroup.setOnCheckedChangeListener(radioGroupListener);
        text_save_share.setOnClickListener(this);
        image_back.setOnClickListener(this);
        text_reset.setOnClickListener(this);
        lumSeekbar.setOnSeekChangeListener(this);
        saturationSeekbar.setOnSeekChangeListener(this);
        hueSeekbar.setOnSeekChangeListener(this);
        mListView.setOnItemClickListener(this);
    }


    /**
     * Switches between the filter panel and the adjust panel so only one is visible at a time.
     */
    RadioGroup.OnCheckedChangeListener radioGroupListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.button_filter:
                    layout_filter.setVisibility(View.VISIBLE);
                    layout_adjust.setVisibility(View.GONE);
                    button_filter.setChecked(true);
                    break;
                case R.id.button_adjust:
                    layout_filter.setVisibility(View.GONE);
                    layout_adjust.setVisibility(View.VISIBLE);
                    button_adjust.setChecked(true);
                    break;

                default:
                    break;
            }

        }
    };

    // 滤镜改变的数值
    private float mLum = 1.0f, mSaturation = 1.0f, mContrast = MID_VALUE;
    /**
     * Currently applied GPU filter; null until the first switchFilterTo call.
     */
    private GPUImageFilter mFilter;
    private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    private GPUImageFilterTools.FilterList filters = new GPUImageFilterTools.FilterList();


    /**
     * The order of these ten entries must match the on-screen strip, because a tap at position n
     * uses entry n; entry 0 is never read, since position 0 always means no filter.
     */
    private void initData() {
        filters.addFilter("default", GPUImageFilterTools.FilterType.I_1977);
        filters.addFilter("Amaro", GPUImageFilterTools.FilterType.I_AMARO);
        filters.addFilter("LordKelvin", GPUImageFilterTools.FilterType.I_LORDKELVIN);
        filters.addFilter("Inkwell", GPUImageFilterTools.FilterType.I_INKWELL);
        filters.addFilter("Sierra", GPUImageFilterTools.FilterType.I_SIERRA);
        filters.addFilter("Valencia", GPUImageFilterTools.FilterType.I_VALENCIA);
        filters.addFilter("Walden", GPUImageFilterTools.FilterType.I_WALDEN);
        filters.addFilter("1977", GPUImageFilterTools.FilterType.I_1977);
        filters.addFilter("Toaster", GPUImageFilterTools.FilterType.I_TOASTER);
        filters.addFilter("Earlybird", GPUImageFilterTools.FilterType.I_EARLYBIRD);
    }

    /**
     * All three sliders run from -100 to 100 and rest at 0, which the onSeekChanged mappings turn
     * into neutral values: brightness and saturation factors of 1.0 and a third value of 127.
     */
    private void initSeekbar() {
        lumSeekbar.reset();
        saturationSeekbar.reset();
        hueSeekbar.reset();
        lumSeekbar.setSeekLength(-100, 100, 0, 1);
        saturationSeekbar.setSeekLength(-100, 100, 0, 1);
        hueSeekbar.setSeekLength(-100, 100, 0, 1);
        lumSeekbar.setValue(0);
        saturationSeekbar.setValue(0);
        hueSeekbar.setValue(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.text_save_share:
                // The overlay goes up before the asynchronous save and is hidden only when message
                // 1 arrives.
                showLoading();
                saveImage();
                break;
            case R.id.text_reset:
                initSeekbar();
                // Drops any preset filter by switching to the plain base filter, which passes the
                // image through unchanged.
                switchFilterTo(new GPUImageFilter());
                mGPUImageView.requestRender();
                break;

        }

    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);

    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    private void saveImage() {

        String fileName = System.currentTimeMillis() + getString(R.string.jpg);
        // Built from the same folder and file name passed to saveToPictures below, so that the
        // later processing step reads the file that was just written.
        pathAfter = Environment.getExternalStorageDirectory() + "/Pictures/GCSImage/" + fileName;

        // Saving is asynchronous. onPictureSaved sends message 2, which starts processing the
        // file at pathAfter.
        mGPUImageView.saveToPictures("GCSImage", fileName, this);


    }

    /**
     * Created on the main thread, so handleMessage runs there and may touch views; message 1 means
     * the prepared file is ready, and any other code (onPictureSaved sends 2) starts the
     * preparation.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                hideLoading();

                Intent intent = new Intent(PhotoEditActivity.this, SaveAndShareActivity.class);
                // dealPath is set by the worker thread before it sends message 1, so it already
                // holds the result when this branch runs.
                intent.putExtra(getString(R.string.imagePath), dealPath);
                intent.putExtra(getString(R.string.fromFly), isFromFly);
                startActivity(intent);
            } else {
                //等待gpu保存完成后，在后台线程处理图片
                ScreenUtils.getScreenWidth(mContext);
                // Preparation of the saved file runs on a separate thread to keep the UI
                // responsive, then reports back through message 1.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        dealPath = ImageShareProducter.prepareStuff(pathAfter, mContext);
                        mhandler.sendEmptyMessage(1);
                    }
                }).start();
            }
        }
    };

    private String dealPath;
    private boolean isFromFly;

    @Override
    public void onSeekChanged(float value, float maxValue, MiddleSeekBar seekbar) {
        switch (seekbar.getId()) {
            case R.id.seekbar_lum:
                text_lum.setText(String.valueOf((int) value));
                mLum = (value * 1.27f + MID_VALUE) / MID_VALUE;
                break;
            case R.id.seekbar_saturation:
                text_saturation.setText(String.valueOf((int) value));
                mSaturation = (value * 1.27f + MID_VALUE) / MID_VALUE;
                break;
            case R.id.seekbar_hue:
                text_hue.setText(String.valueOf((int) value));
                mContrast = (value) + MID_VALUE;
                break;
            default:
                break;
        }

        // Always recomputed from mBitmap with all three current values, so moving one slider keeps
        // the others' settings; each call produces a new bitmap for the view.
        Bitmap bitmap = ImageChangeHelper.handleImageEffect(mBitmap, mContrast, mSaturation, mLum);
        mGPUImageView.setImage(bitmap);
    }

    @Override
    public void onSeekStopped(float value, float maxValue, MiddleSeekBar seekbar) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        filters = null;
        mAdapter = null;
        // Releases the source bitmap's pixel memory, so mBitmap must not be used after this point.
        mBitmap.recycle();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is the "no filter" entry and maps to the base pass-through filter; any other
        // position builds that entry's filter type.
        if (position == 0) {
            switchFilterTo(new GPUImageFilter());
        } else {
            switchFilterTo(GPUImageFilterTools.createFilterForType(
                    this, filters.filters.get(position)));
        }
        mGPUImageView.requestRender();
    }

    /**
     * Passed to the strip adapter, and applies the same position-to-filter rule as onItemClick, so
     * both tap routes end in the same state.
     */
    private PhotoEditClickListener listener = new PhotoEditClickListener() {
        @Override
        public void onClick(int position) {
            if (position == 0) {
                switchFilterTo(new GPUImageFilter());
            } else {
                GPUImageFilter filter = GPUImageFilterTools.createFilterForType(PhotoEditActivity.this, filters.filters.get(position));
                switchFilterTo(filter);
            }
            mGPUImageView.requestRender();

        }
    };

    /**
     * Replaces the filter only when none is set yet or the new one has a different class; a filter
     * of the current class is ignored, and null is ignored once a filter exists. The adjuster is
     * rebuilt to match each newly applied filter.
     */
    private void switchFilterTo(final GPUImageFilter filter) {
        if (mFilter == null
                || (filter != null && !mFilter.getClass().equals(filter.getClass()))) {
            mFilter = filter;
            mGPUImageView.setFilter(mFilter);
            mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
        }
    }

    @Override
    public void onPictureSaved(Uri uri) {
        // Only imagePath is updated from the saved URI; the processing step still reads pathAfter.
        imagePath = uri.getPath();
        mhandler.sendEmptyMessage(2);

    }



    @Override
    protected int getContentView() {
        return R.layout.photo_edit_activity;
    }
}
