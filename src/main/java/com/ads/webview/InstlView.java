/*
 * Shows one interstitial ad in a dialog. The constructor fills a LayoutSettings request and queues
 * an AdLoadTask on a one-thread executor, reusing stored request content when it is under
 * cacheSeconds old, and lays out a cached ad at once if there is one. When a load finishes,
 * processMessage tells instlAdListener. This class's own onAdReady runs showAd and then
 * showDialog. showAd picks an HTML hint for a CustomWebView or a cached image file, getLayoutSize
 * fills the shared sizes map, and layoutViews builds the view tree that becomes the dialog
 * content; touches lead to handleClick, and reportImpression sends display tracking.
 */
package com.ads.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrorio.AdBannerView;
import com.selrorio.AdLoadTask;
import com.selrorio.TrackingTask;
import com.selrorio.ads.AdUtils;
import com.selrorio.ads.CustomWebView;
import com.selrorio.model.AppConfig;
import com.selrorio.model.LayoutSettings;
import com.selrorio.widget.AdImageView;
import com.adsdk.core.OnAdListener;
import com.adsdk.listener.AdCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class InstlView extends AdBannerView implements AdCallback 
{
	/**
	 * Static, so every instance shares it; showAd sets it to 998 each time it runs.
	 */
	private static int adType = 0;
	Context context;
	private String placementId;
	private int adStyle = 998;
	private boolean showCloseButton = true;
	/**
	 * Age limit in seconds for reusing sp_cacheData in the constructor, checked against
	 * sp_cacheTime, which is also in seconds.
	 */
	private int cacheSeconds = 3;
	private ImageView closeButton = null;
	private RelativeLayout contentLayout = null;
	private RelativeLayout frameLayout = null;
	private RelativeLayout instlLayout = null;
	private AdImageView imageView = null;
	private CustomWebView webView = null;
	private InputStream imageStream = null;
	/**
	 * Pixel height subtracted from the usable screen height in getLayoutSize; stays 0 when the
	 * lookup in getStatusBarHeight fails.
	 */
	private int statusBarHeight = 0;	
	/**
	 * Pixel sizes under the keys screenWidth, screenHeight, frameWidth, frameHeight, instlWidth
	 * and instlHeight, written only by getLayoutSize. Readers cast the value to Integer and unbox
	 * it, so reading a key before getLayoutSize has run throws NullPointerException.
	 */
	private HashMap sizes = new HashMap();
	/**
	 * Source size that getLayoutSize scales; showAd replaces it with the decoded bitmap bounds or
	 * with the ad's page size and item count.
	 */
	private int imageWidth = 320, imageHeight = 480;
	/**
	 * Local file of the ad image, found by validateAd and read by showAd and getMixedLayout.
	 */
	public String imagePath = null;

	public LayoutSettings request = null;
	/**
	 * Tracking prefix built in showAd; handleClick appends the 0 or 1 edge flag from
	 * checkClickInside to it.
	 */
	String requestQuery;
	/**
	 * Only one dialog is kept; showDialog returns at once while it is still showing.
	 */
	Dialog dialog = null;
	/**
	 * Single worker thread for loading, reporting and tracking; it is created again wherever it is
	 * found null or terminated.
	 */
	public ScheduledExecutorService executor;
	
	/**
	 * Ignores adObject and checks currentAd. Rank 2 takes its key from the first comma field of
	 * getColor, every other rank from getSubtitle. The key is looked up in sp_bitmap_local. When
	 * the stored path is missing or its file is gone, AdUtils.loadCachedImagePath is asked with
	 * style plus key, and any path found is written back. The result is false only when imagePath
	 * ends up null.
	 */
	@Override
	public boolean validateAd(Object adObject)
	{
		boolean blnResult = true;
		String[] subtitles = null;
		
		try
		{
			switch(currentAd.getRank())
			{
				case 2:
					// With no color text, rank 2 returns true without any image lookup, and
					// imagePath keeps its value from an earlier call.
					if (currentAd.getColor() == null || currentAd.getColor().trim().equals(""))
					{
						return blnResult;
					}
					
					// For a color of "a,b" the key is "a"; only the first field is used.
					subtitles = currentAd.getColor().split(",");
					SharedPreferences sp = context.getSharedPreferences("sp_bitmap_local", Context.MODE_PRIVATE);
					imagePath = sp.getString(subtitles[0], null);
					// A stored path whose file was deleted counts as missing, so the file cache is
					// asked again.
					if (imagePath == null || imagePath.length() <= 0 || !new File(imagePath).exists())
					{
						Editor editor = null;
						//check file cache
						imagePath = AdUtils.loadCachedImagePath(context, currentAd.getStyle() + subtitles[0]);
						// When the file cache has nothing either, imagePath stays null and the
						// method returns false.
						if (imagePath != null)
						{
							editor = sp.edit();
							editor.putString(subtitles[0], imagePath);
							editor.commit();
							return blnResult;
						}
					}
					break;
				default:
					// An empty subtitle skips the lookup, so the result again depends on whatever
					// imagePath held before.
					if (currentAd.getSubtitle() == null || currentAd.getSubtitle().trim().equals(""))
					{
						break;
					}
					
					subtitles = currentAd.getSubtitle().split(",");
					SharedPreferences bitmapPrefs = context.getSharedPreferences("sp_bitmap_local", Context.MODE_PRIVATE);
					imagePath = bitmapPrefs.getString(subtitles[0], null);
					if (imagePath == null || imagePath.length() <= 0 || !new File(imagePath).exists())
					{
						Editor editor = null;
						//check file cache
						imagePath = AdUtils.loadCachedImagePath(context, currentAd.getStyle() + subtitles[0]);
						if (imagePath != null)
						{
							editor = bitmapPrefs.edit();
							editor.putString(subtitles[0], imagePath);
							editor.commit();
							break;
						}
					}
			}
		}
		catch(Exception e)
		{
			// Any exception, for example from a null rank, is only printed; the null check below
			// still decides the result.
			e.printStackTrace();
		}
		
		if (imagePath == null)
		{
			blnResult = false;
		}
		
		return blnResult;
	}

	/**
	 * Message what 0 means loaded: ranks 0, 2, 3, 4 and 5 report onAdReady, and any other rank is
	 * ignored. What 1 means failed and reports onAdFailed with the message object as text.
	 */
	@Override
	public void processMessage(Message msg)
	{
		switch(msg.what)
		{
			case 0:
				switch(currentAd.getRank())
				{
					case 0:
					case 2:
					case 3:
					case 4:
					case 5:
						if (onAdInstlListener != null)
						{
							OnAdListener listener = onAdInstlListener;
						}
						
						if (instlAdListener != null)
						{
							instlAdListener.onAdReady(this);
						}
						break;
					default:
						//do nothing...
				}
				break;
			case 1:
				String errorInfo = "";
				try
				{
					if (msg.obj == null)
					{
						msg.obj = "";
					}
					errorInfo = String.valueOf(msg.obj);
					// A null or empty message object is reported as UNKNOW_ERROR.
					if (errorInfo.equals(""))
					{
						errorInfo = "UNKNOW_ERROR";
					}
				}
				catch(Exception e)
				{
					
				}
				finally
				{
					// Being in finally, the failure reaches instlAdListener even if turning
					// msg.obj into text threw.
					if (instlAdListener != null)
					{
						instlAdListener.onAdFailed(this,errorInfo);
					}
					
					if (onAdInstlListener != null)
					{
						OnAdListener listener = onAdInstlListener;
					}
				}
			default:
				//do nothing...
		}
	}

	/**
	 * Needs closeButton from showAd and a filled sizes map. The button is a square whose side is
	 * one sixteenth of the screen width, for example 67 px on a 1080 px wide screen.
	 */
	private void addCloseButton(RelativeLayout parentLayout) 
	{				
		RelativeLayout.LayoutParams layoutParams = null;
		BitmapDrawable bitmapDrawable = new BitmapDrawable(getClass().getResourceAsStream("/assets/close_ad_btn.png"));
		
		closeButton.setClickable(true);
		closeButton.setOnClickListener(new CloseClickListener(this));
		closeButton.setBackgroundDrawable(bitmapDrawable);
		
		layoutParams = new RelativeLayout.LayoutParams(((Integer)sizes.get("screenWidth"))/16, 
											           ((Integer)sizes.get("screenWidth"))/16);

		// An HTML hint means the content is the web view, id 20004. Otherwise it is the image view
		// or the mixed layout root, both of which use id 20001, so the button sits on that view's
		// top-right corner.
		if (currentAd.getHint() != null && currentAd.getHint().length() > 0)
		{
			layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 20004);
			layoutParams.addRule(RelativeLayout.ALIGN_TOP, 20004);
		}
		else
		{
			layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 20001);
			layoutParams.addRule(RelativeLayout.ALIGN_TOP, 20001);			
		}
		
		parentLayout.addView(closeButton, layoutParams);
	}

	/**
	 * Joins the request fields in the fixed order below into the content AdLoadTask sends to the
	 * chosen ad URL. Only lat, lon, src, andid and html5 carry a parameter name here.
	 */
	private String buildQueryString(LayoutSettings settingBase)
	{
		StringBuilder stringBuilder = new StringBuilder();
		
		stringBuilder.append(settingBase.getPackageName()).append("");
		stringBuilder.append(settingBase.getAppName()).append("");
		stringBuilder.append(settingBase.getAdKey()).append("");
		stringBuilder.append(settingBase.getSdkVersion()).append("");
		stringBuilder.append(settingBase.getMargin()).append("");
		stringBuilder.append(settingBase.getDensity()).append("");
		stringBuilder.append(settingBase.getGap()).append("");
		stringBuilder.append(settingBase.getAdSize()).append("");
		stringBuilder.append(settingBase.getRows()).append("");
		stringBuilder.append(settingBase.getColumns()).append("");
		stringBuilder.append(settingBase.getSimOperator()).append("");
		stringBuilder.append(settingBase.getTimestamp()).append("");
		stringBuilder.append(settingBase.getDeviceId()).append("");
		stringBuilder.append(settingBase.getSign()).append("");
		stringBuilder.append(settingBase.getRequestType()).append("");
		stringBuilder.append(settingBase.getScreenSize()).append("");
		stringBuilder.append(settingBase.getDeviceModel()).append("");
		stringBuilder.append(settingBase.getManufacturer()).append("");
		stringBuilder.append("&lat=").append(settingBase.getLatitude()).append("");
		stringBuilder.append("&lon=").append(settingBase.getLongitude()).append("");
		stringBuilder.append(settingBase.getNetworkType()).append("");
		stringBuilder.append("&src=").append(settingBase.getDuration()).append("");
		stringBuilder.append(settingBase.getTablet()).append("");
		stringBuilder.append(settingBase.getAdvertisingId()).append("");
		stringBuilder.append(settingBase.getImei()).append("");
		stringBuilder.append("&andid=").append(settingBase.getAndroidId()).append("");
		stringBuilder.append("&html5=").append(settingBase.getHtml5()).append("");

		return stringBuilder.toString();
	}
	
	/**
	 * Does nothing when checkAdPlatformConfig fails. Otherwise it tells instlAdListener through
	 * onAdLoaded, queues ReportRunnable when adResult size is 0 and the ad has an alias, and sends
	 * click tracking. It then fires every non-empty URL from the ad's params.
	 */
	void handleClick(MotionEvent motionEvent) 
	{
		if (AdBannerView.checkAdPlatformConfig(getContext()) == false)
		{
			return;
		}
		
		//report to delegate
		if (instlAdListener != null)
		{
			instlAdListener.onAdLoaded(this);
		}
		
		//report to ad network...
		if (adResult.getSize() == 0 && currentAd.getAlias() != null)
		{
			executor.execute(new ReportRunnable(this));
		}
		
		// The query ends in 1 when the touch landed in the outer edge band of the interstitial and
		// 0 otherwise.
		executor.execute(
				new TrackingTask(
						requestQuery + checkClickInside(motionEvent), 
						AdUtils.clickUrl, 
						true));
		
		//click trace
		String[] urlParams = null;
		HashMap adParams = null;
		Set adParamsSet = null;
		
		if (currentAd != null && currentAd.getParams() != null)
		{
			adParams = currentAd.getParams();
			adParamsSet = adParams.keySet();
			String[] keys = (String[])adParamsSet.toArray(new String[adParamsSet.size()]);
			for (int i = 0; i < keys.length; i++)
			{
				// Each params value is cast to String[], so a value of any other type throws
				// ClassCastException here.
				urlParams = (String[])adParams.get(keys[i]);
				for (int j = 0; j < urlParams.length; j++)
				{
					if (urlParams[j] == null || urlParams[j].length() == 0)
					{
						continue;
					}
					executor.execute(
							new TrackingTask(
									"", 
									urlParams[j], 
									false));
				}
			}
		}
	}	

	/**
	 * Returns 1 for a touch in the outer sixteenth on any side of the interstitial and 0 for the
	 * centre or a null event. With instlWidth 800, x below 50 or above 750 (800*15/16 in integer
	 * maths) gives 1.
	 */
	int checkClickInside(MotionEvent motionEvent) 
	{
		int inside = 0;
		
		if (motionEvent == null)
		{
			inside = 0;
		}
		else
		{
			float x = motionEvent.getX();
			float y = motionEvent.getY();
			if (x < ((Integer)sizes.get("instlWidth"))/16 || 
				x > ((Integer)sizes.get("instlWidth"))*15/16 ||
				y < ((Integer)sizes.get("instlHeight"))/16 ||
				y > ((Integer)sizes.get("instlHeight"))*15/16)
			{
				inside = 1;
			}
		}
		
		return inside ;
	}

	public InstlView(
			Context context, 
			String placementId, 
			int adStyle, 
			int adFormat,
			boolean instlClose, 
			boolean fullScreen) 
	{
		// adSizeType is set before updateLayoutSize, and initRequest later reads adWidth and
		// adHeight from it.
		super(context);

		String reqContent = null;
		adSizeType = 4;
		updateLayoutSize();

		SharedPreferences sp = context.getSharedPreferences("sp_instl_info",	Context.MODE_PRIVATE);
		long cacheTime = sp.getLong("sp_cacheTime", 0);
		// Times are in seconds. Stored at 100, a view built at 102 reuses sp_cacheData; one built
		// at 103 sends a fresh request and stores 103. The stored time moves only when it is
		// stale.
		if (System.currentTimeMillis() / 1000 - cacheTime < cacheSeconds) {
			reqContent = sp.getString("sp_cacheData", null);
		} else {
			Editor editor = sp.edit();
			editor.putLong("sp_cacheTime", System.currentTimeMillis() / 1000);
			editor.commit();
		}

		// The fields must be set before initRequest, which reads this.context and placementId.
		this.context = context;
		this.placementId = placementId;
		this.adStyle = adStyle;
		String adUrl = AdUtils.adFillUrl;
		
		// 997 and any unlisted style use adFillUrl, 996 uses rtbGetAdUrl and 998 uses bidGetAdUrl.
		switch (this.adStyle) 
		{
			case 997:
				adUrl = AdUtils.adFillUrl;
				
				break;
			case 996:
				adUrl = AdUtils.rtbGetAdUrl;
				break;
			case 998:
				adUrl = AdUtils.bidGetAdUrl;
				break;
		}
		
		this.showCloseButton = instlClose;

		initRequest(this.adStyle, adFormat, fullScreen);

		if ( executor == null) 
		{
			executor = Executors.newScheduledThreadPool(1);
		}
		else if (executor.isTerminated())
		{
			executor = Executors.newScheduledThreadPool(1);
		}
		
		// Cached content is sent as is through the shorter AdLoadTask form; otherwise the query
		// string goes to the chosen URL.
		if (reqContent != null && reqContent.trim().length() != 0) 
		{
			executor.execute(new AdLoadTask(this, reqContent, 1));
		} 
		else 
		{
			executor.execute(new AdLoadTask(this,
					  					    buildQueryString(request), 
					  					    adUrl,
					  					    1));
		}

		// A copy of the cached ad is laid out at once, without waiting for the load just queued.
		if (hasCachedAd() == true) 
		{			
			showAd(AppConfig.copyOf(currentAd));
		}
	}

	/**
	 * Fills a new request from device and app data. adFormat goes into gap, the style picks the
	 * request type, and fullScreen picks the column count.
	 */
	public void initRequest(int adStyle, int adFormat, boolean fullScreen)
	{
		long curTime = System.currentTimeMillis();
		long timeStamp = curTime / 1000;
		int[] screenSize = AdUtils.getScreenSize(getContext(), false);
		String[] pos = AdUtils.getLastLocation(context);
				
		this.request = new LayoutSettings();
	
		this.request.setAdKey(this.placementId);
		this.request.setRows(1);
		this.request.setGap(adFormat);
		this.request.setDensity(0);
		this.request.setMargin(0);
		this.request.setSdkVersion(AdUtils.sdkVersionCode);
		this.request.setAppName(AdUtils.getAppName(this.context));
		this.request.setPackageName(this.context.getPackageName());
		this.request.setDeviceId(AdUtils.getDeviceId(this.context));
		this.request.setSimOperator(AdUtils.getSimOperator(this.context));
		this.request.setTimestamp(String.valueOf(timeStamp));
		// Styles 997, 998 and 996 map to request types 0, 1 and 2; any other style leaves the type
		// unset.
		if (adStyle == 997)
		{
			this.request.setRequestType(0);
		}
		else if (adStyle == 998)
		{
			this.request.setRequestType(1);
		}
		else if (adStyle == 996)
		{
			this.request.setRequestType(2);
		}		
		this.request.setDeviceModel(AdUtils.getDeviceModel());
		this.request.setManufacturer(AdUtils.getManufacturer());
		this.request.setDuration(27);
		this.request.setNetworkType(AdUtils.getNetworkType(context));
		this.request.setTablet(AdUtils.isTablet(context));
		
		if (pos != null)
		{
			// Location index 1 is used as latitude and index 0 as longitude, both URL-encoded.
			this.request.setLatitude(URLEncoder.encode(pos[1]));
			this.request.setLongitude(URLEncoder.encode(pos[0]));
		}
		else
		{
			this.request.setLatitude("");
			this.request.setLongitude("");
		}
		
		if (fullScreen == true)
		{
			this.request.setColumns(1);
		}
		else
		{
			this.request.setColumns(0);
		}
		
		this.request.setAdSize(adWidth + "" + adHeight);	
		// The sign is computed once the fields above are set; screen size, Android ID, IMEI and
		// advertising ID are assigned only after it.
		this.request.setSign(buildSign(request));
		this.request.setScreenSize(screenSize[0] + "" + screenSize[1]);
		this.request.setAndroidId(AdUtils.getAndroidId(context));
		this.request.setImei(deviceId);
		this.request.setAdvertisingId(AdUtils.getAdvertisingId(context) == null ? "" : AdUtils.getAdvertisingId(context));
	}

	/**
	 * Side effect: the setting's timestamp becomes the current second, and the sign is computed
	 * again from it. The ad's region is appended only when adResult index is 1, the keyword only
	 * when adResult size is 1, both UTF-8 encoded. Any exception, such as a null region or
	 * keyword, makes the result null.
	 */
	public String buildTrackingUrl(AppConfig ad, LayoutSettings setting, String keyword) 
	{
		String trackUrl = null;
		long timestamp = System.currentTimeMillis() / 1000;

		setting.setTimestamp(String.valueOf(timestamp));

		try 
		{
			StringBuilder strBuilder = new StringBuilder();

			strBuilder.append(ad.getTitle()).append("");
			strBuilder.append(ad.getVideoUrl()).append("");
			strBuilder.append(setting.getPackageName()).append("");
			strBuilder.append(setting.getSdkVersion()).append("");
			strBuilder.append(setting.getGap()).append("");
			strBuilder.append(setting.getMargin()).append("");
			strBuilder.append(setting.getAdKey()).append("");
			strBuilder.append(setting.getDensity()).append("");
			strBuilder.append(setting.getAdSize()).append("");
			strBuilder.append(setting.getColumns()).append("");
			strBuilder.append(setting.getSimOperator()).append("");
			strBuilder.append(setting.getDeviceId()).append("");
			strBuilder.append(timestamp).append("");
			strBuilder.append(AdBannerView.buildSign(setting)).append("");
			strBuilder.append(setting.getRequestType()).append("");
			strBuilder.append("&src=").append(ad.getHeight()).append("");
			strBuilder.append(adResult.getIndex()).append("");
			strBuilder.append(adResult.getSize());
			
			if (adResult.getIndex() == 1)
			{
				strBuilder.append("").append(URLEncoder.encode(ad.getRegion(), "UTF-8"));
			}
			
			if (adResult.getSize() == 1)
			{
				strBuilder.append("").append(URLEncoder.encode(keyword, "UTF-8"));
			}
			
			trackUrl = strBuilder.toString();
			
		} 
		catch (Exception e) 
		{
			trackUrl = null;
		}

		return trackUrl;
	}

	
	/**
	 * Builds the rank 2 layout. A top band, instlHeight*140/600 high (147 px for 630), carries a
	 * background image, the icon from imagePath and one or two text lines. Below it are a
	 * description, a detail button and a touch strip of the same height. Widths come from the
	 * screen width: on a 1080 px screen the centre row is 810, the icon 135, and the text column
	 * 756 with a 30 px left margin.
	 */
	private LinearLayout getMixedLayout()
	{
		LinearLayout rootLayout = null;
		RelativeLayout topLayout = null;
		LinearLayout centerLayout = null;
		LinearLayout centerCenterLayout = null;
		RelativeLayout bottomLayout = null;
		LinearLayout bottomTopLayout = null;
		TextView instlDescription = null;
		Button instlDetail = null;
		ImageView instlStar = null;
		TextView instlTitle = null;
		TextView instlName = null;
		
		LinearLayout.LayoutParams rootParams = null;
		LinearLayout.LayoutParams topParams = null;
		RelativeLayout.LayoutParams centerParams = null;
		LinearLayout.LayoutParams centerCenterParams = null;
		LinearLayout.LayoutParams instlStarParams = null;
		LinearLayout.LayoutParams centerCenterTopParams = null;
		LinearLayout.LayoutParams centerCenterBottomParams = null;
		LinearLayout.LayoutParams bottomParams = null;
		RelativeLayout.LayoutParams bottomTopParams = null;
		RelativeLayout.LayoutParams instlDescriptionParams = null;
		RelativeLayout.LayoutParams instlDetailParams = null;
		RelativeLayout.LayoutParams bottomBottomParams = null;
		
		int[] screenSize = AdUtils.getScreenSize(getContext(), true);
		
		rootLayout = new LinearLayout(getContext());
		topLayout = new RelativeLayout(getContext());
		centerLayout = new LinearLayout(getContext());
		centerCenterLayout = new LinearLayout(getContext());
		centerParams = new RelativeLayout.LayoutParams(screenSize[0]/4*3, 
				   							           LinearLayout.LayoutParams.MATCH_PARENT);
		centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		bottomLayout = new RelativeLayout(getContext());
		bottomTopLayout = new LinearLayout(getContext());
		instlDescription = new TextView(getContext());
		instlDetail = new Button(getContext());
		instlStar = new ImageView(getContext());
		instlTitle = new TextView(getContext());
		instlName = new TextView(getContext());		

		rootParams = new LinearLayout.LayoutParams(((Integer)sizes.get("instlWidth")).intValue(), 
                                                   ((Integer)sizes.get("instlHeight")).intValue());
		topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				                                  ((Integer)sizes.get("instlHeight")).intValue()*140/600);
		
		centerCenterParams = new LinearLayout.LayoutParams(screenSize[0]/8, 
                                                           screenSize[0]/8);

		centerCenterTopParams = new LinearLayout.LayoutParams(screenSize[0]/4*3 - screenSize[0]/20,
				                                              LinearLayout.LayoutParams.MATCH_PARENT);
		centerCenterTopParams.leftMargin = screenSize[0]/36;
		centerCenterBottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
                                                                 LinearLayout.LayoutParams.WRAP_CONTENT);

		bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				                                     LinearLayout.LayoutParams.MATCH_PARENT);
		bottomParams.gravity = Gravity.CENTER_HORIZONTAL;

		instlStarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
                                                        LinearLayout.LayoutParams.WRAP_CONTENT);
		instlDescriptionParams = new RelativeLayout.LayoutParams(screenSize[0]/4*3,
				                                                 LinearLayout.LayoutParams.WRAP_CONTENT);		
		instlDescriptionParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);;
		instlDescriptionParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		instlDescriptionParams.topMargin = screenSize[0]/36;

		bottomTopParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				                                          ((Integer)sizes.get("instlHeight")).intValue()*140/600);
		bottomTopParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);;
		instlDetailParams = new RelativeLayout.LayoutParams(screenSize[0]/3,
														    screenSize[0]/9);		
		instlDetailParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		instlDetailParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		instlDetailParams.bottomMargin = screenSize[0]/15;
		
		rootLayout.setId(20001);
		
		instlDetail.setId(20005);
		bottomTopLayout.setId(20006);
		// This strip, not the button, holds the ad touch listener.
		bottomTopLayout.setOnTouchListener(new AdTouchListener(this, currentAd));
		
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		centerLayout.setOrientation(LinearLayout.HORIZONTAL);
		centerCenterLayout.setOrientation(LinearLayout.VERTICAL);
		centerCenterLayout.setGravity(Gravity.CENTER_VERTICAL);
		centerLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		centerCenterLayout.addView(instlTitle, instlStarParams);
		if (currentAd.getIconUrl() != null && currentAd.getIconUrl().length() > 0)
		{
			// The second text line is added only when the ad has icon text.
			centerCenterLayout.addView(instlName, centerCenterBottomParams);
		}
		centerLayout.addView(instlStar, centerCenterParams);
		centerLayout.addView(centerCenterLayout, centerCenterTopParams);		
		
		topLayout.addView(centerLayout, centerParams);
		bottomLayout.addView(instlDescription, instlDescriptionParams);
		bottomLayout.addView(instlDetail, instlDetailParams);
		// Added last, the strip is drawn above the button and gets touches first wherever the two
		// overlap.
		bottomLayout.addView(bottomTopLayout, bottomTopParams);

		rootLayout.addView(topLayout, topParams);
		rootLayout.addView(bottomLayout, bottomParams);

		rootLayout.setLayoutParams(rootParams);

		//top
		BitmapDrawable bitmapDrawable = new BitmapDrawable(getClass().getResourceAsStream("/assets/mixed_bg.jpg")); 
		topLayout.setBackgroundDrawable(bitmapDrawable);
		// Exact comparison, so only density 1.5 gets the smaller text sizes.
		if (AdUtils.getDensity((Activity)getContext()) == 1.5)
		{
			instlTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			instlName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			instlDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			instlDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}
		else
		{
			instlTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			instlName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			instlDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			instlDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		}
		
		instlTitle.setMaxLines(1);
		instlName.setMaxLines(1);
		instlTitle.setEllipsize(TruncateAt.END);
		instlName.setEllipsize(TruncateAt.END);

		instlTitle.setTextColor(Color.WHITE);
		instlName.setTextColor(Color.WHITE);
		instlDetail.setTextColor(Color.WHITE);
		instlDescription.setTextColor(Color.parseColor(""));
		rootLayout.setBackgroundColor(Color.parseColor(""));

		instlStar.setBackgroundDrawable(new BitmapDrawable(imagePath));
		
		// The getter names do not match their use here: getImageUrl is the title, getIconUrl the
		// second line and getUrl the description.
		instlTitle.setText(currentAd.getImageUrl());
		if (currentAd.getIconUrl() != null && currentAd.getIconUrl().length() > 0)
		{
			instlName.setText(currentAd.getIconUrl());
		}
		instlDescription.setText(currentAd.getUrl());
		switch(currentAd.getWidth())
		{
			case 1:
				instlDetail.setText("");
				break;
			case 2:
				instlDetail.setText("");
				break;
			default:
				instlDetail.setText("");
				break;
		}
		
		instlDetail.setBackgroundDrawable(AdUtils.createRoundedColorDrawable(
				getContext(), 
				""));

		return rootLayout;
	}

	/** Lays the ad out for the dialog; false when it could not be laid out. */
	public boolean showAd(AppConfig ad) 
	{
        // Builds every view again on each call. An HTML hint goes into the web view, with
        // getPageSize as width and getMaxItems as height, later scaled by density. Without a hint
        // the image file's bounds are read first. Also resets requestQuery through
        // buildTrackingUrl, which changes the request timestamp. Any exception, including a
        // context that is not an Activity in getLayoutSize, gives false.
        try
        {
        	adType = 998;
			this.requestQuery = buildTrackingUrl(ad, request, ad.getAlias());
			statusBarHeight = getStatusBarHeight(getContext());

			contentLayout = new RelativeLayout(getContext());
			frameLayout = new RelativeLayout(getContext());
			instlLayout = new RelativeLayout(getContext());
			imageView = new AdImageView(getContext());
			closeButton = new ImageView(getContext());
			webView = new CustomWebView(getContext());
			
			webView.setId(20004);
			imageView.setId(20001);
			closeButton.setId(20002);
			
			if (ad.getHint() != null && ad.getHint().length() > 0) 
			{				
				imageHeight = ad.getMaxItems();
				imageWidth = ad.getPageSize();
				webView.loadData(ad.getHint(),
						"text/html; charset=UTF-8", null);
				webView.setListener(new AdTouchHandler(this, ad));	
				webView.setWebViewClient(new AdWebClient(this, ad));
			} 
			else 
			{
				if (imagePath == null)
				{
					return false;
				}
				
				imageStream = new FileInputStream(imagePath);
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// Bounds-only decoding reads the size without building a bitmap but uses up the
				// stream, so it is closed and a new stream is opened for the view.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(imageStream, null, opts);
				imageWidth = opts.outWidth;
				imageHeight = opts.outHeight;
				imageStream.close();

				imageStream = new FileInputStream(imagePath);
				imageView.setImageStream(imageStream);
				imageView.setOnTouchListener(new AdTouchListener(this, ad));
			}

			// sizes must be filled before layoutViews and addCloseButton read it.
			getLayoutSize();
			layoutViews(ad.getRank().intValue());
			return true;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Rank 2 gets the mixed layout, rank 4 the web view, and every other rank the image view sized
	 * to the interstitial. The result replaces contentLayout, which showDialog uses.
	 */
	private void layoutViews(int rankType) 
	{
		instlLayout.removeAllViews();
		frameLayout.removeAllViews();
		contentLayout.removeAllViews();
			
		RelativeLayout.LayoutParams instlLayoutParams = new RelativeLayout.LayoutParams(((Integer)sizes
				.get("instlWidth")).intValue(), ((Integer)sizes.get("instlHeight"))
				.intValue());
		instlLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		instlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		RelativeLayout.LayoutParams frameLayoutParams = new RelativeLayout.LayoutParams(((Integer)sizes.get("instlWidth")).intValue(), 
																		 ((Integer)sizes.get("instlHeight")).intValue());
		frameLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		frameLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		RelativeLayout.LayoutParams webViewLayoutParams = new RelativeLayout.LayoutParams(((Integer)sizes.get("frameWidth")).intValue(),
				                                                           ((Integer)sizes.get("frameHeight")).intValue());
		webViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		webViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		switch (rankType) 
		{
			case 2:
				instlLayout.addView(getMixedLayout(), instlLayoutParams);
				break;
			case 4:
				instlLayout.addView(webView, instlLayoutParams);
				break;
			default:
				imageView.setViewSize(((Integer)sizes.get("instlWidth")).intValue(), ((Integer)sizes
						.get("instlHeight")).intValue());
				imageView.setImageSize((Integer)sizes.get("instlWidth"), (Integer)sizes.get("instlHeight"));
				instlLayout.addView(imageView, instlLayoutParams);
				break;
		}
	
		contentLayout = instlLayout;
		
		if (showCloseButton) 
		{
			// Added after the content, so the button is drawn above it.
			addCloseButton(instlLayout);
		}
	}

	/**
	 * Frame size is seven eighths of the screen width by the height less one eighth of the width
	 * and the status bar; on 1080x1920 with a 75 px bar that is 945 by 1710. Rank 2 uses a box 7/8
	 * of the shorter side wide and 5/6 of that high, so 945 by 787 either way. An HTML hint uses
	 * the source size times density. Images are fitted inside the frame keeping their aspect.
	 */
	private void getLayoutSize() 
	{
		int screenWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getHeight();
		int iWidth = imageWidth;
		int iHeight = imageHeight;
		float ratio = 0;
		int newWidth = screenWidth/8*7;
		int newHeight = screenHeight - screenWidth/8 - statusBarHeight;
		int popWidth = screenWidth/8*7;
		int popHeight = screenHeight - screenWidth/8 - statusBarHeight;
		
		if (currentAd.getRank().intValue() == 2)
		{
			if (screenWidth > screenHeight)
			{
				popWidth = screenHeight*7/8;
				popHeight = popWidth*5/6;
			}
			else
			{
				popWidth = screenWidth/8*7;
				popHeight = popWidth*5/6;				
			}						
		}
		else if (currentAd.getHint() != null && currentAd.getHint().length() > 0)
		{
			popWidth = (int) (imageWidth*AdUtils.getDensity((Activity)getContext()));
			popHeight = (int) (imageHeight*AdUtils.getDensity((Activity)getContext()));
			newWidth = popWidth;
		}
		else
		{
			// Scales by the larger ratio so both sides fit. A 640x960 image gives 0.677 against
			// 0.561, so it becomes 945 by 1417. Smaller images are scaled up.
			if ((float)iWidth / (float)newWidth > (float)iHeight / (float)newHeight) 
			{
				ratio = (float)iWidth / (float)newWidth;
				popWidth = (int) (iWidth / ratio);	
				popHeight = (int) (iHeight / ratio);
			} 
			else 
			{
				ratio = (float)iHeight / (float)newHeight;
				popWidth = (int) (iWidth / ratio);	
				popHeight = (int) (iHeight / ratio);
			}
		}

		sizes.put("screenWidth", screenWidth);
		sizes.put("screenHeight", screenHeight);
		sizes.put("frameWidth", newWidth);
		sizes.put("frameHeight", newHeight);
		sizes.put("instlWidth", popWidth);
		sizes.put("instlHeight", popHeight);
	}

	/**
	 * Queues PendingReportRunnable, then every non-empty URL from the ad headers, then display
	 * tracking built with the ad keyword. Any exception is dropped without a trace.
	 */
	public void reportImpression()
	{
		try
		{
			if (onAdInstlListener != null)
			{
				OnAdListener listener = onAdInstlListener;
			}
			
			if (currentAd != null)
			{
				if (executor ==null)
				{
					executor = Executors.newScheduledThreadPool(1);
				}
				else if(executor.isTerminated())
				{
					executor = Executors.newScheduledThreadPool(1);
				}
				
				executor.execute(new PendingReportRunnable(this));
				//display trace
				String[] urlParams = null;
				HashMap adParams = null;
				Set adParamsSet = null;
				
				if (currentAd != null && currentAd.getHeaders() != null)
				{
					adParams = currentAd.getHeaders();
					adParamsSet = adParams.keySet();
					String[] keys = (String[])adParamsSet.toArray(new String[adParamsSet.size()]);
					for (int i = 0; i < keys.length; i++)
					{
						urlParams = (String[])adParams.get(keys[i]);
						for (int j = 0; j < urlParams.length; j++)
						{
							if (urlParams[j] == null || urlParams[j].length() == 0)
							{
								continue;
							}
							executor.execute(
									new TrackingTask(
											"", 
											urlParams[j], 
											false));
						}
					}
				}
				
				executor.execute(
						new TrackingTask(
								buildTrackingUrl(currentAd, request, currentAd.getKeyword()), 
								AdUtils.displayUrl, 
								true));
			}
		}
		catch(Exception e)
		{
			
		}
	}
	/**
	 * The dialog opens only when the layout succeeded; a null context makes showDialog use the
	 * view's own context.
	 */
	@Override
	public void onAdReady(AdBannerView view) 
	{
		try
		{
			if (showAd(AppConfig.copyOf(currentAd)))
			{
				showDialog((Context)null);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onAdLoaded(AdBannerView view)
	{
	}

	@Override
	public void onAdFailed(AdBannerView view, String errorInfo)
	{
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{	
		// Returns false for the back key, so this view does not consume it; other keys go to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{				
			return false;
		}
		
		return super.onKeyDown(keyCode, event);
	}	

	@Override
	public void onAdDismissed(AdBannerView view) 
	{
		// Clears the listener so it gets no further events from this view.
		if (onAdInstlListener != null)
		{
			OnAdListener listener = onAdInstlListener;
			onAdInstlListener = null;
		}
	}

	/**
	 * A view that is not a RelativeLayout throws ClassCastException.
	 */
	public void setDialogView(View dialogView) 
	{
		contentLayout = (RelativeLayout)dialogView;
	}
	
	public View getDialogView()
	{
		return contentLayout;
	}
	
	/**
	 * Reads the status bar height id from the platform's internal R.dimen class by reflection and
	 * returns its size in pixels. Any failure is printed and 0 is returned.
	 */
	public int getStatusBarHeight(Context context)
	{
		int statusBarHeight = 0;
				
		try
		{
			Class<?> rClass = Class.forName("com.android.internal.R$dimen");
			Object r = rClass.newInstance();
			int statusBarHeightId = Integer.parseInt(rClass.getField("status_bar_height").get(r).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeightId);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return statusBarHeight;
	}
	
	/**
	 * Returns false while the dialog is already showing or when showing throws. contentLayout must
	 * already be built by showAd.
	 */
	public boolean showDialog(Context context)	
	{				
		boolean success = false;
		
		try 
		{				
			if (context == null) 
			{
				context = this.getContext();
			}
								
			if (dialog != null && dialog.isShowing()) 
			{
				return success;
			}			
						
			// Neither back nor an outside touch closes the dialog; the listeners handle
			// orientation on show and dismiss.
			dialog = new AlertDialog.Builder(context).create();
	    	dialog.setCancelable(false);
	    	dialog.setCanceledOnTouchOutside(false);	
	    	dialog.setOnDismissListener(new OrientationResetListener(this, context));
	    	dialog.setOnShowListener(new OrientationOnShowListener(this, context));
            dialog.show();
            // The content is set after show because AlertDialog installs its own content when
            // first shown, which would replace an earlier setContentView.
            dialog.setContentView(contentLayout);
            success = true;
        } 
		catch (Exception e) 
		{
        	e.printStackTrace();
        }
		
		return success;	
	}
}
