/*
 * Shows the images stored in the local database as a list of date groups, each group a grid of
 * thumbnails with selection checkboxes. Rows come from DbHelper and are filtered into totalDatas,
 * keeping those with an image path. loadingImage groups them by creation time and hands them to
 * MediaImageAdapter, which builds one MyGridAdapter per group. Checked items collect in
 * resultList, and each change posts to mHandler, which broadcasts a menu open or close. Delete,
 * share, edit and cancel requests arrive as local broadcasts, new images through the Observer
 * callback and removals through an EventBus event; all of them rewrite the database and rebuild
 * the groups.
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
import com.selvovan.gcs.utils.ToastUtil;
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

/**
 * Registers itself with UpImageDataObservable and EventBus in processLogic and removes itself from
 * both in onDestroy.
 */
public class MediaImgListFragment extends BaseFragment implements Observer {

    @Bind(R.id.list_media_image_group)
    ListView mListView;

    @Bind(R.id.llt_empty)
    LinearLayout emptyView;

    /**
     * Checked items in click order. openEditPhoto and shareImage use only its first element, and
     * whether it is empty decides if the menu is shown.
     */
    private ArrayList<FileInfo> resultList = new ArrayList<>();
    MediaImageAdapter imageAdapter;
    private List<FileModel> fileModels = new ArrayList<>();
    /**
     * Groups keyed by the creation time string; cleared and rebuilt on each loadingImage call.
     */
    private TreeMap<String , List<FileInfo>> mGruopMap = new TreeMap<>();
    /**
     * Database rows with a non-empty image path; the source for deletes and for the duplicate
     * checks in update and upDataEvent.
     */
    private List<FileInfo> totalDatas = new ArrayList<>();
    private ShareTool mShareTool;

    private ScreenUtil screenUtil;

    /**
     * The message content is ignored, so any message re-checks the selection. With nothing
     * selected it closes the menu and shows the list or the empty view according to totalDatas;
     * otherwise it opens the menu with the selection count.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (resultList.isEmpty()) {
                showAndHideMenu(false);
                if (totalDatas.size() != 0 && totalDatas != null) {
                    contentView(true);
                } else {
                    contentView(false);
                }
            } else {
                showAndHideMenu(true);
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_media_img_layout);
        // Registered here, before processLogic runs, and unregistered in onDestroy.
        lbm = LocalBroadcastManager.getInstance(getActivity().getApplication());
        lbm.registerReceiver(imgreceiver, mediainflater);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        screenUtil = new ScreenUtil(getActivity().getApplication());
        EventBus.getDefault().register(this);
        UpImageDataObservable.getInstance().addObserver(this);
        // The adapter must exist before searchData, because loadingImage pushes groups into it;
        // passing null makes it start with an empty list.
        imageAdapter = new MediaImageAdapter(getActivity().getApplication(),null);
        mListView.setAdapter(imageAdapter);
        searchData();
    }

    private void searchData(){
        try {
            List<FileInfo> fileInfos = DbHelper.getInstance(getActivity().getApplication()).search(FileInfo.class);
            totalDatas = getImagePath(fileInfos);
            // Both branches call loadingImage, so an empty result also clears the rows the adapter
            // shows.
            if (totalDatas.size() > 0) {
                contentView(true);
                loadingImage(totalDatas);
            } else {
                loadingImage(totalDatas);
                contentView(false);
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any failure while loading leaves the empty view showing instead of the list.
            mListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true shows the list and hides the empty layout; false does the reverse, so exactly one of
     * them is visible.
     */
    private void contentView(boolean flag){
        if (flag) {
            mListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears every check flag, then groups items by creation time. For three items with times T1,
     * T2, T1, the map gets T1 → [first, third] and T2 → [second], which gives two rows. The
     * adapter's content is then replaced.
     */
    private void loadingImage(List<FileInfo> fileList){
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

        fileModels = getFileModels(mGruopMap);

        imageAdapter.checkData(fileModels);
    }

    /**
     * Keeps the items whose image path is neither null nor empty, in their original order. Returns
     * a new list and leaves the input untouched.
     */
    private List<FileInfo> getImagePath(List<FileInfo> fileList){
        List<FileInfo> newFile = new ArrayList<>();
        for (FileInfo item : fileList) {
            if (!TextUtils.isEmpty(item.getImagePath())) {
                newFile.add(item);
            }
        }
        return newFile;
    }

    /**
     * Builds one FileModel per map entry, sharing that entry's list, then orders them with
     * DataComparator, so the TreeMap key order does not decide the final row order.
     */
    private List<FileModel> getFileModels(TreeMap<String, List<FileInfo>> mGruopMap){
        List<FileModel> fileModels = new ArrayList<>();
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
     * Actions accepted by imgreceiver; the same strings are matched in its switch.
     */
    private static final IntentFilter mediainflater = new IntentFilter();
    static {
        mediainflater.addAction("img_delete_event");
        mediainflater.addAction("img_share_event");
        mediainflater.addAction("img_edit_event");
        mediainflater.addAction("img_cancel_event");
    }

    private LocalBroadcastManager lbm;
    /**
     * A delete first asks for confirmation and acts only on confirm. Share and edit act on the
     * current selection, and cancel clears it.
     */
    private BroadcastReceiver imgreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "img_delete_event":
                    DialogUtils.createTipDialog(getActivity(),getResources().getString(R.string.waring) , getResources().getString(R.string.sure_to_delete), getString(R.string.confirm), getString(R.string.cancel), new DialogUtils.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteSelect();
                            // After deleteSelect, the list or the empty view is chosen again from
                            // the updated totalDatas.
                            if (totalDatas.size() != 0 && totalDatas != null) {
                                contentView(true);
                            } else {
                                contentView(false);
                            }
                        }
                    },null);
                    break;
                case "img_share_event":
                    shareImage();
                    break;
                case "img_edit_event":
                    openEditPhoto();
                    break;
                case "img_cancel_event":
                    cancelEvent();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Drops the selection and reloads every group from the database with all check flags cleared,
     * so the checkboxes redraw unchecked. Only the filtering and reload sit inside the try, which
     * shows a toast on failure; the database search before them does not.
     */
    private void cancelEvent() {
        resultList.clear();
        List<FileInfo> totalData = DbHelper.getInstance(getActivity().getApplication()).search(FileInfo.class);
        List<FileInfo> newData = new ArrayList<>();
        for (FileInfo item : totalData) {
            newData.add(item);
        }
        try {
            List<FileInfo> imageInfoList = getImagePath(newData);

            for (FileInfo item : imageInfoList) {
                item.setCheck(false);
            }
            loadingImage(imageInfoList);
        }catch (Exception e){
            ToastUtil.shortToast(getActivity().getApplication() , R.string.try_later);
        }
    }


    /**
     * Needs at least one selected item; only the first selected image path is passed to
     * PhotoEditActivity, after which the selection is cancelled.
     */
    private void openEditPhoto(){
        showAndHideMenu(false);
        Bundle bundle = new Bundle();
        bundle.putString("imagePath", resultList.get(0).getImagePath());
        startActivity(PhotoEditActivity.class, bundle);
        cancelEvent();
    }

    /**
     * Needs at least one selected item; the share dialog is built from the first selected image
     * only, then the selection is cancelled.
     */
    private void shareImage(){
        showAndHideMenu(false);
        ShareMsg msg = new ShareMsg();
        LogUtil.e("imagepath" , resultList.get(0).getImagePath());
        msg.setShareImage(resultList.get(0).getImagePath());
        msg.setShareMsg("IMAGE");
        mShareTool = new ShareTool(mActivity, msg, new ShareListener(getActivity().getApplication()));
        new AlbumShareDialog(mActivity ,mShareTool, msg);
        cancelEvent();
    }

    /**
     * Removes the selected rows from the database. Only when deleteAll reports success are they
     * removed from totalDatas and the groups rebuilt; on failure the selection and the display
     * stay as they were.
     */
    private void deleteSelect(){
        boolean flag = DbHelper.getInstance(getActivity().getApplication()).deleteAll(resultList);
        if (flag) {
            totalDatas.removeAll(resultList);
            resultList.clear();
            if (totalDatas.size() > 0) {
                contentView(true);
                loadingImage(totalDatas);
                // resultList is empty by now, so the handler closes the menu.
                mHandler.sendEmptyMessage(1);
            } else {
                contentView(false);
                loadingImage(totalDatas);
                mHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * true broadcasts img_open_pup with the selection count, and only when something is selected;
     * false always broadcasts img_close_pup with size 0.
     */
    private void showAndHideMenu(boolean showAndHide) {
        if (showAndHide) {
            if (resultList.size() != 0) {
                Intent intent = new Intent();
                intent.putExtra("size", resultList.size());
                intent.setAction("img_open_pup");
                LocalBroadcastManager.getInstance(getActivity().getApplication()).sendBroadcast(intent);
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("size", 0);
            intent.setAction("img_close_pup");
            LocalBroadcastManager.getInstance(getActivity().getApplication()).sendBroadcast(intent);
        }
    }

    /**
     * Called by UpImageDataObservable with a List<FileInfo>. A value of another type throws
     * ClassCastException, which the outer catch only prints.
     */
    @Override
    public void update(Observable observable, Object data) {
        try {
            contentView(true);
            List<FileInfo> fileInfoList = (List<FileInfo>) data;
            List<FileInfo> addFileInfo = new ArrayList<>();
            addFileInfo.addAll(fileInfoList);
            // Drops incoming items whose image path already appears in totalDatas. With existing
            // paths a, b and incoming b, c, only c is saved.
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
            // totalDatas now holds only the database rows that have an image path.
            totalDatas = getImagePath(DbHelper.getInstance(getActivity().getApplication()).search(FileInfo.class));
            try {
                List<FileInfo> info = getImagePath(totalDatas);
                // Reloading resets every check flag, so the selection and the menu are reset too.
                resultList.clear();
                loadingImage(info);
                mHandler.sendEmptyMessage(1);
            }catch (Exception e){
                ToastUtil.shortToast(getActivity().getApplication() , R.string.try_later);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Handles removed images. It builds the display list as totalDatas minus every item whose path
     * matches one in the event, deletes the event's items from the database, then refreshes
     * totalDatas. For totalDatas a, b, c and event b, the grid shows a and c. Visibility follows
     * the refreshed totalDatas, while the grid shows the filtered copy.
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

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume unless items are checked, because reloading clears every check
        // flag and would lose an active selection.
        if (resultList.size() == 0) {
            searchData();
        }
    }

    /**
     * Pops the view through 14 scale steps, from 0.5 up to 1.3 and back to 1.0, on both axes at
     * once over 150 ms.
     */
    private void addAnimation(View view) {
        float[] vaules = new float[]{0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f};
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", vaules),
                ObjectAnimator.ofFloat(view, "scaleY", vaules));
        set.setDuration(150);
        set.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the observable, EventBus and the broadcast manager, and drops the
        // references to lists, views and the handler.
        UpImageDataObservable.getInstance().deleteObserver(this);
        EventBus.getDefault().unregister(this);
        mGruopMap = null;
        fileModels = null;
        mListView = null;
        mShareTool = null;
        mHandler = null;
        resultList = null;
        lbm.unregisterReceiver(imgreceiver);
        lbm = null;
        imgreceiver = null;
        System.gc();
    }
    /**
     * One row per date group: a time heading above a grid of that group's images. It keeps the
     * list reference it is given rather than a copy.
     */
    class MediaImageAdapter extends BaseAdapter {

        private List<FileModel> fileModels;
        private Context context;
        private LayoutInflater inflater;
        public MediaImageAdapter(Context context , List<FileModel> fileModels){
            setFileModels(fileModels);
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public void setFileModels(List<FileModel> fileModels){
            if(fileModels != null){
                this.fileModels = fileModels;
            }else{
                this.fileModels = new ArrayList<FileModel>();
            }
        }

        /**
         * Clears the list it held before switching to the new one. loadingImage always passes a
         * freshly built list, so the old list object is emptied, not the new one.
         */
        public void checkData(List<FileModel> fileList){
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView == null){
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.media_item_layout1, parent , false);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                holder.gridView = (WrapHeightGridView) convertView.findViewById(R.id.gv_img_list);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            final FileModel item = fileModels.get(position);

            // The heading comes from the group's time key through DateUtils.getTimeInterval.
            holder.tvTime.setText(DateUtils.getTimeInterval(item.getTime() , getActivity().getApplication()));

            // A new grid adapter is created on every bind, so a recycled row always shows its
            // current group.
            MyGridAdapter gridAdapter = new MyGridAdapter(context , item.getFileInfos());
            holder.gridView.setAdapter(gridAdapter);
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The preview gets a copy of the whole group and the tapped index within it.
                    // The menu is closed before leaving.
                    ArrayList<FileInfo> imageList = new ArrayList<>();
                    imageList.addAll(item.getFileInfos());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("imageList", imageList);
                    bundle.putInt("position", position);
                    bundle.putBoolean("fromMain", true);
                    showAndHideMenu(false);
                    startActivity(PhotoPreviewActivity.class, bundle);
                }
            });
            return convertView;
        }

        class ViewHolder{
            TextView tvTime;
            WrapHeightGridView gridView;
        }
    }

    // Enlarges the touch area of the view through a TouchDelegate on its parent.
    private void addDefaultScreenArea(final View view, final int top_p, final int bottom_p, final int left_p, final int right_p){
        // The work is posted to the parent so the hit rectangle is read after layout. Each call
        // replaces the parent's single TouchDelegate.
        final View parent = (View)view.getParent();
        parent.post(new Runnable() {
            public void run() {
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);
                bounds.top -= top_p;
                bounds.bottom += bottom_p;
                bounds.left -= left_p;
                bounds.right += right_p;
                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                // The parent is read again when the task runs; if by then it is not a View, no
                // delegate is set.
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }
    /**
     * Builds one cell per image with a thumbnail and a selection checkbox. The cell state is read
     * from and written to the items' check flags and resultList.
     */
    class MyGridAdapter extends BaseAdapter{
        private List<FileInfo> fileInfos;
        private LayoutInflater mLayoutInflater;
        private Context context;
        /**
         * Cell width is a third of the screen width minus 20 px, so screenUtil must already be set
         * by processLogic. For a 1080 px width: (1080 - 20) / 3 = 353.
         */
        private int gvHeight = (screenUtil.getOriginalScreenWidth() - 20) / 3;
        public MyGridAdapter(Context context , List<FileInfo> fileInfos){
            setFileInfos(fileInfos);
            mLayoutInflater = LayoutInflater.from(context);
            this.context = context;
        }

        public void setFileInfos(List<FileInfo> fileInfos){
            if(fileInfos != null){
                this.fileInfos = fileInfos;
            }else{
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
        public View getView(final int position, View convertView, final ViewGroup parent) {
            MyGridViewHolder viewHolder;
            if(convertView == null){
                viewHolder = new MyGridViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.grid_group_item,parent,false);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img_media_photo);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_item_select);
                // The tag is stored under a resource id because View.setTag(int, Object) requires
                // resource ids as keys.
                convertView.setTag(R.string.app_name, viewHolder);
            }else{
                viewHolder = (MyGridViewHolder) convertView.getTag(R.string.app_name);
            }
            final FileInfo item = getItem(position);
            ViewGroup.LayoutParams params = viewHolder.imageView.getLayoutParams();
            params.width = gvHeight;
            // Image height is the width minus 30, so a width of 353 gives 323.
            params.height = (gvHeight - 20) - 10;
            viewHolder.imageView.setLayoutParams(params);
            // Enlarges the checkbox hit area by a quarter cell downward and to the left: 353 / 4 =
            // 88.25, truncated to 88 px.
            addDefaultScreenArea(viewHolder.checkBox, 0, (int)(((float)gvHeight / 4)), (int)(((float)gvHeight / 4)), 0);
            Glide.with(context).load(item.getImagePath())
                    .placeholder(R.drawable.pictures_no)
                    .centerCrop()
                    .dontAnimate()
                    .error(R.drawable.pictures_no)
                    .into(viewHolder.imageView);
            final MyGridViewHolder holder = viewHolder;
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click has already toggled the box by the time this listener runs, so this
                    // is the new state.
                    boolean isChecked = holder.checkBox.isChecked();
                    // Animate only when the item was not already checked
                    if (!item.isCheck()) {
                        addAnimation(holder.checkBox);
                    }
                    // Records the last checked state for this position.
                    sectionMap.put(position, isChecked);
                    // resultList holds each item at most once. The item's flag mirrors that
                    // membership, so redraws and recycled cells restore the box.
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
                    // Lets the handler open or close the menu for the new selection size.
                    mHandler.sendEmptyMessage(1);
                }
            });
            // Set after the listener is attached; setChecked does not fire an OnClickListener, so
            // restoring the state from the item leaves the selection unchanged.
            viewHolder.checkBox.setChecked(item.isCheck());
            return convertView;
        }

        private class MyGridViewHolder{
            ImageView imageView;
            CheckBox checkBox;
        }
    }

    /**
     * Keyed only by position within a grid, so the same position in different date groups shares
     * one entry.
     */
    private HashMap<Integer, Boolean> sectionMap = new HashMap<>();

}
