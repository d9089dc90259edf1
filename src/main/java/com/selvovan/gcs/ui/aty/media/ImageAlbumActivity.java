/*
 * Shows the device's images in a grid grouped by calendar day, lets the user tick single images or
 * whole days, and saves the ticked ones through DbHelper. Once storage permission is granted, a
 * media scan fills totalDatas, which is sorted and given one section number per distinct date
 * before GridVideoGroupAdapter is attached. The activity and the adapter share sectionInfos as the
 * list of ticked images. The adapter edits that list and calls back through ImgShowListener to
 * repaint visible checkboxes and to show a bottom popup with the count. Tapping that count saves
 * every ticked image not already stored by path, then closes the screen.
 */
package com.selvovan.gcs.ui.aty.media;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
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
import com.selvovan.gcs.utils.ImageScanner;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.YMComparator;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.CheckedImageView;
import com.selvovan.gcs.view.FSTitlebar;
import com.selvovan.gcs.view.gridviewgroup.GridGroupedsBaseAdapterWrapper;
import com.selvovan.gcs.view.gridviewgroup.GridGroupedsSimpleAdapter;
import com.selvovan.gcs.view.roundview.RoundTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Process Pictures
 */

public class ImageAlbumActivity extends BaseActivity {

    private static final String TAG = "ImageAlbumActivity";

    /**
     * Request code that ties the storage permission request to the granted and denied handlers
     * annotated at the end of the class.
     */
    private final int BASIC_PERMISSION_REQUEST_CODE = 100;

    @BindView(R.id.fs_titlebar)
    FSTitlebar fsTitlebar;

    @BindView(R.id.grid_group)
    GridView gridView;

    /**
     * Built on the main thread only after the scan finishes, so it stays null until permission is
     * granted and the scan completes; onResume checks for that.
     */
    private GridVideoGroupAdapter adapter;
    private ImageScanner mScanner;
    private DbHelper dbHelper;
    private int length;//屏幕较短边的长度
    private ScreenUtils screenUtils;

    private PopupWindow bottomPopouWindow;
    private View popupWindowView;

    private RoundTextView rtvNumber;

    /**
     * Every scanned image, sorted and numbered by section. The adapter holds this same list, and
     * onDestroy sets it to null so a scan that finishes later stops filling it.
     */
    private List<MedioModel> totalDatas = new LinkedList<>();//grid
    /**
     * Images the user has ticked. The adapter receives this same list object and adds and removes
     * entries in place, matching duplicates by image path; the popup count and the save step read
     * it here.
     */
    private ArrayList<MedioModel> sectionInfos = new ArrayList<MedioModel>();

    private List<String> groupInfo = new LinkedList<>();
    /**
     * Maps each date string to its section number, so every image of the same day gets the same
     * number.
     */
    private Map<String, Integer> sectionMap = new HashMap<>();
    /**
     * Next section number to hand out, starting at 1 and rising by one for each new date.
     */
    private int section = 1;

    @Override
    protected int getContentView() {
        L.e(TAG, "getContentView");
        return R.layout.gcs_album_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        screenUtils = new ScreenUtils(this);
        // Cell size is derived from the shorter screen side, so it does not change with
        // orientation.
        int screen = screenUtils.getScreenOriginalHeight();
        int screen2 = screenUtils.getScreenOriginalWidth();
        length = screen > screen2 ? screen2 : screen;

        getWindow().setBackgroundDrawable(null);
        initSystemBar();
        // Data loading starts from the permission-granted handler, not here; if permission is
        // denied the grid stays empty.
        requestBasicPermission();

        initToolbar();
        // Must run before setListener, which attaches a click listener to rtvNumber, and rtvNumber
        // is created here.
        initPopupWindow();
        dbHelper = DbHelper.getInstance();
        setListener();
        Log.d(TAG, "onCreate");
    }

    @Override
    protected void initToolbar() {

        this.fsTitlebar.setTitleText(R.string.media_img_title);
        this.fsTitlebar.setLeftDrawable(this.getResources().getDrawable(R.mipmap.back_icon));

        this.fsTitlebar.setDelegate(new FSTitlebar.FSTitlebarDelegate() {
            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                finish();
            }
        });
    }


    /**
     * Reads the id, file path and modified time of each image from the cursor the scanner hands
     * back, turning the time into day text. It then sorts the images and numbers their sections
     * before building the adapter.
     */
    private void initData() {
        mScanner = new ImageScanner(getApplicationContext());
        mScanner.scanImages(new ImageScanner.ScanCompleteCallBack() {
            @Override
            public void scanComplete(Cursor data) {

                // Walks every cursor row; the loop stops early only if onDestroy has already
                // nulled totalDatas.
                while (data.moveToNext()) {
                    int id = data.getInt(data.getColumnIndex(MediaStore.Images.Media._ID));
                    String imagePath = data.getString(data.
                            getColumnIndex(MediaStore.Images.Media.DATA));
                    // DATE_MODIFIED is in seconds; paserTimeToYM scales it to milliseconds.
                    long creatTime = data.getLong(data.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));

                    MedioModel model = new MedioModel();
                    model.setId(id);
                    model.setImagePath(imagePath);
                    model.setCretaTime(paserTimeToYM(creatTime));

                    if (totalDatas != null) {
                        totalDatas.add(model);
                    } else {
                        break;
                    }
                }
                data.close();

                if (totalDatas != null) {
                    // Sorting comes before numbering, so section numbers follow the comparator's
                    // order.
                    Collections.sort(totalDatas, new YMComparator());

                    // The first time a date appears it takes the next number, and later repeats
                    // reuse it. For example, dates D1, D1, D2 in sorted order get sections 1, 1,
                    // 2.
                    for (ListIterator<MedioModel> iterator = totalDatas.listIterator(); iterator.hasNext(); ) {
                        MedioModel model = iterator.next();
                        String time = model.getCretaTime();
                        if (!sectionMap.containsKey(time)) {
                            model.setSection(section);
                            sectionMap.put(time, section);

                            section++;
                        } else {
                            model.setSection(sectionMap.get(time));
                        }
                    }

                    mScanner.removeCallBack();

                    // The scan callback can arrive off the main thread, so the adapter is built
                    // and attached through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // onDestroy nulls gridView, so a scan that ends after the screen has
                            // closed does nothing.
                            if (gridView == null) return;
                            adapter = new GridVideoGroupAdapter(length, totalDatas, sectionInfos, listener);
                            gridView.setAdapter(adapter);
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding the rows redraws their checkboxes from sectionInfos and the adapter's group
        // list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    private void initPopupWindow() {
        popupWindowView = LayoutInflater.from(mContext).inflate(R.layout.gcs_media_bottom_layout, null);
        rtvNumber = (RoundTextView) popupWindowView.findViewById(R.id.rtv_num);

        // Not focusable, so the grid behind it stays usable while the count bar is shown.
        bottomPopouWindow = new PopupWindow(popupWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        bottomPopouWindow.setAnimationStyle(R.style.PopupAnimationBottom);
        bottomPopouWindow.setBackgroundDrawable(new ColorDrawable());
    }


    @Override
    protected void setListener() {
        // Clears isChecked on each ticked image and sets its modify time to today. It saves the
        // images whose path is not found in the database and counts those already stored. It shows
        // that count if it is above zero, then hides the popup and closes the screen.
        rtvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int j = 0;
                for (Iterator iterator = sectionInfos.iterator(); iterator.hasNext();) {
                    MedioModel mm = (MedioModel) iterator.next();
                    mm.setIsChecked(false);
                    mm.setModifyTime(changeToData(System.currentTimeMillis()));

                    // The lookup is by path only, so an image stored earlier is counted in j and
                    // not saved again.
                    MedioModel mod = dbHelper.searchImageByPath(MedioModel.class, mm.getImagePath());
                    if (mod != null) {
                        j++;
                    } else {
                        dbHelper.save(mm);
                    }

                }

                if (j > 0) {
                    String str = getResources().getString(R.string.contain_already);
                    // For example, three images already stored give the contain_already text with
                    // 3 filled in.
                    String tip = String.format(str, String.valueOf(j));
                    ToastUtil.shortToast(getApplicationContext(), tip);
                }

                showAndHidePopupWindow(false);
                finish();
            }
        });
    }

    /**
     * Shows the popup pinned to the bottom of rootView, or dismisses it if it is showing; the hide
     * branch relies on initPopupWindow having already run.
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

    /**
     * 图片加载与选择状态回调
     */
    private interface ImgShowListener {
        void InflateTheImage(String path, ImageView img);

        void showPopUp();

        /**
         * isAdd true paints the day header as fully ticked, and false paints it as not ticked.
         */
        void reSetTheGroupCheckBox(String time, int position, boolean isAdd);

        /**
         * The sense is reversed here: isAdd true paints that day's images as unticked and false
         * paints them as ticked, as the implementation below shows.
         */
        void reSetTheImageCheckBox(String time, int position, boolean isAdd);
    }

    private ImgShowListener listener = new ImgShowListener() {
        @Override
        public void showPopUp() {
            // Hides the bottom bar when nothing is ticked; otherwise shows it with the input text
            // followed by the number of ticked images.
            if (sectionInfos.isEmpty()) {
                showAndHidePopupWindow(false);
            } else {
                showAndHidePopupWindow(true);
                rtvNumber.setText(getResources().getString(R.string.input) + " " + sectionInfos.size());
            }
        }

        @Override
        public void reSetTheImageCheckBox(String time, int section, boolean isAdd) {
            // Only rows now on screen are children of the grid. Rows off screen get the right icon
            // from getView when they are bound again.
            int childCount = gridView.getChildCount();

            for (int i = 0; i < childCount; i++) {
                Object object = gridView.getChildAt(i).getTag();
                // Only views tagged with a ViewHolder reach the date check, so day headers are
                // skipped.
                if (object instanceof GridVideoGroupAdapter.ViewHolder) {
                    GridVideoGroupAdapter.ViewHolder vh = (GridVideoGroupAdapter.ViewHolder) object;
                    if (vh.time.equals(time)) {
                        if (isAdd) {
                            vh.checkBox.setImageResource(R.mipmap.media_unselect);
                        } else {
                            vh.checkBox.setImageResource(R.mipmap.media_select);
                        }

                        // Invalidates the checkbox bounds widened by 10 pixels to the right and
                        // below, so the new icon is redrawn.
                        int left = vh.checkBox.getLeft();
                        int right = vh.checkBox.getLeft() + vh.checkBox.getWidth() + 10;
                        int top = vh.checkBox.getTop();
                        int bottom = vh.checkBox.getTop() + vh.checkBox.getHeight() + 10;
                        Rect imgRect = new Rect(left, top, right, bottom);

                        gridView.invalidate(imgRect);
                    }

                }

            }
        }

        @Override
        public void reSetTheGroupCheckBox(String time, int section, boolean isAdd) {
            // Repaints the tick on each visible day header whose text equals time. Headers off
            // screen take their state from the group list in getGroupedView.
            int childCount = gridView.getChildCount();

            for (int i = 0; i < childCount; i++) {
                if (gridView.getChildAt(i) instanceof GridGroupedsBaseAdapterWrapper.GroupedFillerView) {
                    GridGroupedsBaseAdapterWrapper.GroupedFillerView v = (GridGroupedsBaseAdapterWrapper.GroupedFillerView) gridView.getChildAt(i);
                    ViewGroup viewGroup = (ViewGroup) v.getTag();

                    // The header must hold the tick image at index 0 and the date text at index 1;
                    // any other layout is left alone.
                    if (viewGroup.getChildCount() == 2 ) {
                        if (viewGroup.getChildAt(1) instanceof TextView && ((TextView) viewGroup.getChildAt(1)).getText().toString().equals(time)) {
                            if (viewGroup.getChildAt(0) instanceof ImageView) {
                                if (isAdd) {
                                    ((ImageView) viewGroup.getChildAt(0)).setImageResource(R.mipmap.media_group_select);
                                } else {
                                    ((ImageView) viewGroup.getChildAt(0)).setImageResource(R.mipmap.media_group_unselect);
                                }


                                View img = viewGroup.getChildAt(0);
                                int left = img.getLeft();
                                int right = img.getLeft() + img.getWidth() + 10;
                                int top = img.getTop();
                                int bottom = img.getTop() + img.getHeight() + 10;
                                Rect imgRect = new Rect(left, top, right, bottom);

                                gridView.invalidate(imgRect);

                                L.w("lzq","invalide");
                                
                            }
                        }
                    }

                }
            }


        }

        @Override
        public void InflateTheImage(String path, ImageView img) {
            // Loads the file into the cell at low priority and without the memory cache, showing
            // the no-picture image while loading or on error.
            Glide.with(getBaseContext()).load(path)
                    .placeholder(R.mipmap.pictures_no).error(R.mipmap.pictures_no)
                    .crossFade()
                    .skipMemoryCache(true)
                    .priority(Priority.LOW)
                    .into(img);
        }

    };


    /**
     * 動態加載圖片
     */
    private static class GridVideoGroupAdapter extends BaseAdapter implements GridGroupedsSimpleAdapter {

        private Context context;

        /**
         * Dates whose images are all ticked. getGroupedView reads it to paint the header tick, and
         * both click handlers keep it up to date.
         */
        private List<String> group = new ArrayList<>();

        /**
         * Cell width and height in pixels. For example, a shorter side of 1080 gives (1080 - 20) /
         * 3 = 353 wide and 353 * 9 / 10 = 317 high.
         */
        private int gvWith = 0;
        private int gvHeight = 0;
        private LayoutInflater mInflater;
        private ImgShowListener listner;

        private List<MedioModel> list;

        /**
         * The activity's sectionInfos list itself, edited in place.
         */
        private ArrayList<MedioModel> seclist;

        public GridVideoGroupAdapter(int length, List<MedioModel> list, ArrayList<MedioModel> seclist, ImgShowListener listener) {
            this.list = list;
            this.listner = listener;
            this.seclist = seclist;

            this.gvWith = (length - 20) / 3;
            this.gvHeight = this.gvWith * 9 / 10;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        public class ViewHolder {
            public ImageView mImageView;
            public CheckedImageView checkBox;
            /**
             * Date of the bound image, set on every bind so that reSetTheImageCheckBox can find
             * the cells of one day.
             */
            public String time;
        }

        @Override
        public long getGroupedId(int position) {
            // Images with the same section number fall under one header, so the numbering done in
            // initData decides the grouping.
            return list.get(position).getSection();
        }
        

        /**
         * Binds one image cell. It reuses the holder of a recycled view, sizes the cell and
         * checkbox, loads the picture and paints the tick from whether seclist contains the model;
         * the tick's click listener toggles selection.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MedioModel im = list.get(position);


            if (context == null) {
                context = parent.getContext();
            }

            if (mInflater == null) {
                mInflater = LayoutInflater.from(parent.getContext());
            }
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = mInflater.inflate(R.layout.gcs_grid_group_item, parent, false);
                holder.mImageView = (ImageView) view.findViewById(R.id.img_media_photo);
                holder.checkBox = (CheckedImageView) view.findViewById(R.id.checkbox_item_select);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            holder.time = im.getCretaTime();

            AbsListView.LayoutParams itemParams = new AbsListView.LayoutParams(gvWith, gvHeight);
            view.setLayoutParams(itemParams);

            ViewGroup.LayoutParams checkBoxParams = holder.checkBox.getLayoutParams();
            // The checkbox is a square one third of the cell height, for example 317 / 3 = 105
            // pixels.
            checkBoxParams.width = gvHeight / 3;
            checkBoxParams.height = gvHeight / 3;
            holder.checkBox.setLayoutParams(checkBoxParams);

            MedioModel item = list.get(position);
            final CheckedImageView selectImg = holder.checkBox;
            if (listner != null) {
                listner.InflateTheImage(list.get(position).getImagePath(), holder.mImageView);
            }

            // contains uses MedioModel equality, while the click handlers below match by image
            // path.
            if (seclist.contains(item)) {
                selectImg.setImageResource(R.mipmap.media_select);
            } else {
                selectImg.setImageResource(R.mipmap.media_unselect);
            }

            selectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The loops below iterate over this copy, so removing from seclist does not
                    // shift the entries still to be checked.
                    ArrayList<MedioModel> cloneList = (ArrayList<MedioModel>) seclist.clone();

                    String time = im.getCretaTime();

                    // The model's isChecked flag, not seclist membership, decides whether this tap
                    // ticks or unticks.
                    if (!im.isChecked()) {
                        im.setIsChecked(true);
                        selectImg.setImageResource(R.mipmap.media_select);


                        boolean hasAdd = false;
                        // Adds the image only when no ticked entry has the same path, so one file
                        // never appears twice.
                        for (int i = 0; i < cloneList.size(); i++) {
                            if (cloneList.get(i).getImagePath().equals(im.getImagePath())) {
                                hasAdd = true;
                            }
                        }
                        if (!hasAdd) {
                            seclist.add(im);
                        }

                        // Checks whether every image of this day is now ticked. An unticked one
                        // sets isOnlyOne and stops the scan, and j records the last ticked match
                        // so the scan can stop once it leaves the day's run. For example, a day at
                        // indices 4 to 6, all ticked, leaves j at 6, and the loop breaks at 7.
                        boolean isAddTheGroup = false;
                        boolean isOnlyOne = false;
                        int j = 0;
                        for (int i = 0; i < list.size(); i++) {
                            MedioModel model = list.get(i);
                            String time1 = model.getCretaTime();
                            if (time.equals(time1)) {
                                if (model.isChecked()) {
                                    j = i;
                                    isAddTheGroup = true;
                                } else {
                                    isOnlyOne = true;
                                    break;
                                }
                            } else {
                                if (j != 0 && i > j) {
                                    break;
                                }
                            }
                        }

                        // The header is ticked and the date joins group only when the scan found
                        // at least one ticked image and no unticked one.
                        if (!isOnlyOne && isAddTheGroup) {
                            if (listner != null) {
                                listner.reSetTheGroupCheckBox(time, position, true);
                                if (!group.contains(time)) {
                                    group.add(time);
                                }
                            }
                        }
                    } else {

                        // Removes each ticked entry that shares this image's path and clears the
                        // model's flag.
                        for (int i = 0; i < cloneList.size(); i++) {
                            if (cloneList.get(i).getImagePath().equals(im.getImagePath())) {
                                seclist.remove(cloneList.get(i));
                                im.setIsChecked(false);

                                if (group.contains(cloneList.get(i).getCretaTime())) {
                                    group.remove(cloneList.get(i).getCretaTime());//不全选了，直接移除该组
                                    if (listner != null) {
                                        listner.reSetTheGroupCheckBox(time, position, false);
                                    }
                                }


                            }
                        }
                        selectImg.setImageResource(R.mipmap.media_unselect);
                    }

                    // Refreshes the bottom bar after either branch, hiding it when the last tick
                    // is removed.
                    if (listner != null) {
                        listner.showPopUp();
                    }
                }
            });

            return view;
        }



        public class GroupedViewHolder {
            public TextView mTextView;
            public ImageView mImageView;
        }

        /**
         * Binds a day header for the item at position: its text is that item's date, and its tick
         * shows whether the date is in group.
         */
        @Override
        public View getGroupedView(final int position, View convertView, ViewGroup parent) {
            L.w("lzq","listsize "+list.size());
            if (context == null) {
                context = parent.getContext();
            }

            if (mInflater == null) {
                mInflater = LayoutInflater.from(parent.getContext());
            }
            GroupedViewHolder holder;
            View view;

            if (convertView == null) {
                holder = new GroupedViewHolder();
                view = mInflater.inflate(R.layout.gcs_header_layout, parent, false);
                holder.mTextView = (TextView) view.findViewById(R.id.header);
                holder.mImageView = (ImageView) view.findViewById(R.id.checkbox_group_select);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (GroupedViewHolder) view.getTag();
            }

            final ImageView imgCheckBox = holder.mImageView;

            final String strTime = list.get(position).getCretaTime();
            if (group.contains(strTime)) {
                imgCheckBox.setImageResource(R.mipmap.media_group_select);
            } else {
                imgCheckBox.setImageResource(R.mipmap.media_group_unselect);
            }
            holder.mTextView.setText(strTime);

            //全选
            imgCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<MedioModel> li = new ArrayList<>();

                    ArrayList<MedioModel> cloneList = (ArrayList<MedioModel>) seclist.clone();
                    // Ticking a whole day adds each image of that date whose path is not already
                    // ticked and marks it checked. It then repaints that day's visible cells as
                    // ticked, since false means ticked there.
                    if (!group.contains(strTime)) {
                        for (MedioModel mm : list) {
                            if (mm.getCretaTime().equals(strTime)) {
                                int i = 0;
                                for (int j = 0; j < cloneList.size(); j++) {
                                    if (cloneList.get(j).getImagePath().equals(mm.getImagePath())) {
                                        i++;
                                    }
                                }
                                // i counts the ticked entries with the same path; only zero means
                                // the image is new to the selection.
                                if (i == 0) {
                                    seclist.add(mm);
                                    mm.setIsChecked(true);

                                }
                            }
                        }

                        imgCheckBox.setImageResource(R.mipmap.media_group_select);
                        group.add(strTime);
                        if (listner != null) {
                            listner.reSetTheImageCheckBox(strTime, position, false);
                        }
                    } else {

                        // Unticking a whole day removes every ticked entry whose path matches an
                        // image of that date, then repaints the visible cells as unticked.
                        for (MedioModel model : list) {
                            if (model.getCretaTime().equals(strTime)) {

                                for (int i = 0; i < cloneList.size(); i++) {
                                    if (cloneList.get(i).getImagePath().equals(model.getImagePath())) {
                                        seclist.remove(cloneList.get(i));
                                        model.setIsChecked(false);
                                    }
                                }

                            }
                        }

                        if (listner != null) {
                            listner.reSetTheImageCheckBox(strTime, position, true);
                        }

                        imgCheckBox.setImageResource(R.mipmap.media_group_unselect);
                        group.remove(strTime);
                    }

                    if (listner != null) {
                        listner.showPopUp();
                    }
                }
            });

            return view;
        }

    }



    /**
     * Multiplies by 1000 because Date takes milliseconds. The text has year, month and day in the
     * default time zone, so images are grouped by calendar day.
     */
    public static String paserTimeToYM(long time) {
        long d = time * 1000;
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(d));
    }

    /**
     * Formats the current moment from Calendar as year-month-day text, which becomes the saved
     * modify time.
     */
    public String changeToData(long time2) {
        Calendar currenttime = Calendar.getInstance();
        return new SimpleDateFormat("yyyy-MM-dd").format(currenttime.getTime());
    }

    @Override
    protected void onDestroy() {
        // Dismisses the popup before the activity goes, so its window is not left attached.
        showAndHidePopupWindow(false);
        super.onDestroy();

        // The lists are nulled so that callbacks arriving after this point, such as a late scan
        // result, find null and stop.
        sectionInfos.clear();
        sectionInfos = null;
        groupInfo.clear();
        groupInfo = null;
        sectionMap.clear();
        sectionMap = null;

        totalDatas.clear();
        totalDatas = null;
        listener = null;
        adapter = null;
        gridView = null;

        mScanner = null;

        // Clears Glide's memory cache once the grid is gone.
        Glide.get(this).clearMemory();
    }

    private void requestBasicPermission() {
        // Asks for storage read and write permission; the result arrives in
        // onRequestPermissionsResult.
        MPermission.with(mActivity)
                .addRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .request();
    }


    /**
     * Hands the system result to MPermission, which routes it by request code to the annotated
     * methods below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 代理框架处理运行时权限请求返回结果
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        // The scan starts only here, so no images are read without storage permission.
        initData();
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        // Denial leaves the grid empty and only shows a short toast.
        Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
    }
}
