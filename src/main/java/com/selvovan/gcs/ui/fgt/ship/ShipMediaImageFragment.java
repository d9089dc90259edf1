/*
 * Shows the camera's JPEG entries as a grid of thumbnails grouped by date, and opens a preview
 * when one is tapped. processLogic registers the fragment for file-list replies and asks the
 * camera for them. getFileList parses each JSON reply into imageModelList and posts
 * GET_IMG_SUCCESS, so all view changes happen later in dealWithMessage. dealWithMessage sorts the
 * rows, gives each a date group id from sectionMap and attaches a new adapter that reads
 * imageModelList directly. The preview's delete result, select-all, unselect-all and
 * deleteAllFileSuccess all change that same list and then redraw it.
 */
package com.selvovan.gcs.ui.fgt.ship;

import android.content.Intent;
import android.os.Bundle;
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
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.model.ship.ShipMediaImageModel;
import com.selvovan.gcs.model.ship.ShipMeidiaFileList;
import com.selvovan.gcs.ui.aty.ship.ShipMediaActivity;
import com.selvovan.gcs.ui.aty.ship.ShipPhotoPreviewActivity;
import com.selvovan.gcs.utils.ship.ShipCTCmparator;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.gridviewgroup.GridGroupedsGridView;
import com.selvovan.gcs.view.gridviewgroup.GridGroupedsSimpleAdapter;
import com.selvovan.w4camera.callback.CameraListener;
import com.selvovan.w4camera.sdk.PowerCameraSDK;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShipMediaImageFragment extends BaseFragment implements CameraListener.CameraNotifyGetFileListListener, AdapterView.OnItemClickListener {
    @BindView(R.id.grid_group)
    GridGroupedsGridView gridGroup;
    @BindView(R.id.llt_empty)
    LinearLayout lltEmpty;
    private ShipMediaImageAdapter adapter;
    /**
     * The single backing list for the adapter, the preview intent and the delete handling; adapter
     * positions are indexes into it.
     */
    List<ShipMediaImageModel> imageModelList = new ArrayList<>();
    private PowerCameraSDK powerCameraSDK;
    /**
     * Only message code this handler knows; dealWithMessage ignores any other `what`.
     */
    private final int GET_IMG_SUCCESS = 0;
    /**
     * Calls that may arrive off the UI path, such as the SDK callback, post here so that all view
     * work runs in dealWithMessage.
     */
    private ShipMediaImageHandler handler = new ShipMediaImageHandler(this);

    // next group id handed out to a newly seen date key
    private int section = 0;

    /**
     * Maps the first eight characters of a creattime to its group id. The map and section live as
     * long as the fragment, so a key seen in an earlier refresh keeps its id.
     */
    private Map<String, Integer> sectionMap = new HashMap<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the layout is set here; the bound views are first used in processLogic.
        setContentView(R.layout.gcs_ship_media_img_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        powerCameraSDK = PowerCameraSDK.getInstance();
        // The listener is registered before the request below so that the reply can reach
        // getFileList.
        powerCameraSDK.addFileListListener(this);
        gridGroup.setOnItemClickListener(this);
        ShipMediaActivity activity = (ShipMediaActivity) getActivity();
        // When the activity reports no files, the camera is not asked; the empty message goes
        // straight to dealWithMessage, which shows the empty view.
        if (activity.fileCount == 0) {
            handler.sendEmptyMessage(GET_IMG_SUCCESS);
        } else {
            // Asks for entries 1 through fileCount; the reply arrives through getFileList.
            powerCameraSDK.getFileList(1, activity.fileCount);
        }
    }

    /**
     * A Handler subclass that passes every message to the dealWithMessage of the fragment it was
     * built with.
     */
    private static class ShipMediaImageHandler extends BaseHandleReference<ShipMediaImageFragment> {

        private ShipMediaImageHandler(final ShipMediaImageFragment ref) {
            super(ref);
        }

        @Override
        public void referenceHandleMessage(ShipMediaImageFragment ref, Message msg) {
            ref.dealWithMessage(msg);
        }
    }

    /**
     * Rebuilds the grid from imageModelList. When the list is empty it shows only the empty
     * layout, which is also what deleteAllFileSuccess relies on.
     */
    private void dealWithMessage(Message msg) {
        if (msg.what == GET_IMG_SUCCESS) {
            if (imageModelList.size() > 0) {
                // Sorting comes before grouping, so rows with the same date key sit next to each
                // other for the grouped grid.
                Collections.sort(imageModelList, new ShipCTCmparator());
                for (ShipMediaImageModel shipMediaImageModel : imageModelList) {
                    L.i("miaojx", "-----" + section);
                    // Group ids are handed out in sorted order: keys K1, K1, K2 with section at 0
                    // give ids 0, 0, 1 and leave section at 2.
                    if (!sectionMap.containsKey(shipMediaImageModel.getCreattime().substring(0,8))) {

                        sectionMap.put(shipMediaImageModel.getCreattime().substring(0,8), section);
                        shipMediaImageModel.setSection(section);
                        section++;

                    } else {
                        L.i("miaojx", "--2222---" + String.valueOf(sectionMap.get(shipMediaImageModel.getCreattime().substring(0,8))));
                        shipMediaImageModel.setSection(sectionMap.get(shipMediaImageModel.getCreattime().substring
                                (0,8)));
                    }
                }
                // A fresh adapter is made on each successful message and replaces any earlier one
                // on the grid.
                adapter = new ShipMediaImageAdapter();
                lltEmpty.setVisibility(View.GONE);
                gridGroup.setVisibility(View.VISIBLE);
                gridGroup.setAdapter(adapter);
            } else {
                lltEmpty.setVisibility(View.VISIBLE);
                gridGroup.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getFileList(String list) {
        L.i("miaojx", "fileList" + list);
        try {
            // Only a non-empty reply other than the literal "Success" is parsed as JSON.
            if (!TextUtils.isEmpty(list) && !"Success".equals(list)) {
                Type type = new TypeToken<ShipMeidiaFileList>() {
                }.getType();
                // Gson throws on malformed JSON; the catch below logs it, and the rows are left as
                // they were.
                ShipMeidiaFileList shipMeidiaFileList = new Gson().fromJson(list, type);
                List<ShipMeidiaFileList.ParameterBean> parameterBean = shipMeidiaFileList.getParameter();
                // Each list holds all the camera's files and reaches every listener (both pages
                // ask for it), so it replaces the rows instead of adding to them.
                List<ShipMediaImageModel> models = new ArrayList<>();
                for (ShipMeidiaFileList.ParameterBean bean : parameterBean) {
                    // Keeps only entries whose filename field equals "jpg"; every other entry is
                    // dropped.
                    if ("jpg".equals(bean.getFilename())) {
                        ShipMediaImageModel model = new ShipMediaImageModel();
                        model.setFilename(bean.getFilename());
                        model.setPath(bean.getPath());
                        model.setThmfile(bean.getThmfile());
                        model.setCreattime(bean.getCreattime());
                        model.setSize(bean.getSize());
                        models.add(model);
                    }
                }
                // The rows are swapped only after the loop finishes, so a failure while building
                // models leaves imageModelList untouched.
                imageModelList.clear();
                imageModelList.addAll(models);
                // Posting the message, rather than touching views here, keeps the sorting,
                // grouping and adapter setup in dealWithMessage.
                handler.sendEmptyMessage(GET_IMG_SUCCESS);
            }
        } catch (Exception e) {
            L.i("miaojx", "getFileList parse failed " + e);
        }
    }

    /**
     * Item positions and header positions both index into imageModelList, and getGroupedId tells
     * the grid which rows share a header.
     */
    class ShipMediaImageAdapter extends BaseAdapter implements GridGroupedsSimpleAdapter {

        @Override
        public int getCount() {
            return imageModelList.size();
        }

        @Override
        public Object getItem(int i) {
            return imageModelList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public long getGroupedId(int i) {
            // Returns the id set in dealWithMessage, so rows that share a date key share a header.
            return imageModelList.get(i).getSection();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Views are inflated only once; a recycled view reuses the holder stored in its tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.gcs_ship_media_image_item, parent, false);
                viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.img_media_photo);
                viewHolder.checkBox = (ImageView) convertView.findViewById(R.id.checkbox_item_select);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The checkbox shows only for a selected row and is hidden otherwise, so a recycled
            // view never keeps an old tick.
            if (imageModelList.get(position).isSelect()) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setBackgroundResource(R.mipmap.ship_media_select);
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);

            }

            // The thumbnail URL is the host taken from the gcs.lan system property (or its
            // default) plus ".10/" and the model's thumbnail path. skipMemoryCache makes Glide
            // fetch it again instead of using its in-memory cache.
            Glide.with(getActivity())
                    .load("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/" + imageModelList.get(position).getThmfile())
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .into(viewHolder.mImageView);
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
            // The header reads the creattime of the row at this position and turns its first eight
            // characters into the label.
            String date = imageModelList.get(position).getCreattime();
            // "12345678..." becomes "1234-56-78"; a creattime shorter than eight characters throws
            // here.
            date = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
            groupedViewHolder.mTextView.setText(date);
            return convertView;
        }

        public class ViewHolder {
            public ImageView mImageView;
            public ImageView checkBox;
        }

        public class GroupedViewHolder {
            public TextView mTextView;
            public ImageView mImageView;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The preview list is built in the same order as imageModelList, so the index the preview
        // returns points to the same row here.
        ArrayList<MedioModel> imageList = new ArrayList<>();
        for (ShipMediaImageModel shipMediaImageModel : imageModelList) {
            MedioModel medioModel = new MedioModel();
            medioModel.setFileName(shipMediaImageModel.getFilename());
            medioModel.setCretaTime(shipMediaImageModel.getCreattime());
            medioModel.setImagePath(shipMediaImageModel.getPath());
            imageList.add(medioModel);
        }

        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putParcelableArrayList("imageList", imageList);
        // The tapped grid position is passed as the starting index into the list above.
        mBundle.putInt("position", position);
        intent.setClass(mContext, ShipPhotoPreviewActivity.class);
        intent.putExtras(mBundle);
        // A delete in the preview comes back through onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears Glide's whole memory cache for this activity, not only this grid's thumbnails.
        Glide.get(getActivity()).clearMemory();
        if (powerCameraSDK != null) {
            powerCameraSDK.removeFileListListener(this);
        }
        // Drops any GET_IMG_SUCCESS still queued, so dealWithMessage does not run after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the preview's delete result code is handled; other results leave the list
        // unchanged.
        if (resultCode == ShipPhotoPreviewActivity.deleteSuccessResultCode) {
            int index = data.getIntExtra("index", 0);
            // The index falls back to 0 when the extra is missing, so the first row is removed in
            // that case.
            imageModelList.remove(index);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks every row as selected and redraws the grid. It returns false, and changes nothing,
     * when there are no rows.
     */
    public boolean selectAllFile() {
        if (imageModelList.size() > 0) {
            for (ShipMediaImageModel shipMediaImageModel : imageModelList) {
                shipMediaImageModel.setSelect(true);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return true;
        }
        return false;

    }

    /**
     * Clears every row's selection and redraws the grid. It returns false when there are no rows.
     */
    public boolean unSelectAllFile() {
        if (imageModelList.size() > 0) {
            for (ShipMediaImageModel shipMediaImageModel : imageModelList) {
                shipMediaImageModel.setSelect(false);
            }
            adapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting the field to null below makes the later null check in onDestroy skip a second
        // removal.
        if (powerCameraSDK != null) {
            powerCameraSDK.removeFileListListener(this);
            powerCameraSDK = null;
        }
    }

    /**
     * Emptying the list before posting makes dealWithMessage take its empty branch and show the
     * empty layout.
     */
    public void deleteAllFileSuccess() {
        imageModelList.clear();
        handler.sendEmptyMessage(GET_IMG_SUCCESS);
    }
}
