/*
 * Builds server endpoint URLs by appending fixed path names to the bases from ApiUrlConfig:
 * account endpoints use HTTPS_API, most others IP, and one document link IMG_IP. Values are
 * computed once at class initialisation, in declaration order; most fields are non-final statics
 * that other code can reassign.
 */
package com.selvovan.gcs.api;

public class ApiUrlConstant {

    /**
     * Declared first so it is initialised before the fields below read it; placed lower, those
     * fields would start with null. It always equals IP: both are the gcs.api value, or the https
     * default host, plus /app/.
     */
    private static final String HTTPS_API = ApiUrlConfig.HTTPS_IP + "/app/";

    /**
     * 邮箱,手机存在与否
     */
    public static String EMAIL_EXIST = ApiUrlConfig.IP + "User_emaileExist";
    public static String PHONE_EXIST = ApiUrlConfig.IP + "User_phoneExist";
    /**
     * 个人中心
     */
    public static String Change_password = HTTPS_API + "User_modifyPassword";//修改密码;
    public static String Change_profile = ApiUrlConfig.IP + "App_UpdateUserinfo";  //个人信息;
    public static String DeviceType_list = ApiUrlConfig.IP + "DeviceType_queryDeviceList";//设备列表;
    public static String Maintance_agreement_pdf = ApiUrlConfig.IMG_IP + "/gcsapp/supportfile/PowerEggProductWarrantyUS.pdf";
    /**
     * A bare html/ directory prefix, the same string as AfterSale_Detail, needing a page name
     * appended.
     */
    public static String Maintance_agreement = ApiUrlConfig.IP + "html/";

    public static String Bind_phone = ApiUrlConfig.IP + "App_bindUserPhone";//绑定电话号码
    public static String Bind_email = ApiUrlConfig.IP + "App_bindUserEmail";//绑定邮箱
    /**
     * 售后服务
     */
    public static String AfterSale_List = ApiUrlConfig.IP + "AfterSale_List"; //售后工单列表;
    public static String AfterSale_Apply = ApiUrlConfig.IP + "AfterSale_Apply";  //申请售后;
    public static String AfterSale_Apply_Europe = ApiUrlConfig.IP + "App_EuropeAfterSale";  //申请售后europe;
    public static String AfterSale_Apply_America = ApiUrlConfig.IP + "App_NorthAmericaAfterSale";  //申请售后america;
    public static String AfterSale_Detail = ApiUrlConfig.IP + "html/";//售后工单详情  
    /**
     * Only a suffix: it starts with a slash while AfterSale_Detail ends with one, so joining the
     * two directly gives html//orderDetail.html.
     */
    public static String AfterSale_Detail_post = "/orderDetail.html";//售后工单详情  

    public static String TechSur_supportChildList = ApiUrlConfig.IP + "TechSur_technicalSupportChildList";//技术支持详情 
    public static String TechSur_supportList = ApiUrlConfig.IP + "TechSur_technicalSupportList";//技术支持列表 
    public static String FlySchool_nums = ApiUrlConfig.IP + "query_productList"; //飞行教程题目个数 
    public static String Firware_Update = ApiUrlConfig.IP + "AppVersion_queryFirmwareInfo";  //固件升级
    public static String AfterSale_TimeLine = ApiUrlConfig.IP + "AfterSale_TimeLine";  //售后维修进度
    public static String Save_userAddress = ApiUrlConfig.IP + "Save_userAddress";// 邮寄地址

    /**
     * 记录
     */
    public static String Record_flyHistory = ApiUrlConfig.IP + "FlightHistory_queryHistory";  //飞行历史
    /**
     * Final, unlike most neighbours, so it cannot be reassigned at runtime.
     */
    public static final String UPLOAD_FLIGHT_LOG = ApiUrlConfig.IP + "FlyLog_flyLogUpload";
    public static String Record_flylog = ApiUrlConfig.IP + "FlightHistory_historyDetail";  //飞行详情
    /**
     * 飞行圈
     */
    public static String FlyAround_detail = ApiUrlConfig.IP + "html/fAround_details.html?id=";  //飞行圈详情
    public static final String FLY_AROUND = ApiUrlConfig.IP + "FlyAround_flyAround"; //飞行圈查询
    /**
     * 登录注册重置
     */
    public static String Phone_register = HTTPS_API + "User_phoneRegister";//手机用户注册
    public static String Email_register = HTTPS_API + "User_emailRegister";//邮箱用户注册

    public static String Email_login = HTTPS_API + "User_emailLogin";//邮箱用户登录
    public static final String USER_LOGIN = HTTPS_API + "User_login";//用户登录
    public static String Phone_reset = HTTPS_API + "User_resetPasswordForUserPhone";//手机用户重置密码
    public static String Email_reset = HTTPS_API + "User_resetPassword";//邮箱用户重置密码

    /**
     * Uses IP rather than HTTPS_API, but since the two bases are equal the scheme matches the
     * registration endpoints.
     */
    public static String VerificationCode = ApiUrlConfig.IP + "VerificationCode_getVerificationCode";//获取手机注册验证码
    public static String VerificationCode_email = ApiUrlConfig.IP + "User_sendMail";//获取邮箱注册验证码


    /**
     * 版本信息,软件更新,飞行教程
     */
    public static final String appInfo = ApiUrlConfig.IP + "AppVersion_queryVersionInfo";
    public static String FlySchool_tutorialQuery = ApiUrlConfig.IP + "FlySchool_tutorialQuery";

    public static String activation = ApiUrlConfig.IP + "Activation_eggActivation"; //激活
    public static String Active_device = ApiUrlConfig.IP + "App_UserActivateCertifications"; //激活
    public static String UserCenter_saveNickName = ApiUrlConfig.IP + "User_UserinfoUpdateNickname"; //保存用户昵称
    public static String UserCenter_saveUserInfo = ApiUrlConfig.IP + "User_UserinfoUpdate"; //保存用户信息
    /**
     * Ends in an open url= query parameter, so the video address goes directly after it.
     */
    public static String VedioUrl = ApiUrlConfig.IP + "html/video.html?url="; //视频url

    public static String Setting_about = ApiUrlConfig.IP + "html/selvovan.html";
    public static String Setting_version = ApiUrlConfig.IP + "html/Edition.html";

    public static String certificateInfo = ApiUrlConfig.IP + "getInsuranceCertification"; //保险
    public static String officialInfo = ApiUrlConfig.IP + "findCurrentAppNotification"; //官方通知
    /**
     * Reads gcs.api itself instead of going through ApiUrlConfig, so a set property makes this the
     * bare base with no /app/ path, identical to SCHEME.
     */
    public static String officialStore = System.getProperty("gcs.api", "http://store.vendor.example");                                //官方商城
    public static String screenAdvertising = ApiUrlConfig.IP + "findCurrentOpenScreenAdvertising"; //开屏广告
}
