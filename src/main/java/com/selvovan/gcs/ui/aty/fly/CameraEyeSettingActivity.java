/*
 * Hosts the eye-camera settings screen: a three-tab bar of params, picture and shoot fragments,
 * with a title kept in step through TileChangeEvent and a back button revealed by BackEvent.
 * initViews loads three CameraModel lists from DataController, takes the PowerSDK handle, then
 * registers setCameraParamsListener with CameraManager, so each set or get result reaches
 * setPamerSuccess or getPameraSuccess. Each handler reads the parameter from PowerSDK, turns its
 * integer code into display text through a DataController lookup list, stores that text in a fixed
 * slot of eyepiclists or eyeShootLists, and forwards it to the attached picListener,
 * parmeraListener or settingListener. Setting powerSDK to null on close makes both handlers ignore
 * later callbacks, and onDestroy removes the listener and the EventBus registration.
 */
package com.selvovan.gcs.ui.aty.fly;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.model.CameraModel;
import com.selvovan.gcs.model.event.BackEvent;
import com.selvovan.gcs.model.event.TileChangeEvent;
import com.selvovan.gcs.ui.fgt.fly.CameraEyeParamsFrg;
import com.selvovan.gcs.ui.fgt.fly.CameraEyePicFag;
import com.selvovan.gcs.ui.fgt.fly.CameraEyeSettingFrg;
import com.selvovan.gcs.ui.interfaces.PameraListener;
import com.selvovan.gcs.ui.interfaces.PicListener;
import com.selvovan.gcs.ui.interfaces.SettingListener;
import com.selvovan.gcs.utils.DataController;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.view.FlySettingTabBar;
import com.selvovan.gcs.view.roundview.RoundRelativeLayout;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.base.CameraBase;
import com.selvovan.powersdk.manage.CameraManager;
import com.selvovan.powersdk.model.CameraType;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CameraEyeSettingActivity extends BaseActivity {

	@BindView(R.id.backBtn)
	ImageView mBackBtn;

	@BindView(R.id.titleTex)
	public  TextView mTitleText;

	@BindView(R.id.activity_fly_settting)
	RoundRelativeLayout mView;

	ScreenUtils screenUtils;
	private FragmentManager fragmentManager;

	@BindView(R.id.navigateTabBar)
	public FlySettingTabBar navigateTabBar;


	/**
	 * Title per tab, in the same order the tabs are added in initNavigateTabBar, so a
	 * TileChangeEvent index of 0, 1 or 2 picks the matching title.
	 */
	private int[] titles = { R.string.camera_params_settings, R.string.camera_picture_settings, R.string.camera_shoot_settings };

	public List<CameraModel> eyeSettingLists;
	/**
	 * Rows written by slot: 0 PV_CAM_APE_V, 1 PV_CAM_WB, 2 PV_CAM_ISO, 3 PV_CAM_LT, 4 PV_CAM_WB_V,
	 * 5 PV_CAM_BN_V, 6 PV_CAM_ACUT_V, 7 PV_CAM_SATUR_V, 8 PV_CAM_CONTRA_V, 9 PV_CAM_EXP_MU; the
	 * list must hold at least ten entries.
	 */
	public List<CameraModel> eyepiclists;
	/**
	 * Rows written by slot: 0 PV_CAM_P_SIZE, 1 PV_CAM_P_Q, 2 both PV_CAM_SM and PV_CAM_D_TIME,
	 * which overwrite each other, 3 PV_CAM_P_S_S, 4 PV_CAM_SS, 5 Wangluo from onBackView, 6
	 * PV_CAM_SD_PLEFT from get results; at least seven entries are needed.
	 */
	public List<CameraModel> eyeShootLists;

	private DataController dataController;
	/**
	 * Null once the screen is closed; both result handlers check it first, so callbacks arriving
	 * after setClose or a finishing back press change nothing.
	 */
	public PowerSDK powerSDK;

	/**
	 * Public copies of the latest readings: liangDu, duiBidu, baoHeDu and baiPingheng are set by
	 * the BN_V, CONTRA_V, SATUR_V and WB_V cases, baiPingheng already shifted down by 100.
	 */
	public int liangDu = 0;
	public int duiBidu = 0;
	public int ruiDu = 0;
	public int baoHeDu = 0;
	public int baiPingheng = 0;

	/**
	 * Set true when a get result for PV_CAM_SM reads 51; while true, PV_CAM_D_TIME get results no
	 * longer write shoot slot 2. The methods below never set it back to false.
	 */
	private boolean danpai = false;
	/**
	 * Copied into shoot slot 5 each time onBackView runs.
	 */
	public String Wangluo = "";
	private CameraManager cameraManager;


	@Override
	protected void initViews(Bundle savedInstanceState) {
		//设置屏幕常亮
		setScreenArrts();
		// Must be assigned before initDatas, which reads all three lists from it.
		dataController = DataController.getInstance(getApplicationContext());

        initDatas();

		EventBus.getDefault().register(this);

		screenUtils = new ScreenUtils(mActivity);
		screenUtils.setSizeWithBackground(mView, 800, 620);
		mTitleText.setText(titles[0]);
		fragmentManager = getSupportFragmentManager();
		initNavigateTabBar(savedInstanceState);
		// The manager must exist before getTheValue registers the result listener with it.
		cameraManager = CameraManager.getInstance();
		getTheValue();
		// powerSDK has to be assigned here, before the parameter request below uses it.
		initCarame();
		// One-decimal pattern: 7 formats as "7.0" and 3.14 as "3.1".
		df = new DecimalFormat("#0.0");
		if (PVSdk.instance().isDroneConnectStatus()) {
			// When connected, PV_CAM_SD_PLEFT is requested at once; getPameraSuccess turns a 0 for
			// it into the no_sd text and any other value into the number in shoot slot 6.
			powerSDK.requestParameter("PV_CAM_SD_PLEFT");
		}
		cameraManager.setAirTye(1);
	}

	private void getTheValue() {
		// onDestroy removes this same instance, so the field must not be replaced while the
		// activity lives.
		cameraManager.addSetCameraParamsListener(setCameraParamsListener);
	}

    private void initDatas(){
        eyeSettingLists = dataController.getEyeSettingList();
        eyepiclists = dataController.getEyePicList();
        eyeShootLists = dataController.getEyeShootList();
    }

	/**
	 * Keeps the screen on and hides the navigation bar; because the bar comes back when the user
	 * reveals it, the listener reapplies the full immersive-sticky flag set on every visibility
	 * change and takes focus again.
	 */
	private void setScreenArrts() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

			@Override
			public void onSystemUiVisibilityChange(int arg0) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LOW_PROFILE
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
				getWindow().getDecorView().requestFocus();
			}
		});

	}

	@OnClick(R.id.titleTexImag)
	public void setClose() {
		// Dropping the SDK handle before finishing turns any late parameter callback into a no-op.
		powerSDK = null;
		mActivity.finish();
	}

	@OnClick(R.id.backBtn)
	public void Back() {
		// Hides the back button before popping one page; a later BackEvent shows it again.
		mBackBtn.setVisibility(View.GONE);
		fragmentManager.popBackStack();
	}

	private void initCarame() {
		powerSDK = PowerSDK.getInstance();
	}

	@Subscribe
	public void changeTile(TileChangeEvent event) {
		// event.index must be 0 to 2, the bounds of titles; any other value throws
		// ArrayIndexOutOfBoundsException.
		mTitleText.setText(titles[event.index]);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Called after super.onPause so the scale animations replace the default transition.
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Together with the listener removal below, this stops EventBus events and SDK results
		// from reaching a destroyed activity.
		EventBus.getDefault().unregister(this);

		screenUtils = null;
		cameraManager.removeSetCameraParamsListener(setCameraParamsListener);

	}


	@OnClick(R.id.backBtn)
	public void mBackBtn() {
		mBackBtn.setVisibility(View.GONE);
		fragmentManager.popBackStack();
	}


	@Override
	protected int getContentView() {
		return R.layout.gcs_eye_camera_setting_layout;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initNavigateTabBar(Bundle savedInstanceState) {
		navigateTabBar.onRestoreInstanceState(savedInstanceState);

		navigateTabBar.addTab(CameraEyeParamsFrg.class, new FlySettingTabBar.TabParam(R.mipmap.camera_params_unselete,
				R.mipmap.camera_params_selete, R.string.camera_params_settings));

		navigateTabBar.addTab(CameraEyePicFag.class, new FlySettingTabBar.TabParam(R.mipmap.camera_image_unselete,
				R.mipmap.camera_image_selete, R.string.camera_picture_settings));

		navigateTabBar.addTab(CameraEyeSettingFrg.class, new FlySettingTabBar.TabParam(R.mipmap.camera_shoot_unselete,
				R.mipmap.camera_shoot_selete, R.string.camera_shoot_settings));
	}

	@Subscribe
	public void showBack(BackEvent event) {
		mBackBtn.setVisibility(View.VISIBLE);
	}

	public void onBackView() {

		// Posted to the UI thread so the view and fragment changes run on the main thread,
		// whatever thread delivers the camera callback. Once the screen has saved its state (the
		// user left it) the page can't be popped, so it stays open.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (null != mBackBtn && !fragmentManager.isStateSaved()) {
					mBackBtn.setVisibility(View.GONE);
					fragmentManager.popBackStack();
				}
				// Runs even when the pop is skipped, so slot 5 is rewritten after every set
				// result.
				eyeShootLists.get(5).setValues(Wangluo);
			}
		});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back that only popped a sub-page leaves the screen open, and its SDK handle with it.
		if (isFinishing()) {
			powerSDK = null;
		}

	}

	public DecimalFormat df;
	CameraBase.SetCameraParamsListener setCameraParamsListener = new CameraBase.SetCameraParamsListener() {

		@Override
		public void onSetParamListener(CameraType cameraType, String param) {
			// Only set and get successes are handled; every other CameraType is ignored.
			switch (cameraType) {
				case onCameraParamSetSuccess:
					setPamerSuccess(param);
					break;
				case onCameraParamGetSuccess:
					getPameraSuccess(param);
					break;
				default:
					break;
			}

		}
	};

	public void setPameraTimeOut(String param) {

		}

	/**
	 * Handles a confirmed set: decodes the code, stores and forwards its text, then calls
	 * onBackView. Lists and listeners are touched on the callback's own thread; only onBackView
	 * posts its work to the UI thread.
	 */
	public void setPamerSuccess(String paramName) {

		if (powerSDK != null) {
			// floatToRawIntBits keeps the exact bits, so an integer code carried in the float's
			// bits comes back unchanged; the float's numeric value is never used.
			int temp = Float.floatToRawIntBits(powerSDK.getParameter(paramName));
			switch (paramName) {

				case "PV_CAM_ISO":
					// Clamping to 51..70 keeps the lookup index at 2..21; a reported 75 becomes
					// 70, which is index 21.
					if (temp > 70) {
						temp = 70;
					}
					if (temp < 51) {
						temp = 51;
					}
					// Enumerated values start at 51 after the list's two blanks, so temp - 49 is the
					// list position; 53 reads entry 4.
					String textsp = dataController.getEyeIsoList().get(temp - 49).getName();
					eyepiclists.get(2).setValues(textsp);
					if (picListener != null) {
						picListener.setISO(textsp);
					}
					break;

				case "FACTORY_RESET":
					// A reset updates no slot; it asks for PV_CAM_REQ_ALL instead.
					powerSDK.requestParameter("PV_CAM_REQ_ALL");
					break;
				case "PV_CAM_AF_MODE"://对焦模式
					// Clamped to 51..52, so the AF list is read at 0 or 1.
					if (temp > 52) {
						temp = 52;
					}

					if (temp < 51) {
						temp = 51;
					}

					String texts2 = dataController.getAFList().get(temp - 51).getName();
					parmeraListener.setAf(texts2);
					break;
				case "PV_CAM_WB"://白平衡模式
					// Not clamped: the code minus 51 must be a valid white-balance index, e.g. 53
					// reads entry 2.
					String sted = dataController.getWhiteBalanceList().get(temp - 51).getName();
					if (picListener != null) {
						picListener.setWB(sted);
					}
					eyepiclists.get(1).setValues(sted);
					break;
				case "PV_CAM_P_SIZE":
					String texth = dataController.getPhotoSizeList().get(temp - 51).getName();
					if (settingListener != null) {
						settingListener.setPsize(texth);
					}
					eyeShootLists.get(0).setValues(texth);

					break;
				case "PV_CAM_P_Q":
					String textsera = dataController.getPhotoQualityList().get(temp - 51).getName();
					eyeShootLists.get(1).setValues(textsera);
					if (settingListener != null) {
						settingListener.setQuilte(textsera);
					}

					break;
				case "PV_CAM_V_SIZE":
					// The listener gets an index, 0..14, not text; a code of 60 passes 9.
					if (temp > 65) {
						temp = 65;
					}
					if (temp < 51) {
						temp = 51;
					}

					parmeraListener.setVideoSize(temp - 51);

					break;
				case "PV_CAM_CAF_LVL":

					break;
				case "PV_CAM_CAF_DIS":

					break;
				//拍摄模式
				case "PV_CAM_SM":
					// Code 53 leaves slot 2 unchanged; any other code indexes the list at code
					// minus 51.
					if (temp != 53) {
						String texts = dataController.getPhotographList().get(temp - 51).getName();
						eyeShootLists.get(2).setValues(texts);
						if (settingListener != null) {
							settingListener.setShootKind(texts);
						}
					}
					break;
				//拍摄时间间隔
				case "PV_CAM_P_S_S":

					// Unclamped and offset by 49 like ISO, so code 51 reads entry 2.
					String texts5 = dataController.getPhotographSpeedList().get(temp - 49).getName();
					eyeShootLists.get(3).setValues(texts5);
					if (settingListener != null) {
						settingListener.setShootSpeed(texts5);
					}

					break;
				case "PV_CAM_BN_V"://亮度
					String textl = String.valueOf(temp);
					liangDu = temp;
					eyepiclists.get(5).setValues(textl);

					if (picListener != null) {
						picListener.setBVN(textl);
					}

					break;
				case "PV_CAM_CONTRA_V":
					String textd = String.valueOf(temp);
					eyepiclists.get(8).setValues(textd);
					duiBidu = temp;
					if (picListener != null) {
						picListener.setContraV(textd);
					}
					break;
				case "PV_CAM_SATUR_V":
					String textb = String.valueOf(temp);
					baoHeDu = temp;
					eyepiclists.get(7).setValues(textb);
					if (picListener != null) {
						picListener.setSaturv(textb);
					}
					break;
				//白平衡
				case "PV_CAM_WB_V":

					// Stored shifted down by 100: a raw 105 becomes 5, a raw 95 becomes -5.
					temp = temp - 100;
					String textbai = String.valueOf(temp);
					baiPingheng = temp;
					eyepiclists.get(4).setValues(textbai);
					if (picListener != null) {
						picListener.setWBV(String.valueOf(textbai));
					}
					break;
				case "PV_CAM_LT"://测光模式
					// 51..53 maps to light-mode entries 0..2.
					if (temp > 53) {
						temp = 53;
					}
					if (temp < 51) {
						temp = 51;
					}
					String texts1 = dataController.getLightModeList().get(temp - 51).getName();
					eyepiclists.get(3).setValues(texts1);
					if (picListener != null) {
						picListener.setLt(texts1);
					}
					break;
				case "PV_CAM_APE_V":
					// Same 51..70 clamp and -49 offset as ISO, giving entries 2..21.
					if (temp > 70) {
						temp = 70;
					}
					if (temp < 51) {
						temp = 51;
					}
					String textp = dataController.getApertureSizeList().get(temp - 49).getName();

					if (picListener != null) {
						picListener.setApe(textp);
					}
					eyepiclists.get(0).setValues(textp);

					break;
				//快门速度
				case "PV_CAM_V_S_S":
					// 51..61 with the -49 offset reads shutter entries 2..12; a 64 is read as 61,
					// entry 12.
					if (temp > 61) {
						temp = 61;
					}
					if (temp < 51) {
						temp = 51;
					}
					String textrr = dataController.getShutterSpeedList().get(temp - 49).getName();

					parmeraListener.setShuffeSpeed(textrr);

					break;
				case "PV_CAM_EXP_MU":
					// Takes the first EV entry whose order value equals the code; if none matches,
					// nothing is updated. The listener gets the raw code, the list gets the name.
					for (CameraModel getmodel : dataController.getEyeEvList()) {
						if (getmodel.getOrderValues() == temp) {
							String stru = getmodel.getName();
							if (picListener != null) {
								picListener.setExp(temp);
							}

							eyepiclists.get(9).setValues(stru);
							break;
						}
					}
					break;
				case "PV_CAM_KP_ZOOM":

					break;
				//osd
				case "PV_CAM_OSD_ON":
					// 51 or 52 maps to OSD entries 0 or 1.
					if (temp > 52) {
						temp = 52;
					}
					if (temp < 51) {
						temp = 51;
					}
					String textosd = dataController.getOsdList().get(temp - 51).getName();
					parmeraListener.setOsd(textosd);

					break;
				case "PV_CAM_SS":
					// Shown as the code minus 51, e.g. 54 shows "3"; the get path shows the
					// continuous-speed name instead.
					eyeShootLists.get(4).setValues(String.valueOf(temp - 51));
					if (settingListener != null) {
						settingListener.setContinueSS(temp - 51);
					}

					break;
				case "PV_CAM_ACUT_V":
					// Unlike the other enumerations this code starts at 0: it is clamped to 0..2
					// and used as the index directly.
					if (temp < 0) {
						temp = 0;
					}
					if (temp > 2) {
						temp = 2;
					}
					String textaa = dataController.getEyeRuiduList().get(temp).getName();
					eyepiclists.get(6).setValues(textaa);
					if (picListener != null) {
						picListener.setACUT(textaa);
					}
					break;
				case "PV_CAM_D_TIME":
					// Writes slot 2, the shooting-mode slot, as the sleep text with the code in
					// brackets, e.g. 5 gives "…(5)".
					eyeShootLists.get(2).setValues(getResources().getString(R.string.model_continuous_shooting_sleep) + "(" + temp + ")");
					if (settingListener != null) {
						settingListener.setDelayTime(getResources().getString(R.string.model_continuous_shooting_sleep) + "(" + temp + ")");
					}

					break;
				case "PV_CAM_SD_PLEFT":
					// Set results only forward this count; slot 6 is written by the get path.
					String shenyu = String.valueOf(temp);
					if (settingListener != null) {
						settingListener.setShootLeft(shenyu);
					}
					break;
				default:
					break;
			}
			// Every handled set result ends by popping the sub-page (while the screen is shown)
			// and rewriting shoot slot 5 with Wangluo.
			onBackView();
		}

	}


	int count = 0;

	/**
	 * Same decoding as setPamerSuccess but for get results; it never calls onBackView, and
	 * parameter names not listed fall through with no effect.
	 */
	public void getPameraSuccess(String paramName) {

		if (powerSDK != null) {
			int temp = Float.floatToRawIntBits(powerSDK.getParameter(paramName));
			switch (paramName) {
				case "PV_CAM_AF_MODE":
					if (temp > 52) {
						temp = 52;
					}
					if (temp < 51) {
						temp = 51;
					}
					String texts2 = dataController.getAFList().get(temp - 51).getName();
					if (parmeraListener != null) {
						parmeraListener.setAf(texts2);
					}
					break;
				case "PV_CAM_WB"://白平衡模式
					String sted = dataController.getWhiteBalanceList().get(temp - 51).getName();

					eyepiclists.get(1).setValues(sted);
					if (picListener != null) {
						picListener.setWB(sted);
					}
					break;
				case "PV_CAM_P_SIZE":

					// Clamped to 51..55, entries 0..4; the set path does not clamp this code.
					if (temp <= 51) {
						temp = 51;
					} else if (temp >= 55) {

						temp = 55;
					}
					String texth = dataController.getPhotoSizeList().get(temp - 51).getName();
					eyeShootLists.get(0).setValues(texth);
					if (settingListener != null) {
						settingListener.setPsize(texth);
					}
					break;
				case "PV_CAM_P_Q":
					String textsera = dataController.getPhotoQualityList().get(temp - 51).getName();
					eyeShootLists.get(1).setValues(textsera);
					if (settingListener != null) {
						settingListener.setQuilte(textsera);
					}
					break;
				case "PV_CAM_V_SIZE":
					if (temp > 65) {
						temp = 65;
					}
					if (temp < 51) {
						temp = 51;
					}
					if (parmeraListener != null) {
						parmeraListener.setVideoSize(temp - 51);
					}
					break;
				case "PV_CAM_CAF_LVL":

					break;
				case "PV_CAM_CAF_DIS":

					break;
				//拍摄模式
				case "PV_CAM_SM":
					if (temp != 53) {
						String texts = dataController.getPhotographList().get(temp - 51).getName();
						eyeShootLists.get(2).setValues(texts);
						if (settingListener != null) {
							settingListener.setShootKind(texts);
						}
					} else {
						// A 53 returns at once, so the danpai check below is skipped.
						return;
					}

					// A single-shot code of 51 also sets danpai, which stops later PV_CAM_D_TIME
					// text from replacing the mode in slot 2.
					if (temp == 51) {
						danpai = true;
						//单拍
						String textdai = dataController.getPhotographList().get(temp - 51).getName();
						eyeShootLists.get(2).setValues(textdai);
						if (settingListener != null) {
							settingListener.setShootKind(textdai);
						}
					}

					break;
				case "PV_CAM_D_TIME":
					if (!danpai) {
						eyeShootLists.get(2).setValues(getResources().getString(R.string.model_continuous_shooting_sleep) + "(" + temp + ")");
						if (settingListener != null) {
							settingListener.setDelayTime(getResources().getString(R.string.model_continuous_shooting_sleep) + "(" + temp + ")");
						}
					}

					break;
				//拍摄时间间隔
				case "PV_CAM_P_S_S":

					String texts5 = dataController.getPhotographSpeedList().get(temp - 49).getName();
					eyeShootLists.get(3).setValues(texts5);
					if (settingListener != null) {
						settingListener.setShootSpeed(texts5);
					}

					break;
				case "PV_CAM_SS":
					// Get results show the continuous-speed name at code minus 51, while the
					// listener still receives the index.
					eyeShootLists.get(4).setValues(String.valueOf(dataController.getContinuousSpeedList().get(temp - 51).getName()));
					if (settingListener != null) {
						settingListener.setContinueSS(temp - 51);
					}
					break;
				case "PV_CAM_SD_PLEFT":
					// A zero count shows the no_sd string in slot 6 and to the listener; any other
					// value is shown as its number.
					if (temp == 0) {
						eyeShootLists.get(6).setValues(getResources().getString(R.string.no_sd));
						if (settingListener != null) {
							settingListener.setShootLeft(getResources().getString(R.string.no_sd));
						}

					} else {
						String textc = String.valueOf(temp);
						eyeShootLists.get(6).setValues(textc);
						if (settingListener != null) {
							settingListener.setShootLeft(textc);
						}
					}
					break;
				//亮度
				case "PV_CAM_BN_V":
					String textl = String.valueOf(temp);
					liangDu = temp;
					eyepiclists.get(5).setValues(textl);
					if (picListener != null) {
						picListener.setBVN(textl);
					}
					break;
				//对比度
				case "PV_CAM_CONTRA_V":
					String textd = String.valueOf(temp);
					eyepiclists.get(8).setValues(textd);
					duiBidu = temp;
					if (picListener != null) {
						picListener.setContraV(textd);
					}
					break;
				case "PV_CAM_SATUR_V":
					String textb = String.valueOf(temp);
					baoHeDu = temp;
					eyepiclists.get(7).setValues(textb);
					if (picListener != null) {
						picListener.setSaturv(textb);
					}
					break;
				//白平衡
				case "PV_CAM_WB_V":
					temp = temp - 100;
					String textbai = String.valueOf(temp);
					baiPingheng = temp;
					eyepiclists.get(4).setValues(textbai);
					if (picListener != null) {
						picListener.setWBV(String.valueOf(textbai));
					}
					break;
				case "PV_CAM_LT"://测光模式
					if (temp > 53) {
						temp = 53;
					}
					if (temp < 51) {
						temp = 51;
					}
					String texts1 = dataController.getLightModeList().get(temp - 51).getName();
					eyepiclists.get(3).setValues(texts1);
					if (picListener != null) {
						picListener.setLt(texts1);
					}
					break;
				case "PV_CAM_APE_V":
					if (temp > 70) {
						temp = 70;
					}
					if (temp < 51) {
						temp = 51;
					}
					String textp = dataController.getApertureSizeList().get(temp - 49).getName();
					eyepiclists.get(0).setValues(textp);
					if (picListener != null) {
						picListener.setApe(textp);
					}
					break;
				//快门速度
				case "PV_CAM_V_S_S":
					if (temp > 61) {
						temp = 61;
					}
					if (temp < 51) {
						temp = 51;
					}
					String textrr = dataController.getShutterSpeedList().get(temp - 49).getName();
					if (parmeraListener != null) {
						parmeraListener.setShuffeSpeed(textrr);
					}
					break;
				case "PV_CAM_EXP_MU":
					// Unlike the set path, a match updates only slot 9 and calls no listener.
					for (CameraModel getmodel : dataController.getEyeEvList()) {
						if (getmodel.getOrderValues() == temp) {
							String stru = getmodel.getName();
							eyepiclists.get(9).setValues(stru);
							break;
						}
					}
					break;
				//osd
				case "PV_CAM_OSD_ON":
					if (temp > 52) {
						temp = 52;
					}
					if (temp < 51) {
						temp = 51;
					}
					String textosd = dataController.getOsdList().get(temp - 51).getName();
					if (parmeraListener != null) {
						parmeraListener.setOsd(textosd);
					}
					break;
				case "PV_CAM_ISO":
					if (temp > 70) {
						temp = 70;
					}
					if (temp < 51) {
						temp = 51;
					}
					String textsp = dataController.getEyeIsoList().get(temp - 49).getName();
					eyepiclists.get(2).setValues(textsp);
					if (picListener != null) {
						picListener.setISO(textsp);
					}
					break;
				case "PV_CAM_ACUT_V":
					// Clamps in the opposite order from the set path, with the same 0..2 result.
					if (temp > 2) {
						temp = 2;
					}
					if (temp < 0) {
						temp = 0;
					}
					String textaa = dataController.getEyeRuiduList().get(temp).getName();
					eyepiclists.get(6).setValues(textaa);
					if (picListener != null) {
						picListener.setACUT(textaa);
					}
					break;
			}
		}
	}

	/**
	 * Receives picture values; it is null until set, and every call on it is null-checked.
	 */
	public void setPicListener(PicListener picListener) {
		this.picListener = picListener;
	}

	public PicListener picListener;

	/**
	 * Receives AF, video-size, shutter-speed and OSD results.
	 */
	public PameraListener parmeraListener;

	public void setParmeraListener(PameraListener parmeraListener) {
		this.parmeraListener = parmeraListener;
	}

	/**
	 * Receives shoot values; every call on it is null-checked.
	 */
	public SettingListener settingListener;

	public void setSettingListener(SettingListener settingListener) {
		this.settingListener = settingListener;
	}
}
