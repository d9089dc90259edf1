package galberio;

/**
 * A position in the chart projection of the sonar-log library (spherical Mercator, metres).
 */
public class NavGeoPoint {
    private final double x;
    private final double y;

    public NavGeoPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
