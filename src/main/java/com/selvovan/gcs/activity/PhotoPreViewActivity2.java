/*
 * Shows a full-screen, swipeable preview of FileInfo images passed in the launching Intent,
 * opening at the requested position. onCreate reads the extras, looks up the views, wires
 * listeners and then builds the AlbumViewPager adapter over imageList. The page listener keeps
 * index on the visible page, and edit and delete both act on imageList.get(index). Deleting
 * removes the current image from imageList, posts an UpDataEvent with the removed items on the
 * default EventBus and refreshes the pager. A single tap on an image fades the header and footer
 * bars in or out.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.model.FileInfo;
import com.selvovan.gcs.model.UpDataEvent;
import com.selvovan.gcs.model.ShareMsg;
import com.selvovan.gcs.share.ShareTool;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.AlbumDialog;
import com.selvovan.gcs.view.AlbumShareDialog;
import com.selvovan.gcs.view.AlbumViewPager;
import com.selvovan.gcs.view.MatrixImageView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoPreViewActivity2 extends BaseActivity implements View.OnClickListener, MatrixImageView.OnSingleTapListener {

    /**
     * Replaced in getIntentData by the list from the "imageList" extra; the adapter receives it in
     * initData, and delete() calls notifyDataSetChanged after removing from it.
     */
    private ArrayList<FileInfo> imageList = new ArrayList<>();
    private TextView text_share, text_photo_num, text_download, text_edit;
    private AlbumViewPager mViewPager;
    private AlbumViewPager.ViewPagerAdapter mAdapter;
    private LinearLayout layout_footer;
    private RelativeLayout layout_header;
    private RelativeLayout text_delete;
    private ImageView img_delete;
    /**
     * Position of the visible page, seeded from the "position" extra and then kept current by
     * pageChangeListener.
     */
    private int index = 0;
    private boolean isDeleting;
    /**
     * Batch of items for the next delete; when it is empty, delete() puts the current image in it.
     */
    private List<FileInfo> deleteList = new ArrayList<>();
    private ShareTool mShareTool;
    private ShareMsg mShareMsg;
    private ImageView image_back;
    private boolean isFromChannel;
    /**
     * 页面滑动监听
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int selectedPage) {
            // index only changes while an adapter is attached, so a selection callback before
            // initData sets the adapter leaves it alone.
            if (mViewPager.getAdapter() != null) {
                index = selectedPage;

            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.photo_preview_activity_two);

        // Order matters: getIntentData must fill index and imageList before initData builds the
        // adapter, and initView must run before setListener and initData, which use the views it
        // looks up.
        getIntentData(getIntent());
        initView();
        setListener();
        initData();
    }

    private void getIntentData(Intent intent) {
        // Without a "position" extra the preview opens on the first image.
        index = intent.getIntExtra("position", 0);
        // The extra must be an ArrayList or the cast throws ClassCastException; when the extra is
        // absent imageList becomes null.
        imageList = (ArrayList<FileInfo>) intent.getSerializableExtra("imageList");
    }

    private void initData() {
        // ViewPagerAdapter is an inner class of AlbumViewPager, so it is created through the pager
        // instance.
        mAdapter = mViewPager.new ViewPagerAdapter(imageList);
        mViewPager.setAdapter(mAdapter);
        // setCurrentItem runs after setAdapter so the page for index exists; if it fires
        // onPageSelected, the same index is written back.
        mViewPager.setCurrentItem(index);
        image_back.setOnClickListener(this);

    }

    private void setListener() {
        mViewPager.setOnSingleTapListener(this);
        mViewPager.setOnPageChangeListener(pageChangeListener);
        text_edit.setOnClickListener(this);
        text_share.setOnClickListener(this);
        text_delete.setOnClickListener(this);
    }

    private void initView() {
        layout_header = (RelativeLayout)findViewById(R.id.layout_header);
        layout_footer = (LinearLayout) findViewById(R.id.preview_layout_footer);
        text_photo_num = (TextView) findViewById(R.id.text_photo_num);
        mViewPager = (AlbumViewPager) findViewById(R.id.album_viewpager);
        image_back = (ImageView) findViewById(R.id.image_back);
        text_edit = (TextView) findViewById(R.id.text_edit);
        text_share = (TextView) findViewById(R.id.text_share);
        text_delete = (RelativeLayout) findViewById(R.id.rel_delete);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                // The "fromMain" extra decides whether back opens MainMenuActivity or just closes
                // this screen.
                Boolean frommain = getIntent().getBooleanExtra("fromMain",false);
                if (frommain){
                    toMainActivity();
                }else {
                    finish();
                }
                break;
            case R.id.text_edit:
                Intent intent = new Intent(this, PhotoEditActivity.class);
                // Edit hands PhotoEditActivity the path of the image now on screen, read through
                // index.
                String uri = imageList.get(index).getImagePath();
                Bundle bundle = new Bundle();
                bundle.putString("imagePath", uri);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.text_share:
                AlbumShareDialog dialog = new AlbumShareDialog(this, mShareTool, mShareMsg);
                break;
            case R.id.rel_delete:
                final String delete = getString(R.string.album_sure_delete);
                // Deletion waits for confirmation; only confirm() removes anything, cancel() just
                // closes the dialog.
                final AlbumDialog deleteDialog = new AlbumDialog(this, delete);
                deleteDialog.setClickListener(new AlbumDialog.ClickListener() {
                    @Override
                    public void confirm() {
                        try {
                            deleteDialog.dismiss();
                            delete();
                            // After delete(), an empty list leaves nothing to preview, so a toast
                            // is shown and the activity closes.
                            if (imageList.size() == 0 || imageList == null) {
                                ToastUtil.longToast(getApplication(), "图片全部删除");
                                finish();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void cancel() {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.show();
                break;
              default:break;
        }

    }

    /**
     * Example: with three images and index 1, deleteList becomes that one image, imageList shrinks
     * to two, the event carries the one removed item and the pager is refreshed.
     */
    private void delete() {
        isDeleting = true;
        if (deleteList.size() == 0) {
            deleteList.add(imageList.get(index));
        }
        int size = deleteList.size();
        for (int i = 0; i < size; i++) {
            // remove(Object) matches through FileInfo.equals and drops only the first match.
            imageList.remove(deleteList.get(i));
            LogUtil.e("PhotoPreView", deleteList.get(i).getImagePath());
        }
        EventBus.getDefault().post(new UpDataEvent(deleteList));
        deleteList.clear();
        // Resets the counter label now that no batch is pending.
        text_photo_num.setText("删除");

        if (imageList.size()>=0) {
            mAdapter.notifyDataSetChanged();
            // With no images left the header and footer are faded out.
            if (imageList.size() == 0) {
                hideHeaderAndFooter();
            }
        }else {
            finish();
        }
    }

    /**
     * Opens MainMenuActivity with "isMedia" true; this method does not finish the current
     * activity.
     */
    private void toMainActivity(){
        Intent intent = new Intent(PhotoPreViewActivity2.this, MainMenuActivity.class);
        intent.putExtra("isMedia",true);
        startActivity(intent);
    }
    private void hideHeaderAndFooter() {
        // Both bars share one 300 ms alpha animation, and visibility is set at once, so
        // onSingleTap sees the new state immediately.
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

    @Override
    public void onSingleTap() {
        // Hides only when both bars are visible; any other combination shows both.
        if (layout_header!=null&&layout_footer!=null) {
            if (layout_header.getVisibility() == View.VISIBLE
                    && layout_footer.getVisibility() == View.VISIBLE) {
                hideHeaderAndFooter();
            } else {
                showHeaderAndFooter();
            }
        }
    }


        @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed on to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Same "fromMain" routing as the back button in onClick.
        Boolean frommain = getIntent().getBooleanExtra("fromMain",false);
        if (frommain){
            toMainActivity();
        }else {
            finish();
        }

        super.onBackPressed();
    }




    @Override
    protected void onDestroy() {
        // Drops references to the list, adapter, share message and pager after the base teardown,
        // then requests a garbage collection.
        super.onDestroy();
        deleteList = null;
        imageList = null;
        mAdapter = null;
        mShareMsg = null;
        mViewPager = null;
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
