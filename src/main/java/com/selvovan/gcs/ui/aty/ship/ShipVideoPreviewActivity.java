/*
 * Shows one video from a list of ship media passed in the intent, plays it from local storage if
 * that file exists or else from a LAN web address, and lets the user download or delete it.
 * initViews builds the paths from videoList and index, so getIntentData must have filled those
 * first. Download callbacks are turned into messages for ShipMediaVideoHandler, and
 * dealWithMessage then updates the views, the list entry, a database record and the media store.
 * The isDownloading flag is shared by the click handlers and dealWithMessage: it blocks leaving
 * the screen and starting a second download while one is running.
 */
package com.selvovan.gcs.ui.aty.ship;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.model.ship.ShipMediaImageModel;
import com.selvovan.gcs.tools.DbHelper;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.ship.ShipRoundProgress;
import com.selvovan.okhttputil.utils.DownloadUtils;
import com.selvovan.w4camera.callback.CameraListener;
import com.selvovan.w4camera.sdk.PowerCameraSDK;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.io.File;
import java.util.ArrayList;

/**
 * 描述：船播放视频
 */

public class ShipVideoPreviewActivity extends BaseActivity implements CameraListener.CameraNotifyDeleteFileListener, TxVideoPlayerController.OnButtonClickListener {

  @BindView(R.id.nice_video_player)
  NiceVideoPlayer niceVideoPlayer;
  @BindView(R.id.image_back)
  ImageView imageBack;
  @BindView(R.id.layout_header)
  RelativeLayout layoutHeader;
  @BindView(R.id.text_download)
  TextView textDownload;
  @BindView(R.id.text_delete)
  TextView textDelete;
  @BindView(R.id.preview_layout_footer)
  LinearLayout previewLayoutFooter;
  @BindView(R.id.layout_checked)
  LinearLayout layoutChecked;
  @BindView(R.id.download_progress_status)
  ShipRoundProgress downloadProgressStatus;
  @BindView(R.id.image_horizontal_back)
  ImageView imageHorizontalBack;
  @BindView(R.id.text_horizontal_delete)
  ImageView textHorizontalDelete;
  @BindView(R.id.text_horizontal_download)
  ImageView textHorizontalDownload;
  @BindView(R.id.layout_horizontal_header)
  RelativeLayout layoutHorizontalHeader;
  @BindView(R.id.content_layout)
  RelativeLayout contentLayout;

  /**
   * Extra key under which dealWithMessage puts the deleted video's position into the result
   * intent, which is sent with deleteSuccessResultCode.
   */
  public final static String deleteSuccessIndexKey = "index";

  public final static int deleteSuccessResultCode = 2;

  /**
   * The following constants are Message.what codes read by dealWithMessage. They are separate from
   * the result code above, even though DELETE_VIDEO_FAILED has the same value 2.
   */
  private final int DELETE_VIDEO_SUCCESS = 1;

  private final int DELETE_VIDEO_FAILED = 2;

  private final int SHIP_MEDIA_DOWNLOAD_SUCCESS = 3;

  private final int SHIP_MEDIA_DOWNLOAD_FAILED = 4;

  private final int SHIP_MEDIA_DOWNLOADING = 5;

  private PowerCameraSDK powerCameraSDK;

  /**
   * The three paths are built in initViews. downloadPath is relative and is handed to
   * DownloadUtils. nativePath is the same path under external storage, and internetPath is the
   * remote source of the same video.
   */
  private String nativePath;

  private String internetPath;

  private String downloadPath;

  private ArrayList<ShipMediaImageModel> videoList;

  private int index;

  /**
   * Set to true just before downloadFile and back to false on the success or failure message.
   * While it is true, back and download taps only show a toast.
   */
  private boolean isDownloading = false;

  private TxVideoPlayerController controller;

  /**
   * Receives the download progress and result messages posted from the DownloadUtils callbacks.
   */
  private ShipMediaVideoHandler handler = new ShipMediaVideoHandler(this);

  /**
   * Forwards every message to dealWithMessage on the activity held by BaseHandleReference, rather
   * than handling it here.
   */
  private static class ShipMediaVideoHandler extends BaseHandleReference<ShipVideoPreviewActivity> {

    private ShipMediaVideoHandler(ShipVideoPreviewActivity reference) {
      super(reference);
    }

    @Override
    public void referenceHandleMessage(ShipVideoPreviewActivity shipVideoPreviewActivity, Message msg) {
      shipVideoPreviewActivity.dealWithMessage(msg);
    }
  }

  /**
   * Central state update for the delete and download outcomes; message.what picks the branch, and
   * only the progress branch reads arg1.
   */
  private void dealWithMessage(Message message) {
    switch (message.what) {
      case DELETE_VIDEO_SUCCESS:
        //删除成功
        ToastUtil.showDefaultToast(R.string.remove_success);
        // The result intent carries index so the calling screen knows which list entry was removed
        // before this activity finishes.
        Intent intent = new Intent();
        intent.putExtra(deleteSuccessIndexKey, index);
        setResult(deleteSuccessResultCode, intent);
        finish();
        break;
      case DELETE_VIDEO_FAILED:
        //删除失败
        ToastUtil.showDefaultToast(R.string.remove_failed);
        break;
      case SHIP_MEDIA_DOWNLOAD_SUCCESS:
        //下载成功
        isDownloading = false;
        // Marking the entry downloaded makes later download taps report download_already instead
        // of fetching the file again.
        videoList.get(index).setDownLoad(true);
        ToastUtil.showDefaultToast(R.string.download_success);
        downloadProgressStatus.setVisibility(View.GONE);
        // Switches playback from the remote address to the newly written local file.
        niceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        niceVideoPlayer.setUp(nativePath, null);
        //数据库保存
        saveRecore(videoList.get(index).getCreattime() + String.valueOf(index) + ".mp4", videoList.get(index).getCreattime());

        //通知相册更新
        Constant.CLEAND_VIDEO = true;
        // Registers the saved file in the MediaStore video table with the current time, so other
        // apps see it. The database record saved just above uses the file name as its key, for
        // example "abc3.mp4" for creattime "abc" and index 3.
        ContentResolver cr1 = getContentResolver();
        File saveFile = new File(nativePath);
        ContentValues values2 = getVideoContentValues(saveFile, System.currentTimeMillis());
        cr1.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values2);
        break;
      case SHIP_MEDIA_DOWNLOAD_FAILED:
        //下载失败
        isDownloading = false;
        // A failed download may leave a partial file behind. Removing it keeps initViews from
        // preferring a broken nativePath the next time, because init picks the local path whenever
        // the file exists.
        File file = new File(nativePath);
        if (file.exists()) {
          file.delete();
        }
        downloadProgressStatus.setVisibility(View.GONE);
        break;
      case SHIP_MEDIA_DOWNLOADING:
        //正在下载中
        if (downloadProgressStatus != null) {
          // arg1 carries the progress value passed to onDownloading.
          downloadProgressStatus.setProgress(message.arg1);
        }
        break;
    }
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // Registers this activity for delete notifications; onDestroy removes it again.
    powerCameraSDK = PowerCameraSDK.getInstance();
    powerCameraSDK.addCameraNotifyDeleteFileListener(this);

    // The file name is creattime followed by the list position, for example creattime "abc" at
    // index 3 gives "/GCS/video/abc3.mp4". The position is part of the name, so the same creattime
    // at another index maps to a different file.
    downloadPath = "/GCS/video/" + videoList.get(index).getCreattime() + String.valueOf(index) + ".mp4";
    nativePath = Environment.getExternalStorageDirectory().getAbsolutePath() + downloadPath;
    // The host prefix comes from the system property gcs.lan, or the fallback literal if it is
    // unset, followed by ".10"; the item's path is then appended.
    internetPath = "http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/" + videoList.get(index).getPath();
    // Plays the local copy when one exists and otherwise streams from internetPath.
    init(new File(nativePath).exists() ? nativePath : internetPath);


  }

  @Override
  protected int getContentView() {
    return R.layout.activity_ship_media_video_preview;
  }

  @Override
  protected void getIntentData(Intent intent) {
    super.getIntentData(intent);

    // A missing position defaults to 0, the first video in the list.
    index = intent.getIntExtra("ship_video_list_position", 0);
    videoList = intent.getParcelableArrayListExtra("ship_video_list");
  }

  /**
   * Sets the source, then builds the controller and loads the cover thumbnail into it from the
   * same host as internetPath, before attaching the controller to the player.
   */
  private void init(String url) {
    //设置播放器类型与播放地址
    niceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
    niceVideoPlayer.setUp(url, null);
    //设置播放控制器
    controller = new TxVideoPlayerController(this, this);
    //设置视频封面
    Glide.with(this).load("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/" + videoList.get(index).getThmfile()).priority(Priority.HIGH).into(controller.imageView());

    niceVideoPlayer.setController(controller);
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Releases the player through NiceVideoPlayerManager whenever the activity stops, not only
    // when it is destroyed.
    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
  }

  @Override
  public void onBackPressed() {
    // The activity closes only if the player manager does not report the back press as handled.
    if (NiceVideoPlayerManager.instance().onBackPressd()) {
      return;
    }
    super.onBackPressed();
  }

  @OnClick({R.id.image_back, R.id.text_delete, R.id.content_layout, R.id.text_horizontal_delete, R.id.text_horizontal_download, R.id.image_horizontal_back, R.id.text_download})
  public void onViewClicked(View view) {
    // The portrait header buttons and the landscape header buttons share the same rules: deleting
    // and downloading are refused while the player is playing, buffering, prepared or preparing.
    switch (view.getId()) {
      case R.id.image_back:
        // Leaving the screen is refused while a download is running, because its messages update
        // this activity.
        if (isDownloading) {
          ToastUtil.showDefaultToast(R.string.firmware_loading);
        } else {
          finish();
        }
        break;
      case R.id.text_delete:

        //删除
        if (niceVideoPlayer.isPlaying() || niceVideoPlayer.isBufferingPlaying() || niceVideoPlayer.isPrepared() || niceVideoPlayer.isPreparing()) {
          //正在播放不能删除
          ToastUtil.showDefaultToast(R.string.ship_video_playing);
          return;
        }
        // Asks the camera SDK to delete the file by its remote path. The success result code and
        // the finish happen in the DELETE_VIDEO_SUCCESS branch of dealWithMessage.
        powerCameraSDK.deleteFile(videoList.get(index).getPath());
        break;
      case R.id.content_layout:
        // Tapping the content only shows the landscape header while in landscape; in portrait the
        // tap does nothing.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
          layoutHorizontalHeader.setVisibility(View.VISIBLE);
        }

        break;
      case R.id.text_horizontal_delete:
        //删除
        if (niceVideoPlayer.isPlaying() || niceVideoPlayer.isBufferingPlaying() || niceVideoPlayer.isPrepared() || niceVideoPlayer.isPreparing()) {
          //正在播放不能删除
          ToastUtil.showDefaultToast(R.string.ship_video_playing);
          return;
        }
        powerCameraSDK.deleteFile(videoList.get(index).getPath());
        break;
      case R.id.text_horizontal_download:
        if (niceVideoPlayer.isPlaying() || niceVideoPlayer.isBufferingPlaying() || niceVideoPlayer.isPrepared() || niceVideoPlayer.isPreparing()) {
          //正在播放不能下载
          ToastUtil.showDefaultToast(R.string.ship_video_playing);
          return;
        }

        // There are three outcomes: a download is already running, the item is not yet downloaded
        // so a download starts, or it was already downloaded.
        if (isDownloading) {
          ToastUtil.showDefaultToast(R.string.firmware_loading);
        } else if (!videoList.get(index).isDownLoad()) {
          //显示下载进度
          downloadProgressStatus.setVisibility(View.VISIBLE);
          isDownloading = true;
          //下载
          downloadFile();
        } else {
          ToastUtil.showDefaultToast(R.string.download_already);
        }
        break;
      case R.id.text_download:

        if (niceVideoPlayer.isPlaying() || niceVideoPlayer.isBufferingPlaying() || niceVideoPlayer.isPrepared() || niceVideoPlayer.isPreparing()) {
          //正在播放不能下载
          ToastUtil.showDefaultToast(R.string.ship_video_playing);
          return;
        }

        if (isDownloading) {
          ToastUtil.showDefaultToast(R.string.firmware_loading);
        } else if (!videoList.get(index).isDownLoad()) {
          //显示下载进度
          downloadProgressStatus.setVisibility(View.VISIBLE);
          isDownloading = true;
          //下载
          downloadFile();
        } else {
          ToastUtil.showDefaultToast(R.string.download_already);
        }

        break;
    }
  }

  @Override
  public void deleteMediaFile(String fileIndex) {

  }

  @Override
  public void deleteButtonClick() {
    //删除
    if (niceVideoPlayer.isPlaying() || niceVideoPlayer.isBufferingPlaying() || niceVideoPlayer.isPrepared() || niceVideoPlayer.isPreparing()) {
      //正在播放不能删除
      ToastUtil.showDefaultToast(R.string.ship_video_playing);
      return;
    }
    powerCameraSDK.deleteFile(videoList.get(index).getPath());
  }

  @Override
  public void downloadButtonClick() {
    if (niceVideoPlayer.isPlaying() || niceVideoPlayer.isBufferingPlaying() || niceVideoPlayer.isPrepared() || niceVideoPlayer.isPreparing()) {
      //正在播放不能下载
      ToastUtil.showDefaultToast(R.string.ship_video_playing);
      return;
    }

    if (isDownloading) {
      ToastUtil.showDefaultToast(R.string.firmware_loading);
    } else if (!videoList.get(index).isDownLoad()) {
      //显示下载进度
      downloadProgressStatus.setVisibility(View.VISIBLE);
      isDownloading = true;
      //下载
      downloadFile();
    } else {
      ToastUtil.showDefaultToast(R.string.download_already);
    }
  }

  /**
   * Starts the transfer from internetPath to downloadPath. The callbacks only post messages, so
   * every state change happens in dealWithMessage.
   */
  private void downloadFile() {
    try {
      DownloadUtils.get().download(internetPath, downloadPath, new DownloadUtils.OnDownloadListener() {
        @Override
        public void onDownloadSuccess() {
          handler.sendEmptyMessage(SHIP_MEDIA_DOWNLOAD_SUCCESS);
        }

        @Override
        public void onDownloading(int progress) {
          // Message.obtain takes a message from the shared pool, and arg1 carries the progress to
          // the SHIP_MEDIA_DOWNLOADING branch.
          Message message = Message.obtain();
          message.what = SHIP_MEDIA_DOWNLOADING;
          message.arg1 = progress;
          handler.sendMessage(message);
        }

        @Override
        public void onDownloadFailed() {
          handler.sendEmptyMessage(SHIP_MEDIA_DOWNLOAD_FAILED);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops any pending download messages so dealWithMessage is not run for this activity after it
    // is destroyed.
    handler.removeCallbacksAndMessages(null);
    powerCameraSDK.removeCameraNotifyDeleteFileListener(this);
  }

  /**
   * 下载记录存入数据库
   */
  private void saveRecore(String key, String time) {
    // The record stores the file name as the video path and creattime as the modify time, with tag
    // 1.
    MedioModel model = new MedioModel();
    model.setModifyTime(time);
    model.setVideoPath(key);
    model.setTag(1);
    DbHelper.getInstance().save(model);
  }

  /**
   * 更新到媒体库
   */
  public static ContentValues getVideoContentValues(File filePath, long time) {

    // DATE_TAKEN keeps the milliseconds value, while DATE_MODIFIED and DATE_ADDED are in seconds,
    // so a time of 5000 ms stores 5000 and 5. SIZE is read from the file when this is called, and
    // File.length gives 0 if the file is missing.
    ContentValues values = new ContentValues();

    values.put(MediaStore.Video.Media.TITLE, filePath.getName());
    values.put(MediaStore.Video.Media.DISPLAY_NAME, filePath.getName());//设置视频名字
    values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");//设置视频格式
    values.put(MediaStore.Video.Media.DATE_TAKEN, time);
    values.put(MediaStore.Video.Media.DATE_MODIFIED, time / 1000);
    values.put(MediaStore.Video.Media.DATE_ADDED, time / 1000);

    values.put(MediaStore.Video.Media.DATA, filePath.getAbsolutePath());

    values.put(MediaStore.Video.Media.SIZE, filePath.length());

    return values;

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Landscape hides the portrait header and footer and switches the controller to full screen;
    // portrait reverses both. onViewClicked can later show the landscape header when the content
    // is tapped.
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // 横屏
      layoutHeader.setVisibility(View.GONE);
      previewLayoutFooter.setVisibility(View.GONE);
      Log.i("ShipVideoPreview", "---------------横屏-----");
      controller.setFullScreenOrSmall(true);
    } else {
      // 竖屏
      layoutHeader.setVisibility(View.VISIBLE);
      previewLayoutFooter.setVisibility(View.VISIBLE);
      controller.setFullScreenOrSmall(false);
      Log.i("ShipVideoPreview", "---------------竖屏-----");
    }
  }
}
