/*
 * Defines one fixed five-byte array for each option of each camera setting, grouped as video
 * recording, still capture and settings common to both. Within one setting the options share their
 * first four bytes and differ only in the last; for example, the ISO arrays all start 0x04, 0x0E,
 * 0x03, 0x01 and end in values from 0x00 to 0x0d. Every array starts with 0x04 and has 0x01 as its
 * fourth byte. The second byte is 0x1B for the capture-mode and continuous-shoot arrays and 0x0E
 * for all others.
 */
package com.selvovan.gcs.constant;

/**
 * final fixes only each reference, not the contents, so the arrays are shared with every user,
 * including CameraParamters entries holding the same instances, and writing into an element
 * changes that option everywhere. Several names hold identical bytes, such as c_capture_auto_focus
 * and c_auto_focus, c_capture_af_normal and c_af_normal, or c_capture_flip and c_video_flip, so
 * content alone cannot tell which name was meant. The last byte is not the option's number:
 * c_iso_800 ends in 0x0a. c_white_balance_manual needs the (byte) cast because 0xFE is 254, above
 * the byte maximum of 127, and is stored as -2.
 */
public class CameraSettingConstants {
    /**
     * 录影时的相机设置
     */
    // 4KP24
    public static final byte[] c_4KP24 = {0x04, 0x0E, 0x00, 0x01, 0x01};
    //2160P30
    public static final byte[] c_2160P30 = {0x04, 0x0E, 0x00, 0x01, 0x22};
    //1920P30
    public static final byte[] c_1920P30 = {0x04, 0x0E, 0x00, 0x01, 0x2E};
    //1080P60
    public static final byte[] c_1080P60 = {0x04, 0x0E, 0x00, 0x01, 0x04};
    //720P240
    public static final byte[] c_720P240 = {0x04, 0x0E, 0x00, 0x01, 0x09};
    //WVGAP30
    public static final byte[] c_WVGAP30 = {0x04, 0x0E, 0x00, 0x01, 0x15};

    // AUTO 自动对焦
    public static final byte[] c_auto_focus = {0x04, 0x0E, 0x16, 0x01, 0x01};
    // MANUAL 手动对焦
    public static final byte[] c_manual_focus = {0x04, 0x0E, 0x16, 0x01, 0x00};

    // Normal 正常
    public static final byte[] c_af_normal = {0x04, 0x0E, 0x20, 0x01, 0x00};
    // Free_move 自由
    public static final byte[] c_af_free_move = {0x04, 0x0E, 0x20, 0x01, 0x01};

    // off 关
    public static final byte[] c_video_focus_off = {0x04, 0x0E, 0x1C, 0x01, 0x00};
    // on 开
    public static final byte[] c_video_focus_on = {0x04, 0x0E, 0x1C, 0x01, 0x01};

    // video_caf_range_far 远景
    public static final byte[] c_video_caf_range_far = {0x04, 0x0E, 0x37, 0x01, 0x01};
    // video_caf_range_close 近景
    public static final byte[] c_video_caf_range_close = {0x04, 0x0E, 0x37, 0x01, 0x02};
    // video_caf_range_normal 正常
    public static final byte[] c_video_caf_range_normal = {0x04, 0x0E, 0x37, 0x01, 0x00};

    // video-caf-sensitivity_high
    public static final byte[] c_video_caf_sensitivity_high = {0x04, 0x0E, 0x38, 0x01, 0x01};
    // video-caf-sensitivity_middle
    public static final byte[] c_video_caf_sensitivity_middle = {0x04, 0x0E, 0x38, 0x01, 0x02};
    // video-caf-sensitivity-low
    public static final byte[] c_video_caf_sensitivity_low = {0x04, 0x0E, 0x38, 0x01, 0x03};

    // shutter-speed-auto
    public static final byte[] c_video_shutter_speed_auto = {0x04, 0x0E, 0x2B, 0x01, 0x00};
    // shutter-speed-45
    public static final byte[] c_video_shutter_speed_45 = {0x04, 0x0E, 0x2B, 0x01, 0x01};
    // shutter-speed-90
    public static final byte[] c_video_shutter_speed_90 = {0x04, 0x0E, 0x2B, 0x01, 0x02};
    // shutter-speed-180
    public static final byte[] c_video_shutter_speed_180 = {0x04, 0x0E, 0x2B, 0x01, 0x06};
    // shutter-speed-270
    public static final byte[] c_video_shutter_speed_270 = {0x04, 0x0E, 0x2B, 0x01, 0x08};

    // video-flip-normal
    public static final byte[] c_video_flip_normal = {0x04, 0x0E, 0x13, 0x01, 0x00};
    // video-flip
    public static final byte[] c_video_flip = {0x04, 0x0E, 0x13, 0x01, 0x03};

    /**
     * 拍照时的相机设置
     */
    // picture-size-16:9
    public static final byte[] c_picture_size_16 = {0x04, 0x0E, 0x01, 0x01, 0x0A};
    // picture-size-8:3
    public static final byte[] c_picture_size_8 = {0x04, 0x0E, 0x01, 0x01, 0x02};
    // picture-size-3:2
    public static final byte[] c_picture_size_3 = {0x04, 0x0E, 0x01, 0x01, 0x04};

    //capture-sigle shot 单拍
    public static final byte[] c_capture_sigle_shot = {0x04, 0x1B, 0x00, 0x01, 0x00};
    // capture-burst  连拍
    public static final byte[] c_capture_burst = {0x04, 0x1B, 0x00, 0x01, 0x01};
    // capture-delay_shot 延时拍摄
    public static final byte[] c_capture_delay_shot = {0x04, 0x1B, 0x00, 0x01, 0x02};

    // capture-manual_focus 手动对焦
    public static final byte[] c_capture_manual_focus = {0x04, 0x0E, 0x16, 0x01, 0x00};
    // capture-auto_focus 自动对焦
    public static final byte[] c_capture_auto_focus = {0x04, 0x0E, 0x16, 0x01, 0x01};

    // capture-af-normal 正常
    public static final byte[] c_capture_af_normal = {0x04, 0x0E, 0x20, 0x01, 0x00};
    // capture-af-free 自由
    public static final byte[] c_capture_af_free = {0x04, 0x0E, 0x20, 0x01, 0x01};

    //burst_speed_slow
    public static final byte[] c_capture_burst_speed_slow = {0x04, 0x0E, 0x40, 0x01, 0x00};
    //burst_speed-slow-middle
    public static final byte[] c_capture_burst_speed_slow_middle = {0x04, 0x0E, 0x40, 0x01, 0x01};
    //burst_speed-middle
    public static final byte[] c_capture_burst_speed_middle = {0x04, 0x0E, 0x40, 0x01, 0x02};
    //burst_speed-fast
    public static final byte[] c_capture_burst_speed_fast = {0x04, 0x0E, 0x40, 0x01, 0x03};

    // exposure-auto
    public static final byte[] c_exposure_auto = {0x04, 0x0E, 0x27, 0x01, 0x00};
    // exposure-2
    public static final byte[] c_exposure_2 = {0x04, 0x0E, 0x27, 0x01, 0x01};
    // exposure-4
    public static final byte[] c_exposure_4 = {0x04, 0x0E, 0x27, 0x01, 0x03};
    // exposure-8
    public static final byte[] c_exposure_8 = {0x04, 0x0E, 0x27, 0x01, 0x05};
    // exposure-15
    public static final byte[] c_exposure_15 = {0x04, 0x0E, 0x27, 0x01, 0x07};
    // exposure-20
    public static final byte[] c_exposure_20 = {0x04, 0x0E, 0x27, 0x01, 0x08};
    // exposure-40
    public static final byte[] c_exposure_40 = {0x04, 0x0E, 0x27, 0x01, 0x0B};
    // exposure-80
    public static final byte[] c_exposure_80 = {0x04, 0x0E, 0x27, 0x01, 0x0E};
    // exposure-200
    public static final byte[] c_exposure_200 = {0x04, 0x0E, 0x27, 0x01, 0x12};

    // capture_flip_normal
    public static final byte[] c_capture_flip_normal = {0x04, 0x0E, 0x13, 0x01, 0x00};
    // capture_flip_reverse
    public static final byte[] c_capture_flip = {0x04, 0x0E, 0x13, 0x01, 0x03};

    /**
     * 通用的相机设置
     */
    // white_balance_auto
    public static final byte[] c_white_balance_auto = {0x04, 0x0E, 0x02, 0x01, 0x00};
    // white_balance_manual
    public static final byte[] c_white_balance_manual = {0x04, 0x0E, 0x02, 0x01, (byte) 0xFE};

    // ISO_auto
    public static final byte[] c_iso_auto = {0x04, 0x0E, 0x03, 0x01, 0x00};
    // ISO-100
    public static final byte[] c_iso_100 = {0x04, 0x0E, 0x03, 0x01, 0x01};
    // ISO-200
    public static final byte[] c_iso_200 = {0x04, 0x0E, 0x03, 0x01, 0x04};
    // ISO_400
    public static final byte[] c_iso_400 = {0x04, 0x0E, 0x03, 0x01, 0x07};
    // ISO-800
    public static final byte[] c_iso_800 = {0x04, 0x0E, 0x03, 0x01, 0x0a};
    // ISO-1600
    public static final byte[] c_iso_1600 = {0x04, 0x0E, 0x03, 0x01, 0x0d};

    // photometry-center
    public static final byte[] c_photometry_center = {0x04, 0x0E, 0x06, 0x01, 0x00};
    // photometry-average
    public static final byte[] c_photometry_average = {0x04, 0x0E, 0x06, 0x01, 0x01};
    // photometry-point
    public static final byte[] c_photometry_point = {0x04, 0x0E, 0x06, 0x01, 0x02};

    // lut_rgb
    public static final byte[] c_lut_rgb = {0x04, 0x0E, 0x41, 0x01, 0x00};
    // lut_z_log
    public static final byte[] c_lut_z_log = {0x04, 0x0E, 0x41, 0x01, 0x02};


    //capture continuous shoot 连拍时间间隔为0 表示连拍
    public static final byte[] c_continuous_focus_off = {0x04, 0x1B, 0x05, 0X01, 0x00};
    //capture continuous shoot 连拍时间间隔开启  时间间隔为持续跟焦时间(秒)
    public static final byte[] c_continuous_focus_on = {0x04, 0x1b, 0x05, 0x01, 0x01};

}
