/*
 * Converts flight-record model objects into org.json structures. flightRecord2JSONObject builds
 * the top-level object and hands its two list fields to captureImage2JSONArray and
 * flightPositions2JSONArray, which emit one JSONObject per list element. recordFlightPositions
 * builds the position objects those lists hold, and clonePositions2JSONArray turns plain map
 * coordinates into a similar per-point shape. JSONExceptions are printed and swallowed, so each
 * converter returns a value even when some entries were dropped.
 */
package com.selvovan.gcs.tools;

import com.amap.api.maps.model.LatLng;
import com.selvovan.gcs.model.CaptureImage;
import com.selvovan.gcs.model.FlightRecordsItem;
import com.selvovan.gcs.model.FlightRecordsPosition;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightRecordsUtil {

    /**
     * 记录飞行轨迹中的坐标点
     * @param longitude 经度
     * @param latitude 纬度
     * @param altitude 高度
     * @param gimbalPitch 云台pitch角度
     * @param gimbalRoll 云台roll角度
     * @param gimbalYaw 云台yaw角度
     * @param aircraftPitch 飞机pitch角度
     * @param aircraftRoll 飞机roll角度
     * @param aircraftYaw 飞机yaw角度
     * @param operation 特殊动作
     * @param positionTime 拍摄或改变动作的时间
     * @return 轨迹点
     */
    public static FlightRecordsPosition recordFlightPositions(double longitude,
                                                              double latitude,
                                                              double altitude,
                                                              double gimbalPitch,
                                                              double gimbalRoll,
                                                              double gimbalYaw,
                                                              double aircraftPitch,
                                                              double aircraftRoll,
                                                              double aircraftYaw,
                                                              String operation,
                                                              String positionTime){
        // Each argument goes to its like-named setter unchanged, with no range or null checks.
        FlightRecordsPosition frp = new FlightRecordsPosition();
        frp.setLatitude(latitude);
        frp.setLongitude(longitude);
        frp.setAltitude(altitude);
        frp.setGimbalPitch(gimbalPitch);
        frp.setGimbalRoll(gimbalRoll);
        frp.setGimbalYaw(gimbalYaw);
        frp.setAircraftPitch(aircraftPitch);
        frp.setAircraftRoll(aircraftRoll);
        frp.setAircraftYaw(aircraftYaw);
        frp.setSpecialOperation(operation);
        frp.setPositionTime(positionTime);
        return frp;
    }

    /**
     * 生成轨迹点由FlightRecordsPosition类型到JSONArray类型的转换
     * @param frps 飞行轨迹点集合
     * @return 飞行轨迹点
     */
    public static JSONArray flightPositions2JSONArray(List<FlightRecordsPosition> frps){
        // Output order matches list order; a null list throws NullPointerException at the size
        // call.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0;i < frps.size();i++){
            JSONObject jo = new JSONObject();
            FlightRecordsPosition frp = frps.get(i);
            try {
                // put with a double throws JSONException for NaN or infinity. The catch then skips
                // jsonArray.put, so that point is left out and the array ends up shorter than the
                // input list.
                jo.put("longitude",frp.getLongitude());
                jo.put("latitude",frp.getLatitude());
                jo.put("altitude",frp.getAltitude());
                jo.put("gimbalPitch",frp.getGimbalPitch());
                jo.put("gimbalRoll",frp.getGimbalRoll());
                jo.put("gimbalYaw",frp.getGimbalYaw());
                jo.put("aircraftPitch",frp.getAircraftPitch());
                jo.put("aircraftRoll",frp.getAircraftRoll());
                jo.put("aircraftYaw",frp.getAircraftYaw());
                jo.put("specialOperation",frp.getSpecialOperation());
                jo.put("positionTime",frp.getPositionTime());

                jsonArray.put(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * 生成拍摄图片对象由CaptureImage类型到JSONArray类型的转换
     * @param captureImages 拍摄图片对象
     * @return 拍摄图片
     */
    public static JSONArray captureImage2JSONArray(List<CaptureImage> captureImages){
        JSONArray jsonArray = new JSONArray();
        for (int i = 0;i < captureImages.size();i++){
            JSONObject jo = new JSONObject();
            CaptureImage image = captureImages.get(i);
            try {
                // Each element becomes an object with the single key imgUrl.
                jo.put("imgUrl",image.getImgUrl());

                jsonArray.put(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }


    /**
     * 生成飞行对象由FlightRecordsItem类型到JSONObject类型的转换
     * @param item 飞行
     * @return 飞行
     */
    public static JSONObject flightRecord2JSONObject(FlightRecordsItem item){
        JSONObject object = new JSONObject();
        try {
            // A JSONException stops the remaining accumulate calls, so the returned object may
            // hold only the fields added before the failure, for example when a numeric value is
            // NaN.
            object.accumulate("flightTime", item.getFlightTime());
            object.accumulate("longVideo", item.getLongVideo());
            object.accumulate("isCollection", item.isCollection());
            object.accumulate("flightDate", item.getFlightDate());
            object.accumulate("userId", item.getUserId());
            object.accumulate("aircraftId", item.getAircraftId());
            object.accumulate("cameraCounts", item.getCameraCounts());
            object.accumulate("flightPosition", item.getFlightPosition());
            object.accumulate("cityName", item.getCityName());
            object.accumulate("maxAltitude", item.getMaxAltitude());
            object.accumulate("flightDistance", item.getFlightDistance());
            // Both lists go through the helpers above, which drop their own failing elements
            // rather than abort this object. A null list from either getter throws
            // NullPointerException, which this catch does not handle.
            object.accumulate("captureImages", captureImage2JSONArray(item.getCaptureImages()));
            object.accumulate("flightPositions", flightPositions2JSONArray(item.getFlightPositions()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }


    /**
     * 生成轨迹点由LatLng类型到JSONArray类型的转换
     * @param ll 坐标点集合
     * @return 轨迹点
     */
    public static JSONArray clonePositions2JSONArray(List<LatLng> ll){
        // Only longitude and latitude come from the input. Every other field is written as the
        // fixed value 10.1.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0;i < ll.size();i++){
            JSONObject jo = new JSONObject();
            LatLng frp = ll.get(i);
            try {
                jo.put("longitude",frp.longitude);
                jo.put("latitude",frp.latitude);
                jo.put("altitude",10.1);
                jo.put("gimbalPitch",10.1);
                jo.put("gimbalRoll",10.1);
                jo.put("gimbalYaw",10.1);
                jo.put("aircraftPitch",10.1);
                jo.put("aircraftRoll",10.1);
                jo.put("aircraftYaw",10.1);
                // The key here is operation with a numeric value, while flightPositions2JSONArray
                // writes specialOperation as a string and also adds positionTime, which this
                // method omits.
                jo.put("operation",10.1);

                jsonArray.put(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

}
