/*
 * Mirrors a command message made of an int CmdId, an int State and a nested Parameter object. That
 * object holds a single int enable value.
 */
package com.selvovan.gcs.model.ship;

import com.google.gson.annotations.SerializedName;

public class ShipCameraShake {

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

    public static class ParameterBean {

        /**
         * Gson maps the JSON key "var enable" onto this field, because a name with a space can't
         * be a Java identifier.
         */
        @SerializedName("var enable")
        private int varEnable;

        /**
         * Gson reads and writes the field itself, so renaming these unusual accessors doesn't
         * change the JSON mapping.
         */
        public int get_$VarEnable71() {
            return varEnable;
        }

        public void set_$VarEnable71(int varEnable) {
            this.varEnable = varEnable;
        }
    }
}
