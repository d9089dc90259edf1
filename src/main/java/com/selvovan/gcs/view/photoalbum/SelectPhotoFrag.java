/*
 * Lets the user pick images from the device's media store, or take one with the camera, and hands
 * the chosen file paths back to the caller as a "picList" string list. onCreate reads the intent
 * extras and then asks for storage permissions through MPermission. Once granted, getImages scans
 * image folders on a worker thread and posts to mHandler, which fills the grid with every image
 * from all folders and builds the folder popup. Selections live in the static mSelectedImage,
 * which the grid adapter toggles and which ShowBigPic edits and sends back. The result code passed
 * to setResult is a RequestType value such as selectPartern, not RESULT_OK.
 */
package com.selvovan.gcs.view.photoalbum;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvovan.gcs.R;
import com.selvovan.gcs.permission.MPermission;
import com.selvovan.gcs.permission.annotation.OnMPermissionDenied;
import com.selvovan.gcs.permission.annotation.OnMPermissionGranted;
import com.selvovan.gcs.utils.FileUtil;
import com.selvovan.gcs.tools.ImageUtil;
import com.selvovan.gcs.utils.ToastUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片选择
 */
public class SelectPhotoFrag extends FragmentActivity implements ListImageDirPopupWindow.OnImageDirSelected {


    /**
     * Shown while the worker thread scans and dismissed by mHandler when the scan message arrives.
     */
    private ProgressDialog mProgressDialog;

    /**
     * 存储文件夹中的图片数量
     */
    private int mPicsSize;
    /**
     * 图片数量最多的文件夹
     */
    private File mImgDir;
    /**
     * 所有的图片
     */
    private List<String> mImgs = new ArrayList<>();

    private GridView mGirdView;
    private MyAdapter mAdapter;
    /**
     * 临时的辅助类，用于防止同一个文件夹的多次扫描
     */
    private HashSet<String> mDirPaths = new HashSet<>();

    /**
     * 扫描拿到所有的图片文件夹
     */
    private List<ImageFloder> mImageFloders = new ArrayList<>();

    int totalCount = 0;

    /**
     * For example, a 1920-pixel-high screen gives a 1344-pixel folder popup.
     */
    private int mScreenHeight;//点击弹出图片列表，高度是屏幕的0.7,设置此属性获取屏幕height
    private ListImageDirPopupWindow mListImageDirPopupWindow;
    private TextView lookBigDir,//查看大图
            mImageCount,//图片总数
            currentPicNumber, //当前选择图片数量
            centerDivide,//文件夹与操作的分隔符
            commitTV; //完成
    private RelativeLayout mBottomLy;
    private ImageView closeView, cameraImg;


    /**
     * Request code for the runtime camera permission, matched in onRequestPermissionsResult.
     */
    private static final int OPEN_CAMERA = 18;


    /**
     * Holds a RequestType value; ONLY_ONE_PIC_CROP is folded into ONLY_ONE_PIC with isCrop set, so
     * later switches only see ONLY_ONE_PIC.
     */
    private int selectPartern = RequestType.No_LIMIT_PIC; //图片选择操作
    private int canSelectNumber = 4; //可选择的图片数量
    /**
     * Static, so a selection outlives this activity; judgeisClearDate empties it unless the caller
     * passes clearSelectPic false.
     */
    public static List<String> mSelectedImage = new LinkedList<>(); //选择的图片
    /**
     * Reused buffer that receives a copy of mSelectedImage whenever a result intent or ShowBigPic
     * intent is built.
     */
    private ArrayList<String> selectedImage = new ArrayList<String>(); //选择的图片

    private Uri cameraPhotoUri; //照片存储位置
    private String cameraPhotoPath;

    protected CropHelper helper;
    private String photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/FS";

    /**
     * When true, picking one image or taking a photo goes through CropHelper before returning.
     */
    private boolean isCrop = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before judgeRequestSource, which changes the visibility of cameraImg
        // and mBottomLy; the image scan starts only after permissions are granted.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_photo_main_layout);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        mScreenHeight = outMetrics.heightPixels;
        judgeisClearDate();
        initView();
        judgeRequestSource();
        requestBasicPermission();
        initEvent();

    }


    /**
     * Clears both selection lists unless the extras carry clearSelectPic false; with no extras at
     * all the lists are cleared.
     */
    private void judgeisClearDate() {
        Bundle b = getIntent().getExtras();
        boolean clearSelectPic = true;
        if (b != null) {
            clearSelectPic = b.getBoolean("clearSelectPic", true);
        }

        if (clearSelectPic) {
            selectedImage.clear();
            mSelectedImage.clear();
        }
    }

    /**
     * Without extras the defaults stay: unlimited selection, camera icon shown, no crop, limit 4.
     */
    private void judgeRequestSource() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            selectPartern = b.getInt("requestType", RequestType.No_LIMIT_PIC);
            boolean showCamera = b.getBoolean("camera", true);
            if (showCamera) {
                cameraImg.setVisibility(View.VISIBLE);
            } else {
                cameraImg.setVisibility(View.GONE);
            }
            switch (selectPartern) {
                case RequestType.ONLY_ONE_PIC:
                    mBottomLy.setVisibility(View.GONE);
                    isCrop = false;
                    break;
                case RequestType.ONLY_ONE_PIC_CROP: //裁剪
                    mBottomLy.setVisibility(View.GONE);
                    // Crop mode is stored as a single-image pick plus the isCrop flag, so the
                    // adapter and result code see ONLY_ONE_PIC.
                    selectPartern = RequestType.ONLY_ONE_PIC;
                    isCrop = true;
                    break;
                case RequestType.CAN_SELECT_NUMBER_PIC:
                    // Only the limited mode reads canSelectNumber; other modes keep the default of
                    // 4, which is not enforced for them.
                    canSelectNumber = b.getInt("canSelectNumber", 4);
                    break;
            }
        }
    }


    private final static int SCAN_OK = 0X0110;
    /**
     * 遍历SD卡，获取图片
     */
    private void getImages() {
        // Without mounted external storage the scan is skipped, the grid stays empty and no popup
        // is built.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, getResources().getString(R.string.no_external_memory), Toast.LENGTH_SHORT).show();
            return;
        }
        mProgressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.is_loading));
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = SelectPhotoFrag.this.getContentResolver();
                // Asks the media store for JPEG and PNG rows sorted by modification time; only the
                // file path column is used.
                Cursor mCursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
                String firstImage = null;
                while (mCursor.moveToNext()) {
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    if (firstImage == null) firstImage = path;
                    File parentFile = new File(path).getParentFile();
                    if (null == parentFile) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    // Several images share a folder, so each folder is recorded and counted only
                    // on its first image.
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        mDirPaths.add(dirPath);
                    }
                    ImageFloder imageFolder = new ImageFloder();
                    imageFolder.setDir(dirPath);
                    imageFolder.setFirstImagePath(path);
                    int picSize = 0;
                    try {
                        // The folder count comes from listing the directory by file extension, not
                        // from the media store, so it includes files the media store may not have
                        // indexed; the extension match is case-sensitive.
                        String[] imageNames = parentFile.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String filename) {
                                if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"))
                                    return true;
                                return false;
                            }
                        });
                        if (imageNames != null && imageNames.length != 0) {
                            picSize = imageNames.length;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    totalCount += picSize;
                    imageFolder.setCount(picSize);
                    mImageFloders.add(imageFolder);
                    // Strictly greater, so on a tie the first folder scanned keeps the mImgDir
                    // slot.
                    if (picSize > mPicsSize) {
                        mPicsSize = picSize;
                        mImgDir = parentFile;
                    }
                }
                mCursor.close();
                mDirPaths = null;
                //通知Handler扫描图片完成
                mHandler.sendEmptyMessage(SCAN_OK);

            }
        }).start();

    }

    /**
     * Created with the no-argument constructor during activity construction, so it is bound to the
     * main thread's looper; it ignores msg.what and treats any message as scan complete.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mProgressDialog.dismiss();
            data2View();
            initListDirPopupWindw();
        }
    };


    /**
     * Relists each scanned folder and prefixes each name with the folder path, e.g. folder /a
     * holding x.jpg and y.txt adds only "/a/x.jpg".
     */
    private void data2View() {
        if (mImgDir == null) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_has_pic), Toast.LENGTH_SHORT).show();
            return;
        }
        for (ImageFloder imageFloder : mImageFloders) {
            mImgDir = new File(imageFloder.getDir());
            final String abPath = mImgDir.getAbsolutePath() + "/";
            String[] array = mImgDir.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"))
                        return true;
                    return false;
                }
            });
            if (array != null) {
                for (int i = 0; i < array.length; i++) {
                    array[i] = abPath + array[i];
                }
                List<String> temp = Arrays.asList(array); // 相比于 mImgs = Arrays.asList(mImgDir.list());
                mImgs.addAll(temp);   //就可以直接 把图片全部显示出来
            }
        }
        mAdapter = new MyAdapter(getApplicationContext(), mImgs, R.layout.grid_item, selectPartern);
        mGirdView.setAdapter(mAdapter);
        // In limited mode the count label shows the allowed number instead of the total image
        // count.
        if(selectPartern == RequestType.CAN_SELECT_NUMBER_PIC){
            mImageCount.setText(String.valueOf(canSelectNumber));
        }else{
            mImageCount.setText(String.valueOf(mImgs.size()));
        }
    }

    /**
     * 初始化展示文件夹的popupWindw
     */

    private void initListDirPopupWindw() {
        // Gets the list of scanned folders and a fixed height of 70 percent of the screen.
        mListImageDirPopupWindow = new ListImageDirPopupWindow(
                LayoutParams.MATCH_PARENT, (int) (mScreenHeight * 0.7),
                mImageFloders, LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.list_dir, null));

        mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Sets the window back to full opacity when the popup closes.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        //设置选择文件夹的回调
        mListImageDirPopupWindow.setOnImageDirSelected(this);
    }


    /**
     * Must run before judgeRequestSource and initEvent, which use these views.
     */
    private void initView() {
        mGirdView = (GridView) findViewById(R.id.id_gridView);
        lookBigDir = (TextView) findViewById(R.id.id_look_big_dir);
        mImageCount = (TextView) findViewById(R.id.id_total_count);
        currentPicNumber = (TextView) findViewById(R.id.id_current_pic_position_tv);
        centerDivide = (TextView) findViewById(R.id.id_total_count_center_tv);
        mBottomLy = (RelativeLayout) findViewById(R.id.id_bottom_ly);
        commitTV = (TextView) findViewById(R.id.id_ok_commit_tv);
        closeView = (ImageView) findViewById(R.id.id_close_dir);
        cameraImg = (ImageView) findViewById(R.id.id_camera_dir);
    }


    private void initEvent() {

        //点击完成
        commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the current selection with the request type as result code.
                setResult(selectPartern, setRetrunDate());
                finish();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lookBigDir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ShowBigPic receives a copy of the selection; its edited list comes back through
                // onActivityResult.
                if (mSelectedImage.size() > 0) {
                    selectedImage.clear();
                    Intent intent = new Intent(SelectPhotoFrag.this, ShowBigPic.class);
                    selectedImage.addAll(mSelectedImage);
                    intent.putStringArrayListExtra("all_paths", selectedImage);
                    startActivityForResult(intent, RequestType.SHOW_BIG_PIC);
                } else {

                    ToastUtil.shortToast(getApplicationContext(), getResources().getString(R.string.select_one_pic));
                }

            }
        });

        //点击开启相机
        cameraImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*判断6.0权限*/
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(SelectPhotoFrag.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(SelectPhotoFrag.this, new String[]{Manifest.permission.CAMERA}, OPEN_CAMERA);
                    } else {
                        openCamra();
                    }
                } else {
                    openCamra();
                }

            }
        });


    }

    /**
     * Inserts an empty row into the external images table to get a content Uri where the photo
     * will be stored, and keeps it for onActivityResult.
     */
    private void openCamra() {
        ContentValues values = new ContentValues();
        cameraPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        helper = new CropHelper(this, cameraPhotoUri);
        helper.startCamera(isCrop);
    }


    @Override
    public void selected(ImageFloder floder) {

        // Called by the folder popup; the grid switches to just this folder's images.
        mImgDir = new File(floder.getDir());
        // Arrays.asList returns a fixed-size list backed by the array, so set() below rewrites
        // names in place with full paths.
        mImgs = Arrays.asList(mImgDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"))
                    return true;
                return false;
            }
        }));
        for (int i = 0; i < mImgs.size(); i++) {
            mImgs.set(i, mImgDir.getAbsolutePath() + "/" + mImgs.get(i));
        }
        mAdapter = new MyAdapter(getApplicationContext(), mImgs, R.layout.grid_item, selectPartern);
        mGirdView.setAdapter(mAdapter);
        // Uses the count recorded during the scan rather than the size of the new list.
        mImageCount.setText(String.valueOf(floder.getCount()));
        mListImageDirPopupWindow.dismiss();
    }


    /**
     * Binds one grid cell per image path and toggles that path in the static mSelectedImage when
     * the image is tapped.
     */
    class MyAdapter extends CommonAdapter<String> {
        private int selectPartern;  //操作

        public MyAdapter(Context mContext, List<String> mDatas, int itemLayoutId, int selectParterns) {
            super(mContext, mDatas, itemLayoutId);
            this.selectPartern = selectParterns;
        }

        @Override
        public void convert(final ViewHolder helper, final String item) {
            //设置no_pic
            final ImageView mImageView = helper.getView(R.id.id_item_image);
            final ImageView mSelect = helper.getView(R.id.id_item_select);
            // A placeholder is set first so a recycled cell does not show its previous image while
            // the new one loads.
            helper.setImageResource(R.id.id_item_image, R.mipmap.pictures_no);
            //设置图片
            helper.setImageByUrl(R.id.id_item_image, item);


            //单选模式不显示选择标记
            switch (selectPartern) {
                case RequestType.ONLY_ONE_PIC:
                    mSelect.setVisibility(View.GONE);
                    break;
            }
            // The mark and the tint are reset on every bind because cells are reused; the selected
            // state is reapplied at the end of convert.
            helper.setImageResource(R.id.id_item_select, R.mipmap.picture_unselected);
            //setColorFilter(null) 去掉滤镜
            mImageView.setColorFilter(null);
            //设置ImageView的点击事件
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //已选择图片
                    if (mSelectedImage.contains(item)) {
                        mSelectedImage.remove(item);
                        mSelect.setImageResource(R.mipmap.picture_unselected);
                        mImageView.setColorFilter(null);

                    } else {

                        mSelectedImage.add(item);
                        mSelect.setImageResource(R.mipmap.pictures_selected);
                        mImageView.setColorFilter(Color.parseColor("#77000000"));
                        // Added first and checked afterwards: with a limit of 4, a fifth tap makes
                        // the size 5, which exceeds 4, so that image is removed again and a toast
                        // names the limit.
                        switch (selectPartern) {
                            case RequestType.ONLY_ONE_PIC:
                                // The result is set before cropping so a single pick is recorded
                                // even if the crop is not completed.
                                setResult(RequestType.ONLY_ONE_PIC, setRetrunDate());
                                if (isCrop) {
                                    try {
                                        SelectPhotoFrag.this.helper = new CropHelper(SelectPhotoFrag.this, item);
                                        SelectPhotoFrag.this.helper.toCropImage(item);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    finish();
                                }
                                break;
                            case RequestType.CAN_SELECT_NUMBER_PIC: //限定数量选择图片
                                if (mSelectedImage.size() > canSelectNumber) {
                                    ToastUtil.shortToast(getApplicationContext(), getResources().getString(R.string.more_select_pic) + canSelectNumber + getResources().getString(R.string.zhang));
                                    mSelectedImage.remove(item);
                                    mSelect.setImageResource(R.mipmap.picture_unselected);
                                    mImageView.setColorFilter(null);
                                }
                                break;
                        }

                    }
                    // Updated after both add and remove, including the rollback in limited mode.
                    currentPicNumber.setText("" + mSelectedImage.size());

                }
            });

            if (mSelectedImage.contains(item)) {
                mSelect.setImageResource(R.mipmap.pictures_selected);
                mImageView.setColorFilter(Color.parseColor("#77000000"));
            }
        }

    }

    /**
     * Copies the static selection into selectedImage and packs it under "picList".
     */
    private Intent setRetrunDate() {
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        //多选（返回到上一级）
        selectedImage.clear();
        selectedImage.addAll(mSelectedImage);
        mBundle.putStringArrayList("picList", selectedImage);
        mIntent.putExtras(mBundle);
        return mIntent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Results from ShowBigPic are recognised by result code: SHOW_BIG_PIC only replaces the
        // selection, SHOW_BIG_PIC_COMPLETE also returns it and closes.
        if (resultCode == RequestType.SHOW_BIG_PIC) {
            setActivityResultDate(data);
        } else if (resultCode == RequestType.SHOW_BIG_PIC_COMPLETE) {
            setActivityResultDate(data);
            setResult(selectPartern, setRetrunDate());
            finish();
        }

        // Independent of the checks above, the request code then selects the camera and crop
        // handling.
        switch (requestCode) {
            case 2107:
                try {
                    // Resolves the content Uri from openCamra to a file path and hands that path
                    // to the helper's crop step.
                    cameraPhotoPath = CropHelper.getImageAbsolutePath(this, cameraPhotoUri);
                    helper.toCropImage(cameraPhotoPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 2109:  //直接返回
                // A cancelled capture leaves the activity open with the current selection.
                if (resultCode != RESULT_OK) {
                    break;
                }
                try {
                    cameraPhotoPath = CropHelper.getImageAbsolutePath(this, cameraPhotoUri);
                    Intent mIntent = new Intent();
                    Bundle mBundle = new Bundle();
                    selectedImage.clear();
                    selectedImage.add(cameraPhotoPath);
                    mBundle.putStringArrayList("picList", selectedImage);
                    mIntent.putExtras(mBundle);
                    // The captured photo replaces any gallery selection: the result holds just its
                    // path.
                    setResult(selectPartern, mIntent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2356:
                Bitmap returnBitmap = null;
                if (null != data) {
                    returnBitmap = (Bitmap) data.getParcelableExtra("data");
                }
                // Proceeds only when the helper holds a crop path and the returned intent carries
                // a bitmap under "data"; otherwise nothing is returned and the activity stays
                // open.
                if (!"".equals(helper.getCropImgPath()) && returnBitmap != null) {
                    try {
                        // 提取图片名称
                        String name = FileUtil.getFileName(helper.getCropImgPath());
                        // 删除原图
                        File oldImgPath = new File(helper.getCropImgPath());
                        if (oldImgPath.exists()) {
                            oldImgPath.delete();
                        }

                        // 保存新图
                        ImageUtil.saveBitmap(this, name, returnBitmap);

                        Intent intent = new Intent();
                        intent.putExtra("cropimgpath", helper.getCropImgPath());

                        //回调成功
                        setResult(RequestType.ONLY_ONE_PIC_CROP, intent);
                        //关闭
                        finish();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    /**
     * Needs a non-null intent carrying "picList"; the static selection is replaced by that list
     * and the grid redrawn so tick marks match it.
     */
    private void setActivityResultDate(Intent data) {
        Bundle mBundle = data.getExtras();
        selectedImage.clear();
        mSelectedImage = mBundle.getStringArrayList("picList");
        mAdapter.notifyDataSetChanged();
        currentPicNumber.setText("" + mSelectedImage.size());
    }


    private final int BASIC_PERMISSION_REQUEST_CODE = 100;

    private void requestBasicPermission() {
        // Asks for both storage permissions; MPermission calls back the method annotated with
        // request code 100.
        MPermission.with(SelectPhotoFrag.this)
                .addRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The camera code is handled here; every code is also forwarded to MPermission below so
        // the annotated storage callbacks run.
        switch (requestCode) {
            case OPEN_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamra();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.you_have_cut_down_the_permission), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess(){
        // The image scan starts only after storage access is granted.
        getImages();
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
      // Without storage access no scan is done and the grid stays empty.
      Toast.makeText(this, getString(R.string.get_permmision_failed), Toast.LENGTH_SHORT).show();
    }
}
