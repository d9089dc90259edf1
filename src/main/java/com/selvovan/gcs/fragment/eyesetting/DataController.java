/*
 * Builds the option lists for a camera settings screen, where each getter returns a new ArrayList
 * of CameraModel entries that pair a label with a numeric code and a CMD category, with false as
 * the last argument of every entry. Labels come either from string resources, read through the
 * Context held by the one shared instance, or from fixed text such as resolutions, frame rates and
 * shutter times. Every list call depends on getInstance having stored a Context first. Lists
 * tagged with non-PV_CAM_ CMD values use codes starting at 1, and those tagged PV_CAM_ use codes
 * starting at 51. The instance also stores two integers that this class only keeps and returns.
 */
package com.selvovan.gcs.fragment.eyesetting;

import android.content.Context;

import com.selvovan.gcs.R;
import com.selvovan.gcs.fragment.eyesetting.CameraModel.CMD;

import java.util.ArrayList;
import java.util.List;

/**
 * A lazily created singleton, so every caller shares the same Context and the same two size
 * fields, and each getter rebuilds its list on every call instead of caching it.
 */
public class DataController {

    /**
     * Null until the first getInstance call, which creates it; after that it is never reset.
     */
    private static DataController instance;
    /**
     * Kept from the first getInstance call only and used for every getString lookup below, so all
     * later labels resolve against this Context's resources.
     */
    private Context mContext;

    /**
     * Private so that getInstance is the only way to build the object, which keeps all callers on
     * one instance.
     */
    private DataController(Context context){
        mContext = context;
    }


    /**
     * Creates the instance on the first call and returns that same object on every later call; the
     * context argument of later calls is ignored, so the Context stays the one from the first
     * call.
     */
    public static DataController getInstance(Context context){
        // A null check without locking, so the single-instance guarantee holds only when calls
        // come from one thread.
        if(instance == null){
            instance = new DataController(context);
        }
        return instance;
    }

    /**
     * Starts at 0 and changes only through setSdLiftSize; nothing in this class reads it for its
     * own work.
     */
    private int sdLiftSize = 0;
    /**
     * Starts at 0 and changes only through setSdCountSize; like sdLiftSize, it is shared by every
     * holder of the singleton.
     */
    private int sdCountSize = 0;


    /**
     * Two entries, codes 1 and 2, both tagged SHOOTING_MODEL; their labels are read from resources
     * on each call, so each call reflects the Context's current resources.
     */
    public List<CameraModel> getShootingModelList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel(mContext.getString(R.string.parameters_the_ordinary), 1, CMD.SHOOTING_MODEL, false));
        datas.add(new CameraModel(mContext.getString(R.string.parameters_the_shoot), 2, CMD.SHOOTING_MODEL, false));
        return datas;
    }


    /**
     * Code 1 is the localized automatic entry, and codes 2 to 6 carry plain ISO numbers, for
     * example "400" maps to code 4.
     */
    public List<CameraModel> getISOList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel(mContext.getString(R.string.iso_auto), 1, CMD.ISO, false));
        datas.add(new CameraModel("100", 2, CMD.ISO, false));
        datas.add(new CameraModel("200", 3, CMD.ISO, false));
        datas.add(new CameraModel("400", 4, CMD.ISO, false));
        datas.add(new CameraModel("800", 5, CMD.ISO, false));
        datas.add(new CameraModel("1600", 6, CMD.ISO, false));
        return datas;
    }

    /**
     * Thirteen EV steps from "-2" to "2" in thirds, with codes rising in the same order as the
     * labels, so "-2" is code 1 and "2" is code 13.
     */
    public List<CameraModel> initEVList(){
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel("-2", 1, CMD.EV, false));
        datas.add(new CameraModel("-1.7", 2, CMD.EV, false));
        datas.add(new CameraModel("-1.3", 3, CMD.EV, false));
        datas.add(new CameraModel("-1", 4, CMD.EV, false));
        datas.add(new CameraModel("-0.7", 5, CMD.EV, false));
        datas.add(new CameraModel("-0.3", 6, CMD.EV, false));
        // The zero step lands in the middle at code 7, with six codes on each side: 1 to 6
        // negative and 8 to 13 positive.
        datas.add(new CameraModel("0.0", 7, CMD.EV, false));
        datas.add(new CameraModel("0.3", 8, CMD.EV, false));
        datas.add(new CameraModel("0.7", 9, CMD.EV, false));
        datas.add(new CameraModel("1", 10, CMD.EV, false));
        datas.add(new CameraModel("1.3", 11, CMD.EV, false));
        datas.add(new CameraModel("1.7", 12, CMD.EV, false));
        datas.add(new CameraModel("2", 13, CMD.EV, false));
        return datas;
    }


    /**
     * Seven WHITE_BALANCE entries with codes 1 to 7 in list order, all with localized labels.
     */
    public List<CameraModel> getWriteBalanceList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel(mContext.getString(R.string.video_white_balance_auto), 1, CMD.WHITE_BALANCE, false));
        datas.add(new CameraModel(mContext.getString(R.string.sunny_day), 2, CMD.WHITE_BALANCE, false));
        datas.add(new CameraModel(mContext.getString(R.string.parameters_The_cloudy), 3, CMD.WHITE_BALANCE, false));
        datas.add(new CameraModel(mContext.getString(R.string.parameters_Incandescent_lamp), 4, CMD.WHITE_BALANCE, false));
        datas.add(new CameraModel(mContext.getString(R.string.parameters_Fluorescent_lamp), 5, CMD.WHITE_BALANCE, false));
        datas.add(new CameraModel(mContext.getString(R.string.parameters_water), 6, CMD.WHITE_BALANCE, false));
        datas.add(new CameraModel(mContext.getString(R.string.parameters_outdoor), 7, CMD.WHITE_BALANCE, false));
        return datas;
    }


    /**
     * The order in the list does not follow the codes: position 0 holds code 2, position 1 holds
     * code 3, and position 2 holds code 1.
     */
    public List<CameraModel> initPhotometryModelList() {
        List<CameraModel> datas = new ArrayList<>();
        // Because of this order, a position-to-code rule such as index plus one gives the wrong
        // code here, so lookups must use the code itself.
        datas.add(new CameraModel(mContext.getString(R.string.balance_photometry), 2, CMD.PHOTOMETRY_MODEL, false));
        datas.add(new CameraModel(mContext.getString(R.string.multipoint_photometry), 3, CMD.PHOTOMETRY_MODEL, false));
        datas.add(new CameraModel(mContext.getString(R.string.center_weight), 1, CMD.PHOTOMETRY_MODEL, false));
        return datas;
    }


    /**
     * Seven STYLE entries, codes 1 to 7; code 1 reuses the same label resource as the first
     * shooting-model entry.
     */
    public List<CameraModel> getStyleList(){
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel(mContext.getString(R.string.parameters_the_ordinary),1,CMD.STYLE,false));
        datas.add(new CameraModel(mContext.getString(R.string.image_painting),2,CMD.STYLE,false));
        datas.add(new CameraModel(mContext.getString(R.string.image_Retro),3,CMD.STYLE,false));
        datas.add(new CameraModel(mContext.getString(R.string.image_negative),4,CMD.STYLE,false));
        datas.add(new CameraModel(mContext.getString(R.string.image_Black_and_white),5,CMD.STYLE,false));
        datas.add(new CameraModel(mContext.getString(R.string.image_Color_Enhancement),6,CMD.STYLE,false));
        datas.add(new CameraModel(mContext.getString(R.string.image_70_years),7,CMD.STYLE,false));
        return datas;
    }


    /**
     * Three RUI_DU entries with codes 1 to 3, in the order the label resources are listed.
     */
    public List<CameraModel> getRuiDuList(){
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel(mContext.getString(R.string.image_sharp),1,CMD.RUI_DU,false));
        datas.add(new CameraModel(mContext.getString(R.string.image_normal),2,CMD.RUI_DU,false));
        datas.add(new CameraModel(mContext.getString(R.string.image_soft),3,CMD.RUI_DU,false));
        return datas;
    }


    /**
     * Seven SCENR entries, codes 1 to 7; code 1 uses the same normal label resource that the AF
     * and CAF distance lists also use.
     */
    public List<CameraModel> getScrenList(){
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel(mContext.getString(R.string.normal),1,CMD.SCENR,false));
        datas.add(new CameraModel(mContext.getString(R.string.flash),2,CMD.SCENR,false));
        datas.add(new CameraModel(mContext.getString(R.string.night),3,CMD.SCENR,false));
        datas.add(new CameraModel(mContext.getString(R.string.sport),4,CMD.SCENR,false));
        datas.add(new CameraModel(mContext.getString(R.string.landscape),5,CMD.SCENR,false));
        datas.add(new CameraModel(mContext.getString(R.string.portrial),6,CMD.SCENR,false));
        datas.add(new CameraModel(mContext.getString(R.string.sunset),7,CMD.SCENR,false));
        return datas;
    }


    /**
     * The labels are fixed text of the form width x height plus aspect ratio, with codes 1 to 6;
     * only code 4 is 16:9, and the rest are 4:3.
     */
    public List<CameraModel> getCaptureSizeList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel("4608x3456 4:3", 1, CMD.CAPTURE_SIZE, false));
        datas.add(new CameraModel("4254x3264 4:3", 2, CMD.CAPTURE_SIZE, false));
        datas.add(new CameraModel("4000x3000 4:3", 3, CMD.CAPTURE_SIZE, false));
        datas.add(new CameraModel("3840x2160 16:9", 4, CMD.CAPTURE_SIZE, false));
        datas.add(new CameraModel("2560x1920 4:3", 5, CMD.CAPTURE_SIZE, false));
        datas.add(new CameraModel("2048x1536 4:3", 6, CMD.CAPTURE_SIZE, false));
        return datas;
    }


    /**
     * Three SHOOTING_SPEED entries with codes 1 to 3; all labels come from resources.
     */
    public List<CameraModel> getShootingSpeedList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel(mContext.getString(R.string.three_page_one_second), 1, CMD.SHOOTING_SPEED, false));
        datas.add(new CameraModel(mContext.getString(R.string.five_page_one_second), 2, CMD.SHOOTING_SPEED, false));
        datas.add(new CameraModel(mContext.getString(R.string.ten_page_one_second), 3, CMD.SHOOTING_SPEED, false));
        return datas;
    }


    /**
     * Codes 1 to 6; the first four labels are plain resolution text, and the last two add a frame
     * rate and a localized suffix.
     */
    public List<CameraModel> getVideoPixelList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel("3840x2160 16:9", 1, CMD.VIDEO_PIXEL, false));
        datas.add(new CameraModel("2880x2160 4:3", 2, CMD.VIDEO_PIXEL, false));
        datas.add(new CameraModel("2704x2028 4:3", 3, CMD.VIDEO_PIXEL, false));
        datas.add(new CameraModel("1920x1080 16:9", 4, CMD.VIDEO_PIXEL, false));
        // Builds the label by joining the fixed text with the resource string, so the result
        // depends on the Context's current resources; code 5 follows from list position.
        datas.add(new CameraModel("1920x1080 16:9 120P " + mContext.getString(R.string.Slow_Motion), 5, CMD.VIDEO_PIXEL, false));
        datas.add(new CameraModel("1280x720 16:9 240P " + mContext.getString(R.string.Slow_Motion), 6, CMD.VIDEO_PIXEL, false));
        return datas;
    }


    /**
     * Codes 1 to 4 tagged PHOTO_TAG, starting with the close entry at code 1.
     */
    public List<CameraModel> getPhotoTagList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel(mContext.getString(R.string.close), 1, CMD.PHOTO_TAG, false));
        datas.add(new CameraModel(mContext.getString(R.string.date), 2, CMD.PHOTO_TAG, false));
        datas.add(new CameraModel(mContext.getString(R.string.time), 3, CMD.PHOTO_TAG, false));
        datas.add(new CameraModel(mContext.getString(R.string.date_and_time), 4, CMD.PHOTO_TAG, false));
        return datas;
    }


    /**
     * The same labels and codes as the photo-tag list, and only the CMD tag differs, so a code
     * alone cannot tell the two apart.
     */
    public List<CameraModel> getVideoTagList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel(mContext.getString(R.string.close), 1, CMD.VIDEO_TAG, false));
        datas.add(new CameraModel(mContext.getString(R.string.date), 2, CMD.VIDEO_TAG, false));
        datas.add(new CameraModel(mContext.getString(R.string.time), 3, CMD.VIDEO_TAG, false));
        datas.add(new CameraModel(mContext.getString(R.string.date_and_time), 4, CMD.VIDEO_TAG, false));
        return datas;
    }


    /**
     * Nine EXPOSURE entries, where code 1 is the literal "off" and codes 2 to 9 are fixed duration
     * labels, for example "10s" is code 6.
     */
    public List<CameraModel> getExposureList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel("off", 1, CMD.EXPOSURE, false));
        datas.add(new CameraModel("1/30s", 2, CMD.EXPOSURE, false));
        datas.add(new CameraModel("1s", 3, CMD.EXPOSURE, false));
        datas.add(new CameraModel("2s", 4, CMD.EXPOSURE, false));
        datas.add(new CameraModel("5s", 5, CMD.EXPOSURE, false));
        datas.add(new CameraModel("10s", 6, CMD.EXPOSURE, false));
        datas.add(new CameraModel("20s", 7, CMD.EXPOSURE, false));
        datas.add(new CameraModel("30s", 8, CMD.EXPOSURE, false));
        datas.add(new CameraModel("60s", 9, CMD.EXPOSURE, false));
        return datas;
    }


    /**
     * Three REFRESH_RATE entries with fixed labels: "AUTO" is 1, "50HZ" is 2 and "60HZ" is 3.
     */
    public List<CameraModel> getRefreshRateList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel("AUTO", 1, CMD.REFRESH_RATE, false));
        datas.add(new CameraModel("50HZ", 2, CMD.REFRESH_RATE, false));
        datas.add(new CameraModel("60HZ", 3, CMD.REFRESH_RATE, false));
        return datas;
    }


    /**
     * Two VIDEO_SYSTEM entries with fixed labels: "NTSC" is code 1 and "PAL" is code 2.
     */
    public List<CameraModel> getVideoSystemList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel("NTSC", 1, CMD.VIDEO_SYSTEM, false));
        datas.add(new CameraModel("PAL", 2, CMD.VIDEO_SYSTEM, false));
        return datas;
    }


    /**
     * Two VIDEO_MODE entries with fixed labels: "MP4" is code 1 and "MOV" is code 2.
     */
    public List<CameraModel> getVideoModeList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel("MP4", 1, CMD.VIDEO_MODE, false));
        datas.add(new CameraModel("MOV", 2, CMD.VIDEO_MODE, false));
        return datas;
    }


    /**
     * Returns whatever value the last setSdLiftSize call stored, or 0 if there was none.
     */
    public int getSdLiftSize() {
        return sdLiftSize;
    }

    /**
     * Stores the value exactly as given, with no range check, so negative values are kept too.
     */
    public void setSdLiftSize(int sdLiftSize) {
        this.sdLiftSize = sdLiftSize;
    }

    /**
     * Returns the last value set through setSdCountSize, or 0 by default.
     */
    public int getSdCountSize() {
        return sdCountSize;
    }

    /**
     * Stores the value with no validation, and because the instance is shared, every caller of
     * getSdCountSize sees it.
     */
    public void setSdCountSize(int sdCountSize) {
        this.sdCountSize = sdCountSize;
    }


    /**
     * The first PV_CAM_ list, with fifteen fixed labels coded 51 to 65 in list order; the codes
     * begin at 51, not 1, like every PV_CAM_ list below.
     */
    public List<CameraModel> getVideoSizeList() {
        List<CameraModel> datas = new ArrayList<>();
        // For example, the first entry's code is 51, and "WVGAP30" at position 14 has 51 + 14 =
        // 65.
        datas.add(new CameraModel("4KP30", 51, CMD.PV_CAM_V_SIZE, false));
        datas.add(new CameraModel("4KP24", 52, CMD.PV_CAM_V_SIZE, false));
        datas.add(new CameraModel("4096P24", 53, CMD.PV_CAM_V_SIZE, false));
        datas.add(new CameraModel("2160P30(4:3)", 54, CMD.PV_CAM_V_SIZE, false));
        datas.add(new CameraModel("2160P24(4:3)", 55, CMD.PV_CAM_V_SIZE, false));
        datas.add(new CameraModel("1920P30(1:1)", 56, CMD.PV_CAM_V_SIZE, false));
        datas.add(new CameraModel("1920P24(1:1)", 57, CMD.PV_CAM_V_SIZE, false));
        datas.add(new CameraModel("1440P30(4:3)", 58, CMD.PV_CAM_V_SIZE, false));
        datas.add(new CameraModel("1440P24(4:3)", 59, CMD.PV_CAM_V_SIZE, false));
        datas.add(new CameraModel("1080P60", 60, CMD.PV_CAM_V_SIZE, false));
        datas.add(new CameraModel("1080P30", 61, CMD.PV_CAM_V_SIZE, false));
        datas.add(new CameraModel("1080P24", 62, CMD.PV_CAM_V_SIZE, false));
        datas.add(new CameraModel("720P240", 63, CMD.PV_CAM_V_SIZE, false));
        datas.add(new CameraModel("720P60", 64, CMD.PV_CAM_V_SIZE, false));
        datas.add(new CameraModel("WVGAP30", 65, CMD.PV_CAM_V_SIZE, false));
        return datas;
    }

    /**
     * Two PV_CAM_AF_MODE entries, 51 and 52, with localized labels.
     */
    public List<CameraModel> getAFList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel(mContext.getString(R.string.normal), 51, CMD.PV_CAM_AF_MODE, false));
        datas.add(new CameraModel(mContext.getString(R.string.free_move), 52, CMD.PV_CAM_AF_MODE, false));
        return datas;
    }

    /**
     * Two PV_CAM_KP_ZOOM entries, where close is 51 and open is 52.
     */
    public List<CameraModel> getBurntList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel(mContext.getString(R.string.close), 51, CMD.PV_CAM_KP_ZOOM, false));
        datas.add(new CameraModel(mContext.getString(R.string.open), 52, CMD.PV_CAM_KP_ZOOM, false));
        return datas;
    }

    /**
     * Three PV_CAM_CAF_DIS entries coded 51 to 53, with the normal entry last at 53.
     */
    public List<CameraModel> getCafList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel(mContext.getString(R.string.far), 51, CMD.PV_CAM_CAF_DIS, false));
        datas.add(new CameraModel(mContext.getString(R.string.near), 52, CMD.PV_CAM_CAF_DIS, false));
        datas.add(new CameraModel(mContext.getString(R.string.normal), 53, CMD.PV_CAM_CAF_DIS, false));
        return datas;
    }

    /**
     * Three PV_CAM_CAF_LVL entries coded 51 to 53 in list order.
     */
    public List<CameraModel> getCafSensitivityList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel(mContext.getString(R.string.height), 51, CMD.PV_CAM_CAF_LVL, false));
        datas.add(new CameraModel(mContext.getString(R.string.center), 52, CMD.PV_CAM_CAF_LVL, false));
        datas.add(new CameraModel(mContext.getString(R.string.low), 53, CMD.PV_CAM_CAF_LVL, false));
        return datas;
    }


    /**
     * Eleven PV_CAM_V_S_S entries coded 51 to 61, with the automatic entry first and fixed shutter
     * times after it.
     */
    public List<CameraModel> getShutterSpeedList() {
        List<CameraModel> datas = new ArrayList<>();
        // Code 51 takes its label from the same resource as the automatic white-balance entry; the
        // fixed times then follow from 52 ("1/240s") down to 61 ("1/30s").
        datas.add(new CameraModel(mContext.getString(R.string.video_white_balance_auto), 51, CMD.PV_CAM_V_S_S, false));
        datas.add(new CameraModel("1/240s", 52, CMD.PV_CAM_V_S_S, false));
        datas.add(new CameraModel("1/120s", 53, CMD.PV_CAM_V_S_S, false));
        datas.add(new CameraModel("1/100s", 54, CMD.PV_CAM_V_S_S, false));
        datas.add(new CameraModel("1/75s", 55, CMD.PV_CAM_V_S_S, false));
        datas.add(new CameraModel("1/62.5s", 56, CMD.PV_CAM_V_S_S, false));
        datas.add(new CameraModel("1/60s", 57, CMD.PV_CAM_V_S_S, false));
        datas.add(new CameraModel("1/50s", 58, CMD.PV_CAM_V_S_S, false));
        datas.add(new CameraModel("1/40s", 59, CMD.PV_CAM_V_S_S, false));
        datas.add(new CameraModel("1/33.3s", 60, CMD.PV_CAM_V_S_S, false));
        datas.add(new CameraModel("1/30s", 61, CMD.PV_CAM_V_S_S, false));
        return datas;
    }

    /**
     * Seventeen fixed aperture labels from "1.7" to "7.0", coded 51 to 67 in list order; the blank
     * lines only split the steps into groups and do not change numbering, so "4.0" is 58.
     */
    public List<CameraModel> getApertureSizeList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel("1.7", 51, CMD.PV_CAM_APE_V, false));
        datas.add(new CameraModel("2.0", 52, CMD.PV_CAM_APE_V, false));
        datas.add(new CameraModel("2.3", 53, CMD.PV_CAM_APE_V, false));
        datas.add(new CameraModel("2.7", 54, CMD.PV_CAM_APE_V, false));
        datas.add(new CameraModel("3.0", 55, CMD.PV_CAM_APE_V, false));
        datas.add(new CameraModel("3.3", 56, CMD.PV_CAM_APE_V, false));
        datas.add(new CameraModel("3.7", 57, CMD.PV_CAM_APE_V, false));

        datas.add(new CameraModel("4.0", 58, CMD.PV_CAM_APE_V, false));
        datas.add(new CameraModel("4.3", 59, CMD.PV_CAM_APE_V, false));
        datas.add(new CameraModel("4.7", 60, CMD.PV_CAM_APE_V, false));
        datas.add(new CameraModel("5.0", 61, CMD.PV_CAM_APE_V, false));
        datas.add(new CameraModel("5.3", 62, CMD.PV_CAM_APE_V, false));
        datas.add(new CameraModel("5.7", 63, CMD.PV_CAM_APE_V, false));

        datas.add(new CameraModel("6.0", 64, CMD.PV_CAM_APE_V, false));
        datas.add(new CameraModel("6.3", 65, CMD.PV_CAM_APE_V, false));
        datas.add(new CameraModel("6.7", 66, CMD.PV_CAM_APE_V, false));
        datas.add(new CameraModel("7.0", 67, CMD.PV_CAM_APE_V, false));
        return datas;
    }

    /**
     * Two PV_CAM_WB entries, where automatic is 51 and manual is 52.
     */
    public List<CameraModel> getWhiteBalanceList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel(mContext.getString(R.string.auto_mode), 51, CMD.PV_CAM_WB, false));
        datas.add(new CameraModel(mContext.getString(R.string.sf_manual), 52, CMD.PV_CAM_WB, false));
        return datas;
    }

    /**
     * Twenty PV_CAM_ISO entries, coded 51 for automatic and then 52 to 70 for "100" through
     * "6400", so the code for list position i is 51 + i.
     */
    public List<CameraModel> getEyeIsoList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel(mContext.getString(R.string.iso_auto), 51, CMD.PV_CAM_ISO, false));
        datas.add(new CameraModel("100", 52, CMD.PV_CAM_ISO, false));
        datas.add(new CameraModel("125", 53, CMD.PV_CAM_ISO, false));
        datas.add(new CameraModel("160", 54, CMD.PV_CAM_ISO, false));
        datas.add(new CameraModel("200", 55, CMD.PV_CAM_ISO, false));
        datas.add(new CameraModel("250", 56, CMD.PV_CAM_ISO, false));
        datas.add(new CameraModel("320", 57, CMD.PV_CAM_ISO, false));
        datas.add(new CameraModel("400", 58, CMD.PV_CAM_ISO, false));
        datas.add(new CameraModel("500", 59, CMD.PV_CAM_ISO, false));
        datas.add(new CameraModel("640", 60, CMD.PV_CAM_ISO, false));
        datas.add(new CameraModel("800", 61, CMD.PV_CAM_ISO, false));
        datas.add(new CameraModel("1000", 62, CMD.PV_CAM_ISO, false));
        datas.add(new CameraModel("1250", 63, CMD.PV_CAM_ISO, false));
        datas.add(new CameraModel("1600", 64, CMD.PV_CAM_ISO, false));
        datas.add(new CameraModel("2000", 65, CMD.PV_CAM_ISO, false));
        datas.add(new CameraModel("2500", 66, CMD.PV_CAM_ISO, false));
        datas.add(new CameraModel("3200", 67, CMD.PV_CAM_ISO, false));
        datas.add(new CameraModel("4000", 68, CMD.PV_CAM_ISO, false));
        datas.add(new CameraModel("5000", 69, CMD.PV_CAM_ISO, false));
        datas.add(new CameraModel("6400", 70, CMD.PV_CAM_ISO, false));

        return datas;
    }

    /**
     * Three PV_CAM_LT entries in an order different from initPhotometryModelList, with center
     * weight first here at 51.
     */
    public List<CameraModel> getLightModeList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel(mContext.getString(R.string.center_weight), 51, CMD.PV_CAM_LT, false));
        datas.add(new CameraModel(mContext.getString(R.string.balance_photometry), 52, CMD.PV_CAM_LT, false));
        datas.add(new CameraModel(mContext.getString(R.string.point_photometry), 53, CMD.PV_CAM_LT, false));
        return datas;
    }


    /**
     * Eight PV_CAM_AUTO_OFF entries coded 51 to 58; code 51 uses the iso_manual resource as its
     * label.
     */
    public List<CameraModel> getAutoShutdownList() {
        List<CameraModel> datas = new ArrayList<>();
        // Entries 52 to 57 carry fixed literal labels, so they do not come from resources and look
        // the same under every Context.
        datas.add(new CameraModel(mContext.getString(R.string.iso_manual), 51, CMD.PV_CAM_AUTO_OFF, false));
        datas.add(new CameraModel("30S", 52, CMD.PV_CAM_AUTO_OFF, false));
        // The fixed labels run 30S, 1, 2, 4, 8 and 15, at codes 52 to 57, and the shutdown
        // resource closes the list at 58.
        datas.add(new CameraModel("1分钟", 53, CMD.PV_CAM_AUTO_OFF, false));
        datas.add(new CameraModel("2分钟", 54, CMD.PV_CAM_AUTO_OFF, false));
        datas.add(new CameraModel("4分钟", 55, CMD.PV_CAM_AUTO_OFF, false));
        datas.add(new CameraModel("8分钟", 56, CMD.PV_CAM_AUTO_OFF, false));
        datas.add(new CameraModel("15分钟", 57, CMD.PV_CAM_AUTO_OFF, false));
        datas.add(new CameraModel(mContext.getString(R.string.shutdown), 58, CMD.PV_CAM_AUTO_OFF, false));
        return datas;
    }

    //拍照像素
    public List<CameraModel> getPhotoSizeList() {
        // Five fixed photo-size labels, coded 51 ("16M") to 55 ("3M") in list order.
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel("16M", 51, CMD.PV_CAM_P_SIZE, false));
        datas.add(new CameraModel("12M", 52, CMD.PV_CAM_P_SIZE, false));
        datas.add(new CameraModel("8M", 53, CMD.PV_CAM_P_SIZE, false));
        datas.add(new CameraModel("5M", 54, CMD.PV_CAM_P_SIZE, false));
        datas.add(new CameraModel("3M", 55, CMD.PV_CAM_P_SIZE, false));
        return datas;
    }

    //照片质量
    public List<CameraModel> getPhotoQualityListList() {
        // Four PV_CAM_P_Q entries coded 51 to 54, all from capture_photo_quality resources.
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel(mContext.getString(R.string.capture_photo_quality_basic), 51, CMD.PV_CAM_P_Q, false));
        datas.add(new CameraModel(mContext.getString(R.string.capture_photo_quality_fine), 52, CMD.PV_CAM_P_Q, false));
        datas.add(new CameraModel(mContext.getString(R.string.capture_photo_quality_more_fine), 53, CMD.PV_CAM_P_Q, false));
        datas.add(new CameraModel(mContext.getString(R.string.capture_photo_quality_j_d), 54, CMD.PV_CAM_P_Q, false));
        return datas;
    }

    //拍照模式
    public List<CameraModel> getPhotographList() {
        // Three PV_CAM_SM entries coded 51 to 53 with localized labels.
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel(mContext.getString(R.string.model_continuous_shooting_only), 51, CMD.PV_CAM_SM, false));
        datas.add(new CameraModel(mContext.getString(R.string.model_continuous_shooting_more), 52, CMD.PV_CAM_SM, false));
        datas.add(new CameraModel(mContext.getString(R.string.model_continuous_shooting_sleep), 53, CMD.PV_CAM_SM, false));
        return datas;
    }

    //连拍速度
    public List<CameraModel> getContinuousSpeedList() {
        // Four PV_CAM_SS entries coded 51 to 54, from low to high in list order.
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel(mContext.getString(R.string.speed_continuous_shooting_low), 51, CMD.PV_CAM_SS, false));
        datas.add(new CameraModel(mContext.getString(R.string.speed_continuous_shooting_middle_low), 52, CMD.PV_CAM_SS, false));
        datas.add(new CameraModel(mContext.getString(R.string.speed_continuous_shooting_middle), 53, CMD.PV_CAM_SS, false));
        datas.add(new CameraModel(mContext.getString(R.string.speed_continuous_shooting_hight), 54, CMD.PV_CAM_SS, false));
        return datas;
    }

    //拍照快门速度
    public List<CameraModel> getPhotographSpeedList() {
        // Twenty-one PV_CAM_P_S_S entries coded 51 to 71, with automatic first and fixed times
        // from "1/2S" to "1/320S" after it.
        List<CameraModel> datas = new ArrayList<>();
        // Like the video shutter list, this reuses the automatic white-balance label resource for
        // code 51, so "1/2S" is 52 and "1/320S" is 71.
        datas.add(new CameraModel(mContext.getString(R.string.video_white_balance_auto), 51, CMD.PV_CAM_P_S_S, false));
        datas.add(new CameraModel("1/2S", 52, CMD.PV_CAM_P_S_S, false));
        datas.add(new CameraModel("1/3S", 53, CMD.PV_CAM_P_S_S, false));
        datas.add(new CameraModel("1/4S", 54, CMD.PV_CAM_P_S_S, false));
        datas.add(new CameraModel("1/5S", 55, CMD.PV_CAM_P_S_S, false));
        datas.add(new CameraModel("1/8S", 56, CMD.PV_CAM_P_S_S, false));
        datas.add(new CameraModel("1/10S", 57, CMD.PV_CAM_P_S_S, false));
        datas.add(new CameraModel("1/15S", 58, CMD.PV_CAM_P_S_S, false));
        datas.add(new CameraModel("1/20S", 59, CMD.PV_CAM_P_S_S, false));
        datas.add(new CameraModel("1/25S", 60, CMD.PV_CAM_P_S_S, false));
        datas.add(new CameraModel("1/30S", 61, CMD.PV_CAM_P_S_S, false));
        datas.add(new CameraModel("1/40S", 62, CMD.PV_CAM_P_S_S, false));
        datas.add(new CameraModel("1/50S", 63, CMD.PV_CAM_P_S_S, false));
        datas.add(new CameraModel("1/60S", 64, CMD.PV_CAM_P_S_S, false));
        datas.add(new CameraModel("1/80S", 65, CMD.PV_CAM_P_S_S, false));
        datas.add(new CameraModel("1/100S", 66, CMD.PV_CAM_P_S_S, false));
        datas.add(new CameraModel("1/125S", 67, CMD.PV_CAM_P_S_S, false));
        datas.add(new CameraModel("1/160S", 68, CMD.PV_CAM_P_S_S, false));
        datas.add(new CameraModel("1/200S", 69, CMD.PV_CAM_P_S_S, false));
        datas.add(new CameraModel("1/250S", 70, CMD.PV_CAM_P_S_S, false));
        datas.add(new CameraModel("1/320S", 71, CMD.PV_CAM_P_S_S, false));
        return datas;
    }

}
