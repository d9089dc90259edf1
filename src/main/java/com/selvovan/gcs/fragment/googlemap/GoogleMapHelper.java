/*
 * Static helpers that convert between screen pixels and LatLng through the map's current
 * Projection, plus a single safety circle shared by all callers through a static field.
 */
package com.selvovan.gcs.fragment.googlemap;

import android.graphics.Point;
import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

public class GoogleMapHelper
{
	/**
	 * Earth's equatorial radius, in kilometres.
	 */
	private static double EARTH_RADIUS = 6378.137;
	/**
	 * Converts degrees to radians: rad(180) gives π and rad(90) gives π/2.
	 */
	private static double rad(double d)
	{
		return d * Math.PI / 180.0;
	}
	
	/**
	 * 通过屏幕坐标点（用于点击屏幕时）获取对应在地图上的经纬度坐标点 
	 */
	public static LatLng getLatLngByPoint(GoogleMap map, int x, int y)
	{
		Point clicPoint = new Point(x, y);
		return map.getProjection().fromScreenLocation(clicPoint);
	}
	/**
	 * 通过地图点（经纬度对应在地图上的点）获取对应在屏幕上的坐标点
	 */
	public static Point getPointByLatlng(GoogleMap map, LatLng latlng)
	{
		return map.getProjection().toScreenLocation(latlng);
	}
	
	/**
	 * 通过经纬度对象（经纬度对应在地图上的点）获取对应在屏幕上的坐标点
	 */
	public static Point getPointByLocation(GoogleMap map, Location location)
	{
		LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
		return getPointByLatlng(map, latlng);
	}
	
	
	/**
	 * radius is in metres, as the Maps circle API uses; only the centre and fill colour are set.
	 */
	private static Circle drawCricleOnLanLng(GoogleMap mMap, LatLng latlng, int radius, int color)
	{
		CircleOptions ciecleOpts = new CircleOptions().center(latlng).radius(radius).fillColor(color); 
		return mMap.addCircle(ciecleOpts);
	}
	private static Circle safeCircle = null;
	public static Circle getSafeCircle()
	{
		return safeCircle;
	}
	/**
	 * The first call draws an 8-metre circle on mMap. Later calls only move that circle's centre
	 * and ignore the map argument.
	 */
	public static Circle transSafeCircleOptions(GoogleMap mMap, LatLng latlng)
	{
		if(safeCircle == null)
		{
			safeCircle = drawCricleOnLanLng(mMap, latlng, 8, 0xFF7DFD7D);
		}
		else
		{
			safeCircle.setCenter(latlng);
		}
		return safeCircle;
	}
	/**
	 * Returns true only when an existing circle was removed. The field is reset, so the next
	 * transSafeCircleOptions call draws a new circle.
	 */
	public static boolean removeSafeCircleOptions()
	{
		boolean isClean = false;
		if(safeCircle != null)
		{
			safeCircle.remove();
			safeCircle = null;
			isClean = true;
		}
		return isClean;
	}
	
	
	
}
