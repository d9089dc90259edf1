/*
 * Shows the camera's media files in a two-page pager, with select-all and delete-all actions.
 * initViews registers for the camera SDK's file-count and delete-all notifications, asks for the
 * file count and shows a loading view meanwhile. The file-count reply is parsed on the UI thread.
 * It builds the pager adapter with that count and hides the loading view, and later replies reuse
 * the same adapter. Select-all and delete-all completion are forwarded to whatever the adapter
 * returns at positions 0 and 1, when those are the image and video fragments, and onDestroy drops
 * both SDK listeners.
 */
package com.selvovan.gcs.ui.aty.ship;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.ship.ShipMediaAdapter;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.model.ship.ShipMediaFileCount;
import com.selvovan.gcs.ui.fgt.ship.ShipMediaImageFragment;
import com.selvovan.gcs.ui.fgt.ship.ShipMediaVideoFragment;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.DialogUtils;
import com.selvovan.gcs.view.LinepagerIndicator;
import com.selvovan.gcs.view.ScrollControlVP;
import com.selvovan.w4camera.callback.CameraListener;
import com.selvovan.w4camera.sdk.PowerCameraSDK;

public class ShipMediaActivity extends BaseActivity implements  CameraListener.CameraNotifyDeleteAllFilesListener,
        ViewPager.OnPageChangeListener,CameraListener.CameraNotifyGetFileCountListener{

    @BindView(R.id.indicator_media)
    LinepagerIndicator indicatorMedia;
    @BindView(R.id.view_pager)
    public ScrollControlVP viewPager;

    @BindView(R.id.ship_return_button)
    TextView backButton;
    @BindView(R.id.ship_selecte_all)
    TextView shipSelectAll;
    @BindView(R.id.select_all_dialog)
    RelativeLayout selectAllDialog;
    @BindView(R.id.text_delete)
    TextView shipDeleteAll;
    @BindView(R.id.cp)
    RelativeLayout loadingView;
    /**
     * Built by the first parsed file-count reply and kept after that; until then it is null, which
     * makes select-all do nothing.
     */
    private ShipMediaAdapter adapter;
    private PowerCameraSDK powerCameraSDK;
    public static final int GET_MEDIA_FILELIST_START = 1;
    public static final int GET_MEDIA_FILELIST_END = 10000;
    /**
     * Index of the page last reported through the indicator's page-change listener.
     */
    private int position;
    /**
     * Tracks the select-all toggle: true after a select and false after an unselect, and it
     * decides which of the two the next tap performs.
     */
    private boolean isSelectAll = false;
    /**
     * Count from the last parsed reply, passed to the adapter constructor when the adapter is
     * first built.
     */
    public int fileCount = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_ship_media;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The SDK is shared through getInstance, so the listeners added here stay registered with
        // it until onDestroy removes them.
        powerCameraSDK = PowerCameraSDK.getInstance();
        powerCameraSDK.addCameraNotifyDeleteAllFilesListener(this);
        powerCameraSDK.addCameraNotifyGetFileCountListener(this);
        // The answer arrives through getFileCount; the loading view shown next stays up until a
        // reply is parsed or fails to parse.
        powerCameraSDK.getFileCount();
        loadingView.setVisibility(View.VISIBLE);
    }





    @OnClick({R.id.ship_return_button, R.id.ship_selecte_all, R.id.text_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ship_return_button:
                finish();
                break;
            case R.id.ship_selecte_all:
                // Before the first file-count reply there is no adapter, so there are no fragments
                // to select in.
                if(adapter == null){
                    break;
                }
                // The label flips between the select text and the cancel text, so the button names
                // the action its next tap will take.
                if(isSelectAll){
                    unSelectAllFile();
                    isSelectAll = false;
                    shipSelectAll.setText(getResources().getString(R.string.ship_media_select));
                }else {
                    shipSelectAll.setText(getResources().getString(R.string.dialog_cancel));
                    selectAllFile();
                    isSelectAll = true;
                }
                break;
            case R.id.text_delete:
                // Nothing is sent to the camera until the user confirms; the cancel listener does
                // nothing.
                DialogUtils.createTipDialog(this, "", getString(R.string.sure_delete), getString(R.string.confirm), getString(R.string.cancel),
                        new DialogUtils.OnClickListener() {
                            @Override
                            public void onClick(View dialogView) {
                                // The selection bar and select-all button are hidden and the
                                // loading view is shown; deleteAllFiles hides the loading view
                                // again when the camera reports back.
                                powerCameraSDK.deleteAllFiles();
                                selectAllDialog.setVisibility(View.GONE);
                                shipSelectAll.setVisibility(View.GONE);
                                loadingView.setVisibility(View.VISIBLE);
                            }
                        }, new DialogUtils.OnClickListener() {
                            @Override
                            public void onClick(View dialogView) {
                            }
                        });
                break;
        }
    }

    /**
     * Each fragment is checked by type before the cast, so a page of another type at that position
     * is skipped without error.
     */
    private void unSelectAllFile(){
        if(adapter.getItem(0) instanceof ShipMediaImageFragment){
            ((ShipMediaImageFragment)adapter.getItem(0)).unSelectAllFile();
            selectAllDialog.setVisibility(View.GONE);
        }
        if(adapter.getItem(1) instanceof ShipMediaVideoFragment){
            ((ShipMediaVideoFragment)adapter.getItem(1)).unSelectAllFile();
            selectAllDialog.setVisibility(View.GONE);
        }
    }
    private void selectAllFile(){
        if(adapter.getItem(0) instanceof ShipMediaImageFragment){
            ((ShipMediaImageFragment)adapter.getItem(0)).selectAllFile();
            selectAllDialog.setVisibility(View.VISIBLE);
        }
        if(adapter.getItem(1) instanceof ShipMediaVideoFragment){
            ((ShipMediaVideoFragment)adapter.getItem(1)).selectAllFile();

            selectAllDialog.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the two listeners that initViews added to the shared SDK instance.
        powerCameraSDK.removeCameraNotifyGetFileCountListener(this);
        powerCameraSDK.removeCameraNotifyDeleteAllFilesListener(this);
    }

    @Override
    public void deleteAllFiles(String result) {

        // runOnUiThread moves the view and fragment updates onto the main thread, whichever thread
        // the SDK calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
                if(adapter.getItem(0) instanceof ShipMediaImageFragment){
                    ((ShipMediaImageFragment)adapter.getItem(0)).deleteAllFileSuccess();
                }
                if(adapter.getItem(1) instanceof ShipMediaVideoFragment){
                    ((ShipMediaVideoFragment)adapter.getItem(1)).deleteAllFileSuccess();
                }
            }
        });

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        position = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * The reply is parsed as JSON unless it is empty or the literal "Success", which are both
     * ignored. Any exception is logged and the loading view is hidden.
     */
    @Override
    public void getFileCount(final String result) {
        L.i("ship_media","----getFileCount----"+result);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Example: a JSON reply whose parameter count is 12 sets fileCount to 12 and,
                    // on the first reply, builds the adapter for 12 files.
                    if (!TextUtils.isEmpty(result) && !"Success".equals(result)) {
                        Gson gson = new Gson();
                        ShipMediaFileCount fileCount = gson.fromJson(result, new TypeToken<ShipMediaFileCount>() {
                        }.getType());
                        ShipMediaActivity.this.fileCount = fileCount.getParameter().getCount();
                        if (adapter == null) {
                            adapter = new ShipMediaAdapter(getApplicationContext(), getSupportFragmentManager(), ShipMediaActivity.this.fileCount);
                        }
                        // setAdapter and the indicator binding run on every parsed reply, even
                        // when the adapter already existed.
                        viewPager.setAdapter(adapter);
                        indicatorMedia.setViewPager(viewPager);
                        loadingView.setVisibility(View.GONE);
                        indicatorMedia.setOnPageChangeListener(ShipMediaActivity.this);
                    }

                }catch (Exception e){
                    L.i("ship_media","----getFileCount parse error----"+e);
                    loadingView.setVisibility(View.GONE);
                }


            }
        });
    }
}
