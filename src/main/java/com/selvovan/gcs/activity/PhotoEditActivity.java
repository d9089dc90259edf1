/*
 * Shows an image loaded from the "imagePath" extra and lets the user apply a preset GPUImage
 * filter or adjust it with three seek bars, then saves it and opens SaveAndShareActivity. onCreate
 * reads the intent first because initViews loads the bitmap from that path. filterData builds the
 * filter list last because it needs the list view found in initViews. Each seek-bar change
 * recomputes the image from the untouched mBitmap using all three current values, while filter
 * taps go through switchFilterTo on the same GPUImageView. The radio group switches between the
 * filter panel and the adjust panel.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.HorizontalListViewAdapter;
import com.selvovan.gcs.utils.GPUImageFilterTools;
import com.selvovan.gcs.utils.ImageChangeHelper;
import com.selvovan.gcs.tools.ImageUtil;
import com.selvovan.gcs.ui.interfaces.PhotoEditClickListener;
import com.selvovan.gcs.view.HorizontalListView;
import com.selvovan.gcs.view.MiddleSeekBar;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class PhotoEditActivity extends BaseActivity implements View.OnClickListener, MiddleSeekBar.OnSeekChangeListener, AdapterView.OnItemClickListener, GPUImageView.OnPictureSavedListener {
    private ImageView image_back;

    private TextView text_lum;
    private TextView text_saturation;
    private TextView text_hue;
    private TextView text_reset;
    private TextView text_save_share;

    private RadioGroup mRadioGroup;
    private RadioButton button_adjust;
    private RadioButton button_filter;
    private LinearLayout layout_checked;
    private LinearLayout layout_filter;
    private LinearLayout layout_adjust;
    private MiddleSeekBar lumSeekbar;
    private MiddleSeekBar saturationSeekbar;
    private MiddleSeekBar hueSeekbar;
    private HorizontalListView mListView;
    private String[] filterName;

    private HorizontalListViewAdapter mAdapter;

    private GPUImageView mGPUImageView;

    private String imagePath;
    private Bitmap mBitmap;


    private GPUImageFilter mFilter;
    private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;

    /**
     * Not used for editing; it is only forwarded to SaveAndShareActivity once a save completes.
     */
    private boolean isFromFly;

    private final int MAX_VALUE = 255;
    /**
     * Integer division makes this 127.
     */
    private final int MID_VALUE = MAX_VALUE / 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_edit_activity);
        getIntentData(getIntent());
        initViews();
        initData();
        initSeekbar();
        setListener();
        filterData();
    }

    private void getIntentData(Intent intent) {
        if (intent != null) {
            imagePath = intent.getStringExtra("imagePath");
            isFromFly = intent.getBooleanExtra("fromFly", false);
        }
    }

    private void filterData() {
        // filterName and filterPic are handed to the adapter as parallel arrays. Because
        // onItemClick uses the tapped position as an index into filters, the order of these
        // resource entries has to match the order in initData.
        filterName = getResources().getStringArray(R.array.filterName);
        TypedArray array = getResources().obtainTypedArray(R.array.filterPic);
        int len = array.length();
        int[] filterPic = new int[len];
        for (int i = 0; i < len; i++) {
            filterPic[i] = array.getResourceId(i, 0);
        }
        // The resource ids are copied out first, because the TypedArray must not be read after
        // recycle.
        array.recycle();
        // The adapter reports a tap on a filter picture; it picks the filter as a row tap does.
        mAdapter = new HorizontalListViewAdapter(filterName, filterPic, new PhotoEditClickListener() {
            @Override
            public void onClick(int position) {
                // The picture tap reuses the row handler with null views, and only position is
                // read there.
                onItemClick(null, null, position, position);
            }
        });
        mListView.setAdapter(mAdapter);
    }

    private void setListener() {
        mRadioGroup.setOnCheckedChangeListener(radioGroupListener);
        text_save_share.setOnClickListener(this);
        image_back.setOnClickListener(this);
        text_reset.setOnClickListener(this);
        lumSeekbar.setOnSeekChangeListener(this);
        saturationSeekbar.setOnSeekChangeListener(this);
        hueSeekbar.setOnSeekChangeListener(this);
        mListView.setOnItemClickListener(this);
    }

    private void initViews() {
        image_back = (ImageView) findViewById(R.id.image_back);
        text_save_share = (TextView) findViewById(R.id.text_save_share);

        mRadioGroup = (RadioGroup) findViewById(R.id.album_edit_radiogroup);
        button_adjust = (RadioButton) findViewById(R.id.button_adjust);
        button_filter = (RadioButton) findViewById(R.id.button_filter);
        layout_checked = (LinearLayout) findViewById(R.id.layout_checked);
        layout_filter = (LinearLayout) findViewById(R.id.layout_filter);
        layout_adjust = (LinearLayout) findViewById(R.id.layout_adjust);
        lumSeekbar = (MiddleSeekBar) findViewById(R.id.seekbar_lum);
        saturationSeekbar = (MiddleSeekBar) findViewById(R.id.seekbar_saturation);
        hueSeekbar = (MiddleSeekBar) findViewById(R.id.seekbar_hue);
        text_reset = (TextView) findViewById(R.id.text_reset);

        text_hue = (TextView) findViewById(R.id.text_hue);
        text_lum = (TextView) findViewById(R.id.text_lum);
        text_saturation = (TextView) findViewById(R.id.text_saturation);

        mListView = (HorizontalListView) findViewById(R.id.horizontal_listview);

        mGPUImageView = (GPUImageView) findViewById(R.id.image_edit);

        // The screen opens on the filter panel, matching the checked filter button.
        layout_checked.setVisibility(View.GONE);
        text_save_share.setVisibility(View.VISIBLE);
        layout_filter.setVisibility(View.VISIBLE);
        layout_adjust.setVisibility(View.GONE);
        button_filter.setChecked(true);

        // mBitmap stays the base image for every seek-bar change.
        mBitmap = ImageUtil.getSamllBitmap(imagePath);
        mGPUImageView.setImage(mBitmap);
    }

    RadioGroup.OnCheckedChangeListener radioGroupListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkId) {
            switch (checkId) {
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
            }
        }
    };

    /**
     * Indexed by list position in onItemClick, so entries must stay in the same order as the
     * displayed filter names.
     */
    private GPUImageFilterTools.FilterList filters = new GPUImageFilterTools.FilterList();

    private void initData() {
        // Index 0 is never looked up, because onItemClick handles position 0 with a plain
        // GPUImageFilter.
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

    private void initSeekbar() {
        // All three bars span -100 to 100 with 0 as the neutral middle.
        int min = -100;
        int max = 100;
        int def = 0;
        int step = 1;
        int value = 0;
        lumSeekbar.reset();
        saturationSeekbar.reset();
        hueSeekbar.reset();
        lumSeekbar.setSeekLength(min, max, def, step);
        saturationSeekbar.setSeekLength(min, max, def, step);
        hueSeekbar.setSeekLength(min, max, def, step);

        lumSeekbar.setValue(value);
        saturationSeekbar.setValue(value);
        hueSeekbar.setValue(value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.text_save_share:
                //保存或者分享到手机
                saveImage();
                break;
            case R.id.text_reset:
                //恢复初始图片
                initSeekbar();
                // Besides resetting the bars, this returns to a plain filter; switchFilterTo
                // ignores it if a plain GPUImageFilter is already set.
                switchFilterTo(new GPUImageFilter());
                mGPUImageView.requestRender();
                break;
        }
    }


    private void saveImage() {
        String fileName = "GCSImage";
        // A millisecond timestamp gives each save a new file name inside the "GCSImage" pictures
        // folder; when the save finishes, onPictureSaved is called.
        String imageName = System.currentTimeMillis() + ".jpg";
        mGPUImageView.saveToPictures(fileName, imageName, this);
    }

    /**
     * Multipliers where 1 means unchanged; mContrast is centred on 127 instead.
     */
    private float mLum = 1;
    private float mSaturation = 1;

    private float mContrast = MID_VALUE;


    @Override
    public void onSeekChanged(float currentValue, float step, MiddleSeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seekbar_lum:
                text_lum.setText(String.valueOf((int) currentValue));

                // 1.27 maps the bar's ±100 onto ±127. For example, 100 gives (127 + 127) / 127 =
                // 2.0, 0 gives 1.0, and -100 gives 0.
                mLum = (currentValue * 1.27f + MID_VALUE) / (MID_VALUE * 1.0f);


                break;
            case R.id.seekbar_saturation:
                text_saturation.setText(String.valueOf((int) currentValue));

                // Same mapping as luminance; the literal 127 equals MID_VALUE.
                mSaturation = (currentValue * 1.27f + 127) / (MID_VALUE * 1.0f);
                break;
            case R.id.seekbar_hue:
                text_hue.setText(String.valueOf((int) currentValue));
                // The hue bar moves this from 27 (bar at -100) to 227 (bar at 100), and the value
                // goes in as the first effect argument.
                mContrast = currentValue + MID_VALUE;
                break;
        }
        // Always built from the original mBitmap, so repeated changes replace each other instead
        // of stacking.
        mGPUImageView.setImage(ImageChangeHelper.handleImageEffect(mBitmap, mContrast, mSaturation, mLum));
    }

    @Override
    public void onSeekStopped(float currentValue, float step, MiddleSeekBar seekBar) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 means no effect, so it uses the base GPUImageFilter.
        if (position == 0) {
            switchFilterTo(new GPUImageFilter());
        } else {
            GPUImageFilter filter = GPUImageFilterTools.createFilterForType(this, filters.filters.get(position));
            switchFilterTo(filter);
        }
        mGPUImageView.requestRender();
    }

    private void switchFilterTo(final GPUImageFilter filter) {
        // A new filter is applied only when none is set yet or its class differs from the current
        // one; tapping the same filter again, or passing null once a filter exists, leaves
        // everything unchanged.
        if (mFilter == null
                || (filter != null && !mFilter.getClass().equals(filter.getClass()))) {
            mFilter = filter;
            mGPUImageView.setFilter(mFilter);
            mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
        }
    }

    @Override
    public void onPictureSaved(Uri uri) {
        // The saved file's path replaces imagePath and is what SaveAndShareActivity receives.
        imagePath = uri.getPath();
        Intent intent = new Intent(this, SaveAndShareActivity.class);
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("fromFly", isFromFly);
        startActivity(intent);
    }
}
