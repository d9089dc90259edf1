/*
 * Stand-in for the sius unit library (org.beyene.sius, not served): a length value with its unit
 * symbol (m or ft).
 */
package org.beyene.sius.unit.length;

public class LengthUnit {

    private final double value;
    private final String symbol;

    public LengthUnit(double value, String symbol) {
        this.value = value;
        this.symbol = symbol;
    }

    public double getValue() {
        return value;
    }

    public String getSymbol() {
        return symbol;
    }
}
