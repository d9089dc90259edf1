/*
 * Shows a swipeable, full-screen preview of a list of media models received through the intent.
 * The user can mark pictures, delete them, open the editor or share the current one, and the
 * marked models are handed back when leaving. getIntentData fills index and imageList, which
 * initViews then uses to build the adapter and position the pager. The page listener and the
 * checkbox listener keep both header labels in step with each model's checked flag, reading the
 * current page from index. Deletion removes database records and list entries together, and
 * isDeleting lets deleteSelete reset the checkbox without that reset counting as a user choice.
 */
package com.selvovan.gcs.ui.aty.media;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galvavio.sharesdk.ShareUtil;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.PhotoPreAdatper;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.manager.ImageShareProducter;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.model.ShareMsg;
import com.selvovan.gcs.tools.DbHelper;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.ShareUtils;
import com.selvovan.gcs.utils.SystemBarHelper;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.AlbumDialog;
import com.selvovan.gcs.view.ImgShareDialog;
import com.selvovan.gcs.view.MatrixImageView;
import com.selvovan.gcs.view.PhotoPrViewPager;
import com.selvovan.powersdk.PVSdk;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, MatrixImageView.OnSingleTapListener {
    /**
     * This field hides the inherited Activity.RESULT_OK, so back() reports result code 1000 and a
     * caller must compare against that value.
     */
    private int RESULT_OK = 1000;

    @BindView(R.id.album_viewpager)
    PhotoPrViewPager mViewPager;
    /**
     * Current pager position; set from the intent, kept up to date by onPageSelected, and read by
     * share, edit and the checkbox listener.
     */
    private int index = 0;// 选中哪一个图片
    @BindView(R.id.text_share)
    TextView text_share;// 分享
    @BindView(R.id.text_edit)
    TextView text_edit;// 修改图片
    @BindView(R.id.layout_header)
    RelativeLayout layout_header;// 头部的高程图部分
    @BindView(R.id.preview_layout_footer)
    LinearLayout layout_footer;// 编辑和分享按钮部分
    @BindView(R.id.photo_num_all)
    TextView photo_num_all;// 更新photoviewpager的位置
    @BindView(R.id.image_select)
    CheckBox checkBox;// 选择一张图片
    @BindView(R.id.text_photo_num)
    TextView text_photo_num;// 选中图片的个数
    @BindView(R.id.rel_delete)
    RelativeLayout rel_delete;

    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.delete_img)
    ImageView iamge_delete;

    /**
     * Written by the worker thread in openShare and read by mhandler on the main thread; null
     * means the share image could not be prepared.
     */
    private String PathAfter = null;
    /**
     * While true, the next checkbox callback is swallowed, so the checkBox.setChecked(false)
     * inside deleteSelete does not mark the current picture.
     */
    private boolean isDeleting;// 正在删除

    private ArrayList<MedioModel> imageList = new ArrayList<>();
    private List<MedioModel> backList = new ArrayList<>();

    private ShareMsg mShareMsg;

    @BindView(R.id.cp)
    View psb;

    /**
     * Receives the message the openShare worker posts when it finishes; the Handler is created
     * with the activity, so this code runs on the main thread and may touch views. Both branches
     * end by hiding the loading view and passing mShareMsg to ShareUtils.
     */
    private Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (PathAfter != null) {

                mShareMsg.setShareImage(PathAfter);
                mShareMsg.setShareMsg("IMAGE");
            } else {
                ToastUtil.shortToast(PhotoPreviewActivity.this, R.string.createFailed);
            }
            hideLoadingView();
            new ShareUtils().ShareImage(PhotoPreviewActivity.this, mShareMsg);
        }
    };
    private PhotoPreAdatper mAdapter;

    DbHelper dbHelper;


    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        // Defaults to the first page when no position is supplied.
        index = intent.getIntExtra("position", 0);
        imageList = intent.getParcelableArrayListExtra("imageList");
    }

    @Override
    protected int getContentView() {
        return R.layout.gcs_photo_preview_activity;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initSystemBar(R.color.album_black, R.color.album_black, 1.0F);

        mAdapter = new PhotoPreAdatper(imageList);
        // 初始化头部的check是否选中特定图片和一些显示信息
        checkBox.setChecked(false);

        dbHelper = DbHelper.getInstance();

        checkBox.setOnCheckedChangeListener(this);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mViewPager.setAdapter(mAdapter);
        // Moving to page 0 here raises no onPageSelected call, because the pager already sits on
        // page 0; setListener fills the labels for that case.
        mViewPager.setCurrentItem(index);
    }

    @Override
    protected void setListener() {
        image_back.setOnClickListener(this);
        text_edit.setOnClickListener(this);
        text_share.setOnClickListener(this);
        rel_delete.setOnClickListener(this);


        if (index == 0) {
            // Needed only for index 0; any other start index gets its labels from onPageSelected
            // when setCurrentItem changes the page.
            initheadAndFoot();
        }
    }

    /**
     * 初始化头部
     */
    private void initheadAndFoot() {
        // Requires a non-empty imageList, since imageList.get(0) below would otherwise throw.
        int num = 0;
        for (int i = 0; i < imageList.size(); i++) {// 显示选中的图片数量
            if (imageList.get(i).isChecked()) {
                num++;
            }
        }

        // With five pictures this reads "1/5", because this path only runs for the first page.
        photo_num_all.setText(1 + "/" + imageList.size());// 分类页面的位置和总的个数

        // The marked count is shown only when the first picture is itself marked; otherwise the
        // delete label appears even if later pictures are marked.
        if (imageList.get(0).isChecked()) {//当前选中的这个的checkbox状态
            checkBox.setChecked(true);
            text_photo_num.setText(num + "/" + imageList.size());
        } else {
            text_photo_num.setText(R.string.album_delete);
        }
    }

    // 头部的check切换
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            for (MedioModel medioModel : imageList) {
                medioModel.isChecked();
            }

            if (mViewPager.getAdapter() == null) {
                return;
            }
            // Index must change before checkBox.setChecked below, since a resulting
            // onCheckedChanged writes the flag to imageList.get(index); with the new index that
            // write repeats the model's own value.
            index = position;
            int allnum = imageList.size();
            if (allnum > 0) {
                photo_num_all.setText((position + 1) + "/" + imageList.size());
                checkBox.setChecked(imageList.get(index).isChecked());
                // 换页了以后 重新初始化check
                int num = 0;

                for (MedioModel medioModel : imageList) {
                    if (medioModel.isChecked()) {
                        num++;
                    }
                }
                if (num > 0) {
                    // For example, two marked out of six gives "2/6".
                    text_photo_num.setText(num + "/" + imageList.size());
                } else {
                    text_photo_num.setText(R.string.album_delete);
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back://返回上一级
                back();
                break;
            case R.id.text_edit://修改图片
                openEdit();
                break;
            case R.id.text_share://分享
                // While PVSdk reports a drone connection, sharing is refused with the
                // network-error toast; otherwise a general network check must pass before the
                // share dialog gets the current page's path.
                if (PVSdk.instance().isDroneConnectStatus()) {
                    ToastUtil.shortToast(mContext, getResources().getString(R.string.NetworkError));
                } else {
                    if (!NetUtils.isConnected(mContext)) {
                        ToastUtil.shortToast(mContext, getResources().getString(R.string.NetworkError));
                        return;
                    }
                    String path = imageList.get(index).getImagePath();
                    new ImgShareDialog(this, path);
                }
                break;
            case R.id.rel_delete://删除图片
                delete();
                break;
        }
    }

    /**
     * 第三方分享
     */
    private void oneKeyShare() {
        String path = imageList.get(index).getImagePath();
        ShareUtil.oneKeyShare(this, path);
    }

    /**
     * 原生分享
     * 分享可以进行裁剪 边框的处理
     */
    private void openShare() {
        mShareMsg = new ShareMsg();
        final String path = imageList.get(index).getImagePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        //设置inJustDecodeBounds = true.这代表了BitmapFactory.Option进行图片读取的时候不会把它解码为Bitmap对象到内存中
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        Log.w("photowid", "path   " + path);
        float wid = options.outWidth;
        int heg = options.outHeight;// 真实高度

        Log.w("photowid", "wid" + wid);
        // BitmapFactory leaves outWidth at -1 when the file cannot be decoded, so any width below
        // 1 rejects the picture before any work starts.
        if (wid < 1) {
            ToastUtil.shortToast(mContext, mContext.getString(R.string.photo_error));
            return;
        } else {
            // Preparing the share image runs off the main thread; the worker stores the result in
            // PathAfter and then posts message 0x01 so mhandler finishes on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PathAfter = ImageShareProducter.prepareStuff(path, mContext);
                    mhandler.sendEmptyMessage(0x01);
                }
            }).start();
            // This runs on the main thread before mhandler's message can be handled, since that
            // message is queued behind the current call, so the hide in mhandler follows this
            // show.
            showLoadingView();
        }
    }



    /**
     * 初始化正在加载的图片
     */
    private void showLoadingView() {
        psb.setVisibility(View.VISIBLE);
        text_edit.setClickable(false);//加载时修改按钮、分享按钮、删除按钮均不可点击
        text_share.setClickable(false);
        rel_delete.setClickable(false);
    }

    /**
     * 结束初始化正在加载图片
     */
    private void hideLoadingView() {

        psb.setVisibility(View.GONE);
        text_edit.setClickable(true);
        text_share.setClickable(true);
        rel_delete.setClickable(true);
    }

    /**
     * 打开修改选中的图片
     */
    private void openEdit() {
        // Passes the path to ImageEditActivity under the key named by R.string.imagePath, after
        // the same bounds check as openShare rejects files that do not decode; a null path simply
        // returns.
        String imagePath = imageList.get(index).getImagePath();
        Bundle bundle = new Bundle();
        if (imagePath != null) {
            bundle.putString(getString(R.string.imagePath), imagePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            float wid = options.outWidth;
            int heg = options.outHeight;// 真实高度

            Log.w("photowid", "wid" + wid);
            if (wid < 1) {
                ToastUtil.shortToast(mContext, mContext.getString(R.string.photo_error));
                return;
            }
            startActivity(ImageEditActivity.class, bundle);
        } else {
            return;
        }
    }

    // 返回键
    public void back() {
        // Collects the marked models and clears their flags first, so the caller receives them
        // unmarked; an empty list means nothing was marked.
        ArrayList<MedioModel> selects = new ArrayList<>();

        for (MedioModel medioModel : imageList) {
            if (medioModel.isChecked()) {
                medioModel.setIsChecked(false);
                selects.add(medioModel);
            }
        }

        Intent intent = new Intent();

        intent.putParcelableArrayListExtra("selects", selects);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {// 物理返回
        back();
    }


    private void delete() {
        final String str = getString(R.string.album_sure_delete);
        final AlbumDialog deleteDialog = new AlbumDialog(this, str);
        deleteDialog.setClickListener(new AlbumDialog.ClickListener() {
            @Override
            public void confirm() {
                deleteDialog.dismiss();
                deleteSelete();
                // When the list is empty after deletion, a toast is shown and back() sets the
                // result with an empty selection, after deleteSelete's own finish call.
                if (imageList.size() == 0 || imageList == null) {
                    ToastUtil.longToast(PhotoPreviewActivity.this, R.string.delete_all_img);
                    back();
                }
            }

            @Override
            public void cancel() {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    /**
     * Deletes the database record of each marked model; when nothing is marked, the picture on the
     * current page is marked and deleted instead. For example, with [A, B, C], nothing marked and
     * page 1 showing, B's record goes and the list becomes [A, C].
     */
    private void deleteSelete() {
        isDeleting = true;
        int currentItem = mViewPager.getCurrentItem();
        List<MedioModel> delete = new ArrayList<>();
        for (MedioModel medioModel : imageList) {
            if (medioModel.isChecked()) {
                delete.add(medioModel);
                deleteByImagePath(medioModel);
            }
        }

        if (delete.size() == 0) {
            MedioModel medioModel = imageList.get(currentItem);
            medioModel.setIsChecked(true);
            delete.add(medioModel);
            deleteByImagePath(medioModel);
        }

        // The loop walks a shallow copy, because removing from imageList while iterating imageList
        // itself would throw ConcurrentModificationException.
        List<MedioModel> cloneimageList = (List<MedioModel>) imageList.clone();

        for (MedioModel deletemedio : cloneimageList) {
            if (deletemedio.isChecked()) {
                imageList.remove(deletemedio);
            }
        }

        if (imageList.size() > 0) {
            // The adapter is handed the shrunken list so the pages refresh.
            mAdapter.checkDate(imageList);
            // Pager positions are zero-based, so position 1 with two pictures left shows "2/2".
            int position = mViewPager.getCurrentItem() + 1;
            photo_num_all.setText(position + "/" + imageList.size());
            text_photo_num.setText(R.string.album_delete);
            // isDeleting is still true here, so if this changes the state, onCheckedChanged
            // returns early and clears the flag.
            checkBox.setChecked(false);
            text_edit.setEnabled(true);
            text_share.setEnabled(true);
        } else {
            // Every picture was deleted, so the screen closes without this method setting a
            // result.
            finish();
        }
        // Cleared again for the case where setChecked(false) above changed nothing and so never
        // reached the listener.
        isDeleting = false;
    }

    // 头部 单选checkbox状态更改
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isDeleting) {
            isDeleting = false;
            return;
        }
        // Applies the user's choice to the model on the current page only.
        imageList.get(index).setIsChecked(isChecked);
        // 设置头部选中张数
        int num = 0;
        for (MedioModel medioModel : imageList) {
            if (medioModel.isChecked()) {
                num++;
            }
        }
        if (num > 0) {
            text_photo_num.setText(num + "/" + imageList.size());

            // With more than one picture marked, edit and share are disabled because both act only
            // on imageList.get(index).
            if (num > 1) {
                text_share.setEnabled(false);
                text_edit.setEnabled(false);
            } else {
                text_edit.setEnabled(true);
                text_share.setEnabled(true);
            }
        } else {
            text_photo_num.setText(R.string.album_delete);
        }
    }


    @Override
    public void onSingleTap() {
        // Tapping toggles both bars together; if either one is hidden, both are shown.
        if (layout_header.getVisibility() == View.VISIBLE && layout_footer.getVisibility() == View.VISIBLE) {
            hideHeaderAndFooter();
        } else {
            showHeaderAndFooter();
        }
    }

    /**
     * 隐藏头部编辑和底部信息
     */
    private void hideHeaderAndFooter() {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        layout_header.startAnimation(animation);
        layout_footer.startAnimation(animation);
        layout_footer.setVisibility(View.GONE);
        layout_header.setVisibility(View.GONE);
    }

    /**
     * 显示头部编辑和底部信息
     */
    private void showHeaderAndFooter() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        layout_header.startAnimation(animation);
        layout_footer.startAnimation(animation);
        layout_footer.setVisibility(View.VISIBLE);
        layout_header.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initSystemBar(int colorMiui, int colorDefault, float alpha) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // From KitKat on, colorDefault is used only when neither isMIUI6Later nor
            // isFlyme4Later holds and the API level is below 23; every other case uses colorMiui.
            if (!SystemBarHelper.isMIUI6Later() && !SystemBarHelper.isFlyme4Later() && Build.VERSION.SDK_INT < 23) {
                SystemBarHelper.tintStatusBar(PhotoPreviewActivity.this, colorDefault, alpha);
            } else {
                SystemBarHelper.tintStatusBar(PhotoPreviewActivity.this, colorMiui, alpha);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageList = null;
        backList = null;
        // Releases the images Glide holds in memory for the pages.
        Glide.get(this).clearMemory();
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Looks up the stored record whose path matches the model's image path and deletes it; a model
     * with no matching record is skipped.
     */
    public void deleteByImagePath(MedioModel medioModel) {

        MedioModel selectImage = dbHelper.searchImageByPath(MedioModel.class, medioModel.getImagePath());
        if (selectImage != null) {
            dbHelper.delete(selectImage);
        }
    }
}
