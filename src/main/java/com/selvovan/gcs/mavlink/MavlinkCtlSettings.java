/*
 * Turns parameter reads and writes into VehicleApi requests. Reads build Parameter entries from
 * upper-cased names, with value 0.0 and type 9, wrap them in a Parameters list and call
 * readParameters. Writes pass caller-built Parameter objects to writeParameters. No method here
 * returns read values, so results must be obtained outside this class.
 */
package com.selvovan.gcs.mavlink;

import com.raltatix.android.client.Drone;
import com.raltatix.android.client.apis.VehicleApi;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.raltatix.services.android.lib.drone.property.Parameters;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MavlinkCtlSettings {

    /**
     * 读参数
     * @param drone
     * @param param
     */
    public static void readCtlParamters(Drone drone, String param) {
        List<Parameter> readParamters = new ArrayList<Parameter>();
        // Locale.US keeps the upper-casing independent of the device language, so "mpc_xy_vel_max"
        // always becomes "MPC_XY_VEL_MAX". Value 0.0 and type 9 are the same for every read.
        readParamters.add(new Parameter(param.toUpperCase(Locale.US), 0.0, 9));
        Parameters parameters = new Parameters();
        parameters.setParametersList(readParamters);
        VehicleApi.getApi(drone).readParameters(parameters);
    }

    /**
     * 读取参数
     * @param drone
     * @param param
     */
    public static void readCtlParamters(Drone drone, List<String> param) {
        List<Parameter> readParamters = new ArrayList<Parameter>();
        // An empty name list still sends a read request, with an empty Parameters list.
        for (int i = 0; i < param.size(); i++){
            readParamters.add(new Parameter(param.get(i).toUpperCase(Locale.US), 0.0, 9));
        }
        Parameters parameters = new Parameters();
        parameters.setParametersList(readParamters);
        // Only this overload checks getApi for null before reading; the others call readParameters
        // on the result directly.
        if (VehicleApi.getApi(drone) != null) {
            VehicleApi.getApi(drone).readParameters(parameters);
        }
    }

    /**
     * 读取单个参数
     * @param drone
     * @param param
     */
    public static void readCtlParamterForSingle(Drone drone,String param){
        // Builds the same one-entry request as the single-name readCtlParamters.
        List<Parameter> readParamters = new ArrayList<Parameter>();
        readParamters.add(new Parameter(param.toUpperCase(Locale.US), 0.0, 9));
        Parameters parameters = new Parameters();
        parameters.setParametersList(readParamters);
        VehicleApi.getApi(drone).readParameters(parameters);
    }
    /**
     * 写参数
     * @param drone
     * @param parameter
     */
    public static void writeCtlParamters(Drone drone, Parameter parameter){
        // Wraps the single parameter in a one-element list and delegates to the list overload.
        List<Parameter> readParamters = new ArrayList<Parameter>();
        readParamters.add(parameter);
        writeCtlParamters(drone, readParamters);
    }

    /**
     * 写参数
     *
     * @param drone
     */
    public static void writeCtlParamters(Drone drone, List<Parameter> readParamters) {

        Parameters parameters = new Parameters();
        parameters.setParametersList(readParamters);
        VehicleApi.getApi(drone).writeParameters(parameters);
    }
}
