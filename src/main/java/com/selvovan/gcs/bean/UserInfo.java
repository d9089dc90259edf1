package com.selvovan.gcs.bean;

/**
 * The signed-in user's profile as the cloud returns it.
 */
public class UserInfo {
    private String appkey;
    private String identify;
    private String nickname;
    private String sex;
    private String token;
    private String useremail;
    private String userid;
    private String username;
    private String userphone;
    private String headimage;

    public String getAppkey() {
        return appkey;
    }

    public String getIdentify() {
        return identify;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getToken() {
        return token;
    }

    public String getUseremail() {
        return useremail;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserphone() {
        return userphone;
    }

    public String getHeadimage() {
        return headimage;
    }
}
