/*
 * Static helpers for a banner ad SDK. They read device, network, app and location details as
 * strings for ad requests, size and style views, colour marked text, route ad clicks, and cache ad
 * images on external storage. Several methods share SharedPreferences files. sp_dev_info holds the
 * cached user agent and advertising id, and GpidFetcher refreshes the id on a background thread.
 * sp_lastvisittime and sp_imagemodifysince together drive the ten-minute image cache and its
 * If-Modified-Since revalidation. Most lookups catch exceptions and fall back to an empty string,
 * zero or a default, and logging is gated by AdBannerView.enabled rather than by this class's own
 * enabled flag.
 */
package com.selrorio.ads;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selrorio.AdBannerView;
import com.selrorio.model.SortableItem;
import com.galribex.AdviewWebView;
import com.galribex.DownloadService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdUtils {
	public static int sdkVersionCode = 311;
	public static String logTag = "Banner SDK v3.1.1";
	public static boolean enabled = true;
	/**
	 * Holds the last fix that getLocation read; each successful lookup overwrites it, and the
	 * value is kept between calls.
	 */
	private static Location lastLocation = null;
	
	/**
	 * These endpoint fields are public and non-final, so other code may reassign them.
	 */
	public static String displayUrl = "http://fill.banner-server.example/agent/display";
	public static String clickUrl = "http://fill.banner-server.example/agent/click";
	public static String adFillUrl = "http://fill.banner-server.example/agent/getAd";
	public static String bidGetAdUrl = "http://bid.banner-server.example/agent/getAd";
	public static String rtbGetAdUrl = "http://rtb.banner-server.example/agent/getAd";
	private static String testGetAdUrl = "http://test.banner-server.example:8088/agent/getAd";

	private static boolean sInitialized = false;
	/**
	 * Returns the display density scale factor, or 1 when the app targets an API level below 4 or
	 * the lookup throws; a density of 1.5 later turns 50 dip into 75 px through scaleByDensity.
	 */
	public static double getDensity(Activity activity){
		double density = 1;
		try{
			ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 0);
			if (appInfo.targetSdkVersion >= 4){
				DisplayMetrics metrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				density = metrics.density;
			} 
		}catch(Exception ex){
			logError("", ex);
		}
		return density;
	}
	/**
	 * Multiplies and truncates toward zero; a density of zero or less leaves the value unscaled,
	 * so 10 dip at 1.5 gives 15 and at 0 gives 10.
	 */
	public static int scaleByDensity(int dip,double density){
		return (int)(density > 0 ? dip * density : dip);
	}
	/**
	 * Rect takes right and bottom edges, so origin and size are added: (10, 20, 100, 50) gives
	 * right 110 and bottom 70.
	 */
	public static Rect createRect(int left,int top, int width, int height){
		return new Rect(left, top, left + width, top + height);
	}
	
	/**
	 * The corner radius scales with screen width: a 720 px wide screen gives 10 px on all four
	 * corners. Color.parseColor throws IllegalArgumentException for an unparsable colour string,
	 * and nothing here catches it.
	 */
	public static Drawable createRoundedColorDrawable(Context context, String color){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();
		int curCornerRadius = screenWidth / 72;
		
		int fillColor = Color.parseColor(color);
		float[] outerR = new float[] { curCornerRadius, curCornerRadius,curCornerRadius, curCornerRadius,
				curCornerRadius, curCornerRadius, curCornerRadius,curCornerRadius };
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(fillColor);
		gd.setCornerRadii(outerR);
		return gd;
	}
	/**
	 * Removes the braces from each match of patternStr and colours the text that remains. Each
	 * match is swapped into the working string with replaceFirst and then found with indexOf,
	 * which pushes start/end pairs into positionList. For example, "Get {50}% off" with pattern
	 * \{\d+\} becomes "Get 50% off" with a span from 4 to 6.
	 */
	public static SpannableStringBuilder applyColorSpans(String contentWithoutColor, String patternStr,int color){
		String content = contentWithoutColor;
		String dest = patternStr;
		Pattern pat = Pattern.compile(dest);
		boolean matched = false;
		ArrayList positionList  = new ArrayList();
		for(Matcher m = pat.matcher(content);m.find();){
			matched = true;
			// Only brace characters are stripped; the rest of the match stays as the visible text.
			String matchContent = m.group().replace("{", "").replace("}", "");
			content = content.replaceFirst(dest, matchContent);
			
			int start = content.indexOf(matchContent) + 0;
			int end = matchContent.length() + start;
			positionList.add(start);
			positionList.add(end);
		}
		
		SpannableStringBuilder result = new SpannableStringBuilder(content);
		// Pair i sits at indexes 2i and 2i+1; the inner check stops once 2i+1 runs past the list,
		// and any pair reaching beyond the final text length gets no span.
		if(matched && positionList.size() % 2 == 0){
			for(int i = 0;i < positionList.size();i++){
				if(i*2 + 1 < positionList.size()){
					if(((Integer)positionList.get(i*2)).intValue() > content.length() || ((Integer)positionList.get((i*2 + 1))).intValue() > content.length()){
						continue;
					} else {
						// SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end take the
						// colour, but not text inserted at its start.
						result.setSpan(new ForegroundColorSpan(color), (Integer)positionList.get(i*2), (Integer)positionList.get((i*2 + 1)), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns Build.MODEL with its spaces removed, so "Model X 1" becomes "ModelX1"; the result is
	 * empty if reading it throws.
	 */
	public static String getDeviceModel(){
		String device = "";
		try{
			device = android.os.Build.MODEL.replace(" ", "");
		}catch(Exception ex){
		}
		return device;
	}
	/**
	 * Builds a fresh list holding a single placeholder item (priority 997),
	 * positioned according to the integer ratio of appChance to the total chance.
	 */
	public static List buildAdList(int appChance, int houseChance,double setChance) {
		// The list starts empty, so the removal loop finds nothing, and every branch ends with the
		// single default item at index 0.
		List adList = new ArrayList();

		int totalChance = appChance + houseChance;
		for (int i = 0; i < adList.size(); i++) {
			SortableItem ad = (SortableItem) adList.get(i);
			if (ad.priority == 997) {
				adList.remove(i);
			}
		}
		
		// A zero total would make the division below throw, so that case goes straight to the
		// default branch. With appChance 3 and houseChance 7, the quotient is 0, so any setChance
		// of 0 or more makes isLuck true.
		if(totalChance!=0){
			// integer division, as in the original ratio check
			boolean isLuck = (appChance / totalChance)>setChance?false:true;
			if(isLuck){
				adList.add(0, createDefaultAd());
			}else{
				if(adList.size()!=0)
					adList.add(adList.size()-1, createDefaultAd());
				else{
					adList.add(0, createDefaultAd());
				}
			}
		}else{
			adList.add(0, createDefaultAd());
		}
		return adList;
	}

	/**
	 * Priority 997 is the value buildAdList looks for when clearing earlier placeholders.
	 */
	private static SortableItem createDefaultAd() {
		SortableItem ad = new SortableItem();
		ad.priority = 997;
		return ad;
	}
	/**
	 * 打开广告弹出Activity
	 * 
	 * @param url   点击广告跳转URL
	 * @param tmpContext  Context
	 */
	public static void openAdUrl(String url, Context tmpContext) {
		// URLs ending in .apk, in any letter case, go to DownloadService under the extra
		// adview_url; all other URLs open AdviewWebView with the bundle key adviewurl. A null url
		// throws NullPointerException.
		if (url.toLowerCase().endsWith(".apk")) {
			Intent i = new Intent();
			i.setClass(tmpContext, DownloadService.class);
			i.putExtra("adview_url", url);
			tmpContext.startService(i);
		} else {
			Intent i = new Intent();
			i.setClass(tmpContext, AdviewWebView.class);
			Bundle b = new Bundle();
			b.putString("adviewurl", url);
			i.putExtras(b);
			tmpContext.startActivity(i);
		}
	}
	
	/**
	 * All three log helpers write only while AdBannerView.enabled is true; appending "" turns a
	 * null message into the text "null".
	 */
	public static void logDebug(String message){
		if(AdBannerView.enabled){
			Log.d(logTag, message+"");
		}
	}
	
	public static void logError(String message,Throwable err){
		if(AdBannerView.enabled){
			Log.e(logTag, message+"", err);
		}
	}
	
	public static void logInfo(String message){
		if(AdBannerView.enabled){
			Log.i(logTag, message+"");
		}
	}
	
	/**
	 * Returns the telephony device id. It returns an empty string if the id is missing or reading
	 * it throws, for example a SecurityException without the phone-state permission, and null when
	 * there is no TelephonyManager.
	 */
	public static String getDeviceId(Context context){
		String deviceid = "";
		try{
			TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			if(tm == null){
				return null;
			}
			deviceid = tm.getDeviceId();
			if(deviceid == null || deviceid.length() <= 0){
				deviceid = "";
			}
		}catch(Exception ex){
			deviceid = "";
		}
		return deviceid;
	}
	/**
	 * Returns the SIM's operator code only when the SIM state is READY and the code is non-empty;
	 * every other case gives an empty string.
	 */
	public static String getSimOperator(Context context){
		try{
			TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			if(tm == null){
				return "";
			}
			if(tm.getSimState() == TelephonyManager.SIM_STATE_READY){
				String simOperator = tm.getSimOperator();
				if(simOperator != null && simOperator.length() > 0){
					return simOperator;
				}
			}
		}catch(Exception ex){
			return "";
		}
		return "";
	}
	
	public static int getZeroValue(){
		return 0;
	}
	
	public static int getZeroCode(){
		return 0;
	}

	/**
	 * If the settings read throws, the empty default is returned.
	 */
	public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

	/**
	 * Returns the advertising id cached in sp_dev_info, which may be empty on the first call. When
	 * the stored gpid_time is more than five minutes old, it also starts GpidFetcher to refresh
	 * the id. If the Play services advertising class is absent, Class.forName throws
	 * ClassNotFoundException and the result is an empty string.
	 */
	public static String getAdvertisingId(Context context) {
	    String advertisingId = "";
	    try {
	        if (Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient") == null) {
	        	return "";
	        }

	        SharedPreferences sp = context.getSharedPreferences("sp_dev_info",Context.MODE_PRIVATE);
	        long gpidTime = sp.getLong("gpid_time",0) ;
	        // refresh the cached id in the background at most every five minutes
	        if(System.currentTimeMillis() - gpidTime > 5 * 60 * 1000){
		        Thread gpidThread = new Thread(new GpidFetcher(context, sp));
		        gpidThread.start();
	        }
	        // The fetch thread runs asynchronously, so this read returns the value stored before
	        // it, and a new id only appears on a later call.
	        advertisingId = sp.getString("gpid", "");
	    } catch (ClassNotFoundException ex) {
	        // do nothing
	    } 

	    return advertisingId;
	}

	/**
	 * With no active network, getActiveNetworkInfo returns null and the call on it throws; the
	 * caught exception leaves "OTHER".
	 */
	public static String getNetworkType(Context context){
		String networkType = "OTHER";
		try{
			ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
				networkType = "2G/3G";
			} else if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
				networkType = "WIFI";
			} else {
				networkType = "OTHER";
			}
		}catch(Exception ex){
			
		}
		return networkType;
	}
	
	/**
	 * Returns the app label URL-encoded as UTF-8, so "My App" becomes "My+App"; the result is
	 * empty if the lookup fails.
	 */
	public static String getAppName(Context context){
		String appName = "";
		try{
		 appName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.loadLabel(context.getPackageManager()).toString();
		 appName = URLEncoder.encode(appName, "utf-8");
		}catch(Exception ex){
		}
		return appName;
	}
	
	/**
	 * The result stays 0 if the package lookup fails.
	 */
	public static int getVersionCode(Context context){
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	public static String getManufacturer(){
		String manFacturer = "";
		try{
		  manFacturer = Build.MANUFACTURER.replace(" ", "");
		}catch(Exception ex){
		}
		return manFacturer;
	}
	
	/**
	 * Returns {width, height} in pixels for the default display. With useScreenRotation set, the
	 * smaller side comes first, so a 1920x1080 landscape display gives {1080, 1920}. A null
	 * context or any exception gives {0, 0}.
	 */
	public static int[] getScreenSize(Context context, boolean useScreenRotation){
		try {
			if(context == null) {
				return new int[2];
			}
			int[] size = null;
			WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			int width = windowManager.getDefaultDisplay().getWidth();
			int height = windowManager.getDefaultDisplay().getHeight();
			if (!useScreenRotation) {
				size = new int[]{width, height};
			} else {
				if (height > width) {
					size = new int[]{width, height};
				}
				else {
					size = new int[]{height, width};
				}
			}
			return size;
        } catch(Exception e){
        	return new int[2];
        }
	}
	public static boolean isKeyguardLocked(Context context){
		KeyguardManager km = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
		return km.inKeyguardRestrictedInputMode();
	}
	/**
	 * Returns 1 when the pixel diagonal divided by densityDpi is at least 7 inches, otherwise 0.
	 * For example, 1200x1920 at 240 dpi gives a diagonal of about 2264 px, or 9.4 inches, so the
	 * result is 1.
	 */
	public static int isTablet(Context context){
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		double x = Math.pow(screenWidth, 2);
		double y = Math.pow(screenHeight, 2);
		double diagonal = Math.sqrt(x + y);
		int screenDensity = dm.densityDpi;
		double screenInches = diagonal / (double)screenDensity;
		if (screenInches >= 7.0D) {
			return 1;
		} else {
			return 0;
		}
	}
	
	/**
	 * Picks the best enabled provider for a coarse, low-power fix and returns its last known
	 * location without requesting a new one. It returns null when no provider qualifies or on any
	 * exception, including a SecurityException without location permission.
	 */
	private static Location getLocation(Context mContext) {
		try {
	        LocationManager locMgr = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
			Criteria criteria = new Criteria();
			criteria.setCostAllowed(false);   
			criteria.setAccuracy(Criteria.ACCURACY_COARSE);
			criteria.setPowerRequirement(Criteria.POWER_LOW);   
			// This later call overrides the setCostAllowed(false) above, so providers that may
			// incur cost are allowed.
			criteria.setCostAllowed(true);
			criteria.setSpeedRequired(false);
			criteria.setBearingRequired(false);   
			criteria.setAltitudeRequired(false);  
			String provider = locMgr.getBestProvider(criteria, true);
			if (provider == null) {
				return null;
			}
	        if (locMgr != null && provider != null) {
		        lastLocation = locMgr.getLastKnownLocation(provider);
	        }
	        return lastLocation;
		} catch (Exception ex) {
			return null;
		}
	}
	
	/**
	 * Returns latitude and longitude as decimal strings, or two empty strings when no location is
	 * available.
	 */
	public static String[] getLastLocation(Context mContext){
		String[] location = new String[2];
		try{
			Location lastLocation = getLocation(mContext);
			if(lastLocation == null){
				return new String[]{"",""};
			} else {
				location[0] = lastLocation.getLatitude() + "";
				location[1] = lastLocation.getLongitude() + "";
				return location;
			}
		}catch(Exception ex){
		}
		return new String[]{"",""};
	}
	
	/**
	 * Returns true only when an active network exists and reports itself available; a null
	 * NetworkInfo or any exception gives false.
	 */
	public static boolean isNetworkAvailable(Context mContext) {
		boolean available = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			available = (info != null) ? info.isAvailable() : false; 
		} catch (Exception ex) {
		}
		return available;
	}
	
	/**
	 * Returns the WebView user agent URL-encoded as UTF-8. The raw agent is cached under "ua" in
	 * sp_dev_info: the first call builds a WebView to read and store it, and later calls just
	 * encode the cached value. Any exception gives an empty string.
	 */
	public static String getUserAgent(Context mContext){
		String ua = "";
		SharedPreferences sp = mContext.getSharedPreferences("sp_dev_info", Context.MODE_PRIVATE);
		try{
			ua = sp.getString("ua", "");
			ua = URLEncoder.encode(ua, "UTF-8");
			// Encoding an empty string yields an empty string, so an empty cache falls through to
			// the WebView lookup.
			if(ua != null && ua.length() != 0){
				return ua;
			}
			WebView ua_view = new WebView(mContext);
			WebSettings ws = ua_view.getSettings();
			ua = ws.getUserAgentString();
			if(ua == null || ua.length() <= 0){
				ua = "";
			} else {
				SharedPreferences.Editor edit = sp.edit();
				edit.putString("ua", ua);
				edit.commit();
				ua = URLEncoder.encode(ua, "UTF-8");
			}
		}catch(Exception ex){
			ex.printStackTrace();
			ua = "";
		}
		return ua;
	}

	/**
	 * Returns a stream for an ad image. A file in BannerCache/ad on external storage is served
	 * directly if it was confirmed less than ten minutes ago; otherwise the server is asked to
	 * revalidate it. sp_lastvisittime stores the confirm time per absolute file path, and
	 * sp_imagemodifysince stores the server's Last-Modified time per file name, which is sent back
	 * as If-Modified-Since. The result is null for an empty URL, a status other than 200 or 304,
	 * or any exception.
	 */
	public static InputStream loadImageStream(Context context,String imageUrl){

		InputStream is = null;
		try{
			if(imageUrl != null && !imageUrl.trim().equals("")){
				final URL url = new URL(imageUrl);

				long lastImageModifyTime = 0;
				final SharedPreferences sp_imagemodifysince = context.getSharedPreferences("sp_imagemodifysince", Activity.MODE_PRIVATE);
				final SharedPreferences sp_lastvisittime = context.getSharedPreferences("sp_lastvisittime", Activity.MODE_PRIVATE);
				// The cache file is named after the URL's last path segment, so two URLs ending in
				// the same segment share one file and one set of timestamps.
				String fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
				final File folder = new File(Environment.getExternalStorageDirectory(),"BannerCache/ad/");
				final File imagefile = new File(folder.getPath(), fileName);


				if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
					if(folder.exists()){
						if(imagefile.exists()){
							long currentTime = System.currentTimeMillis();
							// A missing timestamp reads as -1, which makes the age larger than ten
							// minutes, so the file is revalidated.
							long savedFileTime = sp_lastvisittime.getLong(imagefile.getAbsolutePath(),-1);
							//如果文件被修改时间与当前时间的差大于10min，则访问服务器，检查文件是否被更新
							if(currentTime - savedFileTime <= 10 * 60 * 1000){
								return new FileInputStream(imagefile);
							}else{
								//获取文件最后修改时间
								lastImageModifyTime = sp_imagemodifysince.getLong(fileName, 0);
							}
						}
					}else{
						// If the folder is still absent when a 200 response arrives, the network
						// stream is returned without caching.
						folder.mkdirs();
					}
				}


				HttpURLConnection conn = (HttpURLConnection)url.openConnection();


				// Zero means no cached file or no stored date, so the request is unconditional.
				if(lastImageModifyTime > 0){
					conn.setIfModifiedSince(lastImageModifyTime);
				}

				conn.setDoInput(true);
				conn.setConnectTimeout(25000);
				conn.setReadTimeout(25000);
				conn.connect();
				int code = conn.getResponseCode();
				long tempLastModify = conn.getLastModified();

				// A 304 means the cached copy is current: renewing its visit time restarts the
				// ten-minute window before the file is returned.
				if(code == 304){

					SharedPreferences.Editor spedit = sp_lastvisittime.edit();
					spedit.putLong(imagefile.getAbsolutePath(), System.currentTimeMillis());
					spedit.commit();

					return new FileInputStream(imagefile);
				}else if(code == 200){

					is = conn.getInputStream();
					// The body is written fully to disk and then reopened from the file, so the
					// caller reads the stored copy.
					if(folder.exists()){
						//下载新文件
						final FileOutputStream out = new FileOutputStream(imagefile);
						byte[] buf = new byte[1024*8];
						while(true){
							int  count = is.read(buf);
							if(count == -1){
								break;
							}
							out.write(buf, 0, count);
						}
						out.flush();
						out.close();
						is.close();
						// The server date is kept only for a whole file, so a broken download is
						// fetched again in full.
						SharedPreferences.Editor spedit = sp_imagemodifysince.edit();
						spedit.putLong(fileName, tempLastModify);
						spedit.commit();
						is = new FileInputStream(imagefile);
					}
					// This also runs when nothing was cached, in which case the caller receives
					// the open network stream.
					SharedPreferences.Editor spedit = sp_lastvisittime.edit();
					spedit.putLong(imagefile.getAbsolutePath(), System.currentTimeMillis());
					spedit.commit();
					return is;
				}

			}
		}catch(Exception ex){
			ex.printStackTrace();
			// A stream cut off part way is no image.
			is = null;
		}


		return is;
	}
/**
 * Uses the same cache flow as loadImageStream but returns the cached file's absolute path instead
 * of a stream. It returns null when the folder is missing at a 200 response, for other status
 * codes, or on failure.
 */
public static String loadCachedImagePath(Context context,String imageUrl){
		
		String imagePath = null;
		try{
			if(imageUrl != null && !imageUrl.trim().equals("")){
				final URL url = new URL(imageUrl);
				
				long lastImageModifyTime = 0;
				final SharedPreferences sp_imagemodifysince = context.getSharedPreferences("sp_imagemodifysince", Activity.MODE_PRIVATE);
				final SharedPreferences sp_lastvisittime = context.getSharedPreferences("sp_lastvisittime", Activity.MODE_PRIVATE);
				// The file name is the decimal hashCode of the whole URL, which may be negative,
				// rather than the last path segment.
				String fileName = imageUrl.hashCode() + "";
				final File folder = new File(Environment.getExternalStorageDirectory(),"BannerCache/ad/");
				final File imagefile = new File(folder.getPath(), fileName);
				
				
				if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
					if(folder.exists()){
						if(imagefile.exists()){
							long currentTime = System.currentTimeMillis();
							long savedFileTime = sp_lastvisittime.getLong(imagefile.getAbsolutePath(),-1);
							//如果文件被修改时间与当前时间的差大于10min，则访问服务器，检查文件是否被更新
							if(currentTime - savedFileTime <= 10 * 60 * 1000){
								return imagefile.getAbsolutePath();
							}else{
								//获取文件最后修改时间
								lastImageModifyTime = sp_imagemodifysince.getLong(fileName, 0);
							}
						}
					}else{
						folder.mkdirs();
					}
				}
				
				
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();
				
				
				if(lastImageModifyTime > 0){
					conn.setIfModifiedSince(lastImageModifyTime);
				}
				
				conn.setDoInput(true);
				conn.setConnectTimeout(25000);
				conn.setReadTimeout(25000);
				conn.connect();
				int code = conn.getResponseCode();
				long tempLastModify = conn.getLastModified();
				
				if(code == 304){
						
					SharedPreferences.Editor spedit = sp_lastvisittime.edit();
					spedit.putLong(imagefile.getAbsolutePath(), System.currentTimeMillis());
					spedit.commit();
					
					return imagefile.getAbsolutePath();
				}else if(code == 200){
					
					InputStream is = conn.getInputStream();
					if(folder.exists()){
						//下载新文件
						final FileOutputStream out = new FileOutputStream(imagefile);
						byte[] buf = new byte[1024*8];
						while(true){
							int  count = is.read(buf);
							if(count == -1){
								break;
							}
							out.write(buf, 0, count);
						}
						out.flush();
						out.close();
						is.close();
						// The server date is kept only for a whole file, so a broken download is
						// fetched again in full.
						SharedPreferences.Editor spedit = sp_imagemodifysince.edit();
						spedit.putLong(fileName, tempLastModify);
						spedit.commit();
						imagePath = imagefile.getAbsolutePath();
					}
					SharedPreferences.Editor spedit = sp_lastvisittime.edit();
					spedit.putLong(imagefile.getAbsolutePath(), System.currentTimeMillis());
					spedit.commit();
					// imagePath is still null here if the folder did not exist, even though the
					// visit time was recorded.
					return imagePath;
				}
				
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	
		
		return imagePath;
	}
}
