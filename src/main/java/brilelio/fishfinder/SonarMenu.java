/*
 * Builds and drives a three-tab settings dialog for a sonar device whose option values are held in
 * native code reached through JNICall. The constructor initialises the native menu and reads the
 * device type, depth unit, limits and language, then inflates the layout and opens the sonar tab.
 * Each tab lazily builds a list of SwitcherItem descriptors, and rebuildMenu turns the active list
 * into SonarSeekView rows seeded with current native values. Row changes return through
 * onSeekChanged. It refreshes dependent depth rows, reloads language resources, writes
 * share-tracks and temperature offset natively, then forwards the change to an outside listener.
 */
package brilelio.fishfinder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import brilelio.fishfiinder.R;
import brilelio.fishfinder.config.JNICall;

import java.util.ArrayList;
import java.util.Locale;

public class SonarMenu implements View.OnClickListener, SonarSeekView.OnSeekChangedListener
{
	/**
	 * Language indices: each constant's value is both the position of that language in
	 * getLanguageOptions and the case label getLocale maps to a locale code, so the three lists
	 * must stay in the same order.
	 */
	protected final int FF788_LANGUAGE_ENGLISH		= 0;
	protected final int FF788_LANGUAGE_CHINESE		= 1;
	protected final int FF788_LANGUAGE_RUSSIA		= 2;
	protected final int FF788_LANGUAGE_FRANCE		= 3;
	protected final int FF788_LANGUAGE_DEUTSCH		= 4;
	protected final int FF788_LANGUAGE_JAPANESE		= 5;
	protected final int FF788_LANGUAGE_KOREA		= 6;
	protected final int FF788_LANGUAGE_NEDERLANDS   = 7;
	protected final int FF788_LANGUAGE_SVENSKA      = 8;
	protected final int FF788_LANGUAGE_POLSKA       = 9;
	protected final int FF788_LANGUAGE_SUOMI        = 10;
	protected final int FF788_LANGUAGE_GREECE       = 11;
	protected final int FF788_LANGUAGE_SPANISH      = 12;
	protected final int FF788_LANGUAGE_ITALIANO     = 13;
	protected final int FF788_LANGUAGE_DANSK        = 14;
	protected final int FF788_LANGUAGE_CZECH        = 15;
	protected final int FF788_LANGUAGE_PORTUGUESE   = 16;
	protected final int FF788_LANGUAGE_TURKISH	    = 17;
	protected final int FF788_LANGUAGE_SLOVAKIAN	= 18;
	protected final int FF788_LANGUAGE_UKRAINIAN	= 19;
	protected final int FF788_LANGUAGE_INDONESIA	= 20;
	protected final int FF788_LANGUAGE_ROMANIAN     = 21;
	protected final int FF788_LANGUAGE_HUNGARIAN    = 22;
	
	
	/**
	 * Option ids: passed as the second argument of NDKMenuOption, stored in SwitcherItem.optionsId
	 * and on each SonarSeekView, and compared in onSeekChanged and findSeekView.
	 */
	public final static int FF788_MENU_SENSITIVITY 			= 0;
	public final static int FF788_MENU_DEPTH_RANGE 			= 1;
	public final static int FF788_MENU_DEPTH_UPPER_LIMIT 		= 2;
	public final static int FF788_MENU_DEPTH_LOWER_LIMIT 		= 3;	
	public final static int FF788_MENU_FISH_SYMBOLS 			= 4;
	public final static int FF788_MENU_DEPTH_CURSOR 			= 5;
	public final static int FF788_MENU_SIMULATOR 				= 6;
	public final static int FF788_MENU_UNIT 					= 7;
	public final static int FF788_MENU_CONTRAST 				= 8;
	public final static int FF788_MENU_CHART_SPEED 			= 9;
	public final static int FF788_MENU_FISH_ALARM 				= 10;
	public final static int FF788_MENU_DEPTH_ALARM 			= 11;
	public final static int FF788_MENU_VOLTAGE_ALARM 			= 12;
	public final static int FF788_MENU_TRANSPARENCY 			= 13;
	public final static int FF788_MENU_KEEL_OFFSET 			= 14;
	public final static int FF788_MENU_SONAR_CHART_MODE		= 15;
	public final static int FF788_MENU_SURFACE_CLUTTER 		= 16;	
	public final static int FF788_MENU_NOISE_REJECTION 		= 17;	
	public final static int FF788_MENU_LANGUAGE 		        = 18;	
	public final static int FF788_MENU_AUTO_SENSITIVITY 		= 19;
    public final static int FF788_MENU_AUTO_DEPTH_RANGE 	    = 20;
    public final static int FF788_MENU_BOTTOM_LOCK 	        = 21;
    public final static int FF788_MENU_SN 	                    = 22;
    
    /**
     * These two ids do not go through NDKMenuOption; rebuildMenu and onSeekChanged route them to
     * dedicated share-tracks and temperature-compensation native calls instead.
     */
    public final static int FF788_MENU_SHARE_TRACKS            = 100;
    public final static int FF788_MENU_TEMP_OFFSET             = 101;
   
	/**
	 * Equals the number of ids 0 through 22 above; the 100-range ids are not counted.
	 */
	public final static int FF788_MENU_OPTION_COUNT			= 23;
	
	/**
	 * Operation codes for the first argument of NDKMenuOption; this class issues Init once in the
	 * constructor and GetOption for every read.
	 */
	public final static int FF788_MenuOptionInit             	= 0;
	public final static int FF788_MenuOptionGetOptionCount    	= 1;
	public final static int FF788_MenuOptionGetOption      	= 2;
	public final static int FF788_MenuOptionCheckOption      	= 3;
	public final static int FF788_MenuOptionSetOption          = 4;
	
	/**
	 * The dialog hosting mRootView; mContext is taken from it so inflation and strings use the
	 * dialog's themed context.
	 */
	protected AlertDialog   			mPopupWindow;
	protected Context                   mContext;
    protected View						mRootView;
    protected TextView					mTableSonar;
    protected TextView					mTableSetup;
    protected TextView					mTableAdvanced;
    protected LinearLayout				mMenuPager;
    /**
     * Per-tab descriptor lists, built on first visit and reused; setting one to null makes its tab
     * rebuild with the current mResources on the next visit.
     */
    protected ArrayList<SwitcherItem>     sonarPager;
    protected ArrayList<SwitcherItem>     setupPager;
    protected ArrayList<SwitcherItem>     advancedPager;
    /**
     * The list last passed to rebuildMenu, that is, the tab on screen.
     */
    protected ArrayList<SwitcherItem>     currentPager;
    /**
     * Rows of the visible tab only; findSeekView searches nothing else, so ids from other tabs
     * resolve to null.
     */
    protected ArrayList<SonarSeekView>    currentSeekViews;
    /**
     * Receives every row change after this class has handled it.
     */
    protected SonarSeekView.OnSeekChangedListener       mSeekChangedListener;
    
    /**
     * Display density for dp-to-pixel sizing in show; mWidth and mHeight are 80% of the screen,
     * and mHeight caps the dialog height.
     */
    protected float 					mDensity;
    protected int						mWidth;
    protected int						mHeight;
    
    /**
     * Both flags are decoded from the unit option by getDepthValue and decide which unit every
     * depth and temperature row uses.
     */
    protected boolean					mSonarUnitEnglish;
    protected boolean					mSonarUnitTempC;
    
    /**
     * Depth limits are read from native code; mSonarDepthRange is the deepest selectable depth in
     * the current unit and serves as the lower limit's visible maximum.
     */
    protected int						mSonarDepthUpperLimit;
    protected int						mSonarDepthLowerLimit;
    protected int						mSonarDepthRange;
    /**
     * Set from the constructor's localMenu flag; in this mode the simulator, depth and
     * surface-clutter rows stay disabled.
     */
    protected boolean                   mIsDemoMode;
    protected int                       mDeviceType;
    
    /**
     * Resources all menu labels are read from; replaced by updateResources whenever the language
     * changes.
     */
    protected Resources                 mResources;
    
    /**
     * Order matters: the native menu must be initialised before any option read, mDeviceType must
     * be set before getDepthValue compares it, and mResources must exist before any label is
     * built.
     */
    public SonarMenu(Context context, boolean localMenu)
	{
	    AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setInverseBackgroundForced(true);
	    mPopupWindow = alert.create();
		mContext = mPopupWindow.getContext();
		mIsDemoMode = localMenu;
		
		mDeviceType = JNICall.NDKServerGetDeviceType();
		
		JNICall.NDKMenuOption(FF788_MenuOptionInit, 0, 0);
		getDepthValue();
		// The stored language option (an index matching the FF788_LANGUAGE constants) selects the
		// resources used for every label that follows.
		updateResources(JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_LANGUAGE, 0));
		
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		
	    mDensity = dm.density;
	    // For example, a 1080x1920 screen gives mWidth 864 and mHeight 1536.
	    mWidth = (int)(dm.widthPixels * 0.8);
	    mHeight = (int)(dm.heightPixels * 0.8);
	    
	    // Inflated without a parent because the view is handed to the dialog through setView
	    // below.
	    mRootView = LayoutInflater.from(mContext).inflate(R.layout.sonar_menu, null);
	    mTableSonar = (TextView) mRootView.findViewById(R.id.table_sonar);
	    mTableSetup = (TextView) mRootView.findViewById(R.id.table_setup);
	    mTableAdvanced = (TextView) mRootView.findViewById(R.id.table_advanced);
	    mMenuPager = (LinearLayout) mRootView.findViewById(R.id.menu_pager);
	    
	    mTableSonar.setOnClickListener(this);
	    mTableSetup.setOnClickListener(this);
	    mTableAdvanced.setOnClickListener(this);
	    
	    // Tab texts are set here rather than in the layout so they follow the stored language.
	    updateTableText();
	    
	    // Builds the first tab's rows, which also creates currentSeekViews; findSeekView depends
	    // on it existing.
	    switchTableSonar();
	    // The sonar tab starts highlighted, matching the sonar case in onClick.
	    mTableSonar.setBackgroundResource(R.drawable.menu_table_bkg);
	    mTableSonar.setTextColor(Color.GREEN);
	       
		mPopupWindow.setCanceledOnTouchOutside(true);
		mPopupWindow.setView(mRootView);
	}
    
	public void setOnSeekChangedListener(SonarSeekView.OnSeekChangedListener listener)
	{
	    mSeekChangedListener = listener;
	}
	
	/**
	 * Decodes the unit option: values below 2 are metric, and 0 or 2 mean Celsius, matching the
	 * order of the four unit strings in switchTableSetup. For example, unit 3 gives feet and
	 * Fahrenheit. The range maximum (240 ft or 80 m on the TBOX type, else 120 ft or 40 m) equals
	 * the deepest entry getDepthRangeOptions lists for that device.
	 */
	protected void getDepthValue()
	{
	    int unit = JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_UNIT, 0);
	    if (unit < 2)
	        mSonarUnitEnglish = false;
	    else
	        mSonarUnitEnglish = true;
	    if (unit==0 || unit==2)
	    	mSonarUnitTempC = true;
	    else
	    	mSonarUnitTempC = false;
	    
	    if(mDeviceType == MainActivity.XM_FISHFINDER_TBOX)
	    {    	
	        if (mSonarUnitEnglish) 
		    {
			    mSonarDepthRange = 240;
		    }
		    else 
		    {
			    mSonarDepthRange = 80; 
		    }  
	    }
	    else
	    {
	        if (mSonarUnitEnglish) 
		    {
			    mSonarDepthRange = 120;
		    }
		    else 
		    {
			    mSonarDepthRange = 40; 
		    }  
	    }
	    
	    
	    
	    mSonarDepthUpperLimit = JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_DEPTH_UPPER_LIMIT, 0);
	    mSonarDepthLowerLimit = JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_DEPTH_LOWER_LIMIT, 0);
	}
	
	/**
	 * The dialog is shown first so its window exists before its layout is set. measure(0, 0) asks
	 * for the root's natural size, then 72 dp of height and 33 dp of width are added. At density 2
	 * a 500 px tall root gives 644 px, and if that exceeds mHeight the window fills the parent
	 * instead.
	 */
	public void show(View anchor) 
	{
		 mPopupWindow.show();
		 mRootView.measure(0, 0);
		 
		 int height = mRootView.getMeasuredHeight() + (int)(72.0f * mDensity);
		 if(height > mHeight)
		     height = LayoutParams.FILL_PARENT;
		 
		 mPopupWindow.getWindow().setLayout(mRootView.getMeasuredWidth() + (int)(33.0f * mDensity), height);
	}

	public void close()
	{
		mPopupWindow.dismiss();
	}
	
	/**
	 * Silently does nothing when the row is not on the visible tab.
	 */
	protected void setItemSeekable(int itemID, boolean seekable)
	{
	    SonarSeekView view = findSeekView(itemID);
	    if(view != null)
	    {
	        view.enableSeek(seekable);
	    }
	}
	
	/**
	 * Only disables rows and never re-enables them, so it is called right after rebuildMenu has
	 * created fresh rows. Demo mode locks simulator, depth and clutter rows. A device that is not
	 * the master also loses the unit and auto-range rows. On the master, auto range 1 (on) locks
	 * range and limits.
	 */
	protected void updateSeekable()
	{
	    if(mIsDemoMode)
	    {//for local player controling
	        setItemSeekable(FF788_MENU_SIMULATOR, false);
    	    setItemSeekable(FF788_MENU_DEPTH_LOWER_LIMIT, false);
    	    setItemSeekable(FF788_MENU_DEPTH_UPPER_LIMIT, false);
    	    setItemSeekable(FF788_MENU_DEPTH_RANGE, false);
    	    setItemSeekable(FF788_MENU_SURFACE_CLUTTER, false);
	    }
	    else
	    {//for external device controling
    	    if(JNICall.NDKIsMasterDevice() == 0)
    	    {
    	        setItemSeekable(FF788_MENU_SIMULATOR, false);
    	        setItemSeekable(FF788_MENU_DEPTH_RANGE, false);
	            setItemSeekable(FF788_MENU_DEPTH_LOWER_LIMIT, false);
	            setItemSeekable(FF788_MENU_DEPTH_UPPER_LIMIT, false);
	            setItemSeekable(FF788_MENU_AUTO_DEPTH_RANGE, false);
	            setItemSeekable(FF788_MENU_UNIT, false);
	            setItemSeekable(FF788_MENU_SURFACE_CLUTTER, false);
    	    }
    	    else
    	    {//disable setting depth range & limits at auto mode  
    	       int autoRange = JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_AUTO_DEPTH_RANGE, 0);
    	       if(autoRange == 1)
    	       {
    	           setItemSeekable(FF788_MENU_DEPTH_RANGE, false);
    	           setItemSeekable(FF788_MENU_DEPTH_LOWER_LIMIT, false);
    	           setItemSeekable(FF788_MENU_DEPTH_UPPER_LIMIT, false);
    	       }
    	    }
	    }
	}
	
	/**
	 * Clears the pager and, on first visit, builds the sonar descriptors; later visits reuse them
	 * unless a language change nulled the list.
	 */
	protected void switchTableSonar()
	{
		mMenuPager.removeAllViews();
		if(sonarPager == null)
		{
		    sonarPager = new ArrayList<SwitcherItem>();
		    ArrayList<String> options;
		 				    
		    options = new ArrayList<String>();
	        // The item keeps a reference to the same list, so strings added after construction
	        // still appear in it.
	        sonarPager.add(new SwitcherItem(R.string.snmnu_demo_md, FF788_MENU_SIMULATOR, options));
	        options.add(mResources.getString(R.string.snmnu_off));
	        options.add(mResources.getString(R.string.snmnu_on));    
	        
			sonarPager.add(new SwitcherItem(R.string.snmnu_gain, FF788_MENU_SENSITIVITY, new SeekNumItem(1, 100, 1, "%", null)));
			
			options = new ArrayList<String>();
			sonarPager.add(new SwitcherItem(R.string.snmnu_auto_dr, FF788_MENU_AUTO_DEPTH_RANGE, options));	
			options.add(mResources.getString(R.string.snmnu_off));
            options.add(mResources.getString(R.string.snmnu_on));
	        
			// Depth data is built from the fields set by getDepthValue at this moment; the cached
			// item is not updated later, which is why updateDepthOptions runs after each rebuild.
			sonarPager.add(new SwitcherItem(R.string.snmnu_depth_rg, FF788_MENU_DEPTH_RANGE, getDepthRangeOptions()));	
			sonarPager.add(new SwitcherItem(R.string.snmnu_upper_lt, FF788_MENU_DEPTH_UPPER_LIMIT, getDepthUpperLowerLimitOptions(true)));	
			sonarPager.add(new SwitcherItem(R.string.snmnu_lower_lt, FF788_MENU_DEPTH_LOWER_LIMIT, getDepthUpperLowerLimitOptions(false)));
						
			options = new ArrayList<String>();
			sonarPager.add(new SwitcherItem(R.string.snmnu_depth_cs, FF788_MENU_DEPTH_CURSOR, options));	
			options.add(mResources.getString(R.string.snmnu_off));
            options.add(mResources.getString(R.string.snmnu_on));
		}
		
		// rebuildMenu creates the rows from cached data, updateDepthOptions overwrites
		// depth-related rows with current values, and updateSeekable then disables what the mode
		// forbids; the order matters because later steps look rows up by id.
		rebuildMenu(sonarPager);
		updateDepthOptions();
		updateSeekable();
	}
	
	protected void switchTableSetup()
	{	    
		if(setupPager == null)
		{
		    setupPager = new ArrayList<SwitcherItem>();
	        ArrayList<String> options;
		       
			options = new ArrayList<String>();
			// The option order is the unit code that getDepthValue decodes: metric/Celsius,
			// metric/Fahrenheit, feet/Celsius, feet/Fahrenheit.
			setupPager.add(new SwitcherItem(R.string.snmnu_units, FF788_MENU_UNIT, options));	
			options.add(mResources.getString(R.string.snmnu_mduc));
			options.add(mResources.getString(R.string.snmnu_mduf));
			options.add(mResources.getString(R.string.snmnu_ftduc));
			options.add(mResources.getString(R.string.snmnu_ftduf));		
			
			setupPager.add(new SwitcherItem(R.string.snmnu_chart_spd, FF788_MENU_CHART_SPEED, new SeekNumItem(10, 100, 10, "%", null)));
						
			options = new ArrayList<String>();
			setupPager.add(new SwitcherItem(R.string.snmnu_fish_sbl_dp, FF788_MENU_FISH_SYMBOLS, options));
			options.add(mResources.getString(R.string.snmnu_off_off));
			options.add(mResources.getString(R.string.snmnu_on_off));
			options.add(mResources.getString(R.string.snmnu_on_on));				
			
			options = new ArrayList<String>();
			// Each higher index adds one more fish size to the alarm, from off to
			// large/medium/small.
			setupPager.add(new SwitcherItem(R.string.snmnu_fish_alm, FF788_MENU_FISH_ALARM, options));
			options.add(mResources.getString(R.string.snmnu_off26));
			options.add(mResources.getString(R.string.snmnu_large));
			options.add(mResources.getString(R.string.snmnu_large) + "/" + mResources.getString(R.string.snmnu_medium));
			options.add(mResources.getString(R.string.snmnu_large) + "/" + mResources.getString(R.string.snmnu_medium) + "/" +mResources.getString(R.string.snmnu_small));			
						
			setupPager.add(new SwitcherItem(R.string.snmnu_depth_alm, FF788_MENU_DEPTH_ALARM, getDepthAlarm()));
			
			options = new ArrayList<String>();
			setupPager.add(new SwitcherItem(R.string.snmnu_battery_alm, FF788_MENU_VOLTAGE_ALARM, options));	
			options.add(mResources.getString(R.string.snmnu_off));
            options.add(mResources.getString(R.string.snmnu_on));
			
			setupPager.add(new SwitcherItem(R.string.snmnu_transparency, FF788_MENU_TRANSPARENCY, new SeekNumItem(0, 100, 10, "%", null)));
		}		
		
		// rebuildMenu clears the pager itself, so this tab needs no separate removeAllViews.
		rebuildMenu(setupPager);
		updateDepthOptions();
		updateSeekable();
	}
	
	protected void switchTableAdvanced()
	{
	    if(advancedPager == null)
	    {
	        advancedPager = new ArrayList<SwitcherItem>();
	        ArrayList<String> options;
 		            
            options = new ArrayList<String>();
            // Advanced descriptors are built once and, unlike the other tabs, are patched in place
            // by updateTableAdvanced after a language change.
            advancedPager.add(new SwitcherItem(R.string.snmnu_bottom_lk, FF788_MENU_BOTTOM_LOCK, options));   
            options.add(mResources.getString(R.string.snmnu_off));
            options.add(mResources.getString(R.string.snmnu_on));           
                       	    
			advancedPager.add(new SwitcherItem(R.string.snmnu_keel_ofst, FF788_MENU_KEEL_OFFSET, getKeelOffsetOptions()));		
					
			// This row's value comes from NDKGetTemperatureCompensation rather than NDKMenuOption,
			// and changes are written back in onSeekChanged.
			advancedPager.add(new SwitcherItem(R.string.snmnu_temp_offset, FF788_MENU_TEMP_OFFSET, getTempOffsetOptions()));	
			
            options = new ArrayList<String>();
            advancedPager.add(new SwitcherItem(R.string.snmnu_display_co, FF788_MENU_SONAR_CHART_MODE, options));
            options.add(mResources.getString(R.string.snmnu_white));                  
            options.add(mResources.getString(R.string.snmnu_blue_bkg));
            options.add(mResources.getString(R.string.snmnu_grayscale));
		    
            options = new ArrayList<String>();
            advancedPager.add(new SwitcherItem(R.string.snmnu_surface_ct, FF788_MENU_SURFACE_CLUTTER, options));
            options.add(mResources.getString(R.string.snmnu_off39));                  
            options.add(mResources.getString(R.string.snmnu_low));                  
            options.add(mResources.getString(R.string.snmnu_medium41));                  
            options.add(mResources.getString(R.string.snmnu_high));
            
			options = new ArrayList<String>();
			advancedPager.add(new SwitcherItem(R.string.snmnu_noise_ft, FF788_MENU_NOISE_REJECTION, options));
			options.add(mResources.getString(R.string.snmnu_off39));                  
                 
			options.add(mResources.getString(R.string.snmnu_low));                  
                 
			options.add(mResources.getString(R.string.snmnu_medium41));                  
                 
			options.add(mResources.getString(R.string.snmnu_high));
			
			// Language names come from getLanguageOptions, so a row position is the language index
			// that onSeekChanged passes to updateResources.
			advancedPager.add(new SwitcherItem(R.string.snmnu_language, FF788_MENU_LANGUAGE, getLanguageOptions()));
			
			advancedPager.add(new SwitcherItem(R.string.snmnu_sn, FF788_MENU_SN, getSNOptions()));
		}
                      
	    rebuildMenu(advancedPager);
	    updateDepthOptions();
	    updateSeekable();
	}
	
	/**
	 * Re-labels the advanced rows in the new language without rebuilding them, and also stores the
	 * new lists in the cached descriptors so later rebuilds use them. It looks the rows up without
	 * null checks, so it expects the advanced tab to be on screen, as it is when its language row
	 * fires.
	 */
	protected void updateTableAdvanced()
	{
	    ArrayList<String> options1 = new ArrayList<String>();
	    options1.add(mResources.getString(R.string.snmnu_off));
	    options1.add(mResources.getString(R.string.snmnu_on));
	    int optionValue = JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_BOTTOM_LOCK, 0);	    
        SonarSeekView view1 = findSeekView(FF788_MENU_BOTTOM_LOCK);
        view1.setSeekData(options1, optionValue);
        view1.setSwitcherLable(mResources.getString(R.string.snmnu_bottom_lk));
        SwitcherItem item = getSwitcherItem(advancedPager, FF788_MENU_BOTTOM_LOCK);
        if(item != null)
        {
            item.optionData = options1;
        }
                                  
        int keelOffset = JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_KEEL_OFFSET, 0);	    
        SonarSeekView view2 = findSeekView(FF788_MENU_KEEL_OFFSET);
        // A fresh keel item is needed because its off label is read from the new mResources.
        SeekNumItem keelNumItem = getKeelOffsetOptions();
        view2.setSeekData(keelNumItem, keelOffset);
        view2.setSwitcherLable(mResources.getString(R.string.snmnu_keel_ofst));
        item = getSwitcherItem(advancedPager, FF788_MENU_KEEL_OFFSET);
        if(item != null)
        {
            item.optionData = keelNumItem;
        }
        
        int offset = JNICall.NDKGetTemperatureCompensation();
        SeekNumItem tempItem = getTempOffsetOptions();
        SonarSeekView view8 = findSeekView(FF788_MENU_TEMP_OFFSET);
        view8.setSeekData(tempItem, offset);
        view8.setSwitcherLable(mResources.getString(R.string.snmnu_temp_offset));
        item = getSwitcherItem(advancedPager, FF788_MENU_TEMP_OFFSET);
        if(item != null)
        {
            item.optionData = tempItem;
        }
        
	    options1 = new ArrayList<String>();
        options1.add(mResources.getString(R.string.snmnu_white));                  
        options1.add(mResources.getString(R.string.snmnu_blue_bkg));
        options1.add(mResources.getString(R.string.snmnu_grayscale));
        optionValue = JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_SONAR_CHART_MODE, 0);	    
        view1 = findSeekView(FF788_MENU_SONAR_CHART_MODE);
        view1.setSeekData(options1, optionValue);
        view1.setSwitcherLable(mResources.getString(R.string.snmnu_display_co));
        item = getSwitcherItem(advancedPager, FF788_MENU_SONAR_CHART_MODE);
        if(item != null)
        {
            item.optionData = options1;
        }
        
        options1 = new ArrayList<String>();
        options1.add(mResources.getString(R.string.snmnu_off39));                  
        options1.add(mResources.getString(R.string.snmnu_low));                  
        options1.add(mResources.getString(R.string.snmnu_medium41));                  
        options1.add(mResources.getString(R.string.snmnu_high));
        optionValue = JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_SURFACE_CLUTTER, 0);	    
        view1 = findSeekView(FF788_MENU_SURFACE_CLUTTER);
        view1.setSeekData(options1, optionValue);
        view1.setSwitcherLable(mResources.getString(R.string.snmnu_surface_ct));
        item = getSwitcherItem(advancedPager, FF788_MENU_SURFACE_CLUTTER);
        if(item != null)
        {
            item.optionData = options1;
        }
        
        options1 = new ArrayList<String>();
        options1.add(mResources.getString(R.string.snmnu_off39));                  
        options1.add(mResources.getString(R.string.snmnu_low));                  
        options1.add(mResources.getString(R.string.snmnu_medium41));                  
        options1.add(mResources.getString(R.string.snmnu_high));
        optionValue = JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_NOISE_REJECTION, 0);	    
        view1 = findSeekView(FF788_MENU_NOISE_REJECTION);
        view1.setSeekData(options1, optionValue);
        view1.setSwitcherLable(mResources.getString(R.string.snmnu_noise_ft));
        item = getSwitcherItem(advancedPager, FF788_MENU_NOISE_REJECTION);
        if(item != null)
        {
            item.optionData = options1;
        }
        
        // Language names and the serial number are not translated, so only the labels of these two
        // rows change.
        SonarSeekView tView = findSeekView(FF788_MENU_LANGUAGE);
        tView.setSwitcherLable(mResources.getString(R.string.snmnu_language));
        
        tView = findSeekView(FF788_MENU_SN);
        tView.setSwitcherLable(mResources.getString(R.string.snmnu_sn));
	}
	
	/**
	 * Returns the first descriptor whose id matches, or null for a null list or no match.
	 */
	protected SwitcherItem getSwitcherItem(ArrayList<SwitcherItem> pager, int optionsID)
	{
	    if(pager != null)
	    {
	        for(SwitcherItem i : pager)
	        {
	            if(i.optionsId == optionsID)
	                return i;
	        }
	    }
	    
	    return null;
	}
	
	/**
	 * Rebuilds every row of a tab and makes it current. Each row's starting value comes from
	 * native code. For numeric items the value is shifted by the number of steps between the
	 * numeric minimum and the visible minimum. For example, a lower limit item with visible
	 * minimum 8, numeric minimum 0 and step 1 turns a stored 20 into position 12.
	 */
	protected void rebuildMenu(ArrayList<SwitcherItem> pager)
	{
        mMenuPager.removeAllViews();
        if(currentSeekViews == null)
            currentSeekViews = new ArrayList<SonarSeekView>();
        else
            currentSeekViews.clear();
        
      
        int defValue;
        for(SwitcherItem i : pager)
        {
            SonarSeekView view = new SonarSeekView(mContext);
            view.setSwitcherLable(mResources.getString(i.lableResid));
            view.setOptionsId(i.optionsId);
            if(i.optionsId == FF788_MENU_SHARE_TRACKS)
            {
                defValue = JNICall.NDKGetShareTracks();
            }
            else if(i.optionsId == FF788_MENU_TEMP_OFFSET)
            {
                defValue = JNICall.NDKGetTemperatureCompensation();
            }
            else
            {
                // Covers every id below 100; the two special ids are handled above.
                defValue = JNICall.NDKMenuOption(FF788_MenuOptionGetOption, i.optionsId, 0);
            }
            
            if(i.optionData instanceof SeekNumItem)
            {
                SeekNumItem num = (SeekNumItem) i.optionData;
                // The cast truncates, so a fractional step count rounds toward zero.
                defValue -= (int)((num.mVisableMin - num.mNumMin)/num.mNumStep);
            }
            view.setSeekData(i.optionData, defValue);
            mMenuPager.addView(view.getView());
            view.setOnSelectedItemChangedListener(this);
            currentSeekViews.add(view);
        }		
        currentPager = pager;
	}
	
	/**
	 * The native depth range value is an index into this list; index 5 is 0-120Ft or 0-40M, and
	 * only the TBOX type gets the seventh, deepest entry.
	 */
	protected ArrayList<String> getDepthRangeOptions()
	{
	    ArrayList<String> options = new ArrayList<String>();
	    
	    if(mSonarUnitEnglish)
	    {
	        options.add("0-9Ft");		
		    options.add("0-15Ft");
		    options.add("0-30Ft");
		    options.add("0-60Ft");
		    options.add("0-90Ft");
		    options.add("0-120Ft");
		    if(mDeviceType == MainActivity.XM_FISHFINDER_TBOX)
		        options.add("0-240Ft");
	    }
	    else
	    {
	        options.add("0-3M");
	        options.add("0-5M");
	        options.add("0-10M");
	        options.add("0-20M");
	        options.add("0-30M");
	        options.add("0-40M");
	        if(mDeviceType == MainActivity.XM_FISHFINDER_TBOX)
		        options.add("0-80M");
	    }
	    
	    return options;
	}
	
	/**
	 * Both scales span 11 positions, Celsius from -5 to 5 in steps of 1 and Fahrenheit from -40 to
	 * 40 in steps of 8, so a stored position means the same step in either unit.
	 */
	protected SeekNumItem getTempOffsetOptions() 
	{
	    SeekNumItem numItem;
	    if(mSonarUnitTempC)
	    {
	        numItem = new SeekNumItem(-5, 5, 1, "°C", null); 
	    }
	    else
	    {
	        numItem = new SeekNumItem(-40, 40, 8, "°F", null); 
	    }
	    
	    return numItem;	    
	}
	
	/**
	 * Both limits share the numeric range 0 to 1499. Only the visible window differs, and it keeps
	 * the limits at least 3 m or 9 ft apart. For example, metric with upper 2, lower 20 and range
	 * 40 shows the upper limit from 0 to 17 and the lower from 5 to 40.
	 */
	protected SeekNumItem getDepthUpperLowerLimitOptions(boolean upper)
	{
	    SeekNumItem numItem = new SeekNumItem(0, 1499, 1, null, null);
	    if(upper)
	    {
	        numItem.mVisableMin = 0;
	        if(!mSonarUnitEnglish)
	        {
	            numItem.mVisableMax = mSonarDepthLowerLimit - 3;
	        }
	        else
	        {
	            numItem.mVisableMax = mSonarDepthLowerLimit - 9;
	        }
	    }
	    else
	    {
	        if(!mSonarUnitEnglish)
	        {
	            numItem.mVisableMin = mSonarDepthUpperLimit + 3;
	        }
	        else
	        {
	            numItem.mVisableMin = mSonarDepthUpperLimit + 9;
	        }
	        numItem.mVisableMax = mSonarDepthRange;
	    }
	    
	    return numItem;
	}
	
	/**
	 * Index 0 is off; metric index i means i metres (31 entries), while feet index i means i+2
	 * feet, covering 3 to 99 (98 entries).
	 */
	protected ArrayList<String> getDepthAlarm()
	{
	    ArrayList<String> options = new ArrayList<String>();
	    options.add("Off");
	    if(!mSonarUnitEnglish)
	    {
	        for(int i = 1; i <= 30; i += 1)
	            options.add(i + "M");
	    }
	    else
	    {
	        for(int i = 3; i <= 99; i += 1)
	            options.add(i + "Ft");
	    }
	    		
	    return options;
	}
	
	/**
	 * Offsets run in 0.1 steps, from -9 to 9.9 ft or -3 to 3 m, with the off string passed as the
	 * last argument; mKeepDot is set to 1 for both units.
	 */
	protected SeekNumItem getKeelOffsetOptions()
	{
	    SeekNumItem item;
	    if(mSonarUnitEnglish)
        {
            item = new SeekNumItem(-9, (float)9.9, (float)0.1, "Ft", mResources.getString(R.string.snmnu_off));            
        }
        else
        {
            item = new SeekNumItem(-3, 3, (float)0.1, "M", mResources.getString(R.string.snmnu_off));
        }
	    item.mKeepDot = 1;
	    return item;
	}
	
	/**
	 * Names are read from mContext, not mResources, so they follow the dialog context rather than
	 * the menu language; the order must match the FF788_LANGUAGE constants.
	 */
	protected ArrayList<String> getLanguageOptions()
	{
	    ArrayList<String> options = new ArrayList<String>();
	    options.add(mContext.getString(R.string.language_en));
	    options.add(mContext.getString(R.string.language_zh));
	    options.add(mContext.getString(R.string.language_ru));
	    options.add(mContext.getString(R.string.language_fr));
	    options.add(mContext.getString(R.string.language_de));
	    options.add(mContext.getString(R.string.language_ja));
	    options.add(mContext.getString(R.string.language_ko));
	    options.add(mContext.getString(R.string.language_nl));
	    options.add(mContext.getString(R.string.language_sv));
	    options.add(mContext.getString(R.string.language_pl));
	    options.add(mContext.getString(R.string.language_fi));
	    options.add(mContext.getString(R.string.language_el));
	    options.add(mContext.getString(R.string.language_es));
	    options.add(mContext.getString(R.string.language_it));
	    options.add(mContext.getString(R.string.language_da));
	    options.add(mContext.getString(R.string.language_cs));
	    options.add(mContext.getString(R.string.language_pt));
	    options.add(mContext.getString(R.string.language_tr));
	    options.add(mContext.getString(R.string.language_sk));
	    options.add(mContext.getString(R.string.language_uk));
	    options.add(mContext.getString(R.string.language_id)); 
	    options.add(mContext.getString(R.string.language_ro)); 
	    options.add(mContext.getString(R.string.language_hu)); 
	    
	    return options;
	}
	
	/**
	 * A one-entry list, so the serial-number row shows the device string as its only option.
	 */
	protected ArrayList<String> getSNOptions()
	{
	    String sn = JNICall.NDKGetDeviceSN();
        ArrayList<String> options = new ArrayList<String>();        
        options.add(sn);
        
        return options;
	}
	
	/**
	 * Switches the visible tab, then highlights the chosen tab label and resets the other two to
	 * transparent backgrounds with black text.
	 */
	@Override
	public void onClick(View v) 
	{		
		switch(v.getId())
		{
		case R.id.table_sonar:
			switchTableSonar();
			mTableSonar.setBackgroundResource(R.drawable.menu_table_bkg);
			mTableSonar.setTextColor(Color.GREEN);
			mTableSetup.setBackgroundColor(0x00000000);
			mTableSetup.setTextColor(Color.BLACK);
			mTableAdvanced.setBackgroundColor(0x00000000);
			mTableAdvanced.setTextColor(Color.BLACK);
			break;
			
		case R.id.table_setup:
			switchTableSetup();
			mTableSonar.setBackgroundColor(0x00000000);
			mTableSonar.setTextColor(Color.BLACK);
			mTableSetup.setBackgroundResource(R.drawable.menu_table_bkg);
			mTableSetup.setTextColor(Color.GREEN);
			mTableAdvanced.setBackgroundColor(0x00000000);
			mTableAdvanced.setTextColor(Color.BLACK);
			break;
			
		case R.id.table_advanced:
			switchTableAdvanced();
			mTableSonar.setBackgroundColor(0x00000000);
			mTableSonar.setTextColor(Color.BLACK);
			mTableSetup.setBackgroundColor(0x00000000);
			mTableSetup.setTextColor(Color.BLACK);
			mTableAdvanced.setBackgroundResource(R.drawable.menu_table_bkg);
			mTableAdvanced.setTextColor(Color.GREEN);
			break;
		}
	}
	
	/**
	 * Linear search over the visible rows; returns null when the id belongs to another tab.
	 */
	protected SonarSeekView findSeekView(int optionsId)
	{
	    for(SonarSeekView v : currentSeekViews)
        {
            if(v.mOptionsId == optionsId)
            {
                return v;
            }
        }	 	    
	    return null;
	}
	
	/**
	 * Refreshes whichever depth-related rows exist on the visible tab with freshly built option
	 * data and the current native value, skipping absent rows. The limit windows use the fields
	 * from the last getDepthValue call, so callers run getDepthValue first when limits or units
	 * may have changed.
	 */
	protected void updateDepthOptions()
    {
	    // sensitivity view
	    int defValue2 = JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_SENSITIVITY, 0);	    
        SonarSeekView view2 = findSeekView(FF788_MENU_SENSITIVITY);
        if(view2 != null)
        {
            view2.setSeekData(new SeekNumItem(1, 100, 1, "%", null), defValue2);
        }
        // depth range view
        int defValue = JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_DEPTH_RANGE, 0);	  		
        SonarSeekView view = findSeekView(FF788_MENU_DEPTH_RANGE);        
        if(view != null)
        {            
            view.setSeekData(getDepthRangeOptions(), defValue);
        }
        // depth alarm view
        defValue = JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_DEPTH_ALARM, 0);	  		
        view = findSeekView(FF788_MENU_DEPTH_ALARM);
        if(view != null)
        {
            view.setSeekData(getDepthAlarm(), defValue);
        }
        // keel offset view
        defValue = JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_KEEL_OFFSET, 0);	  		
        view = findSeekView(FF788_MENU_KEEL_OFFSET);
        if(view != null)
        {
            view.setSeekData(getKeelOffsetOptions(), defValue);
        }
        // temp offset view
        int offset = JNICall.NDKGetTemperatureCompensation();	  		
        view = findSeekView(FF788_MENU_TEMP_OFFSET);
        if(view != null)
        {
            view.setSeekData(getTempOffsetOptions(), offset);
        }
        // upper limit view
        defValue2 = JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_DEPTH_UPPER_LIMIT, 0);
        SeekNumItem numItem1 = getDepthUpperLowerLimitOptions(true);
        view = findSeekView(FF788_MENU_DEPTH_UPPER_LIMIT);
        if(view != null)
        {
            view.setSeekData(numItem1, defValue2);
        }
        //lower limit view
        defValue2 = JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_DEPTH_LOWER_LIMIT, 0);
        SeekNumItem numItem = getDepthUpperLowerLimitOptions(false);
        view = findSeekView(FF788_MENU_DEPTH_LOWER_LIMIT);
        if(view != null)
        {
            view.setSeekData(getDepthUpperLowerLimitOptions(false), defValue2);
        }
    }
	
	/**
	 * Position 0 of the auto-range row means off. The depth rows are enabled only when auto range
	 * is off and the menu is not in demo mode. These rows share the sonar tab with the auto-range
	 * row, so the lookups find them.
	 */
	@Override
	public void onSeekChanged(int optionsId, int position)
	{	    					
		if(optionsId == FF788_MENU_AUTO_DEPTH_RANGE)
		{		 
		    updateDepthOptions();	
		    
		    if(position == 0 && !mIsDemoMode)
		    {
		        findSeekView(FF788_MENU_DEPTH_RANGE).enableSeek(true);
                findSeekView(FF788_MENU_DEPTH_UPPER_LIMIT).enableSeek(true);
                findSeekView(FF788_MENU_DEPTH_LOWER_LIMIT).enableSeek(true);
		    }
		    else
		    {
                findSeekView(FF788_MENU_DEPTH_RANGE).enableSeek(false);
                findSeekView(FF788_MENU_DEPTH_UPPER_LIMIT).enableSeek(false);
                findSeekView(FF788_MENU_DEPTH_LOWER_LIMIT).enableSeek(false);
		    }
		}	
		// The new index becomes the menu language. Sonar and setup lists are dropped so they
		// rebuild translated on their next visit, while the advanced rows are patched in place.
		if(optionsId == FF788_MENU_LANGUAGE)
		{
		    updateResources(position);   
		    sonarPager = null;
		    setupPager = null;
		    updateTableText();
		    updateTableAdvanced();
		}	
		// Changes that can move the unit, range or limits re-read the depth fields before
		// refreshing, so the limit windows and range list match the new native values.
		if(optionsId == FF788_MENU_SIMULATOR)
		{
		    getDepthValue();
		    updateDepthOptions();
		}
		if(optionsId == FF788_MENU_DEPTH_RANGE)
		{
		    getDepthValue();		   
		    updateDepthOptions();
		}		    
		if(optionsId == FF788_MENU_DEPTH_UPPER_LIMIT)
		{
		    getDepthValue();		   		    
		    updateDepthOptions();
		}		    
		if(optionsId == FF788_MENU_DEPTH_LOWER_LIMIT)
		{
		    getDepthValue();   			    
		    updateDepthOptions();
		}	
		if(optionsId == FF788_MENU_UNIT)
		{
		    getDepthValue();   		
		    
			updateDepthOptions();
		}
		if(optionsId == FF788_MENU_SHARE_TRACKS)
        {
            JNICall.NDKSetShareTracks(position);
        }
		if(optionsId == FF788_MENU_TEMP_OFFSET)
        {
            JNICall.NDKSetTemperatureCompensation(position);
        }
		// The outside listener is called last, after internal refreshes, for every id including
		// the special ones.
		if(mSeekChangedListener != null)
		    mSeekChangedListener.onSeekChanged(optionsId, position);
	}
	
	/**
	 * The language index is applied through the application object when it is a FishFinderApp,
	 * then resources are read from the application context after that call.
	 */
	protected void updateResources(int lang)
    {
	    Context app = mContext.getApplicationContext();
	    if (app instanceof FishFinderApp) ((FishFinderApp) app).setSysLang(lang);
	    mResources = app.getResources();
    }
	
	protected void updateTableText()
	{
	    mTableSonar.setText(mResources.getString(R.string.snmnu_sornar));
        mTableSetup.setText(mResources.getString(R.string.snmnu_setup));
        mTableAdvanced.setText(mResources.getString(R.string.snmnu_advanced));
	}
	
	/**
	 * Maps a language index to its two-letter code; index 0 and any unknown value fall through to
	 * English.
	 */
	protected Locale getLocale(int language)
    {
	    Locale loc;
		switch(language)
		{
		case FF788_LANGUAGE_CHINESE:
			loc = new Locale("zh");
			break;
			
		case FF788_LANGUAGE_RUSSIA:
			loc = new Locale("ru");
			break;
			
		case FF788_LANGUAGE_FRANCE:
			loc = new Locale("fr");
			break;
			
		case FF788_LANGUAGE_DEUTSCH:
			loc = new Locale("de");
			break;
			
		case FF788_LANGUAGE_JAPANESE:
			loc = new Locale("ja");
			break;
			
		case FF788_LANGUAGE_KOREA:
			loc = new Locale("ko");
			break;
			
		case FF788_LANGUAGE_NEDERLANDS:
            loc = new Locale("nl");
            break;
            
		case FF788_LANGUAGE_SVENSKA:
            loc = new Locale("sv");
            break;
            
		case FF788_LANGUAGE_POLSKA:
            loc = new Locale("pl");
            break;
		
		case FF788_LANGUAGE_SUOMI:
            loc = new Locale("fi");
            break;
            
		case FF788_LANGUAGE_GREECE:
            loc = new Locale("el");
            break;
            
		case FF788_LANGUAGE_SPANISH:
            loc = new Locale("es");
            break;
            
		case FF788_LANGUAGE_ITALIANO:
            loc = new Locale("it");
            break;
            
		case FF788_LANGUAGE_DANSK:
            loc = new Locale("da");
            break;
            
		case FF788_LANGUAGE_CZECH:
            loc = new Locale("cs");
            break;
            
		case FF788_LANGUAGE_PORTUGUESE:
            loc = new Locale("pt");
            break;
            
		case FF788_LANGUAGE_TURKISH:        
            loc = new Locale("tr");
            break;
            
		case FF788_LANGUAGE_SLOVAKIAN:        
            loc = new Locale("sk");
            break;
            
		case FF788_LANGUAGE_UKRAINIAN:        
            loc = new Locale("uk");
            break;
            
		case FF788_LANGUAGE_INDONESIA:        
            loc = new Locale("id");
            break;
            
		case FF788_LANGUAGE_ROMANIAN:        
            loc = new Locale("ro");
            break;
            
		case FF788_LANGUAGE_HUNGARIAN:        
            loc = new Locale("hu");
            break;
            
		default:
			loc = new Locale("en");
			break;
		}
		
		return loc;
    }
	
	/**
	 * Describes one menu row: a label string resource, an option id, and option data that is
	 * either an ArrayList of strings or a SeekNumItem, which rebuildMenu tells apart with
	 * instanceof.
	 */
	class SwitcherItem 
	{
		int 			lableResid;
		int 			optionsId;
		Object		    optionData;
		
		SwitcherItem(int lable, int id, Object data)
		{
			lableResid = lable;
			optionsId = id;
			optionData = data;
		}
	}
}
