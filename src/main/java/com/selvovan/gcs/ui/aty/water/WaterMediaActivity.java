package com.selvovan.gcs.ui.aty.water;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.ambasdk.RemoteCam;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.view.FSTitlebar;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The Ray camera's media, opened from the media tab once the camera session is up: a grid of the
 * files on the camera's SD card, filled from the file listing (AmbaCameraController fileLS) it asks
 * the camera for.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ambaCameraController.removeOnAmbaCameraListener(listener);
    }
}
