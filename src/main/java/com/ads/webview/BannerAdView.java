/*
 * Banner view that runs the whole ad cycle, driven by a single-thread scheduler it keeps
 * recreating when needed. The constructor starts scheduleRefresh(0). AdRefreshTask builds the
 * request through prepareRequest and starts a load. processMessage then posts AdRenderTask, which
 * calls createAdView and schedules the next refresh. validateAd loads the icon stream that
 * createAdView and AdRenderTask read, and onTouch turns taps into clicks plus tracking calls. The
 * visible, refreshScheduled and initialLoadDone flags are shared with the task classes and gate
 * each step.
 */
package com.ads.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrorio.AdBannerView;
import com.selrorio.TrackingTask;
import com.selrorio.ads.AdUtils;
import com.selrorio.ads.CustomWebView;
import com.selrorio.model.AppConfig;
import com.selrorio.model.LayoutSettings;
import com.adsdk.core.OnAdListener;
import com.selrorio.widget.AdImageView;
import com.selrorio.widget.ImageType;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BannerAdView extends AdBannerView implements View.OnTouchListener{
	
	/**
	 * Static, so every banner instance shares it; AdRenderTask overwrites it with the banner
	 * height minus one.
	 */
	public static int slideDistance = 30;
	/**
	 * A single-thread executor for refresh, load and tracking tasks; callers replace it when it is
	 * null or terminated.
	 */
	public ScheduledExecutorService scheduler;
	LayoutSettings adRequest = null;
	Context adContext = null;
	/**
	 * Loaded by validateAd for the current ad; null means no icon, which changes the rank 1 and 2
	 * layout.
	 */
	InputStream iconStream = null;
	/**
	 * The constructor sets this to -1, and AdRenderTask passes it to scheduleRefresh after every
	 * render.
	 */
	int refreshInterval = 30;
	private boolean pendingShow = false;
	boolean visible = false;
	/**
	 * Any nonzero delay passed to scheduleRefresh clears this, and then a return to VISIBLE asks
	 * for another refresh.
	 */
	private boolean initialLoadDone = true;
	/**
	 * True while a refresh task is queued; scheduleRefresh refuses to queue a second one until a
	 * task or render clears it.
	 */
	boolean refreshScheduled = false;
	boolean closeButtonVisible = true;
	private int loadState = 1; 
	int adType = 998;
	/**
	 * Each instance creates its own list in the constructor; AdRefreshTask adds the view here and
	 * removes it while the screen is locked.
	 */
	public ArrayList activeViews = null;
	private String placementId;
	
	public BannerAdView(Context context, String placementId ,int type,int sizeType,boolean enabled) {
		super(context);
		adSizeType = sizeType;
		this.updateLayoutSize();
		iconStream = null;
		adType = type;
		refreshInterval = -1;
		visible = true;
		// The field is always null at this point, so every new banner starts with an empty list.
		if (activeViews == null) {
			activeViews = new ArrayList();
		}
		// The flag is static on the parent class, so the last banner constructed sets it for all;
		// AdRefreshTask passes it to prepareRequest.
		AdBannerView.enabled = enabled;
		adContext = context;
		this.placementId = placementId;
		// Queues the first refresh with no delay, so constructing the view starts a load.
		scheduleRefresh(0);
	}
	
	/** Sizes a ticker text by its length, as the first render does. */
	static void animateText(BannerAdView view, TextView textView, int length) {
		// Bands: under 10 chars gives 18sp, 10 to 14 gives 16sp, 15 to 20 gives 14sp, and anything
		// longer gives 12sp.
		if (length < 10)
			textView.setTextSize(18.0F);
		else if (length <= 14)
			textView.setTextSize(16.0F);
		else if (length <= 20)
			textView.setTextSize(14.0F);
		else
			textView.setTextSize(12.0F);
	}

	static AnimationSet createAnimationSet(int fromX, int toX, int fromY, int toY, float fromAlpha, float toAlpha, int duration, int startOffset)
	{
		AnimationSet set = null;
		try {
			// With false, the translate and alpha children keep their own timing and share only
			// the duration and offset set below; if construction throws, null is returned.
			set = new AnimationSet(false);
			AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
			TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
			alphaAnimation.setStartOffset(startOffset);
			alphaAnimation.setDuration(duration);
			translateAnimation.setDuration(duration);
			translateAnimation.setStartOffset(startOffset);
			set.addAnimation(translateAnimation);
			set.addAnimation(alphaAnimation);
		} catch (Exception e) {
		}
		return set;
	}
	
	/**
	 * Only one refresh can be pending: while refreshScheduled is true this call changes nothing
	 * except initialLoadDone.
	 */
	final void scheduleRefresh(int delaySeconds)
	{
		if (delaySeconds != 0)
			this.initialLoadDone = false;
		if (!this.refreshScheduled)
		{
			if ((this.scheduler == null) || (this.scheduler.isTerminated()))
				this.scheduler = Executors.newScheduledThreadPool(1);
			AdRefreshTask refreshTask = new AdRefreshTask(this, delaySeconds);
			// A negative delay such as -1 is treated by the executor as zero, so the task runs at
			// once and then stops at its -1 check.
			this.scheduler.schedule(refreshTask, delaySeconds, TimeUnit.SECONDS);
			this.refreshScheduled = true;
		}
		return;
	}
	
	@SuppressWarnings("deprecation")
	public final View createAdView(Object ad, HashMap defaultColors)
	{
		// Returns this banner for ranks 0 and 4, the inner layout for ranks 1 and 2, and null for
		// a null ad or any other rank.
		RelativeLayout adView = this;
		AppConfig appConfig = (AppConfig)ad;
		if (appConfig == null)
		{
			adView =null;
		}else{
		// The cast requires the view's context to be an Activity.
		double density = AdUtils.getDensity((Activity)getContext());
		CustomWebView webView = new CustomWebView(adContext);
		int width = adWidth;
		if (width <= 0)
			width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams subtitleParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(this.adHeight / 10 * 6, this.adHeight / 10 * 6);
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(this.adWidth, this.adHeight);
		RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(this.adWidth, this.adHeight);
		// The web view is sized in density-scaled pixels from page size and max items, e.g.
		// density 2 with 320 and 50 gives 640 by 100.
		RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams((int)(density * Integer.valueOf(appConfig.getPageSize()).intValue()), (int)(density * Integer.valueOf(appConfig.getMaxItems()).intValue()));
		RelativeLayout.LayoutParams slideParams = new RelativeLayout.LayoutParams(this.adHeight, this.adHeight);
		RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(this.adHeight, this.adHeight);
		AdImageView coverImage = new AdImageView(this.adContext);
		TextView titleView = new TextView(this.adContext);
		TextView subtitleView = new TextView(this.adContext);
		ImageView actionIcon = new ImageView(this.adContext);
		RelativeLayout relLayout = new RelativeLayout(this.adContext);
		RelativeLayout slideLayout = new RelativeLayout(this.adContext);
		RelativeLayout relLayoutCont = new RelativeLayout(this.adContext);
		iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		coverParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// AdRenderTask looks these ids up again, and onTouch branches on 10004 and 10006, so they
		// must stay in step.
		webView.setId(20003);
		coverImage.setId(10001);
		titleView.setId(10002);
		subtitleView.setId(10003);
		actionIcon.setId(10004);
		relLayout.setId(10005);
		slideLayout.setId(10008);
		relLayoutCont.setId(10009);
		this.setId(10007);
		subtitleView.setVisibility(View.GONE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webView.setBackgroundColor(0);
		titleView.setTextSize(14.0f);
		subtitleView.setTextSize(12.0f);
		titleView.setMaxLines(2);
		subtitleView.setMaxLines(2);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		subtitleView.setEllipsize(TextUtils.TruncateAt.END);
		
		// Color.parseColor throws on a malformed string, and the exception leaves this method;
		// empty or null values fall back to the style map.
		if (appConfig.getTarget() != null && !appConfig.getTarget().equals(""))
			titleView.setTextColor(Color.parseColor(appConfig.getTarget()));
		else
			titleView.setTextColor(Color.parseColor((String)defaultColors.get("title")));
		
		if (appConfig.getTrackingUrl() != null && !appConfig.getTrackingUrl().equals(""))
			subtitleView.setTextColor(Color.parseColor(appConfig.getTrackingUrl()));
		else
			subtitleView.setTextColor(Color.parseColor((String)defaultColors.get("subtitle")));
		
		coverImage.setImageType(ImageType.COVER);
		// Rank 0 shows only a full-size cover image; ranks 1 and 2 build icon, title and action
		// layout; rank 4 hosts HTML in the web view.
		switch (appConfig.getRank()) {
		case 0:
			coverImage.setImageSize(adWidth, adHeight);
			addView(coverImage, coverParams);
			coverImage.setOnTouchListener(this);
			break;
		case 1:
		case 2:
			if (iconStream != null) {
				
				if (appConfig.getBackgroundColor() != null && !appConfig.getBackgroundColor().equals(""))
					slideLayout.setBackgroundColor(Color.parseColor(appConfig.getBackgroundColor()));
				else
					slideLayout.setBackgroundColor(Color.parseColor((String)defaultColors.get("icon")));
				
			}
			if (appConfig.getBackgroundColor() != null && !appConfig.getBackgroundColor().equals(""))
				relLayout.setBackgroundColor(Color.parseColor(appConfig.getBackgroundColor()));
			else
				relLayout.setBackgroundColor(Color.parseColor((String)defaultColors.get("parent")));
			if (appConfig.getTarget() != null && !appConfig.getTarget().equals(""))
				titleView.setTextColor(Color.parseColor(appConfig.getTarget()));
			else
				titleView.setTextColor(Color.parseColor((String)defaultColors.get("title")));
			if (appConfig.getTrackingUrl() != null && !appConfig.getTrackingUrl().equals(""))
				subtitleView.setTextColor(Color.parseColor(appConfig.getTrackingUrl()));
			else
				subtitleView.setTextColor(Color.parseColor((String)defaultColors.get("subtitle")));
			if (appConfig.getFontName() != null && !appConfig.getFontName().equals(""))
				relLayoutCont.setBackgroundColor(Color.parseColor(appConfig.getFontName()));
			else
				relLayoutCont.setBackgroundColor(Color.parseColor((String)defaultColors.get("behave")));
			
			// The icon is 80% of the banner height, e.g. a 100 px banner gives 800 / 10 = 80 px.
			int j = this.adHeight << 3;
			RelativeLayout.LayoutParams coverImageParams = new RelativeLayout.LayoutParams(j / 10, j / 10);
			coverImage.setImageSize(j / 10, j / 10);
			slideLayout.setGravity(Gravity.CENTER);
			slideLayout.addView(coverImage, coverImageParams);
			// The action icon image is a bundled resource whose path getCategoryName derives from
			// the ad's width field.
			actionIcon.setBackgroundDrawable(new BitmapDrawable(getClass().getResourceAsStream(getCategoryName(appConfig.getWidth().intValue()))));
			actionIcon.setOnTouchListener(this);		
			imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			relLayoutCont.addView(actionIcon, imageParams);
			actionParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			relLayout.addView(relLayoutCont, actionParams);
			
			
			titleParams.width = width - this.adHeight  ;
			coverImageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			if (iconStream != null)
				titleParams.addRule(RelativeLayout.RIGHT_OF, slideLayout.getId());
			else
				titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			
			// The left margin is 1/64 of the ad width, e.g. 10 px for 640.
			titleParams.setMargins(this.adWidth / 64, 0, 0, 0);
			
			if (iconStream != null){
				// With an icon the title gives up two banner heights plus 1/32 of the width, e.g.
				// 640 - 200 - 20 = 420 for 640 by 100; without one it gives up one height, leaving
				// 520.
				titleParams.width = width  - (this.adHeight << 1) - this.adWidth / 32;
				subtitleParams.width = width - (this.adHeight << 1) - this.adWidth / 32;
			}else{
				titleParams.width = width  - this.adHeight - this.adWidth / 32;
				subtitleParams.width = width - this.adHeight - this.adWidth / 32;
			}
			
			titleView.setGravity(Gravity.CENTER_VERTICAL);
			relLayout.addView(slideLayout, slideParams);
			relLayout.addView(titleView, titleParams);
			this.addView(relLayout, iconParams);
			relLayout.setOnTouchListener(this);
			adView = relLayout;
			break;
			
		case 4:
			webView.setListener(new TouchHandler(this, appConfig));
			webView.setWebViewClient(new AdWebViewClient(this, appConfig));
			addView(webView, webViewParams);
			break;
		default:
			adView = null;
		break;
		}
		}
		return adView;
	}
	
	public final void prepareRequest(int type, int sizeType, int num, boolean columns)
	{
		// The timestamp is in whole seconds since the epoch.
		long currentTime = System.currentTimeMillis() / 1000L;
		String[] lastLocation = AdUtils.getLastLocation(adContext);
	
		adRequest = new LayoutSettings();	
		adRequest.setAdKey(placementId);
		adRequest.setRows(Integer.valueOf(1));
		adRequest.setGap(Integer.valueOf(0));
		adRequest.setDensity(Integer.valueOf(0));
		adRequest.setMargin(Integer.valueOf(0));
		adRequest.setSdkVersion(Integer.valueOf(AdUtils.sdkVersionCode));
		adRequest.setAppName(AdUtils.getAppName(adContext));
		adRequest.setPackageName(adContext.getPackageName());
		adRequest.setDeviceId(AdUtils.getDeviceId(adContext));
		adRequest.setSimOperator(AdUtils.getSimOperator(adContext));
		adRequest.setTimestamp(String.valueOf(currentTime));
		
	// Maps the ad type to a request type code: 997 to 0, 998 to 1 and 996 to 2; any other type
	// leaves it unset.
	if (type == 997){
		adRequest.setRequestType(Integer.valueOf(0));
	}
	else if (type == 998){
		adRequest.setRequestType(Integer.valueOf(1));
	}
	else if (type == 996){
		adRequest.setRequestType(Integer.valueOf(2));
	}
	
		adRequest.setDeviceModel(AdUtils.getDeviceModel());
		adRequest.setManufacturer(AdUtils.getManufacturer());
		adRequest.setDuration(Integer.valueOf(27));
		adRequest.setNetworkType(AdUtils.getNetworkType(adContext));
		adRequest.setTablet(Integer.valueOf(AdUtils.isTablet(adContext)));
		if (lastLocation != null)
		{
			// The location array is read with index 1 as latitude and index 0 as longitude, each
			// URL-encoded with the platform default charset.
			adRequest.setLatitude(URLEncoder.encode(lastLocation[1]));
			adRequest.setLongitude(URLEncoder.encode(lastLocation[0]));
		}
		else
		{	
			adRequest.setLatitude("");
			adRequest.setLongitude("");
		}
		// The last argument only picks columns as 0 or 1; AdRefreshTask passes the static enabled
		// flag here.
		if (!columns)
			adRequest.setColumns(Integer.valueOf(0));
		else
			adRequest.setColumns(Integer.valueOf(1));
		// Width and height are joined with no separator, e.g. 320 and 50 give "32050"; the screen
		// size below is joined the same way.
		adRequest.setAdSize(this.adWidth+""+ this.adHeight );
			
		int[] screenSize = AdUtils.getScreenSize(adContext, true);
		adRequest.setScreenSize(screenSize[0]+""+screenSize[1]);
		// buildSign runs after the fields above are set and before the three identifiers below, so
		// moving a setter across this line changes what the request holds when it runs.
		adRequest.setSign(buildSign(adRequest));
		adRequest.setAndroidId(AdUtils.getAndroidId(adContext));
		adRequest.setImei(this.deviceId);
		adRequest.setAdvertisingId(AdUtils.getAdvertisingId(adContext));
		
		
	}
	@Override
	public void processMessage(Message msg)
	{
		try {
			// With no current ad the listener hears NO_FILL whatever the message code is.
			if (currentAd == null) {
					if (bannerAdListener != null) {
						bannerAdListener.onAdFailed(this, "NO_FILL");
					}
				
			} else {
				switch (msg.what) {
				case 0: {
					// Rendering is posted to the view's handler 400 ms later, while the tracking
					// calls below go to the background scheduler right away.
					postDelayed(new AdRenderTask(this, currentAd), 400L);
					if (currentAd != null) {
						if (adResult.getIndex() == 0	&& currentAd.getRegion() != null) {
							scheduler.execute(new TrackingTask("", currentAd.getRegion(),false));
						}
						if (adResult.getSize() == 0&& currentAd.getKeyword() != null) {
							scheduler.execute(new TrackingTask("", currentAd.getKeyword(),false));
						}
						// extra tracking urls, keyed by their delay in seconds
						if (currentAd != null	&& currentAd.getHeaders() != null) {
							// Keys are delays in seconds as strings; a non-numeric key throws in
							// Integer.valueOf, which the outer catch reports as onAdFailed after
							// the earlier calls are already queued.
							HashMap headerData = currentAd.getHeaders();
							Set keys = headerData.keySet();
							Object[] array = keys.toArray(new String[keys
									.size()]);
							for (int i = 0; i < array.length; i++) {
								String[] urls = (String[]) headerData
										.get(array[i]);
								for (int j = 0; j < urls.length; j++) {
									if (urls[j] == null || urls[j].length() == 0)
										continue;
									scheduler.schedule(new TrackingTask(
											"", urls[j], false), Integer
											.valueOf((String) array[i])
											.intValue(), TimeUnit.SECONDS);
								}
							}
						}
						scheduler.execute(new TrackingTask(buildParams(currentAd,adRequest, adResult, -1), AdUtils.displayUrl, false));
					}
					if (bannerAdListener != null) {
						bannerAdListener.onAdReceived(this);
					}
					break;
				}
				case 1: {
					String message = "";
					try {
						 // A null obj becomes the text "null", not "", so only an empty value maps
						 // to UNKNOW_ERROR.
						 message = String.valueOf(msg.obj);
					     if(message.equals("")){
					    	 message = "UNKNOW_ERROR";
					      }
					} catch (Exception e) {
						
						e.printStackTrace();
						message = e.toString();
					}finally{
						if (bannerAdListener != null) {
							bannerAdListener.onAdFailed(this,message);
						}
					}
					
					break;
				}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (bannerAdListener != null) {
				bannerAdListener.onAdFailed(this,e.toString());
			}
		}
	}
	
	@Override
	public boolean validateAd(Object ad)
	{
		// Reads currentAd rather than the argument, and resets iconStream so an earlier ad's icon
		// is never reused.
		String[] images = null;
		String iconUrl = null;
		this.iconStream = null;
		try {
			switch (currentAd.getRank()) {
			case 0:
				if ((currentAd != null)	&& (this.currentAd.getSubtitle() != null))
					images = this.currentAd.getSubtitle().split(",");
				// Each comma-separated name gets the style prefix, e.g. "p/" with "a.png,b.png"
				// gives "p/a.png" and "p/b.png", and only the first is loaded.
				for (int i = 0; i < images.length; i++)
					images[i] = (this.currentAd.getStyle() + images[i]);
				this.iconStream = AdUtils.loadImageStream(this.adContext,images[0]);
				break;
	
			case 1:
			case 2:
				// A blank or null color yields a null URL, which is passed on to loadImageStream
				// as is.
				iconUrl = (this.currentAd.getColor() != null) && (!this.currentAd.getColor().trim().equals("")) ? this.currentAd.getStyle() + this.currentAd.getColor(): null;
				this.iconStream = AdUtils.loadImageStream(this.adContext,iconUrl);
				break;
			
			default:
			break;
			}
		} catch (Exception e) {
			// Load errors are only printed, so the result below depends on rank and on whether a
			// stream was set.
			e.printStackTrace();
		}
		// Ranks 1 and 2 pass without an icon; any other rank passes only when an icon stream was
		// loaded.
		return (currentAd.getRank().intValue() == 1)||( currentAd.getRank().intValue() == 2) || this.iconStream != null;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (this.adWidth > 0)
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.adWidth,	MeasureSpec.AT_MOST);
		if (this.adHeight > 0)
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.adHeight,	MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// ACTION_UP is handled and not consumed; every other action is consumed
		boolean b = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			switch (view.getId()) {
			case 10004:
				// Every click step is gated on checkAdPlatformConfig; when it fails the tap does
				// nothing.
				if (checkAdPlatformConfig(adContext)) {
					handleAdClick(adContext, currentAd, null);
					int touchResult = checkTouchInside(event);
					// The same touch result goes both to the tracking call and into the parameters
					// built for it.
					this.sendTrackingRequest(touchResult,buildParams(currentAd, this.adRequest, this.adResult,touchResult));
					
					if (adResult.getSize() == 0	&& currentAd.getAlias() != null) {
						scheduler.execute(new ClickReportTask(this));
					}
					if (currentAd != null	&& currentAd.getParams() != null) {
						HashMap params = this.currentAd.getParams();
						Set keys = params.keySet();
						String[] delays = (String[]) keys
								.toArray(new String[keys.size()]);
						for (int j = 0; j < delays.length; j++) {
							String[] urls = (String[]) params
									.get(delays[j]);
							for (int k = 0; k < urls.length; k++) {
								if ((urls[k] == null)	|| (urls[k].length() == 0))
									continue;
								// Each non-empty URL is sent after the number of seconds given by
								// its key.
								this.scheduler.schedule(new TrackingTask(	"", urls[k], false), Integer
										.valueOf(delays[j]).intValue(),TimeUnit.SECONDS);
							}
						}
					}
					if (bannerAdListener != null) {
						bannerAdListener.onAdClicked(this);
					}
				}
				break;
		// Release on the close button is ignored here; the event still returns false.
		case 10006:
				break;
			default:
			// Any other view, such as the cover, the inner layout or the banner itself, runs the
			// same click steps, but queues the delayed URLs before the click report.
			if (checkAdPlatformConfig(adContext)) {
				handleAdClick(adContext, currentAd, null);
				int j = checkTouchInside(event);
				this.sendTrackingRequest(j, buildParams(currentAd,this.adRequest, this.adResult, j));
				
				if (currentAd != null && currentAd.getParams() != null) {
					HashMap params = this.currentAd.getParams();
					Set keys = params.keySet();
					String[] delays = (String[]) keys
							.toArray(new String[keys.size()]);
					for (int i = 0; i < delays.length; i++) {
					String[] urls = (String[]) params.get(	delays[i]);
						for (int k = 0; k < urls.length; k++) {
							if ((urls[k] == null) || (urls[k].length() == 0))
								continue;
								this.scheduler.schedule(new TrackingTask("",urls[k], false),	Integer.valueOf(delays[i]).intValue(), TimeUnit.SECONDS);
						}
					}
				}
				if (this.adResult.getSize() == 0&& this.currentAd.getAlias() != null) {
					scheduler.execute(new ClickReportTask(this));
				}
				if (bannerAdListener != null) {
					bannerAdListener.onAdClicked(this);
				}
			}
			break;
	       }
	     break;
		default:
			// Returning true for down and move keeps the gesture coming to this listener, so the
			// later ACTION_UP arrives.
			b = true;
			break;
			}
		return b;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		// A return to VISIBLE requests a refresh only after a nonzero delay has been scheduled,
		// and the refreshScheduled guard still applies.
		if (visibility == View.VISIBLE) {
			visible = true;
			if (!initialLoadDone) {
				scheduleRefresh(refreshInterval);
			}
		} else if (visibility == View.GONE) {
			visible = false;
		}
	}
	
	@Override
	public void setOnAdViewListener(OnAdListener listener)
	{
		super.setOnAdViewListener(listener);
	}
	
	public final void setShowCloseBtn(boolean show) {
		// Read by AdRenderTask on the next render, so a change does not affect a banner already
		// shown.
		this.closeButtonVisible = show;
	}
}
