/*
 * Lists every image that ImageScanner finds, grouped by the day it was last modified, and lets the
 * user tick single images or whole days. The scan callback fills mGruopMap and turns it into
 * sorted FileModel rows for MediaImageAdapter, and each row builds a MyGridAdapter for that day's
 * images. Both checkbox paths change the shared resultList and the FileInfo check flags, then post
 * messages to MyHandler. MyHandler keeps the bottom popup's count and the per-day "all selected"
 * marks in step. Tapping the count hands resultList to UpImageDataObservable and closes the
 * screen.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.selvovan.gcs.Base.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.model.FileInfo;
import com.selvovan.gcs.model.FileModel;
import com.selvovan.gcs.tools.DataComparator;
import com.selvovan.gcs.utils.DateUtils;
import com.selvovan.gcs.utils.ImageScanner;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.tools.UINavigationView;
import com.selvovan.gcs.tools.UpImageDataObservable;
import com.selvovan.gcs.view.WrapHeightGridView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ChannelImgActivity extends BaseActivity {

    @Bind(R.id.navigation) UINavigationView navigationView;
    @Bind(R.id.list_group) ListView mListView;

    private TextView tvNum;

    //选中的数据
    private List<FileInfo> resultList = new ArrayList<>();
    /**
     * Holds one FileModel per modification day, built from mGruopMap when the scan completes; a
     * row's position in this list is also its key in mGroupSelectMap.
     */
    private List<FileModel> fileModels = new ArrayList<>();

    //获取图片扫描类
    private ImageScanner mScanner;

    /**
     * Maps each day string to that day's images; keys in the zero-padded yyyy-MM-dd form compare
     * as strings in calendar order, so the map iterates days from oldest to newest.
     */
    private TreeMap<String, List<FileInfo>> mGruopMap = new TreeMap<>();

    /**
     * Bottom bar that holds tvNum; it is shown while resultList is non-empty and dismissed when
     * resultList becomes empty.
     */
    private PopupWindow bottomPopouWindow;

    private View popupWindowView;

    private ScreenUtil screenUtil;
    MediaImageAdapter imageAdapter;

    /**
     * Click handlers post here instead of updating the UI directly. A what of 1 refreshes the
     * popup and the count, 2 marks the group in obj as fully selected, and any other value marks
     * that group as not fully selected.
     */
    public MyHandler mhandler = new MyHandler(this);
    /**
     * Maps a row position to whether that day's group checkbox is ticked; a missing key is read as
     * unticked when rows are bound.
     */
    private HashMap<Integer, Boolean> mGroupSelectMap = new HashMap<>();

    private static class MyHandler extends Handler {

        /**
         * Held weakly so that queued messages do not keep a finished activity reachable.
         */
        WeakReference<ChannelImgActivity> mWeakActivity;

        MyHandler(ChannelImgActivity mActivity) {
            mWeakActivity = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChannelImgActivity channelImgActivity = mWeakActivity.get();
            //更新选中的个数
            if (msg.what == 1) {

                // An empty selection hides the bar. Otherwise the bar is shown only if it is not
                // already showing, so showAtLocation is not called twice, and the count text is
                // refreshed either way.
                if (channelImgActivity.resultList.isEmpty()) {
                    channelImgActivity.showAndHidePopupWindow(false);
                } else {
                    if (!channelImgActivity.bottomPopouWindow.isShowing())
                        channelImgActivity.showAndHidePopupWindow(true);//显示

                    channelImgActivity.tvNum.setText(String.format(channelImgActivity.getResources().getString(
                            R.string.image_num), channelImgActivity.resultList.size()));
                }

            } else if (msg.what == 2) {

                //标记该组为全选
                int position = (Integer) msg.obj;
                channelImgActivity.mGroupSelectMap.put(position, true);
                // Redrawing the list makes the row's group checkbox pick up the new flag in
                // getView.
                channelImgActivity.imageAdapter.notifyDataSetChanged();
            }else {
                //标记该组为未全选
                int position = (Integer) msg.obj;
                channelImgActivity.mGroupSelectMap.put(position, false);
                channelImgActivity.imageAdapter.notifyDataSetChanged();
            }

        }
    }


    /**
     * MediaStore DATE_MODIFIED is in seconds, so it is multiplied by 1000 for Date. Images
     * modified on the same local day get the same string, and that string is what groups them.
     */
    private String paserTimeToYM(long time) {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date(time * 1000);
        return format.format(date);
    }


    @Override
    protected int getContentView() {
        return R.layout.gcs_channel_layout;
    }

    /**
     * Order matters: initPopupWindow creates tvNum, which setListener then uses, and screenUtil
     * must exist before the grid adapters size their tiles.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

        screenUtil = new ScreenUtil(getApplication());
        initPopupWindow();
        initTabbar();
        loaddImage();
        setListener();
    }

    @Override
    protected void setListener() {

        // Confirming publishes resultList through UpImageDataObservable before the screen closes.
        tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UpImageDataObservable.getInstance().checkData(resultList);
                cancel();

            }
        });
    }

    /**
     * Shared by the count button and the system back key. It hides the bar; if the intent carried
     * isFromMImg, it also opens MainMenuActivity flagged isFromChannelI. Then it finishes.
     */
    private void cancel() {
        showAndHidePopupWindow(false);
        boolean  fromMain = getIntent().getBooleanExtra("isFromMImg",false);
        if(fromMain){
            Intent intent = new Intent(ChannelImgActivity.this,MainMenuActivity.class);
            intent.putExtra("isFromChannelI",true);
            startActivity(intent);
        }

        finish();
    }


    /**
     * tvNum is looked up here, so this must run before setListener attaches its click listener.
     */
    private void initPopupWindow() {
        popupWindowView =
                LayoutInflater.from(getApplication()).inflate(R.layout.comment_layout_bottom, null);
        tvNum = (TextView) popupWindowView.findViewById(R.id.btn_selete_num);

        bottomPopouWindow =
                new PopupWindow(popupWindowView, FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, false);
        bottomPopouWindow.setAnimationStyle(R.style.PopupAnimationBottom);
        bottomPopouWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Passing true shows the bar anchored at the bottom of mView; passing false dismisses it only
     * if it is showing.
     */
    private void showAndHidePopupWindow(boolean isShowAndHide) {
        if (isShowAndHide) {
            if (bottomPopouWindow != null) {
                bottomPopouWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
            }
        } else {
            if (bottomPopouWindow.isShowing()) {
                bottomPopouWindow.dismiss();
            }
        }
    }

    /**
     * The back arrow closes the screen without publishing the selection, unlike the count button
     * and the system back key, which both go through cancel.
     */
    private void initTabbar() {

        navigationView.setTitle(getString(R.string.media_img_title));
        navigationView.setLeftImageResource(R.drawable.back_icon);
        navigationView.setLeftOnclickLintener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAndHidePopupWindow(false);
                finish();
            }
        });
    }


    /**
     * Each cursor row's path and modification day become a FileInfo, which is appended to its
     * day's list. The adapter is created only after the whole cursor is read and closed, so every
     * day's list is complete when the list first draws.
     */
    private void loaddImage() {
        mScanner = new ImageScanner(getApplication());
        mScanner.scanImages(new ImageScanner.ScanCompleteCallBack() {
                  @Override public void scanComplete(Cursor cursor) {
                      while (cursor.moveToNext()) {

                          String path =
                                  cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                          long times =
                                  cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));

                          FileInfo info = new FileInfo();
                          info.setImagePath(path);
                          info.setModifyTime(paserTimeToYM(times));
                          info.setTag(0);

                          // The first image of a day creates that day's list; later images of the
                          // same day append to it.
                          if (!mGruopMap.containsKey(info.getModifyTime())) {
                              List<FileInfo> chileInfos = new ArrayList<FileInfo>();
                              chileInfos.add(info);
                              mGruopMap.put(info.getModifyTime(), chileInfos);
                          } else {
                              mGruopMap.get(info.getModifyTime()).add(info);
                          }
                      }

                      cursor.close();
                      fileModels = getFileModels(mGruopMap);

                      imageAdapter = new MediaImageAdapter(getApplication(), fileModels);
                      mListView.setAdapter(imageAdapter);
                  }
              });


    }


    /**
     * Each map entry becomes one FileModel carrying the day and its images. The final order is
     * whatever DataComparator defines, replacing the map's ascending key order.
     */
    private List<FileModel> getFileModels(TreeMap<String, List<FileInfo>> mGruopMap) {

        List<FileModel> fileModels = new ArrayList<>();
        for (Map.Entry<String, List<FileInfo>> entry : mGruopMap.entrySet()) {
            FileModel fileModel = new FileModel();
            fileModel.setTime(entry.getKey());
            fileModel.setFileInfos(entry.getValue());
            fileModels.add(fileModel);
        }

        Collections.sort(fileModels,new DataComparator());

        return fileModels;
    }

    /**
     * 缩放的动画
     */
    private void addAnimation(View view) {
        // The keyframes grow the view from half size to 1.3 times and settle back to 1.0 over 150
        // ms on both axes, giving the checkbox a short pop.
        float[] vaules = new float[] { 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f,
                1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f };
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", vaules),
                ObjectAnimator.ofFloat(view, "scaleY", vaules)


        );
        set.setDuration(150);
        set.start();
    }


    @Override
    public void onBackPressed() {
        cancel();
    }


    /**
     * 扩大View的触摸和点击响应范围,最大不超过其父View范围
     */
    private void addDefaultScreenArea(final View view, final int top, final int bottom,
            final int left, final int right) {
        // Posting to the parent delays the work until after layout, when getHitRect returns real
        // bounds. The rectangle is then widened by the given margins; for example, bottom 88
        // extends the touch area 88 px below the view.
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);

                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;

                // A view holds only one TouchDelegate, so each call replaces any delegate set
                // earlier on this parent.
                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);

                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }



    @Override protected void onDestroy() {
        // The popup is dismissed first so its window does not outlive the activity.
        if (bottomPopouWindow != null && bottomPopouWindow.isShowing()) {
            bottomPopouWindow.dismiss();
        }
        mGruopMap = null;
        mGroupSelectMap = null;
        mListView = null;
        imageAdapter = null;
        System.gc();
        super.onDestroy();

    }






    /**
     * Adapter for one day's images inside a list row. gPosition is the row index in
     * MediaImageAdapter, and fileModel is the day; both are used to tell whether every image of
     * that day is now selected.
     */
    class MyGridAdapter extends BaseAdapter {

        private Context context;
        private List<FileInfo> fileInfos;
        private LayoutInflater mLayoutInflater;
        /**
         * Maps a grid position to the last checkbox state seen by a click; it is used only to
         * decide whether to play the pop animation.
         */
        private HashMap<Integer,Boolean>  sectionMap = new HashMap<>();

        private FileModel fileModel;
        private int selectNUm = 0;
        private int gPosition = -1;


        public MyGridAdapter(Context context, List<FileInfo> fileInfos,int position,FileModel fileMode) {
            setFileInfos(fileInfos);
            mLayoutInflater = LayoutInflater.from(context);
            this.context = context;
            this.gPosition = position;
            this.fileModel = fileMode;
        }

        /**
         * A null list is replaced by an empty one so that getCount and getItem still work.
         */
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
         * 刷新每天的数据
         */

        public void checkData(List<FileInfo> fileInfos){
            setFileInfos(fileInfos);
            notifyDataSetChanged();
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
        public View getView( int position, View convertView, ViewGroup parent) {

            final  MyGridViewHolder  myGridViewHolder;

              if (convertView == null) {
                  myGridViewHolder = new MyGridViewHolder();
                  convertView =
                          mLayoutInflater.inflate(R.layout.grid_group_item, parent, false);
                  myGridViewHolder.imageView = (ImageView) convertView.findViewById(R.id.img_media_photo);
                  myGridViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_item_select);
                  // The holder is stored under a resource-id key instead of the plain tag.
                  convertView.setTag(R.string.app_name, myGridViewHolder);
              } else {
                  myGridViewHolder = (MyGridViewHolder) convertView.getTag(R.string.app_name);
              }

             final FileInfo item = getItem(position);
            // The grid fits three tiles across the screen width after 20 px of spacing. For
            // example, a 1080 px wide screen gives (1080-20)/3 = 353, so images are 353 px wide
            // and 323 px tall, and the checkbox's touch area grows by 88 px below and to the left.
            int gvHeight = (screenUtil.getOriginalScreenWidth() - 20)/3;

            ViewGroup.LayoutParams params = myGridViewHolder.imageView.getLayoutParams();
            params.width = gvHeight;
            params.height = gvHeight - 30;

            myGridViewHolder.imageView.setLayoutParams(params);
            addDefaultScreenArea(myGridViewHolder.checkBox, 0, gvHeight / 4, gvHeight / 4, 0);
            // skipMemoryCache keeps these thumbnails out of Glide's memory cache; the placeholder
            // image is also shown when loading fails.
            Glide.with(getApplication()).load(item.getImagePath())
                    .placeholder(R.drawable.pictures_no)
                    .centerCrop()
                    .skipMemoryCache(true)
                    .error(R.drawable.pictures_no)
                    .into(myGridViewHolder.imageView);


            // The listener is bound again on every getView call so it captures the current
            // position and item of a recycled view.
            myGridViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    boolean isChecked = myGridViewHolder.checkBox.isChecked();

                    // The pop animation plays unless this position was last recorded as checked.
                    if(sectionMap.containsKey(position)){
                        if(!sectionMap.get(position)){
                            addAnimation(myGridViewHolder.checkBox);
                        }
                    }else {
                        addAnimation(myGridViewHolder.checkBox);
                    }

                    sectionMap.put(position,isChecked);
                        // Checking stamps the item with today's date and adds it to resultList;
                        // unchecking clears the stamp and removes it.
                        if (isChecked) {
                            item.setCretaTime(DateUtils.getDate(new Date(),"yyyy-MM-dd"));
                            resultList.add(item);
                            item.setCheck(true);
                        } else {
                            item.setCretaTime("");
                            resultList.remove(item);
                            item.setCheck(false);
                        }

                        // This counts the selected images whose modification day equals this
                        // group's day. For example, in a day of 4 images with 3 already selected,
                        // ticking the fourth makes the count 4, so message 2 marks the row fully
                        // selected; any other count sends message 3, which clears the mark.
                        selectNUm = 0;
                        for (FileInfo fileInfo : resultList){
                            if(fileInfo.getModifyTime().equals(fileModel.getTime())){
                                selectNUm+=1;
                            }
                        }

                        if(fileInfos.size() == selectNUm){
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = gPosition;
                            mhandler.sendMessage(msg);
                        }else {
                            Message msg = Message.obtain();
                            msg.what = 3;
                            msg.obj = gPosition;
                            mhandler.sendMessage(msg);
                        }

                        // Sent last so the count text reflects the resultList change just made.
                        mhandler.sendEmptyMessage(1);
                 }
            });
            // Set after the listener is bound; setChecked does not fire an OnClickListener, so
            // restoring the state here changes no selection.
            myGridViewHolder.checkBox.setChecked(item.isCheck());
            return convertView;
        }


        private class MyGridViewHolder {
            ImageView imageView;
            CheckBox  checkBox;
        }
    }


    /**
     * 显示手机中所有图片
     */
    class MediaImageAdapter extends BaseAdapter {

        /**
         * One entry per day, in the order getFileModels produced.
         */
        private List<FileModel> fileModels;
        private LayoutInflater inflater;
        private Context context;

        public MediaImageAdapter(Context mContext,
                List<FileModel> infos) {
            setFileModels(infos);
            this.context = mContext;
            inflater = LayoutInflater.from(context);

        }

        public void setFileModels(List<FileModel> fileModels){

            if(fileModels != null) {
                this.fileModels = fileModels;
            } else {
                this.fileModels = new ArrayList<>();
            }

        }

        @Override
        public int getCount() {
            return fileModels.size();
        }


        @Override public FileModel getItem(int position) {
            return fileModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * A new MyGridAdapter is built on every bind, so sectionMap starts empty each time a row
         * is redrawn. The group checkbox's state comes from mGroupSelectMap instead.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            ViewHolder holder = null;

            if(view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.media_item_layout,viewGroup,false);

                holder.tvTime = (TextView) view.findViewById(R.id.tv_time);

                holder.gridView = (WrapHeightGridView) view.findViewById(R.id.gv_img_list);
                holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox_group_select);

                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();
            }

            final FileModel item  = fileModels.get(position);
            holder.tvTime.setText(DateUtils.getTimeInterval(item.getTime(),getApplication()));
            final MyGridAdapter gridAdapter = new MyGridAdapter(context, item.getFileInfos(),position,item);
            holder.gridView.setAdapter(gridAdapter);

            final ViewHolder finalHolder = holder;
            // Tapping an image opens PhotoPreViewActivity2 with a copy of the whole day's list and
            // the tapped index within it; here the inner position hides the row position.
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ArrayList<FileInfo> imageList = new ArrayList<>();
                            imageList.addAll(item.getFileInfos());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("imageList", imageList);
                            bundle.putInt("position", position);
                            startActivity(PhotoPreViewActivity2.class, bundle);
                        }
                    });

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean isChecked = finalHolder.checkBox.isChecked();

                            // Same animation rule as the grid: the pop plays unless this row was
                            // already recorded as selected.
                            if(mGroupSelectMap.containsKey(position)){
                                if(!mGroupSelectMap.get(position)){
                                    addAnimation(finalHolder.checkBox);
                                }
                            }else {
                                addAnimation(finalHolder.checkBox);
                            }

                            mGroupSelectMap.put(position,isChecked);

                            List<FileInfo> infos = item.getFileInfos();

                            if (isChecked) {

                                // The day's images that were already picked one by one are removed
                                // first, so addAll does not add them twice. For example, if 2 of 5
                                // were already chosen, resultList ends up holding exactly those 5
                                // images for this day.
                                for (FileInfo item : infos ){
                                    if(resultList.contains(item)){
                                        resultList.remove(item);
                                    }
                                }

                                // Every image is flagged and stamped before gridAdapter.checkData
                                // redraws the tiles from those flags.
                                for (int i = 0; i < infos.size(); i++) {
                                    infos.get(i).setCheck(isChecked);
                                    infos.get(i).setCretaTime(DateUtils.getDate(new Date(),
                                            "yyyy-MM-dd"));
                                }

                                resultList.addAll(infos);
                                gridAdapter.checkData(infos);

                            } else {
                                for (int i = 0; i < infos.size(); i++) {
                                    infos.get(i).setCheck(isChecked);
                                    infos.get(i).setCretaTime("");
                                }
                                // Unticking the row drops all of the day's images from resultList
                                // at once.
                                resultList.removeAll(infos);
                                gridAdapter.checkData(infos);
                            }
                            // 发送事件更新选中的个数(这里只需更新界面)
                            mhandler.sendEmptyMessage(1);
                        }
                    });

            // Rows with no recorded group state are shown unticked.
            holder.checkBox.setChecked(mGroupSelectMap.containsKey(position)? mGroupSelectMap.get(position):false);

            return view;
        }

        class ViewHolder {
            public TextView tvTime;
            public WrapHeightGridView gridView;
            public CheckBox checkBox;
        }
    }
}
