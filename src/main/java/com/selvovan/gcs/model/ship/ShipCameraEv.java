/*
 * Mirrors a camera command message made of an int CmdId, a nested Parameter object and an int
 * State, each with plain getters and setters. ParameterBean holds the exposure EV setting as four
 * strings: work mode, sub mode, the EV setting and its value. Nothing is checked, so a message
 * without Parameter leaves it null and the ints stay 0.
 */
package com.selvovan.gcs.model.ship;

public class ShipCameraEv {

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
     * Every value here is a String, so a caller must parse any EV number it needs; a missing key
     * leaves its field null.
     */
    public static class ParameterBean {

        private String workMode;
        private String subMode;
        /**
         * The field names keep their underscore and mixed-case spelling, and the accessor names
         * follow them.
         */
        private String normal_photo_exposure_ev;
        private String normal_photo_exposure_EVVal;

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

        public String getNormal_photo_exposure_ev() {
            return normal_photo_exposure_ev;
        }

        public void setNormal_photo_exposure_ev(String normal_photo_exposure_ev) {
            this.normal_photo_exposure_ev = normal_photo_exposure_ev;
        }

        public String getNormal_photo_exposure_EVVal() {
            return normal_photo_exposure_EVVal;
        }

        public void setNormal_photo_exposure_EVVal(String normal_photo_exposure_EVVal) {
            this.normal_photo_exposure_EVVal = normal_photo_exposure_EVVal;
        }
    }
}
