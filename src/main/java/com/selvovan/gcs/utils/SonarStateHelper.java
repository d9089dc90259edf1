/*
 * Holds the sonar display and filter settings as static fields shared across the app, and converts
 * depths between meters and feet according to isGong. When isGong is true, values pass through
 * unchanged. Otherwise the helpers scale by a feet-per-meter factor and truncate toward zero with
 * an int cast.
 */
package com.selvovan.gcs.utils;

/**
 * 声纳状态帮助类
 */

public class SonarStateHelper {
    /**
     * 声纳画面色彩数
     */
    public static final int SONAR_COLOR_AREA_STEP = 10;
    /**
     * 声纳画面半径因子
     */
    public static final float SonarAreaRadiiRatio = 0.267949f;

    /**
     * 声纳画面最深深度因子
     */
    public static final float bigLimate = 0.85f;
    /**
     * 声纳画面最浅深度因子
     */
    public static final float smallLmate = 0.2f;
    /**
     * 陆上状态声纳画面分割因子
     */
    public static final float hmaxToRule = 1.07f;
    public static String WIFI_VERSION="";
    public static String MCU_VERSION="";
    public static boolean isPVConnectSonar = false;
    public static int sensivity = 83;

    /**
     * 声纳模式： 1 深度搜索  2 鱼群搜索
     */
    public static int SonarWorkingModel=1;

    public static float down=3f;	//深度搜索 : 中心滤除值; --->0x14

    public static float up=0f;	//深度搜索 : 延深带滤除值;  //100克到99.5m  0-13bit 默认值为0； 该位为0时，延深带滤除关闭；

    public static float downDeep=80f;	//鱼群搜索 : 中心滤除值 ;-->0x1A

    public static float upDeep=1f;	//鱼群搜索 :延深带滤除值    //100克到99.5m  0-13bit 默认值为0； 该位为0时，延深带滤除关闭；


    public static int deepToDataAbsolute=5; //-->0x06  鱼群灰度
    public static int deepToDataLen=50;	//-->0x05   鱼群厚度

    public static int deepColorMin=5; //-->0x0A   灰阶
    public static  float GongToBrith=3.28f;// 公亿制 与英制换算
    public static boolean isGong=true;
    //色彩模式
    public  static  int color_Style=1;
    public  static boolean mIsMute =false;
    public static boolean Sonar_Demo_Data_Show=false;
    public static boolean Auto = true;

    public static boolean ArmTheFish = true;
    public static boolean DrawFish = true;
    public static boolean light_up = true;
    public static boolean DrawFishDeep = true;
    public static boolean VerticalFlasher = true;
   public static boolean MinDepthAlert = true;
    public static boolean MaxDepthAlert = true;

    /**
     * 1000 米转化英尺后测深范围
     */
    public static final float biggest = 80;
    /**
     * 1 米转化英尺后测深范围
     */
    public static final float smallest = 3;
      /*==
    单位转化
    */

    private static int metricToBritish(float a)
    {
        // For example, 10 m times 3.28 is 32.8, which truncates to 32.
        return (int) (a*GongToBrith);
    }
   // 写入声纳设置英制转化为公制
    private static int britishToMetric(float b)
    {
        // For example, 100 ft divided by 3.28 is about 30.49, which truncates to 30.
        return (int)(b/GongToBrith);
    }

    //照射距离
    public static  int getShowNumber(float i)
    {

        int dispInt=0;
        if(isGong)
            dispInt =(int) i;
        else
            dispInt = metricToBritish(i);
        return  dispInt;
    }

    //拖动seekbar
    public  static  int getSonarSeekNumber(int i)
    {
        // Uses 3.28084, so with isGong false an input of 10 becomes 32.8084, which truncates to
        // 32.
        int d=0;
        if(!isGong)
            d=(int)(i*3.28084f);
        else
            d=i;
        return  d;
    }

    public static String getUnit()
    {

        return (isGong)?"m":"ft";
    }
    public  static  int getSonarDepthArmSeekNumber(int arm)
    {
        int d=0;
        // Scales by a whole 3, so with isGong false an input of 10 becomes 30.
        if(!isGong)
            d=arm*3;
        else
            d=arm;
        return  d;
    }

    public static int getPassNumber(int i)
    {

        // When isGong is false, converts a feet value back to meters, so 100 becomes 30. In metric
        // mode the value is returned as is.
        return (isGong)?i:britishToMetric(i);
    }

}
