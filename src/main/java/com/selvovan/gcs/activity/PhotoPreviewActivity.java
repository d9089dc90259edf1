/*
 * Shows a swipeable full-screen preview of FileInfo images from the launching Intent and lets the
 * user mark up to nine of them with a check box for one batch delete. The page listener moves
 * index to the visible page and sets the check box from that image's isChecked flag;
 * onCheckedChanged adds or removes the current image in deleteList and updates the "n/9" counter.
 * delete() removes the marked batch, or the visible image when nothing is marked, from imageList,
 * posts an UpDataEvent on the default EventBus and refreshes the pager. The isDeleting flag lets
 * delete() uncheck the box without onCheckedChanged treating that as a user mark. Sharing builds a
 * ShareMsg for the visible image before opening the share dialog.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.model.FileInfo;
import com.selvovan.gcs.model.UpDataEvent;
import com.selvovan.gcs.share.ShareListener;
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

public class PhotoPreviewActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, MatrixImageView.OnSingleTapListener {

    private ArrayList<FileInfo> imageList = new ArrayList<>();
    private TextView text_share, text_photo_num, text_edit;
    private AlbumViewPager mViewPager;
    private AlbumViewPager.ViewPagerAdapter mAdapter;
    private LinearLayout layout_footer, layout_checked;
    private RelativeLayout layout_header;
    private RelativeLayout text_delete;
    private ImageView img_delete;
    private CheckBox checkBox;
    /**
     * Position of the visible page, seeded from the "position" extra and then kept current by
     * pageChangeListener.
     */
    private int index = 0;
    /**
     * Raised by delete() just before it unchecks the box so onCheckedChanged skips that one
     * callback.
     */
    private boolean isDeleting;
    /**
     * Images marked for the next batch delete; onCheckedChanged keeps it at nine entries or fewer.
     */
    private List<FileInfo> deleteList = new ArrayList<>();
    private ShareTool mShareTool;
    private ShareMsg mShareMsg;
    private ImageView image_back;
    /**
     * 页面滑动监听
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int selectedPage) {
            if (mViewPager.getAdapter() != null) {
                index = selectedPage;
                // setChecked fires onCheckedChanged when the box state changes; because it mirrors
                // the page's own flag, that callback only re-adds or re-removes the same image.
                checkBox.setChecked(imageList.get(index).isChecked());
                // Below nine marks the box is always usable; at nine it stays enabled only on a
                // marked page so it can be unmarked. Example: with nine marked, swiping to an
                // unmarked page shows the limit toast and disables the box.
                if (deleteList.size() < 9) {
                    checkBox.setEnabled(true);
                } else {
                    if (imageList.get(index).isChecked()) {
                        checkBox.setEnabled(true);
                    } else {
                        ToastUtil.longToast(getApplication(), R.string.max_photo_count);
                        checkBox.setEnabled(false);
                    }
                }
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
        this.setContentView(R.layout.photo_preview_activity);

        // getIntentData must fill index and imageList before initData builds the adapter, and
        // initView must run before setListener and initData, which use its views.
        getIntentData(getIntent());
        initView();
        setListener();
        initData();
    }

    private void getIntentData(Intent intent) {
        index = intent.getIntExtra("position", 0);
        // The extra must be an ArrayList or the cast throws ClassCastException; when it is absent
        // imageList becomes null.
        imageList = (ArrayList<FileInfo>) intent.getSerializableExtra("imageList");

    }

    private void initData() {
        // ViewPagerAdapter is an inner class of AlbumViewPager, so it is created through the pager
        // instance.
        mAdapter = mViewPager.new ViewPagerAdapter(imageList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(index);
    }

    private void setListener() {
        text_delete.setOnClickListener(this);
        image_back.setOnClickListener(this);
        text_edit.setOnClickListener(this);
        text_share.setOnClickListener(this);
        mViewPager.setOnSingleTapListener(this);
        mViewPager.setOnPageChangeListener(pageChangeListener);
        checkBox.setOnCheckedChangeListener(this);
    }

    private void initView() {
        layout_footer = (LinearLayout) findViewById(R.id.preview_layout_footer);
        layout_checked = (LinearLayout) findViewById(R.id.layout_checked);
        layout_header = (RelativeLayout) findViewById(R.id.layout_header);
        mViewPager = (AlbumViewPager) findViewById(R.id.album_viewpager);
        image_back = (ImageView) findViewById(R.id.image_back);
        checkBox = (CheckBox) findViewById(R.id.image_select);
        text_photo_num = (TextView) findViewById(R.id.text_photo_num);
        text_delete = (RelativeLayout) findViewById(R.id.rel_delete);
        text_edit = (TextView) findViewById(R.id.text_edit);
        text_share = (TextView) findViewById(R.id.text_share);
        img_delete = (ImageView) findViewById(R.id.delete_img);
        // The check-box row and the footer start out visible.
        layout_checked.setVisibility(View.VISIBLE);
        layout_footer.setVisibility(View.VISIBLE);
    }

    /**
     * Called on each share tap, so the message and tool always point at the image at index rather
     * than the one shown when the activity opened.
     */
    private void creatShareTool() {
        mShareMsg = new ShareMsg();
        mShareMsg.setShareMsg("美图");
        mShareMsg.setShareTitle("图片");
        mShareMsg.setShareImage(imageList.get(index).getImagePath());
        mShareTool = new ShareTool(PhotoPreviewActivity.this, mShareMsg, new ShareListener(PhotoPreviewActivity.this));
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
                // Edit hands PhotoEditActivity the path of the image now on screen.
                String uri = imageList.get(index).getImagePath();
                Bundle bundle = new Bundle();
                bundle.putString("imagePath", uri);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.text_share:
                creatShareTool();
                new AlbumShareDialog(this, mShareTool, mShareMsg);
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
                            // An empty list after delete() leaves nothing to preview, so a toast
                            // is shown and the activity closes.
                            if (imageList.size() == 0 || imageList == null) {
                                ToastUtil.longToast(PhotoPreviewActivity.this, R.string.delete_all_img);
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
     * A marked batch is deleted whole, whatever page is showing; otherwise the visible image alone
     * goes. Example: marks on images 2 and 5 of 6 leave 4 images, one event carries both, the
     * batch is cleared and the counter returns to its default label.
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
        UpDataEvent event = new UpDataEvent(deleteList);
        if (event != null) {
            EventBus.getDefault().post(event);
        }
        deleteList.clear();
        text_photo_num.setText("删除");
        // isDeleting is still true, so a callback from this uncheck is ignored; the flag is
        // cleared next in case no callback fired because the box was already unchecked.
        checkBox.setChecked(false);
        isDeleting = false;

        if (imageList.size() >= 0) {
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
        Intent intent = new Intent(PhotoPreviewActivity.this, MainMenuActivity.class);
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
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Consumes exactly one callback, the one raised by delete() unchecking the box, and
        // changes no marks.
        if (isDeleting) {
            isDeleting = false;
        } else {
            if (b) {
                // At nine marks a new check returns before touching deleteList or the image's
                // checked flag.
                if (deleteList.size() >= 9) {
                    return;
                }
                // contains stops a duplicate entry when onPageSelected re-checks a page that is
                // already marked.
                if (!deleteList.contains(imageList.get(index))) {
                    deleteList.add(imageList.get(index));
                }
            } else {
                if (deleteList.size() > 0) {
                    if (deleteList.contains(imageList.get(index))) {
                        deleteList.remove(imageList.get(index));
                    }
                }
            }
            // Stored on the FileInfo so onPageSelected can restore the box when this page is shown
            // again.
            imageList.get(index).setIsChecked(b);
            // Counter shows the batch size out of nine, so three marks read "3/9"; with none it
            // goes back to the default label.
            if (deleteList.size() > 0) {
                text_photo_num.setText(deleteList.size() + "/9");
            } else {
                text_photo_num.setText("删除");
            }

            if (deleteList == null) {
                text_photo_num.setText("删除");
            }

        }
    }

    @Override
    public void onSingleTap() {
        // Hides only when both bars are visible; any other combination shows both.
        if (layout_header.getVisibility() == View.VISIBLE
                && layout_footer.getVisibility() == View.VISIBLE) {
            hideHeaderAndFooter();
        } else {
            showHeaderAndFooter();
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        // Only the two lists are released here before a garbage collection is requested.
        super.onDestroy();
        deleteList = null;
        imageList = null;
        System.gc();
    }
}
