/*
 * Shows the images recorded in the database as a three-column grid grouped under their modify
 * time, and lets the user select single images or whole groups to edit, share or delete. On each
 * resume initdata reads every MedioModel row, keeps those whose file exists, sorts them, numbers
 * one section per distinct modify time and hands the list, with the selection list sectionInfos,
 * to the nested GridVideoGroupAdapter. The adapter changes each model's checked flag and
 * sectionInfos directly, then calls back through ImgShowListener so the fragment can repaint
 * checkbox icons of visible cells and, through popUpNotify, show or hide the top and bottom popup
 * menus. While shown, the popups lock scrolling and tint the system bar on the parent
 * MediaFragment and set the global isPopShow flag, which hideMenu and onDestroy reset.
 */
package com.selvovan.gcs.ui.fgt.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.model.ShareMsg;
import com.selvovan.gcs.model.event.PopWindowEvent;
import com.selvovan.gcs.ui.aty.media.ImageEditActivity;
import com.selvovan.gcs.ui.aty.media.PhotoPreviewActivity;
import com.selvovan.gcs.utils.CTCmparator;
import com.selvovan.gcs.tools.DbHelper;
import com.selvovan.gcs.utils.FileUtil;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.utils.ShareUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.CheckedImageView;
import com.selvovan.gcs.view.DialogUtils;
import com.selvovan.gcs.view.ImgShareDialog;
import com.selvovan.gcs.view.gridviewgroup.GridGroupedsBaseAdapterWrapper;
import com.selvovan.gcs.view.gridviewgroup.GridGroupedsGridView;
import com.selvovan.gcs.view.gridviewgroup.GridGroupedsSimpleAdapter;
import com.selvovan.powersdk.PVSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MediaImgListFragment extends BaseFragment implements View.OnClickListener {

    private String basePath = "storage/emulated/0/GCS/camera/"; // 相册路径

    @BindView(R.id.grid_group)
    GridGroupedsGridView mGridview;
    @BindView(R.id.llt_empty)
    LinearLayout mEmptyView;
    @BindView(R.id.cp)
    View loadingLayout;
    @BindView(R.id.milst_pb)
    ProgressBar p;

    private Context context;
    /**
     * Created by notifyTheAdapter on the first non-empty load; cancelEvent and deleteSelect call
     * it without a null check, so they assume such a load has already happened.
     */
    GridVideoGroupAdapter adapter;

    private ScreenUtils screenUtils;
    /**
     * Selected models, shared by reference with the adapter, which adds and removes entries on
     * checkbox taps; onActivityResult replaces the object, which is why notifyTheAdapter passes it
     * again through setSeclist.
     */
    private ArrayList<MedioModel> sectionInfos = new ArrayList<>();

    private Map<String, Integer> sectionMap = new HashMap<>();
    private DbHelper dbHelper;

    /**
     * Shorter screen side in pixels, from which the adapter sizes its cells; set in initView, so
     * the adapter has to be built after that.
     */
    private int length;
    /**
     * True while both popup menus are shown; mirrors GCSApplication.isPopShow so onDestroy knows
     * whether the global flag still needs resetting.
     */
    public boolean popisShowing;
    private PopupWindow topPopouWindow;
    private PopupWindow bottomPopouWindow;
    private TextView tvEdit;
    private TextView tvShare;
    private TextView tvCancel;
    private TextView tvDelete;
    private TextView tvNum;
    private MediaFragment parentFragment;

    /**
     * Images whose files exist, sorted and numbered by section; replaced on each initdata, and the
     * adapter holds this same list, so removals in deleteSelect appear after notifyDataSetChanged.
     */
    private List<MedioModel> totalDatas = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.gcs_media_img_layout);
        // 初始化高度
        screenUtils = new ScreenUtils(getActivity());
        int mScreenheight = screenUtils.getScreenOriginalHeight();
        int mScreenwidth = screenUtils.getScreenOriginalWidth();
        // Takes the shorter side so cell width does not change with orientation; e.g. 1080 by 1920
        // gives 1080.
        length = mScreenheight > mScreenwidth ? mScreenwidth : mScreenheight;
        context = getActivity();
        parentFragment = (MediaFragment) getParentFragment();
        // Tints the loading spinner by multiplying its drawable's colors with light gray.
        p.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.light_gray), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        dbHelper = DbHelper.getInstance();
        // The popups are built once here; showMenu and hideMenu only show and dismiss these two
        // instances.
        initPopupWindow();
    }

    // 根据选中数量刷新弹出菜单
    private void popUpNotify() {

        // Marks each entry of the selection list as checked before the count is taken.
        for (MedioModel medioModel : sectionInfos) {
            if (!medioModel.isChecked()) {
                medioModel.setIsChecked(true);
            }
        }

        // The number in the title comes from checked flags on totalDatas, not from the size of
        // sectionInfos; e.g. three checked images show 3.
        int count = 0;
        for (MedioModel medioModel : totalDatas) {

            if (medioModel.isChecked()) {
                count++;
            }
        }

        // Edit and share act on one image, so both are disabled as soon as the selection list
        // holds more than one entry.
        if (sectionInfos.size() > 1) {
            tvShare.setEnabled(false);
            tvEdit.setEnabled(false);
        } else {
            tvShare.setEnabled(true);
            tvEdit.setEnabled(true);
        }

        // With nothing checked the menus close, and the grid or the empty placeholder is chosen by
        // whether any images remain.
        if (count == 0) {
            showAndHideMenu(false);
            if (0 == totalDatas.size() || null == totalDatas) {
                contentView(false);
            } else {
                contentView(true);
            }
        } else {
            showAndHideMenu(true);
            // Fills the top bar title with the checked count through the media_image_num format
            // string.
            tvNum.setText(String.format(getResources().getString(R.string.media_image_num), count));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads from the database on every resume, so changes made by the edit or preview
        // screens appear on return.
        initdata();
    }

    private void initdata() {
        try {
            // Reads all MedioModel rows; an exception or an empty filtered list shows the empty
            // view, while a null result leaves the views as they were.
            List<MedioModel> morlist = dbHelper
                    .search(MedioModel.class);

            if (morlist != null) {
                // Drops rows whose path is empty or whose file is no longer on disk.
                totalDatas = getImagePath(morlist);

                if (totalDatas.size() > 0) {
                    contentView(true);
                    loadingImage();
                } else {
                    contentView(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            contentView(false);
        }
    }

    private void initPopupWindow() {

        // The popup layouts are inflated without a parent because each PopupWindow hosts its view
        // directly.
        View topView = inflater.inflate(R.layout.gcs_media_top_layout, null);
        tvCancel = (TextView) topView.findViewById(R.id.tv_cancel);
        tvNum = (TextView) topView.findViewById(R.id.tv_title);
        tvCancel.setOnClickListener(this);

        View bottomView = inflater.inflate(R.layout.gcs_album_layout_bottom, null);
        tvEdit = (TextView) bottomView.findViewById(R.id.text_edit);
        tvShare = (TextView) bottomView.findViewById(R.id.text_share);
        tvDelete = (TextView) bottomView.findViewById(R.id.text_delete);

        // 初始化PopupWindow
        topPopouWindow = new PopupWindow(topView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        // Both windows are created non-focusable and get an empty ColorDrawable as background,
        // with top and bottom slide styles.
        topPopouWindow.setBackgroundDrawable(new ColorDrawable());
        topPopouWindow.setAnimationStyle(R.style.PopupAnimationTop);

        bottomPopouWindow = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        bottomPopouWindow.setAnimationStyle(R.style.PopupAnimationBottom);
        bottomPopouWindow.setBackgroundDrawable(new ColorDrawable());

        tvEdit.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        // Dispatches taps from the popup menu views; ids not listed here are ignored.
        switch (v.getId()) {

            case R.id.tv_cancel:

                cancelEvent();
                break;

            case R.id.text_edit:

                openEditPhoto();
                break;

            case R.id.text_share:
                // Sharing is refused while PVSdk reports the drone connected, with the same
                // network-error toast as when no network is available.
                if(PVSdk.instance().isDroneConnectStatus()){
                    ToastUtil.shortToast(mContext, getResources().getString(R.string.NetworkError));
                } else if(NetUtils.isNetworkAvailable(mContext)){
                    shareImage();
                }else{
                    ToastUtil.shortToast(mContext, getResources().getString(R.string.NetworkError));
                }
                break;

            case R.id.text_delete:

                // Deletion runs only from the confirm button; the cancel listener does nothing, so
                // the selection stays as it is.
                DialogUtils.createTipDialog(mContext, "", getString(R.string.sure_delete),
                        getString(R.string.confirm),getString(R.string.cancel),
                        new DialogUtils.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                deleteSelect();
                            }
                        },new DialogUtils.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                            }
                        });
                break;

            default:
                break;

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 分享图片，单次只有一张
     */
    private ShareMsg mShareMsg;

    /**
     * handler 恢复列表显示并分享图片
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Restores the grid over the loading layout, then fills mShareMsg from pathAfter when
            // it is set or toasts a failure, and passes the message to ShareUtils; pathAfter is
            // cleared so a later message cannot reuse it.
            mGridview.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);

            if (pathAfter != null) {
                mShareMsg.setShareImage(pathAfter);
                mShareMsg.setShareMsg(getString(R.string.image));
            } else {
                ToastUtil.shortToast(context, R.string.createFailed);
            }
            pathAfter = null;
            ShareUtils mShareUtil = new ShareUtils();
            mShareUtil.ShareImage(getActivity(), mShareMsg);
        }
    };

    /**
     * Callbacks the static adapter uses to reach the fragment: repainting visible checkboxes,
     * updating the menus, loading thumbnails and opening the preview.
     */
    private ImgShowListener listener = new ImgShowListener() {
        @Override
        public void showPopUp() {
            popUpNotify();
        }

        @Override
        public void reSetTheImageCheckBox(String str, int position, boolean isdraw) {
            // Only cells on screen are children of the grid, so off-screen cells are untouched
            // here and pick up their state when getView binds them again; cells match through the
            // time stored in their ViewHolder, and isdraw true draws them unselected.
            int childcount = mGridview.getChildCount();
            for (int i = 0; i < childcount; i++) {
                Object obj = mGridview.getChildAt(i).getTag();
                if (obj instanceof GridVideoGroupAdapter.ViewHolder) {
                    GridVideoGroupAdapter.ViewHolder vh = (GridVideoGroupAdapter.ViewHolder) obj;
                    if (vh.time.equals(str)) {
                        if (isdraw) {
                            vh.checkBox.setImageResource(R.mipmap.media_unselect);
                        } else {
                            vh.checkBox.setImageResource(R.mipmap.media_select);
                        }
                        // Invalidates the checkbox area padded by 10 px right and down; e.g. left
                        // 20 and width 40 give a rect from 20 to 70.
                        int l = vh.checkBox.getLeft();
                        int r = l + vh.checkBox.getWidth() + 10;
                        int t = vh.checkBox.getTop();
                        int b = t + vh.checkBox.getHeight() + 10;
                        mGridview.invalidate(new Rect(l, t, r, b));
                    }
                }
            }
        }

        @Override
        public void reSetTheGroupCheckBox(String str, int position, boolean isdraw) {
            int childcount = mGridview.getChildCount();
            for (int i = 0; i < childcount; i++) {
                // Headers appear as GroupedFillerView children whose tag is the header view group;
                // a header matches when its second child is a TextView showing str and its first
                // child is the ImageView checkbox.
                if (mGridview.getChildAt(i) instanceof GridGroupedsBaseAdapterWrapper.GroupedFillerView) {
                    ViewGroup viewss = (ViewGroup) mGridview.getChildAt(i).getTag();
                    if (viewss.getChildCount() == 2 && viewss.getChildAt(1) instanceof TextView
                            && ((TextView) viewss.getChildAt(1)).getText().toString().equals(str)
                            && viewss.getChildAt(0) instanceof ImageView) {
                        // Here isdraw true draws the group selected, the opposite sense to
                        // reSetTheImageCheckBox.
                        if (isdraw) {
                            ((ImageView) viewss.getChildAt(0)).setImageResource(R.mipmap.media_group_select);
                        } else {
                            ((ImageView) viewss.getChildAt(0)).setImageResource(R.mipmap.media_group_unselect);
                        }
                        View checkBoxView = viewss.getChildAt(0);

                        int l = checkBoxView.getLeft();
                        int r = l + checkBoxView.getWidth() + 10;
                        int t = checkBoxView.getTop();
                        int b = t + checkBoxView.getHeight() + 10;
                        mGridview.invalidate(new Rect(l, t, r, b));
                        L.w("lzq", "invalide");
                    }
                }
            }
        }

        @Override
        public void InflateTheImage(String str, ImageView imgageView) {
            // Thumbnails skip Glide's memory cache and load at low priority, with the same
            // placeholder shown while loading and on error.
            Glide.with(getContext()).load(str).placeholder(R.mipmap.pictures_no)
                    .error(R.mipmap.pictures_no).crossFade().skipMemoryCache(true).priority(Priority.LOW).into(imgageView);
        }

        @Override
        public void onClick(int current, List<MedioModel> medioModels) {
            // Copies into an ArrayList because Bundle.putParcelableArrayList needs one; the whole
            // list goes along with the tapped index.
            ArrayList<MedioModel> imageList = new ArrayList<>();
            imageList.addAll(medioModels);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("imageList", imageList);
            bundle.putInt("position", current);
            fragmentStartActivityForResult(PhotoPreviewActivity.class, bundle, 0);
        }
    };

    private String pathAfter = null;
    /**
     * A field rather than a local, so when nothing is checked it keeps whatever path the previous
     * share left.
     */
    String path = null;

    private void shareImage() {

        mShareMsg = new ShareMsg();

        // Walks downward and overwrites path on each hit, so it ends on the checked image with the
        // lowest index; e.g. checked items at 2 and 5 give index 2.
        for (int i = totalDatas.size() - 1; i > -1; i--) {
            if (totalDatas.get(i).isChecked()) {
                path = totalDatas.get(i).getImagePath();
            }
        }
        BitmapFactory.Options NopicOpt = new BitmapFactory.Options();
        // Decodes only the header to read dimensions without loading pixels; a file that cannot be
        // decoded leaves outWidth below 1 and gets the error toast.
        NopicOpt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, NopicOpt);
        float picScaleW = NopicOpt.outWidth;// 原照片的宽高
        float picScaleH = NopicOpt.outHeight;

        if(picScaleW<1){
            ToastUtil.shortToast(mContext,mContext.getString(R.string.photo_error));
        }else{
            // For a readable image, building ImgShareDialog with the path is all this method does.
            new ImgShareDialog(getContext(),path);
        }
    }

    // 取消事件
    public void cancelEvent() {

        // Clears the selection list and every checked flag first, so popUpNotify counts zero and
        // closes the menus, then repaints visible checkboxes and empties the adapter's full-group
        // set.
        sectionInfos.clear();
        for (int j = 0; j < totalDatas.size(); j++) {
            totalDatas.get(j).setIsChecked(false);
        }

        popUpNotify();
        notifyInvadeCancel();
        adapter.clearGroup();

    }

    /**
     * 将可见项和分组的选中图标重置为未选中
     */

    public void notifyInvadeCancel() {

        // Repaints only visible children; off-screen cells are drawn from the now cleared checked
        // flags when getView binds them.
        int childcount = mGridview.getChildCount();
        GridVideoGroupAdapter.ViewHolder vh;
        for (int i = 0; i < childcount; i++) {
            View childView = mGridview.getChildAt(i);
            Object obj = childView.getTag();
            if (obj instanceof GridVideoGroupAdapter.ViewHolder) {
                vh = (GridVideoGroupAdapter.ViewHolder) obj;
                vh.checkBox.setImageResource(R.mipmap.media_unselect);

                int l = vh.checkBox.getLeft();
                int r = l + vh.checkBox.getWidth() + 10;
                int t = vh.checkBox.getTop();
                int b = t + vh.checkBox.getHeight() + 10;
                mGridview.invalidate(new Rect(l, t, r, b));
            } else if (childView instanceof GridGroupedsBaseAdapterWrapper.GroupedFillerView) {
				// Headers are found as in reSetTheGroupCheckBox, but each one is reset whatever
				// its text.
				ViewGroup viewss = (ViewGroup) mGridview.getChildAt(i).getTag();
				int size = viewss.getChildCount();
				if (viewss.getChildCount() == 2 && viewss.getChildAt(1) instanceof TextView
						&& viewss.getChildAt(0) instanceof ImageView) {
					((ImageView) viewss.getChildAt(0))
							.setImageResource(R.mipmap.media_group_unselect);
					View checkBoxView = viewss.getChildAt(0);

					int l = checkBoxView.getLeft();
					int r = l + checkBoxView.getWidth() + 10;
					int t = checkBoxView.getTop();
					int b = t + checkBoxView.getHeight() + 10;
					mGridview.invalidate(new Rect(l, t, r, b));
				}
			}
		}
	}

    // 编辑图片

    private void openEditPhoto() {
        // Same downward scan as shareImage, so the lowest-index checked image is edited; path is
        // local here, so with nothing checked nothing happens.
        int j = totalDatas.size() - 1;
        String path = null;
        for (; j > -1; j--) {
            if (totalDatas.get(j).isChecked()) {
                path = totalDatas.get(j).getImagePath();
            }
        }
        Bundle bundle = new Bundle();
        if (path!=null) {
            // The bundle key is the text of the imagePath string resource rather than a constant.
            bundle.putString(getString(R.string.imagePath), path);

            BitmapFactory.Options NopicOpt = new BitmapFactory.Options();
            NopicOpt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, NopicOpt);
            float picScaleW = NopicOpt.outWidth;// 原始图片的宽高

            // A file whose header cannot be decoded gives outWidth below 1, so the editor is not
            // opened for it.
            if(picScaleW<1){
                ToastUtil.shortToast(mContext,mContext.getString(R.string.photo_error));
            }else{
                startActivity(ImageEditActivity.class, bundle);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1000 carries a selection under "selects" that replaces sectionInfos; the
        // group set is dropped, and the following onResume applies the new selection to totalDatas
        // by path and rebuilds the groups from it.
        if(resultCode==1000){
            sectionInfos.clear();
            if (adapter != null){
                adapter.clearGroup();
            }
            sectionInfos = data.getParcelableArrayListExtra("selects");
        }
    }

    private void deleteSelect() {
        // Database rows are removed for the sectionInfos entries, looked up by path, while the
        // in-memory list below is pruned by checked flag.
        dbDelete(sectionInfos, dbHelper);
        // Iterates a copy because removing from totalDatas while iterating it would throw
        // ConcurrentModificationException.
        List<MedioModel> list = new ArrayList<MedioModel>();
        list.addAll(totalDatas);
        for (MedioModel medioModel : list) {
            if (medioModel.isChecked()) {
                totalDatas.remove(medioModel);
            }
        }

        // 清空选中数据
        sectionInfos.clear();

        // The adapter holds this same list, so notifyDataSetChanged shows the removals;
        // popUpNotify then finds nothing checked and closes the menus.
        if (totalDatas.size() > 0) {
            contentView(true);
            adapter.notifyDataSetChanged();
            popUpNotify();
        } else {
            totalDatas.clear();
            sectionInfos.clear();
            contentView(false);
            popUpNotify();
        }
        // 清空分组选中状态
        adapter.clearGroup();
    }

    /**
     * Switches between the grid and the empty placeholder so exactly one of them is visible.
     */
    private void contentView(boolean isShow) {
        if (isShow) {
            mGridview.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mGridview.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void showAndHideMenu(boolean b) {

        if (b) {
            showMenu();
        } else {
            hideMenu();
        }
    }

    /**
     * Restores the parent's system bar through its no-argument initSystemBar; hideMenu posts it
     * with a 250 ms delay.
     */
    private Runnable animend = new Runnable() {

        @Override
        public void run() {
            parentFragment.initSystemBar();
        }

    };

    /**
     * 显示Pop
     */
    private void showMenu() {
        // Shows only when both windows are hidden, so repeated popUpNotify calls while selecting
        // do not show them again; the parent's scrolling is locked and its bars darkened
        // meanwhile.
        if (!topPopouWindow.isShowing() && !bottomPopouWindow.isShowing()) {
            parentFragment.setSrollable(false);
            parentFragment.initSystemBar(R.color.album_black, R.color.album_black, 0.8F);
            topPopouWindow.showAtLocation(mView,
                    Gravity.TOP, 0, 0);
            bottomPopouWindow.showAtLocation(mView,
                    Gravity.BOTTOM, 0, 0);
            popisShowing = true;
            GCSApplication.getInstance().isPopShow = true;
        }

    }

    /**
     * 隐藏Pop
     */
    private void hideMenu() {
        // Acts only when both windows are showing; hiding also empties sectionInfos, so the
        // selection list is gone once the menus close.
        if (topPopouWindow.isShowing() && bottomPopouWindow.isShowing()) {
            mGridview.postDelayed(animend, 250);
            topPopouWindow.dismiss();
            bottomPopouWindow.dismiss();
            parentFragment.setSrollable(true);
            popisShowing = false;
            sectionInfos.clear();
            GCSApplication.getInstance().isPopShow = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending animend so it does not call the parent after this fragment is
        // destroyed.
        mGridview.removeCallbacks(animend);
        animend = null;
        topPopouWindow.dismiss();
        bottomPopouWindow.dismiss();
        if (popisShowing) {
            popisShowing = false;
            GCSApplication.getInstance().isPopShow = false;
        }

        // The lists are nulled after clearing, so no method that reads them may run after
        // onDestroy.
        sectionInfos.clear();
        sectionInfos = null;
        sectionMap.clear();;
        sectionMap = null;
        totalDatas.clear();
        totalDatas = null;

        // Clears Glide's memory cache used for the thumbnails.
        Glide.get(context).clearMemory();
    }

    // 关闭底部弹出view事件
    @Subscribe
    public void closeEvent(PopWindowEvent popWindowEvent) {

        // Delivered by EventBus; only events flagged needclose clear the selection and close the
        // menus.
        if (popWindowEvent.needclose) {
            cancelEvent();
        }

    }


    /**
     * Grid adapter that also supplies group headers through GridGroupedsSimpleAdapter; it works on
     * the fragment's totalDatas and sectionInfos objects directly and keeps group, the modify
     * times whose images are all checked, to draw header checkboxes.
     */
    private static class GridVideoGroupAdapter extends BaseAdapter implements
            GridGroupedsSimpleAdapter {

        private int gvWith = 0;
        private int gvHeight = 0;
        private Context context;
        private LayoutInflater mInflater;
        private List<MedioModel> list = new ArrayList<>();
        private ArrayList<MedioModel> seclist;
        private List<String> group = new ArrayList<>();

        private ImgShowListener listener;

        public GridVideoGroupAdapter(int length, List<MedioModel> list,
                                     ArrayList<MedioModel> seclist, ImgShowListener listener) {

            this.listener = listener;
            this.list = list;
            this.seclist = seclist;
            // Three columns share the shorter side minus 20 px and cells are nine tenths as tall;
            // e.g. length 1080 gives width 1060/3 = 353 and height 3177/10 = 317.
            gvWith = (length - 20) / 3;
            gvHeight = gvWith * 9 / 10;
			initGroup();
        }

        public void setList(List<MedioModel> list) {
            this.list = list;
        }

        public void setSeclist(ArrayList<MedioModel> seclist) {
            this.seclist = seclist;
        }

        private void initGroup() {
            // With an empty selection the old group contents stay; callers empty it through
            // clearGroup when the selection is reset.
            if (seclist.size() == 0) return;
            group.clear();

            // Collects the distinct modify times of selected models in first-seen order.
            List<String> grouptime = new ArrayList<>();
            for (int i = 0; i < seclist.size(); i++) {
                if (!grouptime.contains(seclist.get(i).getModifyTime())) {
                    grouptime.add(seclist.get(i).getModifyTime());
                }
            }

            if (grouptime.size() == 0) return;
            for (int i = 0; i < grouptime.size(); i++) {
                String leixing = grouptime.get(i);
                boolean ishave = false;
                // A time joins group only if every model in list with that time is checked; the
                // first unchecked one breaks out with ishave false. E.g. times A, A, B with both A
                // checked and B unchecked: A goes in, B does not.
                for (int j = 0; j < list.size(); j++) {
                    MedioModel model = list.get(j);

                    if (leixing.equals(model.getModifyTime())) {
                        if (model.isChecked()) {
							ishave = true;
						} else {
							ishave = false;
							break;
						}
					}
                }
                if (ishave) {
                    group.add(leixing);
                }
            }
        }

        public void clearGroup() {
            group.clear();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            final MedioModel data = list.get(position);

            if (context == null) {
                context = parent.getContext();
            }

            if (mInflater == null) {
                mInflater = LayoutInflater.from(parent.getContext());
            }

            ViewHolder viewHolder;

            // Reuses convertView and its ViewHolder; the holder kept in the tag also lets the
            // fragment tell item cells from headers among the grid's children.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(
                        R.layout.gcs_grid_group_item, parent, false);
                viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.img_media_photo);
                viewHolder.checkBox = (CheckedImageView) convertView.findViewById(R.id.checkbox_item_select);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Size is set on every bind because recycled views come from any position; the
            // checkbox is a square one third of the cell height, e.g. 317/3 = 105.
            AbsListView.LayoutParams parm = new AbsListView.LayoutParams(gvWith, gvHeight);
            convertView.setLayoutParams(parm);
            final MedioModel model = list.get(position);
            final CheckedImageView selectImg = viewHolder.checkBox;
            if (listener != null) {
                listener.InflateTheImage(list.get(position).getImagePath(),
                        viewHolder.mImageView);
            }

            ViewGroup.LayoutParams param = viewHolder.checkBox.getLayoutParams();
            param.width = gvHeight / 3;
            param.height = gvHeight / 3;
            viewHolder.checkBox.setLayoutParams(param);

            if (model.isChecked()) {
                selectImg.setImageResource(R.mipmap.media_select);
            } else {
                selectImg.setImageResource(R.mipmap.media_unselect);
            }
            // Stored so reSetTheImageCheckBox can find the visible cells of a group by its time.
            viewHolder.time = data.getModifyTime();

            viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the full list, so the preview opens at this position among all
                        // images.
                        listener.onClick(position, list);
                    }
                }
            });
            selectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Works on a snapshot of seclist so removals below do not disturb the loop
                    // that scans it.
                    ArrayList<MedioModel> oldlist = (ArrayList<MedioModel>) seclist
                            .clone();

                    String leixing = data.getModifyTime();
                    boolean isdrawable = data.isChecked();
                    if (!isdrawable) {
                        data.setIsChecked(true);
                        selectImg
                                .setImageResource(R.mipmap.media_select);
                        // Adds the model to seclist only if no entry has the same path, which
                        // avoids duplicates.
                        boolean isHave = false;
                        for (int i = 0; i < oldlist.size(); i++) {
                            if (oldlist.get(i).getImagePath()
                                    .equals(data.getImagePath())) {
                                isHave = true;
                            }
                        }
                        if (!isHave) {
                            seclist.add(data);
                        }

                        // 检查同一分组的图片是否全部选中
                        boolean ishave = false;

                        // Checks that every model with this time is checked; k records the last
                        // matching index, and once a non-matching model follows a match past index
                        // 0 the scan stops, while a first unchecked match stops it with ishave
                        // false.
                        for (int j = 0, k = 0; j < list.size(); j++) {
                            MedioModel model = list.get(j);
                            if (leixing.equals(model.getModifyTime())) {
                                if (model.isChecked()) {
                                    ishave = true;
                                    k = j;
                                } else {
                                    ishave = false;
                                    break;
                                }
                            }else{
								if( k != 0 && j > k){
									break;
								}
							}
                        }

                        // When the whole group is now checked, the header icon is redrawn selected
                        // and the time is recorded in group.
                        if (ishave) {
                            if (listener != null) {
                                listener.reSetTheGroupCheckBox(leixing,
                                        position, true);

                                if (!group.contains(leixing)) {
                                    group.add(leixing);
                                }
                            }
                        }

                    } else {
                        // Unchecking removes the matching snapshot entry from seclist and, if the
                        // group was full, drops it from group and redraws its header unselected.
                        for (int i = 0; i < oldlist.size(); i++) {
                            if (oldlist.get(i).getImagePath()
                                    .equals(data.getImagePath())) {
                                seclist.remove(oldlist.get(i));
                                data.setIsChecked(false);
                                if (group.contains(oldlist.get(i)
                                        .getModifyTime())) {
                                    group.remove(oldlist.get(i)
                                            .getModifyTime());
                                    if (listener != null) {
                                        listener.reSetTheGroupCheckBox(
                                                leixing, position, false);
                                    }
                                }

                            }
                        }

                        selectImg
                                .setImageResource(R.mipmap.media_unselect);
                    }

                    // Each tap ends in showPopUp so the menus and count follow the new selection.
                    if (listener != null) {

                        listener.showPopUp();

                    }

                }
            });
            return convertView;
        }

        public class ViewHolder {
            public ImageView mImageView;
            public CheckedImageView checkBox;
            public String time;
        }

        @Override
        public long getGroupedId(int position) {
            // Section numbers from loadingImage serve as header ids, so items with the same modify
            // time share one header.
            return list.get(position).getSection();
        }

        @Override
        public View getGroupedView(final int position, View convertView,
                                   ViewGroup parent) {
            if (context == null) {
                context = parent.getContext();
            }

            if (mInflater == null) {
                mInflater = LayoutInflater.from(parent.getContext());
            }
            final GroupedViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new GroupedViewHolder();
                convertView = mInflater.inflate(R.layout.gcs_header_layout, parent,
                        false);
                viewHolder.mTextView = (TextView) convertView
                        .findViewById(R.id.header);
                viewHolder.mImageView = (ImageView) convertView
                        .findViewById(R.id.checkbox_group_select);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupedViewHolder) convertView.getTag();
            }
            final ImageView imgCheckBox = viewHolder.mImageView;
            final String strTime = list.get(position).getModifyTime();

            // The header checkbox is drawn from group membership, so a recycled header shows the
            // right state.
            if (group.contains(strTime)) {
                imgCheckBox.setImageResource(R.mipmap.media_group_select);
            } else {
                imgCheckBox.setImageResource(R.mipmap.media_group_unselect);
            }
            viewHolder.mTextView.setText(strTime);

            imgCheckBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ArrayList<MedioModel> oldlist = new ArrayList<MedioModel>();
                    oldlist = (ArrayList<MedioModel>) seclist.clone();

                    // Group already full: unchecks every member and removes it from seclist,
                    // matched by path against the snapshot, then repaints visible item checkboxes
                    // unselected.
                    if (group.contains(strTime)) {

                        for (MedioModel data : list) {
                            if (data.getModifyTime().equals(strTime)) {
                                for (int i = 0; i < oldlist.size(); i++) {
                                    if (oldlist.get(i).getImagePath()
                                            .equals(data.getImagePath())) {
                                        seclist.remove(oldlist.get(i));
                                        data.setIsChecked(false);
                                    }
                                }

                            }
                        }

                        if (listener != null) {
                            listener.reSetTheImageCheckBox(strTime, position,
                                    true);
                        }
                        imgCheckBox
                                .setImageResource(R.mipmap.media_group_unselect);
                        group.remove(strTime);

                    } else {
                        L.w("lzqsele", "选中");
                        // Otherwise checks each member and adds any not already in seclist by
                        // path, marks the group selected and repaints visible item checkboxes.
                        for (MedioModel data : list) {
                            if (data.getModifyTime().equals(strTime)) {
                                int j = 0;
                                for (int i = 0; i < oldlist.size(); i++) {
                                    if (oldlist.get(i).getImagePath()
                                            .equals(data.getImagePath())) {
                                        j++;
                                    }
                                }

                                // j counts snapshot entries with this path, so zero means the
                                // model is not yet selected.
                                if (j == 0) {
                                    seclist.add(data);
                                    data.setIsChecked(true);
                                }

                            }
                        }

                        imgCheckBox
                                .setImageResource(R.mipmap.media_group_select);
                        group.add(strTime);

                        if (listener != null) {
                            listener.reSetTheImageCheckBox(strTime, position,
                                    false);
                        }
                    }

                    if (listener != null) {

                        listener.showPopUp();
                    }

                }
            });
            return convertView;
        }

        public class GroupedViewHolder {
            public TextView mTextView;
            public ImageView mImageView;

        }

    }

    /**
     * Returns a new list; the list passed in is not modified.
     */
    private ArrayList<MedioModel> getImagePath(List<MedioModel> pic) {

        ArrayList<MedioModel> list = new ArrayList<>();

        for (MedioModel p : pic) {
            if (!TextUtils.isEmpty(p.getImagePath())
                    && FileUtil.isFileExist(p.getImagePath())) {
                list.add(p);
            }
        }
        return list;

    }

    public static final int OPEN_LOGIN_PAGE_REQUEST_CODE = 1001;

    private void loadingImage() {

        // 先经过排序
        Collections.sort(totalDatas, new CTCmparator());

        Map<String, Integer> map = new HashMap<String, Integer>();

        // 恢复已经选中的item的选中状态
        if (sectionInfos.size() > 0) {
            // Reapplies checked flags to the just-loaded models by matching paths, since the
            // selected entries can be other objects than these.
            for (int i = 0; i < sectionInfos.size(); i++) {
                String s = sectionInfos.get(i).getImagePath();
                for (int j = 0; j < totalDatas.size(); j++) {
                    if (s.equals(totalDatas.get(j).getImagePath())) {
                        totalDatas.get(j).setIsChecked(true);
                    }
                }
            }
        }

        // Numbers sections from 1 in order of first appearance in the sorted list; e.g. times X,
        // X, Y get sections 1, 1, 2.
        int i = 0, j = 1;
        for (; i < totalDatas.size(); i++) {
            MedioModel model = totalDatas.get(i);
            String time = model.getModifyTime();
            if (!map.containsKey(time)) {
                model.setSection(j);
                map.put(time, j);
                j++;
            } else {
                model.setSection(map.get(time));
            }
        }

        // 有选中的item 就显示pop
        popUpNotify();
        // Runs after the flags and sections are set so the adapter binds the final state.
        notifyTheAdapter();
    }

    public void notifyTheAdapter() {

        // The first load creates and attaches the adapter; later loads hand it the current lists,
        // rebuild group from the selection and refresh.
        if (adapter == null) {
            adapter = new GridVideoGroupAdapter(length, totalDatas,
                    sectionInfos, listener);
            mGridview.setAdapter(adapter);
        } else {
            adapter.setSeclist(sectionInfos);
            adapter.setList(totalDatas);
            adapter.initGroup();
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Bridge from the static adapter to the fragment, which the adapter holds no other reference
     * to.
     */
    private interface ImgShowListener {
        void onClick(int current, List<MedioModel> medioModels);

        void showPopUp();

        /**
         * 更新GROUP 的视图状态
         *
         * @param str
         * @param position
         * @param isdraw   true 撤销group的选中状态
         *                 false 取消上一步的反选状态
         */
        void reSetTheImageCheckBox(String str, int position, boolean isdraw);

        /**
         * isdraw true draws the matching header selected, false unselected.
         */
        void reSetTheGroupCheckBox(String str, int position, boolean isdraw);

        void InflateTheImage(String str, ImageView imgageView);
    }

    /**
     * 从数据库删除选中的图片记录
     */
    public boolean dbDelete(List<MedioModel> list, DbHelper dbHelper) {

        // Looks up each model's row by image path and deletes it when found, skipping models
        // without a row; returns true whatever the outcome.
        for (MedioModel medioModel : list) {
            MedioModel model = dbHelper.searchImageByPath(MedioModel.class,
                    medioModel.getImagePath());
            if (model != null) {
                dbHelper.delete(model);
            }
        }
        return true;
    }

}
