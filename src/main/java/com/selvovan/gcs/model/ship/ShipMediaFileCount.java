/*
 * Wraps a command id, a state code and a nested ParameterBean whose single field is an int count.
 */
package com.selvovan.gcs.model.ship;

public class ShipMediaFileCount {

    private int CmdId;
    /**
     * Null until setParameter runs, so reading the count needs a null check first.
     */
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
         * Defaults to 0 when it is never set.
         */
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
