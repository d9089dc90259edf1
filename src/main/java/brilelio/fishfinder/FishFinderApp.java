/*
 * Loads the native "navnative" library and starts NavSonarLogController when the app process
 * starts, records in a static flag whether both steps succeeded, and shuts the controller down on
 * terminate. Language indices 0 to 22 are mapped to ISO language codes and back, and setSysLang
 * applies the chosen locale to the app's resources. Every configuration change resets that locale
 * from the language stored in the native layer. wifiIsValid hands the cached Wi-Fi MAC bytes and
 * the Wi-Fi state to the native layer before asking it whether the Wi-Fi link is valid.
 */
package brilelio.fishfinder;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;
import android.util.Log;

import brilelio.fishfinder.config.JNICall;

import java.util.Locale;

import galberio.sonarlogs.NavSonarLogController;

public class FishFinderApp extends Application {

	public static final int FF788_LANGUAGE_ENGLISH = 0;
	public static final int FF788_LANGUAGE_CHINESE = 1;
	public static final int FF788_LANGUAGE_RUSSIA = 2;
	public static final int FF788_LANGUAGE_FRANCE = 3;
	public static final int FF788_LANGUAGE_DEUTSCH = 4;
	public static final int FF788_LANGUAGE_JAPANESE = 5;
	public static final int FF788_LANGUAGE_KOREA = 6;
	public static final int FF788_LANGUAGE_NEDERLANDS = 7;
	public static final int FF788_LANGUAGE_SVENSKA = 8;
	public static final int FF788_LANGUAGE_POLSKA = 9;
	public static final int FF788_LANGUAGE_SUOMI = 10;
	public static final int FF788_LANGUAGE_GREECE = 11;
	public static final int FF788_LANGUAGE_SPANISH = 12;
	public static final int FF788_LANGUAGE_ITALIANO = 13;
	public static final int FF788_LANGUAGE_DANSK = 14;
	public static final int FF788_LANGUAGE_CZECH = 15;
	public static final int FF788_LANGUAGE_PORTUGUESE = 16;
	public static final int FF788_LANGUAGE_TURKISH = 17;
	public static final int FF788_LANGUAGE_SLOVAKIAN = 18;
	public static final int FF788_LANGUAGE_UKRAINIAN = 19;
	public static final int FF788_LANGUAGE_INDONESIA = 20;
	public static final int FF788_LANGUAGE_ROMANIAN = 21;
	public static final int FF788_LANGUAGE_HUNGARIAN = 22;

	/**
	 * True only when both the library load and the controller init complete without throwing;
	 * false otherwise.
	 */
	public static boolean isNavionicsLibLoaded;

	/**
	 * Cached six-byte MAC; stays null until a read returns a MAC string, so a failed read is
	 * retried on the next call.
	 */
	private byte[] m_macAdd = null;

	@Override
	public void onCreate() {
		super.onCreate();
		
		try {
        	// Catching Throwable rather than Exception also covers UnsatisfiedLinkError, so a
        	// missing native library leaves the flag false instead of crashing startup.
        	System.loadLibrary("navnative");
        	NavSonarLogController.init(getApplicationContext());
			isNavionicsLibLoaded = true;
		}catch (Throwable t){
			isNavionicsLibLoaded = false;
		}
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		NavSonarLogController.shutDown();
	}
	
	/**
	 * Parses the colon-separated MAC string once, then returns the same cached array on every
	 * later call.
	 */
	public byte[] getMacAddress()
	{
		if( m_macAdd == null ) {
			WifiManager wifiManager = ( WifiManager )getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiinfo = wifiManager.getConnectionInfo();
			String strMac = wifiinfo.getMacAddress();

			// Returning before allocating keeps the cache null, so the next call queries Wi-Fi
			// again.
			if( strMac == null ) {
				return null;
			}
			
			m_macAdd = new byte[6];
        	String[] strHex;
        	int i = 0;

        	Log.i("MacAdd", "MacAdd:" + strMac);
        	strHex = strMac.split(":");
		
        	for( String p : strHex ) {
        		// Blank segments are skipped without advancing the write index.
        		if( p.trim().isEmpty() ) {
        		} else {
        			// The cast keeps the low eight bits, so "ff" parses to 255 and is stored as
        			// -1.
        			byte b = (byte) Integer.parseInt(p, 16);
        			m_macAdd[i++] = b;
        		}
        	}
		}

		return m_macAdd;
	}
	
    @Override  
    public void onConfigurationChanged(Configuration newConfig) {  
    	// Runs before super so the app resources keep the native-stored language, for example
    	// after the user changes the system locale.
    	setSysLang(JNICall.NDKSonarGetLanguage());
        super.onConfigurationChanged(newConfig);
    }
	
	/**
	 * Default shares the English case, so any index outside 0..22, such as -1 or 23, yields
	 * English. Only a language is set, never a country.
	 */
	protected Locale getLocale( int language )
	{	
		Locale locale;

		switch( language ) {
		default:
		case FF788_LANGUAGE_ENGLISH:
			locale = new Locale("en");
			break;
		case FF788_LANGUAGE_CHINESE:
			locale = new Locale("zh");
			break;
		case FF788_LANGUAGE_RUSSIA:
			locale = new Locale("ru");
			break;
		case FF788_LANGUAGE_FRANCE:
			locale = new Locale("fr");
			break;
		case FF788_LANGUAGE_DEUTSCH:
			locale = new Locale("de");
			break;
		case FF788_LANGUAGE_JAPANESE:
			locale = new Locale("ja");
			break;
		case FF788_LANGUAGE_KOREA:
			locale = new Locale("ko");
			break;
		case FF788_LANGUAGE_NEDERLANDS:
			locale = new Locale("nl");
			break;
		case FF788_LANGUAGE_SVENSKA:
			locale = new Locale("sv");
			break;
		case FF788_LANGUAGE_POLSKA:
			locale = new Locale("pl");
			break;
		case FF788_LANGUAGE_SUOMI:
			locale = new Locale("fi");
			break;
		case FF788_LANGUAGE_GREECE:
			locale = new Locale("el");
			break;
		case FF788_LANGUAGE_SPANISH:
			locale = new Locale("es");
			break;
		case FF788_LANGUAGE_ITALIANO:
			locale = new Locale("it");
			break;
		case FF788_LANGUAGE_DANSK:
			locale = new Locale("da");
			break;
		case FF788_LANGUAGE_CZECH:
			locale = new Locale("cs");
			break;
		case FF788_LANGUAGE_PORTUGUESE:
			locale = new Locale("pt");
			break;
		case FF788_LANGUAGE_TURKISH:
			locale = new Locale("tr");
			break;
		case FF788_LANGUAGE_SLOVAKIAN:
			locale = new Locale("sk");
			break;
		case FF788_LANGUAGE_UKRAINIAN:
			locale = new Locale("uk");
			break;
		case FF788_LANGUAGE_INDONESIA:
			locale = new Locale("id");
			break;
		case FF788_LANGUAGE_ROMANIAN:
			locale = new Locale("ro");
			break;
		case FF788_LANGUAGE_HUNGARIAN:
			locale = new Locale("hu");
			break;
		}
		
		return locale;
	}
 
	/**
	 * Edits the Configuration object owned by Resources in place and then pushes it back with
	 * updateConfiguration. Both paths return 0.
	 */
	public int setSysLang( int language )
	{
		
		Locale locale = getLocale(language);
		Resources resources = getResources();
		Configuration config = resources.getConfiguration();  
		DisplayMetrics dm = resources.getDisplayMetrics();
		
		// Locale.equals also compares country, so a system "en_US" locale differs from "en" and
		// still triggers an update; an exact match skips the resource reload.
		if (config.locale.equals(locale)) {  
			return 0;  
		}  

		config.locale = locale;  
		resources.updateConfiguration(config, dm);  
		
		return 0;
	}	
	
	/**
	 * Inverse of getLocale: any code not listed falls back to English (0).
	 */
	public int languageToIndex( String strLanguage )
    {
    	int idx = FF788_LANGUAGE_ENGLISH;

    	switch( strLanguage ) {
    	case "en":
    		idx = FF788_LANGUAGE_ENGLISH;
    		break;
    	case "zh":
    		idx = FF788_LANGUAGE_CHINESE;
    		break;
    	case "ru":
    		idx = FF788_LANGUAGE_RUSSIA;
    		break;
    	case "fr":
    		idx = FF788_LANGUAGE_FRANCE;
    		break;
    	case "de":
    		idx = FF788_LANGUAGE_DEUTSCH;
    		break;
    	case "ja":
    		idx = FF788_LANGUAGE_JAPANESE;
    		break;
    	case "ko":
    		idx = FF788_LANGUAGE_KOREA;
    		break;
    	case "nl":
    		idx = FF788_LANGUAGE_NEDERLANDS;
    		break;
    	case "sv":
    		idx = FF788_LANGUAGE_SVENSKA;
    		break;
    	case "pl":
    		idx = FF788_LANGUAGE_POLSKA;
    		break;
    	case "fi":
    		idx = FF788_LANGUAGE_SUOMI;
    		break;
    	case "el":
    		idx = FF788_LANGUAGE_GREECE;
    		break;
    	case "es":
    		idx = FF788_LANGUAGE_SPANISH;
    		break;
    	case "it":
    		idx = FF788_LANGUAGE_ITALIANO;
    		break;
    	case "da":
    		idx = FF788_LANGUAGE_DANSK;
    		break;
    	case "cs":
    		idx = FF788_LANGUAGE_CZECH;
    		break;
    	case "pt":
    		idx = FF788_LANGUAGE_PORTUGUESE;
    		break;
    	case "tr":
    		idx = FF788_LANGUAGE_TURKISH;
    		break;
    	case "sk":
    		idx = FF788_LANGUAGE_SLOVAKIAN;
    		break;
    	case "uk":
    		idx = FF788_LANGUAGE_UKRAINIAN;
    		break;
     	case "id":
    		idx = FF788_LANGUAGE_INDONESIA;
    		break;
    	case "ro":
    		idx = FF788_LANGUAGE_ROMANIAN;
    		break;
    	case "hu":
    		idx = FF788_LANGUAGE_HUNGARIAN;
    		break;
   }
    	
		return idx;
    }	
	
	/**
	 * Returns 0 without calling the native layer when the Wi-Fi radio is off. Otherwise the MAC,
	 * when available, and Wi-Fi state 1 are set first, because the native validity check runs
	 * after them. HelpActivity treats a result of 1 as valid.
	 */
	protected int wifiIsValid()
	{
		int ret = 0;

        WifiManager wifiManager = ( WifiManager )getSystemService(Context.WIFI_SERVICE);
		if (wifiManager.isWifiEnabled()) {
			byte[] macAdd = getMacAddress();
			if (macAdd != null) {
				JNICall.NDKSetMacAddress(macAdd);
			}
			JNICall.NDKServerSetWifiState(1);
			ret = JNICall.NDKWifiIsValid();
		}
		else {
			ret = 0;
		}
		
		return ret;
	}
	
	protected int isMasterConfig()
	{
		return JNICall.NDKIsMasterConfig();
	}
	
    /**
     * True only when an active network exists, reports isConnected and is in state CONNECTED. Any
     * exception during the query yields false.
     */
    protected boolean isNetworkConnected() 
    {
    	  try {
    	   ConnectivityManager mgrConn = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE); 
           if( mgrConn != null ) {
        	   NetworkInfo netInfo = mgrConn.getActiveNetworkInfo();
        	   if (netInfo != null && netInfo.isConnected()) { 
        		   if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
        			   return true;  
        		   }
               } 
           } 
    	  } catch (Exception e) { 
    	   return false; 
    	  } 
    	  return false; 
    }	
}
