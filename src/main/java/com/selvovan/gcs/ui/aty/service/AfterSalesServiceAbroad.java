/*
 * Runs the overseas after-sales request form. The user enters a title, a phone number and a
 * problem description, attaches up to four photos through a grid, ticks the disclaimer checkbox
 * and submits. The grid adapter keeps a list of photo entries that ends with an "add" tile while
 * there is still room for more photos. Photo picker results come back through onActivityResult
 * into that list. Submission validates the fields, puts the submit button into a busy state and
 * posts one multipart request; the response then swaps the form for a success or error panel and
 * restores the button.
 */
package com.selvovan.gcs.ui.aty.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.utils.IntentUtil;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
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

public class AfterSalesServiceAbroad extends BaseActivity {

    /**
     * Panel codes for toggleViewVisible: each code shows exactly one of the form, success and
     * error layouts and hides the other two.
     */
    private final int SHOW_INPUT_VIEW = 0, SHOW_OK_VIEW = 1, SHOW_ERROR_VIEW = 2;

    @BindView(R.id.fs_titlebar)
    FSTitlebar fsTitlebar;

    @BindView(R.id.appointment_service_problem_picture_gv)
    GridView problemPicGV;

    @BindView(R.id.edit_title)
    EditText mTitle;

    @BindView(R.id.edit_phone_number)
    EditText mPhoneNumber;

    @BindView(R.id.edit_question_describe)
    EditText mQuestion;        //描述问题

    @BindView(R.id.appointment_service_introductions_check)
    CheckBox serviceIntroductionCK;    //免责声明

    @BindView(R.id.service_commit_push_tv)
    TextView commitTV;

    @BindView(R.id.service_info_layout)
    ScrollView serviceInfoSLV;
    @BindView(R.id.commit_ok)
    LinearLayout commitOkLV;
    @BindView(R.id.commit_error)
    LinearLayout commitErrorLV;


    /**
     * title, phone and question are filled by checkSendData, and email and userid by initViews
     * from stored user info. commitServiceOrder reads all five, so validation must run before it.
     */
    private String email, phone, title, question, userid;
    private CustomProgress mProgress;

    private LayoutInflater mLayoutInflater;
    private ProblemPicAdapter adapter;
    /**
     * Region code from the launching intent. A value of 1, which is also the default when the
     * extra is absent, selects the America endpoint; any other value selects the Europe one.
     */
    private int area;
    private SPHelperUtils mSPUtils;
    /**
     * Latest upload call, kept so onDestroy can cancel it.
     */
    private Call mCall;

    @Override
    protected int getContentView() {
        return R.layout.activity_aftersales_service_abroad;
    }

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        if (intent != null) {
            area = intent.getIntExtra("area", 1);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLayoutInflater = LayoutInflater.from(mContext);
        mSPUtils = SPHelperUtils.getInstance(mContext);
        // The progress dialog is created once here and reused by showProgress and dismissProgress.
        mProgress = CustomProgress.show(this, getString(R.string.prompt), true, null);
        userid = mSPUtils.getUserInfo().getUserid();
        email = mSPUtils.getUserInfo().getUseremail();
        initSystemBar();
        initToolbar();
        // Creates the grid adapter that commitServiceOrder and onActivityResult rely on, so it
        // must run during setup before either can be reached.
        initDefaultDate();
    }

    @Override
    protected void initToolbar() {
        fsTitlebar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon));
        fsTitlebar.setTitleText(getString(R.string.after_sales_service));
        fsTitlebar.setDelegate(new FSTitlebar.FSTitlebarDelegate() {
            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                finish();
            }
        });
    }

    /**
     * Only restyles the submit button. The real gate is the isChecked test in onClick, so
     * unchecking just greys the button out.
     */
    @OnCheckedChanged(R.id.appointment_service_introductions_check)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            commitTV.setBackgroundResource(R.drawable.login_btn_bg);
        } else {
            commitTV.setBackgroundColor(getResources().getColor(R.color.gary));
        }
    }

    @OnClick({R.id.service_commit_push_tv, R.id.text_maintenance_agreement, R.id.service_commit_re_apply_tv, R.id.service_commit_go_phone_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.service_commit_push_tv:
                // Submission needs the disclaimer ticked and valid fields. toggleCommitSate runs
                // before the request so the button shows its busy text and ignores clicks until a
                // callback toggles it back.
                if (serviceIntroductionCK.isChecked()) {
                    if (checkSendData()) {
                        toggleCommitSate();
                        commitServiceOrder();
                    }
                }
                break;
            case R.id.text_maintenance_agreement:
                Intent intent = new Intent();
                intent.putExtra("url", ApiUrlConstant.Maintance_agreement_pdf);
                intent.putExtra("title", getString(R.string.maintance_agreement));
                startActivity(intent, NetPdfActivity.class);
                break;
            case R.id.service_commit_re_apply_tv:
                // Returns from the success or error panel to the form; the entered text and chosen
                // photos are still in place.
                toggleViewVisible(SHOW_INPUT_VIEW);

                break;
            case R.id.service_commit_go_phone_tv:
                String callnum = getString(R.string.contract_phone);
                IntentUtil.callTelephone(mContext, callnum);
                break;
        }
    }

    /**
     * Both helpers check the dialog's current state first, so calling either of them twice in a
     * row has no extra effect.
     */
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
     * Must be called only right after toggleCommitSate has put the button into its busy state. The
     * offline branch, the failure callback and the response callback each call toggleCommitSate
     * once more to restore it; a cancelled call is the only exit that does not.
     */
    private void commitServiceOrder() {
        if (NetUtils.isConnected(this)) {
            showProgress();
            String url = area == 1 ? ApiUrlConstant.AfterSale_Apply_America : ApiUrlConstant.AfterSale_Apply_Europe;
            // A new client is built for each submission, with 180-second connect, read and write
            // timeouts.
            OkHttpClient mHttpClient = new OkHttpClient.Builder().
                    readTimeout(180, TimeUnit.SECONDS).writeTimeout(180, TimeUnit.SECONDS).
                    connectTimeout(180, TimeUnit.SECONDS).build();
            MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
            ArrayList<PostModel> uploaModels = adapter.getDatas();
            // The "add" tile has no file, so only real photos become parts. Every part is named
            // "images", and its file name is the current time in milliseconds.
            for (PostModel p : uploaModels) {
                if (!"add".equals(p.getType())) {
                    RequestBody body = RequestBody.create(MediaType.parse(guessMimeType(p.getImageUrl())), new File(p.getImageUrl()));
                    multipartBody.addFormDataPart("images", System.currentTimeMillis() + "", body);
                }
            }
            // The user fields travel as one JSON string in the "params" part. If building it
            // throws, the request is still sent without that part.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("title", title);
                jsonObject.put("userPhone", phone);
                jsonObject.put("content", question);
                jsonObject.put("userEmail", email);
                jsonObject.put("userId", userid);
                multipartBody.addFormDataPart("params", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            MultipartBody body = multipartBody.build();
            String langu = LanguageUtils.getLanguage(mContext);
            // Query string carries the app key, device and version both fixed at 1, and the
            // current language as charset.
            String param = "?appkey=" + "YOUR_APP_KEY" + "&device=" + 1 +
                    "&version=" + 1 + "&charset=" + langu;
            Request request = new Request.Builder().url(url + param).post(body).build();
            Call call = mHttpClient.newCall(request);
            mCall = call;
            // OkHttp runs these callbacks on a background thread, which is why each one posts to
            // runOnUiThread before touching views.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    L.e("==", "request failure = " + e.toString());
                    // onDestroy cancels the call, and a cancelled call arrives here as a failure.
                    // Returning early leaves the finished activity's views and button alone.
                    if (call.isCanceled()) {
                        return;
                    }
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
                    final String result;
                    try {
                        result = new String(response.body().bytes());
                    } catch (IOException e) {
                        // A body that cannot be read is handled exactly like a network failure.
                        onFailure(call, e);
                        return;
                    }
                    L.e("==", "response = " + result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String status = jsonObject.optString("status");
                                // Only the status "1" counts as success. Any other status, a
                                // missing status or an unparsable body shows the error panel.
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
        } else {
            // Offline: the request never starts, so the busy state set in onClick is undone right
            // here.
            ToastUtil.shortToast(this, getString(R.string.NetworkError));
            toggleCommitSate();
        }
    }

    /**
     * Looks up the content type from the path's file extension using the JDK file-name map; for
     * example, a path ending in .png gives image/png. Paths the map does not know fall back to a
     * generic binary type.
     */
    private String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = fileNameMap.getContentTypeFor(path);
        if (contentType == null) {
            contentType = "application/octet-stream"; //* exe,所有的可执行程,二进制流,无法识别的
        }
        return contentType;
    }

    /**
     * Seeds the grid with only the "add" tile, so an empty form still offers something to tap.
     */
    private void initDefaultDate() {
        adapter = new ProblemPicAdapter();
        problemPicGV.setAdapter(adapter);
        adapter.addItem(getAddPostModel());
    }

    /**
     * Backs the photo grid. Its list holds photos newest first, followed by the "add" tile while
     * there is room. addItem caps the list at four entries, so a fourth photo pushes the tile out
     * and deleting a photo brings it back.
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
        public View getView(final int position, View contentView, ViewGroup viewGroup) {
            // Inflates a new row on every call instead of reusing contentView, so the position
            // captured by this row's listeners always belongs to this row.
            MyGridViewHolder holder;
            holder = new MyGridViewHolder();
            contentView = mLayoutInflater.inflate(R.layout.problem_grid_item, viewGroup, false);
            holder.problemImg = (ImageView) contentView.findViewById(R.id.problem_item_image);
            holder.problemImgDle = (ImageView) contentView.findViewById(R.id.problem_item_delete);

            if ("add".equals(getItem(position).getType())) {
                holder.problemImg.setImageResource(R.mipmap.add_problem_pic);
                holder.problemImgDle.setVisibility(View.GONE);
            } else {
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO)
                        .loadImage(getItem(position).getImageUrl(), holder.problemImg);
                holder.problemImgDle.setVisibility(View.VISIBLE);
            }

            holder.problemImgDle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the tapped entry, then re-appends the "add" tile if the list no
                    // longer ends with one. For example, deleting any one of four photos leaves
                    // three photos plus the tile.
                    postModelList.remove(position);
                    if (!checkProblemHasAddTag()) {
                        postModelList.add(getAddPostModel());
                    }
                    notifyDataSetChanged();
                }
            });

            holder.problemImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("add".equals(getItem(position).getType())) {
                        int listCount = postModelList.size();
                        // Limits the picker to the photos still allowed under the four-photo cap.
                        // With only the tile (size 1) that is 4; with two photos plus the tile
                        // (size 3) it is 5 - 3 = 2.
                        int number = listCount > 1 ? 5 - listCount : 4;
                        Intent intentSelect = new Intent(mContext, SelectPhotoFrag.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("requestType", RequestType.CAN_SELECT_NUMBER_PIC);
                        bundle.putInt("canSelectNumber", number);
                        intentSelect.putExtras(bundle);
                        startActivityForResult(intentSelect, RequestType.CAN_SELECT_NUMBER_PIC);
                    } else {
                        // Opens the full-screen viewer on all real photos. The tile only ever sits
                        // at the end, so position indexes the same photo in this filtered list.
                        ArrayList<String> images = new ArrayList<>();
                        ArrayList<PostModel> allDatas = adapter.getDatas();
                        for (PostModel p : allDatas) {
                            if (!"add".equals(p.getType())) {
                                images.add(p.getImageUrl());
                            }
                        }
                        Intent intentShow = new Intent(mContext, ShowBigPic.class);
                        intentShow.putStringArrayListExtra("all_paths", images);
                        intentShow.putExtra("position", position);
                        intentShow.putExtra("flag", 0);
                        startActivity(intentShow);
                    }
                }
            });
            return contentView;
        }

        /**
         * Only inspects the last entry, because the tile is only ever appended at the end.
         */
        private boolean checkProblemHasAddTag() {
            if (postModelList.get(postModelList.size() - 1).getType().equals("add")) {
                return true;
            } else {
                return false;
            }
        }

        class MyGridViewHolder {
            ImageView problemImg;
            ImageView problemImgDle;
        }

        /**
         * Inserts the entry at the front unless an entry with the same path already exists, then
         * drops the last entry once the list exceeds four. Example: [p1, add] plus p2 gives [p2,
         * p1, add]; [p3, p2, p1, add] plus p4 gives five entries, and the trailing tile is
         * dropped.
         */
        private void addItem(PostModel postModel) {
            boolean added = false;
            int size = postModelList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    if (postModelList.get(i).getImageUrl().equals(postModel.getImageUrl())) {
                        added = true;
                    }
                }
            }
            if (!added) {
                postModelList.add(0, postModel);
            }
            if (postModelList.size() > 4) {
                postModelList.remove(postModelList.size() - 1);
            }
            notifyDataSetChanged();
        }

        public void clearDatas() {
            postModelList.clear();
            notifyDataSetChanged();
        }

        /**
         * Returns the live list, not a copy. Callers that change it must call notifyDataSetChanged
         * themselves.
         */
        public ArrayList<PostModel> getDatas() {
            return postModelList;
        }
    }

    /**
     * Builds the marker entry that the grid draws as the add-photo tile. The rest of the code
     * tells it apart from photos only by its type "add".
     */
    private PostModel getAddPostModel() {
        PostModel addPostModel = new PostModel();
        addPostModel.setType("add");
        addPostModel.setImageUrl("");
        return addPostModel;
    }

    /**
     * Switches between the idle and busy button states by comparing the current label with the
     * commit string. Calls must therefore come in pairs: one before the request and one when it
     * ends.
     */
    private void toggleCommitSate() {
        if (getResources().getString(R.string.commit).equals(commitTV.getText().toString())) {
            commitTV.setText(R.string.commiting);
            commitTV.setClickable(false);
        } else {
            commitTV.setText(R.string.commit);
            commitTV.setClickable(true);
        }
    }

    /**
     * Trims the inputs into the fields that commitServiceOrder sends. The title and problem text
     * are required, the problem text may hold at most 3000 characters, and the phone number may be
     * empty.
     */
    private boolean checkSendData() {
        title = mTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.shortToast(mContext, getString(R.string.no_input_title));
            return false;
        }
        phone = mPhoneNumber.getText().toString().trim();
        question = mQuestion.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            ToastUtil.shortToast(mContext, getString(R.string.no_input_device_problem_detail));
            return false;
        } else if (question.length() > 3000) {
            ToastUtil.shortToast(mContext, getString(R.string.hint_question_detail_within_3000letters));
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares resultCode, not requestCode, with the picker's code. Each returned path is
        // added on its own, so the duplicate check and the four-entry cap apply to every photo.
        if (RequestType.CAN_SELECT_NUMBER_PIC == resultCode) {
            ArrayList<String> pathList = data.getExtras()
                    .getStringArrayList("picList");
            for (String p : pathList) {
                PostModel postM = new PostModel();
                postM.setType("image");
                postM.setImageUrl(p);
                adapter.addItem(postM);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity in the shared HTTP helper, and also the
        // upload call, whose onFailure then returns early.
        OkHttpUtils.getInstance().cancelTag(this);
        if (mCall != null) {
            mCall.cancel();
        }
    }

    /**
     * One grid entry: type "add" marks the tile and "image" marks a photo, whose imageUrl holds
     * the local file path used both for display and for upload.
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

    /**
     * Codes other than the three panel constants change nothing.
     */
    private void toggleViewVisible(int codeType) {
        switch (codeType) {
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
}
