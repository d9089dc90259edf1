/*
 * Full-screen pager preview of camera photos, handed in through the intent as a list plus a
 * starting position. Paging updates the counter and the check box from the current photo. The
 * check box writes its state back into that photo and disables delete and download while more than
 * one photo is checked. Delete asks the camera SDK to remove the current photo's path. Download
 * fetches the photo over HTTP under /GCS/camera, records it in the local database and adds it to
 * the media store, and leaving through back posts a ReSetEvent carrying the list with its check
 * flags.
 */
package com.selvovan.gcs.ui.aty.ship;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.ShipPhotoPreAdatper;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.model.event.ReSetEvent;
import com.selvovan.gcs.tools.DbHelper;
import com.selvovan.gcs.utils.MediaScanner;
import com.selvovan.gcs.utils.SystemBarHelper;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.MatrixImageView;
import com.selvovan.gcs.view.PhotoPrViewPager;
import com.selvovan.gcs.view.ship.ShipRoundProgress;
import com.selvovan.okhttputil.utils.DownloadUtils;
import com.selvovan.w4camera.callback.CameraListener;
import com.selvovan.w4camera.sdk.PowerCameraSDK;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShipPhotoPreviewActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener , MatrixImageView.OnSingleTapListener, CameraListener.CameraNotifyDeleteFileListener {


    @BindView(R.id.album_viewpager)
    PhotoPrViewPager mViewPager;

    @BindView(R.id.photo_num_all)
    TextView photo_num_all;
    @BindView(R.id.preview_layout_footer)
    LinearLayout layout_footer;
    @BindView(R.id.layout_header)
    RelativeLayout layout_header;
    @BindView(R.id.image_select)
    CheckBox checkBox;

    @BindView(R.id.image_back)
    ImageView image_back;
    /**
     * When set, the next check-box change is swallowed once and the flag is cleared.
     */
    private boolean isDeleting;

    /**
     * Position of the photo being shown; it starts from the intent's position extra and then
     * follows page selection.
     */
    private int index = 0;

    private ShipPhotoPreAdatper mAdapter;

    private String PathAfter = null;

    /**
     * Replaced by the intent's imageList in getIntentData; the check flags of its entries are
     * edited here and returned through ReSetEvent.
     */
    private ArrayList<MedioModel> imageList = new ArrayList<>();
    private List<MedioModel> backList = new ArrayList<>();

    private int currentIndex = 0;

    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    private static final int downloadSuccessResultCode = 100;
    public static final int deleteSuccessResultCode = 1;
    public static final String deleteSuccessIndexKey = "index";
    public int deleteSuccessIndexValues;

    private PowerCameraSDK powerCameraSDK;
    @BindView(R.id.download_progress_status)
    ShipRoundProgress roundProgressBar;
    @BindView(R.id.cp)
    View psb;
    @BindView(R.id.text_delete)
    TextView text_delete;
    @BindView(R.id.text_download)
    TextView text_download;


    @Override
    protected int getContentView() {
        return R.layout.gcs_ship_photo_preview_activity;
    }

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);

        index = intent.getIntExtra("position", 0);
        imageList = intent.getParcelableArrayListExtra("imageList");

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        this.initSystemBar(R.color.album_black, R.color.album_black, 1f);

        // The page-change listener is attached before the adapter and starting item are set, so a
        // start position other than 0 runs onPageSelected, which fills the counter and check box.
        mAdapter = new ShipPhotoPreAdatper(imageList);

        checkBox.setChecked(false);
        checkBox.setOnCheckedChangeListener(this);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(index);

        powerCameraSDK = PowerCameraSDK.getInstance();

    }

    @Override
    protected void setListener() {
        image_back.setOnClickListener(this);
        text_delete.setOnClickListener(this);
        text_download.setOnClickListener(this);
        powerCameraSDK.addCameraNotifyDeleteFileListener(this);
        // Position 0 is already the pager's current item and produces no page selection, so the
        // counter and check box are filled directly.
        if (index == 0) {
            initheadAndFoot();
        }

    }

    /**
     * initheadAndFoot: 初始化头部和底部
     */
    private void initheadAndFoot() {
        int sum = 0;
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(sum).isChecked()) {
                sum++;
            }
        }
        // The counter reads 1/N, e.g. 1/5 for five photos. Checking the box fires
        // onCheckedChanged, which stores the same value back and updates the buttons.
        photo_num_all.setText("1"  + "/" + imageList.size());
        if (imageList.get(0).isChecked()) {
            checkBox.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_delete:
                // Deletes the photo at the current index by its camera-side path through the
                // shared SDK instance.
                PowerCameraSDK.getInstance().deleteFile(imageList.get(index).getImagePath());
                break;

            case R.id.image_back:
                back();
                break;
            case R.id.text_download:
                // The local name is creation time plus index with no separator: time 1200 at index
                // 3 gives /GCS/camera/12003.jpg under external storage, and downloadFile builds
                // the same path.
                String fileName = "/GCS/camera/" + imageList.get(index).getCretaTime() + String.valueOf(index) + ".jpg";
                // 判断本地是不是有这个文件，有就提示，没就下载
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + fileName);
                if (file.exists()) {
                    ToastUtil.showDefaultToast(R.string.download_already);
                } else {
                    roundProgressBar.setVisibility(View.VISIBLE);
                    downloadFile(index,"http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/" + imageList.get(index).getImagePath(),imageList.get(index).getCretaTime());
                }

                break;
        }

    }

    public void back() {
        // Subscribers receive the edited list, including the check flags set on this screen,
        // before the activity closes.
        ReSetEvent reSetEvent = new ReSetEvent(imageList);
        EventBus.getDefault().post(reSetEvent);
        finish();

    }

    @Override
    public void onBackPressed() {
        // Hardware back also goes through back(), so the event is posted on either way out.
        back();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isDeleting) {
            isDeleting = false;
            return;
        }
        // The change is stored on the current photo before counting, so the count includes it.
        imageList.get(index).setIsChecked(isChecked);
        int sum = 0;

        for (MedioModel model : imageList) {
            if (model.isChecked()) {
                sum++;
            }
        }

        // Example: two checked photos disable both delete and download, exactly one enables them,
        // and none leaves them as they were.
        if (sum > 0) {
            if (sum > 1) {
                text_delete.setEnabled(false);
                text_download.setEnabled(false);
            } else {
                text_download.setEnabled(true);
                text_delete.setEnabled(true);
            }
        }

    }

    @Override
    public void onSingleTap() {
        // Hides only when both bars are visible; if either one is hidden, both are shown.
        if (layout_header.getVisibility() == View.VISIBLE && layout_footer.getVisibility() == View.VISIBLE) {
            hideHeaderAndFooter();
        } else {
            showHeaderAndFooter();
        }
    }

    // 设置layout_header 和 layout_footer 可见性的方法
    private void hideHeaderAndFooter() {
        // Fades both bars over 300 ms and marks them GONE.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);
        layout_header.startAnimation(alphaAnimation);
        layout_footer.startAnimation(alphaAnimation);
        layout_footer.setVisibility(View.GONE);
        layout_header.setVisibility(View.GONE);
    }

    private void showHeaderAndFooter() {

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        layout_header.startAnimation(alphaAnimation);
        layout_footer.startAnimation(alphaAnimation);
        layout_footer.setVisibility(View.VISIBLE);
        layout_header.setVisibility(View.VISIBLE);

    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            for (MedioModel model : imageList) {
                model.isChecked();
            }
            // Without an adapter, the index and header are left unchanged.
            if (mViewPager.getAdapter() == null) {
                return;
            }
            index = position;
            if (imageList.size() > 0) {
                // The counter is one-based: position 2 of five photos shows 3/5. Setting the check
                // box fires onCheckedChanged, which writes the same value back and refreshes the
                // buttons.
                photo_num_all.setText((position + 1) + "/" + imageList.size());
                checkBox.setChecked(imageList.get(index).isChecked());
                for (MedioModel model : imageList) {
                    model.isChecked();
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    };

    @Override
    protected void initSystemBar(int statusColorResId, int naviColorResId, float barAlpha) {
        // Tinting requires KitKat or later; the status color is used on MIUI 6+, Flyme 4+ or API
        // 23+, and the navigation color otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarHelper.tintStatusBar(this, SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? statusColorResId : naviColorResId, barAlpha);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //回收内存
        imageList = null;
        backList = null;
        // Glide's in-memory image cache is cleared, and the delete listener added in setListener
        // is removed from the shared SDK.
        Glide.get(this).clearMemory();
        powerCameraSDK.removeCameraNotifyDeleteFileListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void deleteMediaFile(String modifyTime) {

    }


    private void downloadFile(final int index, String targetUrl, final String time) {
        try {
            // The target file is checked again here, so any caller gets the already-downloaded
            // toast instead of a second download.
            final String fileName = "/GCS/camera/" + time + String.valueOf(index) + ".jpg";
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + fileName);
            if (file.exists()) {
                ToastUtil.showDefaultToast(R.string.download_already);
            } else {

                // fileName is passed without the storage root, while the media-store insert and
                // scan below use the full external-storage path.
                DownloadUtils.get().download(targetUrl, fileName, new DownloadUtils.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        // Completion moves to the UI thread before touching views. A failed
                        // media-store insert is only printed, and the scan still runs.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showDefaultToast(R.string.download_success);
                                roundProgressBar.setVisibility(View.GONE);
                                savePhoto(time + String.valueOf(index) + ".jpg",time);
                                Constant.CLEANED_IMAGE = true;
                                try {
                                    MediaStore.Images.Media.insertImage(getContentResolver(),Environment.getExternalStorageDirectory().getAbsolutePath() + fileName,time + String.valueOf(index) + ".jpg" , null);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                MediaScanner scanner = new MediaScanner(ShipPhotoPreviewActivity.this);
                                // 告诉Android进行媒体扫描
                                String fileType = MimeTypeMap.getSingleton().
                                        getMimeTypeFromExtension("jpg");
                                scanner.scanFiles(new String[]{Environment.getExternalStorageDirectory().getAbsolutePath() + fileName},
                                        new String[]{fileType});
                            }
                        });

                    }

                    @Override
                    public void onDownloading(int progress) {

                        // The progress value goes straight to the round progress view.
                        roundProgressBar.setProgress(progress);

                    }

                    @Override
                    public void onDownloadFailed() {
                        // On failure the progress view is hidden and no message is shown.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                roundProgressBar.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while setting up the download is printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Stores a record whose path is the bare file name rather than the full path, with the
     * creation time as modify time and tag 0.
     */
    private void savePhoto(String path,String time) {
        MedioModel model = new MedioModel();
        model.setImagePath(path);
        model.setModifyTime(time);
        model.setTag(0);
        DbHelper.getInstance().save(model);
    }

}
