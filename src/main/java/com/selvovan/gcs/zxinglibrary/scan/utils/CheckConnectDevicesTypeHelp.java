package com.selvovan.gcs.zxinglibrary.scan.utils;

public class CheckConnectDevicesTypeHelp {

    /**通过声纳蓝牙名判断声纳类型：
     * PSE_A: 长度11
     * PSE_: 长度10
     * @param bluetoothName 蓝牙名
     * @return 0：当前蓝牙名不是声纳
     *         1：PSE_A 声纳
     *         2：PSE_ 声纳
     */
    public static int getSonarTypeBySSID(String bluetoothName){
        if (!isSonarBySSID(bluetoothName)) return 0;//判断当前蓝牙名是否是有效的声纳
        // isSonarBySSID already checked the prefix case-sensitively, so a lowercase "pse_" name
        // has returned 0 before this.
        bluetoothName = bluetoothName.toUpperCase();
        if (bluetoothName.startsWith(CheckSonarUtil.SonarSSIDHeadStr)){//PSE_
            // An 11-character name not starting with PSE_A falls through and returns 0; e.g.
            // "PSE_B123456" gives 0.
            if (bluetoothName.startsWith(CheckSonarUtil.PVSonarSSIDHeadStr) && bluetoothName.length() == 11){//PSE_A
                return 1;
            }if (bluetoothName.length() == 10){//PSE_
                return 2;
            }
        }//暂时只有PSE_系列的蓝牙名
        return 0;
    }

    /**
     * 通过SN码判断接入的声纳类型
     * @param buleToothSN SN码
     * @return 0：未知，1：第7位为P，2：第7位为G
     */
    public static int getSonarTypeBySN(String buleToothSN){
        // At least 14 characters keeps charAt(6) in range; longer SNs are accepted too.
        if (buleToothSN == null || buleToothSN.length() == 0 || buleToothSN.length()<14) return 0;
        buleToothSN = buleToothSN.toUpperCase();
        if (buleToothSN.charAt(6) == 'P') return 1;
        else if (buleToothSN.charAt(6) == 'G') return 2;
        else return 0;
    }

    /**
     * 判断当前传过来的声纳蓝牙名称是否是合格的名称
     * @param bluetoothName 蓝牙名
     * @return false : 名称不以PSE_开头或长度不是10或11
     */
    public static boolean isSonarBySSID(String bluetoothName){
        if (bluetoothName != null && bluetoothName.startsWith(CheckSonarUtil.SonarSSIDHeadStr) && (bluetoothName.length() == 10 || bluetoothName.length() == 11)) {
            //是声纳蓝牙
            return true;
        }
        return false;
    }

}
