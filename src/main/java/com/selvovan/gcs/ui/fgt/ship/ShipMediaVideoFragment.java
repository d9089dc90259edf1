/*
 * Shows the camera's MP4 entries as a grid of thumbnails and opens the video preview for a tapped
 * item. The flow matches the image page: processLogic registers for file-list replies and asks for
 * them, getFileList fills videoModelList and posts GET_VIDEO_SUCCESS, and dealWithMessage sorts
 * the rows and shows the grid or the empty layout. A delete-file callback posts
 * DELETE_VIDEO_SUCCESS, which removes the row at deleteVideoPosition. The preview's delete result,
 * select-all and unselect-all all change the same list and then refresh the adapter.
 */
package com.selvovan.gcs.ui.fgt.ship;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.model.ship.ShipMediaImageModel;
import com.selvovan.gcs.model.ship.ShipMeidiaFileList;
import com.selvovan.gcs.ui.aty.ship.ShipMediaActivity;
import com.selvovan.gcs.ui.aty.ship.ShipVideoPreviewActivity;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.ship.ShipCTCmparator;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.gridviewgroup.GridGroupedsGridView;
import com.selvovan.gcs.view.gridviewgroup.GridGroupedsSimpleAdapter;
import com.selvovan.gcs.view.ship.ShipRoundProgress;
import com.selvovan.w4camera.callback.CameraListener;
import com.selvovan.w4camera.sdk.PowerCameraSDK;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShipMediaVideoFragment extends BaseFragment implements CameraListener.CameraNotifyGetFileListListener, CameraListener.CameraNotifyDeleteFileListener, AdapterView.OnItemClickListener {
    @BindView(R.id.grid_group)
    GridGroupedsGridView gridGroup;
    @BindView(R.id.llt_empty)
    LinearLayout lltEmpty;
    private ShipMediaVideoAdapter adapter;
    /**
     * The only source of rows for the adapter. The whole list is handed to the preview, so preview
     * indexes match positions here.
     */
    ArrayList<ShipMediaImageModel> videoModelList = new ArrayList<>();
    private String videoSdCardPath;
    /**
     * Public and not assigned in this class; each item view's holder has its own progress view.
     */
    public ShipRoundProgress roundProgressBar;
    /**
     * Index of the row that DELETE_VIDEO_SUCCESS removes; it is set back to 0 after a removal.
     */
    private int deleteVideoPosition = 0;
    private final int GET_VIDEO_SUCCESS = 0;
    private final int DELETE_VIDEO_SUCCESS = 1;
    private ShipMediaVideoHandler handler = new ShipMediaVideoHandler(this);

    /**
     * Bundle keys under which onItemClick passes the list and the tapped position to
     * ShipVideoPreviewActivity.
     */
    public final static String SHIP_VIDEO_LIST = "ship_video_list";
    public final static String SHIP_VIDEO_LIST_POSITION = "ship_video_list_position";

    /**
     * DELETE_VIDEO_SUCCESS removes a row only while this is non-null, and clears it afterwards.
     */
    private String deleteFilePath = null;

    private int section = 0;

    /**
     * Maps the first eight characters of a creattime to a group number; it persists across
     * refreshes, as section does.
     */
    private Map<String, Integer> sectionMap = new HashMap<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_ship_media_video_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        PowerCameraSDK.getInstance().addFileListListener(this);
        gridGroup.setOnItemClickListener(this);
        // The adapter exists from here on, so selectAllFile, unSelectAllFile and onActivityResult
        // can call it before any list has arrived.
        adapter = new ShipMediaVideoAdapter();

        ShipMediaActivity activity = (ShipMediaActivity) getActivity();
        // With no files on record, the camera is not asked and the empty layout is shown.
        if (activity.fileCount == 0) {
            handler.sendEmptyMessage(GET_VIDEO_SUCCESS);
        } else {
            // Requests entries 1 through fileCount; the reply comes back through getFileList.
            PowerCameraSDK.getInstance().getFileList(1, activity.fileCount);
        }
    }

    @Override
    public void getFileList(String list) {
        L.i("miaojx", "fileList" + list);
        try {
            // Empty replies and the literal "Success" are not parsed.
            if (!TextUtils.isEmpty(list) && !"Success".equals(list)) {
                Type type = new TypeToken<ShipMeidiaFileList>() {
                }.getType();
                // Gson throws on malformed JSON before the clear below, so the existing rows are
                // kept and the exception is swallowed.
                ShipMeidiaFileList shipMeidiaFileList = new Gson().fromJson(list, type);
                List<ShipMeidiaFileList.ParameterBean> parameterBean = shipMeidiaFileList.getParameter();
                // Each list holds all the camera's files and reaches every listener (both pages
                // ask for it), so it replaces the rows instead of adding to them.
                videoModelList.clear();
                for (ShipMeidiaFileList.ParameterBean bean : parameterBean) {
                    // Keeps only entries whose filename field equals "mp4".
                    if ("mp4".equals(bean.getFilename())) {
                        ShipMediaImageModel model = new ShipMediaImageModel();
                        model.setFilename(bean.getFilename());
                        model.setPath(bean.getPath());
                        model.setThmfile(bean.getThmfile());
                        model.setCreattime(bean.getCreattime());
                        model.setSize(bean.getSize());
                        videoModelList.add(model);
                    }
                }
                handler.sendEmptyMessage(GET_VIDEO_SUCCESS);
                // Folder under external storage where getView looks for already-downloaded copies;
                // it is set only after a parsed reply.
                videoSdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GCS/video/";
            }
        } catch (Exception e) {

        }
    }

    /**
     * The grid reads videoModelList directly. getGroupedId returns 0 for every position, so the
     * grid receives a single group id.
     */
    class ShipMediaVideoAdapter extends BaseAdapter implements GridGroupedsSimpleAdapter {

        @Override
        public int getCount() {
            return videoModelList.size();
        }

        @Override
        public Object getItem(int i) {
            return videoModelList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        @Override
        public long getGroupedId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Views are inflated only once; a recycled view reuses the holder stored in its tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.gcs_ship_media_video_item, parent, false);
                viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.img_media_photo);
                viewHolder.checkBox = (ImageView) convertView.findViewById(R.id.checkbox_item_select);
                viewHolder.playImage = (ImageView) convertView.findViewById(R.id.play_image);
                viewHolder.roundProgressBar = (ShipRoundProgress) convertView.findViewById(R.id.download_progress_status);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (videoModelList.get(position).isSelect()) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setBackgroundResource(R.mipmap.ship_media_select);
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);

            }

            // Same thumbnail URL scheme as the image page, but without skipMemoryCache, so Glide
            // may use cached copies.
            Glide.with(getActivity())
                    .load("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/" + videoModelList.get(position).getThmfile())
                    .priority(Priority.HIGH)
                    .into(viewHolder.mImageView);

            // The local copy's name is creattime, then position, then ".mp4": creattime "T" at
            // position 3 gives "T3.mp4" in the video folder.
            File file = new File(videoSdCardPath + videoModelList.get(position).getCreattime() + String.valueOf(position) + ".mp4");
            if (file.exists()) {
                // Only ever sets the flag to true; a missing file does not clear a flag set
                // earlier.
                videoModelList.get(position).setDownLoad(true);
            }
            viewHolder.playImage.setVisibility(View.VISIBLE);
            return convertView;
        }

        @Override
        public View getGroupedView(int position, View convertView, ViewGroup parent) {
            GroupedViewHolder groupedViewHolder;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (convertView == null) {
                groupedViewHolder = new GroupedViewHolder();
                convertView = inflater.inflate(R.layout.gcs_ship_media_header_layout, parent, false);
                groupedViewHolder.mTextView = (TextView) convertView.findViewById(R.id.header);
                groupedViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.checkbox_group_select);
                convertView.setTag(groupedViewHolder);
            } else {
                groupedViewHolder = (GroupedViewHolder) convertView.getTag();
            }
            // Turns the first eight characters of the creattime into the header label, e.g.
            // "12345678" becomes "1234-56-78".
            String date = videoModelList.get(position).getCreattime();
            date = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
            groupedViewHolder.mTextView.setText(date);
            return convertView;
        }

        public class ViewHolder {
            public ImageView mImageView;
            public ImageView checkBox;
            public ImageView playImage;
            public ShipRoundProgress roundProgressBar;
        }

        public class GroupedViewHolder {
            public TextView mTextView;

            public ImageView mImageView;

        }
    }

    /**
     * A Handler subclass that passes every message to the dealWithMessage of the fragment it was
     * built with.
     */
    private static class ShipMediaVideoHandler extends BaseHandleReference<ShipMediaVideoFragment> {
        private ShipMediaVideoHandler(final ShipMediaVideoFragment ref) {
            super(ref);
        }

        @Override
        public void referenceHandleMessage(ShipMediaVideoFragment ref, Message msg) {
            ref.dealWithMessage(msg);
        }
    }

    /**
     * Handles both message codes on the handler's thread: a fresh list after a fetch, and a
     * single-row removal after a delete callback.
     */
    private void dealWithMessage(Message msg) {
        switch (msg.what) {
            case GET_VIDEO_SUCCESS:
                if (videoModelList.size() > 0) {
                    // Sorting happens before the map lookups, so rows with equal date keys are
                    // next to each other.
                    Collections.sort(videoModelList, new ShipCTCmparator());
                    for (ShipMediaImageModel shipMediaImageModel : videoModelList) {
                        // A newly seen key only records its number and advances section; rows
                        // whose key is already in the map get setSection.
                        if (!sectionMap.containsKey(shipMediaImageModel.getCreattime().substring(0,8))) {
                            sectionMap.put(shipMediaImageModel.getCreattime().substring(0,8), section);
                            section++;

                        } else {
                            shipMediaImageModel.setSection(sectionMap.get(shipMediaImageModel.getCreattime().substring(0,8)));
                        }
                    }
                    lltEmpty.setVisibility(View.GONE);
                    gridGroup.setVisibility(View.VISIBLE);
                    // The adapter made in processLogic is reattached; because it reads
                    // videoModelList, it picks up the new rows.
                    gridGroup.setAdapter(adapter);

                } else {
                    lltEmpty.setVisibility(View.VISIBLE);
                    gridGroup.setVisibility(View.GONE);
                }
                break;
            case DELETE_VIDEO_SUCCESS:
                // An empty list, or views that are not ready, show the empty layout instead of
                // removing a row.
                if (videoModelList.size() > 0 && gridGroup != null && adapter != null) {
                    lltEmpty.setVisibility(View.GONE);
                    gridGroup.setVisibility(View.VISIBLE);
                    // get(deleteVideoPosition) throws if the index is past the end of the list.
                    ShipMediaImageModel mediaModel = videoModelList.get(deleteVideoPosition);
                    if (mediaModel != null) {
                        if (deleteFilePath != null) {
                            videoModelList.contains(mediaModel);
                            // Removing by object rather than by index drops the first row equal to
                            // mediaModel.
                            videoModelList.remove(mediaModel);
                            adapter.notifyDataSetChanged();
                            deleteVideoPosition = 0;
                            deleteFilePath = null;
                            ToastUtil.showDefaultToast(R.string.remove_success);
                        }
                    }

                } else {
                    lltEmpty.setVisibility(View.VISIBLE);
                    gridGroup.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * The tapped position indexes videoModelList directly; the preview reports a delete back
     * through onActivityResult.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putParcelableArrayList(SHIP_VIDEO_LIST, videoModelList);
        mBundle.putInt(SHIP_VIDEO_LIST_POSITION, position);
        intent.setClass(mContext, ShipVideoPreviewActivity.class);
        intent.putExtras(mBundle);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from file-list replies and drops queued messages, so no handler work runs on
        // a destroyed fragment.
        PowerCameraSDK.getInstance().removeFileListListener(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void deleteMediaFile(String deleteFile) {
        handler.sendEmptyMessage(DELETE_VIDEO_SUCCESS);
    }

    /**
     * Marks every row as selected and redraws the grid. It returns false, and does nothing, when
     * the list is empty.
     */
    public boolean selectAllFile() {
        if (videoModelList.size() > 0) {
            for (ShipMediaImageModel shipMediaImageModel : videoModelList) {
                shipMediaImageModel.setSelect(true);
            }
            adapter.notifyDataSetChanged();
            return true;
        }
        return false;

    }

    /**
     * Clears the selection on every row and redraws the grid. It returns false when the list is
     * empty.
     */
    public boolean unSelectAllFile() {
        if (videoModelList.size() > 0) {
            for (ShipMediaImageModel shipMediaImageModel : videoModelList) {
                shipMediaImageModel.setSelect(false);
            }
            adapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * Emptying the list makes GET_VIDEO_SUCCESS take its empty branch and show the empty layout.
     */
    public void deleteAllFileSuccess() {
        videoModelList.clear();
        handler.sendEmptyMessage(GET_VIDEO_SUCCESS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == ShipVideoPreviewActivity.deleteSuccessResultCode) {
            // The index falls back to 0 if the extra is missing, so the first row is removed in
            // that case.
            int index = data.getIntExtra("index", 0);
            videoModelList.remove(index);
            // Removing the last row switches to the empty layout instead of refreshing an empty
            // grid.
            if (videoModelList.size() > 0) {
                adapter.notifyDataSetChanged();
            } else {
                lltEmpty.setVisibility(View.VISIBLE);
                gridGroup.setVisibility(View.GONE);
            }

        }
    }
}
