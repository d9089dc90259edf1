/*
 * Runs the after-sales request form: the user enters a device number, name, phone and problem
 * text, attaches up to four photos, accepts the service terms, and submits. checkSendData
 * validates the inputs and copies them into fields, and commitServiceOrder then sends them with
 * the photos as one multipart POST. The server reply picks one of three panels (form, success,
 * failure) through toggleViewVisible. toggleCommitSate is called once before a submit and once on
 * each completion path, so the submit button is locked while a request is in flight. The photo
 * grid is driven by ProblemPicAdapter, which keeps an "add" tile at the end while fewer than four
 * photos are chosen.
 */
package com.selvovan.gcs.ui.aty.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.callback.DialogCallback;
import com.selvovan.gcs.ui.aty.usercenter.WebViewActivity;
import com.selvovan.gcs.utils.IntentUtil;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.RegexUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.CustomProgress;
import com.selvovan.gcs.view.FSTitlebar;
import com.selvovan.gcs.view.photoalbum.ImageLoader;
import com.selvovan.gcs.view.photoalbum.RequestType;
import com.selvovan.gcs.view.photoalbum.SelectPhotoFrag;
import com.selvovan.gcs.view.photoalbum.ShowBigPic;
import com.selvovan.okhttputil.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for filing an after-sales request; the region passed in the launching intent selects the
 * support number and the agreement language.
 */
public class AfterSalesService extends BaseActivity {

    @BindView(R.id.fs_titlebar)
    FSTitlebar fs_titlebar;
    /**
     * Scrollable input form; it is hidden whenever the success or failure panel is shown.
     */
    @BindView(R.id.service_info_layout)
    ScrollView serviceInfoSLV;
    /**
     * 提交成功的布局
     */
    @BindView(R.id.commit_ok)
    LinearLayout commitOkLV;
    /**
     * 提交失败的布局
     */
    @BindView(R.id.commit_error)
    LinearLayout commitErrorLV;
    /**
     * 点击提交的按钮
     */
    @BindView(R.id.service_commit_push_tv)
    TextView commitTV;
    /**
     * Tapping this row dials whatever number onResume put into mPhone.
     */
    @BindView(R.id.layout_contract)
    LinearLayout serviceLV;
    @BindView(R.id.contract)
    TextView mContract;
    @BindView(R.id.phone)
    TextView mPhone;
    /**
     * 上传的问题图片
     */
    @BindView(R.id.appointment_service_problem_picture_gv)
    GridView problemPicGV;
    //输入信息
    @BindView(R.id.edit_device_numbering)
    EditText mDeviceNumber;
    @BindView(R.id.edit_name)
    EditText mName;
    @BindView(R.id.edit_phone_number)
    EditText mPhoneNumber;
    @BindView(R.id.edit_question_describe)
    EditText mQuestion;
    @BindView(R.id.appointment_service_introductions_check)
    CheckBox serviceIntroductionCK;
    /**
     * Panel selectors for toggleViewVisible; only these three values change any visibility.
     */
    private final int SHOW_INPUT_VIEW = 0;
    private final int SHOW_OK_VIEW = 1;
    private final int SHOW_ERROR_VIEW = 2;
    /**
     * These four fields are filled by checkSendData and read by commitServiceOrder, so validation
     * must run before each submit.
     */
    private String name;
    private String phone;
    private String question;
    private String device_number;
    /**
     * Compared with "cn" and "jp" to choose the phone number and agreement language; it is
     * replaced by the intent's "region" extra when an intent is present.
     */
    private String region = "";
    /**
     * Read from the stored user info during initViews and sent as "userId" in the request
     * parameters.
     */
    private String userid;

    @Override
    protected int getContentView() {
        return R.layout.activity_aftersales_service;
    }

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        if (intent != null) {
            region = intent.getStringExtra("region");
        }
    }

    /**
     * Order matters here: the inflater must exist before the adapter inflates grid items in
     * initDefaultDate, and the progress dialog is created and then dismissed at once, so that
     * showProgress can later reuse it.
     */
    @Override
    protected void initViews(Bundle bundle) {
        mLayoutInflater = LayoutInflater.from(mContext);
        userid = SPHelperUtils.getInstance(mContext).getUserInfo().getUserid();
        mProgress = CustomProgress.show(this, getString(R.string.prompt), true, null);
        dismissProgress();
        initSystemBar();
        initToolbar();
        initDefaultDate();
    }

    /**
     * For "cn" the contact label is shown and the number comes from resources; every other region
     * hides the label and shows the fixed number. The dial row then uses whichever number is
     * displayed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (region.equals("cn")) {
            mContract.setVisibility(View.VISIBLE);
            mPhone.setText(getString(R.string.contract_phone));
        } else {
            mContract.setVisibility(View.GONE);
            mPhone.setText("012-345-6789");
        }
    }

    @Override
    protected void initToolbar() {
        fs_titlebar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon, null));
        fs_titlebar.setTitleText(getString(R.string.after_sales_service));
        fs_titlebar.setRightDrawable(getResources().getDrawable(R.mipmap.after_sales_service_icon, null));
        fs_titlebar.setDelegate(new FSTitlebar.FSTitlebarDelegate() {
            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                finish();
            }

            @Override
            public void onClickRightCtv() {
                super.onClickRightCtv();
                startActivity(AfterSalesListActivity.class);
            }
        });
    }

    private LayoutInflater mLayoutInflater;
    private ProblemPicAdapter adapter;

    /**
     * Starts the grid with only the "add" tile. It also lets the multi-line question box scroll
     * its own text inside the outer ScrollView.
     */
    private void initDefaultDate() {
        adapter = new ProblemPicAdapter();
        problemPicGV.setAdapter(adapter);
        adapter.addItem(getAddPostModel());
        mQuestion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the text can scroll, the parent is asked not to steal the gesture, and the
                // request is released on ACTION_UP. Returning false keeps the EditText's normal
                // touch handling.
                if (canScrollVertical(mQuestion)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Compares the text layout height with the visible content height. Example: layout 800px, view
     * 300px, paddings 20px each, so the visible area is 260px and the range is 540. At offset 0
     * the check 0 < 539 holds, so the method returns true.
     */
    private boolean canScrollVertical(EditText mEditText) {
        int offset = mEditText.getScrollY();
        int range = mEditText.getLayout().getHeight() - (mEditText.getHeight() - mEditText.getCompoundPaddingTop() - mEditText.getCompoundPaddingBottom());
        if (range <= 0) return false;
        return offset > 0 || offset < range - 1;
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.service_commit_push_tv, R.id.layout_contract,
            R.id.service_commit_re_apply_tv, R.id.service_commit_go_phone_tv, R.id.text_maintenance_agreement})
    public void onClick(View view) {
        // The submit case does nothing unless the terms box is checked. Only a passing validation
        // toggles the button and starts the request.
        switch (view.getId()) {
            case R.id.service_commit_push_tv://点击提交申请售后信息
                if (serviceIntroductionCK.isChecked()) {
                    if (checkSendData()) {
                        toggleCommitSate();
                        commitServiceOrder();
                    }
                }
                break;
            case R.id.layout_contract://拨打售后电话
                // Dials the number currently shown, which follows the region choice made in
                // onResume.
                String phone = mPhone.getText().toString();
                IntentUtil.callTelephone(mContext, phone);
                break;
            case R.id.service_commit_re_apply_tv://重新申请售后信息
                toggleViewVisible(SHOW_INPUT_VIEW);
                break;
            case R.id.service_commit_go_phone_tv://订单提交失败，直接拨打电话
                // Repeats the region rule of onResume, because the failure panel does not show the
                // number.
                String callPhone = region.equals("cn") ? getString(R.string.contract_phone) : "012-345-6789";
                IntentUtil.callTelephone(mContext, callPhone);
                break;
            case R.id.text_maintenance_agreement:
                Intent intents = new Intent();
                // Only "jp" gets a Japanese page; every other region, "cn" included, gets "zh".
                // The URL is the base constant, then the language, then the resource suffix.
                String lang = region.equals("jp") ? "jp" : "zh";
                intents.putExtra("url", ApiUrlConstant.Maintance_agreement + lang +
                        getString(R.string.Maintance_agreement_post));
                intents.putExtra("title", getString(R.string.maintance_agreement));
                startActivity(intents, WebViewActivity.class);
                break;
        }
    }

    /**
     * 售后介绍的勾选框变化
     */
    @OnCheckedChanged(R.id.appointment_service_introductions_check)
    public void onCheckedChanged(CompoundButton checkBox, boolean checked) {
        // Only the look changes here; the checked state itself is tested again when submit is
        // clicked.
        if (checked) {
            commitTV.setBackgroundResource(R.drawable.login_btn_bg);
        } else {
            commitTV.setBackgroundColor(getResources().getColor(R.color.gary));
        }
    }

    /**
     * Created in initViews and shown or dismissed only through the two guarded helpers below, so
     * repeated calls are harmless.
     */
    private CustomProgress mProgress;

    private void showProgress() {
        if (mProgress != null && !mProgress.isShowing()) {
            mProgress.show();
        }
    }

    private void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    /**
     * 向服务器提交售后申请信息
     */
    private void commitServiceOrder() {
        // The early return must still call toggleCommitSate to undo the "committing" state set by
        // the caller.
        if (!NetUtils.isConnected(AfterSalesService.this)) {
            ToastUtil.shortToast(AfterSalesService.this, getString(R.string.NetworkError));
            toggleCommitSate();
            return;
        }
        showProgress();
        // A separate client is built with 180-second read, write and connect timeouts, leaving
        // room for slow photo uploads.
        OkHttpClient client = new OkHttpClient.Builder().
                readTimeout(180L, TimeUnit.SECONDS)
                .writeTimeout(180L, TimeUnit.SECONDS)
                .connectTimeout(180L, TimeUnit.SECONDS).build();
        MultipartBody.Builder mBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        ArrayList<PostModel> models = adapter.getDatas();
        for (PostModel model : models) {
            // The "add" tile has no file, so only real photos become "images" parts, each typed by
            // guessMimeType from its file name.
            if (!"add".equals(model.getType())) {
                File imageFile = new File(model.getImageUrl());
                mBuilder.addFormDataPart("images", imageFile.getName(),
                        RequestBody.create(MediaType.parse(guessMimeType(imageFile.getName())), imageFile));
            }
        }

        // The text fields travel as one JSON string in the "params" form part. If building it
        // fails, the request is still sent without that part.
        JSONObject dataItem = new JSONObject();
        try {
            dataItem.put("deviceCode", device_number);
            dataItem.put("userName", name);
            dataItem.put("userPhone", phone);
            dataItem.put("questionDescription", question);
            dataItem.put("userId", userid);
            mBuilder.addFormDataPart("params", dataItem.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        MultipartBody body = mBuilder.build();
        String charset = LanguageUtils.getLanguage(mContext);
        // Query string: appkey, device=1, the app language as charset, and the region.
        String appkey = ApiUrlConstant.AfterSale_Apply + "?appkey=YOUR_APP_KEY&device=1&charset="
                + charset + "&region=" + region;
        L.e("==", "url== " + appkey);
        Request request = new Request.Builder()
                .url(appkey)
                .post(body)
                .build();
        // The callbacks run on an OkHttp background thread, so every UI change is posted with
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                L.e("==", "request failure = " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        toggleViewVisible(SHOW_ERROR_VIEW);
                        toggleCommitSate();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the background thread, and the bytes are decoded with the
                // platform default charset.
                final String result = new String(response.body().bytes());
                L.e("==", "response = " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.optString("status");
                            // Only a "status" of "1" counts as success. Any other value, and any
                            // reply that is not JSON, shows the failure panel. In every case the
                            // button is restored afterwards.
                            if ("1".equals(status)) {
                                toggleViewVisible(SHOW_OK_VIEW);
                            } else {
                                toggleViewVisible(SHOW_ERROR_VIEW);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toggleViewVisible(SHOW_ERROR_VIEW);
                        }
                        toggleCommitSate();
                    }
                });
            }
        });
    }

    /**
     * Looks up the JDK file-name map by extension, for example "a.jpg" gives "image/jpeg". Unknown
     * extensions fall back to "application/octet-stream".
     */
    private String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * DialogCallback variant that applies the same status rule as commitServiceOrder to a
     * JSONObject response and also restores the button on error.
     */
    private class AfterSaleApplyCallback extends DialogCallback<JSONObject> {

        public AfterSaleApplyCallback(Activity activity, Class<JSONObject> tClass) {
            super(activity, tClass);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject data, Request request, @Nullable Response response) {
            try {
                String status = data.optString("status");
                if ("1".equals(status)) {
                    toggleViewVisible(SHOW_OK_VIEW);
                } else {
                    toggleViewVisible(SHOW_ERROR_VIEW);
                }
            } catch (Exception e) {
                e.printStackTrace();
                toggleViewVisible(SHOW_ERROR_VIEW);
            }
            toggleCommitSate();
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            toggleViewVisible(SHOW_ERROR_VIEW);
            toggleCommitSate();
        }
    }

    /**
     * The state is read back from the button text. If the text says "commit" it switches to
     * "committing" and becomes unclickable, otherwise it goes back. Callers must therefore pair
     * each call with exactly one more call.
     */
    public void toggleCommitSate() {
        if (getResources().getString(R.string.commit).equals(commitTV.getText().toString())) {
            commitTV.setText(R.string.commiting);
            commitTV.setClickable(false);
        } else {
            commitTV.setText(R.string.commit);
            commitTV.setClickable(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode, not the requestCode, is tested. Each returned path is added through
        // addItem, which inserts at the front, so a returned list [a, b] with only the tile
        // present becomes [b, a, add].
        if (resultCode == RequestType.CAN_SELECT_NUMBER_PIC) {
            Bundle extras = data.getExtras();
            List<String> result = extras.getStringArrayList("picList");
            for (String uri : result) {
                PostModel model = new PostModel();
                model.setType("image");
                model.setImageUrl(uri);
                adapter.addItem(model);
            }
        }
    }

    //初始化时添加的添加图标
    private PostModel getAddPostModel() {
        // The empty imageUrl marks the tile. The duplicate check in addItem also skips any later
        // item whose path is empty.
        PostModel model = new PostModel();
        model.setType("add");
        model.setImageUrl("");
        return model;
    }

    /**
     * Checks the fields in screen order and stops at the first failure with a toast.
     */
    private boolean checkSendData() {
        device_number = mDeviceNumber.getText().toString().trim();
        if (TextUtils.isEmpty(device_number)) {
            ToastUtil.shortToast(mContext, getString(R.string.no_input_device_number));
            return false;
        }
        // The number is matched against RegexUtils.PSN before being uppercased, so the pattern
        // sees the case the user typed.
        if (!RegexUtils.match(RegexUtils.PSN, device_number)) {
            ToastUtil.shortToast(mContext, getString(R.string.enter_correct_device_number_please));
            return false;
        }
        device_number = device_number.toUpperCase();
        name = mName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.shortToast(mContext, getString(R.string.no_input_name));
            return false;
        }
        phone = mPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.shortToast(mContext, getString(R.string.no_input_phone_number));
            return false;
        }
        question = mQuestion.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            ToastUtil.shortToast(mContext, getString(R.string.no_input_device_problem_detail));
            return false;
        }
        // The question may be at most 3000 characters after trimming.
        if (question.length() > 3000) {
            ToastUtil.shortToast(mContext, getString(R.string.hint_question_detail_within_3000letters));
            return false;
        }
        return true;
    }

    /**
     * Each case hides the other two panels, so exactly one of them is visible afterwards.
     */
    public void toggleViewVisible(int what) {
        switch (what) {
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
            case SHOW_INPUT_VIEW:
                commitOkLV.setVisibility(View.GONE);
                commitErrorLV.setVisibility(View.GONE);
                serviceInfoSLV.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttpUtils requests that were tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Grid model for the problem photos. Photos sit at the front, the "add" tile sits last while
     * there are fewer than four photos, and the list never holds more than four entries.
     */
    private class ProblemPicAdapter extends BaseAdapter {

        /**
         * Returned directly by getDatas, so readers such as commitServiceOrder see the live list.
         */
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
            // Every call inflates a new item view, so the click listeners always bind to the
            // current position.
            MyGridViewHolder mGuHolder = new MyGridViewHolder();
            View v = mLayoutInflater.inflate(R.layout.problem_grid_item, parent, false);
            mGuHolder.problemImg = (ImageView) v.findViewById(R.id.problem_item_image);
            mGuHolder.problemImgDle = (ImageView) v.findViewById(R.id.problem_item_delete);
            if ("add".equals(getItem(position).getType())) {//最后一张
                mGuHolder.problemImg.setImageResource(R.mipmap.add_problem_pic);
                mGuHolder.problemImgDle.setVisibility(View.GONE);
            } else {
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO)
                        .loadImage(getItem(position).getImageUrl(), mGuHolder.problemImg);
                mGuHolder.problemImgDle.setVisibility(View.VISIBLE);
            }
            // Deleting a photo removes the entry at this position. When four photos had pushed out
            // the tile, the tile is appended again so the grid can grow once more.
            mGuHolder.problemImgDle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postModelList.remove(position);
                    if (!checkProblemHasAddTag()) {
                        postModelList.add(getAddPostModel());
                    }
                    notifyDataSetChanged();
                }
            });

            mGuHolder.problemImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The remaining quota counts the tile. With only the tile it is 4, and with 1
                    // photo plus the tile (size 2) it is 5 - 2 = 3.
                    if ("add".equals(getItem(position).getType())) {
                        int size = postModelList.size();
                        int canSelectNumber = 4;
                        if (size > 1) {
                            canSelectNumber = 5 - size;
                        }
                        Intent intent = new Intent(mContext, SelectPhotoFrag.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("requestType", RequestType.CAN_SELECT_NUMBER_PIC);
                        mBundle.putInt("canSelectNumber", canSelectNumber);
                        intent.putExtras(mBundle);
                        // The request code and "requestType" pair with the result code
                        // CAN_SELECT_NUMBER_PIC checked in onActivityResult.
                        startActivityForResult(intent, RequestType.CAN_SELECT_NUMBER_PIC);
                    } else {
                        // Because the tile is always last, a photo's grid position equals its
                        // index in this path list, which ShowBigPic receives together with
                        // "position".
                        ArrayList<String> paths = new ArrayList<>();
                        ArrayList<PostModel> datas = adapter.getDatas();
                        for (PostModel model : datas) {
                            if (!"add".equals(model.getType())) {
                                paths.add(model.getImageUrl());
                            }
                        }
                        Intent intent = new Intent(mContext, ShowBigPic.class);
                        intent.putStringArrayListExtra("all_paths", paths);
                        intent.putExtra("position", position);
                        intent.putExtra("flag", 0);
                        startActivity(intent);
                    }
                }
            });
            return v;
        }

        class MyGridViewHolder {
            ImageView problemImg;
            ImageView problemImgDle;
        }

        /**
         * The new entry is dropped when its path equals one already present, compared by imageUrl.
         * Otherwise it goes to the front.
         */
        private void addItem(PostModel model) {
            boolean hasImage = false;
            int size = postModelList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    if (postModelList.get(i).getImageUrl().equals(model.getImageUrl())) {
                        hasImage = true;
                    }
                }
            }
            if (!hasImage) {
                postModelList.add(0, model);
            }
            // When a fifth entry appears, the last one is removed. With three photos plus the
            // tile, a new photo makes five, and the tile is dropped.
            if (postModelList.size() > 4) {
                postModelList.remove(postModelList.size() - 1);
            }
            notifyDataSetChanged();
        }

        public void clearDatas() {
            postModelList.clear();
            notifyDataSetChanged();
        }

        public ArrayList<PostModel> getDatas() {
            return postModelList;
        }

        /**
         * Looks only at the last entry, which is where the tile is kept.
         */
        private boolean checkProblemHasAddTag() {
            int index = postModelList.size() - 1;
            if (postModelList.get(index).getType().equals("add")) {
                return true;
            }
            return false;
        }
    }

    /**
     * One grid entry: type "add" for the tile or "image" for a photo. For a photo, imageUrl holds
     * the local file path that is uploaded and previewed.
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
