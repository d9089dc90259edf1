/*
 * Integer codes for each network request type. RequestTool switches on these codes and passes them
 * to the Handler as Message.arg2.
 */
package com.selvovan.gcs.net.response;

public class ReqType {
	public static final int LOGIN = 0;// 登陆
	public static final int VERIFICATION=1;//验证
	public static final int FLYCOLLEGE=2;//飞行学院
	public static final int FLYSAFETY_DETAIL=3;//安全飞行
	public static final int FLYSAFETY_LIST=4;//安全飞行
	public static final int FLYAROUND_DETAIL=5;//趣玩
	public static final int FLYAROUND=6;//趣玩
	public static final int TEC_SUPPORTCHILDLIST =7;
	public static final int TEC_SUPPORTLIST =8;
	public static final int FLYSCHOOL =9;//飞行学院
	/**
	 * The codes skip 10 to 15, 26 to 31 and 42 to 47, so give a new type an unused value. Two
	 * constants with the same value cannot both be case labels in one switch, and the receiver
	 * could not tell their messages apart by arg2.
	 */
	public static final int FLYICON=16;
	public static final int SAVEHEADPIC=17;
	public static final int SAVEUSERINFO=18;
	public static final int GETUSERINFO=19;
	public static final int SERVICE_AFTER_SALE=20;
	public static final int FIRWARE_UPDATE=21;
	public static final int UPDATE_APP=22;
	public static final int LOGOUT=23;
	public static final int VERIFICATION_EMAIL=24;
	public static final int EMAIL_REGISTER=25;
	public static final int PHONE_REGISTER=32;
	public static final int PHONE_LOGIN=33;
	public static final int EMAIL_LOGIN=34;
	public static final int EMAIL_RESET=35;
	public static final int PHONE_RESET=36;
	public static final int PHONE_EXIST=37;
	public static final int EMAIL_EXIST=38;
	public static final int CHANGE_PASSWORD=39;
	public static final int MY_WORKS=40;
	public static final int DELETE_WORKS=41;
	public static final int FLY_RECORD=48;
	public static final int FLY_LOG=49;
	public static final int ONLINE=50;
}
