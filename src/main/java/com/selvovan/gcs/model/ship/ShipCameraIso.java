/*
 * Mirrors a camera command message made of an int CmdId, a nested Parameter object and an int
 * State, each with plain getters and setters. ParameterBean carries the ISO exposure setting as
 * four strings: work mode, sub mode, the ISO setting and its value. Nothing is checked, so an
 * absent Parameter stays null and the ints stay 0.
 */
package com.selvovan.gcs.model.ship;

public class ShipCameraIso {

    private int CmdId;
    private ParameterBean Parameter;
    private int State;

    public int getCmdId() {
        return CmdId;
    }

    public void setCmdId(int CmdId) {
        this.CmdId = CmdId;
    }

    public ParameterBean getParameter() {
        return Parameter;
    }

    public void setParameter(ParameterBean Parameter) {
        this.Parameter = Parameter;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    /**
     * Every value is a String, so a caller must parse any ISO number it needs; a missing key
     * leaves its field null.
     */
    public static class ParameterBean {

        private String workMode;
        private String subMode;
        private String normal_photo_exposure_iso;
        private String normal_photo_exposure_isoVal;

        public String getWorkMode() {
            return workMode;
        }

        public void setWorkMode(String workMode) {
            this.workMode = workMode;
        }

        public String getSubMode() {
            return subMode;
        }

        public void setSubMode(String subMode) {
            this.subMode = subMode;
        }

        public String getNormal_photo_exposure_iso() {
            return normal_photo_exposure_iso;
        }

        public void setNormal_photo_exposure_iso(String normal_photo_exposure_iso) {
            this.normal_photo_exposure_iso = normal_photo_exposure_iso;
        }

        public String getNormal_photo_exposure_isoVal() {
            return normal_photo_exposure_isoVal;
        }

        public void setNormal_photo_exposure_isoVal(String normal_photo_exposure_isoVal) {
            this.normal_photo_exposure_isoVal = normal_photo_exposure_isoVal;
        }
    }
}
