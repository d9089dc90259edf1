package com.raltatix.services.android.lib.drone.property;

/**
 * Last camera answer: the status byte and the camera command it answers.
 */
public class CameraStatus {

    private byte status;
    private byte cmd;

    public CameraStatus(byte status, byte cmd) {
        this.status = status;
        this.cmd = cmd;
    }

    public byte getStatus() {
        return status;
    }

    public byte getCmd() {
        return cmd;
    }

    @Override
    public String toString() {
        return "CameraStatus{status=" + status + ", cmd=" + cmd + '}';
    }
}
