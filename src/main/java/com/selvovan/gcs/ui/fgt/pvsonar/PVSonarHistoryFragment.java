/*
 * Lists recorded sonar history files for the host detail activity. scanFile walks the
 * GlobalConfig.sonarHistory directory on a background thread and turns each file name that
 * qualifies into a History. It sorts the list with FileTimeCompare and posts it to mHandler. On
 * the main thread, mHandler copies the list into histories and then either shows the empty label
 * or fills the list through HistoryAdapter. Taps and long presses on an item are passed back to
 * PVSonarDetailActivity, so the fragment works only inside that activity. The needBreak flag is
 * shared by onDestroyView, onResume and the scan thread, so a scan can stop once its view has
 * gone.
 */
package com.selvovan.gcs.ui.fgt.pvsonar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.HistoryAdapter;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.config.GlobalConfig;
import com.selvovan.gcs.model.History;
import com.selvovan.gcs.ui.aty.pvsonar.PVSonarDetailActivity;
import com.selvovan.gcs.utils.FileTimeCompare;
import com.selvovan.gcs.utils.show.L;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

//历史记录
public class PVSonarHistoryFragment extends BaseFragment {
    /**
     * Replaced on the main thread by the handler with the result of scanFile and shown by the
     * adapter.
     */
    private ArrayList<History> histories = new ArrayList<History>();
    private ListView listView;
    private HistoryAdapter adapter = null;
    private TextView no_tv;
    private boolean needBreak = false;
    /**
     * Built with no Looper argument, so it delivers on the thread that constructs the fragment.
     * Each message carries a complete ArrayList<History> in obj, and its what code is never read.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Clearing and refilling the same list, instead of reassigning the field, keeps the
            // reference the adapter was built with. That lets notifyDataSetChanged see the new
            // rows.
            histories.clear();
            histories.addAll((ArrayList<History>) msg.obj);
            // An empty result, such as one from an empty directory, shows the no_tv label instead
            // of list rows.
            if (histories == null || histories.size() == 0) {
                no_tv.setVisibility(View.VISIBLE);
            } else {
                no_tv.setVisibility(View.GONE);
                if (listView != null) {
                    // The adapter is created on the first non-empty result. Later scans attach it
                    // to a recreated ListView if needed and call notifyDataSetChanged.
                    if (adapter == null) {
                        // Both callbacks cast the host to PVSonarDetailActivity and hand it the
                        // chosen History, so any other host activity fails the cast.
                        adapter = new HistoryAdapter(histories, new HistoryAdapter.OnHistorySelectedListener() {
                            @Override
                            public void onSelected(History item) {
                                ((PVSonarDetailActivity) getActivity()).prePareTheHistory(item);
                            }

                            @Override
                            public void onLongClick(History item) {
                                ((PVSonarDetailActivity) getActivity()).deleteHistory(item);
                            }
                        });
                        listView.setAdapter(adapter);
                    } else {
                        L.w("lzqadapter", "size " + histories.size() + "  " + new Gson().toJson(histories));
                        if (listView.getAdapter() != adapter) {
                            listView.setAdapter(adapter);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        }
    };

    /**
     * Public entry point that starts the same asynchronous rescan as onResume. The result arrives
     * later through mHandler, not before this returns.
     */
    public void notifyTheList() {
        scanFile();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.sonar_history_layout);
        listView = (ListView) findViewById(R.id.history_list);
        no_tv = (TextView) findViewById(R.id.no_more);

    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescans on every resume, so files added or removed while away show up. The view is
        // kept by BaseFragment and comes back without initView, so the stop flag is cleared here.
        needBreak = false;
        scanFile();
    }

    /**
     * Each call starts a new thread, so overlapping scans each post their own list and the last
     * message handled wins. If the configured path is not a directory, nothing is posted and the
     * list keeps its previous contents.
     */
    public void scanFile() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<History> result = new ArrayList<History>();
                File file = new File(GlobalConfig.sonarHistory);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    // An empty directory still posts an empty list, so the empty label appears.
                    if (files.length == 0) {
                        mHandler.obtainMessage(1, result).sendToTarget();
                        return;
                    }
                    for (int i = 0; i < files.length; i++) {
                        // Checked before each file, so a scan still running when the view is
                        // destroyed exits without posting anything.
                        if (needBreak) {
                            return;
                        }
                        File filei = files[i];
                        String path = filei.getName();
                        // A file counts as a history only if its name starts with 20, ends with
                        // txt and its size is over 500 bytes. Other files are skipped silently.
                        if (path.startsWith("20") && path.endsWith("txt") && filei.length() > 500) {
                            History history = new History();
                            history.path = filei.getAbsolutePath();
                            // The name must split on spaces into exactly four fields: date, clock,
                            // duration in minutes, and line count with the .txt suffix. For
                            // example, D C 7.5 300.txt gives Date D, clock C, time 7.50mins and
                            // length 300. A name with any other field count is dropped.
                            String[] split = path.split(" ");
                            if (split.length == 4) {
                                history.Date = split[0];
                                if (history.Date.contains(".txt")) {
                                    history.Date = history.Date.replace(".txt", "");
                                }
                                history.clock = split[1];
                                if (history.clock.contains(".txt")) {
                                    history.clock = history.clock.replace(".txt", "");
                                }
                                String time = split[2];
                                // The duration is formatted to two decimals with mins appended. A
                                // field that does not parse as a float gives 0mins.
                                try {
                                    Float t = Float.valueOf(time);
                                    DecimalFormat df = new DecimalFormat("#0.00");
                                    StringBuffer sb = new StringBuffer();
                                    history.time = sb.append(df.format(t)).append("mins").toString();
                                } catch (Exception e) {
                                    history.time = "0mins";
                                }
                                String length = split[3];
                                if (length.contains(".txt")) {
                                    length = length.replace(".txt", "");
                                }
                                char[] c = length.toCharArray();
                                StringBuffer sb = new StringBuffer();
                                boolean isDigt = false;
                                for (int n = 0; n < length.length(); n++) {
                                    isDigt = Character.isDigit(c[n]);
                                }
                                if (isDigt) {
                                    sb.append(length);
                                }
                                length = sb.toString();

                                try {
                                    history.lineLen = Integer.valueOf(length);
                                } catch (Exception e) {

                                }

                                // The size uses decimal megabytes, so 2,500,000 bytes gives
                                // 2.50mb.
                                double datalen = filei.length() / 1000.0 / 1000.0;
                                DecimalFormat df = new DecimalFormat("#0.00");
                                StringBuffer temp = new StringBuffer();
                                history.datalen = temp.append(df.format(datalen)).append("mb").toString();
                                history.path = filei.getAbsolutePath();
                                history.modifytime = filei.lastModified();
                                // The image path is the absolute path up to its second space, plus
                                // .jpg. So /d/D C 7.5 300.txt maps to /d/D C.jpg, provided the
                                // directory part holds no spaces.
                                String[] split1 = filei.getAbsolutePath().split(" ");
                                StringBuffer tempImg = new StringBuffer();
                                tempImg.append(split1[0]).append(" ").append(split1[1]).append(".jpg");
                                history.imgPath = tempImg.toString();
                                result.add(history);
                            }

                        }
                    }
                    // Sorting happens on the worker thread before the hand-off, in whatever order
                    // FileTimeCompare defines.
                    Collections.sort(result, new FileTimeCompare());
                    mHandler.obtainMessage(1, result).sendToTarget();
                }
            }
        }).start();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a scan in progress from posting results for a view that no longer exists.
        needBreak = true;
    }
}
