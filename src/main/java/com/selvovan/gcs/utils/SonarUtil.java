/*
 * Helpers for finding and connecting to sonar devices, plus map-drawing data. The Wi-Fi path runs
 * testSonarIsConnect to wifiIsValid, then setLocalMacAddress and getMacAddress, pushing the
 * phone's MAC and Wi-Fi state into the JNICall native layer before asking it whether the link is
 * valid. checkSonarPSNInput turns a typed serial into a PSE_ or PSE_A SSID and reports through a
 * success/fail callback. getPowerRaySaveSonarSSID asks PowerSDK for a paired SSID and stores the
 * reply in a static field. The rest builds values without side effects: a depth colour palette,
 * four corners around a centre point, and a sample GPS track. The only shared state is the cached
 * MAC bytes and the stored PowerRay SSID.
 */
package com.selvovan.gcs.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.callback.BaseSuccessFailStatusBack;
import com.selvovan.gcs.callback.SonarToConnectCallBack;
import com.selvovan.gcs.model.LatLong;
import com.selvovan.gcs.model.LatLongSonar;
import com.selvovan.gcs.utils.devices.ConnectDevicesTypeHelp;
import com.selvovan.gcs.utils.io.SonarSocket;
import com.selvovan.powersdk.callback.RayCallback;
import com.selvovan.powersdk.sdk.PowerSDK;

import brilelio.fishfinder.config.JNICall;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

import galberio.sonarlogs.NavSonarLogController;

/**
 * Every member is static except checkSonarPSNInput, which needs an instance even though it uses no
 * instance state.
 */
public class SonarUtil
{
	//PSE_ : "PSE_xxxxxx"(前缀+SN后六位)
	//PSE_A: "PSE_Axxxxxx"(前缀+SN后六位)
	public static final int SonarSNLenght = 14;
	/**
	 * "PSE_A" also begins with "PSE_", so an SSID built from either prefix passes a startsWith
	 * check against this one.
	 */
	public static final String SonarSSIDHeadStr = "PSE_";
	/**
	 * Used for serials whose type is 1, followed by the serial's last six characters.
	 */
	public static final String PVSonarSSIDHeadStr = "PSE_A";
	/**
	 * Written only by the listener set in getPowerRaySaveSonarSSID, on a later callback. It stays
	 * null, or keeps its previous value, until a reply with code 7 and a non-null SSID arrives.
	 */
	public static String PowerRaySaveSonarSSIDName;

	/**
	 * Cache for getMacAddress. Once filled it is returned on every later call for the rest of the
	 * process, so the platform is asked again only while it is still null.
	 */
	private static byte[] macAddress = null;

	/**
	 * Returns the Wi-Fi MAC as six bytes, parsed once from the colon-separated text that WifiInfo
	 * reports and then served from the cache.
	 */
	public static byte[] getMacAddress(Context context) {
		if (macAddress == null) {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			String address = info.getMacAddress();
			// A null address is not cached, so the next call asks the platform again.
			if (address == null) {
				return null;
			}
			// Sized for six pairs. Fewer pairs leave the trailing bytes at zero, and more than six
			// throw ArrayIndexOutOfBoundsException.
			macAddress = new byte[6];
			Log.i("MacAdd","MacAdd:"+address);
			String temArr[] = address.split(":");
			int i=0;
			for (String s:temArr){
				if("" != s.trim()){
					// Each pair is read as hex and narrowed to a byte, so "ff" gives 255, stored
					// as -1. A non-hex pair throws NumberFormatException to the caller;
					// wifiIsValid catches it and returns 0.
					byte b = (byte)Integer.parseInt(s,16);
					macAddress[i] = b;
					i++;
				}
			}
		}
		return macAddress;
	}

	/**
	 * 判断 Wifi 是否可用
	 */
	public static int wifiIsValid(Context context) {
		// Returns the native validity result when Wi-Fi is enabled. It returns 0 when Wi-Fi is off
		// or when any step throws; testSonarIsConnect treats only 1 as usable.
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		boolean wifiState = wifi.isWifiEnabled();
		if (wifiState) {
			try {
				// The MAC is pushed first, then Wi-Fi state 1 is set, and only then is the native
				// layer asked for validity.
				setLocalMacAddress(context);
				JNICall.NDKServerSetWifiState(1);
				return JNICall.NDKWifiIsValid();
			} catch (Exception e) {
				// Any exception from the MAC parse or the native calls is swallowed and falls
				// through to return 0.
				e.printStackTrace();
			}
		}
		return 0;
	}

	/**
	 * set mac address
	 */
	public static byte[] setLocalMacAddress(Context context) {
		// Returns the cached or freshly parsed MAC. The native layer is only given a non-null
		// array, and a null result is passed back to the caller unchanged.
		byte[] address = getMacAddress(context);
		if (address != null && !("").equals(address)) {
				JNICall.NDKSetMacAddress(address);

		}
		return address;
	}
	
	
	/**
	 * 声纳深度图层集合
	 */
	public static List<Integer> getPVSonarDeepMapLayerColorList(){
		// Builds a new list of 63 opaque colours on each call. Index 0 is dark red; the list then
		// runs through red, orange, yellow, green and cyan to blue, and the last index is dark
		// blue.
		List<Integer> mapArray = new ArrayList<>();

		// Red channel rises from 0x80 to 0xFF in steps of about 0x10, then green rises to 0x6F,
		// moving from dark red towards orange.
		mapArray.add(Color.argb(0XFF, 0X80, 0, 0));
		mapArray.add(Color.argb(0XFF, 0X8F, 0, 0));
		mapArray.add(Color.argb(0XFF, 0X9F, 0X00, 0));
		mapArray.add(Color.argb(0XFF, 0XAF, 0, 0));
		mapArray.add(Color.argb(0XFF, 0XBF, 0, 0));
		mapArray.add(Color.argb(0XFF, 0XCF, 0, 0));
		mapArray.add(Color.argb(0XFF, 0XDF, 0, 0));
		mapArray.add(Color.argb(0XFF, 0XEF, 0, 0));
		mapArray.add(Color.argb(0XFF, 0XFF, 0, 0));
		mapArray.add(Color.argb(0XFF, 0XFF, 0X10, 0));
		mapArray.add(Color.argb(0XFF, 0XFF, 0X20, 0));
		mapArray.add(Color.argb(0XFF, 0XFF, 0X30, 0));
		mapArray.add(Color.argb(0XFF, 0XFF, 0X40, 0));
		mapArray.add(Color.argb(0XFF, 0XFF, 0X50, 0));
		mapArray.add(Color.argb(0XFF, 0XFF, 0X60, 0));
		mapArray.add(Color.argb(0XFF, 0XFF, 0X6F, 0));

		// Green continues to 0xFF (yellow), then red falls while blue rises, moving towards green.
		mapArray.add(Color.argb(0XFF, 0XFF, 0X80, 0));
		mapArray.add(Color.argb(0XFF, 0XFF, 0X8F, 0));
		mapArray.add(Color.argb(0XFF, 0XFF, 0X9F, 0));
		mapArray.add(Color.argb(0XFF, 0XFF, 0XAF, 0));
		mapArray.add(Color.argb(0XFF, 0XFF, 0XBF, 0));
		mapArray.add(Color.argb(0XFF, 0XFF, 0XCF, 0));
		mapArray.add(Color.argb(0XFF, 0XFF, 0XDF, 0));
		mapArray.add(Color.argb(0XFF, 0XFF, 0XEF, 0));
		mapArray.add(Color.argb(0XFF, 0XFF, 0XFF, 0));
		mapArray.add(Color.argb(0XFF, 0XEF, 0XFF, 0X10));
		mapArray.add(Color.argb(0XFF, 0XDF, 0XFF, 0X20));
		mapArray.add(Color.argb(0XFF, 0XCF, 0XFF, 0X30));
		mapArray.add(Color.argb(0XFF, 0XBF, 0XFF, 0X40));
		mapArray.add(Color.argb(0XFF, 0XAF, 0XFF, 0X50));
		mapArray.add(Color.argb(0XFF, 0X9F, 0XFF, 0X60));
		mapArray.add(Color.argb(0XFF, 0X8F, 0XFF, 0X6F));

		// Red falls to zero while blue reaches 0xFF, giving cyan, then green starts falling.
		mapArray.add(Color.argb(0XFF, 0X80, 0XFF, 0X80));
		mapArray.add(Color.argb(0XFF, 0X6F, 0XFF, 0X8F));
		mapArray.add(Color.argb(0XFF, 0X60, 0XFF, 0X9F));
		mapArray.add(Color.argb(0XFF, 0X50, 0XFF, 0XAF));
		mapArray.add(Color.argb(0XFF, 0X40, 0XFF, 0XBF));
		mapArray.add(Color.argb(0XFF, 0X30, 0XFF, 0XCF));
		mapArray.add(Color.argb(0XFF, 0X20, 0XFF, 0XDF));
		mapArray.add(Color.argb(0XFF, 0X10, 0XFF, 0XEF));
		mapArray.add(Color.argb(0XFF, 0X00, 0XFF, 0XFF));
		mapArray.add(Color.argb(0XFF, 0X00, 0XEF, 0XFF));
		mapArray.add(Color.argb(0XFF, 0X00, 0XDF, 0XFF));
		mapArray.add(Color.argb(0XFF, 0X00, 0XCF, 0XFF));
		mapArray.add(Color.argb(0XFF, 0X00, 0XBF, 0XFF));
		mapArray.add(Color.argb(0XFF, 0X00, 0XAF, 0XFF));
		mapArray.add(Color.argb(0XFF, 0X00, 0X9F, 0XFF));
		mapArray.add(Color.argb(0XFF, 0X00, 0X8F, 0XFF));


		// Green keeps falling towards pure blue; this stretch has seven entries where the others
		// have eight or sixteen.
		mapArray.add(Color.argb(0XFF, 0X00, 0X80, 0XFF));
		mapArray.add(Color.argb(0XFF, 0X00, 0X6F, 0XFF));
		mapArray.add(Color.argb(0XFF, 0X00, 0X60, 0XFF));
		mapArray.add(Color.argb(0XFF, 0X00, 0X40, 0XFF));
		mapArray.add(Color.argb(0XFF, 0X00, 0X30, 0XFF));
		mapArray.add(Color.argb(0XFF, 0X00, 0X20, 0XFF));
		mapArray.add(Color.argb(0XFF, 0X00, 0X10, 0XFF));

		// Blue falls from 0xFF to 0x8F, ending the palette at dark blue.
		mapArray.add(Color.argb(0XFF, 0X00, 0X00, 0XFF));
		mapArray.add(Color.argb(0XFF, 0X00, 0X00, 0XEF));
		mapArray.add(Color.argb(0XFF, 0X00, 0X00, 0XDF));
		mapArray.add(Color.argb(0XFF, 0X00, 0X00, 0XCF));
		mapArray.add(Color.argb(0XFF, 0X00, 0X00, 0XBF));
		mapArray.add(Color.argb(0XFF, 0X00, 0X00, 0XAF));
		mapArray.add(Color.argb(0XFF, 0X00, 0X00, 0X9F));
		mapArray.add(Color.argb(0XFF, 0X00, 0X00, 0X8F));


		return mapArray;
	}

	/**
	 * Replaces any earlier pair-SSID listener on the shared PowerSDK instance, then sends the
	 * query. The answer arrives asynchronously, so PowerRaySaveSonarSSIDName is not updated by the
	 * time this method returns.
	 */
	public static void getPowerRaySaveSonarSSID(){
		PowerSDK powerSDK = PowerSDK.getInstance();
		powerSDK.setRayQueryPairSsidListener(new RayCallback.RayQueryPairSsidListener() {
			@Override
			public void queryPairSsid(int i, String s) {
				// Only code 7 with a non-null SSID is stored. Every other code is ignored and the
				// previous value is kept.
				if(i == 7 && s != null){
					PowerRaySaveSonarSSIDName = s;
				}
			}
		});
		// The host is the gcs.lan system property prefix, or its default, with a fixed last octet
		// appended; the port is 988.
		powerSDK.queryRayPairSsid(System.getProperty("gcs.lan", "192.168.1") + ".12", 988);
	}

	/**
	 * 比较两个版本号的后六位：sV1 < sV2 时返回 true（需要升级），任一为空返回 false
	 */
	public static boolean sonarSoftVersionCompare(String sV1, String sV2) {
		// Only the last six characters take part in the comparison; shorter strings are compared
		// whole.
		final int orgV2LastNum = 6;
		if (!StringUtil.isEmpty(sV1)) {
			if (sV1.length() > orgV2LastNum) {
				sV1 = sV1.substring(sV1.length() - orgV2LastNum);
			}
		}
		if (!StringUtil.isEmpty(sV2)) {
			if (sV2.length() > orgV2LastNum) {
				sV2 = sV2.substring(sV2.length() - orgV2LastNum);
			}
		}
		// Trimming happens before these checks, so a value that StringUtil.isEmpty treats as empty
		// on either side always gives false, never an upgrade prompt.
		if (StringUtil.isEmpty(sV1)) {
			return false;
		}

		if (StringUtil.isEmpty(sV2)) {
			return false;
		}

		// Plain String comparison, so it matches numeric order only when both tails have the same
		// length. For example, "V1.0.200101" against "V1.0.200315" compares "200101" with "200315"
		// and returns true.
		if (sV1.compareTo(sV2) < 0)
			return true;
		return false;
	}


	/**
	 * Built from decimal text so the constant keeps exactly these digits rather than a binary
	 * double approximation.
	 */
	static BigDecimal BDEreathRate = new BigDecimal("0.00000900900901");
	static BigDecimal BDSqueraRate = new BigDecimal("0.7071");	//根2/2
	/**
	 * String.valueOf(float) yields "0.267949", so the BigDecimal carries that short form and not
	 * the float's longer binary expansion.
	 */
	static BigDecimal BDSonarAreaRadiiRatio = new BigDecimal(String.valueOf(0.267949F));

	//根据中点经纬度生成矩形四个点
	public static List<LatLongSonar> getSquarePonitByPoint(LatLong point,float r) {
		// Returns four corners of an axis-aligned rectangle centred on point, each tagged with r.
		// A null point gives null rather than an empty list.
		if(point == null) {
			return null;
		}
		// Half-side factor is r × 0.267949 × 2. With r = 10 this is 5.35898.
		BigDecimal BDTempConst = (new BigDecimal(String.valueOf(r))).multiply(BDSonarAreaRadiiRatio).multiply(new BigDecimal("2"));

		//经度偏移除以中点纬度的余弦值
		BigDecimal latRounging = BDTempConst.multiply(BDEreathRate);
		// The longitude offset is the same product divided by cos(latitude), widening the box in
		// degrees away from the equator. At latitude 60° the cosine is 0.5, so the longitude
		// offset doubles to about 0.0000965582. DECIMAL64 bounds the quotient to 16 significant
		// digits.
		BigDecimal longRounding = BDTempConst.multiply(BDEreathRate).divide( new BigDecimal(String.valueOf(Math.cos(Math.toRadians(point.getLatitude())))), MathContext.DECIMAL64);

		// Centre coordinates go through their decimal text so that adding and subtracting the
		// offsets does not add binary rounding before the final doubleValue.
		BigDecimal centerLat = new BigDecimal(String.valueOf(point.getLatitude()));
		BigDecimal centerLong = new BigDecimal(String.valueOf(point.getLongitude()));

		// Corner order is (−lat, +lon), (+lat, +lon), (+lat, −lon), (−lat, −lon), so consecutive
		// entries walk around the rectangle and the last connects back to the first.
		List<LatLongSonar> list = new ArrayList<>();
		list.add(new LatLongSonar(centerLat.subtract(latRounging).doubleValue(), centerLong.add(longRounding).doubleValue(), r));
		list.add(new LatLongSonar(centerLat.add(latRounging).doubleValue(), centerLong.add(longRounding).doubleValue(), r));
		list.add(new LatLongSonar(centerLat.add(latRounging).doubleValue(), centerLong.subtract(longRounding).doubleValue(), r));
		list.add(new LatLongSonar(centerLat.subtract(latRounging).doubleValue(), centerLong.subtract(longRounding).doubleValue(), r));

		return list;
	}

	/**
	 * Returns a fixed track of coordinates parsed from an embedded JSON array; the same points
	 * come back on every call.
	 */
	public static List<LatLong> testGpsData() {
		String data = "[" +
				"{latitude:40.201327, longitude:116.289093}, " +
				"{latitude:40.201294, longitude:116.289087}, " +
				"{latitude:40.201301, longitude:116.289108}, " +
				"{latitude:40.201321, longitude:116.289136}, " +
				"{latitude:40.201312, longitude:116.289132}, " +
				"{latitude:40.201311, longitude:116.289127}, " +
				"{latitude:40.201313, longitude:116.289126}, " +
				"{latitude:40.201313, longitude:116.289128}, " +
				"{latitude:40.201305, longitude:116.289115}, " +
				"{latitude:40.201304, longitude:116.289111}, " +
				"{latitude:40.2013, longitude:116.289111}, " +
				"{latitude:40.201298, longitude:116.289114}, " +
				"{latitude:40.20131, longitude:116.289126}, " +
				"{latitude:40.20131, longitude:116.289129}, " +
				"{latitude:40.201323, longitude:116.289136}, " +
				"{latitude:40.201322, longitude:116.289129}, " +
				"{latitude:40.201327, longitude:116.28913}, " +
				"{latitude:40.201341, longitude:116.289134}, " +
				"{latitude:40.201348, longitude:116.289136}, " +
				"{latitude:40.201352, longitude:116.289136}, " +
				"{latitude:40.201354, longitude:116.289132}, " +
				"{latitude:40.201356, longitude:116.289127}, " +
				"{latitude:40.201357, longitude:116.289125}, " +
				"{latitude:40.201363, longitude:116.289125}, " +
				"{latitude:40.201366, longitude:116.289122}, " +
				"{latitude:40.20137, longitude:116.289123}, " +
				"{latitude:40.201378, longitude:116.289126}, " +
				"{latitude:40.201386, longitude:116.289125}, " +
				"{latitude:40.201389, longitude:116.289122}, " +
				"{latitude:40.201388, longitude:116.28912}, " +
				"{latitude:40.201386, longitude:116.289119}, " +
				"{latitude:40.201388, longitude:116.289121}, " +
				"{latitude:40.201389, longitude:116.289122}, " +
				"{latitude:40.201388, longitude:116.289119}, " +
				"{latitude:40.201387, longitude:116.28912}, " +
				"{latitude:40.201381, longitude:116.289119}, " +
				"{latitude:40.201376, longitude:116.289111}, " +
				"{latitude:40.201379, longitude:116.289109}, " +
				"{latitude:40.201381, longitude:116.289109}, " +
				"{latitude:40.201385, longitude:116.289113}, " +
				"{latitude:40.201398, longitude:116.289116}, " +
				"{latitude:40.201411, longitude:116.289112}, " +
				"{latitude:40.201422, longitude:116.289106}, " +
				"{latitude:40.201435, longitude:116.289106}, " +
				"{latitude:40.201446, longitude:116.289109}, " +
				"{latitude:40.201459, longitude:116.289116}, " +
				"{latitude:40.201469, longitude:116.289116}, " +
				"{latitude:40.201484, longitude:116.289134}, " +
				"{latitude:40.201491, longitude:116.289135}, " +
				"{latitude:40.201503, longitude:116.289147}, " +
				"{latitude:40.201513, longitude:116.289156}, " +
				"{latitude:40.201522, longitude:116.289165}, " +
				"{latitude:40.201529, longitude:116.28917}, " +
				"{latitude:40.201538, longitude:116.289174}, " +
				"{latitude:40.201545, longitude:116.289178}, " +
				"{latitude:40.201551, longitude:116.289182}, " +
				"{latitude:40.201555, longitude:116.289187}, " +
				"{latitude:40.201557, longitude:116.289189}, " +
				"{latitude:40.201559, longitude:116.28919}, " +
				"{latitude:40.201567, longitude:116.289191}, " +
				"{latitude:40.201576, longitude:116.28919}, " +
				"{latitude:40.201587, longitude:116.289189}, " +
				"{latitude:40.201597, longitude:116.289189}, " +
				"{latitude:40.201607, longitude:116.289187}, " +
				"{latitude:40.201617, longitude:116.289184}, " +
				"{latitude:40.201634, longitude:116.289175}, " +
				"{latitude:40.201648, longitude:116.289167}, " +
				"{latitude:40.201661, longitude:116.289162}, " +
				"{latitude:40.201674, longitude:116.289154}, " +
				"{latitude:40.201681, longitude:116.289152}, " +
				"{latitude:40.201686, longitude:116.289143}, " +
				"{latitude:40.201688, longitude:116.289135}, " +
				"{latitude:40.201696, longitude:116.289128}, " +
				"{latitude:40.201701, longitude:116.289123}, " +
				"{latitude:40.201714, longitude:116.289116}, " +
				"{latitude:40.201723, longitude:116.289109}, " +
				"{latitude:40.201729, longitude:116.289103}, " +
				"{latitude:40.20173, longitude:116.289099}, " +
				"{latitude:40.20173, longitude:116.289096}, " +
				"{latitude:40.201732, longitude:116.289087}, " +
				"{latitude:40.201735, longitude:116.289078}, " +
				"{latitude:40.201742, longitude:116.289067}, " +
				"{latitude:40.201751, longitude:116.289054}, " +
				"{latitude:40.201759, longitude:116.289041}, " +
				"{latitude:40.201767, longitude:116.28903}, " +
				"{latitude:40.201774, longitude:116.289015}, " +
				"{latitude:40.201779, longitude:116.289004}, " +
				"{latitude:40.201782, longitude:116.288995}, " +
				"{latitude:40.201784, longitude:116.288987}, " +
				"{latitude:40.201784, longitude:116.288979}, " +
				"{latitude:40.201785, longitude:116.288972}, " +
				"{latitude:40.201788, longitude:116.288967}, " +
				"{latitude:40.20179, longitude:116.288963}, " +
				"{latitude:40.201795, longitude:116.288956}, " +
				"{latitude:40.201806, longitude:116.288954}, " +
				"{latitude:40.201813, longitude:116.288956}, " +
				"{latitude:40.201818, longitude:116.288953}, " +
				"{latitude:40.201823, longitude:116.288946}, " +
				"{latitude:40.201824, longitude:116.288938}, " +
				"{latitude:40.201826, longitude:116.288931}, " +
				"{latitude:40.201827, longitude:116.288925}, " +
				"{latitude:40.201829, longitude:116.288919}, " +
				"{latitude:40.201834, longitude:116.288918}, " +
				"{latitude:40.20184, longitude:116.288917}, " +
				"{latitude:40.201845, longitude:116.288914}, " +
				"{latitude:40.201847, longitude:116.288907}, " +
				"{latitude:40.20185, longitude:116.288898}, " +
				"{latitude:40.201853, longitude:116.288892}, " +
				"{latitude:40.201855, longitude:116.288879}, " +
				"{latitude:40.201853, longitude:116.288865}, " +
				"{latitude:40.201849, longitude:116.288848}, " +
				"{latitude:40.201847, longitude:116.28884}, " +
				"{latitude:40.201847, longitude:116.28883}, " +
				"{latitude:40.20185, longitude:116.288821}, " +
				"{latitude:40.20185, longitude:116.28881}, " +
				"{latitude:40.201841, longitude:116.28879}, " +
				"{latitude:40.20183, longitude:116.288772}, " +
				"{latitude:40.201825, longitude:116.288756}, " +
				"{latitude:40.201823, longitude:116.288742}, " +
				"{latitude:40.201824, longitude:116.288729}, " +
				"{latitude:40.201825, longitude:116.288717}, " +
				"{latitude:40.201825, longitude:116.288706}, " +
				"{latitude:40.201825, longitude:116.288699}, " +
				"{latitude:40.201825, longitude:116.288694}, " +
				"{latitude:40.20182, longitude:116.288691}, " +
				"{latitude:40.201816, longitude:116.288688}, " +
				"{latitude:40.201813, longitude:116.288683}, " +
				"{latitude:40.201811, longitude:116.288678}, " +
				"{latitude:40.20181, longitude:116.288675}, " +
				"{latitude:40.201805, longitude:116.288676}, " +
				"{latitude:40.2018, longitude:116.288676}, " +
				"{latitude:40.201796, longitude:116.288677}, " +
				"{latitude:40.201783, longitude:116.288673}, " +
				"{latitude:40.201776, longitude:116.28867}, " +
				"{latitude:40.20177, longitude:116.288672}, " +
				"{latitude:40.201764, longitude:116.288672}, " +
				"{latitude:40.201758, longitude:116.288674}, " +
				"{latitude:40.201752, longitude:116.288678}, " +
				"{latitude:40.201749, longitude:116.288681}, " +
				"{latitude:40.201747, longitude:116.288684}, " +
				"{latitude:40.201745, longitude:116.288688}, " +
				"{latitude:40.201744, longitude:116.288692}, " +
				"{latitude:40.20174, longitude:116.288688}, " +
				"{latitude:40.201733, longitude:116.288685}, " +
				"{latitude:40.201726, longitude:116.288682}, " +
				"{latitude:40.201718, longitude:116.288683}, " +
				"{latitude:40.201708, longitude:116.288681}, " +
				"{latitude:40.201695, longitude:116.288675}, " +
				"{latitude:40.201688, longitude:116.288672}, " +
				"{latitude:40.201681, longitude:116.28867}, " +
				"{latitude:40.201674, longitude:116.288666}, " +
				"{latitude:40.201663, longitude:116.288663}, " +
				"{latitude:40.201649, longitude:116.288659}, " +
				"{latitude:40.201637, longitude:116.28865}, " +
				"{latitude:40.201623, longitude:116.28864}, " +
				"{latitude:40.201609, longitude:116.288633}, " +
				"{latitude:40.201595, longitude:116.288623}, " +
				"{latitude:40.201573, longitude:116.288607}, " +
				"{latitude:40.20156, longitude:116.288602}, " +
				"{latitude:40.201545, longitude:116.288602}, " +
				"{latitude:40.201533, longitude:116.288605}, " +
				"{latitude:40.201522, longitude:116.28861}, " +
				"{latitude:40.201514, longitude:116.288615}, " +
				"{latitude:40.201506, longitude:116.288621}, " +
				"{latitude:40.201498, longitude:116.288624}, " +
				"{latitude:40.201491, longitude:116.288626}, " +
				"{latitude:40.201484, longitude:116.288628}, " +
				"{latitude:40.201477, longitude:116.288629}, " +
				"{latitude:40.201469, longitude:116.288631}, " +
				"{latitude:40.201462, longitude:116.288634}, " +
				"{latitude:40.201454, longitude:116.288637}, " +
				"{latitude:40.201446, longitude:116.288637}, " +
				"{latitude:40.20144, longitude:116.288639}, " +
				"{latitude:40.201433, longitude:116.288639}, " +
				"{latitude:40.20143, longitude:116.28864}, " +
				"{latitude:40.201425, longitude:116.28864}, " +
				"{latitude:40.20142, longitude:116.288618}, " +
				"{latitude:40.201419, longitude:116.288612}, " +
				"{latitude:40.201415, longitude:116.288615}, " +
				"{latitude:40.201416, longitude:116.288609}, " +
				"{latitude:40.201415, longitude:116.288605}, " +
				"{latitude:40.201417, longitude:116.288602}, " +
				"{latitude:40.201418, longitude:116.2886}, " +
				"{latitude:40.201416, longitude:116.288601}, " +
				"{latitude:40.201412, longitude:116.288599}, " +
				"{latitude:40.201411, longitude:116.288603}, " +
				"{latitude:40.201413, longitude:116.28861}, " +
				"{latitude:40.201416, longitude:116.288617}, " +
				"{latitude:40.201422, longitude:116.288622}, " +
				"{latitude:40.201426, longitude:116.288627}, " +
				"{latitude:40.201428, longitude:116.28863}, " +
				"{latitude:40.201429, longitude:116.288634}, " +
				"{latitude:40.201427, longitude:116.288634}, " +
				"{latitude:40.201421, longitude:116.28863}, " +
				"{latitude:40.201418, longitude:116.288629}, " +
				"{latitude:40.201417, longitude:116.288632}, " +
				"{latitude:40.201417, longitude:116.288637}, " +
				"{latitude:40.201412, longitude:116.288641}, " +
				"{latitude:40.201398, longitude:116.288646}, " +
				"{latitude:40.201392, longitude:116.288649}, " +
				"{latitude:40.201385, longitude:116.288655}, " +
				"{latitude:40.201375, longitude:116.288668}, " +
				"{latitude:40.201371, longitude:116.288683}, " +
				"{latitude:40.201368, longitude:116.288698}, " +
				"{latitude:40.201367, longitude:116.288708}, " +
				"{latitude:40.201361, longitude:116.288716}, " +
				"{latitude:40.20135, longitude:116.288731}, " +
				"{latitude:40.201348, longitude:116.28874}, " +
				"{latitude:40.20134, longitude:116.288735}, " +
				"{latitude:40.201339, longitude:116.288733}, " +
				"{latitude:40.201343, longitude:116.288731}, " +
				"{latitude:40.20135, longitude:116.28873}, " +
				"{latitude:40.201367, longitude:116.288732}, " +
				"{latitude:40.201367, longitude:116.288736}, " +
				"{latitude:40.201373, longitude:116.288741}, " +
				"{latitude:40.20137, longitude:116.288741}, " +
				"{latitude:40.201362, longitude:116.288739}, " +
				"{latitude:40.201353, longitude:116.288743}, " +
				"{latitude:40.201345, longitude:116.288748}, " +
				"{latitude:40.201339, longitude:116.288752}, " +
				"{latitude:40.201332, longitude:116.288759}, " +
				"{latitude:40.201324, longitude:116.288765}, " +
				"{latitude:40.201316, longitude:116.28877}, " +
				"{latitude:40.201298, longitude:116.288782}, " +
				"{latitude:40.201287, longitude:116.288793}, " +
				"{latitude:40.201285, longitude:116.2888}, " +
				"{latitude:40.201289, longitude:116.288806}, " +
				"{latitude:40.201296, longitude:116.288815}, " +
				"{latitude:40.201304, longitude:116.288824}, " +
				"{latitude:40.20131, longitude:116.288832}, " +
				"{latitude:40.201316, longitude:116.288838}, " +
				"{latitude:40.201316, longitude:116.288851}, " +
				"{latitude:40.201314, longitude:116.288858}, " +
				"{latitude:40.201322, longitude:116.288859}, " +
				"{latitude:40.201328, longitude:116.28886}, " +
				"{latitude:40.201329, longitude:116.288868}, " +
				"{latitude:40.201335, longitude:116.288873}, " +
				"{latitude:40.201345, longitude:116.288875}, " +
				"{latitude:40.201357, longitude:116.288875}, " +
				"{latitude:40.201383, longitude:116.288885}, " +
				"{latitude:40.201389, longitude:116.288892}, " +
				"{latitude:40.201396, longitude:116.288895}, " +
				"{latitude:40.201399, longitude:116.288898}, " +
				"{latitude:40.201399, longitude:116.288896}, " +
				"{latitude:40.201398, longitude:116.288895}, " +
				"{latitude:40.201394, longitude:116.288898}, " +
				"{latitude:40.201391, longitude:116.288905}, " +
				"{latitude:40.20139, longitude:116.288914}, " +
				"{latitude:40.20139, longitude:116.288918}, " +
				"{latitude:40.201393, longitude:116.288921}, " +
				"{latitude:40.201392, longitude:116.288923}, " +
				"{latitude:40.201392, longitude:116.288917}, " +
				"{latitude:40.201389, longitude:116.288908}, " +
				"{latitude:40.201384, longitude:116.288899}, " +
				"{latitude:40.201383, longitude:116.288897}, " +
				"{latitude:40.20138, longitude:116.288892}, " +
				"{latitude:40.201376, longitude:116.288886}, " +
				"{latitude:40.201374, longitude:116.288879}, " +
				"{latitude:40.201363, longitude:116.288871}, " +
				"{latitude:40.201354, longitude:116.288864}, " +
				"{latitude:40.201346, longitude:116.288864}, " +
				"{latitude:40.201334, longitude:116.28887}, " +
				"{latitude:40.201329, longitude:116.288871}, " +
				"{latitude:40.201325, longitude:116.288873}, " +
				"{latitude:40.201322, longitude:116.288875}, " +
				"{latitude:40.201318, longitude:116.288873}, " +
				"{latitude:40.201316, longitude:116.288868}, " +
				"{latitude:40.201314, longitude:116.288865}, " +
				"{latitude:40.20131, longitude:116.288862}, " +
				"{latitude:40.201307, longitude:116.288861}, " +
				"{latitude:40.201307, longitude:116.288859}, " +
				"{latitude:40.201308, longitude:116.288858}, " +
				"{latitude:40.201311, longitude:116.288856}, " +
				"{latitude:40.201312, longitude:116.288858}, " +
				"{latitude:40.201316, longitude:116.288856}, " +
				"{latitude:40.20132, longitude:116.288853}, " +
				"{latitude:40.201324, longitude:116.288851}, " +
				"{latitude:40.201325, longitude:116.288851}, " +
				"{latitude:40.201326, longitude:116.288851}, " +
				"{latitude:40.201328, longitude:116.288851}, " +
				"{latitude:40.201328, longitude:116.28885}, " +
				"{latitude:40.201329, longitude:116.28885}, " +
				"{latitude:40.201313, longitude:116.28886}, " +
				"{latitude:40.201315, longitude:116.28883}, " +
				"{latitude:40.201087, longitude:116.288802}, " +
				"{latitude:40.201078, longitude:116.288793}, " +
				"{latitude:40.201068, longitude:116.28882}, " +
				"{latitude:40.201078, longitude:116.288793}, " +
				"{latitude:40.201098, longitude:116.288797}, " +
				"{latitude:40.201078, longitude:116.288793}, " +
				"{latitude:40.201086, longitude:116.288796}" +
				"]";
		// fastjson maps each object's latitude and longitude keys onto a new LatLong, in array
		// order.
		List<LatLong> list = JSON.parseArray(data, LatLong.class);
		return list;
	}

	/**
	 * Validates a typed serial and reports the outcome through back. Success gives the mapped
	 * SSID; failure gives code 0 for an unknown type, 11 for a wrong length, or 12 for a null or
	 * empty input. With a null back it returns false and reports nothing.
	 */
	public boolean checkSonarPSNInput(String psn, BaseSuccessFailStatusBack back) {
		if(back == null) {
			return false;
		}
		if(psn != null && psn.length() > 0){
			// Upper-casing happens before the length check and the type lookup, so lower-case
			// input is accepted and classified the same way.
			psn = psn.toUpperCase();
			// Only exactly 14 characters proceed; every other length fails with code 11.
			if(psn.length() == SonarSNLenght){
				int type = ConnectDevicesTypeHelp.getSonarTypeBySN(psn);
				// Type 0 is reported as a failure and ends the check.
				if(type == 0 ){
					back.onFailBack(type);
					return false;
				}
				if(type == 1){
					// Type 1 keeps the last six characters behind "PSE_A"; for example a serial
					// ending in 123456 becomes "PSE_A123456". Type 2 gives "PSE_123456" instead.
					psn = PVSonarSSIDHeadStr+psn.substring(psn.length()-6,psn.length());
				}
				if(type == 2){
					psn = SonarSSIDHeadStr+psn.substring(psn.length()-6,psn.length());
				}

				// "PSE_A" also starts with "PSE_", so both mapped forms pass.
				if(!psn.startsWith(SonarSSIDHeadStr)){
					// Types other than 0, 1 and 2 keep the 14-character serial unchanged. It
					// succeeds only if the serial itself starts with "PSE_"; otherwise it returns
					// false without calling back.
					return false;
				}else{
					back.onSuccessBack(psn);
					return true;
				}
			}else{	//序列号位数错误
				// Wrong-length serials report code 11 and fall through to return false.
				if(back != null && back instanceof BaseSuccessFailStatusBack){
					back.onFailBack(11);
				}
			}
		}else{
			// Null or empty input reports code 12 and returns false.
			if (back != null && back instanceof BaseSuccessFailStatusBack) {
				back.onFailBack(12);
			}
		}
		return false;
	}

	/**
	 * Classifies the SSID and tests reachability in the background. Exactly one callback fires for
	 * types 0, 1 and 2, while any other type value produces no callback at all. Callers must not
	 * assume the callback runs on the calling thread.
	 */
	public static void testSonarIsConnect(String ssid, final SonarToConnectCallBack sonarToConnectCallBack) {
		final int sType = ConnectDevicesTypeHelp.getSonarTypeBySSID(ssid);
		// Type 0 is reported at once on the caller's thread, and neither background branch runs.
		if(sType == 0){
			if(sonarToConnectCallBack != null){
				sonarToConnectCallBack.onCanNotConnect(sType);
			}
		}
		// 通过 SonarSocket 连接，最多等待 4 秒
		if(sType == 1){
			// The callbacks for this branch run on this new thread, not on the main thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					boolean isConnection = false;
					SonarSocket sonarSocket = SonarSocket.getInstance();
					// The socket is started before polling so that isConnected can become true
					// during the waits.
					sonarSocket.startWork();
					for (int i = 0; i < 4; i++) {
						try {
							// Each check comes after a one-second sleep, so the earliest success
							// is reported after about a second. An interrupt is logged and the
							// loop continues.
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						isConnection = sonarSocket.isConnected();

						if (isConnection) {
							if(sonarToConnectCallBack != null){
								sonarToConnectCallBack.onConnected(sType);
							}
							break;
						}
					}
					// Reached after the fourth failed poll, so onCanNotConnect fires only once the
					// whole wait has passed.
					if (!isConnection) {
						if(sonarToConnectCallBack != null){
							sonarToConnectCallBack.onCanNotConnect(sType);
						}
					}
				}
			}).start();
		}
		// 通过 JNICall 检查 Wifi 并设置主设备
		if(sType == 2) {
			// The Wi-Fi check runs off the main thread, and the result handling, including the
			// native master-device calls, runs in onPostExecute on the main thread.
			new AsyncTask<Void, Void, Integer>() {
				@Override
				protected Integer doInBackground(Void... voids) {
					// Uses the application context, so this work does not depend on a
					// caller-supplied Context.
					return  SonarUtil.wifiIsValid(GCSApplication.getInstance());
				}

				@Override
				protected void onPostExecute(Integer integer) {
					super.onPostExecute(integer);
					// The Integer is unboxed, and only a result of exactly 1 counts as a valid
					// link; 0 from a disabled Wi-Fi or an exception reports onCanNotConnect.
					if (integer == 1) {
						// A GPS-off state takes precedence: it reports onFirmwareGPSOff and skips
						// the master-device step entirely.
						if (NavSonarLogController.isGPSOff(GCSApplication.getInstance())) {
							if (sonarToConnectCallBack != null) {
								sonarToConnectCallBack.onFirmwareGPSOff();
							}
						} else {
							// master slave problem
							if (JNICall.NDKIsMasterDevice() == 0) {
								// When the native layer reports 0 for master status, the device is
								// registered with fixed id and password bytes, and only a
								// registration result of 1 counts as connected.
								byte[] id = "12345678".getBytes();
								byte[] pwd = "12345678".getBytes();
								int result = JNICall.NDKSetMasterDevice(id, pwd);
								if (result == 1) {
									if (sonarToConnectCallBack != null) {
										sonarToConnectCallBack.onConnected(sType);
									}
								} else if (sonarToConnectCallBack != null) {
									sonarToConnectCallBack.onCanNotConnect(sType);
								}
							} else {
								// Any non-zero master status is treated as already connected, and
								// no registration is attempted.
								if (sonarToConnectCallBack != null) {
									sonarToConnectCallBack.onConnected(sType);
								}
							}
						}
					} else {
						// Wi-Fi check results other than 1 end here with onCanNotConnect for type
						// 2.
						if (sonarToConnectCallBack != null) {
							sonarToConnectCallBack.onCanNotConnect(sType);
						}
					}
				}
			}.execute();
		}
	}


}
