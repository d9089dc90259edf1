/*
 * Checks a sonar serial number entered by the user and, through a callback, either reports a
 * failure code or turns the serial into the matching Bluetooth name.
 */
package com.selvovan.gcs.zxinglibrary.scan.utils;

/*
*
* 检测用户输入的序列号是否是声纳的序列号
*/
public class CheckSonarUtil {
    /** 声纳SN码格式的长度*/
    public static final int SonarSNLenght = 14;
    /**声纳蓝牙前缀*/
    public static final String SonarSSIDHeadStr = "PSE_";
    /**是PS声纳蓝牙前缀*/
    public static final String PVSonarSSIDHeadStr = "PSE_A";
    /**记录当前读取的声纳名称*/
    public static String PowerRaySaveSonarSSIDName;
    private static byte[] macAddress;


    /**
     * Returns false without any callback when none is given. Otherwise the failure codes are 12
     * for an empty serial, 11 for a wrong length, and 0 for an unknown type.
     */
    public boolean checkSonarPSNInput(String sonarSN,CheckSonarCallback callback){
        if (callback == null) return false;
        if (sonarSN == null || sonarSN.length() <= 0){//声纳SN为空
           callback.onFailBack(12);
            return false;
        }

        if (sonarSN.length() == SonarSNLenght){//使用SN检测
            int type = CheckConnectDevicesTypeHelp.getSonarTypeBySN(sonarSN);
            if (type == 0) { callback.onFailBack(type); return false; }
            // The last six characters keep their original case. For example, a serial with P as
            // its seventh character that ends in 123456 becomes PSE_A123456, which is 11
            // characters long.
            if (type == 1) sonarSN = PVSonarSSIDHeadStr + sonarSN.substring(
                    sonarSN.length()-6,sonarSN.length());
            // A G-type serial gets the shorter prefix, so the name is 10 characters long.
            if (type == 2) sonarSN = SonarSSIDHeadStr + sonarSN.substring(
                    sonarSN.length()-6,sonarSN.length());
            if (!sonarSN.startsWith(SonarSSIDHeadStr)){
                return false;
            }else {
                callback.onSuccessBack(sonarSN);
                return true;
            }
        }
        else {//SN长度不对，返回false
            callback.onFailBack(11);
            return false;
        }
    }



}
