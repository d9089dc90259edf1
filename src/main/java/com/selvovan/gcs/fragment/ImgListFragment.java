/*
 * Shows stored images grouped by creation time and lets the user select some of them to delete,
 * share, edit or deselect. Records come from DbHelper, are filtered to those with an image path,
 * grouped in a TreeMap keyed by creation time, turned into FileModels sorted by DataComparator and
 * handed to MediaImageAdapter, whose rows each hold a MyGridAdapter grid. Checkbox clicks fill
 * resultList and post to mHandler, which broadcasts img_open or img_close locally. The img_delete,
 * img_share, img_edit and img_cancel broadcasts come back to imgreceiver. New images arrive
 * through the Observer update and removals through an EventBus UpDataEvent.
 */
package com.selvovan.gcs.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.selvovan.gcs.Base.BaseFragment;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.PhotoEditActivity;
import com.selvovan.gcs.activity.PhotoPreviewActivity;
import com.selvovan.gcs.model.FileInfo;
import com.selvovan.gcs.model.FileModel;
import com.selvovan.gcs.model.UpDataEvent;
import com.selvovan.gcs.share.ShareListener;
import com.selvovan.gcs.model.ShareMsg;
import com.selvovan.gcs.share.ShareTool;
import com.selvovan.gcs.tools.DataComparator;
import com.selvovan.gcs.utils.DateUtils;
import com.selvovan.gcs.tools.DbHelper;
import com.selvovan.gcs.tools.DialogUtils;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.tools.UpImageDataObservable;
import com.selvovan.gcs.view.AlbumShareDialog;
import com.selvovan.gcs.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ImgListFragment extends BaseFragment implements Observer {
    @Bind(R.id.list_media_image_group)
    ListView mListView;

    /**
     * The current selection, in tick order. Adds are guarded by contains, so it holds no
     * duplicates. Edit and share use only its first entry.
     */
    private ArrayList<FileInfo> resultList = new ArrayList<FileInfo>();
    private List<FileModel> fileModels = new ArrayList<FileModel>();
    /**
     * Maps a creation-time string to the records made at that time. It is cleared and refilled on
     * every loadingImage call.
     */
    private TreeMap<String, List<FileInfo>> mGruopMap = new TreeMap<String, List<FileInfo>>();

    MediaImageAdapter imageAdapter;
    @Bind(R.id.llt_empty)
    LinearLayout emptyView;
    /**
     * Every known record with a non-empty image path. It is reloaded from the database after each
     * add or removal and trimmed after a successful delete.
     */
    private List<FileInfo> totalDatas = new ArrayList<>();
    private ShareTool mShareTool;
    private EventBus eventbus;
    /**
     * Built with the default constructor, so messages run on the looper of the thread that creates
     * the fragment. The message code is ignored, and each message only re-broadcasts the menu
     * state: img_close when nothing is selected, img_open with the count otherwise.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (resultList.isEmpty())
                showAndHideMenu(false);
            else
                showAndHideMenu(true);
        }
    };
    private HashMap<Integer, Boolean> sectionMap = new HashMap<>();
    private ScreenUtil screenUtil;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_media_img_layout);
        // Uses the application context. The same instance unregisters the receiver in onDestroy.
        lbm = LocalBroadcastManager.getInstance(getActivity().getApplication());
        lbm.registerReceiver(imgreceiver, mediainflater);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        screenUtil = new ScreenUtil(getActivity().getApplication());
        // Registered here and undone in onDestroy; upDataEvent and update can only reach this
        // fragment between those two points.
        EventBus.getDefault().register(this);
        UpImageDataObservable.getInstance().addObserver(this);
        // Starts with an empty list, because setFileModels replaces null with a new ArrayList;
        // searchData fills it right after.
        imageAdapter = new MediaImageAdapter(getActivity().getApplication(), null);
        mListView.setAdapter(imageAdapter);
        searchData();
    }

    /**
     * With no records, the empty list still goes through loadingImage, so the adapter is cleared
     * before the empty view is shown. Any exception, for example from the database read, falls
     * back to the empty view.
     */
    private void searchData() {

        try {
            List<FileInfo> fileInfos = DbHelper.getInstance(getActivity().getApplication()).search(FileInfo.class);
            totalDatas = getImagePath(fileInfos);
            if (totalDatas.size() > 0) {
                contentView(true);
                loadingImage(totalDatas);
            } else {
                loadingImage(totalDatas);
                contentView(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
            mListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void contentView(boolean flag) {
        if (flag) {
            mListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void loadingImage(List<FileInfo> fileList) {
        // Every item's check flag is reset here, so each rebuild clears the visible checkboxes.
        // A selection is cleared along with them, and the menu is told to close.
        if (!resultList.isEmpty()) {
            resultList.clear();
            mHandler.sendEmptyMessage(1);
        }
        // Records are grouped by their exact creation-time string. For example, records with times
        // A, A and B become two groups, and A holds its two records in list order.
        mGruopMap.clear();
        for (FileInfo info : fileList) {
            info.setCheck(false);
            if (!mGruopMap.containsKey(info.getCretaTime())) {
                List<FileInfo> chileInfos = new ArrayList<>();
                chileInfos.add(info);
                mGruopMap.put(info.getCretaTime(), chileInfos);
            } else {
                mGruopMap.get(info.getCretaTime()).add(info);
            }
        }

        // getFileModels returns a new list on each call, which checkData relies on because it
        // empties the adapter's previous list before adopting the new one.
        fileModels = getFileModels(mGruopMap);
        imageAdapter.checkData(fileModels);

    }

    /**
     * Returns a new list with only the records whose image path is neither null nor empty. Input
     * order is kept and the input list is not changed.
     */
    private List<FileInfo> getImagePath(List<FileInfo> fileList) {
        List<FileInfo> newFile = new ArrayList<>();
        for (FileInfo item : fileList) {
            if (!TextUtils.isEmpty(item.getImagePath())) {
                newFile.add(item);
            }
        }
        return newFile;
    }

    /**
     * Re-shows the empty view on each resume when no records were loaded. A non-empty list leaves
     * visibility as it is.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (totalDatas != null && totalDatas.size() == 0) {
            contentView(false);
        }
    }

    /**
     * The TreeMap yields groups in ascending key order, but DataComparator decides the final
     * order. Each FileModel holds the map's own list for its group, not a copy.
     */
    private List<FileModel> getFileModels(TreeMap<String, List<FileInfo>> mGruopMap) {

        List<FileModel> fileModels = new ArrayList<FileModel>();
        Iterator<Map.Entry<String, List<FileInfo>>> it = mGruopMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<FileInfo>> entry = it.next();
            FileModel fileModel = new FileModel();
            fileModel.setTime(entry.getKey());
            fileModel.setFileInfos(entry.getValue());
            fileModels.add(fileModel);
        }
        Collections.sort(fileModels, new DataComparator());

        return fileModels;
    }

    /**
     * Drops the selection and redraws from a fresh database read. Because resultList is emptied
     * first, loadingImage sends no menu message here, and totalDatas is not changed.
     */
    private void cancelEvent() {
        resultList.clear();
        List<FileInfo> totalData = DbHelper.getInstance(getActivity().getApplication()).search(FileInfo.class);
        List<FileInfo> newData = new ArrayList<>();
        for (FileInfo item : totalData) {
            newData.add(item);
        }
        List<FileInfo> imageInfoList = getImagePath(newData);
        for (FileInfo info : imageInfoList) {
            info.setCheck(false);
        }
        loadingImage(imageInfoList);
    }

    /**
     * Needs at least one selected item, since it reads resultList.get(0); only that first image
     * goes to PhotoEditActivity. The menu is closed before the activity starts and the selection
     * is cleared afterwards.
     */
    private void openEditPhoto() {
        showAndHideMenu(false);
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromFly", true);
        bundle.putString("imagePath", resultList.get(0).getImagePath());
        startActivity(PhotoEditActivity.class, bundle);
        cancelEvent();
    }

    /**
     * Like editing, this reads resultList.get(0), so it needs a selection and shares only the
     * first selected image, marked with the message type "IMAGE". The selection is cleared and the
     * menu closed once the dialog is created.
     */
    private void shareImage() {
        ShareMsg msg = new ShareMsg();
        LogUtil.e("imagepath", resultList.get(0).getImagePath());
        msg.setShareImage(resultList.get(0).getImagePath());
        msg.setShareMsg("IMAGE");
        mShareTool = new ShareTool(getActivity(), msg, new ShareListener(getActivity().getApplication()));
        new AlbumShareDialog(getActivity(), mShareTool, msg);

        cancelEvent();
        showAndHideMenu(false);

    }

    /**
     * Deletes all selected records in one database call. Only when that call returns true is the
     * same set removed from totalDatas (matched with equals) and the view rebuilt; the handler
     * message then finds resultList empty and broadcasts img_close. On failure the selection and
     * the display stay as they were.
     */
    private void deleteSelect() {
        boolean flag = DbHelper.getInstance(getActivity().getApplication()).deleteAll(resultList);
        if (flag) {
            totalDatas.removeAll(resultList);
            resultList.clear();
            if (totalDatas.size() > 0) {
                contentView(true);
                loadingImage(totalDatas);
                mHandler.sendEmptyMessage(1);
            } else {
                contentView(false);
                loadingImage(totalDatas);
                mHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * A show request sends img_open with the count only when something is selected, so with an
     * empty selection it sends nothing. The hide case always sends img_close with size 0.
     */
    private void showAndHideMenu(boolean showAndHide) {

        if (showAndHide) {

            if (resultList.size() != 0) {
                Intent intent = new Intent();
                intent.putExtra("size", resultList.size());
                intent.setAction("img_open");
                LocalBroadcastManager.getInstance(getActivity().getApplication()).sendBroadcast(intent);
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("size", 0);
            intent.setAction("img_close");
            LocalBroadcastManager.getInstance(getActivity().getApplication()).sendBroadcast(intent);
        }

    }

    /**
     * Receives a list of new FileInfos from UpImageDataObservable. If data is not a list of
     * FileInfo, the resulting ClassCastException is caught and only printed.
     */
    @Override
    public void update(Observable observable, Object data) {

        try {
            contentView(true);
            List<FileInfo> fileInfoList = (List<FileInfo>) data;
            List<FileInfo> addFileInfo = new ArrayList<>();
            addFileInfo.addAll(fileInfoList);
            // An incoming record is dropped before saving when its image path matches a held one,
            // so re-reported images are not stored twice. For example, held paths a, b and
            // incoming a, c save only c.
            if (totalDatas.size() > 0) {
                for (FileInfo item : totalDatas) {
                    for (FileInfo info : fileInfoList) {
                        if (item.getImagePath().equals(info.getImagePath())) {
                            addFileInfo.remove(info);
                        }
                    }
                }
                DbHelper.getInstance(getActivity().getApplication()).saveAll(addFileInfo);
            } else {
                DbHelper.getInstance(getActivity().getApplication()).saveAll(addFileInfo);
            }

            // totalDatas is reloaded keeping only records that have an image path, as the display
            // does.
            totalDatas = getImagePath(DbHelper.getInstance(getActivity().getApplication()).search(FileInfo.class));
            List<FileInfo> info = getImagePath(totalDatas);
            loadingImage(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles an EventBus removal. It copies totalDatas without the records whose image path
     * matches an event record, deletes the event records from the database, then reloads
     * totalDatas. The grid is drawn from the filtered copy, while the empty view is chosen from
     * the reloaded list. For example, held a, b, c and an event holding b display a and c.
     */
    @Subscribe
    public void upDataEvent(UpDataEvent event) {

        try {
            List<FileInfo> fileInfos = new ArrayList<>();
            fileInfos.addAll(totalDatas);
            for (FileInfo item : totalDatas) {
                for (FileInfo info : event.fileInfos) {
                    if (item.getImagePath().equals(info.getImagePath())) {
                        fileInfos.remove(item);
                    }
                }
            }

            DbHelper.getInstance(getActivity().getApplication()).deleteAll(event.fileInfos);
            totalDatas = getImagePath(DbHelper.getInstance(getActivity().getApplication()).search(FileInfo.class));
            if (totalDatas.size() > 0) {
                contentView(true);
                loadingImage(fileInfos);
            } else {
                loadingImage(fileInfos);
                contentView(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales the view on both axes together, from half size up to 1.3 and back to normal size,
     * over 14 keyframes in 150 ms. It is used when a checkbox gets ticked.
     */
    private void addAnimation(View view) {
        float[] vaules = new float[]{0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1f};
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", vaules),
                ObjectAnimator.ofFloat(view, "scaleY", vaules)

        );
        set.setDuration(150);
        set.start();
    }

    /**
     * Undoes the three registrations made in initView and processLogic, so the singleton
     * observable, EventBus and the broadcast manager stop calling this fragment, then drops the
     * data lists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UpImageDataObservable.getInstance().deleteObserver(this);
        EventBus.getDefault().unregister(this);
        lbm.unregisterReceiver(imgreceiver);
        mGruopMap = null;
        mShareTool = null;
        fileModels = null;
        totalDatas = null;
        System.gc();
    }

    /**
     * One row per creation-time group: a time label above a grid of that group's images.
     */
    class MediaImageAdapter extends BaseAdapter {

        private List<FileModel> fileModels;

        private LayoutInflater inflater;

        private Context context;

        public MediaImageAdapter(Context context, List<FileModel> fileModels) {
            this.setFileModels(fileModels);
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Keeps the passed list by reference, not a copy.
         */
        public void setFileModels(List<FileModel> fileModels) {
            if (fileModels != null) {
                this.fileModels = fileModels;
            } else {
                this.fileModels = new ArrayList<FileModel>();
            }
        }

        /**
         * Empties the list it currently holds, which is the caller's previous list, then switches
         * to the new one and redraws. Callers therefore pass a new list each time, as
         * getFileModels does.
         */
        public void checkData(List<FileModel> fileList) {
            fileModels.clear();
            setFileModels(fileList);
            notifyDataSetChanged();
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

        /**
         * The row's view holder is recycled, but a new MyGridAdapter is built on every bind. Grid
         * check state therefore lives only in the FileInfo check flags.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MediaImageAdapter.ViewHolder holder = null;
            if (convertView == null) {
                holder = new MediaImageAdapter.ViewHolder();
                convertView = inflater.inflate(R.layout.media_item_layout1, parent, false);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                holder.gridView = (WrapHeightGridView) convertView.findViewById(R.id.gv_img_list);
                convertView.setTag(holder);
            } else {
                holder = (MediaImageAdapter.ViewHolder) convertView.getTag();
            }
            final FileModel item = fileModels.get(position);
            holder.tvTime.setText(DateUtils.getTimeInterval(item.getTime(), getActivity().getApplication()));
            MyGridAdapter gridAdapter = new MyGridAdapter(context, item.getFileInfos());
            holder.gridView.setAdapter(gridAdapter);
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<FileInfo> imageList = new ArrayList<FileInfo>();
                    imageList.addAll(item.getFileInfos());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("imageList", imageList);
                    bundle.putInt("position", position);
                    showAndHideMenu(true);
                    startActivity(PhotoPreviewActivity.class, bundle);

                }
            });

            return convertView;
        }

        class ViewHolder {

            public WrapHeightGridView gridView;

            public TextView tvTime;
        }
    }


    class MyGridAdapter extends BaseAdapter {

        private LayoutInflater mLayoutInflater;
        private List<FileInfo> fileInfos;
        /**
         * Cell side length: a third of the screen width after 20 pixels are taken off. With a
         * 1080-pixel screen, (1080 - 20) / 3 = 353 by integer division. It reads screenUtil at
         * construction, so processLogic must have run first.
         */
        private int gvHeight = (screenUtil.getOriginalScreenWidth() - 20) / 3;
        private Context context;

        public MyGridAdapter(Context context, List<FileInfo> fileInfos) {
            this.setFileInfos(fileInfos);
            this.mLayoutInflater = LayoutInflater.from(context);
            this.context = context;
        }

        public void setFileInfos(List<FileInfo> fileInfos) {
            if (fileInfos != null) {
                this.fileInfos = fileInfos;
            } else {
                this.fileInfos = new ArrayList<FileInfo>();
            }
        }

        @Override
        public int getCount() {
            return fileInfos.size();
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
                // A keyed setTag needs an application resource id, which is why a string resource
                // id serves as the key.
                convertView.setTag(R.string.app_name, viewHolder);
            } else {
                viewHolder = (MyGridViewHolder) convertView.getTag(R.string.app_name);
            }

            final FileInfo item = getItem(position);

            ViewGroup.LayoutParams params = viewHolder.imageView.getLayoutParams();
            // The image is gvHeight wide and 30 pixels shorter, so 353 by 323 in the 1080-pixel
            // example.
            params.width = gvHeight;
            params.height = gvHeight - 30;
            viewHolder.imageView.setLayoutParams(params);
            // Grows the checkbox's touch area by a quarter cell downward and leftward, 88 pixels
            // each for a 353-pixel cell; the top and right edges stay unchanged.
            addDefaultScreenArea(viewHolder.checkBox, 0, gvHeight / 4, gvHeight / 4, 0);


            // Skips Glide's memory cache for these images, and the same drawable serves as both
            // the placeholder and the error image.
            Glide.with(context).
                    load(item.getImagePath()).
                    placeholder(R.drawable.pictures_no).
                    skipMemoryCache(true).
                    dontAnimate().
                    centerCrop().
                    error(R.drawable.pictures_no).
                    into(viewHolder.imageView);

            final MyGridViewHolder holder = viewHolder;
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CompoundButton toggles itself before it calls the click listener, so this is
                    // already the new state.
                    boolean isChecked = holder.checkBox.isChecked();

                    // Animates only when this item is not already recorded as checked.
                    // sectionMap is keyed by position inside a grid.
                    if (!item.isCheck())
                        addAnimation(holder.checkBox);

                    sectionMap.put(position, isChecked);

                    // The contains checks make a repeated tick or untick a no-op. The item's check
                    // flag follows the list, so the state survives view recycling.
                    if (isChecked) {
                        if (!resultList.contains(item)) {
                            resultList.add(item);
                            item.setCheck(true);
                        }
                    } else {
                        if (resultList.contains(item)) {
                            resultList.remove(item);
                            item.setCheck(false);
                        }
                    }

                    // Each change refreshes the menu broadcast with the new selection count.
                    mHandler.sendEmptyMessage(1);
                }
            });
            // Set after the listener is attached. setChecked does not fire an OnClickListener, so
            // restoring a recycled cell's state leaves resultList unchanged.
            viewHolder.checkBox.setChecked(item.isCheck());
            return convertView;
        }

        private class MyGridViewHolder {
            ImageView imageView;
            CheckBox checkBox;
        }
    }


    /**
     * Static and filled once by the static block below, so every instance registers for the same
     * four actions.
     */
    private static final IntentFilter mediainflater = new IntentFilter();
    private BroadcastReceiver imgreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // Deletion runs only from the confirm button; the cancel button gets no listener.
                case "img_delete":
                    //删除照片
                    DialogUtils.createTipDialog(getActivity(), getString(R.string.waring),
                            getString(R.string.sure_to_delete),
                            getString(R.string.confirm),
                            getString(R.string.cancel),
                            new DialogUtils.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    deleteSelect();
                                    if (totalDatas.size() == 0 || totalDatas == null) {
                                        contentView(false);
                                    }
                                }
                            }, null);
                    break;
                case "img_share":
                    shareImage();

                    break;
                case "img_edit":
                    openEditPhoto();
                    break;

                case "img_cancel":

                    cancelEvent();
                    break;
            }
        }

    };
    private LocalBroadcastManager lbm;

    static {
        mediainflater.addAction("img_delete");
        mediainflater.addAction("img_share");
        mediainflater.addAction("img_edit");
        mediainflater.addAction("img_cancel");
    }

    // Enlarges the view's touch area by installing a TouchDelegate on its parent
    private void addDefaultScreenArea(final View view, final int top, final int bottom, final int left, final int right) {
        final View parent = (View) view.getParent();
        // Posted to the parent so it runs after layout, when getHitRect gives the checkbox's real
        // bounds in its parent's coordinates; those bounds are then widened by the four margins.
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
                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                // A view holds a single TouchDelegate, so this replaces any earlier one on that
                // parent. Touches inside the widened rectangle are then passed to the checkbox.
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }
}
