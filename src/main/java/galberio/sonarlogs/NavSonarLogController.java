/*
 * Connects GPS location updates and native sonar readings to the NavSonarLogHandler, which records
 * depth and temperature points and uploads them. init must run first: it creates the storage
 * directory and sets the shared static handler, and the methods that need the handler return early
 * without it. onStartSonarLogCollection subscribes this object to GPS and adds sonar, brand and
 * GPS model info to the track. Each location fix then adds one point, and onStopSonarLogCollection
 * unsubscribes. Apart from init, the constructor and the empty provider callbacks, every method
 * returns early when FishFinderApp reports the native library as not loaded.
 */
package galberio.sonarlogs;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;

import brilelio.fishfinder.FishFinderApp;
import brilelio.fishfinder.SonarPacketInfo;
import brilelio.fishfinder.config.JNICall;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import galberio.NavGeoPoint;

/**
 * This class manifest object to control Navionics SonarLog library.
 * 
 */
public class NavSonarLogController implements LocationListener {

  
  private static final String TAG = NavSonarLogController.class.getSimpleName();

  /**
   * The server can be overridden with the gcs.api system property. init appends a trailing slash
   * before passing it on.
   */
  private static final String SONARLOGS_SERVER_URL = System.getProperty("gcs.api", "http://store.navionics.com");
  private static final String SONARLOGS_APP_VERSION = "2.0";
  private static final String SONARLOGS_APP_TOKEN = "YOUR_APP_TOKEN@@" +
          SONARLOGS_APP_VERSION;
  private static final String SONARLOGS_LOGIN_TOKEN = "";
  private static final String BRAND_PRODUCER = "Vexilar";
  final static String SONARLOGS_STORAGE_PATH = Environment.getExternalStorageDirectory().
          getAbsolutePath() + "/SonarLogs/";
  /**
   * Shared by all controller instances. It stays null if init was never called or could not create
   * the directory.
   */
  static NavSonarLogHandler handler = null;
  /**
   * Backs canShowPopUp and is never reset, so the popup is offered at most once while this class
   * is loaded.
   */
  static boolean isAlreadyShown = false;


  /**
   * Prepare the storage directory and configure the upload handler.
   */
  public static void init(Context context) {
    // Check/create location for storage
    final File sonarLogsDir = new File(SONARLOGS_STORAGE_PATH);
    if (sonarLogsDir.exists() && sonarLogsDir.isDirectory()) {
      // do nothing
    }
    else {
      // The follow-up check decides success. If the directory still does not exist, init returns
      // without setting up a handler.
      sonarLogsDir.mkdir();
      if (sonarLogsDir.exists() && sonarLogsDir.isDirectory()) {
        // created
      }
      else {
        Log.e(TAG, "Cannot create dir: " + sonarLogsDir.getName());
        return;
      }
    }
    Log.d(TAG, "Tracks storage path: " + sonarLogsDir);
    SonarLogUploadConfig uploadConfig;
    uploadConfig = new SonarLogUploadConfig(
            SONARLOGS_SERVER_URL + "/",
            SONARLOGS_LOGIN_TOKEN,
            SONARLOGS_APP_TOKEN) ;
    // get handler instance
    handler = NavSonarLogHandler.getInstance(context);
    // call this on app start,to configure upload
    // also make sure the appToken is correct
    handler.configureUpload(uploadConfig);
    // this would do automatic upload for us
    handler.doUpload();
  }

  private LocationManager locationManager;

  public NavSonarLogController(Context context) {
    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  @Override
  public void onLocationChanged(Location location) {
	  if(!FishFinderApp.isNavionicsLibLoaded || handler == null)
		  return;
    
    // latLongToMm converts the location into the x and y stored in the point.
    Point pt = handler.latLongToMm(location);
    
    NavGeoPoint currentLocation = new NavGeoPoint(pt.x, pt.y);
    SonarPacketInfo sp = new SonarPacketInfo();
    // A point is recorded only when the native call fills the sonar packet and returns 0.
    // Otherwise the fix is dropped.
    if(JNICall.NDKGetSonarPacket(sp) == 0)
    {
    	double depth = sp.water_depth_origional_reading;
        double temp = sp.temperature;
        // The point is timestamped with the GPS fix time, not the time the sonar was read.
        Date date = new Date(location.getTime());
        if (handler.addPoint(currentLocation, depth, temp, date)) {
          Log.i(TAG, "Add point success");
        } else {
          Log.i(TAG, "Add point not success");
        }
    }
  }

  @Override
  public void onProviderDisabled(String provider) {
  }

  @Override
  public void onProviderEnabled(String provider) {
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {
  }

  /**
   * @return return current device type to Navionics format string
   */
  public static String getDeviceType() {
	  if(!FishFinderApp.isNavionicsLibLoaded)
		  return "";
    // Device codes 0 to 3 map to names, and any other code keeps the T-BOX default. For example,
    // code 2 gives TBox and code 7 gives T-BOX.
    String type = "T-BOX";
    switch (JNICall.NDKServerGetDeviceType()) {
      case 0:
        type = "Unknown";
        break;
      case 1:
        type = "TPod";
        break;
      case 2:
        type = "TBox";
        break;
      case 3:
        type = "T200";
        break;
      default:
        break;
    }
    return type;
  }

  /**
   * Call this function on start collecting sonar data to file
   */
  public void onStartSonarLogCollection() {
	  if(!FishFinderApp.isNavionicsLibLoaded || handler == null)
	      return;
    try {
      // Updates are requested at most every 1000 ms and every 10 m of movement, and only while GPS
      // is enabled. If GPS is off, no points arrive, but track info is still added.
      if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                1000L,
                10, this);
      }
    } catch (Exception e) {
      Log.e(TAG, "Cannot find GPS Provider:" + e.toString(),e);
      // An exception here skips adding track info entirely.
      return;
    }
    // add track info
    List<Pair<Integer, String>> trackInfo = new ArrayList<Pair<Integer, String>>();
    String GPSModel = android.os.Build.MODEL;
    trackInfo.add(new Pair<Integer, String>(TrackField.SONAR_MODEL.getValue(),getDeviceType()));
    trackInfo.add(new Pair<Integer, String>(TrackField.BRAND_PRODUCER.getValue(), BRAND_PRODUCER));
    trackInfo.add(new Pair<Integer, String>(TrackField.GPS_MODEL.getValue(),GPSModel));
    handler.addTrackInfos(trackInfo);
  }

  /**
   * Call this function on stop collecting sonar data to file
   */
  public void onStopSonarLogCollection() {
	  // Unlike start, this does not require the handler, so GPS updates are removed even if init
	  // failed.
	  if(!FishFinderApp.isNavionicsLibLoaded)
		  return;
    if (locationManager != null) {
      locationManager.removeUpdates(this);
    }
  }

  /**
   * Call this function on Close application
   */
  public static void shutDown() {
    if(!FishFinderApp.isNavionicsLibLoaded || handler == null)
  	  return;
    handler.shutDown();
    handler.finalize();
  }

  /**
   * Call this function to check if GPS is off or not
   */
  public static boolean isGPSOff(Context context) {
	  if(!FishFinderApp.isNavionicsLibLoaded)
		  return false;
    try {
      LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
      if(lm.isProviderEnabled(LocationManager.GPS_PROVIDER) == false){
        return true;
      }
      return false;

    } catch (Exception e) {
      Log.e(TAG, "Cannot find GPS Provider:" + e.toString(),e);
    }
    return false;
  }

  /**
   *  return only true when this function called first time, else return false
   */
  public static synchronized boolean canShowPopUp(){
	  if(!FishFinderApp.isNavionicsLibLoaded)
		  return false;
    // Returns true only for the first call made while the library is loaded. The method holds the
    // class lock, so two threads can never both get true.
    if (false == isAlreadyShown){
      isAlreadyShown = true;
      return true;
    }
    return false;
  }


}
