package com.selvovan.gcs.fragment.aircraftsettings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovan.gcs.Base.BaseFragment;
import com.selvovan.gcs.R;
import com.selvovan.gcs.config.GlobalConfig;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.MySharedPreferences;
import com.selvovan.gcs.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The hardware's firmware: remote controller, gimbal, camera and aircraft with the versions the
 * app has stored, and a mark where the cloud offered a newer firmware (see FlyCheckPopView). A
 * tap on a marked row downloads that firmware into the firmware folder.
 */
public class GeneralAboutFragment extends BaseFragment {

    /** Title, stored version key and offered download key of each row. */
    private static final int[] TITLES = {R.string.remote_control_hardware, R.string.gimbal, R.string.camera, R.string.aircraft_hardware};
    private static final String[] VERSION_KEYS = {"CONTROLLERROMVERSION", "MOUNTROMVERSION", "CAMERAROMVERSION", "AIRCRAFTROMVERSION"};
    private static final String[] DOWNLOAD_KEYS = {"REMOTE_CONTROLL_DOWNLOAD", "CLOUND_UPDATE_DOWNLOAD", "CAMERA_UPDATE_DOWNLOAD", null};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ListView listView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_general_about_layout);
        listView = (ListView) mView.findViewById(R.id.general_about_lv);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        listView.setAdapter(new FirmwareAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String address = downloadAddress(position);
                if (!TextUtils.isEmpty(address)) {
                    download(address);
                }
            }
        });
    }

    private static String downloadAddress(int position) {
        return DOWNLOAD_KEYS[position] == null ? "" : MySharedPreferences.getString(DOWNLOAD_KEYS[position], "");
    }

    /**
     * Saves the firmware under its own name in the firmware folder; addresses without a host are
     * on the app's server.
     */
    private void download(String address) {
        String url = address.startsWith("/") ? InterfaceUtils.IP + address : address;
        final File target = new File(GlobalConfig.firmwarePath, url.substring(url.lastIndexOf('/') + 1));
        ToastUtil.shortToast(mContext, R.string.downloading);
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done(R.string.download_fail);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    done(R.string.download_fail);
                    return;
                }
                target.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    target.delete();
                    done(R.string.download_fail);
                    return;
                }
                done(R.string.download_success);
            }
        });
    }

    private void done(final int message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    ToastUtil.shortToast(mContext, message);
                }
            }
        });
    }

    private class FirmwareAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Object getItem(int position) {
            return TITLES[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.gcs_firmware_upgrade_item_layout, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(TITLES[position]);
            ((TextView) convertView.findViewById(R.id.tv_version_code)).setText(MySharedPreferences.getString(VERSION_KEYS[position], ""));
            convertView.findViewById(R.id.img_tip).setVisibility(TextUtils.isEmpty(downloadAddress(position)) ? View.GONE : View.VISIBLE);
            return convertView;
        }
    }
}
