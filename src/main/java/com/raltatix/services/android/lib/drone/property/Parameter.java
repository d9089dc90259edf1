package com.raltatix.services.android.lib.drone.property;

import com.MAVLink.enums.MAV_PARAM_TYPE;

/**
 * One vehicle parameter. Integer parameters travel as the raw bits of the float value (the
 * vehicle's convention), so a received integer parameter's value is that float and
 * getIntValue() reads the integer back from its bits.
 */
public class Parameter {

    private final String name;
    private double value;
    private int type;

    public Parameter(String name, double value, int type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public int getIntValue() {
        if (type == MAV_PARAM_TYPE.MAV_PARAM_TYPE_REAL32) {
            return (int) value;
        }
        return Float.floatToIntBits((float) value);
    }

    @Override
    public String toString() {
        return "Parameter{name='" + name + "', value=" + value + ", type=" + type + '}';
    }
}
