package com.selvovan.gcs.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.selvovan.gcs.Base.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.SubmissionAdapter;
import com.selvovan.gcs.model.SubmissionModel;
import com.selvovan.gcs.net.RequestClient;
import com.selvovan.gcs.tools.MyUtils;
import com.selvovan.gcs.tools.Preferences;
import com.selvovan.gcs.tools.UINavigationView;
import com.selvovan.gcs.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Online submission of the fly academy: the user writes texts and adds photos (camera or album)
 * and videos; the navigation's commit sends them with the user's id to Contribute_save. The reply
 * reaches handler through SubmissionResponseCallback: what 0 with the body, what 1 on failure.
 */
public class SubmissionActivity extends BaseActivity {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_VIDEO = 3;

    UINavigationView navigationView;
    ListView mListView;
    private SubmissionAdapter mAdapter;
    private boolean isCommitting;

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            isCommitting = false;
            navigationView.setRightText(getString(R.string.commit));
            String status = "";
            if (msg.what == 0 && msg.obj != null) {
                try {
                    status = new JSONObject((String) msg.obj).optString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if ("1".equals(status)) {
                ToastUtil.longToast(SubmissionActivity.this, getString(R.string.submit_success));
                finish();
            } else {
                ToastUtil.longToast(SubmissionActivity.this, getString(R.string.submit_failure));
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_submission;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        navigationView.setLeftImageResource(R.drawable.back_icon);
        navigationView.setTitle(TextUtils.isEmpty(title) ? getString(R.string.onlineDeliveManuscript) : title);
        navigationView.setRightText(getString(R.string.commit));
        navigationView.setLeftOnclickLintener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        navigationView.setRightOnClickLinener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        List<SubmissionModel> rows = new ArrayList<>();
        rows.add(new SubmissionModel());
        mAdapter = new SubmissionAdapter(this, rows);
        mListView.setAdapter(mAdapter);
    }

    void openCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    void openAlbum() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
    }

    void openVideo() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), REQUEST_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        SubmissionModel model = new SubmissionModel();
        if (requestCode == REQUEST_CAMERA) {
            Bitmap photo = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            String path = photo == null ? null : save(photo);
            if (path == null) {
                return;
            }
            model.setType(SubmissionModel.SubmissType.IMAGE);
            model.setImgUrl(path);
        } else {
            String path = path(data.getData());
            if (path == null) {
                return;
            }
            if (requestCode == REQUEST_VIDEO) {
                model.setType(SubmissionModel.SubmissType.VIDEO);
                model.setVideoUrl(path);
            } else {
                model.setType(SubmissionModel.SubmissType.IMAGE);
                model.setImgUrl(path);
            }
        }
        // A new media row goes before the last row, the one still open for typing.
        mAdapter.addItem(Math.max(0, mAdapter.getCount() - 1), model);
    }

    /** The camera's photo as a JPEG in the app's cache. */
    private String save(Bitmap photo) {
        File file = new File(getCacheDir(), "submission_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    /** The file of a picked photo or video. */
    private String path(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    /** Sends the texts, photos and videos; nothing is sent when there is none, or while one is sent. */
    private void commit() {
        StringBuilder content = new StringBuilder();
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        int files = 0;
        for (SubmissionModel model : mAdapter.getDatas()) {
            if (model.getType() == SubmissionModel.SubmissType.CONTENT) {
                content.append(content.length() > 0 ? "\n" : "").append(model.getContent());
            } else if (model.getType() != SubmissionModel.SubmissType.EMPTY) {
                boolean image = model.getType() == SubmissionModel.SubmissType.IMAGE;
                File file = new File(image ? model.getImgUrl() : model.getVideoUrl());
                body.addFormDataPart(image ? "images" : "videos", file.getName(),
                        RequestBody.create(MediaType.parse(image ? "image/*" : "video/*"), file));
                files++;
            }
        }
        if (isCommitting || (content.length() == 0 && files == 0)) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("userid", Preferences.getInstance(this).getUserId());
            params.put("content", content.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        body.addFormDataPart("params", params.toString());
        isCommitting = true;
        navigationView.setRightText(getString(R.string.commiting));
        Request request = new Request.Builder()
                .url(RequestClient.online + MyUtils.getLanguage(this))
                .post(body.build())
                .build();
        new OkHttpClient().newCall(request).enqueue(new SubmissionResponseCallback(this));
    }
}
