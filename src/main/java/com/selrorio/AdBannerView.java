/*
 * An abstract RelativeLayout base for ad views that fetches ad data over HTTP, parses the JSON
 * reply and routes ad clicks. A reply is parsed in two steps: parseAdResult fills a ResultInfo
 * status record, then parseAdInfoList turns its detail text into AppConfig entries and reads
 * adResult while doing so. Clicks go through handleAdClick, which either starts DownloadService or
 * opens a URL. Results reach the UI thread through postResult and messageHandler, and subclasses
 * supply processMessage and validateAd. Listener fields and deviceId are static, so every instance
 * shares them.
 */
package com.selrorio;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selrorio.ads.AdUtils;
import com.selrorio.ads.Md5Util;
import com.adsdk.core.OnAdListener;
import com.adsdk.core.ZlibUtil;
import com.adsdk.listener.AdCallback;
import com.selrorio.model.AppConfig;
import com.selrorio.model.LayoutSettings;
import com.selrorio.model.ResultInfo;
import com.galribex.DownloadService;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告视图的抽象基类
 */
public abstract class AdBannerView extends RelativeLayout {

	/**
	 * These callbacks are static even though instance setters assign them, so the last setter call
	 * wins for every view in the process.
	 */
	public static AdCallback bannerAdListener = null;	
	public static AdCallback instlAdListener = null;	
	public static AdCallback spreadAdListener=null;
	
	public static OnAdListener onAdSpreadListener = null;
	public static OnAdListener onAdViewListener = null;
	public static OnAdListener onAdInstlListener = null;
	public static boolean enabled = true;
	/**
	 * Each constructor call overwrites this with AdUtils.getUserAgent, so it holds the value from
	 * the most recently built view.
	 */
	public static String deviceId = "";
	
	/**
	 * Filled from DisplayMetrics by updateLayoutSize; it stays 0 until that method runs.
	 */
	public double density;
	/**
	 * Default 320x50 size, kept until updateLayoutSize picks one for adSizeType; checkTouchInside
	 * measures touches against these values.
	 */
	public  int adHeight = 50;
	public  int adWidth = 320;
	public int screenWidth = 320;
	public int screenHeight = 480;
	public float posX = 0f;
	public float posY = 0f;
	/**
	 * Chooses a case in updateLayoutSize; 0 gives a full-width banner sized from the shorter
	 * screen side.
	 */
	public  int adSizeType = 0;
	
	/**
	 * Set by hasCachedAd to the first parsed entry, while remainingAds receives a copy of the list
	 * without that entry.
	 */
	public AppConfig currentAd = null;
	public ResultInfo adResult = null;
	
	/**
	 * Raw list holding AppConfig entries built by parseAdInfoList.
	 */
	ArrayList adList = null;
	ArrayList remainingAds =null;
	Context context;

	static HashMap paramCache;

	/**
	 * 构造方法
	 * @param context 运行的Context
	 */
	public AdBannerView(Context context) {
		super(context);

		this.context = context;
		// Refreshes the shared static deviceId each time a view is built.
		deviceId = AdUtils.getUserAgent(context);
	}

	public abstract void processMessage(Message message);

	public abstract boolean validateAd(Object content);

	/**
	 * A JSONObject maps each key to a String array stored through setHeaders, and a JSONArray
	 * becomes a single entry "0" stored through setParams. A null obj returns config unchanged.
	 * Elements must be strings, because the casts otherwise throw ClassCastException, which is not
	 * caught here and reaches the caller.
	 */
	private AppConfig parseParams(Object obj, AppConfig config) {
		HashMap headersOrParams = new HashMap();
		
		if (obj != null)
		{
			try
			{
				if (obj instanceof JSONObject)
				{
					JSONObject jsonObject = (JSONObject)obj;
					
					Iterator it = jsonObject.keys();
					String key = null;
					while (it.hasNext())
					{
						key = (String) it.next();
						
						if ((key != null) && (key.length() > 0))
						{
							JSONArray jsonArray = (JSONArray)jsonObject.opt(key);
							String[] array = new String[jsonArray.length()];
							
							for (int i = 0; i < jsonArray.length(); i++) {
								array[i] = ((String)jsonArray.get(i));
							}
							headersOrParams.put(key, array);
							// The same map is passed again on each key, so after the loop config
							// holds every key that was read.
							config.setHeaders(headersOrParams);
						}
					}
				}
				else if ((obj instanceof JSONArray))
				{
					JSONArray jsonArray = (JSONArray)obj;
					
					String[] array = new String[jsonArray.length()];
					
					for (int i = 0; i < jsonArray.length(); i++) {
						array[i] = ((String)jsonArray.get(i));
					}
					headersOrParams.put("0", array);
					config.setParams(headersOrParams);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return config;
	}	
	
	/**
	 * Joins the config, layout and result values in a fixed order. As a side effect it stamps
	 * layoutSettings with the same Unix-seconds time it appends, for example 12345678 ms becomes
	 * 12345.
	 */
	public static String buildParams(AppConfig config, LayoutSettings layoutSettings, ResultInfo result, int adDuration) {
		String params = null;
		long time = System.currentTimeMillis()/1000;
		layoutSettings.setTimestamp(String.valueOf(time));
		try {
			params = "" + config.getTitle() + "" 
					+ config.getVideoUrl() + ""
					+ layoutSettings.getPackageName() + "" 
					+ layoutSettings.getNetworkType() + "" 
					+ layoutSettings.getDuration() + ""
					+ layoutSettings.getMargin() + "" 
					+ layoutSettings.getAdKey() + ""
					+ layoutSettings.getDensity() + "" 
					+ layoutSettings.getAdvertisingId()+ "" 
					+ layoutSettings.getColumns() + "" 
					+ layoutSettings.getSimOperator() + "" 
					+ layoutSettings.getDeviceId() + "" 
					+ time + ""
					+ buildSign(layoutSettings) + "" 
					+ layoutSettings.getRequestType() + ""
					+ "&src=" + config.getHeight() + "" 
					+ result.getIndex() + "" 
					+ result.getSize();

			// Passing -1 leaves the duration out of the string entirely.
			if (adDuration != -1) {
				params += ("" + adDuration);
			}
			// Region and keyword are appended URL-encoded only when the result's index or size
			// flag equals 1. A null value makes encode throw, and the catch below then turns the
			// whole result into null.
			if (result.getIndex() == 1) {
				params += ("" + URLEncoder.encode(config.getRegion()));
			}

			if (result.getSize() == 1) {
				params += ("" + URLEncoder.encode(config.getKeyword()));
			}
		} catch (Exception e) {
			// Any failure yields null rather than a partial string, so callers must check for
			// null.
			params = null;
		}
		return params;
	}

	/**
	 * MD5 of the package name, ad key, advertising id, device id and sign taken in that order.
	 * getRequestType must be non-null because intValue is called on it.
	 */
	public static String buildSign(LayoutSettings layoutSettings) {
		String lastChars = "";
		if (layoutSettings.getRequestType().intValue() == 0)
			lastChars = "";
		else if (layoutSettings.getRequestType().intValue() == 1) {
			lastChars = "";
		}
		String sign = new StringBuilder().append(layoutSettings.getPackageName()).append(layoutSettings.getAdKey()).append(
				layoutSettings.getAdvertisingId()).append(layoutSettings.getDeviceId()).append(layoutSettings.getSign())
				.append(lastChars).toString();

		String md5String = Md5Util.md5(sign);

		return md5String;
	}

	/**
	 * Reads UTF-8 lines and joins them with no separator, so line breaks are dropped ("a\nb"
	 * becomes "ab"). The stream is left open for the caller.
	 */
	public static String readStream(InputStream is) throws IOException {
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

		String line = reader.readLine();
		while (line != null) {
			sb.append(line);
			line = reader.readLine();
		}
		return sb.toString();
	}

	private String parseJsonString(String s){
		String result = "";
		try {
			JSONObject oj = new JSONObject(s);
			result = oj.optString("", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 读取连接返回的数据流.
	 *
	 * @return HTTP 返回的响应
	 */
	public static String readResponseBody(HttpURLConnection conn) {
		String sRet = null;

		StringBuilder sb = new StringBuilder();
		ByteArrayBuffer responseData = new ByteArrayBuffer(4096);
		
		InputStream is = null;
		
		try {
			// The header is compared case-sensitively, so a value such as "GZIP" falls through to
			// the raw path.
			if ((conn.getHeaderField("Content-Encoding") != null)
					&& (conn.getHeaderField("Content-Encoding").equals("gzip"))) {
				is = new GZIPInputStream(new BufferedInputStream(conn
						.getInputStream()));

				byte[] bytes = new byte[4096];
				while (true) {
					int readBytes = is.read(bytes);
					if (readBytes == -1) {
						break;
					}
					responseData.append(bytes, 0, readBytes);
				}
				sRet = new String(responseData.toByteArray(), "UTF-8");
			} else {
				if ((conn.getHeaderField("Content-Encoding") != null)
						&& (conn.getHeaderField("Content-Encoding").equals("deflate"))) {
					ByteArrayOutputStream outstream = new ByteArrayOutputStream();
					byte[] buffer = new byte[100];
					int count = -1;
					InputStream instream = conn.getInputStream();
					
					// The loop stops at the first read returning 0 or -1.
					while ((count = instream.read(buffer, 0, 100)) > 0) {
						outstream.write(buffer, 0, count);
					}
					byte[] data = outstream.toByteArray();

					is = new ByteArrayInputStream(ZlibUtil.inflate(data));
				}
				// is is still null here unless the deflate branch set it, so plain bodies use the
				// connection stream directly.
				if (is == null) {
					is = conn.getInputStream();
				}

				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

				String line = reader.readLine();
				while (line != null) {
					sb.append(line);
					line = reader.readLine();
				}
				sRet = sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sRet;
	}

	/**
	 * 在后台线程中发送统计请求
	 *
	 * @param trackingType 统计类型
	 * @param userid 用户的ID
	 *
	 */
	public static void sendTrackingRequest(int trackingType, String userid)
	{
		// Runs on a new thread so the caller returns at once. The id joins userid and the type,
		// for example "u1" and 3 give "u13". It is sent to AdUtils.clickUrl, which parseAdInfoList
		// may have rewritten.
		new Thread(new TrackingTask(userid + "" + trackingType, AdUtils.clickUrl, false)).start();
	}
	
	/**
	 * Only an entry whose height and width both equal 2 starts DownloadService; every other
	 * combination opens a URL. An empty or null url falls back to the entry's description. Height
	 * comes from the result's ad source and width from "act", and a null Integer in either would
	 * throw when unboxed by the switch.
	 */
	public static void handleAdClick(Context context, AppConfig adinfo, String url) {
		switch (adinfo.getHeight())
		{
		case 2:
			switch (adinfo.getWidth()) {
			case 2:
				Intent downloadIntent = new Intent();
				downloadIntent.setClass(context, DownloadService.class);
				// These extra keys are what DownloadService receives for the download target,
				// package, icon and display name.
				downloadIntent.putExtra(
						"adview_url",
						url == null || url.length() == 0 ? adinfo.getDescription() : url);
				downloadIntent.putExtra("package", adinfo.getName());
				downloadIntent.putExtra("appicon", adinfo.getTag());
				downloadIntent.putExtra("appname", adinfo.getLabel());
				context.startService(downloadIntent);
				break;
			default:
				openUrl(context, url == null || url.length() == 0 ? adinfo.getDescription() : url);
				break;
			}	
			break;
		case 4:
			openUrl(context, url == null || url.length() == 0 ? adinfo.getDescription() : url);
			break;
		default:
			openUrl(context, url == null || url.length() == 0 ? adinfo.getDescription() : url);
			break;
		}
	}

	/**
	 * Only strings starting with "http" (which includes https) are passed on; anything else, or a
	 * null url, is ignored silently.
	 */
	public static void openUrl(Context context, String url) {
		try {
			if ((url.length() >= 4) && (url.substring(0, 4).compareTo(new String("http")) == 0)) {
				AdUtils.openAdUrl(url, context);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns true only when the network is up and both manifest lookups succeed. Each failure
	 * shows a Toast explaining what is missing, and the activity check returns early, so the
	 * service check only runs after the activity check passes.
	 */
	public static boolean checkAdPlatformConfig(Context context) {
		boolean rst = false;
		if (!AdUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "没有网络连接", Toast.LENGTH_SHORT).show();
		} else {
			PackageManager pm = context.getPackageManager();

			try {
				pm.getActivityInfo(new ComponentName(context.getPackageName(), ""), 1);
			} catch (PackageManager.NameNotFoundException e) {
				Toast.makeText(context, "请在AndroidManifest中添加com.galribex.AdviewWebView声明", Toast.LENGTH_SHORT).show();
				return rst;
			}
			try {
				pm.getServiceInfo(new ComponentName(context.getPackageName(), "com.galribex.DownloadService"), 4);
				rst = true;
			} catch (PackageManager.NameNotFoundException e) {
				Toast.makeText(context, "请在AndroidManifest中添加com.galribex.DownloadService声明", Toast.LENGTH_SHORT).show();
			}
		}
		return rst;
	}

	/**
	 * Sends a POST when params is non-null and the connection's default GET otherwise, with
	 * 25-second timeouts. The body is returned only on HTTP 200; other codes and IOExceptions
	 * yield null.
	 */
	public static String requestUrl(String url, String params) {
		String sRet = null;
		try {
			URL u = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) u.openConnection();
			if (conn != null) {
				conn.setConnectTimeout(25000);
				conn.setReadTimeout(25000);
				conn.setUseCaches(false);
				if (params != null) {
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Length", "" + params.length());
					conn.setRequestProperty("Content-Type", 
						"application/x-www-form-urlencoded");

					conn.setDoOutput(true);
					conn.setDoInput(true);
					DataOutputStream dos = new DataOutputStream(conn
							.getOutputStream());
					dos.write(params.getBytes());
					dos.flush();
					dos.close();
				}
				int rsp = conn.getResponseCode();
				if (rsp == 200) {
					sRet = readStream(conn.getInputStream());
				}
				conn.disconnect();
			}
		} catch (IOException e) {
			
			AdUtils.logInfo(e.toString());
		}
		return sRet;
	}
	
	/**
	 * Type 4 writes to the spread preferences and type 1 to the instl preferences; other types
	 * store nothing. hasCachedAd reads the instl copy back under the same "sp_cacheData" key, and
	 * commit writes synchronously.
	 */
	private void saveCacheData(int type, String data){		
		SharedPreferences spInfo = null;
		SharedPreferences.Editor spEditor = null;

		if (type == 4) {
			spInfo = context.getSharedPreferences("sp_spread_info", 0);
		} else{
			if (type == 1){
				spInfo = context.getSharedPreferences("sp_instl_info", 0);
			}
		}
		
		if (spInfo != null){
			spEditor = spInfo.edit();
			spEditor.putString("sp_cacheData", data);
			spEditor.commit();
		}
	}
	
	/**
	 * 检查响应报文的合法性
	 */
	private boolean isResponseOk(String s){
		boolean isOK = true;
		JSONObject oj = null;
		int i;
		try {
			oj = new JSONObject(s);
			i = oj.optInt("res", 0);
			if (i != 1){
				isOK = false;
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			isOK = false;
		}
		return isOK;
	}	

	/**
	 * 通过HTTP的GET请求访问服务器.
	 *
	 * @param cgiUrl
	 *            请求地址
	 * @param post
	 *            查询参数
	 * @return 服务器返回的内容
	 */
	public static String httpGet(String cgiUrl, String post) {
		HttpURLConnection conn = null;
		
		String rsp = null;
		try {
			URL url = null;
			
			if (cgiUrl != null && cgiUrl.startsWith("http://")) {

				if (post.length() == 0) {
					url = new URL(cgiUrl);
				} else
					url = new URL(cgiUrl + "?" + post);

				conn = (HttpURLConnection)url.openConnection();
				conn.setDoInput(true);
				conn.setRequestMethod("GET");
				conn.setUseCaches(false);
				conn.setConnectTimeout(25000);
				conn.setReadTimeout(25000);
				// Advertises only the two encodings that readResponseBody can decode.
				conn.setRequestProperty("Accept-Encoding", "gzip,deflate");

				int rspCode = conn.getResponseCode();

				if ((rspCode == 200) || (rspCode == 204))
					rsp = readResponseBody(conn);
				else {
					rsp = "getAd_Failed : " + rspCode;
				}
			}
		} catch (Exception e) {
			AdUtils.logError("", e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return rsp;
	}
	
	/**
	 * 解析广告信息列表
	 */
	private ArrayList parseAdInfoList(String s) {
        ArrayList adList = null;
		if (s != null) {
			adList = new ArrayList();
			
			try {
				JSONArray array = new JSONArray(s);
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					
					AppConfig config = new AppConfig();
					config.setColor(jsonObject.optString("", null));
					config.setVideoUrl(jsonObject.optString("", null));
					
					JSONArray jsonArray = jsonObject.optJSONArray("api");
					// Only the first element of the "api" array is kept, and it is cleaned further
					// down.
					if (jsonArray != null && jsonArray.length() > 0) {
						config.setSubtitle(jsonArray.getString(0));
					}

					config.setDescription(jsonObject.optString("", null));
					config.setTheme(jsonObject.optString("", null));
					config.setBackgroundColor(jsonObject.optString("", null));
					config.setTarget(jsonObject.optString("", null));
					config.setIconUrl(jsonObject.optString("", null));
					config.setImageUrl(jsonObject.optString("", null));
					config.setRank(Integer.valueOf(jsonObject.optInt("", 0)));
					config.setTitle(jsonObject.optString("", null));
					config.setUrl(jsonObject.optString("", null));
					config.setCategory(jsonObject.optString("", null));
					config.setStyle(jsonObject.optString("", null));
					config.setWidth(Integer.valueOf(jsonObject.optInt("act", 0)));
					config.setLocale(jsonObject.optString("", null));
					config.setRegion(jsonObject.optString("", null));
					// Every entry gets the same height, copied from the enclosing result's ad
					// source rather than from the entry itself.
					config.setHeight(Integer.valueOf(adResult.getAdSource()));
					config.setLabel(jsonObject.optString("", null));
					config.setTag(jsonObject.optString("", null));
					config.setName(jsonObject.optString("", null));
					config.setDepth(Integer.valueOf(jsonObject.optInt("", 0)));
					config.setMode(Integer.valueOf(jsonObject.optInt("", 3)));
					config.setLevel(Integer.valueOf(jsonObject.optInt("", 0)));
					config.setPath(jsonObject.optString("", null));
					config.setTimeout(Long.valueOf(jsonObject.optLong("", 0L)));
					
					config.setPriority(Integer.valueOf(jsonObject.optInt("", 2)));	
					config.setFlags(Integer.valueOf(jsonObject.optInt("", 0)));

					JSONArray tgtObj = jsonObject.optJSONArray("");
					if ((tgtObj != null) && (tgtObj.length() > 0)) {
						for (int j = 0; j < tgtObj.length(); j++) {
							JSONObject tempJSONObject = tgtObj.getJSONObject(j);
							
							String key = null;
							if (tempJSONObject.has("")) {
								key = tempJSONObject.optString("", null);
								config.setKeyword(key);
							}
							if (tempJSONObject.has("")) {
								key = tempJSONObject.optString("", null);
								config.setAlias(key);
							}
						}
					}
					
					if ((config.getCategory() != null) && (!config.getCategory().equals(""))) {
						String url = config.getCategory();
						if (url.endsWith("/")) {
							url = url.substring(0, url.length() - 1);
						}
						AdUtils.clickUrl = url + "/agent/click";
						AdUtils.displayUrl = url + "/agent/display";
					}

					if ((config.getSubtitle() != null) && (!config.getSubtitle().equals(""))) {
						// Strips quotes and brackets, so a value such as ["x"] becomes x.
						config.setSubtitle(config.getSubtitle().replace("\"", "").replace("[", "").replace("]", ""));
					}
					
					config.setHint(jsonObject.optString("", null));
					if (jsonObject.has("")) {
						String text = jsonObject.optString("", null);
						if (text.matches(""))
						{
							try {
								config.setMaxItems(Integer.valueOf(text.split("")[1]));
								config.setPageSize(Integer.valueOf(text.split("")[0]));
							} catch (Exception e) {
								// If the split or number parsing fails, the entry falls back to
								// 320 and 50.
								config.setMaxItems(Integer.valueOf(320));
								config.setPageSize(Integer.valueOf(50));
							}
						}
					}
					
					JSONArray headers = jsonObject.optJSONArray("");
					JSONObject params = jsonObject.optJSONObject("");
					
					// The object argument goes through parseParams' setHeaders path and the array
					// argument through its setParams path. A missing value is null and leaves
					// config untouched.
					config = parseParams(params, config);
					config = parseParams(headers, config);

					adList.add(config);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return adList;
	}

	/**
	 * On res 1 the ad source prefers a non-zero actSrc over src; for example actSrc 0 with src 5
	 * gives 5, and actSrc 3 gives 3. For any other res only the status and a caption are stored. A
	 * JSONException returns the partly filled ResultInfo.
	 */
	private ResultInfo parseAdResult(String s) {
		ResultInfo result = new ResultInfo();
		try {
			JSONObject obj = new JSONObject(s);
			int res = obj.optInt("res", 0);
			if (res == 1) {
				result.setStatus(res);

				int actSrc = obj.optInt("actSrc", 0);
				result.setAdSource(actSrc == 0 ? obj.optInt("src", 0) : actSrc);

				result.setLegacyIndex(obj.optInt("", 0));
				result.setDetail(obj.optString("", null));
				result.setLegacyName(obj.optString("", null));
				result.setIndex(obj.optInt("", 0));
				result.setSize(obj.optInt("", 0));
			} else {
				result.setStatus(res);
				result.setLegacyCaption(obj.optString("", null));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Returns 0 for a touch inside the central region and 1 otherwise, including for a null event.
	 * With integer division at 320x50, the region spans x 20 to 300 and y 8 to 41.
	 */
	public int checkTouchInside(MotionEvent event){
		int ret = 1;

		if (event != null){
			float x = event.getX();
			float y = event.getY();
			
			if (x >= adWidth/16 && x <= adWidth*15/16 && y >= adHeight/6 && y <= adHeight*5/6 ){
				ret = 0;
			}
		}
		
		return ret;
	}
	
	public String getCategoryName(int type){
		String cN = "";
		switch (type) {
		case 1:
			cN = "";
			break;
		case 2:
			cN = "";
			break;
		case 4:
			cN = "";
			break;
		case 8:
			cN = "";
			break;
		case 16:
			cN = "";
			break;
		case 32:
			cN = "";
			break;
		case 64:
			cN = "";
			break;
		}
		
		return cN;
	}
	
	/**
	 * Posts one UTF-8 form field, "name", and returns the body only on HTTP 200, otherwise null. A
	 * fresh client is built for each call and shut down in finally.
	 */
	public String postForm(String url, String name) {
		HttpPost post = new HttpPost(url);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("name", name));
		
		HttpClient client = new DefaultHttpClient();
		String result = null;
		try {
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = client.execute(post);
			
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();

				result = EntityUtils.toString(entity, "UTF-8");
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * The context must be an Activity or the casts throw. screenWidth is reduced to the shorter
	 * screen side before sizing. Case 0 on a 720-pixel side gives 720x112 (720/6.40 = 112.5,
	 * truncated). Case 4 is 600 square only when both sides are at least 600, otherwise 300. An
	 * unlisted adSizeType keeps the previous size.
	 */
	public void updateLayoutSize() {
		DisplayMetrics dm = new DisplayMetrics();

		((Activity)this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		screenWidth = screenWidth > screenHeight ? screenHeight : screenWidth;
		switch (adSizeType) {
		case 1:
			adWidth = 320;
			adHeight = 50;
			break;
		case 2:
			adWidth = 480;
			adHeight = 75;
			break;
		case 3:
			adWidth = 728;
			adHeight = 90;
			break;
		case 4:
			adWidth = screenWidth >= 600 && screenHeight >= 600 ? 600 : 300;
			adHeight = adWidth;
			break;
		case 5:
			adWidth = (int) (320.0 * AdUtils.getDensity((Activity)this.getContext()));
			adHeight = (int) (50.0 * AdUtils.getDensity((Activity)this.getContext()));
			break;
		case 6:
			adWidth = 300;
			adHeight = 250;
			break;
		case 7:
			adWidth = 600;
			adHeight = 500;
			break;
		case 0:
			adWidth = screenWidth;
			adHeight = (int) (screenWidth / 6.40);
			break;
		}
	}

	/**
	 * A null result is replaced by the text "result is null", so the handler always receives a
	 * non-null obj, with what set to resultType.
	 */
	public void postResult(int resultType, Object result) {
		Message msg = new Message();
		msg.obj = (result == null ? "result is null" : result);
		msg.what = resultType;
		try {
			messageHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Closes the stream after decoding. A null stream or a decode failure returns null.
	 */
	public Bitmap decodeBitmap(InputStream is) {
		Bitmap bitmap = null;
		
		if (is != null)
		{
			try
			{
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * Widths 0 to 6 fill the same six keys, and case 5 alone sets a colour for subtitle. Any other
	 * width returns an empty map.
	 */
	public HashMap getStyleDefaults(int width){
		HashMap themeDefinitions = new HashMap();

		switch (width) {
		case 0:
			themeDefinitions.put("parent", "");
			themeDefinitions.put("icon","");
			themeDefinitions.put("behave", "");
			themeDefinitions.put("title","");
			themeDefinitions.put("subtitle","");
			themeDefinitions.put("keyword","");
			break;
		case 1:
			themeDefinitions.put("parent", "");
			themeDefinitions.put("icon","");
			themeDefinitions.put("behave", "");
			themeDefinitions.put("title","");
			themeDefinitions.put("subtitle","");
			themeDefinitions.put("keyword","");
			break;
		case 2:
			themeDefinitions.put("parent", "");
			themeDefinitions.put("icon","");
			themeDefinitions.put("behave", "");
			themeDefinitions.put("title","");
			themeDefinitions.put("subtitle","");
			themeDefinitions.put("keyword","");
			break;
		case 5:
			themeDefinitions.put("parent", "");
			themeDefinitions.put("icon","");
			themeDefinitions.put("behave", "");
			themeDefinitions.put("title","");
			themeDefinitions.put("subtitle","#dbedff");
			themeDefinitions.put("keyword","");
			break;
		case 3:
			themeDefinitions.put("parent", "");
			themeDefinitions.put("icon","");
			themeDefinitions.put("behave", "");
			themeDefinitions.put("title","");
			themeDefinitions.put("subtitle","");
			themeDefinitions.put("keyword","");
			break;
		case 4:
			themeDefinitions.put("parent", "");
			themeDefinitions.put("icon","");
			themeDefinitions.put("behave", "");
			themeDefinitions.put("title","");
			themeDefinitions.put("subtitle","");
			themeDefinitions.put("keyword","");
			break;
		case 6:
			themeDefinitions.put("parent", "");
			themeDefinitions.put("icon","");
			themeDefinitions.put("behave", "");
			themeDefinitions.put("title","");
			themeDefinitions.put("subtitle","");
			themeDefinitions.put("keyword","");
			break;
		}

		return themeDefinitions;
	}
	
	/**
	 * Replays the stored instl response. It sets adResult, adList, currentAd and remainingAds even
	 * when it ends up returning false. It returns true when the first entry has rank 4 and a
	 * non-empty hint, or when the subclass's validateAd accepts it.
	 */
	public boolean hasCachedAd()
	{
		AppConfig result = null;
		SharedPreferences spInfo = context.getSharedPreferences("sp_instl_info", 0);
		String cacheData = spInfo.getString("sp_cacheData", null);
		
		if (cacheData != null){
			this.adResult = parseAdResult(cacheData);
			if (this.adResult.getStatus() != 0){
				this.adList = parseAdInfoList(this.adResult.getDetail());	
				if (this.adList != null){
					if (!this.adList.isEmpty()){
						result = (AppConfig)this.adList.get(0);
						this.currentAd = result;
						if (adList.size() > 0){
							remainingAds = new ArrayList(adList);
							remainingAds.remove(0);
						}
						
						if (result.getRank().intValue() == 4 && result.getHint() != null && result.getHint().length() > 0){
							return true;
						}else{
							if (validateAd(result)){
								return true;
							}
						}
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Each child fades in over 1000 ms. The 0.25 delay means children start 250 ms apart. The
	 * animation runs on the next layout pass, not when this method is called.
	 */
	public void playEntryAnimation() {
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.f, 1.f);
		animation.setDuration(1000);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(set, 0.25f);

		this.setLayoutAnimation(controller);
	}
	
	/**
	 * Built with this view at construction; postResult sends every result through it.
	 */
	Handler messageHandler = new AdMessageHandler(this);
	
	/**
	 * Writes a static field through this, so the listener applies to every instance.
	 */
	public void setBannerAdListener(AdCallback bannerAdListener) {
		this.bannerAdListener = bannerAdListener;
	}
	
	/**
	 * Delegates to a static DownloadService setting, so the choice is process-wide rather than per
	 * view.
	 */
	public void setDownloadConfirm(boolean confirm) {
		DownloadService.setDownloadConfirm(confirm);
	}

	public void setInstlAdListener(AdCallback instlAdListener) {
		this.instlAdListener = instlAdListener;
	}
	
	public void setOnAdInstlListener(OnAdListener onAdInstlListener) {
		this.onAdInstlListener = onAdInstlListener;
	}
	
	public void setOnAdSpreadListener(OnAdListener onAdSpreadListener) {
		this.onAdSpreadListener = onAdSpreadListener;
	}
	
	public void setOnAdViewListener(OnAdListener onAdViewListener) {
		this.onAdViewListener = onAdViewListener;
	}
	
	public void setSpreadAdListener(AdCallback spreadAdListener) {
		this.spreadAdListener = spreadAdListener;
	}
}
