/*
 * Gathers a snapshot of drone property objects (altitude, attitude, battery, GPS, home, mission,
 * parameters, signal, speed, state and type) plus a receiver battery value into one mutable
 * debug-mode bean. Each field is public and also has a plain getter and setter, so both paths read
 * and write the same state. Nothing is computed or checked here, so each value is only as current
 * as the last set.
 */
package com.selvovan.gcs.model;

import com.raltatix.services.android.lib.drone.mission.Mission;
import com.raltatix.services.android.lib.drone.property.Altitude;
import com.raltatix.services.android.lib.drone.property.Attitude;
import com.raltatix.services.android.lib.drone.property.Battery;
import com.raltatix.services.android.lib.drone.property.Gps;
import com.raltatix.services.android.lib.drone.property.Home;
import com.raltatix.services.android.lib.drone.property.Parameters;
import com.raltatix.services.android.lib.drone.property.Signal;
import com.raltatix.services.android.lib.drone.property.Speed;
import com.raltatix.services.android.lib.drone.property.State;
import com.raltatix.services.android.lib.drone.property.Type;

/**
 * 调试模式模型：
 */
public class ShowInfoBean {

    /**
     * Every property reference starts null and stays null until its setter or a direct write runs.
     * Readers must null-check each one before use.
     */
    public Altitude altitude = null;
    public Attitude attitude = null;
    public Battery battery = null;
    public Gps gps = null;
    public Home home = null;
    public Mission mission = null;
    public Parameters parameters = null;
    public Signal signal = null;
    public Speed speed = null;
    public State state = null;
    public Type type = null;
    /**
     * A boxed Double that starts at 0.0 rather than null. setCtlBattery(null) is accepted,
     * however, and unboxing that result into a double then throws NullPointerException.
     */
    public Double ctlBattery = 0D;//接收机电量

    public Altitude getAltitude() {
        return altitude;
    }

    public void setAltitude(Altitude altitude) {
        this.altitude = altitude;
    }

    public Attitude getAttitude() {
        return attitude;
    }

    public void setAttitude(Attitude attitude) {
        this.attitude = attitude;
    }

    public Battery getBattery() {
        return battery;
    }

    public void setBattery(Battery battery) {
        this.battery = battery;
    }

    public Gps getGps() {
        return gps;
    }

    public void setGps(Gps gps) {
        this.gps = gps;
    }

    public Home getHome() {
        return home;
    }

    public void setHome(Home home) {
        this.home = home;
    }

    public Mission getMission() {
        return mission;
    }

    /**
     * Stores the Mission reference as passed; later changes made to that Mission object show
     * through getMission.
     */
    public void setMission(Mission mission) {
        this.mission = mission;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public Signal getSignal() {
        return signal;
    }

    public void setSignal(Signal signal) {
        this.signal = signal;
    }

    public Speed getSpeed() {
        return speed;
    }

    public void setSpeed(Speed speed) {
        this.speed = speed;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Double getCtlBattery() {
        return ctlBattery;
    }

    /**
     * Like every setter here, this stores the value as given, with no copy or validation.
     */
    public void setCtlBattery(Double ctlBattery) {
        this.ctlBattery = ctlBattery;
    }
}
