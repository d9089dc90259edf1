/*
 * Keeps the camera settings menus as one shared data set that is built lazily: six top-level lists
 * of SettingDataHolder rows, one ChildSettingDataHolder option list per selectable CMD, and the
 * index last picked in each option list. Callers get the single instance, take a top-level list to
 * show rows, then pass a row's CMD to getChildSettingDataHolder for its options and to
 * getCurrentSelectChild for the picked one. setChildSelectTypePosition stores a new pick. The
 * three CMD switches must stay in step so that each CMD reads and writes the same list and the
 * same index.
 */
package com.selvovan.gcs.fragment.mediaSetting;

import android.content.Context;
import android.util.Log;

import com.selvovan.gcs.R;

import java.util.ArrayList;

/**
 * A single object reached through getInstance. Each list field is null until its getter first
 * runs, and is then filled once and reused. Each int field whose name ends in a setting name holds
 * an index into one option list, starting at 0 (the first option), not the option's code.
 */
public class DataCollection {

    /**
     * The one shared instance. It is created by the first getInstance call and is never replaced
     * or cleared afterwards.
     */
    private static DataCollection instance;

    /**
     * Used only to resolve string resources while lists are being built. It is the Context given
     * on the first getInstance call.
     */
    private Context mContext;

    /**
     * Option lists for the rows of getSettingOneList. Each one is filled on first use by its
     * private getter. The white-balance list is named writeBalanceList, which keeps it apart from
     * whiteBalanceList, the list used for PV_CAM_WB.
     */
    private ArrayList<ChildSettingDataHolder> EVList;
    private ArrayList<ChildSettingDataHolder> ISOList;
    private ArrayList<ChildSettingDataHolder> writeBalanceList;
    private ArrayList<ChildSettingDataHolder> photometryModelList;
    private ArrayList<ChildSettingDataHolder> shootingModelList;

    /**
     * Selected indices for EV, ISO, WHITE_BALANCE and PHOTOMETRY_MODEL. The default 0 picks the
     * first entry, so for EV that is the "-2" entry until the user picks another.
     */
    private int currentPositionEV = 0;
    private int currentPositionISO = 0;
    private int currentPositionWriteBalance = 0;
    private int currentPositionPMM = 0;

    /**
     * Rows of the first settings page, in the order they are shown. The list is null until
     * getSettingOneList builds it.
     */
    private ArrayList<SettingDataHolder> settingOneList;

    /**
     * Rows of the second settings page, followed by the option lists for STYLE, RUI_DU and SCENR.
     */
    private ArrayList<SettingDataHolder> settingTwoList;
    private ArrayList<ChildSettingDataHolder> styleList;
    private ArrayList<ChildSettingDataHolder> ruiDuList;
    private ArrayList<ChildSettingDataHolder> screnList;

    /**
     * Selected indices for SHOOTING_MODEL, STYLE and RUI_DU. The field scren holds the index for
     * SCENR; it is not a list, while screnList is the SCENR list.
     */
    private int cpShootingModel = 0;
    private int cpStyle = 0;
    private int cpRuiDu = 0;
    private int scren = 0;

    /**
     * Rows of the third settings page, followed by the option lists for its selectable rows and
     * for VIDEO_MODE.
     */
    private ArrayList<SettingDataHolder> settingThreeList;
    private ArrayList<ChildSettingDataHolder> shootingSpeedList;
    private ArrayList<ChildSettingDataHolder> captureSizeList;
    private ArrayList<ChildSettingDataHolder> videoPixelList;
    private ArrayList<ChildSettingDataHolder> videoSystemList;
    private ArrayList<ChildSettingDataHolder> videoModeList;

    /**
     * Selected indices for SHOOTING_SPEED, CAPTURE_SIZE, VIDEO_PIXEL, VIDEO_SYSTEM and VIDEO_MODE.
     * All start at the first option.
     */
    private int cpShootingSpeed = 0;
    private int cpCaptureSize = 0;
    private int cpVideoPixel = 0;
    private int cpVideoSys = 0;
    private int cpVideoMode = 0;

    /**
     * Option lists for PHOTO_TAG, VIDEO_TAG, EXPOSURE and REFRESH_RATE. Each has its own list
     * object, even where two lists hold the same labels.
     */
    private ArrayList<ChildSettingDataHolder> photoTagList;
    private ArrayList<ChildSettingDataHolder> videoTagList;
    private ArrayList<ChildSettingDataHolder> exposureList;
    private ArrayList<ChildSettingDataHolder> refreshRateList;

    /**
     * The first four are selected indices for the lists above. sdLiftSize and sdCountSize are
     * plain stored values that only their own getter and setter touch. None of the switches reads
     * them.
     */
    private int photoTag = 0;
    private int videoTag = 0;
    private int exposure = 0;
    private int refreshRate = 0;
    private int sdLiftSize = 0;
    private int sdCountSize = 0;

    /**
     * initDataOneList holds the rows of the first PV_CAM page. The lists after it are the option
     * lists for every PV_CAM CMD that has choices, from PV_CAM_V_SIZE through PV_CAM_AUTO_OFF.
     */
    private ArrayList<SettingDataHolder> initDataOneList;
    private ArrayList<ChildSettingDataHolder> videoSizeList;
    private ArrayList<ChildSettingDataHolder> afList;
    private ArrayList<ChildSettingDataHolder> burntList;
    private ArrayList<ChildSettingDataHolder> cafList;
    private ArrayList<ChildSettingDataHolder> cafSensitivityList;
    private ArrayList<ChildSettingDataHolder> shutterSpeedList;
    private ArrayList<ChildSettingDataHolder> apertureSizeList;
    private ArrayList<ChildSettingDataHolder> whiteBalanceList;
    private ArrayList<ChildSettingDataHolder> eyeIsoList;
    private ArrayList<ChildSettingDataHolder> lightModelList;
    private ArrayList<ChildSettingDataHolder> autoShutdownList;

    /**
     * Selected indices for the PV_CAM option lists. The name to CMD pairing is not obvious: burnt
     * belongs to PV_CAM_KP_ZOOM, cafModel to PV_CAM_CAF_DIS, eyeIso to PV_CAM_ISO and lightMode to
     * PV_CAM_LT.
     */
    private int videoSize = 0;
    private int afModel = 0;
    private int burnt = 0;
    private int cafModel = 0;
    private int cafSensitivity = 0;
    private int shutterSpeed = 0;
    private int apertureSize = 0;
    private int whiteBalance = 0;
    private int eyeIso = 0;
    private int lightMode = 0;
    private int autoShutdown = 0;

    /**
     * The field getDataTwoList has the same name as the public method that builds and returns it.
     * It holds the rows of the second PV_CAM page.
     */
    private ArrayList<SettingDataHolder> getDataTwoList;
    /**
     * Plain int values with their own getters and setters, not list indices. The three CMD
     * switches never read or write them. They start at 0.
     */
    private int exposureValues = 0;
    private int whiteBalanceValues = 0;
    private int imageLight = 0;
    private int imageAcute = 0;
    private int imageSaturation = 0;
    private int imageContrast = 0;
    private int delayedTime = 0;
    private int delayedNumber = 0;

    /**
     * Rows of the third PV_CAM page, followed by the option list and selected index for each of
     * its five CMDs, declared in pairs.
     */
    private ArrayList<SettingDataHolder> initDataThreeList;
    private ArrayList<ChildSettingDataHolder> photoSizeList;//照片尺寸
    private int photoSize = 0;
    private ArrayList<ChildSettingDataHolder> photoQualityList;//照片画质
    private int photoQuality = 0;
    private ArrayList<ChildSettingDataHolder> photographList;//拍摄模式
    private int photograph = 0;
    private ArrayList<ChildSettingDataHolder> continuousSpeedList;//连拍速度
    private int continuousSpeed = 0;
    private ArrayList<ChildSettingDataHolder> photographSpeedList;//拍摄速度
    private int photographSpeed = 0;

    /**
     * Private, so the only way to get an object is getInstance. It only stores the Context, and
     * every list is built later on demand.
     */
    private DataCollection(Context context) {
        this.mContext = context;
    }

    /**
     * Lazy singleton. The first call creates the instance with its context, and later calls return
     * that same object and ignore their argument. For example, if a second screen passes a
     * different Context, labels are still resolved through the first one.
     */
    public static DataCollection getInstance(Context context) {
        if (instance == null) {
            instance = new DataCollection(context);
        }
        return instance;
    }

    /**
     * Returns the option the user currently has for cmd, built from two lookups that share the
     * same CMD switch cases. cmd must have an option list: for a row such as SD_FORMAT,
     * getChildSettingDataHolder returns null. The stored index must also lie inside that list, or
     * ArrayList.get throws.
     */
    public ChildSettingDataHolder getCurrentSelectChild(CMD cmd) {
        // Logs the CMD name on every call. A null cmd fails at this call before any lookup is
        // made.
        Log.i("camera_test","cmd="+cmd.getName());
        // The list getter builds the list if needed, then the stored index picks the entry.
        // Example: with EV index 6, EVList.get(6) is the "0.0" entry with code 0x07.
        return getChildSettingDataHolder(cmd).get(getChildSelectTypePosition(cmd));
    }

    /**
     * Builds the page once and then returns the same ArrayList object each time. Callers that
     * change the returned list change it for every later caller.
     */
    public ArrayList<SettingDataHolder> getSettingOneList() {
        if (settingOneList == null) {
            settingOneList = new ArrayList<>();
            initSettingOneList();
        }
        return settingOneList;
    }

    /**
     * Rows appear in the order they are added. Each row's CMD must have a case in
     * getChildSettingDataHolder, which every row here does.
     */
    private void initSettingOneList() {
        settingOneList.add(new SettingDataHolder(CMD.SHOOTING_MODEL, mContext.getString(R.string.Camera_mode)));
        settingOneList.add(new SettingDataHolder(CMD.ISO, mContext.getString(R.string.iso)));
        settingOneList.add(new SettingDataHolder(CMD.EV, mContext.getString(R.string.ev_value)));
        settingOneList.add(new SettingDataHolder(CMD.WHITE_BALANCE, mContext.getString(R.string.white_balance)));
        settingOneList.add(new SettingDataHolder(CMD.PHOTOMETRY_MODEL, mContext.getString(R.string.photometry_model)));
    }

    /**
     * Lazily builds the three-row second page and caches it in settingTwoList. Later calls return
     * the same list object.
     */
    public ArrayList<SettingDataHolder> getSettingTwoList() {
        if (settingTwoList == null) {
            settingTwoList = new ArrayList<>();
            initSettingTwoList();
        }
        return settingTwoList;
    }

    /**
     * STYLE, RUI_DU and SCENR each map to a list and an index in the switches below, so tapping
     * any of these rows can show options.
     */
    private void initSettingTwoList() {
        settingTwoList.add(new SettingDataHolder(CMD.STYLE, mContext.getString(R.string.image_style)));
        settingTwoList.add(new SettingDataHolder(CMD.RUI_DU, mContext.getString(R.string.image_Sharpness)));
        settingTwoList.add(new SettingDataHolder(CMD.SCENR, mContext.getString(R.string.scene)));
    }

    /**
     * Lazily builds the eleven-row third page. The list is kept after the first call.
     */
    public ArrayList<SettingDataHolder> getSettingThreeList() {
        if (settingThreeList == null) {
            settingThreeList = new ArrayList<>();
            initSettingThreeList();
        }
        return settingThreeList;
    }

    /**
     * The first eight rows have option lists. The last three rows are added with a false third
     * argument, and those CMDs have no case in getChildSettingDataHolder, so a lookup for them
     * returns null.
     */
    private void initSettingThreeList() {
        settingThreeList.add(new SettingDataHolder(CMD.CAPTURE_SIZE, mContext.getString(R.string.capture_size)));
        settingThreeList.add(new SettingDataHolder(CMD.SHOOTING_SPEED, mContext.getString(R.string.speed_continuous_shooting)));
        settingThreeList.add(new SettingDataHolder(CMD.VIDEO_PIXEL, mContext.getString(R.string.Shooting_Video_Resolution)));
        settingThreeList.add(new SettingDataHolder(CMD.VIDEO_SYSTEM, mContext.getString(R.string.video_mode)));
        settingThreeList.add(new SettingDataHolder(CMD.PHOTO_TAG, mContext.getString(R.string.photo_tag)));
        settingThreeList.add(new SettingDataHolder(CMD.VIDEO_TAG, mContext.getString(R.string.video_tag)));
        settingThreeList.add(new SettingDataHolder(CMD.EXPOSURE, mContext.getString(R.string.exposure)));
        settingThreeList.add(new SettingDataHolder(CMD.REFRESH_RATE, mContext.getString(R.string.refresh_rate)));
        // SD_VOLUME, SD_FORMAT and FACTORY_RESET have no option list or stored index here. Code
        // that handles these rows must not call getCurrentSelectChild for them.
        settingThreeList.add(new SettingDataHolder(CMD.SD_VOLUME, mContext.getString(R.string.Shooting_SD_capacity), false));
        settingThreeList.add(new SettingDataHolder(CMD.SD_FORMAT, mContext.getString(R.string.Shooting_Format_memory_card), false));
        settingThreeList.add(new SettingDataHolder(CMD.FACTORY_RESET, mContext.getString(R.string.Shooting_reset), false));
    }

    /**
     * Maps a CMD to its option list and builds the list on first use through the matching private
     * getter. Any CMD without a case returns null, for example SD_VOLUME or PV_CAM_SD_CAP. A new
     * selectable CMD needs a case here, in getChildSelectTypePosition and in
     * setChildSelectTypePosition, each pointing at the same list and index field.
     */
    public ArrayList<ChildSettingDataHolder> getChildSettingDataHolder(CMD cmd) {
        ArrayList<ChildSettingDataHolder> list = null;
        // Both old-style CMDs (EV through REFRESH_RATE) and PV_CAM ones are served from this one
        // switch. Similar settings such as WHITE_BALANCE and PV_CAM_WB still use separate lists.
        switch (cmd) {
            case EV:
                list = getEVList();
                break;
            case ISO:
                list = getISOList();
                break;
            case WHITE_BALANCE:
                list = getWriteBalanceList();
                break;
            case PHOTOMETRY_MODEL:
                list = getPhotometryModelList();
                break;
            case SHOOTING_MODEL:
                list = getShootingModelList();
                break;
            case STYLE:
                list = getStyleList();
                break;
            case RUI_DU:
                list = getRuiDuList();
                break;
            case SCENR:
                list = getScrenList();
                break;
            case SHOOTING_SPEED:
                list = getShootingSpeedList();
                break;
            case CAPTURE_SIZE:
                list = getCaptureSizeList();
                break;
            case VIDEO_PIXEL:
                list = getVideoPixelList();
                break;
            case VIDEO_SYSTEM:
                list = getVideoSystemList();
                break;
            case VIDEO_MODE:
                list = getVideoModeList();
                break;
            case PHOTO_TAG:
                list = getPhotoTagList();
                break;
            case VIDEO_TAG:
                list = getVideoTagList();
                break;
            case EXPOSURE:
                list = getExposureList();
                break;
            case REFRESH_RATE:
                list = getRefreshRateList();
                break;
            case PV_CAM_V_SIZE:
                list = getVideoSizeList();
                break;
            case PV_CAM_AF_MODE:
                list = getAFList();
                break;
            case PV_CAM_KP_ZOOM:
                list = getBurntList();
                break;
            case PV_CAM_CAF_DIS:
                list = getCafList();
                break;
            case PV_CAM_CAF_LVL:
                list = getCafSensitivityList();
                break;
            case PV_CAM_V_S_S:
                list = getShutterSpeedList();
                break;
            case PV_CAM_APE_V:
                list = getApertureSizeList();
                break;
            case PV_CAM_WB:
                list = getWhiteBalanceList();
                break;
            case PV_CAM_ISO:
                list = getEyeIsoList();
                break;
            case PV_CAM_LT:
                list = getLightModeList();
                break;
            case PV_CAM_AUTO_OFF:
                list = getAutoShutdownList();
                break;
            case PV_CAM_P_SIZE://照片尺寸
                list = getPhotoSizeList();
                break;
            case PV_CAM_P_Q://照片画质
                list = getPhotoQualityListList();
                break;
            case PV_CAM_SM://拍摄模式
                list = getPhotographList();
                break;
            case PV_CAM_SS://连拍速度
                list = getContinuousSpeedList();
                break;
            case PV_CAM_P_S_S://拍摄速度
                list = getPhotographSpeedList();
                break;
            // This branch leaves list as null, and callers see that null instead of an exception.
            default:
                break;
        }
        return list;
    }

    /**
     * Reads the stored index for cmd, using the same case set as the list switch. A CMD with no
     * case gets 0, which getCurrentSelectChild would pass to get on a null list.
     */
    private int getChildSelectTypePosition(CMD cmd) {
        int position = 0;
        switch (cmd) {
            case EV:
                position = currentPositionEV;
                break;
            case ISO:
                position = currentPositionISO;
                break;
            case WHITE_BALANCE:
                position = currentPositionWriteBalance;
                break;
            case PHOTOMETRY_MODEL:
                position = currentPositionPMM;
                break;
            case SHOOTING_MODEL:
                position = cpShootingModel;
                break;
            case STYLE:
                position = cpStyle;
                break;
            case RUI_DU:
                position = cpRuiDu;
                break;
            case SCENR:
                position = scren;
                break;
            case SHOOTING_SPEED:
                position = cpShootingSpeed;
                break;
            case CAPTURE_SIZE:
                position = cpCaptureSize;
                break;
            case VIDEO_PIXEL:
                position = cpVideoPixel;
                break;
            case VIDEO_SYSTEM:
                position = cpVideoSys;
                break;
            case VIDEO_MODE:
                position = cpVideoMode;
                break;
            case PHOTO_TAG:
                position = photoTag;
                break;
            case VIDEO_TAG:
                position = videoTag;
                break;
            case EXPOSURE:
                position = exposure;
                break;
            case REFRESH_RATE:
                position = refreshRate;
                break;
            case PV_CAM_V_SIZE:
                position = videoSize;
                break;
            case PV_CAM_AF_MODE:
                position = afModel;
                break;
            case PV_CAM_KP_ZOOM:
                position = burnt;
                break;
            case PV_CAM_CAF_DIS:
                position = cafModel;
                break;
            case PV_CAM_CAF_LVL:
                position = cafSensitivity;
                break;
            case PV_CAM_V_S_S:
                position = shutterSpeed;
                break;
            case PV_CAM_APE_V:
                position = apertureSize;
                break;
            case PV_CAM_WB:
                position = whiteBalance;
                break;
            case PV_CAM_ISO:
                position = eyeIso;
                break;
            case PV_CAM_LT:
                position = lightMode;
                break;
            case PV_CAM_AUTO_OFF:
                position = autoShutdown;
                break;
            case PV_CAM_P_SIZE://照片尺寸
                position = photoSize;
                break;
            case PV_CAM_P_Q://照片画质
                position = photoQuality;
                break;
            case PV_CAM_SM://拍摄模式
                position = photograph;
                break;
            case PV_CAM_SS://连拍速度
                position = continuousSpeed;
                break;
            case PV_CAM_P_S_S://拍摄速度
                position = photographSpeed;
                break;
            // The fallback 0 is also the starting value of every index field, so an unset index
            // and an unknown CMD look the same.
            default:
                break;
        }
        return position;
    }

    /**
     * Stores position as the selected index for cmd. There is no range check against the list
     * size. For example, setting EV to 13 passes here, but later makes getCurrentSelectChild
     * throw, because EVList has indices 0 to 12. A CMD with no case is silently ignored.
     */
    public void setChildSelectTypePosition(CMD cmd, int position) {
        switch (cmd) {
            case EV:
                currentPositionEV = position;
                break;
            case ISO:
                currentPositionISO = position;
                break;
            case WHITE_BALANCE:
                currentPositionWriteBalance = position;
                break;
            case PHOTOMETRY_MODEL:
                currentPositionPMM = position;
                break;
            case SHOOTING_MODEL:
                cpShootingModel = position;
                break;
            case STYLE:
                cpStyle = position;
                break;
            case RUI_DU:
                cpRuiDu = position;
                break;
            case SCENR:
                scren = position;
                break;
            case SHOOTING_SPEED:
                cpShootingSpeed = position;
                break;
            case CAPTURE_SIZE:
                cpCaptureSize = position;
                break;
            case VIDEO_PIXEL:
                cpVideoPixel = position;
                break;
            case VIDEO_SYSTEM:
                cpVideoSys = position;
                break;
            case VIDEO_MODE:
                cpVideoMode = position;
                break;
            case PHOTO_TAG:
                photoTag = position;
                break;
            case VIDEO_TAG:
                videoTag = position;
                break;
            case EXPOSURE:
                exposure = position;
                break;
            // This field is only a selected index. It is separate from the REFRESH_RATE codes 0x01
            // to 0x03 inside the list entries.
            case REFRESH_RATE://刷新率
                refreshRate = position;
                break;
            case PV_CAM_V_SIZE://视频尺寸
                videoSize = position;
                break;
            case PV_CAM_AF_MODE://af模式
                afModel = position;
                break;
            // The list for this CMD is burntList, and the index is stored in burnt.
            case PV_CAM_KP_ZOOM://点击变焦
                burnt = position;
                break;
            case PV_CAM_CAF_DIS://caf范围
                cafModel = position;
                break;
            case PV_CAM_CAF_LVL://caf灵敏度
                cafSensitivity = position;
                break;
            case PV_CAM_V_S_S://快门速度
                shutterSpeed = position;
                break;
            case PV_CAM_APE_V://光圈值
                apertureSize = position;
                break;
            case PV_CAM_WB://白平衡
                whiteBalance = position;
                break;
            case PV_CAM_ISO://iso
                eyeIso = position;
                break;
            case PV_CAM_LT://测光模式
                lightMode = position;
                break;
            case PV_CAM_AUTO_OFF://自动关机
                autoShutdown = position;
                break;
            case PV_CAM_P_SIZE://照片尺寸
                photoSize = position;
                break;
            case PV_CAM_P_Q://照片画质
                photoQuality = position;
                break;
            case PV_CAM_SM://拍摄模式
                photograph = position;
                break;
            case PV_CAM_SS://连拍速度
                continuousSpeed = position;
                break;
            case PV_CAM_P_S_S://拍摄速度
                photographSpeed = position;
                break;
            // Positions for CMDs without a case are dropped, so a later read of them still yields
            // 0.
            default:
                break;
        }
    }


    /**
     * Same lazy pattern as every option-list getter below: create the empty list, fill it once,
     * and return the cached list afterwards. The fill step runs only while the field is null.
     */
    private ArrayList<ChildSettingDataHolder> getEVList() {
        if (EVList == null) {
            EVList = new ArrayList<>();
            initEVList();
        }
        return EVList;
    }

    /**
     * Thirteen steps from -2 to +2, with codes 0x01 to 0x0D rising by one per entry, so code =
     * index + 1. Index 6 is code 0x07 with the label "0.0".
     */
    private void initEVList() {
        EVList.add(new ChildSettingDataHolder(CMD.EV, 0x01, "-2"));
        EVList.add(new ChildSettingDataHolder(CMD.EV, 0x02, "-1.7"));
        EVList.add(new ChildSettingDataHolder(CMD.EV, 0x03, "-1.3"));
        EVList.add(new ChildSettingDataHolder(CMD.EV, 0x04, "-1"));
        EVList.add(new ChildSettingDataHolder(CMD.EV, 0x05, "-0.7"));
        EVList.add(new ChildSettingDataHolder(CMD.EV, 0x06, "-0.3"));
        EVList.add(new ChildSettingDataHolder(CMD.EV, 0x07, "0.0"));
        EVList.add(new ChildSettingDataHolder(CMD.EV, 0x08, "0.3"));
        EVList.add(new ChildSettingDataHolder(CMD.EV, 0x09, "0.7"));
        EVList.add(new ChildSettingDataHolder(CMD.EV, 0x0A, "1"));
        EVList.add(new ChildSettingDataHolder(CMD.EV, 0x0B, "1.3"));
        EVList.add(new ChildSettingDataHolder(CMD.EV, 0x0C, "1.7"));
        EVList.add(new ChildSettingDataHolder(CMD.EV, 0x0D, "2"));
    }

    /**
     * Builds the six-entry ISO list on first use and caches it.
     */
    private ArrayList<ChildSettingDataHolder> getISOList() {
        if (ISOList == null) {
            ISOList = new ArrayList<>();
            initISOList();
        }
        return ISOList;
    }

    /**
     * The first entry's label comes from a string resource, while the rest are literal numbers.
     * The codes run 0x01 to 0x06, again one more than the index.
     */
    private void initISOList() {
        ISOList.add(new ChildSettingDataHolder(CMD.ISO, 0x01, mContext.getString(R.string.iso_auto)));
        ISOList.add(new ChildSettingDataHolder(CMD.ISO, 0x02, "100"));
        ISOList.add(new ChildSettingDataHolder(CMD.ISO, 0x03, "200"));
        ISOList.add(new ChildSettingDataHolder(CMD.ISO, 0x04, "400"));
        ISOList.add(new ChildSettingDataHolder(CMD.ISO, 0x05, "800"));
        ISOList.add(new ChildSettingDataHolder(CMD.ISO, 0x06, "1600"));
    }

    /**
     * Serves CMD.WHITE_BALANCE. The PV_CAM_WB rows use getWhiteBalanceList instead.
     */
    private ArrayList<ChildSettingDataHolder> getWriteBalanceList() {
        if (writeBalanceList == null) {
            writeBalanceList = new ArrayList<>();
            initWriteBalanceList();
        }
        return writeBalanceList;
    }

    /**
     * Seven options, all labels taken from resources, with codes 0x01 to 0x07. The default index 0
     * selects the automatic entry.
     */
    private void initWriteBalanceList() {
        writeBalanceList.add(new ChildSettingDataHolder(CMD.WHITE_BALANCE, 0x01, mContext.getString(R.string.video_white_balance_auto)));
        writeBalanceList.add(new ChildSettingDataHolder(CMD.WHITE_BALANCE, 0x02, mContext.getString(R.string.sunny_day)));
        writeBalanceList.add(new ChildSettingDataHolder(CMD.WHITE_BALANCE, 0x03, mContext.getString(R.string.parameters_The_cloudy)));
        writeBalanceList.add(new ChildSettingDataHolder(CMD.WHITE_BALANCE, 0x04, mContext.getString(R.string.parameters_Incandescent_lamp)));
        writeBalanceList.add(new ChildSettingDataHolder(CMD.WHITE_BALANCE, 0x05, mContext.getString(R.string.parameters_Fluorescent_lamp)));
        writeBalanceList.add(new ChildSettingDataHolder(CMD.WHITE_BALANCE, 0x06, mContext.getString(R.string.parameters_water)));
        writeBalanceList.add(new ChildSettingDataHolder(CMD.WHITE_BALANCE, 0x07, mContext.getString(R.string.parameters_outdoor)));
    }

    /**
     * Builds the three-entry metering list for PHOTOMETRY_MODEL on first use.
     */
    private ArrayList<ChildSettingDataHolder> getPhotometryModelList() {
        if (photometryModelList == null) {
            photometryModelList = new ArrayList<>();
            initPhotometryModelList();
        }
        return photometryModelList;
    }

    /**
     * Codes 0x01 to 0x03 in display order. The resources center_weight and balance_photometry are
     * reused later by the PV_CAM_LT list.
     */
    private void initPhotometryModelList() {
        photometryModelList.add(new ChildSettingDataHolder(CMD.PHOTOMETRY_MODEL, 0x01, mContext.getString(R.string.center_weight)));
        photometryModelList.add(new ChildSettingDataHolder(CMD.PHOTOMETRY_MODEL, 0x02, mContext.getString(R.string.balance_photometry)));
        photometryModelList.add(new ChildSettingDataHolder(CMD.PHOTOMETRY_MODEL, 0x03, mContext.getString(R.string.multipoint_photometry)));
    }

    /**
     * Builds the two-entry SHOOTING_MODEL list on first use.
     */
    private ArrayList<ChildSettingDataHolder> getShootingModelList() {
        if (shootingModelList == null) {
            shootingModelList = new ArrayList<>();
            initShootingModelList();
        }
        return shootingModelList;
    }

    /**
     * Only two options, so valid stored indices are 0 and 1.
     */
    private void initShootingModelList() {
        shootingModelList.add(new ChildSettingDataHolder(CMD.SHOOTING_MODEL, 0x01, mContext.getString(R.string.parameters_the_ordinary)));
        shootingModelList.add(new ChildSettingDataHolder(CMD.SHOOTING_MODEL, 0x02, mContext.getString(R.string.parameters_the_shoot)));
    }

    /**
     * Builds the seven-entry STYLE list on first use.
     */
    private ArrayList<ChildSettingDataHolder> getStyleList() {
        if (styleList == null) {
            styleList = new ArrayList<>();
            initStyleList();
        }
        return styleList;
    }

    /**
     * The first label reuses the parameters_the_ordinary resource also used by the SHOOTING_MODEL
     * list. Codes run 0x01 to 0x07.
     */
    private void initStyleList() {
        styleList.add(new ChildSettingDataHolder(CMD.STYLE, 0x01, mContext.getString(R.string.parameters_the_ordinary)));
        styleList.add(new ChildSettingDataHolder(CMD.STYLE, 0x02, mContext.getString(R.string.image_painting)));
        styleList.add(new ChildSettingDataHolder(CMD.STYLE, 0x03, mContext.getString(R.string.image_Retro)));
        styleList.add(new ChildSettingDataHolder(CMD.STYLE, 0x04, mContext.getString(R.string.image_negative)));
        styleList.add(new ChildSettingDataHolder(CMD.STYLE, 0x05, mContext.getString(R.string.image_Black_and_white)));
        styleList.add(new ChildSettingDataHolder(CMD.STYLE, 0x06, mContext.getString(R.string.image_Color_Enhancement)));
        styleList.add(new ChildSettingDataHolder(CMD.STYLE, 0x07, mContext.getString(R.string.image_70_years)));
    }

    /**
     * Builds the three-entry RUI_DU list on first use.
     */
    private ArrayList<ChildSettingDataHolder> getRuiDuList() {
        if (ruiDuList == null) {
            ruiDuList = new ArrayList<>();
            initRuiDuList();
        }
        return ruiDuList;
    }

    /**
     * Three levels with codes 0x01 to 0x03. The default index 0 is the image_sharp entry.
     */
    private void initRuiDuList() {
        ruiDuList.add(new ChildSettingDataHolder(CMD.RUI_DU, 0x01, mContext.getString(R.string.image_sharp)));
        ruiDuList.add(new ChildSettingDataHolder(CMD.RUI_DU, 0x02, mContext.getString(R.string.image_normal)));
        ruiDuList.add(new ChildSettingDataHolder(CMD.RUI_DU, 0x03, mContext.getString(R.string.image_soft)));
    }

    /**
     * Builds the seven-entry SCENR list on first use. The selection for it is held in scren.
     */
    private ArrayList<ChildSettingDataHolder> getScrenList() {
        if (screnList == null) {
            screnList = new ArrayList<>();
            initScrenList();
        }
        return screnList;
    }

    /**
     * Seven scene options, codes 0x01 to 0x07, all labels taken from resources.
     */
    private void initScrenList() {
        screnList.add(new ChildSettingDataHolder(CMD.SCENR, 0x01, mContext.getString(R.string.normal)));
        screnList.add(new ChildSettingDataHolder(CMD.SCENR, 0x02, mContext.getString(R.string.flash)));
        screnList.add(new ChildSettingDataHolder(CMD.SCENR, 0x03, mContext.getString(R.string.night)));
        screnList.add(new ChildSettingDataHolder(CMD.SCENR, 0x04, mContext.getString(R.string.sport)));
        screnList.add(new ChildSettingDataHolder(CMD.SCENR, 0x05, mContext.getString(R.string.landscape)));
        screnList.add(new ChildSettingDataHolder(CMD.SCENR, 0x06, mContext.getString(R.string.portrial)));
        screnList.add(new ChildSettingDataHolder(CMD.SCENR, 0x07, mContext.getString(R.string.sunset)));
    }

    /**
     * Builds the three-entry SHOOTING_SPEED list on first use.
     */
    private ArrayList<ChildSettingDataHolder> getShootingSpeedList() {
        if (shootingSpeedList == null) {
            shootingSpeedList = new ArrayList<>();
            initShootingSpeedList();
        }
        return shootingSpeedList;
    }

    /**
     * Codes 0x01 to 0x03 follow the three resource labels in order.
     */
    private void initShootingSpeedList() {
        shootingSpeedList.add(new ChildSettingDataHolder(CMD.SHOOTING_SPEED, 0x01, mContext.getString(R.string.three_page_one_second)));
        shootingSpeedList.add(new ChildSettingDataHolder(CMD.SHOOTING_SPEED, 0x02, mContext.getString(R.string.five_page_one_second)));
        shootingSpeedList.add(new ChildSettingDataHolder(CMD.SHOOTING_SPEED, 0x03, mContext.getString(R.string.ten_page_one_second)));
    }

    /**
     * Builds the six-entry CAPTURE_SIZE list on first use.
     */
    private ArrayList<ChildSettingDataHolder> getCaptureSizeList() {
        if (captureSizeList == null) {
            captureSizeList = new ArrayList<>();
            initCaptureSizeList();
        }
        return captureSizeList;
    }

    /**
     * Labels are literal text that pairs a resolution with an aspect ratio. Codes run 0x01 to
     * 0x06, so index 3 is code 0x04, "3840x2160 16:9".
     */
    private void initCaptureSizeList() {
        captureSizeList.add(new ChildSettingDataHolder(CMD.CAPTURE_SIZE, 0x01, "4608x3456 4:3"));
        captureSizeList.add(new ChildSettingDataHolder(CMD.CAPTURE_SIZE, 0x02, "4254x3264 4:3"));
        captureSizeList.add(new ChildSettingDataHolder(CMD.CAPTURE_SIZE, 0x03, "4000x3000 4:3"));
        captureSizeList.add(new ChildSettingDataHolder(CMD.CAPTURE_SIZE, 0x04, "3840x2160 16:9"));
        captureSizeList.add(new ChildSettingDataHolder(CMD.CAPTURE_SIZE, 0x05, "2560x1920 4:3"));
        captureSizeList.add(new ChildSettingDataHolder(CMD.CAPTURE_SIZE, 0x06, "2048x1536 4:3"));
    }

    /**
     * Builds the six-entry VIDEO_PIXEL list on first use.
     */
    private ArrayList<ChildSettingDataHolder> getVideoPixelList() {
        if (videoPixelList == null) {
            videoPixelList = new ArrayList<>();
            initVideoPixelList();
        }
        return videoPixelList;
    }

    /**
     * Codes 0x01 to 0x06. The first four labels are pure literals.
     */
    private void initVideoPixelList() {
        videoPixelList.add(new ChildSettingDataHolder(CMD.VIDEO_PIXEL, 0x01, "3840x2160 16:9"));
        videoPixelList.add(new ChildSettingDataHolder(CMD.VIDEO_PIXEL, 0x02, "2880x2160 4:3"));
        videoPixelList.add(new ChildSettingDataHolder(CMD.VIDEO_PIXEL, 0x03, "2704x2028 4:3"));
        videoPixelList.add(new ChildSettingDataHolder(CMD.VIDEO_PIXEL, 0x04, "1920x1080 16:9"));
        // For the last two entries a literal prefix is joined with a resource string when the list
        // is built, so the full label is fixed from then on.
        videoPixelList.add(new ChildSettingDataHolder(CMD.VIDEO_PIXEL, 0x05, "1920x1080 16:9 120P " + mContext.getString(R.string.Slow_Motion)));
        videoPixelList.add(new ChildSettingDataHolder(CMD.VIDEO_PIXEL, 0x06, "1280x720 16:9 240P " + mContext.getString(R.string.Slow_Motion)));
    }

    /**
     * Builds the two-entry VIDEO_SYSTEM list on first use.
     */
    private ArrayList<ChildSettingDataHolder> getVideoSystemList() {
        if (videoSystemList == null) {
            videoSystemList = new ArrayList<>();
            initVideoSystemList();
        }
        return videoSystemList;
    }

    /**
     * NTSC at code 0x01 and PAL at code 0x02. Both labels are literals.
     */
    private void initVideoSystemList() {
        videoSystemList.add(new ChildSettingDataHolder(CMD.VIDEO_SYSTEM, 0x01, "NTSC"));
        videoSystemList.add(new ChildSettingDataHolder(CMD.VIDEO_SYSTEM, 0x02, "PAL"));
    }

    /**
     * Builds the two-entry VIDEO_MODE list on first use. This getter is reached only through the
     * VIDEO_MODE case of the switch.
     */
    private ArrayList<ChildSettingDataHolder> getVideoModeList() {
        if (videoModeList == null) {
            videoModeList = new ArrayList<>();
            initVideoModeList();
        }
        return videoModeList;
    }

    /**
     * MP4 at code 0x01 and MOV at code 0x02.
     */
    private void initVideoModeList() {
        videoModeList.add(new ChildSettingDataHolder(CMD.VIDEO_MODE, 0x01, "MP4"));
        videoModeList.add(new ChildSettingDataHolder(CMD.VIDEO_MODE, 0x02, "MOV"));
    }

    /**
     * Builds the four-entry PHOTO_TAG list on first use.
     */
    private ArrayList<ChildSettingDataHolder> getPhotoTagList() {
        if (photoTagList == null) {
            photoTagList = new ArrayList<>();
            initPhotoTagList();
        }
        return photoTagList;
    }

    /**
     * Codes 0x01 to 0x04, with the off option first, so the default index 0 selects the close
     * entry.
     */
    private void initPhotoTagList() {
        photoTagList.add(new ChildSettingDataHolder(CMD.PHOTO_TAG, 0x01, mContext.getString(R.string.close)));
        photoTagList.add(new ChildSettingDataHolder(CMD.PHOTO_TAG, 0x02, mContext.getString(R.string.date)));
        photoTagList.add(new ChildSettingDataHolder(CMD.PHOTO_TAG, 0x03, mContext.getString(R.string.time)));
        photoTagList.add(new ChildSettingDataHolder(CMD.PHOTO_TAG, 0x04, mContext.getString(R.string.date_and_time)));
    }

    /**
     * Builds the VIDEO_TAG list. It has the same labels as the photo tag list but is a separate
     * list object, so changes to one leave the other alone.
     */
    private ArrayList<ChildSettingDataHolder> getVideoTagList() {
        if (videoTagList == null) {
            videoTagList = new ArrayList<>();
            initVideoTagList();
        }
        return videoTagList;
    }

    /**
     * Same four resources and codes as PHOTO_TAG, but each entry is tagged with CMD.VIDEO_TAG.
     */
    private void initVideoTagList() {
        videoTagList.add(new ChildSettingDataHolder(CMD.VIDEO_TAG, 0x01, mContext.getString(R.string.close)));
        videoTagList.add(new ChildSettingDataHolder(CMD.VIDEO_TAG, 0x02, mContext.getString(R.string.date)));
        videoTagList.add(new ChildSettingDataHolder(CMD.VIDEO_TAG, 0x03, mContext.getString(R.string.time)));
        videoTagList.add(new ChildSettingDataHolder(CMD.VIDEO_TAG, 0x04, mContext.getString(R.string.date_and_time)));
    }

    /**
     * Builds the nine-entry EXPOSURE list on first use.
     */
    private ArrayList<ChildSettingDataHolder> getExposureList() {
        if (exposureList == null) {
            exposureList = new ArrayList<>();
            initExposureList();
        }
        return exposureList;
    }

    /**
     * Codes 0x01 to 0x09 with literal labels: "off" first, then durations in increasing order from
     * 1/30s to 60s.
     */
    private void initExposureList() {
        exposureList.add(new ChildSettingDataHolder(CMD.EXPOSURE, 0x01, "off"));
        exposureList.add(new ChildSettingDataHolder(CMD.EXPOSURE, 0x02, "1/30s"));
        exposureList.add(new ChildSettingDataHolder(CMD.EXPOSURE, 0x03, "1s"));
        exposureList.add(new ChildSettingDataHolder(CMD.EXPOSURE, 0x04, "2s"));
        exposureList.add(new ChildSettingDataHolder(CMD.EXPOSURE, 0x05, "5s"));
        exposureList.add(new ChildSettingDataHolder(CMD.EXPOSURE, 0x06, "10s"));
        exposureList.add(new ChildSettingDataHolder(CMD.EXPOSURE, 0x07, "20s"));
        exposureList.add(new ChildSettingDataHolder(CMD.EXPOSURE, 0x08, "30s"));
        exposureList.add(new ChildSettingDataHolder(CMD.EXPOSURE, 0x09, "60s"));
    }


    /**
     * Builds the three-entry REFRESH_RATE list on first use.
     */
    private ArrayList<ChildSettingDataHolder> getRefreshRateList() {
        if (refreshRateList == null) {
            refreshRateList = new ArrayList<>();
            initRefreshRateList();
        }
        return refreshRateList;
    }

    /**
     * Codes 0x01 to 0x03 with literal labels, and AUTO is the default at index 0.
     */
    private void initRefreshRateList() {
        refreshRateList.add(new ChildSettingDataHolder(CMD.REFRESH_RATE, 0x01, "AUTO"));
        refreshRateList.add(new ChildSettingDataHolder(CMD.REFRESH_RATE, 0x02, "50HZ"));
        refreshRateList.add(new ChildSettingDataHolder(CMD.REFRESH_RATE, 0x03, "60HZ"));
    }

    /**
     * Returns the value last set by setSdLiftSize, or 0 if it was never set. Nothing else in this
     * class changes it.
     */
    public int getSdLiftSize() {
        return sdLiftSize;
    }

    /**
     * Stores the value as given, with no check on range or sign.
     */
    public void setSdLiftSize(int sdLiftSize) {
        this.sdLiftSize = sdLiftSize;
    }

    /**
     * Returns the value last given to setSdCountSize, starting at 0.
     */
    public int getSdCountSize() {
        return sdCountSize;
    }

    /**
     * Plain store, kept separate from sdLiftSize. Nothing here relates the two values.
     */
    public void setSdCountSize(int sdCountSize) {
        this.sdCountSize = sdCountSize;
    }

    /**
     * Public getter for the first PV_CAM page, spelled gettDataOneList. It builds the six rows on
     * first call and then returns the cached list.
     */
    public ArrayList<SettingDataHolder> gettDataOneList() {
        if (initDataOneList == null) {
            this.initDataOneList = new ArrayList<>();
            initDataOne();
        }
        return initDataOneList;
    }

    /**
     * All six rows are two-argument entries, and each CMD has a case in both switches, from
     * PV_CAM_V_SIZE through PV_CAM_V_S_S.
     */
    private void initDataOne() {
        initDataOneList.add(new SettingDataHolder(CMD.PV_CAM_V_SIZE, mContext.getString(R.string.Shooting_Video_Resolution)));//视频尺寸
        initDataOneList.add(new SettingDataHolder(CMD.PV_CAM_AF_MODE, mContext.getString(R.string.af)));//af模式
        initDataOneList.add(new SettingDataHolder(CMD.PV_CAM_KP_ZOOM, mContext.getString(R.string.burnt)));//点击变焦
        initDataOneList.add(new SettingDataHolder(CMD.PV_CAM_CAF_DIS, mContext.getString(R.string.caf_scope)));//caf范围
        initDataOneList.add(new SettingDataHolder(CMD.PV_CAM_CAF_LVL, mContext.getString(R.string.caf_sensitivity)));//caf灵敏度
        initDataOneList.add(new SettingDataHolder(CMD.PV_CAM_V_S_S, mContext.getString(R.string.shutter_speed)));//快门速度
    }

    /**
     * Builds the second PV_CAM page on first call. The null check is on the field of the same
     * name, not on the method.
     */
    public ArrayList<SettingDataHolder> getDataTwoList() {
        if (getDataTwoList == null) {
            getDataTwoList = new ArrayList<>();
            initDataTwo();
        }
        return getDataTwoList;
    }

    /**
     * The first five rows have option lists. The nine rows built with false have no case in the
     * CMD switches; the int getters and setters of this class cover similar values. The ISO row
     * label is a literal, not a resource.
     */
    private void initDataTwo() {
        getDataTwoList.add(new SettingDataHolder(CMD.PV_CAM_APE_V, mContext.getString(R.string.aperture_size)));//光圈值
        getDataTwoList.add(new SettingDataHolder(CMD.PV_CAM_WB, mContext.getString(R.string.white_balance)));//白平衡
        getDataTwoList.add(new SettingDataHolder(CMD.PV_CAM_ISO, "ISO"));//iso
        getDataTwoList.add(new SettingDataHolder(CMD.PV_CAM_LT, mContext.getString(R.string.photometry_model)));//测光模式
        getDataTwoList.add(new SettingDataHolder(CMD.PV_CAM_AUTO_OFF, mContext.getString(R.string.auto_off)));//自动关机
        // From this row on, getChildSettingDataHolder returns null for each CMD, so these rows
        // need another way to be edited.
        getDataTwoList.add(new SettingDataHolder(CMD.PV_CAM_SD_CAP, mContext.getString(R.string.Shooting_SD_capacity), false));//sd容量
        getDataTwoList.add(new SettingDataHolder(CMD.PV_CAM_EXP_MU, mContext.getString(R.string.exposure_offset), false));//曝光补偿
        getDataTwoList.add(new SettingDataHolder(CMD.PV_CAM_WB_V, mContext.getString(R.string.white_balance_manual), false));//色温值
        getDataTwoList.add(new SettingDataHolder(CMD.PV_CAM_BN_V, mContext.getString(R.string.image_brightness), false));//图像亮度
        getDataTwoList.add(new SettingDataHolder(CMD.PV_CAM_ACUT_V, mContext.getString(R.string.image_acute), false));//图像锐利
        getDataTwoList.add(new SettingDataHolder(CMD.PV_CAM_SATUR_V, mContext.getString(R.string.image_saturation), false));//图像饱和度
        getDataTwoList.add(new SettingDataHolder(CMD.PV_CAM_CONTRA_V, mContext.getString(R.string.image_contrast), false));//图像对比度
        getDataTwoList.add(new SettingDataHolder(CMD.PV_CAM_D_TIME, mContext.getString(R.string.photograph_time), false));//拍照时间
        getDataTwoList.add(new SettingDataHolder(CMD.PV_CAM_D_P_NUM, mContext.getString(R.string.photograph_number), false));//拍照张数
    }


    /**
     * Builds the third PV_CAM page on first call and caches it in initDataThreeList.
     */
    public ArrayList<SettingDataHolder> getDataThreeList() {
        if (initDataThreeList == null) {
            this.initDataThreeList = new ArrayList<>();
            initDataThree();
        }
        return initDataThreeList;
    }

    /**
     * Five rows. Each CMD maps to a list, a getter and an index field declared in pairs near
     * initDataThreeList.
     */
    private void initDataThree() {
        initDataThreeList.add(new SettingDataHolder(CMD.PV_CAM_P_SIZE, mContext.getString(R.string.photo_size)));//照片尺寸
        initDataThreeList.add(new SettingDataHolder(CMD.PV_CAM_P_Q, mContext.getString(R.string.photo_quilte)));//照片画质
        initDataThreeList.add(new SettingDataHolder(CMD.PV_CAM_SM, mContext.getString(R.string.Camera_mode)));//拍摄模式
        initDataThreeList.add(new SettingDataHolder(CMD.PV_CAM_SS, mContext.getString(R.string.speed_continuous_shooting)));//连拍速度
        initDataThreeList.add(new SettingDataHolder(CMD.PV_CAM_P_S_S, mContext.getString(R.string.photograph_speeed)));//拍摄速度
    }


    /**
     * Builds the fifteen-entry PV_CAM_V_SIZE list on first use.
     */
    private ArrayList<ChildSettingDataHolder> getVideoSizeList() {
        if (videoSizeList == null) {
            videoSizeList = new ArrayList<>();
            initVideoSizeList();
        }
        return videoSizeList;
    }

    /**
     * From this list on, PV_CAM codes start at 51 and rise by one per entry, so code = index + 51.
     * Index 9 is code 60, "1080P60", and the last index 14 is code 65.
     */
    private void initVideoSizeList() {
        videoSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_SIZE, 51, "4KP30"));
        videoSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_SIZE, 52, "4KP24"));
        videoSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_SIZE, 53, "4096P24"));
        videoSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_SIZE, 54, "2160P30(4:3)"));
        videoSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_SIZE, 55, "2160P24(4:3)"));
        videoSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_SIZE, 56, "1920P30(1:1)"));
        videoSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_SIZE, 57, "1920P24(1:1)"));
        videoSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_SIZE, 58, "1440P30(4:3)"));
        videoSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_SIZE, 59, "1440P24(4:3)"));
        videoSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_SIZE, 60, "1080P60"));
        videoSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_SIZE, 61, "1080P30"));
        videoSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_SIZE, 62, "1080P24"));
        videoSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_SIZE, 63, "720P240"));
        videoSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_SIZE, 64, "720P60"));
        videoSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_SIZE, 65, "WVGAP30"));
    }

    /**
     * Builds the two-entry PV_CAM_AF_MODE list on first use.
     */
    private ArrayList<ChildSettingDataHolder> getAFList() {
        if (afList == null) {
            afList = new ArrayList<>();
            initAFList();
        }
        return afList;
    }

    /**
     * Codes 51 and 52. The index is stored in afModel.
     */
    private void initAFList() {
        afList.add(new ChildSettingDataHolder(CMD.PV_CAM_AF_MODE, 51, mContext.getString(R.string.normal)));//普通模式
        afList.add(new ChildSettingDataHolder(CMD.PV_CAM_AF_MODE, 52, mContext.getString(R.string.free_move)));//自由模式
    }

    /**
     * Builds the PV_CAM_KP_ZOOM list. The getter and field names use burnt even though the CMD is
     * a zoom setting.
     */
    private ArrayList<ChildSettingDataHolder> getBurntList() {
        if (burntList == null) {
            burntList = new ArrayList<>();
            initBurntList();
        }
        return burntList;
    }

    /**
     * Off at code 51 and on at code 52, so the default index 0 is off.
     */
    private void initBurntList() {
        burntList.add(new ChildSettingDataHolder(CMD.PV_CAM_KP_ZOOM, 51, mContext.getString(R.string.close)));//关闭
        burntList.add(new ChildSettingDataHolder(CMD.PV_CAM_KP_ZOOM, 52, mContext.getString(R.string.open)));//开启
    }

    /**
     * Builds the three-entry PV_CAM_CAF_DIS list on first use. Its index is stored in cafModel.
     */
    private ArrayList<ChildSettingDataHolder> getCafList() {
        if (cafList == null) {
            cafList = new ArrayList<>();
            initCafList();
        }
        return cafList;
    }

    /**
     * Codes 51 to 53. The normal option comes last, so it is not the default.
     */
    private void initCafList() {
        cafList.add(new ChildSettingDataHolder(CMD.PV_CAM_CAF_DIS, 51, mContext.getString(R.string.far)));//远
        cafList.add(new ChildSettingDataHolder(CMD.PV_CAM_CAF_DIS, 52, mContext.getString(R.string.near)));//近
        cafList.add(new ChildSettingDataHolder(CMD.PV_CAM_CAF_DIS, 53, mContext.getString(R.string.normal)));//普通
    }

    /**
     * Builds the three-entry PV_CAM_CAF_LVL list on first use.
     */
    private ArrayList<ChildSettingDataHolder> getCafSensitivityList() {
        if (cafSensitivityList == null) {
            cafSensitivityList = new ArrayList<>();
            initCafSensitivityList();
        }
        return cafSensitivityList;
    }

    /**
     * Levels from high to low at codes 51 to 53.
     */
    private void initCafSensitivityList() {
        cafSensitivityList.add(new ChildSettingDataHolder(CMD.PV_CAM_CAF_LVL, 51, mContext.getString(R.string.height)));//高
        cafSensitivityList.add(new ChildSettingDataHolder(CMD.PV_CAM_CAF_LVL, 52, mContext.getString(R.string.center)));//中
        cafSensitivityList.add(new ChildSettingDataHolder(CMD.PV_CAM_CAF_LVL, 53, mContext.getString(R.string.low)));//低
    }

    /**
     * Builds the eleven-entry PV_CAM_V_S_S list on first use.
     */
    private ArrayList<ChildSettingDataHolder> getShutterSpeedList() {
        if (shutterSpeedList == null) {
            shutterSpeedList = new ArrayList<>();
            initShutterSpeedList();
        }
        return shutterSpeedList;
    }

    /**
     * The first entry's label reuses the video_white_balance_auto resource. The rest are literals
     * in order of increasing exposure time, with codes 51 to 61. Index 10 is code 61, "1/30s".
     */
    private void initShutterSpeedList() {
        shutterSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_S_S, 51, mContext.getString(R.string.video_white_balance_auto)));
        shutterSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_S_S, 52, "1/240s"));
        shutterSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_S_S, 53, "1/120s"));
        shutterSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_S_S, 54, "1/100s"));
        shutterSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_S_S, 55, "1/75s"));
        shutterSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_S_S, 56, "1/62.5s"));
        shutterSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_S_S, 57, "1/60s"));
        shutterSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_S_S, 58, "1/50s"));
        shutterSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_S_S, 59, "1/40s"));
        shutterSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_S_S, 60, "1/33.3s"));
        shutterSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_V_S_S, 61, "1/30s"));
    }

    /**
     * Builds the seventeen-entry PV_CAM_APE_V list on first use.
     */
    private ArrayList<ChildSettingDataHolder> getApertureSizeList() {
        if (apertureSizeList == null) {
            apertureSizeList = new ArrayList<>();
            initApertureSizeList();
        }
        return apertureSizeList;
    }

    /**
     * Literal values from 1.7 to 7.0 with codes 51 to 67. Index 16 is the last entry, code 67,
     * "7.0".
     */
    private void initApertureSizeList() {
        apertureSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_APE_V, 51, "1.7"));
        apertureSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_APE_V, 52, "2.0"));
        apertureSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_APE_V, 53, "2.3"));
        apertureSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_APE_V, 54, "2.7"));
        apertureSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_APE_V, 55, "3.0"));
        apertureSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_APE_V, 56, "3.3"));
        apertureSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_APE_V, 57, "3.7"));
        apertureSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_APE_V, 58, "4.0"));
        apertureSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_APE_V, 59, "4.3"));
        apertureSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_APE_V, 60, "4.7"));
        apertureSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_APE_V, 61, "5.0"));
        apertureSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_APE_V, 62, "5.3"));
        apertureSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_APE_V, 63, "5.7"));
        apertureSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_APE_V, 64, "6.0"));
        apertureSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_APE_V, 65, "6.3"));
        apertureSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_APE_V, 66, "6.7"));
        apertureSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_APE_V, 67, "7.0"));
    }

    /**
     * Serves PV_CAM_WB. It is separate from writeBalanceList and its index is stored in
     * whiteBalance.
     */
    private ArrayList<ChildSettingDataHolder> getWhiteBalanceList() {
        if (whiteBalanceList == null) {
            whiteBalanceList = new ArrayList<>();
            initWhiteBalanceList();
        }
        return whiteBalanceList;
    }

    /**
     * Two options, auto at 51 and manual at 52.
     */
    private void initWhiteBalanceList() {
        whiteBalanceList.add(new ChildSettingDataHolder(CMD.PV_CAM_WB, 51, mContext.getString(R.string.auto_mode)));
        whiteBalanceList.add(new ChildSettingDataHolder(CMD.PV_CAM_WB, 52, mContext.getString(R.string.sf_manual)));
    }

    /**
     * Builds the twenty-entry PV_CAM_ISO list on first use. Its index is stored in eyeIso.
     */
    private ArrayList<ChildSettingDataHolder> getEyeIsoList() {
        if (eyeIsoList == null) {
            eyeIsoList = new ArrayList<>();
            initEyeIsoList();
        }
        return eyeIsoList;
    }

    /**
     * The first entry is from a resource and the rest are literals from 100 to 6400, with codes 51
     * to 70. Index 13 is code 64, "1600".
     */
    private void initEyeIsoList() {
        eyeIsoList.add(new ChildSettingDataHolder(CMD.PV_CAM_ISO, 51, mContext.getString(R.string.iso_auto)));
        eyeIsoList.add(new ChildSettingDataHolder(CMD.PV_CAM_ISO, 52, "100"));
        eyeIsoList.add(new ChildSettingDataHolder(CMD.PV_CAM_ISO, 53, "125"));
        eyeIsoList.add(new ChildSettingDataHolder(CMD.PV_CAM_ISO, 54, "160"));
        eyeIsoList.add(new ChildSettingDataHolder(CMD.PV_CAM_ISO, 55, "200"));
        eyeIsoList.add(new ChildSettingDataHolder(CMD.PV_CAM_ISO, 56, "250"));
        eyeIsoList.add(new ChildSettingDataHolder(CMD.PV_CAM_ISO, 57, "320"));
        eyeIsoList.add(new ChildSettingDataHolder(CMD.PV_CAM_ISO, 58, "400"));
        eyeIsoList.add(new ChildSettingDataHolder(CMD.PV_CAM_ISO, 59, "500"));
        eyeIsoList.add(new ChildSettingDataHolder(CMD.PV_CAM_ISO, 60, "640"));
        eyeIsoList.add(new ChildSettingDataHolder(CMD.PV_CAM_ISO, 61, "800"));
        eyeIsoList.add(new ChildSettingDataHolder(CMD.PV_CAM_ISO, 62, "1000"));
        eyeIsoList.add(new ChildSettingDataHolder(CMD.PV_CAM_ISO, 63, "1250"));
        eyeIsoList.add(new ChildSettingDataHolder(CMD.PV_CAM_ISO, 64, "1600"));
        eyeIsoList.add(new ChildSettingDataHolder(CMD.PV_CAM_ISO, 65, "2000"));
        eyeIsoList.add(new ChildSettingDataHolder(CMD.PV_CAM_ISO, 66, "2500"));
        eyeIsoList.add(new ChildSettingDataHolder(CMD.PV_CAM_ISO, 67, "3200"));
        eyeIsoList.add(new ChildSettingDataHolder(CMD.PV_CAM_ISO, 68, "4000"));
        eyeIsoList.add(new ChildSettingDataHolder(CMD.PV_CAM_ISO, 69, "5000"));
        eyeIsoList.add(new ChildSettingDataHolder(CMD.PV_CAM_ISO, 70, "6400"));
    }


    /**
     * Builds the three-entry PV_CAM_LT list, which is kept in lightModelList.
     */
    private ArrayList<ChildSettingDataHolder> getLightModeList() {
        if (lightModelList == null) {
            lightModelList = new ArrayList<>();
            initLightModeList();
        }
        return lightModelList;
    }

    /**
     * Codes 51 to 53. The third entry uses point_photometry, where the older PHOTOMETRY_MODEL list
     * uses multipoint_photometry.
     */
    private void initLightModeList() {
        lightModelList.add(new ChildSettingDataHolder(CMD.PV_CAM_LT, 51, mContext.getString(R.string.center_weight)));
        lightModelList.add(new ChildSettingDataHolder(CMD.PV_CAM_LT, 52, mContext.getString(R.string.balance_photometry)));
        lightModelList.add(new ChildSettingDataHolder(CMD.PV_CAM_LT, 53, mContext.getString(R.string.point_photometry)));
    }

    /**
     * Builds the eight-entry PV_CAM_AUTO_OFF list on first use.
     */
    private ArrayList<ChildSettingDataHolder> getAutoShutdownList() {
        if (autoShutdownList == null) {
            autoShutdownList = new ArrayList<>();
            initAutoShutdownList();
        }
        return autoShutdownList;
    }

    /**
     * Codes 51 to 58. The middle labels are literal text, while the first and last entries come
     * from resources.
     */
    private void initAutoShutdownList() {
        autoShutdownList.add(new ChildSettingDataHolder(CMD.PV_CAM_AUTO_OFF, 51, mContext.getString(R.string.iso_manual)));
        autoShutdownList.add(new ChildSettingDataHolder(CMD.PV_CAM_AUTO_OFF, 52, "30S"));
        autoShutdownList.add(new ChildSettingDataHolder(CMD.PV_CAM_AUTO_OFF, 53, "1分钟"));
        autoShutdownList.add(new ChildSettingDataHolder(CMD.PV_CAM_AUTO_OFF, 54, "2分钟"));
        autoShutdownList.add(new ChildSettingDataHolder(CMD.PV_CAM_AUTO_OFF, 55, "4分钟"));
        autoShutdownList.add(new ChildSettingDataHolder(CMD.PV_CAM_AUTO_OFF, 56, "8分钟"));
        autoShutdownList.add(new ChildSettingDataHolder(CMD.PV_CAM_AUTO_OFF, 57, "15分钟"));
        autoShutdownList.add(new ChildSettingDataHolder(CMD.PV_CAM_AUTO_OFF, 58, mContext.getString(R.string.shutdown)));
    }

    /**
     * Returns the last value set, 0 by default. It is not an index into any list.
     */
    public int getExposureValues() {
        return exposureValues;
    }

    /**
     * Stored as given. No CMD switch reads this value.
     */
    public void setExposureValues(int exposureValues) {
        this.exposureValues = exposureValues;
    }

    /**
     * Holds a free int value, not the PV_CAM_WB index, which is kept in whiteBalance.
     */
    public int getWhiteBalanceValues() {
        return whiteBalanceValues;
    }

    /**
     * Stored without a range check.
     */
    public void setWhiteBalanceValues(int whiteBalanceValues) {
        this.whiteBalanceValues = whiteBalanceValues;
    }

    /**
     * Returns the stored imageLight value, starting at 0.
     */
    public int getImageLight() {
        return imageLight;
    }

    /**
     * Plain store of the value given.
     */
    public void setImageLight(int imageLight) {
        this.imageLight = imageLight;
    }

    /**
     * Returns the stored imageAcute value, starting at 0.
     */
    public int getImageAcute() {
        return imageAcute;
    }

    /**
     * Plain store of the value given.
     */
    public void setImageAcute(int imageAcute) {
        this.imageAcute = imageAcute;
    }

    /**
     * Returns the stored imageSaturation value, starting at 0.
     */
    public int getImageSaturation() {
        return imageSaturation;
    }

    /**
     * Plain store of the value given.
     */
    public void setImageSaturation(int imageSaturation) {
        this.imageSaturation = imageSaturation;
    }

    /**
     * Returns the stored imageContrast value, starting at 0.
     */
    public int getImageContrast() {
        return imageContrast;
    }

    /**
     * Plain store of the value given.
     */
    public void setImageContrast(int imageContrast) {
        this.imageContrast = imageContrast;
    }

    /**
     * Returns the stored delayedTime value, starting at 0.
     */
    public int getDelayedTime() {
        return delayedTime;
    }

    /**
     * Plain store of the value given.
     */
    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    /**
     * Returns the stored delayedNumber value, starting at 0.
     */
    public int getDelayedNumber() {
        return delayedNumber;
    }

    /**
     * Plain store of the value given.
     */
    public void setDelayedNumber(int delayedNumber) {
        this.delayedNumber = delayedNumber;
    }

    /**
     * Builds the five-entry PV_CAM_P_SIZE list on first use.
     */
    private ArrayList<ChildSettingDataHolder> getPhotoSizeList(){
        if (photoSizeList == null) {
            photoSizeList = new ArrayList<>();
            initPhotoSizeList();
        }
        return photoSizeList;
    }

    /**
     * Sizes from 16M down to 3M with codes 51 to 55, so index 2 is code 53, "8M".
     */
    private void initPhotoSizeList(){
        photoSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_SIZE, 51,"16M"));
        photoSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_SIZE, 52,"12M"));
        photoSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_SIZE, 53,"8M"));
        photoSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_SIZE, 54,"5M"));
        photoSizeList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_SIZE, 55,"3M"));
    }

    /**
     * Builds the four-entry PV_CAM_P_Q list. Note the doubled List in the method name.
     */
    private ArrayList<ChildSettingDataHolder> getPhotoQualityListList(){
        if (photoQualityList == null) {
            photoQualityList= new ArrayList<>();
            initphotoQualityList();
        }
        return photoQualityList;
    }

    /**
     * Four quality levels from resources, codes 51 to 54, in the order the resources list them.
     */
    private void initphotoQualityList(){
        photoQualityList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_Q, 51,mContext.getString(R.string.capture_photo_quality_basic)));
        photoQualityList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_Q, 52,mContext.getString(R.string.capture_photo_quality_fine)));
        photoQualityList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_Q, 53,mContext.getString(R.string.capture_photo_quality_more_fine)));
        photoQualityList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_Q, 54,mContext.getString(R.string.capture_photo_quality_j_d)));
    }


    /**
     * Builds the three-entry PV_CAM_SM list, whose index is stored in photograph.
     */
    private ArrayList<ChildSettingDataHolder> getPhotographList(){
        if (photographList == null) {
            photographList= new ArrayList<>();
            initPhotographList();
        }
        return photographList;
    }

    /**
     * Codes 51 to 53, with the single-shot resource at the default index 0.
     */
    private void initPhotographList(){
        photographList.add(new ChildSettingDataHolder(CMD.PV_CAM_SM, 51,mContext.getString(R.string.model_continuous_shooting_only)));
        photographList.add(new ChildSettingDataHolder(CMD.PV_CAM_SM, 52,mContext.getString(R.string.model_continuous_shooting_more)));
        photographList.add(new ChildSettingDataHolder(CMD.PV_CAM_SM, 53,mContext.getString(R.string.model_continuous_shooting_sleep)));
    }

    /**
     * Builds the four-entry PV_CAM_SS list on first use.
     */
    private ArrayList<ChildSettingDataHolder> getContinuousSpeedList(){
        if (continuousSpeedList == null) {
            continuousSpeedList= new ArrayList<>();
            initContinuousSpeedList();
        }
        return continuousSpeedList;
    }

    /**
     * Codes 51 to 54 in rising speed order, from low to high.
     */
    private void initContinuousSpeedList(){
        continuousSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_SS, 51,mContext.getString(R.string.speed_continuous_shooting_low)));
        continuousSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_SS, 52,mContext.getString(R.string.speed_continuous_shooting_middle_low)));
        continuousSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_SS, 53,mContext.getString(R.string.speed_continuous_shooting_middle)));
        continuousSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_SS, 54,mContext.getString(R.string.speed_continuous_shooting_hight)));
    }

    /**
     * Builds the twenty-one-entry PV_CAM_P_S_S list on first use.
     */
    private ArrayList<ChildSettingDataHolder> getPhotographSpeedList(){
        if (photographSpeedList == null) {
            photographSpeedList= new ArrayList<>();
            initPhotographSpeed();
        }
        return photographSpeedList;
    }

    /**
     * The first entry reuses the video_white_balance_auto resource, and the rest are literals in
     * falling exposure time, with codes 51 to 71. Index 20 is the last entry, code 71, "1/320S".
     */
    private void initPhotographSpeed(){
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 51,mContext.getString(R.string.video_white_balance_auto)));
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 52,"1/2S"));
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 53,"1/3S"));
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 54,"1/4S"));
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 55,"1/5S"));
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 56,"1/8S"));
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 57,"1/10S"));
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 58,"1/15S"));
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 59,"1/20S"));
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 60,"1/25S"));
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 61,"1/30S"));
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 62,"1/40S"));
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 63,"1/50S"));
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 64,"1/60S"));
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 65,"1/80S"));
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 66,"1/100S"));
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 67,"1/125S"));
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 68,"1/160S"));
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 69,"1/200S"));
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 70,"1/250S"));
        photographSpeedList.add(new ChildSettingDataHolder(CMD.PV_CAM_P_S_S, 71,"1/320S"));
    }

}
