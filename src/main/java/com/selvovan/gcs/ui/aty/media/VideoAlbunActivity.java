/*
 * Lists the device's videos in a grid grouped by the day each file was last modified, and lets the
 * user pick videos one by one or a whole day at a time, then store the picks through DbHelper.
 * initViews requests storage permissions. Once they are granted, initData scans the videos, turns
 * each cursor row into a MedioModel with a day string, sorts the list and numbers one section per
 * distinct day, then installs GridVideoGroupAdapter on the UI thread. The adapter and the activity
 * share the selection list by reference. Adapter clicks call back through VideoShowListener to
 * update the bottom popup and the on-screen checkboxes. Tapping the popup's count saves the
 * selection and closes the screen.
 */
package com.selvovan.gcs.ui.aty.media;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.permission.MPermission;
import com.selvovan.gcs.permission.annotation.OnMPermissionDenied;
import com.selvovan.gcs.permission.annotation.OnMPermissionGranted;
import com.selvovan.gcs.tools.DbHelper;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.VideoScanner;
import com.selvovan.gcs.utils.YMComparator;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.CheckedImageView;
import com.selvovan.gcs.view.FSTitlebar;
import com.selvovan.gcs.view.gridviewgroup.GridGroupedsBaseAdapterWrapper;
import com.selvovan.gcs.view.gridviewgroup.GridGroupedsSimpleAdapter;
import com.selvovan.gcs.view.roundview.RoundTextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class VideoAlbunActivity extends BaseActivity {
    /**
     * Holds this activity so the anonymous listener can use it for FileProvider and startActivity.
     */
    private VideoAlbunActivity activity;
    /**
     * Shorter screen side in pixels; the adapter derives its cell size from it.
     */
    private int length;
    //Adapters
    GridVideoGroupAdapter adapter;
    @BindView(R.id.fs_titlebar)
    FSTitlebar fsTitlebar;
    @BindView(R.id.grid_group)
    GridView gridView;
    private View popupWindowView;
    private PopupWindow bottomPopouWindow;
    private DbHelper dbHelper;
    private RoundTextView rtvNumber;
    /**
     * Next section number to hand out. Because it is static, the count carries over to later
     * instances of this activity in the same process, while sectionMap starts empty each time.
     */
    private static int section = 1;
    /**
     * Every scanned video, sorted, and passed by reference to the adapter as its item list. It is
     * nulled in onDestroy, and the scan callback checks for that.
     */
    private List<MedioModel> totalDatas = new LinkedList<>();
    /**
     * Current selection. The adapter's seclist is this same object, so its adds and removes drive
     * the popup count and the save loop here.
     */
    private ArrayList<MedioModel> sectionInfos = new ArrayList<>();
    private List<String> groupInfo = new LinkedList<>();
    /**
     * Maps a day string to its section number, so every video of one day gets the same number.
     */
    private Map<String, Integer> sectionMap = new HashMap<>();
    private ScreenUtils screenUtils;
    private VideoScanner mScanner;
    /**
     * Links the permission request to the methods annotated with the same code.
     */
    private final int BASIC_PERMISSION_REQUEST_CODE = 100;

    @Override
    protected int getContentView() {
        return R.layout.gcs_video_album_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        activity = this;
        screenUtils = new ScreenUtils(activity);
        int heightPixels = screenUtils.getScreenOriginalHeight();
        int widthPixels = screenUtils.getScreenOriginalWidth();
        dbHelper = DbHelper.getInstance();

        // Keeps the shorter side, e.g. 1080x1920 gives 1080, so the three-column cell size does
        // not depend on orientation.
        if (heightPixels > widthPixels) {
            length = widthPixels;
        } else {
            length = heightPixels;
        }
        getWindow().setBackgroundDrawable(null);
        initSystemBar();

        // Video loading does not start here; it starts only from onBasicPermissionSuccess once
        // storage access is granted.
        requestBasicPermission();
        initToolbar();
        // Must run before setListener, which dereferences the rtvNumber view created in
        // initPopupWindow.
        initPopupWindow();
        setListener();
    }

    @Override
    protected void initToolbar() {
        fsTitlebar.setTitleText(R.string.media_video_title);
        fsTitlebar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon));
        fsTitlebar.setDelegate(new FSTitlebar.FSTitlebarDelegate() {
            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                finish();
            }
        });
    }


    /**
     * Starts the video scan. The callback reads every row, sorts and numbers the sections, and
     * only then switches to the UI thread to build the adapter.
     */
    private void initData() {
        mScanner = new VideoScanner(mContext);
        mScanner.scanVideos(new VideoScanner.ScanCompleteCallBack() {
            @Override
            public void scanComplete(Cursor cursor) {
                while (cursor.moveToNext()) {

                    // 获取视频的ID
                    int videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    // 获取视频的路径
                    String videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    // DATE_MODIFIED is in seconds; paserTimeToYM multiplies by 1000 before
                    // formatting it as a day.
                    long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));//获取视频的修改时间

                    MedioModel medioModel = new MedioModel();
                    medioModel.setId(videoId);
                    medioModel.setVideoPath(videoPath);
                    medioModel.setCretaTime(paserTimeToYM(date));
                    medioModel.setTag(1);
                    // totalDatas is null once onDestroy has run; breaking out still lets the
                    // cursor be closed below.
                    if (totalDatas == null) break;
                    totalDatas.add(medioModel);

                }
                cursor.close();
                if (totalDatas == null) return;
                // Sections are numbered after sorting, so numbers follow the sorted order. For
                // sorted days A, A, B the first A takes the current counter value, the second A
                // reuses it, and B takes the next value.
                Collections.sort(totalDatas, new YMComparator());
                ListIterator<MedioModel> mListIteratorData = totalDatas.listIterator();
                while (mListIteratorData.hasNext()) {
                    MedioModel dInfo = mListIteratorData.next();
                    String secInfo = dInfo.getCretaTime();
                    // The first video of a new day claims the next number; later videos of that
                    // day read it back from sectionMap.
                    if (!sectionMap.containsKey(secInfo)) {
                        dInfo.setSection(section);
                        sectionMap.put(secInfo, section);
                        section++;
                    } else {
                        dInfo.setSection(sectionMap.get(secInfo));
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // gridView is nulled in onDestroy, so a scan that finishes after the
                        // screen is gone builds nothing.
                        if (gridView == null) return;
                        // The adapter gets the live lists, not copies, so its selection changes
                        // are visible through sectionInfos.
                        adapter = new GridVideoGroupAdapter(length, totalDatas, sectionInfos, listener);
                        gridView.setAdapter(adapter);


                    }
                });
            }
        });
    }

    /**
     * Returns a frame taken by MediaMetadataRetriever at its default time, or null if
     * setDataSource or getFrameAtTime throws. release is attempted in finally in every case, and
     * its own exceptions are printed rather than propagated.
     */
    public Bitmap getMeidaVideoThumbnail(final String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapter is still null until the scan has completed; the refresh redraws checked states
        // that may have changed while the screen was paused.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initPopupWindow() {
        //底部弹出框
        popupWindowView = LayoutInflater.from(mContext).inflate(R.layout.gcs_media_bottom_layout, null);
        rtvNumber = (RoundTextView) popupWindowView.findViewById(R.id.rtv_num);

        // Full-width, content-height popup that is not focusable; it is shown and hidden only
        // through showAndHidePopupWindow.
        bottomPopouWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        bottomPopouWindow.setAnimationStyle(R.style.PopupAnimationBottom);
        bottomPopouWindow.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    protected void setListener() {
        // Saving: each selected video is unchecked and stamped with today's date, then stored
        // unless a record with the same path already exists. index counts those skipped
        // duplicates.
        rtvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = 0;
                for (MedioModel model : sectionInfos) {
                    model.setIsChecked(false);
                    model.setModifyTime(changeToData(System.currentTimeMillis()));

                    // E.g. three selected with one already stored: two are saved, and the toast
                    // fills contain_already with "1".
                    MedioModel isExist = dbHelper.searchVideoByPath(MedioModel.class, model.getVideoPath());
                    if (isExist != null) {
                        index = index + 1;
                        continue;
                    }

                    dbHelper.save(model);
                }
                if (index > 0) {
                    String messageAllEx = String.valueOf(index);
                    String contain_already = getResources().getString(R.string.contain_already);
                    String format = String.format(contain_already, messageAllEx);
                    ToastUtil.shortToast(getApplicationContext(), format);
                }

                // The popup is dismissed before finish so it is not left attached to a closing
                // window.
                showAndHidePopupWindow(false);
                finish();
            }
        });
    }

    //获取系统当前时间
    public String changeToData(long time) {
        // Formats the current Calendar time as yyyy-MM-dd; the result comes from
        // Calendar.getInstance, not from the time argument.
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();//获取日期对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//格式化日期
        String sysDate = sdf.format(date);
        return sysDate;//根据上述格式返回字符串
    }


    /**
     * Activity-side callbacks that the adapter calls on clicks and binds. Through them the adapter
     * reaches the popup, the visible grid children, Glide and the video player.
     */
    private VideoShowListener listener = new VideoShowListener() {
        @Override
        public void showPopUp() {
            // Hidden when nothing is selected; otherwise shown with a label built from the input
            // and videos strings around the selection size, e.g. "input 3 videos" style text.
            if (sectionInfos.isEmpty()) {
                showAndHidePopupWindow(false);
            } else {
                showAndHidePopupWindow(true);
                rtvNumber.setText(getResources().getString(R.string.input) + " " + sectionInfos.size() + " " + getResources().getString(R.string.videos));
            }
        }

        @Override
        public void reSetTheImageCheckBox(String time, int position, boolean isOne) {
            // Only children currently attached to the grid are walked. Items scrolled off screen
            // get the right icon from isChecked the next time getView binds them. Here isOne true
            // means the day was cleared, so the unselect icon is shown.
            int count = gridView.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = gridView.getChildAt(i);
                Object tag = view.getTag();
                if (tag instanceof GridVideoGroupAdapter.ViewHolder) {
                    GridVideoGroupAdapter.ViewHolder holder = (GridVideoGroupAdapter.ViewHolder) tag;
                    if (holder.time.equals(time)) {
                        if (isOne) {
                            holder.checkBox.setImageResource(R.mipmap.media_unselect);
                        } else {
                            holder.checkBox.setImageResource(R.mipmap.media_select);
                        }
                        int left = holder.checkBox.getLeft();
                        // The redraw rectangle is padded by 10 px to the right and bottom, e.g.
                        // left 20 and width 30 give a right edge of 60.
                        int width = left + holder.checkBox.getWidth() + 10;
                        int top = holder.checkBox.getTop();
                        int height = top + holder.checkBox.getHeight() + 10;
                        gridView.invalidate(new Rect(left, top, width, height));
                    }
                }
            }
        }

        @Override
        public void reSetTheGroupCheckBox(String time, int position, boolean isOne) {
            // Header views are recognised as the wrapper's GroupedFillerView. Their tag is used as
            // a two-child ViewGroup: an image at index 0 and the day text at index 1. Unlike the
            // item method, isOne true here selects the header icon.
            int count = gridView.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = gridView.getChildAt(i);
                if (child instanceof GridGroupedsBaseAdapterWrapper.GroupedFillerView) {
                    Object tag = gridView.getChildAt(i).getTag();
                    ViewGroup viewGroup = (ViewGroup) tag;
                    if (viewGroup.getChildCount() == 2) {
                        if (viewGroup.getChildAt(1) instanceof TextView) {
                            String timeText = ((TextView) viewGroup.getChildAt(1)).getText().toString();
                            if (timeText.equals(time)) {
                                if (viewGroup.getChildAt(0) instanceof ImageView) {
                                    if (isOne) {
                                        ((ImageView) viewGroup.getChildAt(0)).setImageResource(R.mipmap.media_group_select);
                                    } else {
                                        ((ImageView) viewGroup.getChildAt(0)).setImageResource(R.mipmap.media_group_unselect);

                                    }
                                    View imageView = viewGroup.getChildAt(0);
                                    int left = imageView.getLeft();
                                    int width = left + imageView.getWidth() + 10;
                                    int top = imageView.getTop();
                                    int height = top + imageView.getHeight() + 10;
                                    gridView.invalidate(new Rect(left, top, width, height));
                                    L.w("VideoAlbun", "invalide");

                                }

                            }
                        }
                    }
                }
            }
        }


        @Override
        public void InflateTheImage(String path, ImageView mImageView) {
            // Builds a thumbnail path by replacing every "video" with "video/thumbnails" and every
            // "mp4" with "jpg", e.g. /x/video/a.mp4 becomes /x/video/thumbnails/a.jpg. That jpg is
            // loaded if it exists; otherwise the video path itself is handed to Glide.
            String strToJpg = path.replace("video", "video/thumbnails").replace("mp4", "jpg");
            File file = new File(strToJpg);
            String strToGlide = path;
            if (file.exists()) {
                strToGlide = strToJpg;
            }
            // getThisActivity is used because inside this anonymous listener "this" is the
            // listener, not the activity. The memory cache is skipped and the priority is low for
            // these grid thumbnails.
            Glide.with(getThisActivity())
                    .load(strToGlide)
                    .placeholder(R.mipmap.pictures_no)
                    .error(R.mipmap.pictures_no)
                    .crossFade()
                    .skipMemoryCache(true)
                    .priority(Priority.LOW)
                    .into(mImageView);
        }

        @Override
        public void startAc(String path) {
            // Opens the file in an external player as video/mp4.
            Intent in1 = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                File file = new File(path);
                uri = FileProvider.getUriForFile(activity, "com.selvovan.gcs.fileprovider", file);//参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
                //给目标应用一个临时授权
                in1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // Older releases accept a plain file URI without any grant.
                uri = Uri.parse("file://" + path);
            }
            in1.setDataAndType(uri, "video/mp4");
            activity.startActivity(in1);

        }
    };

    /**
     * Grouped grid adapter over the shared video list. getGroupedId places items in sections,
     * seclist is the shared selection, and group holds the days whose header checkbox is currently
     * selected.
     */
    private static class GridVideoGroupAdapter extends BaseAdapter implements GridGroupedsSimpleAdapter {
        private int gvWith = 0;//gridView每一个Item的宽
        private int gvHeight = 0;//gridView每一个Item的高
        private List<MedioModel> list = new ArrayList<>();
        private ArrayList<MedioModel> seclist = new ArrayList<>();
        private List<String> group = new ArrayList<>();
        private LayoutInflater mInflater;
        private Context context;
        private VideoShowListener listener;

        public GridVideoGroupAdapter(int length, List<MedioModel> list, ArrayList<MedioModel> seclist, VideoShowListener listener) {
            super();
            this.listener = listener;

            this.list = list;
            this.seclist = seclist;
            // Three cells across, minus 20 px, with the height at 90% of the width. For length
            // 1080: width 353, height 317, and a checkbox side of 105 (gvHeight / 3).
            gvWith = (length - 20) / 3;
            gvHeight = gvWith * 9 / 10;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Returns the section number assigned in initData, so all items of one day share a grouped
         * id.
         */
        @Override
        public long getGroupedId(int i) {
            return list.get(i).getSection();
        }

        @Override
        public View getView(final int position, View mView, ViewGroup mViewGroup) {

            // The constructor receives no Context, so the context and inflater are taken from the
            // parent on the first bind.
            if (context == null) {
                context = mViewGroup.getContext();
            }

            if (mInflater == null) {
                mInflater = LayoutInflater.from(mViewGroup.getContext());
            }
            ViewHolder holder;
            final MedioModel item = list.get(position);

            if (mView == null) {
                holder = new ViewHolder();
                mView = mInflater.inflate(R.layout.gcs_grid_group_item, mViewGroup, false);
                holder.mImageView = (ImageView) mView.findViewById(R.id.img_media_photo);
                holder.checkBox = (CheckedImageView) mView.findViewById(R.id.checkbox_item_select);
                holder.playImage = (ImageView) mView.findViewById(R.id.play_image);
                mView.setTag(holder);
            } else {
                holder = (ViewHolder) mView.getTag();
            }

            // Updated on every bind so reSetTheImageCheckBox can match recycled views to the day
            // they now show.
            holder.time = item.getCretaTime();
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(gvWith, gvHeight);
            mView.setLayoutParams(params);

            ViewGroup.LayoutParams pm = holder.checkBox.getLayoutParams();
            pm.width = gvHeight / 3;
            pm.height = gvHeight / 3;
            holder.checkBox.setLayoutParams(pm);

            final CheckedImageView selectImg = holder.checkBox;

            if (listener != null) {
                // The thumbnail is requested again on every bind, since recycled views may still
                // show a previous item.
                listener.InflateTheImage(list.get(position).getVideoPath(), holder.mImageView);
            }

            holder.playImage.setVisibility(View.VISIBLE);
            // Listeners are set anew on every bind so they capture this position and item, not
            // those of the view's earlier use.
            holder.playImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.startAc(list.get(position).getVideoPath());
                    }
                }
            });


            if (item.isChecked()) {
                selectImg.setImageResource(R.mipmap.media_select);
            } else {
                selectImg.setImageResource(R.mipmap.media_unselect);
            }
            selectImg.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    // Snapshot taken so seclist can be changed while the loops below iterate over
                    // the copy.
                    ArrayList<MedioModel> clone = (ArrayList<MedioModel>) seclist.clone();


                    String strTime = item.getCretaTime();
                    boolean itemWhetherVisible = false;
                    // Checking: mark the item and add it to seclist unless an entry with the same
                    // path is already there.
                    if (!item.isChecked()) {
                        item.setIsChecked(true);
                        selectImg.setImageResource(R.mipmap.media_select);
                        boolean exsist = false;
                        for (int i = 0; i < clone.size(); i++) {
                            if (clone.get(i).getVideoPath().equals(item.getVideoPath())) {
                                exsist = true;
                            }
                        }
                        if (!exsist) seclist.add(item);

                        // the group header becomes selected only when every item of this date is checked
                        int firstVisiblePosition = 0;
                        boolean visible = false;
                        boolean unchecked = false;
                        // The header turns on only if no item of this day is unchecked.
                        // firstVisiblePosition keeps the index of the last checked item of the
                        // day, so the loop stops at the first other-day item after it. E.g. a day
                        // at indexes 3 to 5, all checked, stops at index 6 with visible true and
                        // unchecked false. A day whose only checked item is at index 0 never
                        // triggers the early stop, and the scan runs to the end with the same
                        // result.
                        for (int i = 0; i < list.size(); i++) {
                            MedioModel mod = list.get(i);
                            if (strTime.equals(mod.getCretaTime())) {
                                if (mod.isChecked()) {
                                    firstVisiblePosition = i;
                                    visible = true;
                                } else {
                                    unchecked = true;
                                    break;
                                }
                            } else {
                                if (firstVisiblePosition != 0 && i > firstVisiblePosition) {
                                    break;
                                }
                            }
                        }
                        if (visible && !unchecked) {
                            itemWhetherVisible = true;
                        }
                        // Records the day in group so getGroupedView shows it selected when the
                        // header is bound again.
                        if (itemWhetherVisible && listener != null) {
                            listener.reSetTheGroupCheckBox(strTime, position, true);
                            if (!group.contains(strTime)) {
                                group.add(strTime);
                            }
                        }

                    } else {
                        // Unchecking: removes the entry with the same path from seclist. If the
                        // day was fully selected, it also drops the day from group and turns the
                        // visible header off.
                        for (int i = 0; i < clone.size(); i++) {
                            if (clone.get(i).getVideoPath().equals(item.getVideoPath())) {
                                seclist.remove(clone.get(i));
                                item.setIsChecked(false);
                                if (group.contains(clone.get(i).getCretaTime())) {
                                    group.remove(clone.get(i).getCretaTime());
                                    if (listener != null)
                                        listener.reSetTheGroupCheckBox(strTime, position, false);
                                }
                            }
                        }
                        selectImg.setImageResource(R.mipmap.media_unselect);
                    }

                    if (listener != null) {
                        listener.showPopUp();
                    }
                }
            });


            return mView;
        }

        @Override
        public View getGroupedView(final int position, View mView, final ViewGroup mViewGroup) {
            if (context == null) {
                context = mViewGroup.getContext();
            }
            if (mInflater == null) {
                mInflater = LayoutInflater.from(mViewGroup.getContext());
            }
            GroupedViewHolder holder;
            if (mView == null) {
                holder = new GroupedViewHolder();
                mView = mInflater.inflate(R.layout.gcs_header_layout, mViewGroup, false);
                holder.mTextView = (TextView) mView.findViewById(R.id.header);
                holder.mImageView = (ImageView) mView.findViewById(R.id.checkbox_group_select);
                mView.setTag(holder);
            } else {
                holder = (GroupedViewHolder) mView.getTag();
            }
            final ImageView imgCheckBox = holder.mImageView;
            final String strTime = list.get(position).getCretaTime();
            // The header icon comes only from group membership, so it survives recycling.
            if (group.contains(strTime)) {
                imgCheckBox.setImageResource(R.mipmap.media_group_select);
            } else {
                imgCheckBox.setImageResource(R.mipmap.media_group_unselect);
            }
            // The header's day text is taken from the item at the position supplied to this
            // method.
            holder.mTextView.setText(list.get(position).getCretaTime());

            imgCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<MedioModel> strings = new ArrayList<>();
                    ArrayList<MedioModel> clone = (ArrayList<MedioModel>) seclist.clone();

                    // Header already selected: every item of this day is removed from seclist and
                    // unchecked, and the visible item icons switch to unselect (isOne true).
                    if (group.contains(strTime)) {
                        for (MedioModel model : list) {
                            if (model.getCretaTime().equals(strTime)) {
                                for (int i = 0; i < clone.size(); i++) {
                                    if (clone.get(i).getVideoPath().equals(model.getVideoPath())) {
                                        seclist.remove(clone.get(i));
                                        model.setIsChecked(false);
                                    }
                                }
                            }
                        }
                        if (listener != null)
                            listener.reSetTheImageCheckBox(strTime, position, true);
                        imgCheckBox.setImageResource(R.mipmap.media_group_unselect);
                        group.remove(strTime);
                    } else {
                        // Header not selected: each item of this day whose path is not yet in the
                        // snapshot (n stays 0) is added and checked. Items already selected are
                        // not added twice.
                        for (MedioModel model : list) {
                            if (model.getCretaTime().equals(strTime)) {
                                int n = 0;
                                for (int i = 0; i < clone.size(); i++) {
                                    if (clone.get(i).getVideoPath().equals(model.getVideoPath())) {
                                        n++;
                                    }
                                }
                                if (n == 0) {
                                    seclist.add(model);
                                    model.setIsChecked(true);
                                }
                            }
                        }
                        imgCheckBox.setImageResource(R.mipmap.media_group_select);
                        group.add(strTime);
                        if (listener != null)
                            listener.reSetTheImageCheckBox(strTime, position, false);
                    }
                    if (listener != null) {
                        listener.showPopUp();
                    }
                }
            });
            return mView;
        }

        /**
         * Tag of each item view. time lets the activity find on-screen items by day.
         */
        public class ViewHolder {
            public ImageView mImageView;
            public CheckedImageView checkBox;
            public String time;
            public ImageView playImage;
        }

        public class GroupedViewHolder {
            public TextView mTextView;
            public ImageView mImageView;
        }
    }


    /**
     * Turns seconds since the epoch into a yyyy-MM-dd string in the default time zone. This string
     * is both the grouping key and the header text.
     */
    public static String paserTimeToYM(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long msec = seconds * 1000;
        return format.format(new Date(msec));
    }

    /**
     * Callbacks the adapter uses to reach the activity. The two reset methods use isOne with
     * opposite icon meanings: it unselects the items but selects the header.
     */
    private interface VideoShowListener {
        void showPopUp();

        void reSetTheImageCheckBox(String time, int position, boolean isOne);

        void reSetTheGroupCheckBox(String time, int position, boolean isOne);

        void InflateTheImage(String path, ImageView mImageView);

        void startAc(String path);
    }


    /**
     * Showing anchors the popup to the bottom of rootView; hiding dismisses it only when it is
     * showing.
     */
    private void showAndHidePopupWindow(boolean isShow) {
        if (isShow) {
            if (bottomPopouWindow != null) {
                bottomPopouWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }
        } else {
            if (bottomPopouWindow.isShowing()) {
                bottomPopouWindow.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the window goes away so it is not left attached to a
        // destroyed activity.
        showAndHidePopupWindow(false);
        super.onDestroy();
        // After this, the scan callback sees null lists and a null gridView and stops without
        // touching the UI.
        sectionInfos.clear();
        sectionInfos = null;
        groupInfo.clear();
        groupInfo = null;
        sectionMap.clear();
        sectionMap = null;
        totalDatas.clear();
        totalDatas = null;
        gridView = null;
        mScanner = null;
        // Frees the thumbnails Glide holds in memory for this grid.
        Glide.get(this).clearMemory();

    }

    private void requestBasicPermission() {
        // Asks for storage read and write. The outcome reaches the annotated success or failure
        // method through onRequestPermissionsResult below.
        MPermission.with(mActivity)
                .addRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 转接Activity的回调方法至MPermission库
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 权限获取成功后加载视频数据
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        // Scanning begins only here, so without the grant the grid stays empty.
        initData();

    }

    /**
     * 权限获取失败时提示用户
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        // On denial only a toast is shown; no scan runs and the grid stays empty.
        Toast.makeText(this, getString(R.string.get_permmision_failed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets anonymous inner classes get the activity instance as a Glide context.
     */
    private VideoAlbunActivity getThisActivity() {
        return this;
    }
}
