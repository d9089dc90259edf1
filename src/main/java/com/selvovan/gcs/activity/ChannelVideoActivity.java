/*
 * Scans the device's videos, groups them by the day they were last modified, and shows each day as
 * a list row holding a grid of thumbnails with a check box per video and per day. The scan
 * callback fills mGruopMap, and getFileModels turns it into the sorted FileModel list behind
 * MediaImageAdapter; each row builds its own MyGridAdapter. Both adapters' check boxes edit the
 * shared resultList and mGroupSelectMap, then post messages to MyHandler. The handler updates the
 * day check box and shows, hides or relabels the bottom popup with the selected count. Tapping
 * that count hands resultList to UpVideoDataObservable and leaves through cancel.
 */
package com.selvovan.gcs.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.selvovan.gcs.Base.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.model.FileInfo;
import com.selvovan.gcs.model.FileModel;
import com.selvovan.gcs.tools.DataComparator;
import com.selvovan.gcs.utils.DateUtils;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.tools.UINavigationView;
import com.selvovan.gcs.tools.UpVideoDataObservable;
import com.selvovan.gcs.utils.VideoScanner;
import com.selvovan.gcs.view.WrapHeightGridView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Des:video集合
 */
public class ChannelVideoActivity extends BaseActivity {

    /**
     * These two fields are not private because ChannelVideoActivity$$ViewBinder assigns them
     * directly.
     */
    @Bind(R.id.navigation)
    UINavigationView navigationView;
    @Bind(R.id.list_video_group)
    ListView mListView;
    /**
     * The count label lives in the popup layout, not the activity layout, so initPopupWindow finds
     * it instead of the binder.
     */
    private TextView tvNum;

    private PopupWindow bottomPopouWindow;
    private View popupWindowView;
    private VideoScanner mScanner;
    /**
     * Only assigned in the scan callback of loadVideo, after the cursor has been read.
     */
    MediaImageAdapter imageAdapter;
    private ScreenUtil screenUtil;
    //选中的集合拓展
    private List<FileInfo> resultList = new ArrayList<FileInfo>();
    //展示列表的数据实体
    private List<FileModel> fileModels = new ArrayList<FileModel>();
    // 按日期分组的视频
    private TreeMap<String, List<FileInfo>> mGruopMap = new TreeMap<>();
    // 组是否选中的状态
    private HashMap<Integer, Boolean> mGroupSelectMap = new HashMap<Integer, Boolean>();

    /**
     * Keeps the activity through a WeakReference so queued messages do not hold it. Message 1
     * refreshes the popup from resultList, message 2 marks the day row in msg.obj as checked, and
     * any other code unmarks it.
     */
    private static class MyHandler extends Handler {

        WeakReference<ChannelVideoActivity> mWeakActivity;

        MyHandler(ChannelVideoActivity mActivity) {
            mWeakActivity = new WeakReference<ChannelVideoActivity>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChannelVideoActivity channelImgActivity = mWeakActivity.get();
            if (msg.what == 1) {
                // An empty selection hides the bar. Otherwise the bar is shown if hidden and the
                // label is set from the video_num format, so 3 selected videos put 3 into that
                // string.
                if (channelImgActivity.resultList.isEmpty()) channelImgActivity.showAndHidePopupWindow(false);
                else {
                    if (!channelImgActivity.bottomPopouWindow.isShowing())
                        channelImgActivity.showAndHidePopupWindow(true);
                    channelImgActivity.tvNum.setText(String.format
                            (channelImgActivity.getResources().getString(R.string.video_num),
                                    channelImgActivity.resultList.size()));
                }
            } else if (msg.what == 2) {
                // The row position arrives boxed as an Integer, and the cast unboxes it.
                int position = (int) msg.obj;
                channelImgActivity.mGroupSelectMap.put(position, true);
                channelImgActivity.imageAdapter.notifyDataSetChanged();
            } else {
                int position = (int) msg.obj;
                channelImgActivity.mGroupSelectMap.put(position, false);
                channelImgActivity.imageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Built during field initialisation, so it exists before initViews attaches any listener that
     * posts to it.
     */
    public MyHandler mHandler = new MyHandler(this);


    /**
     * 将秒级时间戳格式化为yyyy-MM-dd
     *
     * @param time
     * @return
     */
    private String paserTimeToYM(long time) {
        // MediaStore's DATE_MODIFIED is in seconds, so it is scaled to milliseconds. For example,
        // 86400 becomes 86400000 ms, which formats as 1970-01-02 in a UTC time zone; the device's
        // default zone applies.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(time * 1000L));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_channel_video_layout;
    }

    @Override
    protected void initViews(Bundle inState) {
        screenUtil = new ScreenUtil(getApplication());
        // A LOW memory category shrinks Glide's memory cache while many thumbnails are on screen.
        Glide.get(getApplication()).setMemoryCategory(MemoryCategory.LOW);
        // initPopupWindow must run before setListener, which attaches a click listener to the
        // tvNum that initPopupWindow creates.
        initPopupWindow();
        initTabbar();
        loadVideo();
        setListener();
    }

    @Override
    protected void setListener() {
        // Tapping the count label passes the current selection to the UpVideoDataObservable
        // singleton and then leaves through cancel.
        tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //存入下载观察者数据
                UpVideoDataObservable.getInstance().checkData(resultList);
                cancel();
            }
        });
    }

    /**
     * 跳转界面
     */
    private void cancel() {
        // 判断是否从主页进入
        boolean isFromgMVideo = getIntent().getBooleanExtra("isFromgMVideo", false);
        // The popup is dismissed before finish so that its window does not outlive the activity.
        showAndHidePopupWindow(false);
        // When the activity was opened with isFromgMVideo set to true, MainMenuActivity is started
        // with isFromChannelV set; in every case this activity then finishes.
        if (isFromgMVideo) {
            Intent intent = new Intent(this, MainMenuActivity.class);
            intent.putExtra("isFromChannelV", true);
            startActivity(intent);
        }
        finish();

    }

    private void initPopupWindow() {
        // The view is inflated with no root, so the layout's own root params are ignored and the
        // popup's size comes from the constructor below.
        popupWindowView = LayoutInflater.from(getApplication()).inflate(R.layout.comment_layout_bottom, null);
        tvNum = (TextView) popupWindowView.findViewById(R.id.btn_selete_num);
        // Full width and wrap-content height. Passing false makes the popup non-focusable, so the
        // list underneath keeps receiving touches while the bar is shown.
        bottomPopouWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        bottomPopouWindow.setAnimationStyle(R.style.PopupAnimationBottom);
        bottomPopouWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * 描述：显示和隐藏底部弹窗
     *
     * @param showAndhide
     */
    private void showAndHidePopupWindow(boolean showAndhide) {
        // true anchors the bar to the bottom of the inherited mView. false dismisses it only if it
        // is currently showing.
        if (showAndhide) {
            if (bottomPopouWindow != null)
                bottomPopouWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
        } else {
            if (bottomPopouWindow.isShowing())
                bottomPopouWindow.dismiss();
        }
    }

    private void initTabbar() {
        navigationView.setTitle(getString(R.string.media_video_title));
        navigationView.setLeftImageResource(R.drawable.back_icon);
        navigationView.setLeftOnclickLintener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back arrow only dismisses and finishes; it skips the MainMenuActivity step
                // that cancel performs.
                showAndHidePopupWindow(false);
                finish();
            }
        });
    }


    /**
     * 加载video
     */
    private void loadVideo() {
        //扫描视频
        mScanner = new VideoScanner(getApplication());
        //存数据
        mScanner.scanVideos(new VideoScanner.ScanCompleteCallBack() {
            @Override
            public void scanComplete(Cursor cursor) {
                // Each cursor row becomes a FileInfo whose modify time is its day string. Rows
                // from the same day are appended to one list in cursor order.
                while (cursor.moveToNext()) {
                    //在相册里面的序列号
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    //视频文件的绝对地址
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    //视频文件修改的时间
                    long times = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                    FileInfo videoInfo = new FileInfo();
                    videoInfo.setVideoPath(path);
                    videoInfo.setModifyTime(paserTimeToYM(times));
                    videoInfo.setTag(1);
                    //TreeMap 默认是依照key值，从小到大排列
                    if (!mGruopMap.containsKey(videoInfo.getModifyTime())) {
                        // A day not yet in the map gets a fresh list that starts with this video.
                        List<FileInfo> chileInfos = new ArrayList<FileInfo>();
                        chileInfos.add(videoInfo);
                        mGruopMap.put(videoInfo.getModifyTime(), chileInfos);
                    } else {
                        mGruopMap.get(videoInfo.getModifyTime()).add(videoInfo);
                    }
                }
                cursor.close();
                // The model list and the adapter are rebuilt only after the whole cursor has been
                // read, so the list stays empty until the scan finishes.
                fileModels = getFileModels(mGruopMap);
                imageAdapter = new MediaImageAdapter(getApplication(), fileModels);
                mListView.setAdapter(imageAdapter);
            }
        });
    }


    //TreeMap to List
    private List<FileModel> getFileModels(TreeMap<String, List<FileInfo>> mGruopMap) {
        // Each map entry becomes one FileModel whose time is the day key and whose file list is
        // the map's own list object. That means setCheck calls made through the adapters change
        // the same FileInfos that mGruopMap holds. The result is then re-sorted with
        // DataComparator, whose order replaces the map's ascending key order.
        List<FileModel> fileModels = new ArrayList<>();
        Set<Map.Entry<String, List<FileInfo>>> set = mGruopMap.entrySet();
        for (Iterator<Map.Entry<String, List<FileInfo>>> it = set.iterator(); it.hasNext(); ) {
            Map.Entry<String, List<FileInfo>> entry = it.next();
            FileModel fileModel = new FileModel();
            fileModel.setTime(entry.getKey());
            fileModel.setFileInfos(entry.getValue());
            fileModels.add(fileModel);
        }

        //实现排序
        Collections.sort(fileModels, new DataComparator());
        return fileModels;
    }


    /**
     * Shows one row per day: a header, a grid of that day's videos and a check box for the whole
     * day.
     */
    class MediaImageAdapter extends BaseAdapter {

        private List<FileModel> fileModels;
        private LayoutInflater inflater;
        private Context context;

        public MediaImageAdapter(Context context, List<FileModel> fileModels) {
            setFileModels(fileModels);
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * A null list is replaced with an empty one, so getCount and getItem never dereference
         * null.
         */
        public void setFileModels(List<FileModel> fileModels) {
            if (fileModels != null) {
                this.fileModels = fileModels;
            } else {
                this.fileModels = new ArrayList<>();
            }
        }

        @Override
        public int getCount() {
            return fileModels.size();
        }

        @Override
        public FileModel getItem(int position) {
            return fileModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the holder stored in the tag instead of repeating the
            // findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.media_item_layout, parent, false);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                holder.gridView = (WrapHeightGridView) convertView.findViewById(R.id.gv_img_list);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_group_select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final FileModel item = fileModels.get(position);
            // The header text comes from DateUtils.getTimeInterval applied to the yyyy-MM-dd day
            // string.
            holder.tvTime.setText(DateUtils.getTimeInterval(item.getTime(), getApplication()));

            // A new grid adapter is created on every getView call, so its sectionMap starts empty
            // each time the row is drawn. State that must last is kept in mGroupSelectMap,
            // resultList and each FileInfo's check flag.
            final MyGridAdapter gridAdapter = new MyGridAdapter(context, item.getFileInfos(), position, item);
            holder.gridView.setAdapter(gridAdapter);
            final ViewHolder finalHolder = holder;
            holder.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The click has already toggled the box by the time this runs, so isChecked is
                    // the new state.
                    boolean isChecked = finalHolder.checkBox.isChecked();
                    // The bounce only plays when mGroupSelectMap does not already hold true for
                    // this row.
                    if (!mGroupSelectMap.containsKey(position) || !mGroupSelectMap.get(position)) {
                        addAnimation(finalHolder.checkBox);
                    }

                    mGroupSelectMap.put(position, isChecked);
                    final List<FileInfo> infos = item.getFileInfos();
                    // The day's videos are first taken out of resultList so that addAll does not
                    // add twice any video picked one by one. Then each video is flagged and
                    // stamped with today's date. For example, if 1 of 3 videos was already
                    // selected, all 3 end up in the list, not 4.
                    if (isChecked) {
                        for (FileInfo item : infos) {
                            if (resultList.contains(item)) {
                                resultList.remove(item);
                            }
                        }
                        for (int i = 0; i < infos.size(); i++) {
                            infos.get(i).setCheck(isChecked);
                            infos.get(i).setCretaTime(DateUtils.getDate(new Date(), "yyyy-MM-dd"));
                        }
                        resultList.addAll(infos);
                        // Redrawing the grid makes each video's check box follow the flags that
                        // were just set.
                        gridAdapter.checkData(infos);
                    } else {
                        // Unchecking the day clears every video's flag and removes all of them
                        // from resultList.
                        for (int i = 0; i < infos.size(); i++) {
                            infos.get(i).setCheck(isChecked);
                        }
                        resultList.removeAll(infos);
                        gridAdapter.checkData(infos);
                    }
                    // Message 1 makes the handler refresh the popup and the count after every
                    // change.
                    mHandler.sendEmptyMessage(1);
                }
            });

            // The state is restored from mGroupSelectMap because a recycled row keeps the previous
            // row's box state. setChecked does not fire the click listener above, so restoring the
            // box does not change the selection.
            holder.checkBox.setChecked(mGroupSelectMap.containsKey(position) ? mGroupSelectMap.get(position) : false);

            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    Bundle bundle = new Bundle();
                    // arg2 is the position in this day's grid, so it indexes this day's list to
                    // find the video path to open.
                    bundle.putString("videoPath", item.getFileInfos().get(arg2).getVideoPath());
                    startActivity(VideoLocationActivity.class, bundle);
                }
            });
            return convertView;
        }
        
        class ViewHolder {
            public TextView tvTime;
            public WrapHeightGridView gridView;
            public CheckBox checkBox;
        }
    }

    //组中的内容适配器
    class MyGridAdapter extends BaseAdapter {

        /**
         * The day row this grid belongs to; it is sent back as msg.obj in messages 2 and 3.
         */
        private int gPosition = -1;
        private List<FileInfo> fileInfos;
        private LayoutInflater mLayoutInflater;
        /**
         * Per-cell selected state, used only to decide whether a click plays the bounce.
         */
        private HashMap<Integer, Boolean> sectionMap = new HashMap<>();
        private Context context;
        /**
         * Recomputed from resultList on every cell click.
         */
        private int selectNUm = 0;
        //当前组的数据实体（含日期）
        private FileModel fileModel;

        public MyGridAdapter(Context context, List<FileInfo> fileInfos, int position, FileModel fileModel) {
            setFileInfos(fileInfos);
            mLayoutInflater = LayoutInflater.from(context);
            this.context = context;
            this.gPosition = position;
            this.fileModel = fileModel;
            Glide.get(context).setMemoryCategory(MemoryCategory.LOW);
        }

        public void setFileInfos(List<FileInfo> fileInfos) {
            if (fileInfos != null) {
                this.fileInfos = fileInfos;
            } else {
                this.fileInfos = new ArrayList<>();
            }
        }

        @Override
        public int getCount() {
            return fileInfos.size();
        }

        /**
         * Replaces the list and redraws, so every cell's check box is re-read from its FileInfo.
         */
        public void checkData(List<FileInfo> fileInfos) {
            setFileInfos(fileInfos);
            this.notifyDataSetChanged();
        }

        @Override
        public FileInfo getItem(int position) {
            return fileInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyGridViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new MyGridViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.grid_group_item, parent, false);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img_media_photo);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_item_select);
                // The holder is stored under a resource-id key, which View.setTag(int, Object)
                // requires, instead of under the plain tag.
                convertView.setTag(R.string.app_name, viewHolder);
            } else {
                viewHolder = (MyGridViewHolder) convertView.getTag(R.string.app_name);
            }
            final FileInfo item = getItem(position);

            // The cell width is the screen width minus 20, split into three. A 1080-wide screen
            // gives (1080 - 20) / 3 = 353, so the image is 353 wide and 323 tall.
            int gvHeight = (screenUtil.getOriginalScreenWidth() - (30 - 10)) / 3;
            ViewGroup.LayoutParams lp = viewHolder.imageView.getLayoutParams();
            lp.width = gvHeight;
            lp.height = gvHeight - 30;
            viewHolder.imageView.setLayoutParams(lp);

            // Enlarges the check box's touch area downward and to the left by a fifth of the cell,
            // which is 353 / 5 = 70 in the example above.
            addDefaultScreenArea(viewHolder.checkBox, 0, gvHeight / 5, gvHeight / 5, 0);
            // skipMemoryCache keeps the thumbnails out of Glide's memory cache. pictures_no is
            // shown while a thumbnail loads and when it fails.
            Glide.with(context)
                    .load(item.getVideoPath())
                    .placeholder(R.drawable.pictures_no)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .centerCrop()
                    .error(R.drawable.pictures_no)
                    .into(viewHolder.imageView);

            final MyGridViewHolder holder = viewHolder;
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    boolean isChecked = holder.checkBox.isChecked();
                    if (!sectionMap.containsKey(position) || !sectionMap.get(position)) {
                        addAnimation(holder.checkBox);
                    }
                    sectionMap.put(position, isChecked);
                    if (isChecked) {
                        // The contains checks stop a video from being added twice or removed when
                        // absent. A newly selected video is stamped with today's date.
                        if (!resultList.contains(item)) {
                            item.setCretaTime(DateUtils.getDate(new Date(), "yyyy-MM-dd"));
                            resultList.add(item);
                            item.setCheck(true);
                        }
                    } else {
                        if (resultList.contains(item)) {
                            resultList.remove(item);
                            item.setCheck(false);
                        }
                    }
                    // 统计本组已选中的数量
                    selectNUm = 0;
                    // Counts the selected videos in all of resultList whose day matches this
                    // grid's day. If a 2-video day has both selected, the count equals the list
                    // size and message 2 checks the day box; any smaller count sends 3, which
                    // clears it.
                    for (FileInfo mFileInfo : resultList) {
                        if (mFileInfo.getModifyTime().equals(fileModel.getTime())) {
                            selectNUm++;
                        }
                    }
                    if (fileInfos.size() == selectNUm) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = gPosition;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = gPosition;
                        mHandler.sendMessage(msg);
                    }
                    // Refreshes the popup and the count after the day box has been updated.
                    mHandler.sendEmptyMessage(1);
                }
            });
            // The box is restored from the FileInfo flag, which both the day and the cell
            // listeners keep up to date.
            viewHolder.checkBox.setChecked(item.isCheck());
            return convertView;
        }

        private class MyGridViewHolder {
            public ImageView imageView;
            public CheckBox checkBox;
        }
    }


    /**
     * 增加动画。CheckBox 选择/取消 设置动画
     **/
    private void addAnimation(View view) {
        // Scale keyframes grow from 0.5 to 1.3 and settle back at 1.0, played on both axes at once
        // over 150 ms.
        float[] vaules = new float[]{0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f,
                1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f};
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", vaules),
                ObjectAnimator.ofFloat(view, "scaleY", vaules));
        set.setDuration(150);
        set.start();
    }

    //----------------------系统回调的方法------------------------------------------------------------

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the count label minus the hand-off: it dismisses the
        // popup, may open MainMenuActivity, and then finishes.
        cancel();
    }

    /**
     * 扩大view的可触摸区域
     *
     * @param bigView
     * @param top
     * @param bottom
     * @param left
     * @param right
     */
    private static void addDefaultScreenArea(final View bigView, final int top, final int bottom, final int left, final int right) {
        // Posting to the parent delays the work until after the pending layout, so getHitRect
        // returns the check box's laid-out bounds.
        View parent = (View) bigView.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                bigView.setEnabled(true);
                //获取子view的大小区域
                bigView.getHitRect(bounds);
                //在原来的子view区域上扩大边界值
                bounds.top -= top;
                // With the arguments from MyGridAdapter (0, 70, 70, 0 for a 353-wide cell), the
                // rectangle grows 70 downward and 70 to the left.
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                // A view holds only one TouchDelegate, so each call replaces any delegate set
                // earlier on the same parent.
                TouchDelegate touchDelegate = new TouchDelegate(bounds, bigView);
                //父view存在时设置TouchDelegate
                if (View.class.isInstance(bigView.getParent())) {
                    ((View) bigView.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Frees Glide's memory cache whenever the activity is no longer visible.
        Glide.get(getApplication()).clearMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the activity's references to the selection and grouping collections, then asks the
        // VM to run a garbage collection.
        resultList=null;
        mGruopMap=null;
        mGroupSelectMap=null;
        System.gc();
    }
}
