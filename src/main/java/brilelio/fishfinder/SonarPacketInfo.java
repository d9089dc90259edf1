package brilelio.fishfinder;

/**
 * One depth/temperature reading, filled in by JNICall.NDKGetSonarPacket.
 */
public class SonarPacketInfo {
	/** Depth in the display unit (metres or feet), keel offset applied. */
	public float water_depth;
	/** Depth in metres as the transducer measured it. */
	public float water_depth_origional_reading;
	/** 0 reading valid, 1 depth alarm (the reading blinks), -1 no bottom found. */
	public int depth_reading_state;
	/** Water temperature in the display unit, offset applied. */
	public float temperature;
	/** 1 when depths are in metres, 0 in feet. */
	public int IsMetricUnit;
	/** 1 when temperatures are in degrees Celsius, 0 in Fahrenheit. */
	public int IsCelsiusUnit;
}
