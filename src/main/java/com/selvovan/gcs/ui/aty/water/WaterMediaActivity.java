package com.selvovan.gcs.ui.aty.water;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.ambasdk.RemoteCam;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.config.GlobalConfig;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.tools.DbHelper;
import com.selvovan.gcs.ui.controller.AmbaVideoViewController;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.FSTitlebar;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The Ray camera's media, opened from the media tab once the camera session is up: a grid of the
 * files on the camera's SD card, filled from the file listing (AmbaCameraController fileLS) it asks
 * the camera for. A tap on a file fetches it from the camera into the app's camera (photo) or
 * video folder and adds it to the album, unless the album already holds it.
 */
public class WaterMediaActivity extends BaseActivity {

    @BindView(R.id.fs_titlebar)
    FSTitlebar fsTitlebar;
    @BindView(R.id.water_media_grid_view)
    GridView mWaterMediaGridView;

    private final List<String> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private final AmbaCameraController ambaCameraController = AmbaCameraController.getInstance();

    private final AmbaCameraController.SimpleOnAmbaCameraListener listener = new AmbaCameraController.SimpleOnAmbaCameraListener() {
        @Override
        public void fileLS(final JSONObject fileInfoData) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showListing(fileInfoData);
                }
            });
        }
    };

    /**
     * The phone's copies of the files being fetched, in the order the camera sends them. Static, as
     * the fetches outlive the screen that asked for them: saver files them in the album, whether a
     * media screen is open when they arrive or not.
     */
    private static final LinkedList<String> localPaths = new LinkedList<>();
    private static final AmbaCameraController.SimpleOnAmbaCameraListener saver = new AmbaCameraController.SimpleOnAmbaCameraListener() {
        @Override
        public void getFileFinished() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    saveFile();
                }
            });
        }

        @Override
        public void getFileFailed() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    localPaths.poll();
                    ToastUtil.shortToast(GCSApplication.getInstance(), R.string.download_fail);
                }
            });
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.gcs_water_media_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initSystemBar();
        fsTitlebar.setTitleText(R.string.water_media_title);
        fsTitlebar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon));
        fsTitlebar.setDelegate(new FSTitlebar.FSTitlebarDelegate() {
            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                finish();
            }
        });
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                return view;
            }
        };
        mWaterMediaGridView.setAdapter(adapter);
        mWaterMediaGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = files.get(position);
                String localPath = (isVideo(name) ? GlobalConfig.videoFileName : GlobalConfig.cameraFileName) + new File(name).getName();
                localPaths.add(localPath);
                ambaCameraController.addOnAmbaCameraListener(saver);
                RemoteCam.getInstance().getFile(RemoteCam.getInstance().sdCardDirectory() + name, localPath);
            }
        });
        ambaCameraController.addOnAmbaCameraListener(listener);
        RemoteCam.getInstance().listDir(RemoteCam.getInstance().sdCardDirectory());
    }

    /**
     * A listing holds its entries under "listing" or "param", each an object whose key is the file
     * name; the file names replace the grid's content.
     */
    private void showListing(JSONObject data) {
        JSONArray entries = data.optJSONArray("listing");
        if (entries == null) {
            entries = data.optJSONArray("param");
        }
        files.clear();
        if (entries != null) {
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                Iterator<String> names = entry.keys();
                while (names.hasNext()) {
                    files.add(names.next());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private static boolean isVideo(String name) {
        return name.toLowerCase().endsWith(".mp4");
    }

    /** Records the fetched file in the album, if not there yet: tag 0 for a photo, 1 for a video. */
    private static void saveFile() {
        String localPath = localPaths.poll();
        MedioModel model = new MedioModel();
        MedioModel stored;
        if (isVideo(localPath)) {
            model.setVideoPath(localPath);
            model.setTag(1);
            stored = DbHelper.getInstance().searchVideoByPath(MedioModel.class, localPath);
        } else {
            model.setImagePath(localPath);
            model.setTag(0);
            stored = DbHelper.getInstance().searchImageByPath(MedioModel.class, localPath);
        }
        model.setModifyTime(AmbaVideoViewController.paserTimeToYM(System.currentTimeMillis()));
        if (stored == null) {
            DbHelper.getInstance().save(model);
        }
        ToastUtil.shortToast(GCSApplication.getInstance(), R.string.download_success);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ambaCameraController.removeOnAmbaCameraListener(listener);
    }
}
