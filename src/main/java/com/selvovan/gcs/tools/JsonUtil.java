/*
 * Helpers over org.json. getStrValue and getIntValue read one top-level key from a response, first
 * dropping any text before the first {, and return a default instead of throwing when parsing
 * fails. parseStatusCode and parseMessage are those reads for the status and Message keys.
 * parseNoFlyAreas maps the info.listPd array into NoFlyAreaBean objects.
 */
package com.selvovan.gcs.tools;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.selvovan.gcs.model.NoFlyAreaBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * 获得属性String
     *
     * @param strJson
     * @param strKey
     * @return
     */

    public static String getStrValue(String strJson, String strKey) {
        // getString also turns non-string values into text, so {"status":200} yields 200 as a
        // string. Example: OK{"status":"1"} is cut to {"status":"1"} and yields 1. A missing key
        // or unparseable text leaves the empty string.
        String code = "";
        try {
            JSONObject json = JSONObjectInstrumentation.init(getNormalJson(strJson));
            code = json.getString(strKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }


    /**
     * 获得属性int
     *
     * @param strJson
     * @param strKey
     * @return
     */

    public static int getIntValue(String strJson, String strKey) {
        // -1 is returned on any failure, so it cannot be told apart from a real -1 value. getInt
        // also accepts numeric strings such as "5".
        int code = -1;
        try {
            JSONObject json = JSONObjectInstrumentation.init(getNormalJson(strJson));
            code = json.getInt(strKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 转化为JOSN格式
     *
     * @param strJson
     * @return
     */

    private static String getNormalJson(String strJson) {
        // With no { at all the result is empty, which the JSONObject constructor rejects, so
        // callers fall back to their default. A null input throws NullPointerException from
        // indexOf.
        int nJsonBegin = strJson.indexOf("{");
        if (nJsonBegin == -1) return "";

        return strJson.substring(nJsonBegin);
    }


    /**
     * 解析接口返回的状态码
     * @param str
     * @return
     */
    public static String parseStatusCode(String str){
        return JsonUtil.getStrValue(str, "status");
    }


    /**
     * 解析接口返回的信息
     * @param str
     * @return
     */
    public static String parseMessage(String str){
        return JsonUtil.getStrValue(str, "Message");
    }


    /**
     * 解析获取新的禁飞区数据
     */
    public static List<NoFlyAreaBean> parseNoFlyAreas(String strDocx){
        List<NoFlyAreaBean> noFlyAreaBeans = new ArrayList<>();
        JSONObject jsonObj = null;
        try {
            // Unlike the single-key readers, no prefix is stripped here, so the text must start
            // with the JSON object.
            jsonObj = JSONObjectInstrumentation.init(strDocx);
            JSONObject infoJsonObject = jsonObj.getJSONObject("info");
            JSONArray arrary = infoJsonObject.getJSONArray("listPd");
            for (int i = 0; i < arrary.length(); i++) {
                JSONObject obj = arrary.optJSONObject(i);
                NoFlyAreaBean noFlyAreaBean = new NoFlyAreaBean();
                // Every field is required with the right type. One missing or mistyped field in
                // any entry throws, and the catch then discards the whole list and returns null.
                // An empty listPd gives an empty list.
                noFlyAreaBean.setArea_id(obj.getInt("area_id"));
                noFlyAreaBean.setLifestatus(obj.getInt("lifestatus"));
                noFlyAreaBean.setType(obj.getString("type"));
                noFlyAreaBean.setMorder(obj.getInt("morder"));
                noFlyAreaBean.setCountry(obj.getString("country"));
                noFlyAreaBean.setCity(obj.getString("city"));
                noFlyAreaBean.setUpgradeflag(obj.getInt("upgradeflag"));
                noFlyAreaBean.setCreatets(obj.getString("createts"));
                noFlyAreaBean.setR(obj.getDouble("r"));
                noFlyAreaBean.setName(obj.getString("name"));
                noFlyAreaBean.setAction(obj.getString("action"));
                noFlyAreaBean.setEnglishname(obj.getString("englishname"));
                noFlyAreaBean.setUpdatets(obj.getString("updatets"));
                noFlyAreaBean.setY(obj.getDouble("y"));
                noFlyAreaBean.setX(obj.getDouble("x"));
                noFlyAreaBeans.add(noFlyAreaBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return noFlyAreaBeans;
    }

}
