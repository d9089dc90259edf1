/*
 * Gathers in one object the fields a server response can carry: the status and msg pair, plus many
 * optional payloads such as version and firmware details, user data, tutorials, technical-support
 * lists, flight records, device types, country data and after-sales entries. A field the response
 * does not fill stays null, so callers must check the one they expect before use. Getters and
 * setters only store and return references, and arrays are handed out as the same instances rather
 * than copies.
 */
package com.selvovan.gcs.bean;

import com.selvovan.gcs.model.FlightRecordsItem;
import com.selvovan.gcs.model.AfterSalesListModel;
import com.selvovan.gcs.model.CountryModel;
import com.selvovan.gcs.model.DeviceTypes;
import com.selvovan.gcs.model.FlyAroundModel;
import com.selvovan.gcs.model.OrderProcessModel;
import com.selvovan.gcs.model.TechnicalDetailModel;
import com.selvovan.gcs.model.Techsurtypes;
import com.selvovan.gcs.model.UserModel;

public class Results {

	private VersionInfo versioninfo;// 版本信息
	private FirmWareInfo[] firmwareinfo;// 固件升级信息
	private UserModel userinfo;// 获取个人信息
	private Icons[] icons;// 首页栏目
	private Tutorials[] tutorials;// 教程列表
	private Techsurtypes[] techsurtypes;// 技术支持左侧栏目
	private TechnicalDetailModel[] techsurs;// 技术支持右侧列表
	private FlyAroundModel[] flyarounds;// 飞行环绕
	/**
	 * Holds a single FlyAroundModel, while flyarounds above holds an array. Each can be set
	 * independently of the other.
	 */
	private FlyAroundModel flyaround;// 飞行环绕
	private FlyCheckList[] flychecklist;// 飞行检查列表
	private FlyCheckInfo flycheckinfo;// 飞行检查信息
	/**
	 * An array of MediaList objects, each holding one media entry.
	 */
	private MediaList[] mediaList;

	private String status; // "OK",
	private String msg; // "OK",
	/**
	 * Result is a type separate from this class, and only its reference is kept here.
	 */
	private Result result;

	private String headimageurl;// 用户头像
	private String code;
	private String userphone;// 电话
	private FlightHistorys[] flighthistorys;
	private FlightRecordsItem flightlog;
	private DeviceTypes[] deviceTypes;
	/**
	 * The field is named data but holds CountryModel entries. Its accessors are getData and
	 * setData.
	 */
	private CountryModel[] data;
	private AfterSalesListModel[] afterSaleList;
	private OrderProcessModel[] timeline;


	public VersionInfo getVersioninfo() {
		return versioninfo;
	}

	public void setVersioninfo(VersionInfo versioninfo) {
		this.versioninfo = versioninfo;
	}

	/**
	 * Accessor names differ from the field name: firmwareinfo is read by getFirmWareInfos and
	 * written by setFirmWareInfos, so a search by field name will not find these methods.
	 */
	public FirmWareInfo[] getFirmWareInfos() {
		return firmwareinfo;
	}

	public void setFirmWareInfos(FirmWareInfo[] firmWareInfos) {
		this.firmwareinfo = firmWareInfos;
	}

	public UserModel getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(UserModel userinfo) {
		this.userinfo = userinfo;
	}

	public Icons[] getIcons() {
		return icons;
	}

	public void setIcons(Icons[] icons) {
		this.icons = icons;
	}

	public Tutorials[] getTutorials() {
		return tutorials;
	}

	public void setTutorials(Tutorials[] tutorials) {
		this.tutorials = tutorials;
	}

	public Techsurtypes[] getTechsurtypes() {
		return techsurtypes;
	}

	public void setTechsurtypes(Techsurtypes[] techsurtypes) {
		this.techsurtypes = techsurtypes;
	}

	public TechnicalDetailModel[] getTechsurs() {
		return techsurs;
	}

	public void setTechsurs(TechnicalDetailModel[] techsurs) {
		this.techsurs = techsurs;
	}

	public FlyAroundModel[] getFlyarounds() {
		return flyarounds;
	}

	public void setFlyarounds(FlyAroundModel[] flyarounds) {
		this.flyarounds = flyarounds;
	}

	/**
	 * The singular accessor for flyaround has a capital A (getFlyAround), unlike getFlyarounds for
	 * the array.
	 */
	public FlyAroundModel getFlyAround() {
		return flyaround;
	}

	public void setFlyAround(FlyAroundModel flyAround) {
		this.flyaround = flyAround;
	}

	/**
	 * flychecklist is reached through getFlyCheckLists and setFlyCheckLists, which are again
	 * spelled differently from the field.
	 */
	public FlyCheckList[] getFlyCheckLists() {
		return flychecklist;
	}

	public void setFlyCheckLists(FlyCheckList[] flyCheckLists) {
		this.flychecklist = flyCheckLists;
	}

	/**
	 * Same pattern: flycheckinfo pairs with getFlyCheckInfo and setFlyCheckInfo.
	 */
	public FlyCheckInfo getFlyCheckInfo() {
		return flycheckinfo;
	}

	public void setFlyCheckInfo(FlyCheckInfo flyCheckInfo) {
		this.flycheckinfo = flyCheckInfo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public String getHeadimageurl() {
		return headimageurl;
	}

	public void setHeadimageurl(String headimageurl) {
		this.headimageurl = headimageurl;
	}

	public MediaList[] getMediaList() {
		return mediaList;
	}

	public void setMediaList(MediaList[] mediaList) {
		this.mediaList = mediaList;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUserphone() {
		return userphone;
	}

	public void setUserphone(String userphone) {
		this.userphone = userphone;
	}

	public FlightHistorys[] getFlighthistorys() {
		return flighthistorys;
	}

	public void setFlighthistorys(FlightHistorys[] flighthistorys) {
		this.flighthistorys = flighthistorys;
	}

	/**
	 * flightlog holds a single FlightRecordsItem, not an array like flighthistorys.
	 */
	public FlightRecordsItem getFlightlog() {
		return flightlog;
	}

	public void setFlightlog(FlightRecordsItem flightlog) {
		this.flightlog = flightlog;
	}

	public DeviceTypes[] getDeviceTypes() {
		return deviceTypes;
	}

	public void setDeviceTypes(DeviceTypes[] deviceTypes) {
		this.deviceTypes = deviceTypes;
	}

	public CountryModel[]  getData() {
		return data;
	}

	public void setData(CountryModel[] data) {
		this.data = data;
	}

	public AfterSalesListModel[] getAfterSaleList() {
		return afterSaleList;
	}

	public void setAfterSaleList(AfterSalesListModel[] afterSaleList) {
		this.afterSaleList = afterSaleList;
	}

	/**
	 * Entries stay in the order the array holds them, and this class does not sort them.
	 */
	public OrderProcessModel[] getTimeline() {
		return timeline;
	}

	public void setTimeline(OrderProcessModel[] timeline) {
		this.timeline = timeline;
	}
}
