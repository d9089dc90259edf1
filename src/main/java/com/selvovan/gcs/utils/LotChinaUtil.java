/*
 * Tests whether a longitude/latitude point lies in any of a fixed list of include rectangles and
 * in none of a fixed list of exclude rectangles. Both lists are built in the constructor.
 * isInsideChina finds the first include rectangle containing the point, then checks every exclude
 * rectangle. Bounds are inclusive on all four sides.
 */
package com.selvovan.gcs.utils;

import java.util.ArrayList;
import java.util.List;

public class LotChinaUtil {
	List<Rectangle> regionRectangle = new ArrayList<Rectangle>();
	List<Rectangle> excludeRecangle;

	private static volatile LotChinaUtil lotChinaUtil;

	/**
	 * Lazily creates one shared instance on the first call; callers can also construct their own,
	 * since the constructor is public.
	 */
	public static LotChinaUtil getInstance() {
		if (lotChinaUtil == null) {
			lotChinaUtil = new LotChinaUtil();
		}
		return lotChinaUtil;
	}
	public LotChinaUtil(){
		regionRectangle.add(new Rectangle(49.220400, 79.446200, 42.889900, 96.330000));
		regionRectangle.add(new Rectangle(54.141500, 109.687200, 39.374200, 135.000200));
		regionRectangle.add(new Rectangle(42.889900, 73.124600, 29.529700, 124.143255));
		regionRectangle.add(new Rectangle(29.529700, 82.968400, 26.718600, 97.035200));
		regionRectangle.add(new Rectangle(29.529700, 97.025300, 20.414096, 124.367395));
		regionRectangle.add(new Rectangle(20.414096, 107.975793, 17.871542, 111.744104));

		excludeRecangle = new ArrayList<>();
		excludeRecangle.add(new Rectangle(25.398623, 119.921265, 21.785006, 122.497559));
		excludeRecangle.add(new Rectangle(22.284000, 101.865200, 20.098800, 106.665000));
		excludeRecangle.add(new Rectangle(21.542200, 106.452500, 20.487800, 108.051000));
		excludeRecangle.add(new Rectangle(55.817500, 109.032300, 50.325700, 119.127000));
		excludeRecangle.add(new Rectangle(55.817500, 127.456800, 49.557400, 137.022700));
		excludeRecangle.add(new Rectangle(44.892200, 131.266200, 42.569200, 137.022700));
	}

	/**
	 *
	 * @param longitude 经度
	 * @param latitude 纬度
	 */
	public boolean isInsideChina(double longitude, double latitude) {
		boolean isInside = false;
		for (int i = 0; i < regionRectangle.size(); i++) {
			// Only the first matching include rectangle matters, because the exclude check is the
			// same for all of them.
			if (inRectangle(regionRectangle.get(i), longitude, latitude)) {
				isInside = true;
				for (int k = 0; k < excludeRecangle.size(); k++) {
					if (inRectangle(excludeRecangle.get(k), longitude, latitude)) {
						return isInside = false;
					}
				}
				return isInside;
			}
		}
		return isInside;
	}

	private boolean inRectangle(Rectangle rectangle, double longitude, double latitude) {
		// A point on an edge counts as inside; for example, a latitude equal to North passes.
		return ((rectangle.West <= longitude) && (rectangle.East >= longitude) && (rectangle.North >= latitude) && (rectangle.South <= latitude));
	}

	class Rectangle {
		double North, East, South, West;

		/**
		 * Arguments come in north, west, south, east order. The swaps keep West <= East and South
		 * <= North, so inRectangle works even when corners are given reversed.
		 */
		public Rectangle(double north, double west, double south, double east) {
			North = north;
			East = east;
			South = south;
			West = west;
			if (West >East){
				double temp = West;
				West = East;
				East = temp;
			}
			if (North < South){
				double temp = North;
				North = South;
				South = temp;
			}
		}
	}
}
