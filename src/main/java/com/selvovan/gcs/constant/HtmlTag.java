package com.selvovan.gcs.constant;

/**
 * Html的Tag
 */

public class HtmlTag {
    //外网教学视频
    public static final int FLY_ACADEMY_TEACH_VIDEO = 1004;
    //在线飞行安全自查
    public static final int FLY_ACADEMY_CHECK_SAFE_BYSELF = 1003;
    //在线申请手稿许可证
    public static final int FLY_ACADEMY_APPLY_ONLINE = 1002;
    //在线提交手稿信息
    public static final int FLY_ACADEMY_DELIVE_MANUSCRIPT_ONLINE = 1001;

    //发现-周边-内容
    public static final int FLY_AROUND_CONTENT = 1005;
}
