/*
 * Holds the server endpoints as public static strings. Base addresses come from the gcs.api system
 * property with built-in fallbacks, and each endpoint is either a bare path starting with / or a
 * full address already joined to a base. Static initializers run top to bottom, so composed values
 * such as URL, URLPOST and the html pages capture their bases when the class loads; assigning IP
 * or APPKEY later does not change them.
 */
package com.selvovan.gcs.tools;

public class InterfaceUtils {

    public static String APPKEY = "YOUR_APP_KEY";
    /**
     * Ends with an empty charset= parameter, leaving its value to be appended. APPKEY is
     * concatenated in once, when the class loads.
     */
    public static String URLPOST = "?appkey=" + APPKEY + "&device=1" + "&charset=";

    /**
     * IP, the base of HTTPS_URL and IMAGE all read the same gcs.api property. Once that property
     * is set they share one value and differ only through their fallbacks.
     */
    public static String IP = System.getProperty("gcs.api", "https://api.vendor.example");
    /**
     * Built from IP at class load, so VEDIOURLS, the AfterSale entries, Save_userAddress and
     * activation all inherit this value.
     */
    public static String URL = IP + "/app";
    public static String HTTPS_URL = System.getProperty("gcs.api", "http://api.vendor.example") + "/app";

    //图片地址
    public static String IMAGE = System.getProperty("gcs.api", "http://imagebucket.oss.example");
    //视频播放地址
    public static String VEDIOURLS = URL + "/html/video.html?url=";
    //视频分享地址
    public static String VEDIO_SHARE = IP + "/app";

    /**
     * Bare paths like this one carry no host and need a base such as URL in front of them.
     */
    public static String FlySafety_detail = "/FlySafety_detail";
    public static String FlySafety_itemList = "/FlySafety_itemList";
    /**
     * Ends with id=, so the item's id is appended directly as the query value.
     */
    public static String FlyAround_flyAroundDetail = HTTPS_URL + "/html/fAround_details.html?id=";
    public static String FlyAround_flyAround = "/FlyAround_flyAround";
    public static String DeviceType_queryDeviceList = "/DeviceType_queryDeviceList";
    public static String TechSur_technicalSupportChildList = "/TechSur_technicalSupportChildList";
    public static String TechSur_technicalSupportList = "/TechSur_technicalSupportList";
    public static String FlySchool_tutorialQuery = "/FlySchool_tutorialQuery";
    public static String FlySchool_bannerQuery = "/FlySchool_bannerQuery";
    /**
     * This and UserCenter_saveUserInfo map to the same path, as do LOGIN and Phone_login below.
     */
    public static String UserCenter_saveHeadPic = "/User_UserinfoUpdate";
    public static String UserCenter_saveUserInfo = "/User_UserinfoUpdate";
    public static String User_UserinfoUpdateNickname = "/User_UserinfoUpdateNickname";
    public static String UserCenter_getUserInfo = "/User_findUserinfoByUserid";
    public static String LOGIN = "/User_login";
    public static String After_sale_service = "/AfterSale_repairInfoAdd";

    public static String Setting_version = HTTPS_URL + "/html/Edition.html";
    public static String Setting_about = HTTPS_URL + "/html/selvovan.html";
    public static String Firware_Update = "/AppVersion_queryFirmwareInfo";
    public static String Update_App = "/AppVersion_queryVersionInfo";

    public static String VerificationCode_email = "/User_sendMail";                                 // 发送验证码
    public static String Email_register = "/User_emailRegister";                                    // 邮箱注册
    public static String Email_login = "/User_emailLogin";                                          // 邮箱登录
    public static String Email_reset = "/User_resetPassword";                                       // 邮箱重置密码
    public static String VerificationCode = "/VerificationCode_getVerificationCode";                // 发送手机验证码
    public static String Phone_register = "/User_phoneRegister";                                    // 手机注册
    public static String Phone_reset = "/User_resetPasswordForUserPhone";                           // 手机重置密码
    public static String Phone_login = "/User_login";                                               // 手机登录
    public static String Phone_exist = "/User_phoneExist";
    public static String Email_exist = "/User_emaileExist";

    public static String Change_password = "/User_modifyPassword";

    public static String My_works = "/MediaLib_List";

    public static String Delete_works = "/MediaLib_Del";

    public static String Record_flyHistory = "/FlightHistory_queryHistory";

    public static String Record_flylog = "/FlightHistory_historyDetail";

    /**
     * From here on, the after-sale, address and activation entries are full addresses built on URL
     * rather than bare paths.
     */
    public static String AfterSale_Apply = URL + "/AfterSale_Apply";
    public static String AfterSale_List = URL + "/AfterSale_List";
    public static String AfterSale_Detail = URL + "/html/orderDetail.html";
    public static String AfterSale_TimeLine = URL + "/AfterSale_TimeLine";
    public static String Save_userAddress = URL + "/Save_userAddress";

    public static String activation = URL + "/Activation_eggActivation";

    public static String Maintance_agreement = HTTPS_URL + "/html/Aftermarket.html";
}
