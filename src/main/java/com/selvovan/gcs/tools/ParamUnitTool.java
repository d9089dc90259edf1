package com.selvovan.gcs.tools;

public class ParamUnitTool {


     /**
     * 公制转英制（米转英里）
     * @param meters
     * @return
     */
    public static double getMetricToEng(float meters){
        return 0.6214 * 0.001 * meters;
    }


    /**
     * 英制转公制（英里转米）
     * @param miles
     * @return
     */
    public static double getEngToMetric(float miles){
        return 1609.26939169617 * miles;
    }
}
