/*
 * Static helpers for a GoogleMap: screen pixels and LatLng are converted through the map's current
 * projection, and one circle is kept in a static field, created on first use and then only moved.
 */
package com.selvovan.gcs.poly.goomap;

import android.graphics.Point;
import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

public class GoogleMapHelper {
	private static double EARTH_RADIUS = 6378.137;
	/**
	 * Shared by all callers and maps.
	 */
	private static Circle safeCircle;

	public static LatLng getLatLngByPoint(GoogleMap googleMap,int x,int y){
		Point point = new Point(x, y);
		Projection projection = googleMap.getProjection();//取得地图投影,用于移动位置获取经纬度
		return projection.fromScreenLocation(point);
	} 
	
	public static Point getPointByLatlng(GoogleMap googleMap,LatLng latLng){
		Projection projection = googleMap.getProjection();
		return projection.toScreenLocation(latLng);
	}
	
	public static Point getPointByLocation(GoogleMap googleMap,Location location){
		LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
		return getPointByLatlng(googleMap,latLng);
	}

	private static Circle drawCricleOnLanLng(GoogleMap googleMap,LatLng position,int cricleSize,int insideColor){
		CircleOptions circleOptions = new CircleOptions()
				.center(position)
				.radius(cricleSize)
				.fillColor(insideColor);
		return googleMap.addCircle(circleOptions);
	}

	/**
	 * The first call draws an 8-metre green circle on the given map. Later calls only move that
	 * circle and ignore the map argument, until removeSafeCircleOptions clears it.
	 */
	public static Circle transSafeCircleOptions(GoogleMap googleMap, LatLng latLng){
		if(safeCircle == null){
			safeCircle = drawCricleOnLanLng(googleMap, latLng, 8, 0xFF7DFD7D);
			return safeCircle;
		}else {
			safeCircle.setCenter(latLng);
			return safeCircle;
		}
	}

	/**
	 * Returns true only if a circle existed and was removed.
	 */
	public static boolean removeSafeCircleOptions(){
		if(safeCircle!=null){
			safeCircle.remove();
			safeCircle = null;
			return true;
		}
		return false;
	}

	public static Circle getSafeCircle(){
		return safeCircle;
	}

	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}



}
