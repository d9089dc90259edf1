/*
 * Builds tables of camera setting labels and values, reading each visible label from Android
 * string resources through one Context held by a lazily created shared instance. Summary-row
 * methods return CameraModel rows with an empty String value and the flag true. Option-list
 * methods return CameraModel entries with an int order value and the flag false. Set methods
 * bundle a label, one option list or null, an int code and a default text into CameraSetModel.
 * Rows and options share a CameraModel.CMD command, and getNameByOrderValue maps a stored order
 * value back to its label. Every list method allocates new lists and models on each call; the
 * state kept between calls is the Context and two SD size integers.
 */
package com.selvovan.gcs.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.model.CameraModel;
import com.selvovan.gcs.model.CameraSetModel;

import java.util.ArrayList;
import java.util.List;

/**
 * All methods read labels through mContext, so the Context given to the first getInstance call
 * decides which resources supply every label for as long as the static instance lives.
 */
public class DataController {
    /**
     * Set once by the constructor and used for every getString lookup; an instance built with a
     * null Context throws NullPointerException on the first such lookup.
     */
    private Context mContext;
    /**
     * Created on the first getInstance call and never replaced afterwards, because both
     * getInstance methods build a new object only while this is null.
     */
    private static DataController instance;

    /**
     * Private, so getInstance is the only way to obtain an object and every caller shares the same
     * one, with its Context and SD counters.
     */
    private DataController(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Builds the shared instance from mContext only when none exists yet; a Context passed on any
     * later call is ignored, so a caller cannot switch resources by passing a different one.
     */
    public static DataController getInstance(Context mContext) {
        if (instance == null) {
            // Only the first caller's Context is ever stored; later arguments never reach the
            // constructor.
            instance = new DataController(mContext);
        }
        return instance;
    }


    /**
     * Goes through getInstance(Context) with the application object from
     * GCSApplication.getInstance(). If this is the first call, the shared instance keeps that
     * application Context; otherwise the assignment stores back the object already held.
     */
    public static DataController getInstance() {
        instance = getInstance(GCSApplication.getInstance());
        return instance;
    }


    /**
     * The summary rows of a page, in the order its page reads them, each built with the
     * String-value constructor and an empty value. A row's command is what ties it to an option
     * list: CameraModel.CMD.ISO is also the command of every entry in getISOList.
     */
    public List<CameraModel> getCameraParams() {
        // Each call allocates fresh rows, so a caller may change these rows without touching the
        // rows another call returned.
        List<CameraModel> dataList = new ArrayList<>();
        dataList.add(new CameraModel(mContext.getString(R.string.iso), "", CameraModel.CMD.ISO, true));
        dataList.add(new CameraModel(mContext.getString(R.string.ev_value), "", CameraModel.CMD.EV, true));
        dataList.add(new CameraModel(mContext.getString(R.string.white_balance), "", CameraModel.CMD.WHITE_BALANCE, true));
        dataList.add(new CameraModel(mContext.getString(R.string.photometry_model), "", CameraModel.CMD.PHOTOMETRY_MODEL, true));

        return dataList;
    }

    /**
     * Three summary rows for the STYLE, RUI_DU and SCENR commands; their option lists,
     * getStyleList, getRuiDuList and getScrenList, are all bundled by getEggPublic.
     */
    public List<CameraModel> getCameraPicture() {
        List<CameraModel> dataList = new ArrayList<>();
        dataList.add(new CameraModel(mContext.getString(R.string.image_style), "", CameraModel.CMD.STYLE, true));
        dataList.add(new CameraModel(mContext.getString(R.string.image_Sharpness), "", CameraModel.CMD.RUI_DU, true));
        dataList.add(new CameraModel(mContext.getString(R.string.scene), "", CameraModel.CMD.SCENR, true));

        return dataList;
    }

    /**
     * Nine summary rows in display order. Options for VIDEO_MODE come from getVideoSystemList,
     * which no set method in this class includes. PV_CAM_SD_LEFT, SD_FORMAT and FACTORY_RESET have
     * no option list here, and the last two match the null-list rows at the end of getEggPublic.
     */
    public List<CameraModel> getCameraShoot() {
        List<CameraModel> dataList = new ArrayList<>();
        dataList.add(new CameraModel(mContext.getString(R.string.photo_size), "", CameraModel.CMD.CAPTURE_SIZE, true));
        dataList.add(new CameraModel(mContext.getString(R.string.Shooting_Video_Resolution), "", CameraModel.CMD.VIDEO_PIXEL, true));
        dataList.add(new CameraModel(mContext.getString(R.string.video_mode), "", CameraModel.CMD.VIDEO_MODE, true));
        dataList.add(new CameraModel(mContext.getString(R.string.exposure), "", CameraModel.CMD.EXPOSURE, true));
        dataList.add(new CameraModel(mContext.getString(R.string.refresh_rate), "", CameraModel.CMD.REFRESH_RATE, true));
        dataList.add(new CameraModel(mContext.getString(R.string.Shooting_SD_capacity), "", CameraModel.CMD.PV_CAM_SD_LEFT, true));
        dataList.add(new CameraModel(mContext.getString(R.string.grid), "", CameraModel.CMD.WANGLUO, true));
        dataList.add(new CameraModel(mContext.getString(R.string.Shooting_Format_memory_card), "", CameraModel.CMD.SD_FORMAT, true));
        dataList.add(new CameraModel(mContext.getString(R.string.Shooting_reset), "", CameraModel.CMD.FACTORY_RESET, true));
        return dataList;
    }

    /**
     * Both rows use code 3, and the lists they carry, getISOList and initEVList, begin and end
     * with two blank entries. In this class every set row built with code 3 carries a list padded
     * that way, and every unpadded list sits under another code.
     */
    public List<CameraSetModel> getEggBasic() {
        List<CameraSetModel> params = new ArrayList<>();
        params.add(new CameraSetModel(mContext.getString(R.string.b_iso), getISOList(), 3, ""));
        params.add(new CameraSetModel(mContext.getString(R.string.ev_value), initEVList(), 3, ""));

        return params;
    }

    /**
     * Code 0 with the unpadded capture-size and exposure lists; each call builds new option lists
     * through those methods.
     */
    public List<CameraSetModel> getEggShoot() {
        List<CameraSetModel> shoot = new ArrayList<>();
        shoot.add(new CameraSetModel(mContext.getString(R.string.photo_size), getCaptureSizeList(), 0, ""));
        shoot.add(new CameraSetModel(mContext.getString(R.string.exposure), getExposureList(), 0, ""));

        return shoot;
    }

    /**
     * A single row whose options are the five getVideoPixelList entries, with order values 1 to 5.
     */
    public List<CameraSetModel> getEggRecode() {
        List<CameraSetModel> recode = new ArrayList<>();
        recode.add(new CameraSetModel(mContext.getString(R.string.Shooting_Video_Resolution), getVideoPixelList(), 0, ""));
        return recode;

    }

    /**
     * Seven rows carry option lists under code 0, followed by format and reset rows with a null
     * list and code 7, so code that reads the list of a set row must allow null.
     */
    public List<CameraSetModel> getEggPublic() {
        List<CameraSetModel> settings = new ArrayList<>();
        settings.add(new CameraSetModel(mContext.getString(R.string.white_balance_manual), getWriteBalanceList(), 0, ""));
        settings.add(new CameraSetModel(mContext.getString(R.string.photometry_model), initPhotometryModelList(), 0, ""));
        settings.add(new CameraSetModel(mContext.getString(R.string.image_style), getStyleList(), 0, ""));
        settings.add(new CameraSetModel(mContext.getString(R.string.image_Sharpness), getRuiDuList(), 0, ""));
        settings.add(new CameraSetModel(mContext.getString(R.string.scene), getScrenList(), 0, ""));
        settings.add(new CameraSetModel(mContext.getString(R.string.refresh_rate), getRefreshRateList(), 0, ""));

        settings.add(new CameraSetModel(mContext.getString(R.string.grid), getWangLuoList(), 0, ""));
        // Format comes before reset here, while getEyePublic puts reset before format; code that
        // addresses these rows by index has to use the order of the list it holds.
        settings.add(new CameraSetModel(mContext.getString(R.string.Shooting_Format_memory_card), null, 7, ""));
        settings.add(new CameraSetModel(mContext.getString(R.string.Shooting_reset), null, 7, ""));
        return settings;
    }

    //拍摄模式
    public List<CameraModel> getShootingModelList() {
        // Order values 1 and 2 under SHOOTING_MODEL; no entry has 0, so getNameByOrderValue
        // returns "" for a stored 0.
        List<CameraModel> dataList = new ArrayList<>();
        dataList.add(new CameraModel(mContext.getString(R.string.parameters_the_ordinary), 1, CameraModel.CMD.SHOOTING_MODEL, false));
        dataList.add(new CameraModel(mContext.getString(R.string.parameters_the_shoot), 2, CameraModel.CMD.SHOOTING_MODEL, false));

        return dataList;
    }

    //iso
    public List<CameraModel> getISOList() {
        // Ten entries: two blanks (empty name, order value 0) at each end, with the real choices
        // at indexes 2 to 7. Order values run from 1 (auto label) to 6 ("1600"), so index equals
        // order value plus 1. Because getNameByOrderValue skips empty names, a lookup of 0 gives
        // "" while a lookup of 3 gives "200".
        List<CameraModel> dataList = new ArrayList<>();
        dataList.add(new CameraModel("", 0, CameraModel.CMD.ISO, false));
        dataList.add(new CameraModel("", 0, CameraModel.CMD.ISO, false));
        dataList.add(new CameraModel(mContext.getString(R.string.auto), 1, CameraModel.CMD.ISO, false));
        dataList.add(new CameraModel("100", 2, CameraModel.CMD.ISO, false));
        dataList.add(new CameraModel("200", 3, CameraModel.CMD.ISO, false));
        dataList.add(new CameraModel("400", 4, CameraModel.CMD.ISO, false));

        dataList.add(new CameraModel("800", 5, CameraModel.CMD.ISO, false));
        dataList.add(new CameraModel("1600", 6, CameraModel.CMD.ISO, false));
        // The trailing blanks mirror the leading ones, so the real entries are always at indexes 2
        // through size minus 3.
        dataList.add(new CameraModel("", 0, CameraModel.CMD.ISO, false));
        dataList.add(new CameraModel("", 0, CameraModel.CMD.ISO, false));

        return dataList;
    }

    //曝光
    public List<CameraModel> initEVList() {
        // Seventeen entries: two blanks, thirteen steps from "-2.0" (order 1) to "2.0" (order 13),
        // then two blanks. An order value is the number of steps above -2.0 plus one, so "1" has
        // order 10. Its index is order plus 1, so "0.0", order 7, sits at index 8.
        List<CameraModel> dataList = new ArrayList<>();
        dataList.add(new CameraModel("", 0, CameraModel.CMD.EV, false));
        dataList.add(new CameraModel("", 0, CameraModel.CMD.EV, false));

        dataList.add(new CameraModel("-2.0", 1, CameraModel.CMD.EV, false));
        dataList.add(new CameraModel("-1.7", 2, CameraModel.CMD.EV, false));
        dataList.add(new CameraModel("-1.3", 3, CameraModel.CMD.EV, false));
        dataList.add(new CameraModel("-1", 4, CameraModel.CMD.EV, false));
        dataList.add(new CameraModel("-0.7", 5, CameraModel.CMD.EV, false));
        dataList.add(new CameraModel("-0.3", 6, CameraModel.CMD.EV, false));
        // Order value 7 is the middle step, "0.0", with six steps on each side.
        dataList.add(new CameraModel("0.0", 7, CameraModel.CMD.EV, false));
        dataList.add(new CameraModel("0.3", 8, CameraModel.CMD.EV, false));
        dataList.add(new CameraModel("0.7", 9, CameraModel.CMD.EV, false));
        dataList.add(new CameraModel("1", 10, CameraModel.CMD.EV, false));
        dataList.add(new CameraModel("1.3", 11, CameraModel.CMD.EV, false));
        dataList.add(new CameraModel("1.7", 12, CameraModel.CMD.EV, false));
        dataList.add(new CameraModel("2.0", 13, CameraModel.CMD.EV, false));

        dataList.add(new CameraModel("", 0, CameraModel.CMD.EV, false));
        dataList.add(new CameraModel("", 0, CameraModel.CMD.EV, false));

        return dataList;
    }

    //白平衡
    public List<CameraModel> getWriteBalanceList() {
        // Order values 1 to 7 follow list order, so index equals order value minus 1. A stored 0
        // has no entry and looks up to "".
        List<CameraModel> dataList = new ArrayList<>();
        //0 未选择   1自动  2晴天，3阴天  4白炽灯   5日光灯  6水下  7 户外
        dataList.add(new CameraModel(mContext.getString(R.string.auto), 1, CameraModel.CMD.WHITE_BALANCE, false));
        dataList.add(new CameraModel(mContext.getString(R.string.sunny_day), 2, CameraModel.CMD.WHITE_BALANCE, false));
        dataList.add(new CameraModel(mContext.getString(R.string.parameters_The_cloudy), 3, CameraModel.CMD.WHITE_BALANCE, false));
        dataList.add(new CameraModel(mContext.getString(R.string.parameters_Incandescent_lamp), 4, CameraModel.CMD.WHITE_BALANCE, false));
        dataList.add(new CameraModel(mContext.getString(R.string.parameters_Fluorescent_lamp), 5, CameraModel.CMD.WHITE_BALANCE, false));
        dataList.add(new CameraModel(mContext.getString(R.string.parameters_water), 6, CameraModel.CMD.WHITE_BALANCE, false));
        dataList.add(new CameraModel(mContext.getString(R.string.parameters_outdoor), 7, CameraModel.CMD.WHITE_BALANCE, false));
        return dataList;
    }

    //测光
    public List<CameraModel> initPhotometryModelList() {
        // Order values 1 to 3. The same three labels reappear in getLightModeList under PV_CAM_LT
        // with values 51 to 53, so a stored value must be looked up in the list of its own
        // command.
        List<CameraModel> dataList = new ArrayList<>();
        dataList.add(new CameraModel(mContext.getString(R.string.balance_photometry), 1, CameraModel.CMD.PHOTOMETRY_MODEL, false));
        dataList.add(new CameraModel(mContext.getString(R.string.multipoint_photometry), 2, CameraModel.CMD.PHOTOMETRY_MODEL, false));
        dataList.add(new CameraModel(mContext.getString(R.string.center_weight), 3, CameraModel.CMD.PHOTOMETRY_MODEL, false));
        return dataList;
    }

    //风格
    public List<CameraModel> getStyleList() {
        // Seven entries with order values 1 to 7 in list order, so index equals order value minus
        // 1 in this unpadded list.
        List<CameraModel> dataList = new ArrayList<>();
        // 0未设置 1普通 2绘画 系列  3 复古  4负片    5 黑白  6 加强色彩 7 70年代风格
        dataList.add(new CameraModel(mContext.getString(R.string.parameters_the_ordinary), 1, CameraModel.CMD.STYLE, false));
        dataList.add(new CameraModel(mContext.getString(R.string.image_painting), 2, CameraModel.CMD.STYLE, false));
        dataList.add(new CameraModel(mContext.getString(R.string.image_Retro), 3, CameraModel.CMD.STYLE, false));
        dataList.add(new CameraModel(mContext.getString(R.string.image_negative), 4, CameraModel.CMD.STYLE, false));
        dataList.add(new CameraModel(mContext.getString(R.string.image_Black_and_white), 5, CameraModel.CMD.STYLE, false));
        dataList.add(new CameraModel(mContext.getString(R.string.image_Color_Enhancement), 6, CameraModel.CMD.STYLE, false));
        dataList.add(new CameraModel(mContext.getString(R.string.image_70_years), 7, CameraModel.CMD.STYLE, false));

        return dataList;
    }

    //锐度
    public List<CameraModel> getRuiDuList() {
        // Order values 1 to 3 under RUI_DU; index equals order value minus 1.
        List<CameraModel> dataList = new ArrayList<>();
        dataList.add(new CameraModel(mContext.getString(R.string.image_sharp), 1, CameraModel.CMD.RUI_DU, false));
        dataList.add(new CameraModel(mContext.getString(R.string.image_normal), 2, CameraModel.CMD.RUI_DU, false));
        dataList.add(new CameraModel(mContext.getString(R.string.image_soft), 3, CameraModel.CMD.RUI_DU, false));
        return dataList;
    }

    //场景
    public List<CameraModel> getScrenList() {
        // 0 未检测到 1正常 2 闪光灯 3 夜景  4运动  5 风景  6人像  7 日落
        List<CameraModel> dataList = new ArrayList<>();
        // Order values 1 to 7 follow list order. Value 0 has no entry, so getNameByOrderValue
        // returns "" for it.
        dataList.add(new CameraModel(mContext.getString(R.string.normal), 1, CameraModel.CMD.SCENR, false));
        dataList.add(new CameraModel(mContext.getString(R.string.flash), 2, CameraModel.CMD.SCENR, false));
        dataList.add(new CameraModel(mContext.getString(R.string.night), 3, CameraModel.CMD.SCENR, false));
        dataList.add(new CameraModel(mContext.getString(R.string.sport), 4, CameraModel.CMD.SCENR, false));
        dataList.add(new CameraModel(mContext.getString(R.string.landscape), 5, CameraModel.CMD.SCENR, false));
        dataList.add(new CameraModel(mContext.getString(R.string.portrial), 6, CameraModel.CMD.SCENR, false));
        dataList.add(new CameraModel(mContext.getString(R.string.sunset), 7, CameraModel.CMD.SCENR, false));
        return dataList;
    }

    //分辨率
    public List<CameraModel> getCaptureSizeList() {
        // Order values start at 2, not 1, so index equals order value minus 2 here, and a lookup
        // of 1 returns "".
        List<CameraModel> dataList = new ArrayList<>();
        dataList.add(new CameraModel("4254x3264 4:3", 2, CameraModel.CMD.CAPTURE_SIZE, false));
        dataList.add(new CameraModel("4000x3000 4:3", 3, CameraModel.CMD.CAPTURE_SIZE, false));
        dataList.add(new CameraModel("3840x2160 16:9", 4, CameraModel.CMD.CAPTURE_SIZE, false));
        dataList.add(new CameraModel("2560x1920 4:3", 5, CameraModel.CMD.CAPTURE_SIZE, false));

        return dataList;
    }

    /**
     * Entries use SHOOTING_SPEED with values 1 to 3; no set method in this class includes this
     * list.
     */
    public List<CameraModel> getShootingSpeedList() {
        List<CameraModel> dataList = new ArrayList<>();
        // 1三页/s 2五页/s 3十页/s
        dataList.add(new CameraModel(mContext.getString(R.string.three_page_one_second), 1, CameraModel.CMD.SHOOTING_SPEED, false));
        dataList.add(new CameraModel(mContext.getString(R.string.five_page_one_second), 2, CameraModel.CMD.SHOOTING_SPEED, false));
        dataList.add(new CameraModel(mContext.getString(R.string.ten_page_one_second), 3, CameraModel.CMD.SHOOTING_SPEED, false));
        return dataList;
    }

    //分辨率
    public List<CameraModel> getVideoPixelList() {
        // Order values 1 to 5. The fourth label carries a trailing space, which stays part of the
        // name wherever it is shown or compared.
        List<CameraModel> dataList = new ArrayList<>();

        dataList.add(new CameraModel("16:9 | 4k | 30P", 1, CameraModel.CMD.VIDEO_PIXEL, false));
        dataList.add(new CameraModel("16:9 | 1080P | 120P", 2, CameraModel.CMD.VIDEO_PIXEL, false));
        dataList.add(new CameraModel("16:9 | 1080P | 60P", 3, CameraModel.CMD.VIDEO_PIXEL, false));
        dataList.add(new CameraModel("16:9 | 1080P | 30P ", 4, CameraModel.CMD.VIDEO_PIXEL, false));
        dataList.add(new CameraModel("16:9 | 720P | 240P", 5, CameraModel.CMD.VIDEO_PIXEL, false));
        return dataList;
    }

    /**
     * Same labels and values as getVideoTagList; only the PHOTO_TAG command tells entries of the
     * two lists apart.
     */
    public List<CameraModel> getPhotoTagList() {
        List<CameraModel> dataList = new ArrayList<>();

        dataList.add(new CameraModel(mContext.getString(R.string.close), 1, CameraModel.CMD.PHOTO_TAG, false));
        dataList.add(new CameraModel(mContext.getString(R.string.date), 2, CameraModel.CMD.PHOTO_TAG, false));
        dataList.add(new CameraModel(mContext.getString(R.string.time), 3, CameraModel.CMD.PHOTO_TAG, false));
        dataList.add(new CameraModel(mContext.getString(R.string.date_and_time), 4, CameraModel.CMD.PHOTO_TAG, false));
        return dataList;
    }

    /**
     * Mirrors getPhotoTagList with the VIDEO_TAG command; no set method here includes either list.
     */
    public List<CameraModel> getVideoTagList() {
        List<CameraModel> dataList = new ArrayList<>();
        dataList.add(new CameraModel(mContext.getString(R.string.close), 1, CameraModel.CMD.VIDEO_TAG, false));
        dataList.add(new CameraModel(mContext.getString(R.string.date), 2, CameraModel.CMD.VIDEO_TAG, false));
        dataList.add(new CameraModel(mContext.getString(R.string.time), 3, CameraModel.CMD.VIDEO_TAG, false));
        dataList.add(new CameraModel(mContext.getString(R.string.date_and_time), 4, CameraModel.CMD.VIDEO_TAG, false));
        return dataList;
    }

    //曝光
    public List<CameraModel> getExposureList() {
        // Nine entries with order values 1 to 9 in list order, starting with the "off" label at 1;
        // getEggShoot bundles this list.
        List<CameraModel> dataList = new ArrayList<>();
        dataList.add(new CameraModel("off", 1, CameraModel.CMD.EXPOSURE, false));
        dataList.add(new CameraModel("1/30S", 2, CameraModel.CMD.EXPOSURE, false));
        dataList.add(new CameraModel("1S", 3, CameraModel.CMD.EXPOSURE, false));
        dataList.add(new CameraModel("2S", 4, CameraModel.CMD.EXPOSURE, false));
        dataList.add(new CameraModel("5S", 5, CameraModel.CMD.EXPOSURE, false));
        dataList.add(new CameraModel("10S", 6, CameraModel.CMD.EXPOSURE, false));
        dataList.add(new CameraModel("20s", 7, CameraModel.CMD.EXPOSURE, false));
        dataList.add(new CameraModel("30S", 8, CameraModel.CMD.EXPOSURE, false));
        dataList.add(new CameraModel("60S", 9, CameraModel.CMD.EXPOSURE, false));

        return dataList;
    }

    //刷新率
    public List<CameraModel> getRefreshRateList() {
        // Labels here are literal text rather than resources, so they read the same whatever
        // resources the Context supplies.
        List<CameraModel> dataList = new ArrayList<>();
        //0 未选择   1 auto  2 50HZ 3 60HZ
        dataList.add(new CameraModel("AUTO", 1, CameraModel.CMD.REFRESH_RATE, false));
        dataList.add(new CameraModel("50HZ", 2, CameraModel.CMD.REFRESH_RATE, false));
        dataList.add(new CameraModel("60HZ", 3, CameraModel.CMD.REFRESH_RATE, false));
        return dataList;
    }

    //视频制式
    public List<CameraModel> getVideoSystemList() {
        // Supplies the VIDEO_MODE options that the summary row in getCameraShoot points to, with
        // order values 1 and 2.
        List<CameraModel> dataList = new ArrayList<>();
        //0未选择  1ntsc  2 pal

        dataList.add(new CameraModel("NTSC", 1, CameraModel.CMD.VIDEO_MODE, false));
        dataList.add(new CameraModel("PAL", 2, CameraModel.CMD.VIDEO_MODE, false));
        return dataList;
    }

    //sd size
    private int sdLiftSize = 0;
    /**
     * Both SD counters start at 0 and live on the shared instance. A value set by one caller is
     * what every caller reads until the next set, and nothing here relates the two numbers or
     * checks their range.
     */
    private int sdCountSize = 0;

    /**
     * Returns the last value given to setSdLiftSize, or 0 if none has been given.
     */
    public int getSdLiftSize() {
        return sdLiftSize;
    }

    /**
     * Stores the value as given, with no range check.
     */
    public void setSdLiftSize(int sdLiftSize) {
        this.sdLiftSize = sdLiftSize;
    }

    /**
     * Returns the last value given to setSdCountSize, or 0 before any call.
     */
    public int getSdCountSize() {
        return sdCountSize;
    }

    /**
     * Overwrites the stored count with no check; negative values are kept as they are.
     */
    public void setSdCountSize(int sdCountSize) {
        this.sdCountSize = sdCountSize;
    }


    /**
     * 视频分辨率的设置
     */
    public List<CameraModel> getVideoSizeList() {
        // Eleven entries with order values 51 to 61 in list order, so index equals order value
        // minus 51. Like most PV_CAM_ lists here, the values start at 51 instead of 1.
        List<CameraModel> dataList = new ArrayList<>();
        dataList.add(new CameraModel("4K 30", 51, CameraModel.CMD.PV_CAM_V_SIZE, false));
        dataList.add(new CameraModel("4K 24", 52, CameraModel.CMD.PV_CAM_V_SIZE, false));
        dataList.add(new CameraModel("2K 30(4:3)", 53, CameraModel.CMD.PV_CAM_V_SIZE, false));
        dataList.add(new CameraModel("2K 24(4:3)", 54, CameraModel.CMD.PV_CAM_V_SIZE, false));
        dataList.add(new CameraModel("1920P 30(1:1)", 55, CameraModel.CMD.PV_CAM_V_SIZE, false));
        dataList.add(new CameraModel("1920P 24(1:1)", 56, CameraModel.CMD.PV_CAM_V_SIZE, false));
        dataList.add(new CameraModel("1440P 30(4:3)", 57, CameraModel.CMD.PV_CAM_V_SIZE, false));
        dataList.add(new CameraModel("1440P 24(4:3)", 58, CameraModel.CMD.PV_CAM_V_SIZE, false));
        dataList.add(new CameraModel("1080P 60", 59, CameraModel.CMD.PV_CAM_V_SIZE, false));
        dataList.add(new CameraModel("1080P 30", 60, CameraModel.CMD.PV_CAM_V_SIZE, false));
        dataList.add(new CameraModel("WVGAP 30", 61, CameraModel.CMD.PV_CAM_V_SIZE, false));
        return dataList;

    }

    /**
     * 自动对焦的模式
     */
    public List<CameraModel> getAFList() {
        // Two entries with values 51 and 52. The first reuses the normal label also used by
        // getScrenList and getCafList, so the label alone does not identify the command.
        List<CameraModel> dataList = new ArrayList<>();
        dataList.add(new CameraModel(mContext.getString(R.string.normal), 51, CameraModel.CMD.PV_CAM_AF_MODE, false));
        dataList.add(new CameraModel(mContext.getString(R.string.free_move), 52, CameraModel.CMD.PV_CAM_AF_MODE, false));
        return dataList;
    }

    /**
     * Labels go through getResources().getString, which gives the same text as the Context
     * getString used elsewhere; values are 51 for hide and 52 for show.
     */
    public List<CameraModel> getOsdList() {
        List<CameraModel> dataList = new ArrayList<>();
        //OSD菜单显示开关
        dataList.add(new CameraModel(mContext.getResources().getString(R.string.hide), 51, CameraModel.CMD.PV_CAM_OSD_ON, false));
        dataList.add(new CameraModel(mContext.getResources().getString(R.string.show), 52, CameraModel.CMD.PV_CAM_OSD_ON, false));
        return dataList;
    }

    /**
     * Values 51 and 52 under PV_CAM_KP_ZOOM; no set method in this class includes this list.
     */
    public List<CameraModel> getBurntList() {
        List<CameraModel> dataList = new ArrayList<>();
        //快拍放大图像

        dataList.add(new CameraModel(mContext.getString(R.string.close), 51, CameraModel.CMD.PV_CAM_KP_ZOOM, false));
        dataList.add(new CameraModel(mContext.getString(R.string.open), 52, CameraModel.CMD.PV_CAM_KP_ZOOM, false));

        return dataList;
    }

    /**
     * Three entries with values 51 to 53 under PV_CAM_CAF_DIS; no set method here includes this
     * list.
     */
    public List<CameraModel> getCafList() {
        List<CameraModel> dataList = new ArrayList<>();

        //CAF距离
        dataList.add(new CameraModel(mContext.getString(R.string.far), 51, CameraModel.CMD.PV_CAM_CAF_DIS, false));
        dataList.add(new CameraModel(mContext.getString(R.string.near), 52, CameraModel.CMD.PV_CAM_CAF_DIS, false));
        dataList.add(new CameraModel(mContext.getString(R.string.normal), 53, CameraModel.CMD.PV_CAM_CAF_DIS, false));


        return dataList;
    }

    /**
     * The same high, middle and low labels as getEyeRuiduList, but in the opposite order and with
     * values 51 to 53 instead of 0 to 2.
     */
    public List<CameraModel> getCafSensitivityList() {

        // 敏感程度
        List<CameraModel> dataList = new ArrayList<>();

        dataList.add(new CameraModel(mContext.getString(R.string.high), 51, CameraModel.CMD.PV_CAM_CAF_LVL, false));
        dataList.add(new CameraModel(mContext.getString(R.string.middle), 52, CameraModel.CMD.PV_CAM_CAF_LVL, false));
        dataList.add(new CameraModel(mContext.getString(R.string.low), 53, CameraModel.CMD.PV_CAM_CAF_LVL, false));

        return dataList;
    }

    /**
     * 快门速度的设置
     */
    public List<CameraModel> getShutterSpeedList() {

        // Padded with two blanks at each end, like getISOList. The real entries run from the auto
        // label at 51 to "1/30S" at 61 and sit at index order value minus 49, so 51 is at index 2
        // and 61 at index 12. getEyeBase and getBShootList both carry this list under code 3.
        List<CameraModel> dataList = new ArrayList<>();
        dataList.add(new CameraModel("", 0, CameraModel.CMD.PV_CAM_V_S_S, false));
        dataList.add(new CameraModel("", 0, CameraModel.CMD.PV_CAM_V_S_S, false));
        dataList.add(new CameraModel(mContext.getString(R.string.auto), 51, CameraModel.CMD.PV_CAM_V_S_S, false));
        dataList.add(new CameraModel("1/240S", 52, CameraModel.CMD.PV_CAM_V_S_S, false));
        dataList.add(new CameraModel("1/120S", 53, CameraModel.CMD.PV_CAM_V_S_S, false));
        dataList.add(new CameraModel("1/100S", 54, CameraModel.CMD.PV_CAM_V_S_S, false));
        dataList.add(new CameraModel("1/75S", 55, CameraModel.CMD.PV_CAM_V_S_S, false));
        dataList.add(new CameraModel("1/62.5S", 56, CameraModel.CMD.PV_CAM_V_S_S, false));
        dataList.add(new CameraModel("1/60S", 57, CameraModel.CMD.PV_CAM_V_S_S, false));
        dataList.add(new CameraModel("1/50S", 58, CameraModel.CMD.PV_CAM_V_S_S, false));
        dataList.add(new CameraModel("1/40S", 59, CameraModel.CMD.PV_CAM_V_S_S, false));
        dataList.add(new CameraModel("1/33.3S", 60, CameraModel.CMD.PV_CAM_V_S_S, false));
        dataList.add(new CameraModel("1/30S", 61, CameraModel.CMD.PV_CAM_V_S_S, false));

        dataList.add(new CameraModel("", 0, CameraModel.CMD.PV_CAM_V_S_S, false));
        dataList.add(new CameraModel("", 0, CameraModel.CMD.PV_CAM_V_S_S, false));

        return dataList;
    }

    /**
     * 光圈大小
     */
    public List<CameraModel> getApertureSizeList() {
        // Two blanks, then twenty apertures from "2.5" at 51 through "22.0" at 70, then two
        // blanks: 24 entries. Index equals order value minus 49.
        List<CameraModel> dataList = new ArrayList<>();

        dataList.add(new CameraModel("", 0, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("", 0, CameraModel.CMD.PV_CAM_APE_V, false));

        dataList.add(new CameraModel("2.5", 51, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("2.8", 52, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("3.2", 53, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("3.5", 54, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("4.0", 55, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("4.5", 56, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("5.0", 57, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("5.6", 58, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("6.3", 59, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("7.1", 60, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("8.0", 61, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("9.0", 62, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("10.0", 63, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("11.0", 64, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("13.0", 65, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("14.0", 66, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("16.0", 67, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("18.0", 68, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("20.0", 69, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("22.0", 70, CameraModel.CMD.PV_CAM_APE_V, false));

        dataList.add(new CameraModel("", 0, CameraModel.CMD.PV_CAM_APE_V, false));
        dataList.add(new CameraModel("", 0, CameraModel.CMD.PV_CAM_APE_V, false));

        return dataList;

    }

    /**
     * 锐度
     */
    public List<CameraModel> getEyeRuiduList() {
        // Values start at 0 here, and the 0 entry has a real label, so getNameByOrderValue(list,
        // 0) returns the low label rather than "". getEyePublic bundles this list.
        List<CameraModel> dataList = new ArrayList<>();

        dataList.add(new CameraModel(mContext.getResources().getString(R.string.low), 0, CameraModel.CMD.PV_CAM_ACUT_V, false));
        dataList.add(new CameraModel(mContext.getResources().getString(R.string.middle), 1, CameraModel.CMD.PV_CAM_ACUT_V, false));
        dataList.add(new CameraModel(mContext.getResources().getString(R.string.high), 2, CameraModel.CMD.PV_CAM_ACUT_V, false));

        return dataList;
    }

    /**
     * 白平衡曾加自动，手动
     */
    public List<CameraModel> getWhiteBalanceList() {
        // Values 51 and 52 under PV_CAM_WB, the command of a getEyePicList row; no set method here
        // includes this list.
        List<CameraModel> dataList = new ArrayList<>();

        dataList.add(new CameraModel(mContext.getString(R.string.auto_mode), 51, CameraModel.CMD.PV_CAM_WB, false));
        dataList.add(new CameraModel(mContext.getString(R.string.sf_manual), 52, CameraModel.CMD.PV_CAM_WB, false));
        return dataList;
    }

    /**
     * Two blanks at each end around the auto label at 51 and nineteen ISO steps, "100" at 52 to
     * "6400" at 70: 24 entries, with index equal to order value minus 49.
     */
    public List<CameraModel> getEyeIsoList() {
        List<CameraModel> dataList = new ArrayList<>();

        dataList.add(new CameraModel("", 0, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("", 0, CameraModel.CMD.PV_CAM_ISO, false));

        dataList.add(new CameraModel(mContext.getString(R.string.auto), 51, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("100", 52, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("125", 53, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("160", 54, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("200", 55, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("250", 56, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("320", 57, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("400", 58, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("500", 59, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("640", 60, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("800", 61, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("1000", 62, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("1250", 63, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("1600", 64, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("2000", 65, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("2500", 66, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("3200", 67, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("4000", 68, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("5000", 69, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("6400", 70, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("", 0, CameraModel.CMD.PV_CAM_ISO, false));
        dataList.add(new CameraModel("", 0, CameraModel.CMD.PV_CAM_ISO, false));

        return dataList;
    }

    /**
     * 测光模式
     */
    public List<CameraModel> getLightModeList() {
        // The photometry labels of initPhotometryModelList again, here with values 51 to 53 under
        // PV_CAM_LT; getEyePublic bundles this list.
        List<CameraModel> dataList = new ArrayList<>();

        dataList.add(new CameraModel(mContext.getString(R.string.balance_photometry), 51, CameraModel.CMD.PV_CAM_LT, false));
        dataList.add(new CameraModel(mContext.getString(R.string.multipoint_photometry), 52, CameraModel.CMD.PV_CAM_LT, false));
        dataList.add(new CameraModel(mContext.getString(R.string.center_weight), 53, CameraModel.CMD.PV_CAM_LT, false));

        return dataList;
    }

    /**
     * 自动关机
     */
    public List<CameraModel> getAutoShutdownList() {
        // Values 51 to 58 in list order. The entries between the manual and shutdown labels are
        // literal text, so unlike those two they do not come from resources.
        List<CameraModel> dataList = new ArrayList<>();

        dataList.add(new CameraModel(mContext.getString(R.string.manual), 51, CameraModel.CMD.PV_CAM_AUTO_OFF, false));
        dataList.add(new CameraModel("30S", 52, CameraModel.CMD.PV_CAM_AUTO_OFF, false));
        dataList.add(new CameraModel("1分钟", 53, CameraModel.CMD.PV_CAM_AUTO_OFF, false));
        dataList.add(new CameraModel("2分钟", 54, CameraModel.CMD.PV_CAM_AUTO_OFF, false));
        dataList.add(new CameraModel("4分钟", 55, CameraModel.CMD.PV_CAM_AUTO_OFF, false));
        dataList.add(new CameraModel("8分钟", 56, CameraModel.CMD.PV_CAM_AUTO_OFF, false));
        dataList.add(new CameraModel("15分钟", 57, CameraModel.CMD.PV_CAM_AUTO_OFF, false));
        dataList.add(new CameraModel(mContext.getString(R.string.shutdown), 58, CameraModel.CMD.PV_CAM_AUTO_OFF, false));

        return dataList;
    }

    /**
     * 曝光值
     */
    public List<CameraModel> getEyeEvList() {
        // Order values here are not consecutive. "0.0" is 100, and each negative step sits as far
        // below 100 as its positive twin sits above: "1.0" is 132 and "-1.0" is 68; "3.0" is 196
        // and "-3.0" is 4. No single offset turns a value into an index in these 23 entries, so
        // lookups go through getNameByOrderValue.
        List<CameraModel> dataList = new ArrayList<>();

        dataList.add(new CameraModel("", 0, CameraModel.CMD.PV_CAM_EXP_MU, false));
        dataList.add(new CameraModel("", 0, CameraModel.CMD.PV_CAM_EXP_MU, false));

        dataList.add(new CameraModel("-3.0", 4, CameraModel.CMD.PV_CAM_EXP_MU, false));
        dataList.add(new CameraModel("-2.7", 14, CameraModel.CMD.PV_CAM_EXP_MU, false));
        dataList.add(new CameraModel("-2.3", 27, CameraModel.CMD.PV_CAM_EXP_MU, false));
        dataList.add(new CameraModel("-2.0", 36, CameraModel.CMD.PV_CAM_EXP_MU, false));
        dataList.add(new CameraModel("-1.7", 46, CameraModel.CMD.PV_CAM_EXP_MU, false));
        dataList.add(new CameraModel("-1.3", 59, CameraModel.CMD.PV_CAM_EXP_MU, false));
        dataList.add(new CameraModel("-1.0", 68, CameraModel.CMD.PV_CAM_EXP_MU, false));
        dataList.add(new CameraModel("-0.7", 78, CameraModel.CMD.PV_CAM_EXP_MU, false));
        dataList.add(new CameraModel("-0.3", 91, CameraModel.CMD.PV_CAM_EXP_MU, false));
        // The centre of the table; value 100 marks the "0.0" step.
        dataList.add(new CameraModel("0.0", 100, CameraModel.CMD.PV_CAM_EXP_MU, false));
        dataList.add(new CameraModel("0.3", 109, CameraModel.CMD.PV_CAM_EXP_MU, false));
        dataList.add(new CameraModel("0.7", 122, CameraModel.CMD.PV_CAM_EXP_MU, false));
        dataList.add(new CameraModel("1.0", 132, CameraModel.CMD.PV_CAM_EXP_MU, false));
        dataList.add(new CameraModel("1.3", 141, CameraModel.CMD.PV_CAM_EXP_MU, false));
        dataList.add(new CameraModel("1.7", 154, CameraModel.CMD.PV_CAM_EXP_MU, false));
        dataList.add(new CameraModel("2.0", 164, CameraModel.CMD.PV_CAM_EXP_MU, false));
        dataList.add(new CameraModel("2.3", 173, CameraModel.CMD.PV_CAM_EXP_MU, false));
        dataList.add(new CameraModel("2.7", 186, CameraModel.CMD.PV_CAM_EXP_MU, false));
        dataList.add(new CameraModel("3.0", 196, CameraModel.CMD.PV_CAM_EXP_MU, false));

        dataList.add(new CameraModel("", 0, CameraModel.CMD.PV_CAM_EXP_MU, false));
        dataList.add(new CameraModel("", 0, CameraModel.CMD.PV_CAM_EXP_MU, false));

        return dataList;
    }

    /**
     * 图片分辨率
     */
    public List<CameraModel> getPhotoSizeList() {
        // Values 51 to 55 in list order, with the largest label first.
        List<CameraModel> dataList = new ArrayList<>();

        dataList.add(new CameraModel("16M", 51, CameraModel.CMD.PV_CAM_P_SIZE, false));
        dataList.add(new CameraModel("12M", 52, CameraModel.CMD.PV_CAM_P_SIZE, false));
        dataList.add(new CameraModel("8M", 53, CameraModel.CMD.PV_CAM_P_SIZE, false));
        dataList.add(new CameraModel("5M", 54, CameraModel.CMD.PV_CAM_P_SIZE, false));
        dataList.add(new CameraModel("3M", 55, CameraModel.CMD.PV_CAM_P_SIZE, false));

        return dataList;
    }

    /**
     * 照片质量
     */
    public List<CameraModel> getPhotoQualityList() {
        // Four quality entries with values 51 to 54, bundled by getEyeShoot.
        List<CameraModel> dataList = new ArrayList<>();

        dataList.add(new CameraModel(mContext.getString(R.string.capture_photo_quality_basic), 51, CameraModel.CMD.PV_CAM_P_Q, false));
        dataList.add(new CameraModel(mContext.getString(R.string.capture_photo_quality_fine), 52, CameraModel.CMD.PV_CAM_P_Q, false));
        dataList.add(new CameraModel(mContext.getString(R.string.capture_photo_quality_more_fine), 53, CameraModel.CMD.PV_CAM_P_Q, false));
        dataList.add(new CameraModel(mContext.getString(R.string.capture_photo_quality_j_d), 54, CameraModel.CMD.PV_CAM_P_Q, false));

        return dataList;
    }

    /**
     * Three entries under PV_CAM_SM with values 51 to 53. PV_CAM_SM is the command of a
     * getEyeShootList row, but no set method here includes this list.
     */
    public List<CameraModel> getPhotographList() {
        List<CameraModel> dataList = new ArrayList<>();
        dataList.add(new CameraModel(mContext.getString(R.string.model_continuous_shooting_only), 51, CameraModel.CMD.PV_CAM_SM, false));
        dataList.add(new CameraModel(mContext.getString(R.string.model_continuous_shooting_more), 52, CameraModel.CMD.PV_CAM_SM, false));
        dataList.add(new CameraModel(mContext.getString(R.string.model_continuous_shooting_sleep), 53, CameraModel.CMD.PV_CAM_SM, false));

        return dataList;
    }

    /**
     * 网格显示
     */
    public List<CameraModel> getWangLuoList() {
        // Values 0, 1 and 3. Value 2 has no entry, so getNameByOrderValue returns "" for 2, and
        // the last entry, value 3, sits at index 2. Because the 0 entry has a label, a lookup of 0
        // returns the close label.
        List<CameraModel> dataList = new ArrayList<>();
//        0：关闭 1：网格，2：中心照射，3：网格和中心照射
        dataList.add(new CameraModel(mContext.getString(R.string.close), 0, CameraModel.CMD.WANGLUO, false));
        dataList.add(new CameraModel(mContext.getString(R.string.grid), 1, CameraModel.CMD.WANGLUO, false));
        dataList.add(new CameraModel(mContext.getString(R.string.gridand), 3, CameraModel.CMD.WANGLUO, false));

        return dataList;
    }

    /**
     * 连续拍摄速度
     */
    public List<CameraModel> getContinuousSpeedList() {
        // Values 51 to 53 under PV_CAM_SS, the command of a getEyeShootList row; no set method
        // here includes this list.
        List<CameraModel> dataList = new ArrayList<>();

        dataList.add(new CameraModel(mContext.getString(R.string.speed_continuous_shooting_low), 51, CameraModel.CMD.PV_CAM_SS, false));
        dataList.add(new CameraModel(mContext.getString(R.string.speed_continuous_shooting_middle_low), 52, CameraModel.CMD.PV_CAM_SS, false));
        dataList.add(new CameraModel(mContext.getString(R.string.speed_continuous_shooting_middle), 53, CameraModel.CMD.PV_CAM_SS, false));

        return dataList;
    }

    /**
     * 拍摄速度
     */
    public List<CameraModel> getPhotographSpeedList() {
        // Two blanks at each end around the auto label at 51 and "1/2S" at 52 through "1/320S" at
        // 71: 25 entries, with index equal to order value minus 49.
        List<CameraModel> dataList = new ArrayList<>();

        dataList.add(new CameraModel("", 0, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("", 0, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel(mContext.getString(R.string.auto), 51, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("1/2S", 52, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("1/3S", 53, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("1/4S", 54, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("1/5S", 55, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("1/8S", 56, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("1/10S", 57, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("1/15S", 58, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("1/20S", 59, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("1/25S", 60, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("1/30S", 61, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("1/40S", 62, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("1/50S", 63, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("1/60S", 64, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("1/80S", 65, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("1/100S", 66, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("1/125S", 67, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("1/160S", 68, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("1/200S", 69, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("1/250S", 70, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("1/320S", 71, CameraModel.CMD.PV_CAM_P_S_S, false));

        dataList.add(new CameraModel("", 0, CameraModel.CMD.PV_CAM_P_S_S, false));
        dataList.add(new CameraModel("", 0, CameraModel.CMD.PV_CAM_P_S_S, false));
        return dataList;
    }


    /**
     * Scans in list order and returns the name of the first entry whose order value equals value
     * and whose name is neither null nor empty, as TextUtils.isEmpty checks. Skipping empty names
     * keeps the blank padding entries at value 0 from matching. Where entries share a value, as in
     * the all-51 lists of the B methods, only the first name comes back. A null list throws
     * NullPointerException from the loop. Example: with getWangLuoList, value 3 returns the
     * gridand label.
     */
    public String getNameByOrderValue(List<CameraModel> dataList, int value) {
        for (CameraModel data : dataList) {
            if (!TextUtils.isEmpty(data.getName()) && value == data.getOrderValues()) {
                return data.getName();
            }
        }
        // Reached for an empty list, a value no entry has, or a value held only by blank padding;
        // callers get "" rather than null.
        return "";
    }


    /**
     * Ten summary rows; the last row's name is the literal "EV" rather than a resource.
     * PV_CAM_WB_V, PV_CAM_BN_V, PV_CAM_SATUR_V and PV_CAM_CONTRA_V have no CameraModel option list
     * in this class.
     */
    public List<CameraModel> getEyePicList() {
        List<CameraModel> dataList = new ArrayList<>();
        dataList.add(new CameraModel(mContext.getString(R.string.aperture_size), "", CameraModel.CMD.PV_CAM_APE_V, true));
        dataList.add(new CameraModel(mContext.getString(R.string.white_balance_v), "", CameraModel.CMD.PV_CAM_WB, true));
        dataList.add(new CameraModel(mContext.getString(R.string.iso), "", CameraModel.CMD.PV_CAM_ISO, true));
        dataList.add(new CameraModel(mContext.getString(R.string.photometry_model), "", CameraModel.CMD.PV_CAM_LT, true));
        dataList.add(new CameraModel(mContext.getString(R.string.white_balance_manual), "", CameraModel.CMD.PV_CAM_WB_V, true));
        dataList.add(new CameraModel(mContext.getString(R.string.image_brightness), "", CameraModel.CMD.PV_CAM_BN_V, true));
        dataList.add(new CameraModel(mContext.getString(R.string.image_acute), "", CameraModel.CMD.PV_CAM_ACUT_V, true));
        dataList.add(new CameraModel(mContext.getString(R.string.image_saturation), "", CameraModel.CMD.PV_CAM_SATUR_V, true));
        dataList.add(new CameraModel(mContext.getString(R.string.image_contrast), "", CameraModel.CMD.PV_CAM_CONTRA_V, true));
        dataList.add(new CameraModel("EV", "", CameraModel.CMD.PV_CAM_EXP_MU, true));


        return dataList;
    }

    /**
     * 拍摄相关设置
     */
    public List<CameraModel> getEyeShootList() {
        // Nine rows. The PV_CAM_SD_LEFT, SD_FORMAT and FACTORY_RESET rows have no option list,
        // while the grid row shares the WANGLUO command, and so getWangLuoList, with the
        // getCameraShoot grid row.
        List<CameraModel> dataList = new ArrayList<>();

        dataList.add(new CameraModel(mContext.getString(R.string.photo_size), "", CameraModel.CMD.PV_CAM_P_SIZE, true));
        dataList.add(new CameraModel(mContext.getString(R.string.photo_quilte), "", CameraModel.CMD.PV_CAM_P_Q, true));
        dataList.add(new CameraModel(mContext.getString(R.string.shoot_kind), "", CameraModel.CMD.PV_CAM_SM, true));
        dataList.add(new CameraModel(mContext.getString(R.string.photograph_speeed), "", CameraModel.CMD.PV_CAM_P_S_S, true));
        dataList.add(new CameraModel(mContext.getString(R.string.continuess), "", CameraModel.CMD.PV_CAM_SS, true));
        dataList.add(new CameraModel(mContext.getString(R.string.grid), "", CameraModel.CMD.WANGLUO, true));

        dataList.add(new CameraModel(mContext.getString(R.string.shooting_left), "", CameraModel.CMD.PV_CAM_SD_LEFT, true));
        dataList.add(new CameraModel(mContext.getString(R.string.Shooting_Format_memory_card), "", CameraModel.CMD.SD_FORMAT, true));
        dataList.add(new CameraModel(mContext.getString(R.string.Shooting_reset), "", CameraModel.CMD.FACTORY_RESET, true));

        return dataList;
    }


    /**
     * 视频相关设置
     */
    public List<CameraModel> getEyeSettingList() {
        // Four rows whose options come from getVideoSizeList, getAFList, getShutterSpeedList and
        // getOsdList, matched by command.
        List<CameraModel> dataList = new ArrayList<>();
//        PV_CAM_V_SIZE   视频分辨率 PV_CAM_AF_MODE自动对焦模式、 PV_CAM_V_S_S快门速度、 PV_CAM_OSD_ON OSD菜单显示开关

        dataList.add(new CameraModel(mContext.getString(R.string.Shooting_Video_Resolution), "", CameraModel.CMD.PV_CAM_V_SIZE, true));
        dataList.add(new CameraModel(mContext.getString(R.string.af), "", CameraModel.CMD.PV_CAM_AF_MODE, true));
        dataList.add(new CameraModel(mContext.getString(R.string.shutter_speed), "", CameraModel.CMD.PV_CAM_V_S_S, true));
        dataList.add(new CameraModel(mContext.getString(R.string.osd_switch), "", CameraModel.CMD.PV_CAM_OSD_ON, true));

        return dataList;
    }


    /**
     * Same PV_CAM_ACUT_V command and values 0 to 2 as getEyeRuiduList, but with strong, middle and
     * soft labels. A stored value therefore names a different label depending on which list it is
     * looked up in: 0 gives the low label there and the strong label here.
     */
    public List<CameraModel> getEyeAct() {
        List<CameraModel> dataList = new ArrayList<>();
        dataList.add(new CameraModel(mContext.getString(R.string.strong), 0, CameraModel.CMD.PV_CAM_ACUT_V, false));
        dataList.add(new CameraModel(mContext.getString(R.string.middle), 1, CameraModel.CMD.PV_CAM_ACUT_V, false));
        dataList.add(new CameraModel(mContext.getString(R.string.soft), 2, CameraModel.CMD.PV_CAM_ACUT_V, false));

        return dataList;
    }

    /**
     * Five code-3 rows, each carrying one of the lists padded with two blanks at each end.
     */
    public List<CameraSetModel> getEyeBase() {
        List<CameraSetModel> params = new ArrayList<>();
        params.add(new CameraSetModel(mContext.getString(R.string.iso), getEyeIsoList(), 3, ""));
        params.add(new CameraSetModel(mContext.getString(R.string.aperture_size), getApertureSizeList(), 3, ""));
        params.add(new CameraSetModel(mContext.getString(R.string.ev_value), getEyeEvList(), 3, ""));
        params.add(new CameraSetModel(mContext.getString(R.string.photograph_speeed), getPhotographSpeedList(), 3, ""));
        params.add(new CameraSetModel(mContext.getString(R.string.shutter_speed), getShutterSpeedList(), 3, ""));

        return params;
    }

    /**
     * Two code-0 rows, for photo size and photo quality.
     */
    public List<CameraSetModel> getEyeShoot() {
        List<CameraSetModel> shoot = new ArrayList<>();
        shoot.add(new CameraSetModel(mContext.getString(R.string.photo_size), getPhotoSizeList(), 0, ""));
        shoot.add(new CameraSetModel(mContext.getString(R.string.photo_quilte), getPhotoQualityList(), 0, ""));

        return shoot;
    }

    /**
     * Mixes list and list-less rows. The first row uses code 2 and the five-argument constructor
     * with false. Brightness, saturation and contrast use code 5 with a null list. Lists follow
     * under code 0, and code-7 null rows come last.
     */
    public List<CameraSetModel> getEyePublic() {
        List<CameraSetModel> settings = new ArrayList<>();
        settings.add(new CameraSetModel(mContext.getString(R.string.ray_awb), null, 2, "", false));
        settings.add(new CameraSetModel(mContext.getString(R.string.image_brightness), null, 5, ""));
        settings.add(new CameraSetModel(mContext.getString(R.string.image_saturation), null, 5, ""));
        settings.add(new CameraSetModel(mContext.getString(R.string.image_contrast), null, 5, ""));
        settings.add(new CameraSetModel(mContext.getString(R.string.photometry_model), getLightModeList(), 0, ""));
        settings.add(new CameraSetModel(mContext.getString(R.string.af), getAFList(), 0, ""));
        settings.add(new CameraSetModel(mContext.getString(R.string.osd_switch), getOsdList(), 0, ""));
        settings.add(new CameraSetModel(mContext.getString(R.string.image_acute), getEyeRuiduList(), 0, ""));
        // The only set row here with a non-empty fourth argument: the close label, which is also
        // the name of the order-0 entry of getWangLuoList.
        settings.add(new CameraSetModel(mContext.getString(R.string.grid), getWangLuoList(), 0, mContext.getString(R.string.close)));
        settings.add(new CameraSetModel(mContext.getString(R.string.shooting_left), null, 7, ""));
        settings.add(new CameraSetModel(mContext.getString(R.string.Shooting_reset), null, 7, ""));
        settings.add(new CameraSetModel(mContext.getString(R.string.Shooting_Format_memory_card), null, 7, ""));
        return settings;
    }

    /**
     * One row holding the eleven getVideoSizeList entries.
     */
    public List<CameraSetModel> getEyeRecode() {
        List<CameraSetModel> recode = new ArrayList<>();
        recode.add(new CameraSetModel(mContext.getString(R.string.Shooting_Video_Resolution), getVideoSizeList(), 0, ""));
        return recode;
    }


    /**
     * Differs from getBShootList only in the case of one letter: this one returns CameraModel
     * summary rows and that one CameraSetModel sets, so calls must use the exact name.
     */
    public List<CameraModel> getBshootList() {
        List<CameraModel> datas = new ArrayList<>();
        datas.add(new CameraModel(mContext.getString(R.string.b_iso), "", CameraModel.CMD.B_ISO_AUTO, true));

        datas.add(new CameraModel(mContext.getString(R.string.b_iso_value), "", CameraModel.CMD.B_ISO_VALUE, true));
        datas.add(new CameraModel(mContext.getString(R.string.b_shutter), "", CameraModel.CMD.B_SHUTTER, true));

        datas.add(new CameraModel(mContext.getString(R.string.b_ev), "", CameraModel.CMD.B_EV, true));

        return datas;
    }

    /**
     * The first two rows have no list, with codes 1 and 2. The last two reuse getShutterSpeedList
     * and initEVList, whose entries carry the PV_CAM_V_S_S and EV commands, not the B_SHUTTER and
     * B_EV of the matching rows in getBshootList.
     */
    public List<CameraSetModel> getBShootList() {
        List<CameraSetModel> bshoot = new ArrayList<>();
        bshoot.add(new CameraSetModel(mContext.getString(R.string.b_iso), null, 1, ""));
        bshoot.add(new CameraSetModel(mContext.getString(R.string.b_iso_value), null, 2, ""));
        bshoot.add(new CameraSetModel(mContext.getString(R.string.b_shutter), getShutterSpeedList(), 3, ""));
        bshoot.add(new CameraSetModel(mContext.getString(R.string.b_ev), initEVList(), 3, ""));
        return bshoot;
    }

    /**
     * Three code-0 rows built from getBSingleShoot, getBKeepShoot and getBPicSize, each built anew
     * on every call.
     */
    public List<CameraSetModel> getBShootStyleList() {
        List<CameraSetModel> style = new ArrayList<>();
        style.add(new CameraSetModel(mContext.getString(R.string.b_single_shoot), getBSingleShoot(), 0, ""));
        style.add(new CameraSetModel(mContext.getString(R.string.b_keep_shoot), getBKeepShoot(), 0, ""));
        style.add(new CameraSetModel(mContext.getString(R.string.b_pic_size), getBPicSize(), 0, ""));

        return style;
    }

    /**
     * The only B option list here whose entries have distinct values, 51 and 52.
     */
    public List<CameraModel> getBSingleShoot() {
        List<CameraModel> singls = new ArrayList<>();
        singls.add(new CameraModel(mContext.getString(R.string.b_shoot_nor), 51, CameraModel.CMD.B_SINGLE_S, false));
        singls.add(new CameraModel(mContext.getString(R.string.b_shoot_single), 52, CameraModel.CMD.B_SINGLE_S, false));

        return singls;
    }

    /**
     * Same two labels as getBSingleShoot, but both entries have value 51, so getNameByOrderValue
     * finds only the first. The B_KEEP_SHOOT command is what separates these from getBSingleShoot
     * entries.
     */
    public List<CameraModel> getBKeepShoot() {
        List<CameraModel> spic = new ArrayList<>();
        spic.add(new CameraModel(mContext.getString(R.string.b_shoot_nor), 51, CameraModel.CMD.B_KEEP_SHOOT, false));
        spic.add(new CameraModel(mContext.getString(R.string.b_shoot_single), 51, CameraModel.CMD.B_KEEP_SHOOT, false));

        return spic;
    }

    /**
     * Four entries with the same label, value and command, so only their position in the list
     * distinguishes them.
     */
    public List<CameraModel> getBPicSize() {
        List<CameraModel> spic = new ArrayList<>();
        spic.add(new CameraModel(mContext.getString(R.string.b_ps_12), 51, CameraModel.CMD.B_PIC_SIZE, false));
        spic.add(new CameraModel(mContext.getString(R.string.b_ps_12), 51, CameraModel.CMD.B_PIC_SIZE, false));
        spic.add(new CameraModel(mContext.getString(R.string.b_ps_12), 51, CameraModel.CMD.B_PIC_SIZE, false));
        spic.add(new CameraModel(mContext.getString(R.string.b_ps_12), 51, CameraModel.CMD.B_PIC_SIZE, false));

        return spic;
    }

    /**
     * Seven labels, all with value 51, so a lookup by value always returns the first label.
     */
    public List<CameraModel> getBRecodeSize() {
        List<CameraModel> recod = new ArrayList<>();
        recod.add(new CameraModel(mContext.getString(R.string.b_r_3840), 51, CameraModel.CMD.B_RECOD_SIZE, false));
        recod.add(new CameraModel(mContext.getString(R.string.b_r_2560), 51, CameraModel.CMD.B_RECOD_SIZE, false));
        recod.add(new CameraModel(mContext.getString(R.string.b_r_1920_60), 51, CameraModel.CMD.B_RECOD_SIZE, false));
        recod.add(new CameraModel(mContext.getString(R.string.b_r_1920_30), 51, CameraModel.CMD.B_RECOD_SIZE, false));
        recod.add(new CameraModel(mContext.getString(R.string.b_r_1920_100), 51, CameraModel.CMD.B_RECOD_SIZE, false));
        recod.add(new CameraModel(mContext.getString(R.string.b_r_1280_200), 51, CameraModel.CMD.B_RECOD_SIZE, false));
        recod.add(new CameraModel(mContext.getString(R.string.b_r_1280_120), 51, CameraModel.CMD.B_RECOD_SIZE, false));

        return recod;
    }

    /**
     * Three labels, all with value 51; getBRecodSetList bundles this list.
     */
    public List<CameraModel> getRecodQuity() {
        List<CameraModel> recodq = new ArrayList<>();
        recodq.add(new CameraModel(mContext.getString(R.string.b_r_q_s), 51, CameraModel.CMD.B_RECOD_QULIATY, false));
        recodq.add(new CameraModel(mContext.getString(R.string.b_r_q_f), 51, CameraModel.CMD.B_RECOD_QULIATY, false));
        recodq.add(new CameraModel(mContext.getString(R.string.b_r_q_n), 51, CameraModel.CMD.B_RECOD_QULIATY, false));

        return recodq;
    }

    /**
     * The slow row carries a null list even under code 0, so readers of code-0 rows must check the
     * list for null.
     */
    public List<CameraSetModel> getBRecodSetList() {
        List<CameraSetModel> recodset = new ArrayList<>();
        recodset.add(new CameraSetModel(mContext.getString(R.string.b_recod_size), getBRecodeSize(), 0, ""));
        recodset.add(new CameraSetModel(mContext.getString(R.string.b_recod_quliaty), getRecodQuity(), 0, ""));
        recodset.add(new CameraSetModel(mContext.getString(R.string.b_recod_slow), null, 0, ""));

        return recodset;
    }

    /**
     * Eight entries, every one at 51, under B_B_WB. getBStyle builds the same labels and values
     * under B_SYTLE, so the command is the only field that separates them.
     */
    public List<CameraModel> getBBright() {
        List<CameraModel> bbright = new ArrayList<>();
        bbright.add(new CameraModel(mContext.getString(R.string.b_bright_a), 51, CameraModel.CMD.B_B_WB, false));
        bbright.add(new CameraModel(mContext.getString(R.string.b_bright_i), 51, CameraModel.CMD.B_B_WB, false));
        bbright.add(new CameraModel(mContext.getString(R.string.b_bright_4), 51, CameraModel.CMD.B_B_WB, false));
        bbright.add(new CameraModel(mContext.getString(R.string.b_bright_5), 51, CameraModel.CMD.B_B_WB, false));
        bbright.add(new CameraModel(mContext.getString(R.string.b_bright_s), 51, CameraModel.CMD.B_B_WB, false));
        bbright.add(new CameraModel(mContext.getString(R.string.b_bright_c), 51, CameraModel.CMD.B_B_WB, false));
        bbright.add(new CameraModel(mContext.getString(R.string.b_bright_9), 51, CameraModel.CMD.B_B_WB, false));
        bbright.add(new CameraModel(mContext.getString(R.string.b_bright_1), 51, CameraModel.CMD.B_B_WB, false));

        return bbright;
    }

    /**
     * Mirror of getBBright under the B_SYTLE command, with the same eight labels all at 51.
     */
    public List<CameraModel> getBStyle() {
        List<CameraModel> style = new ArrayList<>();
        style.add(new CameraModel(mContext.getString(R.string.b_bright_a), 51, CameraModel.CMD.B_SYTLE, false));
        style.add(new CameraModel(mContext.getString(R.string.b_bright_i), 51, CameraModel.CMD.B_SYTLE, false));
        style.add(new CameraModel(mContext.getString(R.string.b_bright_4), 51, CameraModel.CMD.B_SYTLE, false));
        style.add(new CameraModel(mContext.getString(R.string.b_bright_5), 51, CameraModel.CMD.B_SYTLE, false));
        style.add(new CameraModel(mContext.getString(R.string.b_bright_s), 51, CameraModel.CMD.B_SYTLE, false));
        style.add(new CameraModel(mContext.getString(R.string.b_bright_c), 51, CameraModel.CMD.B_SYTLE, false));
        style.add(new CameraModel(mContext.getString(R.string.b_bright_9), 51, CameraModel.CMD.B_SYTLE, false));
        style.add(new CameraModel(mContext.getString(R.string.b_bright_1), 51, CameraModel.CMD.B_SYTLE, false));

        return style;
    }

    /**
     * Four entries, all at 51, under B_NINE.
     */
    public List<CameraModel> getBNineGride() {
        List<CameraModel> bninegride = new ArrayList<>();
        bninegride.add(new CameraModel(mContext.getString(R.string.b_glide_close), 51, CameraModel.CMD.B_NINE, false));
        bninegride.add(new CameraModel(mContext.getString(R.string.b_glide_dui), 51, CameraModel.CMD.B_NINE, false));
        bninegride.add(new CameraModel(mContext.getString(R.string.b_glide_nide), 51, CameraModel.CMD.B_NINE, false));
        bninegride.add(new CameraModel(mContext.getString(R.string.b_glide_both), 51, CameraModel.CMD.B_NINE, false));

        return bninegride;
    }

    /**
     * Three entries, all at 51, under B_CE.
     */
    public List<CameraModel> getBCeMode() {
        List<CameraModel> bceguang = new ArrayList<>();
        bceguang.add(new CameraModel(mContext.getString(R.string.b_ce_dian), 51, CameraModel.CMD.B_CE, false));
        bceguang.add(new CameraModel(mContext.getString(R.string.b_ce_center), 51, CameraModel.CMD.B_CE, false));
        bceguang.add(new CameraModel(mContext.getString(R.string.b_ce_rect), 51, CameraModel.CMD.B_CE, false));

        return bceguang;
    }

    /**
     * Four list rows, then format and reset rows with a null list and code 0, unlike the code-7
     * format and reset rows of getEggPublic and getEyePublic.
     */
    public List<CameraSetModel> getBPublic() {
        List<CameraSetModel> settings = new ArrayList<>();
        settings.add(new CameraSetModel(mContext.getString(R.string.b_bright), getBBright(), 0, ""));
        settings.add(new CameraSetModel(mContext.getString(R.string.b_style), getBStyle(), 0, ""));
        settings.add(new CameraSetModel(mContext.getString(R.string.b_gride), getBNineGride(), 0, ""));
        settings.add(new CameraSetModel(mContext.getString(R.string.b_ceguang), getBCeMode(), 0, ""));
        settings.add(new CameraSetModel(mContext.getString(R.string.b_format), null, 0, ""));
        settings.add(new CameraSetModel(mContext.getString(R.string.b_reset), null, 0, ""));
        return settings;
    }
}
