/*
 * Collects an after-sale service request (device code, problem description, service type and up to
 * eight photos) and submits it as a file upload, then replaces the form with a success or error
 * panel. onCreate binds the views, seeds the photo grid with one "add" tile, fills the
 * service-type popup and then wires the listeners. A submit compresses the photos on a background
 * thread and passes them, with the form fields as JSON, to UploadFileRequest. The reply comes back
 * through netCallback, which picks the result panel and restores the submit button. The grid
 * adapter keeps an "add" tile at the end of its list whenever room for more photos is left.
 */
package com.selvovan.gcs.activity.serviceapply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.RequestActivity;
import com.selvovan.gcs.bean.Results;
import com.selvovan.gcs.net.response.ReqType;
import com.selvovan.gcs.net.response.RequestTool;
import com.selvovan.gcs.net.upload.UploadFileRequest;
import com.selvovan.gcs.tools.ImageUtil;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.MyUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.UINavigationView;
import com.selvovan.gcs.view.photoalbum.ImageLoader;
import com.selvovan.gcs.view.photoalbum.RequestType;
import com.selvovan.gcs.utils.StringUtil;
import com.selvovan.gcs.view.photoalbum.ActionItem;
import com.selvovan.gcs.view.photoalbum.SelectPhotoFrag;
import com.selvovan.gcs.view.photoalbum.ShowBigPic;
import com.selvovan.gcs.view.photoalbum.TitlePopup;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class AppointmentService extends RequestActivity {

    private LayoutInflater mLayoutInflater;

    private Context context;

    UINavigationView navigation;

    private GridView problemPicGV;

    private TextView serviceSelectTV;

    private EditText deviceIdETV;

    private EditText deviceProblemETV;

    private CheckBox serviceIntroductionCK;

    private TextView commitTV;

    private ScrollView serviceInfoSLV;

    private LinearLayout commitOkLV;

    private LinearLayout commitErrorLV;

    private ProblemPicAdapter adapter;

    private TitlePopup titlePopup;

    /**
     * The three service options, with actionIds 0, 1 and 2; the selected item's actionId is sent
     * to the server as "typeinfo".
     */
    private ArrayList<ActionItem> serviceList = new ArrayList<>();

    /**
     * Current selection; the upload thread reads its actionId when the request is built.
     */
    private ActionItem serviceAction;

    private TextView reApplyTV;

    private TextView goPhoneTV;

    /**
     * State codes for toggleViewVisible; the re-apply button passes the literal 0, which is
     * SHOW_INPUT_VIEW.
     */
    private final int SHOW_INPUT_VIEW = 0;
    private final int SHOW_OK_VIEW = 1;
    private final int SHOW_ERROR_VIEW = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_service_layout);
        context = this;
        mLayoutInflater = LayoutInflater.from(this);

        // bundView has to run first because every later step reads the views it assigns, and
        // initView has to run before setListener because setListener registers a listener on the
        // titlePopup that initView creates.
        bundView();
        initToolBar();
        initDefaultDate();
        initView();
        setListener();
    }

    /**
     * Creates the grid adapter and seeds it with a single "add" placeholder with an empty image
     * path, so the grid starts as one tile that opens the photo picker.
     */
    private void initDefaultDate() {
        PostModel sendPost = new PostModel();
        sendPost.setType("add");
        sendPost.setImageUrl("");
        adapter = new ProblemPicAdapter();
        problemPicGV.setAdapter(adapter);
        adapter.addItem(sendPost);
    }

    private void initToolBar() {
        navigation.setLeftImageResource(R.drawable.back_icon);
        navigation.setTitle(R.string.service_after_sole);
        navigation.setLeftOnclickLintener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void bundView() {
        navigation = (UINavigationView)findViewById(R.id.navigation);
        problemPicGV = (GridView) findViewById(R.id.appointment_service_problem_picture_gv);
        serviceSelectTV = (TextView) findViewById(R.id.service_select_option_tv);
        deviceIdETV = (EditText) findViewById(R.id.service_device_uuid_tv);
        deviceProblemETV = (EditText) findViewById(R.id.service_device_problem_detail_etv);
        serviceIntroductionCK = (CheckBox) findViewById(R.id.appointment_service_introductions_check);
        commitTV = (TextView) findViewById(R.id.service_commit_push_tv);
        serviceInfoSLV = (ScrollView) findViewById(R.id.service_info_layout);
        commitOkLV = (LinearLayout) findViewById(R.id.commit_ok);
        commitErrorLV = (LinearLayout) findViewById(R.id.commit_error);
        reApplyTV = (TextView) findViewById(R.id.service_commit_re_apply_tv);
        goPhoneTV = (TextView) findViewById(R.id.service_commit_go_phone_tv);
    }

    private void initView() {
        titlePopup = new TitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        serviceList.add(new ActionItem(this, getResources().getString(R.string.after_sole_service), 0));
        serviceList.add(new ActionItem(this, getResources().getString(R.string.after_sole_exchange_goods), 1));
        serviceList.add(new ActionItem(this, getResources().getString(R.string.after_sole_return_goods), 2));

        // The first option (id 0) is the default, so the popup starts out holding only the other
        // two options.
        serviceAction = serviceList.get(0);
        serviceSelectTV.setText(serviceAction.mTitle);
        addServicePopAction(serviceAction);
    }
    private void setListener() {
        serviceSelectTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titlePopup.show(v);
            }
        });

        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                // position indexes the popup's current actions, not serviceList, because the popup
                // leaves out the selected item; the popup is then rebuilt around the new choice.
                serviceAction = titlePopup.getAction(position);
                serviceSelectTV.setText(serviceAction.mTitle);
                addServicePopAction(serviceAction);
            }
        });

        commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the check box is unticked, the tap does nothing and shows no message.
                // toggleCommitSate switches the button to "committing" and makes it unclickable
                // before the request starts, which blocks repeat submits until netCallback toggles
                // it back.
                if (serviceIntroductionCK.isChecked() && checkSendData()) {
                    toggleCommitSate();
                    commitServiceOrder();
                }
            }
        });

        reApplyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleViewVisible(0);
            }
        });

        goPhoneTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both recognised languages read the same string resource; for any other language
                // the empty string is passed to callTelephone.
                String telephone = "";
                if (MyUtils.getLanguage(context).equalsIgnoreCase("zh")) {
                    telephone = getResources().getString(R.string.contract_phone);
                } else if (MyUtils.getLanguage(context).equalsIgnoreCase("en")) {
                    telephone = getResources().getString(R.string.contract_phone);
                }
                MyUtils.callTelephone(context, telephone);
            }
        });

        serviceIntroductionCK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the button's background follows the check box; whether a submit is allowed
                // is checked again in the commit click handler.
                if (isChecked) {
                    commitTV.setBackgroundResource(R.drawable.anniou);
                } else {
                    commitTV.setBackgroundColor(getResources().getColor(R.color.color_grays));
                }
            }
        });
    }

    /**
     * 提交售后订单信息
     */
    private void commitServiceOrder() {
        // The query string carries the app key, a fixed device value of 1 and the current language
        // as charset.
        String URL = InterfaceUtils.URL + InterfaceUtils.After_sale_service
                + "?appkey=" + InterfaceUtils.APPKEY
                + "&device=" + 1
                + "&charset=" + MyUtils.getLanguage(context);

        final UploadFileRequest upLoadFile = new UploadFileRequest(new RequestTool(this, ReqType.SERVICE_AFTER_SALE, handler, true));
        // Copies the adapter's list on the UI thread so the worker iterates a separate list that
        // later grid edits cannot change; the PostModel objects themselves are shared.
        final ArrayList<PostModel> selectedPics = new ArrayList<PostModel>(adapter.getDatas());

        new Thread(){
            public void run() {
                super.run();
                final JSONObject params = new JSONObject();
                // Both text fields are URL-encoded as UTF-8 before going into the JSON. If a put
                // fails, the exception is only logged and the upload still goes out with whatever
                // fields were already set.
                try {
                    params.put("devicecode", URLEncoder.encode(deviceIdETV.getText().toString(), "utf-8"));
                    params.put("description", URLEncoder.encode(deviceProblemETV.getText().toString(), "utf-8"));
                    // Sent as a string, e.g. the exchange-goods option gives "1".
                    params.put("typeinfo", serviceAction.actionId + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ArrayList<String> compresslist = new ArrayList<String>();
                for (PostModel item : selectedPics) {
                    // The "add" placeholder is skipped. Each photo is downscaled by getSamllBitmap
                    // and saved again with the current time passed in, and the saved copy's path
                    // is what gets uploaded, not the original.
                    if (!"add".equals(item.getType())) {
                        compresslist.add(ImageUtil.savePicGetPath(AppointmentService.this, ImageUtil.getSamllBitmap(item.getImageUrl()), System.currentTimeMillis()));
                    }
                }
                // The JSON is sent as a string next to the file list; with no photos the list is
                // empty and only the fields are sent.
                upLoadFile.startUploadFile(URL, compresslist, params.toString());
            }
        }.start();
    }

    /**
     * 切换提交按钮状态
     */
    private void toggleCommitSate() {
        // The state is taken from the button text: if it reads the "commit" string it switches to
        // "committing" and becomes unclickable, and otherwise it is restored. Two calls return it
        // to where it started, so calls must stay paired.
        if (getResources().getString(R.string.commit).equals(commitTV.getText().toString())) {
            commitTV.setText(R.string.commiting);
            commitTV.setClickable(false);
        }else {
            commitTV.setText(R.string.commit);
            commitTV.setClickable(true);
        }
    }

    @Override
    protected void netCallback(int what, int arg, Object result) {
        // A what of 0 with a non-null result is the reply path. Status "1" shows the success panel
        // and any other status shows the error panel. If the cast throws, the exception is only
        // logged and no panel changes. Every other case shows the error panel.
        if (what == 0 && result != null) {
            try {
                Results myResults = (Results)result;
                if ("1".equals(myResults.getStatus())) {
                    toggleViewVisible(SHOW_OK_VIEW);
                }else {
                    toggleViewVisible(SHOW_ERROR_VIEW);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            toggleViewVisible(SHOW_ERROR_VIEW);
        }
        // Runs on every path, undoing the toggle made when the submit started.
        toggleCommitSate();
    }

    /**
     * 刷新弹窗中的服务选项，不包含当前选中的服务
     */
    private void addServicePopAction(ActionItem currentAction) {
        // Rebuilt from scratch by actionId, e.g. with option 1 selected the popup holds options 0
        // and 2 in that order.
        titlePopup.cleanAction();
        for (ActionItem item : serviceList) {
            if (item.actionId != currentAction.actionId) {
                titlePopup.addAction(item);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CAN_SELECT_NUMBER_PIC is the request type sent to SelectPhotoFrag. The picker returns
        // the whole selection, so the grid is rebuilt rather than appended to.
        if (resultCode == RequestType.CAN_SELECT_NUMBER_PIC) {
            adapter.clearDatas();
            // The picker's full list of chosen image paths is read from the "picList" extra.
            ArrayList<String> imgUrl = data.getExtras().getStringArrayList("picList");
            for (String url : imgUrl) {
                PostModel sendPost = new PostModel();
                sendPost.setType("image");
                sendPost.setImageUrl(url);
                adapter.addItem(sendPost);
            }
            // Eight matches the picker's canSelectNumber limit, e.g. 5 photos give 6 tiles with
            // "add" last, while 8 photos give 8 tiles and no "add" tile.
            if (imgUrl.size() < 8) {
                PostModel sendPost = new PostModel();
                sendPost.setType("add");
                sendPost.setImageUrl("");
                adapter.addItem(sendPost);
            }
        }
    }

    private boolean checkSendData() {
        // Fields are checked in order, and only the first empty one is reported by toast; the
        // result is true only when both fields are non-empty.
        boolean z = false;
        if (StringUtil.isEmpty(deviceIdETV.getText().toString())) {
            ToastUtil.shortToast(context, getResources().getString(R.string.no_input_device_number));
        }else if (StringUtil.isEmpty(deviceProblemETV.getText().toString())) {
            ToastUtil.shortToast(context, getResources().getString(R.string.no_input_device_problem_detail));
        }else {
            z = true;
        }
        return z;
    }

    /**
     * Shows exactly one of the form, success and error panels; an unknown state code changes
     * nothing.
     */
    private void toggleViewVisible(int state) {
        switch (state) {
            case SHOW_INPUT_VIEW:
                commitOkLV.setVisibility(View.GONE);
                commitErrorLV.setVisibility(View.GONE);
                serviceInfoSLV.setVisibility(View.VISIBLE);
                break;
            case SHOW_OK_VIEW:
                commitErrorLV.setVisibility(View.GONE);
                serviceInfoSLV.setVisibility(View.GONE);
                commitOkLV.setVisibility(View.VISIBLE);
                break;
            case SHOW_ERROR_VIEW:
                commitOkLV.setVisibility(View.GONE);
                serviceInfoSLV.setVisibility(View.GONE);
                commitErrorLV.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Backs the photo grid with a list of PostModel; "add" items draw the add icon with no delete
     * button, and image items load their path through ImageLoader with the delete button shown.
     */
    private class ProblemPicAdapter extends BaseAdapter {

        private ArrayList<PostModel> postModelList = new ArrayList<>();
        @Override
        public int getCount() {
            return postModelList.size();
        }

        @Override
        public PostModel getItem(int position) {
            return postModelList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated on every call and convertView is ignored, so the holder
            // only lives for this method.
            MyGridViewHolder viewHolder = new MyGridViewHolder();
            View view = mLayoutInflater.inflate(R.layout.problem_grid_item, parent, false);
            viewHolder.problemImg = (ImageView) view.findViewById(R.id.problem_item_image);
            viewHolder.problemImgDle = (ImageView) view.findViewById(R.id.problem_item_delete);
            if ("add".equals(getItem(position).getType())) {
                viewHolder.problemImg.setImageResource(R.drawable.add_problem_pic);
                viewHolder.problemImgDle.setVisibility(View.GONE);
            }else {
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(getItem(position).getImageUrl(), viewHolder.problemImg);
                viewHolder.problemImgDle.setVisibility(View.VISIBLE);
            }
            viewHolder.problemImgDle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when this tile was bound. If the list no
                    // longer ends with "add" (e.g. one of 8 photos deleted leaves 7 and no "add"
                    // tile), a new "add" tile is appended and addItem refreshes the grid;
                    // otherwise the grid is refreshed directly.
                    postModelList.remove(position);
                    if (!checkProblemHasAddTag()) {
                        PostModel sendPost = new PostModel();
                        sendPost.setType("add");
                        sendPost.setImageUrl("");
                        addItem(sendPost);
                    }else {
                        notifyDataSetChanged();
                    }
                }
            });
            viewHolder.problemImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "add" tile opens SelectPhotoFrag with a limit of 8, and the picked paths
                    // come back in onActivityResult. A photo tile opens ShowBigPic on the photo
                    // paths; since "add" can only sit last, the grid position equals the photo's
                    // index in picList.
                    if ("add".equals(getItem(position).getType())) {
                        Intent intent = new Intent(context, SelectPhotoFrag.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("requestType", RequestType.CAN_SELECT_NUMBER_PIC);
                        bundle.putInt("canSelectNumber", 8);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, RequestType.CAN_SELECT_NUMBER_PIC);
                    }else {
                        ArrayList<String> picList = new ArrayList<String>();
                        for (PostModel item : adapter.getDatas()) {
                            if (!"add".equals(item.getType())) {
                                picList.add(item.getImageUrl());
                            }
                        }
                        Intent intent = new Intent(context, ShowBigPic.class);
                        intent.putStringArrayListExtra("all_paths", picList);
                        intent.putExtra("position", position);
                        intent.putExtra("flag", 0);
                        startActivity(intent);
                    }
                }
            });

            return view;
        }

        public void addItem(PostModel model) {
            postModelList.add(model);
            notifyDataSetChanged();
        }

        public void clearDatas() {
            postModelList.clear();
            notifyDataSetChanged();
        }

        public ArrayList<PostModel> getDatas() {
            return postModelList;
        }

        private boolean checkProblemHasAddTag() {
            // Looks only at the last element, so it throws on an empty list; the delete handler
            // only calls it while at least one tile remains.
            if (postModelList.get(postModelList.size() - 1).getType().equals("add")) {
                return true;
            }else {
                return false;
            }
        }

        class MyGridViewHolder {
            ImageView problemImg;
            ImageView problemImgDle;
        }
    }

    /**
     * type is "add" for the placeholder tile or "image" for a picked photo; imageUrl holds the
     * photo's path, empty for "add".
     */
    private class PostModel {
        String type;
        String imageUrl;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
