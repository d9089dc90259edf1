/*
 * Shows the stored videos whose files still exist in a grid grouped by modification time, and lets
 * the user select single videos or whole groups and delete them. On each resume, `initdata`
 * reloads the models from `DbHelper`, and `loadingVideo` sorts them, numbers their sections and
 * binds them to `GridVideoGroupAdapter`. The fragment's `sectionInfos` and the adapter's `seclist`
 * are the same list object, so the adapter's click handlers change the fragment's selection
 * directly. The adapter reports back through `VideoShowListener` to repaint visible check marks
 * and to refresh two popup bars. The top bar holds a counter and cancel, the bottom bar holds
 * delete, and both show only while something is selected.
 */
package com.selvovan.gcs.ui.fgt.media;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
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
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.utils.CTCmparator;
import com.selvovan.gcs.tools.DbHelper;
import com.selvovan.gcs.utils.FileUtil;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.CheckedImageView;
import com.selvovan.gcs.view.DialogUtils;
import com.selvovan.gcs.view.gridviewgroup.GridGroupedsBaseAdapterWrapper;
import com.selvovan.gcs.view.gridviewgroup.GridGroupedsGridView;
import com.selvovan.gcs.view.gridviewgroup.GridGroupedsSimpleAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MediaVideoListFragment extends BaseFragment implements View.OnClickListener {
    private DbHelper dbHelper;
    private PopupWindow topPopouWindow;
    private PopupWindow bottomPopouWindow;
    private TextView tvDelete, tvEdit, tvShare, tvCancel, tvNum;
    /**
     * Shorter side of the screen in pixels, set in `processLogic`; the adapter derives tile size
     * from it, so tiles keep the same size in either orientation.
     */
    private int length;
    /**
     * True while both popup bars are up; it mirrors the application-wide `isPopShow` flag that
     * `showMenu`/`hideMenu` set alongside it.
     */
    public boolean popisShowing;
    private TreeMap<String, List<MedioModel>> mGruopMap = new TreeMap<>();
    @BindView(R.id.grid_group)
    GridGroupedsGridView mGridview;
    @BindView(R.id.llt_empty)
    LinearLayout mEmptyView;

    /**
     * Currently selected models. The adapter receives this exact list as `seclist` and adds to or
     * removes from it on clicks, so it must not be replaced by a new list object while the adapter
     * holds it.
     */
    private ArrayList<MedioModel> sectionInfos = new ArrayList<>();
    private List<String> groupInfo = new LinkedList<>();
    /**
     * Models whose video file exists, sorted and given section numbers; the adapter receives this
     * same list, so removals here show up after `notifyDataSetChanged`.
     */
    private List<MedioModel> totalDatas = new LinkedList<>();
    GridVideoGroupAdapter adapter;

    private MediaVideoListFragment fragment;
    /**
     * Callbacks the static adapter uses to reach the fragment: refresh the bars, repaint visible
     * check marks without a full rebind, and load thumbnails with the fragment's context.
     */
    private interface VideoShowListener {
        void showPopUp();
        void reSetTheImageCheckBox(String time, int position, boolean isNeed);

        void reSetTheGroupCheckBox(String time, int position, boolean isNeed);

        void InflateTheImage(String path, ImageView view);
    }
    /**
     * Implementation handed to the adapter; the repaint methods touch only the grid's currently
     * attached children, because off-screen rows get their state from the models when rebound.
     */
    private VideoShowListener listener = new VideoShowListener() {
        @Override
        public void showPopUp() {
            // Runs after every item or group click, once the selection list has already been
            // updated.
            notifyData();
        }

        @Override
        public void reSetTheImageCheckBox(String time, int position, boolean isNeed) {
            // Marks every visible video cell of the group `time`. Note the flag: here `isNeed`
            // true paints the unselected icon, the opposite of `reSetTheGroupCheckBox`.
            int count = mGridview.getChildCount();
            for (int i = 0; i < count; i++) {
                Object group = mGridview.getChildAt(i).getTag();
                if (group instanceof GridVideoGroupAdapter.ViewHolder) {
                    GridVideoGroupAdapter.ViewHolder holder = (GridVideoGroupAdapter.ViewHolder) group;
                    if (holder.time.equals(time)) {
                        if (isNeed) {
                            holder.checkBox.setImageResource(R.mipmap.media_unselect);
                        } else {
                            holder.checkBox.setImageResource(R.mipmap.media_select);
                        }
                        // The dirty rect is the check box bounds widened by 10 pixels to the right
                        // and bottom, so only that corner of the grid is redrawn.
                        int left = holder.checkBox.getLeft();

                        int right = left + holder.checkBox.getWidth() + 10;
                        int top = holder.checkBox.getTop();
                        int bottom = top + holder.checkBox.getHeight() + 10;
                        mGridview.invalidate(new Rect(left, top, right, bottom));
                    }
                }

            }
        }

        @Override
        public void reSetTheGroupCheckBox(String time, int position, boolean isNeed) {
            int count = mGridview.getChildCount();
            for (int i = 0; i < count; i++) {
                View group = mGridview.getChildAt(i);
                // Header rows appear as filler views whose tag is the inflated header layout; this
                // assumes that layout has exactly two children, the check image first and the time
                // text second.
                if (group instanceof GridGroupedsBaseAdapterWrapper.GroupedFillerView) {
                    ViewGroup v = (ViewGroup) mGridview.getChildAt(i).getTag();
                    // A header is matched by its displayed text, which `getGroupedView` sets to
                    // the group's modification time.
                    if (v.getChildCount() == 2 && v.getChildAt(1) instanceof TextView && ((TextView) v.getChildAt(1)).getText().toString().equals(time)) {
                        View views = v.getChildAt(0);
                        if (views instanceof ImageView) {
                            // Here `isNeed` true means the group is now fully selected.
                            if (isNeed) {
                                ((ImageView) v.getChildAt(0)).setImageResource(R.mipmap.media_group_select);
                            } else {
                                ((ImageView) v.getChildAt(0)).setImageResource(R.mipmap.media_group_unselect);
                            }
                            View checkView = v.getChildAt(0);
                            int left = checkView.getLeft();
                            int right = left + checkView.getWidth() + 10;
                            int top = checkView.getTop();
                            int bottom = top + checkView.getHeight() + 10;
                            mGridview.invalidate(new Rect(left, top, right, bottom));
                        }
                    }
                }

            }
        }

        @Override
        public void InflateTheImage(String obj, ImageView img) {
            // prefer the generated thumbnail when it exists, else load the video itself
            String object = obj.replace("video", "video" + "/thumbnails").replace("mp4", "jpg");
            File file = new File(object);
            if (!file.exists()) {
                object = obj;
            }
            // Memory caching is skipped and priority is low, presumably to keep many grid
            // thumbnails from filling memory; `onDestroy` also clears Glide's memory cache.
            Glide.with(mContext).load(object)
                    .placeholder(R.mipmap.pictures_no)
                    .error(R.mipmap.pictures_no)
                    .crossFade()
                    .skipMemoryCache(true)
                    .priority(Priority.LOW)
                    .into(img);
        }
    };

    /**
     * Refreshes the bars from the selection list size: an empty selection hides both bars,
     * otherwise the bars show and the title reads the count followed by the localized suffix.
     */
    private void notifyData() {
        if (sectionInfos.isEmpty()) {
            showAndHideMenu(false);
        } else {
            showAndHideMenu(true);
            tvNum.setText(sectionInfos.size() + getResources().getString(R.string.media_video_num));
            // Logs the whole selection as JSON on every click.
            L.w("lzqmeddia", "notifydata  " + new Gson().toJson(sectionInfos));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_media_video_layout);
        // Stored self-reference.
        fragment = this;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        dbHelper = DbHelper.getInstance();
        ScreenUtils screenUtils = new ScreenUtils(getActivity());
        int height = screenUtils.getScreenOriginalHeight();
        int width = screenUtils.getScreenOriginalWidth();
        // Takes the smaller of the two screen dimensions.
        length = height > width ? width : height;
        // The parent is used for scrolling and system bar colours when the bars show or hide; it
        // stays null if this fragment is hosted elsewhere.
        if (getParentFragment() instanceof MediaFragment) {
            parentFragment = (MediaFragment) getParentFragment();
        }
        // Popups must exist before `initdata` runs in `onResume`, because `popUpNotify` uses their
        // text views and windows.
        initPopupWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the database on every resume, so changes made elsewhere appear when the
        // user returns.
        initdata();
    }

    private MediaFragment parentFragment;

    /**
     * get video from dataBase
     */
    private void initdata() {
        try {
            // A null result leaves the current view untouched. Any exception shows the empty view
            // instead of crashing.
            List<MedioModel> mList = dbHelper.search(MedioModel.class);
            if (mList != null) {
                // Only models with a non-empty video path pointing to an existing file are kept.
                totalDatas = getVideoPath(mList);
                if (totalDatas.size() > 0) {
                    contentView(true);
                    loadingVideo();
                } else {
                    contentView(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            contentView(false);
        }
    }

    /**
     * Switches between the grid and the empty placeholder.
     */
    private void contentView(boolean isVisible) {
        if (isVisible) {
            mGridview.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mGridview.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void showAndHideMenu(boolean isShowAndHildeMenu) {
        if (isShowAndHildeMenu) {
            showMenu();
        } else {
            hideMenu();
        }
    }


    /**
     * Restores the parent's default system bar colours; it is posted with a delay from `hideMenu`
     * and removed in `onDestroy`, since `parentFragment` is nulled there.
     */
    Runnable animend = new Runnable() {
        @Override
        public void run() {
            parentFragment.initSystemBar();
        }
    };

    private void hideMenu() {
        // Acts only when both bars are showing, so repeated calls do nothing.
        if (topPopouWindow.isShowing() && bottomPopouWindow.isShowing()) {
            // The system bar reset is deferred 250 ms, while the bars are dismissed immediately.
            mGridview.postDelayed(animend, 250);
            parentFragment.setSrollable(true);
            topPopouWindow.dismiss();
            bottomPopouWindow.dismiss();
            popisShowing = false;
            GCSApplication.getInstance().isPopShow = false;
        }
    }

    private void showMenu() {
        // Acts only when neither bar is showing. Scrolling in the parent is disabled and its
        // system bars are darkened while the selection bars are up.
        if (!topPopouWindow.isShowing() && !bottomPopouWindow.isShowing()) {
            parentFragment.setSrollable(false);
            parentFragment.initSystemBar(R.color.album_black, R.color.album_black, 0.8f);
            // Both windows are anchored to the fragment's root view, one at the screen top and one
            // at the bottom.
            topPopouWindow.showAtLocation(mView, Gravity.TOP, 0, 0);
            bottomPopouWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
            popisShowing = true;
            GCSApplication.getInstance().isPopShow = true;
        }
    }

    /**
     * init showWindow such as title bar
     */
    private void initPopupWindow() {

        // Builds the two bars once. The top bar holds the cancel button and the counter title; the
        // bottom bar holds edit, share and delete.
        View topView = inflater.inflate(R.layout.gcs_media_top_layout, null);
        tvCancel = (TextView) topView.findViewById(R.id.tv_cancel);
        tvNum = (TextView) topView.findViewById(R.id.tv_title);
        tvCancel.setOnClickListener(this);

        // Not focusable, so the grid underneath keeps receiving touches and selection can continue
        // while the bars are open.
        topPopouWindow = new PopupWindow(topView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A default `ColorDrawable` has colour 0, giving the window a transparent background.
        topPopouWindow.setBackgroundDrawable(new ColorDrawable());
        topPopouWindow.setAnimationStyle(R.style.PopupAnimationTop);


        View bottomView = inflater.inflate(R.layout.gcs_album_layout_bottom, null);
        tvEdit = (TextView) bottomView.findViewById(R.id.text_edit);//编辑
        tvShare = (TextView) bottomView.findViewById(R.id.text_share);//分享
        tvDelete = (TextView) bottomView.findViewById(R.id.text_delete);//删除
        // Edit and share are hidden here; `onClick` handles only cancel and delete.
        tvEdit.setVisibility(View.GONE);
        tvShare.setVisibility(View.GONE);
        bottomPopouWindow = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        bottomPopouWindow.setAnimationStyle(R.style.PopupAnimationBottom);
        bottomPopouWindow.setBackgroundDrawable(new ColorDrawable());
        tvEdit.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvShare.setOnClickListener(this);

    }

    /**
     * just path is exist video
     */
    private List<MedioModel> getVideoPath(List<MedioModel> mData) {
        // Builds a new list, leaving the database result unchanged.
        List<MedioModel> list = new ArrayList<>();
        for (MedioModel model : mData) {
            if (!TextUtils.isEmpty(model.getVideoPath()) && FileUtil.isFileExist(model.getVideoPath())) {
                list.add(model);
            }
        }
        return list;

    }

    /**
     * Prepares `totalDatas` for display. It sorts it, re-applies the current selection, assigns
     * section numbers, then refreshes the bars and the adapter.
     */
    private void loadingVideo() {
        int sectionCount = 0;
        Collections.sort(totalDatas, new CTCmparator());
        Map<String, Integer> sectionNum = new HashMap();


        // Selection is matched by video path rather than object identity, so freshly loaded models
        // that match a previous selection become checked again.
        if (sectionInfos.size() > 0) {
            for (int j = 0; j < sectionInfos.size(); j++) {
                String path = sectionInfos.get(j).getVideoPath();
                for (int i = 0; i < totalDatas.size(); i++) {
                    if (path.equals(totalDatas.get(i).getVideoPath())) {
                        totalDatas.get(i).setIsChecked(true);
                    }
                }
            }
        }
        // Each distinct modification time gets the next section number in order of first
        // appearance. Example: times A, A, B, A give sections 1, 1, 2, 1, because the map returns
        // the number already given to A.
        for (int j = 0; j < totalDatas.size(); j++) {
            MedioModel s = totalDatas.get(j);
            String key = s.getModifyTime();
            if (!sectionNum.containsKey(key)) {
                s.setSection(sectionCount + 1);
                sectionNum.put(key, sectionCount + 1);
                sectionCount++;
            } else {
                s.setSection(sectionNum.get(key));
            }
        }
        L.w("lzqvideo", new Gson().toJson(sectionNum));
        // `popUpNotify` counts the checked flags set above, so it must run after the re-marking
        // loop.
        popUpNotify();
        notifyTheAdapter();
    }



    /**
     * Creates the adapter on first load; afterwards it swaps in the current lists, rebuilds the
     * fully selected groups and rebinds.
     */
    public void notifyTheAdapter() {
        if (adapter == null) {
            adapter = new GridVideoGroupAdapter(length, totalDatas, sectionInfos, listener);
            mGridview.setAdapter(adapter);

        } else {
            adapter.setSeclist(sectionInfos);
            adapter.setList(totalDatas);
            // `initGroup` must run after `setSeclist`/`setList`, since it reads both.
            adapter.initGroup();
            adapter.notifyDataSetChanged();
        }

    }



    /**
     * the method check the popupwindow show content and the num should change
     */
    private void popUpNotify() {
        for (MedioModel model : sectionInfos) {
            if (!model.isChecked()) {
                model.setIsChecked(true);
            }
        }
        int count = 0;
        for (MedioModel model : totalDatas) {
            if (model.isChecked()) {
                count++;
            }
        }
        // Edit and share are enabled only for a selection of zero or one item.
        if (sectionInfos.size() > 1) {
            tvShare.setEnabled(false);
            tvEdit.setEnabled(false);
        } else {
            tvShare.setEnabled(true);
            tvEdit.setEnabled(true);
        }
        // With nothing checked, the bars close and the grid or empty view is chosen from whether
        // any videos remain.
        if (count == 0) {
            showAndHideMenu(false);
            if (totalDatas.size() == 0 || totalDatas == null) {
                contentView(false);
            } else {
                contentView(true);
            }

        } else {
            showAndHideMenu(true);
            tvNum.setText(count +getResources().getString(R.string.media_video_num));
        }
    }

    /**
     * Dismisses both bars and clears the global popup flag if this fragment set it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGridview != null) {
            // Removes a pending system bar reset so it cannot run after `parentFragment` is nulled
            // below.
            mGridview.removeCallbacks(animend);
        }
        topPopouWindow.dismiss();
        bottomPopouWindow.dismiss();
        if (popisShowing) {
            popisShowing = false;
            GCSApplication.getInstance().isPopShow = false;
        }
        parentFragment = null;
        adapter = null;
        dbHelper = null;
        // The lists are cleared and nulled, so any callback arriving after this point would find
        // them null.
        sectionInfos.clear();
        sectionInfos = null;
        groupInfo.clear();
        groupInfo = null;
        totalDatas.clear();
        totalDatas = null;
        mGridview = null;
        Glide.get(mContext).clearMemory();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel clears the whole selection.
            case R.id.tv_cancel:
                cancelEvent();
                break;

            case R.id.text_delete:
                // Delete asks for confirmation first. Only the confirm button runs `deleteSelect`;
                // the cancel handler does nothing.
                DialogUtils.createTipDialog(mContext, "",
                        getString(R.string.sure_delete),
                        getString(R.string.confirm),
                        getString(R.string.cancel),
                        new DialogUtils.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteSelect();
                            }
                        }, new DialogUtils.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                break;

        }
    }

    /**
     * Order matters here: the selection and flags are cleared before `popUpNotify`, so it counts
     * zero and hides the bars. Visible cells are then repainted in place, and the adapter's group
     * set is emptied last.
     */
    public void cancelEvent() {
        sectionInfos.clear();
        for (int i = 0; i < totalDatas.size(); i++) {
            totalDatas.get(i).setIsChecked(false);
        }
        popUpNotify();
        notifyInvadeCancel();
        adapter.clearGroup();
    }

    /**
     * Repaints every visible video check box and group header check image as unselected, using the
     * same 10 pixel widened dirty rects as the listener.
     */
    public void notifyInvadeCancel() {
        int count = mGridview.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mGridview.getChildAt(i);
            Object group = child.getTag();
            if (group instanceof GridVideoGroupAdapter.ViewHolder) {
                GridVideoGroupAdapter.ViewHolder holder = (GridVideoGroupAdapter.ViewHolder) group;
                holder.checkBox.setImageResource(R.mipmap.media_unselect);
                int left = holder.checkBox.getLeft();
                int right = left + holder.checkBox.getWidth() + 10;
                int top = holder.checkBox.getTop();
                int bottom = top + holder.checkBox.getHeight() + 10;
                mGridview.invalidate(new Rect(left, top, right, bottom));
            } else if (child instanceof GridGroupedsBaseAdapterWrapper.GroupedFillerView) {
                ViewGroup group1 = (ViewGroup) mGridview.getChildAt(i).getTag();
                int childCount = group1.getChildCount();
                // Only header layouts with exactly two children, text second and image first, are
                // repainted.
                if (childCount == 2 && group1.getChildAt(1) instanceof TextView && group1.getChildAt(0) instanceof ImageView) {
                    ((ImageView) group1.getChildAt(0)).setImageResource(R.mipmap.media_group_unselect);
                    View views = group1.getChildAt(0);
                    int left = views.getLeft();
                    int right = left + views.getWidth() + 10;
                    int top = views.getTop();
                    int bottom = top + views.getHeight() + 10;
                    mGridview.invalidate(new Rect(left, top, right, bottom));
                }
            }
        }
    }

    /**
     * For each model, looks up the database row by video path and deletes it if found. It returns
     * true in every case.
     */
    public boolean dbDelete(List<MedioModel> list, DbHelper dbHelper) {
        for (MedioModel model : list) {
            MedioModel videoModel = dbHelper.searchVideoByPath(MedioModel.class, model.getVideoPath());
            if (videoModel != null) {
                dbHelper.delete(videoModel);
            }
        }
        return true;
    }

    /**
     * Removes the selected videos from the database and then from the displayed list.
     */
    private void deleteSelect() {
        dbDelete(sectionInfos, dbHelper);
        List<MedioModel> tempList = new ArrayList<>();
        // Removals iterate over a copy, so `totalDatas` can be changed inside the loop without
        // breaking iteration.
        tempList.addAll(totalDatas);
        for (MedioModel model : tempList) {
            // Removal uses each model's checked flag, not membership in the selection list.
            if (model.isChecked()) totalDatas.remove(model);
        }
        sectionInfos.clear();
        if (totalDatas.size() > 0) {
            contentView(true);
            adapter.notifyDataSetChanged();
            // `popUpNotify` runs after the selection is cleared and the checked models are
            // removed, so it finds zero checked and hides the bars.
            popUpNotify();
        } else {
            totalDatas.clear();
            sectionInfos.clear();
            contentView(false);
            popUpNotify();
        }
        adapter.clearGroup();

    }

    /**
     * Static adapter for the grouped grid. Items come from `list`, section headers are keyed by
     * modification time, and `group` holds the times whose items are all checked.
     */
    private static class GridVideoGroupAdapter extends BaseAdapter implements GridGroupedsSimpleAdapter {
        private List<MedioModel> list = new ArrayList<>();
        private ArrayList<MedioModel> seclist = new ArrayList<>();
        private List<String> group = new ArrayList<>();
        private LayoutInflater mInflater;
        private int gvWith = 0;
        private int gvHeight = 0;
        private Context context;
        private VideoShowListener listener;

        /**
         * Keeps references to the caller's lists rather than copies. Example tile size: a shorter
         * side of 1080 gives width (1080 - 20) / 3 = 353 and height 353 * 9 / 10 = 317 with
         * integer division.
         */
        public GridVideoGroupAdapter(int length, List<MedioModel> list, ArrayList<MedioModel> seclist, VideoShowListener listener) {
            this.list = list;
            this.seclist = seclist;
            gvWith = (length - 20) / 3;
            gvHeight = gvWith * 9 / 10;
            this.listener = listener;
            initGroup();
        }


        /**
         * init the group default check or not
         */
        private void initGroup() {
            // Returns early on an empty selection, leaving the `group` set as it was; `clearGroup`
            // is how callers empty it.
            if (seclist.size() == 0) return;
            group.clear();
            List<String> initTime = new ArrayList<>();
            //过滤重复时间
            for (int i = 0; i < seclist.size(); i++) {
                MedioModel model = seclist.get(i);
                if (!initTime.contains(model.getModifyTime())) {
                    initTime.add(model.getModifyTime());
                }
            }

            if (initTime.size() == 0) return;

            //判断组内全部选择为true
            for (int j = 0; j < initTime.size(); j++) {
                String compare = initTime.get(j);
                boolean isInit = false;
                for (int k = 0; k < list.size(); k++) {
                    MedioModel model = list.get(k);
                    if (compare.equals(model.getModifyTime())) {
                        if (!model.isChecked()) {
                            isInit = false;
                            break;
                        } else {
                            isInit = true;
                        }
                    }
                }
                if (isInit) {
                    group.add(compare);
                }
            }
        }

        /**
         * Empties the set of fully selected groups, so every header draws unselected on the next
         * bind.
         */
        public void clearGroup() {
            group.clear();
        }

        public void setSeclist(ArrayList<MedioModel> seclist) {
            this.seclist = seclist;
        }

        public void setList(List<MedioModel> list) {
            this.list = list;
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
            return position;
        }

        /**
         * The section number from `loadingVideo` is what the grouping wrapper uses to decide which
         * items share a header.
         */
        @Override
        public long getGroupedId(int position) {
            return list.get(position).getSection();
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final MedioModel item = list.get(position);
            // Context and inflater are taken lazily from the first parent view, since the
            // constructor receives none.
            if (context == null) context = parent.getContext();
            if (mInflater == null) {
                mInflater = LayoutInflater.from(parent.getContext());
            }

            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.gcs_grid_group_item, parent, false);
                holder.mImageView = (ImageView) convertView.findViewById(R.id.img_media_photo);
                holder.checkBox = (CheckedImageView) convertView.findViewById(R.id.checkbox_item_select);
                holder.playImage = (ImageView) convertView.findViewById(R.id.play_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every cell is sized to the tile computed in the constructor, and its check box to a
            // square one third of the tile height.
            convertView.setLayoutParams(new AbsListView.LayoutParams(gvWith, gvHeight));
            ViewGroup.LayoutParams params = holder.checkBox.getLayoutParams();
            params.width = gvHeight / 3;
            params.height = gvHeight / 3;
            holder.checkBox.setLayoutParams(params);
            // Stores the cell's group time on the holder, so `reSetTheImageCheckBox` can find
            // visible cells of a group.
            holder.time = item.getModifyTime();
            holder.playImage.setVisibility(View.VISIBLE);
            holder.playImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri ;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        File file = new File(list.get(position).getVideoPath());
                        uri = FileProvider.getUriForFile(context, "com.selvovan.gcs.fileprovider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        uri = Uri.parse("file://" +list.get(position).getVideoPath());
                    }
                    intent.setDataAndType(uri, "video/mp4");
                    context.startActivity(intent);
                }
            });
            final MedioModel model = list.get(position);
            final CheckedImageView selectImg = holder.checkBox;

            // Loads the thumbnail through the listener, because the static adapter holds no Glide
            // context of its own.
            listener.InflateTheImage(list.get(position).getVideoPath(),holder.mImageView);

            if (item.isChecked()) {
                selectImg.setImageResource(R.mipmap.media_select);
            } else {
                selectImg.setImageResource(R.mipmap.media_unselect);
            }
            //reset the  list data
            selectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Works on a snapshot of the selection, so `seclist` can be changed while its
                    // earlier contents are scanned by index.
                    ArrayList<MedioModel> tempList = (ArrayList<MedioModel>) seclist.clone();

                    String time = item.getModifyTime();
                    if (!item.isChecked()) {
                        item.setIsChecked(true);
                        selectImg.setImageResource(R.mipmap.media_select);

                        // A model is added to the selection only if no entry with the same video
                        // path is already there.
                        boolean isRepeatPath = false;
                        for (int i = 0; i < tempList.size(); i++) {
                            MedioModel models = tempList.get(i);
                            if (models.getVideoPath().equals(item.getVideoPath())) {
                                isRepeatPath = true;
                            }
                        }
                        if (!isRepeatPath) {
                            seclist.add(item);
                        }

                        // the group counts as fully selected only if every item of that time is checked
                        boolean isContains = false;
                        int isIntegration = 0;
                        for (int i = 0; i < list.size(); i++) {

                            MedioModel model1 = list.get(i);
                            if (time.equals(model1.getModifyTime())) {
                                if (model1.isChecked()) {
                                    isContains = true;
                                    isIntegration = i;


                                } else {
                                    isContains = false;
                                    break;
                                }
                            } else {
                                if (isIntegration != 0 && i > isIntegration) {
                                    break;
                                }
                            }
                        }

                        if (isContains) {
                            if (listener != null) {
                                listener.reSetTheGroupCheckBox(time, position, true);
                                if (!group.contains(time)) {
                                    group.add(time);//add the selected group
                                }
                            }
                        }
                    } else {
                        // Unchecking removes every selection entry with this video path. If the
                        // group was fully selected, it is removed from `group` and the header is
                        // repainted unselected.
                        for (int i = 0; i < tempList.size(); i++) {
                            MedioModel models = tempList.get(i);
                            if (models.getVideoPath().equals(item.getVideoPath())) {
                                seclist.remove(tempList.get(i));
                                item.setIsChecked(false);
                                if (group.contains(tempList.get(i).getModifyTime())) {
                                    group.remove(tempList.get(i).getModifyTime());//unselected group
                                    if (listener != null) {
                                        listener.reSetTheGroupCheckBox(time, position, false);
                                    }

                                }
                            }
                        }
                        selectImg.setImageResource(R.mipmap.media_unselect);

                    }

                    // Always notifies afterwards so the fragment updates the bars and counter from
                    // the new selection size.
                    if (listener != null) {listener.showPopUp();}
                }
            });

            return convertView;
        }

        /**
         * Holder for a video cell. `time` is the cell's group key and is compared by the
         * fragment's repaint loops.
         */
        class ViewHolder {
            CheckedImageView checkBox;
            ImageView mImageView;
            ImageView playImage;
            public String time;

        }

        class GroupedViewHolder {
            TextView mTextView;
            ImageView mImageView;
        }


        @Override
        public View getGroupedView(final int position, View v, ViewGroup parent) {
            if (context == null) context = parent.getContext();
            if (mInflater == null) {
                mInflater = LayoutInflater.from(parent.getContext());
            }

            final GroupedViewHolder holder;
            if (v == null) {
                holder = new GroupedViewHolder();
                v = mInflater.inflate(R.layout.gcs_header_layout, parent, false);
                holder.mTextView = (TextView) v.findViewById(R.id.header);
                holder.mImageView = (ImageView) v.findViewById(R.id.checkbox_group_select);
                v.setTag(holder);
            } else {
                holder = (GroupedViewHolder) v.getTag();
            }
            final ImageView imgCheckBox = holder.mImageView;
            final String strTime = list.get(position).getModifyTime();
            if (group.contains(strTime)) {
                imgCheckBox.setImageResource(R.mipmap.media_group_select);
            } else {
                imgCheckBox.setImageResource(R.mipmap.media_group_unselect);
            }
            holder.mTextView.setText(list.get(position).getModifyTime());
            imgCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    List<MedioModel> temps = new ArrayList<>();
                    ArrayList<MedioModel> tempList = (ArrayList<MedioModel>) seclist.clone();

                    // Clicking a fully selected header unchecks and deselects every item of that
                    // time, matched by video path against the snapshot, then repaints the visible
                    // cells of the group as unselected.
                    if (group.contains(strTime)) {

                        for (MedioModel model : list) {
                            String time = model.getModifyTime();
                            if (time.equals(strTime)) {
                                for (int i = 0; i < tempList.size(); i++) {
                                    MedioModel models = tempList.get(i);
                                    if (models.getVideoPath().equals(model.getVideoPath())) {
                                        seclist.remove(tempList.get(i));
                                        model.setIsChecked(false);
                                        group.remove(tempList.get(i).getModifyTime());
                                    }
                                }
                            }
                        }

                        if (listener != null) {
                            // In `reSetTheImageCheckBox` a true flag paints the unselected icon.
                            listener.reSetTheImageCheckBox(strTime, position, true);
                        }


                        imgCheckBox.setImageResource(R.mipmap.media_group_unselect);
                        group.remove(strTime);
                    } else {
                        // Otherwise every item of that time is selected, skipping paths already in
                        // the selection. Those skipped items keep their current checked flag,
                        // which is already true when they were selected by an item click.
                        for (MedioModel model : list) {
                            String time = model.getModifyTime();
                            if (time.equals(strTime)) {
                                boolean isRepeatPath = false;
                                for (int i = 0; i < tempList.size(); i++) {
                                    MedioModel models = tempList.get(i);
                                    if (models.getVideoPath().equals(model.getVideoPath())) {
                                        isRepeatPath = true;
                                    }
                                }
                                if (!isRepeatPath) {
                                    seclist.add(model);
                                    model.setIsChecked(true);
                                }
                            }
                        }

                        imgCheckBox.setImageResource(R.mipmap.media_group_select);
                        group.add(strTime);
                        if (listener != null) {
                            // A false flag here paints the visible cells of the group as selected.
                            listener.reSetTheImageCheckBox(strTime, position, false);
                        }
                    }
                    if (listener != null) {listener.showPopUp();}
                }
            });

            return v;
        }

        /**
         * Scales the view on both axes together through the listed factors, from 0.5 up to 1.3 and
         * back to 1.0, over 150 ms.
         */
        private void addAnimation(View view) {
            float[] vaules = new float[]{0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f};
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", vaules),
                    ObjectAnimator.ofFloat(view, "scaleY", vaules));
            set.setDuration(150);
            set.start();
        }

    }

}
