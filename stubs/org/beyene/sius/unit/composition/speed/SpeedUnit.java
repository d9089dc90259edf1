/*
 * Stand-in for the sius unit library (org.beyene.sius, not served): a speed value with its unit
 * symbol (m/s or mi/h).
 */
package org.beyene.sius.unit.composition.speed;

public class SpeedUnit {

    private final double value;
    private final String symbol;

    public SpeedUnit(double value, String symbol) {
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
