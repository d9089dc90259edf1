/*
 * Shows the sizes of the GCS/camera and GCS/video folders on external storage and clears either
 * one after the user confirms. On a worker thread, clearing deletes the matching MedioModel
 * database rows and then the folder's files. On the handler's thread, a progress bar appears and a
 * runnable checks the folder size every 600 ms until the formatted size reads "0KB". If deletion
 * throws IOException, onClearFailed stops the checking and shows the size that remains. onStop
 * removes both checking runnables.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.tools.DbHelper;
import com.selvovan.gcs.utils.FileUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.DialogUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class VideoCacheSettingFragment extends BaseFragment {

	@BindView(R.id.text_video_cache)
	TextView text_video_cache;
	@BindView(R.id.text_image_cache)
	TextView text_image_cache;
	@BindView(R.id.catch_progress)
	ContentLoadingProgressBar cachBar;
	private DbHelper dbhelper;
	private File cameraFile;
	private String cameraPath;
	/**
	 * Handler() binds to the looper of the thread that builds the fragment. The size checks and
	 * onClearFailed all post through it, and handleMessage adds nothing, so message 1 sent during
	 * video deletion has no effect.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	/**
	 * Re-posts itself every 600 ms until the formatted size text equals "0KB" exactly; only then
	 * does it report success and show the size.
	 */
	private Runnable videoRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				String videoSize = FileUtil.setFileSize(FileUtil.getFolderSize(videoFile));
				if(!videoSize.equals("0KB")){
					handler.postDelayed(videoRunnable,600);
				}else{
					handler.removeCallbacks(videoRunnable);
					ToastUtil.shortToast(mContext,R.string.clear_done);
					cachBar.setVisibility(View.GONE);
					text_video_cache.setText(videoSize);

				}

			} catch (Exception e) {
				e.printStackTrace();
				cachBar.setVisibility(View.GONE);
			}
		}
	};

	private File videoFile;
	private String videoPath;
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				// A size lookup that throws ends polling and hides the progress bar.
				String mediaSize = FileUtil.setFileSize(FileUtil.getFolderSize(cameraFile));
				if(!mediaSize.equals("0KB")){
					handler.postDelayed(runnable,600);
				}else{
					handler.removeCallbacks(runnable);
					cachBar.setVisibility(View.GONE);
					ToastUtil.shortToast(mContext,R.string.clear_done);
					text_image_cache.setText(mediaSize);

				}

			} catch (Exception e) {
				e.printStackTrace();
				cachBar.setVisibility(View.GONE);
			}
		}
	};
	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.gcs_video_cache_setting);
		cachBar.setVisibility(View.GONE);
		dbhelper = DbHelper.getInstance();
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		// Both paths end in a slash; the same string is used later for deletion.
		cameraPath = Environment.getExternalStorageDirectory() + "/GCS/camera/";
		cameraFile = new File(cameraPath);
		// Each folder is measured in its own try, so a failure on one still lets the other size
		// appear.
		try {
			String mediaSize = FileUtil.setFileSize(FileUtil.getFolderSize(cameraFile));
			text_image_cache.setText(mediaSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		videoPath = Environment.getExternalStorageDirectory() + "/GCS/video/";
		videoFile = new File(videoPath);
		try {
			String videoSize = FileUtil.setFileSize(FileUtil.getFolderSize(videoFile));
			text_video_cache.setText(videoSize);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	@OnClick({R.id.layout_delete_image_cache,R.id.layout_delete_video_cache})
	public void onClick(View view){
		switch(view.getId()){
			case R.id.layout_delete_image_cache:
				DialogUtils.createHAlertDialog(mActivity, null, getString(R.string.clear_image_memory_cache),
						getString(R.string.dialog_cancel), getString(R.string.dialog_done), null, new DialogUtils.OnClickListener() {
							@Override
							public void onClick(View view) {

								new Thread(new Runnable() {//在单独的线程内执行  耗时
									@Override
									public void run() {
										// Runs off the UI thread; only rows with tag 0 (images)
										// are deleted before the folder itself is emptied.
										List<MedioModel> videoModels = dbhelper.search(MedioModel.class);
										if (videoModels != null) {

											for (MedioModel model : videoModels) {
												if (model.getTag() == 0) {
													dbhelper.delete(model);

												}
											}


										}
										VideoCacheSettingFragment.this.clearImageCache();
									}
								}).start();

								// The flag and the progress bar are set at once on the click
								// thread, before the worker has finished deleting.
								Constant.CLEANED_IMAGE = true;
								cachBar.setVisibility(View.VISIBLE);
								// The first size check runs 600 ms after the worker starts.
								handler.postDelayed(runnable,600);
							}
						}).show();
				break;
			case R.id.layout_delete_video_cache:
				DialogUtils.createHAlertDialog(mActivity, null, getString(R.string.clear_video_memory_cache),
						getString(R.string.dialog_cancel), getString(R.string.dialog_done), null, new DialogUtils.OnClickListener() {
							@Override
							public void onClick(View view) {
								new Thread(new Runnable() {//在单独的线程内执行  耗时
									@Override
									public void run() {
										List<MedioModel> videoModels = dbhelper.search(MedioModel.class);
										if (videoModels != null) {
											for (MedioModel model : videoModels) {
												// Only tag 1 (video) rows are deleted, with one
												// handler message sent for each deleted row.
												if (model.getTag() == 1) {
													dbhelper.delete(model);
													handler.sendEmptyMessage(1);
												}
											}
										}
										VideoCacheSettingFragment.this.clearVideoCache();
									}
								}).start();
								Constant.CLEAND_VIDEO= true;

								cachBar.setVisibility(View.VISIBLE);
								handler.postDelayed(videoRunnable,600);
							}
						}).show();
				break;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Removing both runnables stops the repeating checks, but a worker thread that is already
		// deleting keeps running.
		handler.removeCallbacks(runnable);
		handler.removeCallbacks(videoRunnable);
		cachBar.setVisibility(View.GONE);
	}

	//清除 照片的缓存
	private void clearImageCache(){
		try {
			// Called from the worker thread; on IOException the failure is handed to onClearFailed
			// instead of touching views here.
			FileUtil.deleteFolderFile(cameraPath,false);
		} catch (IOException e) {
			e.printStackTrace();
			onClearFailed(runnable, text_image_cache, cameraFile);
		}
	}
	//清除 视频的缓存
	private void clearVideoCache(){
		try {
			FileUtil.deleteFolderFile(videoPath,false);
		} catch (IOException e) {
			e.printStackTrace();
			onClearFailed(videoRunnable, text_video_cache, videoFile);
		}
	}

	// Stops polling on the UI thread, tells the user and shows the size that is left.
	private void onClearFailed(final Runnable poll, final TextView sizeText, final File folder){
		// Posted to the handler because the clear methods run on the worker thread, while the
		// views and the polling runnables belong to the handler's thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				handler.removeCallbacks(poll);
				cachBar.setVisibility(View.GONE);
				ToastUtil.shortToast(mContext,R.string.delete_failure);
				try {
					sizeText.setText(FileUtil.setFileSize(FileUtil.getFolderSize(folder)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
