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
	
	public static int slideDistance = 30;
	public ScheduledExecutorService scheduler;
	LayoutSettings adRequest = null;
	Context adContext = null;
	InputStream iconStream = null;
	int refreshInterval = 30;
	private boolean pendingShow = false;
	boolean visible = false;
	private boolean initialLoadDone = true;
	boolean refreshScheduled = false;
	boolean closeButtonVisible = true;
	private int loadState = 1; 
	int adType = 998;
	public ArrayList activeViews = null;
	private String placementId;
	
	public BannerAdView(Context context, String placementId2 ,int type,int type2,boolean bool) {
		super(context);
		adSizeType = type2;
		this.updateLayoutSize();
		iconStream = null;
		adType = type;
		refreshInterval = -1;
		visible = true;
		if (activeViews == null) {
			activeViews = new ArrayList();
		}
		AdBannerView.enabled = bool;
		adContext = context;
		placementId = placementId2;
		scheduleRefresh(0);
	}
	
	/** Sizes a ticker text by its length, as the first render does. */
	static void animateText(BannerAdView view, TextView textView, int length) {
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
	
	final void scheduleRefresh(int paramInt)
	{
		if (paramInt != 0)
			this.initialLoadDone = false;
		if (!this.refreshScheduled)
		{
			if ((this.scheduler == null) || (this.scheduler.isTerminated()))
				this.scheduler = Executors.newScheduledThreadPool(1);
			AdRefreshTask localAdRefreshTask = new AdRefreshTask(this, paramInt);
			this.scheduler.schedule(localAdRefreshTask, paramInt, TimeUnit.SECONDS);
			this.refreshScheduled = true;
		}
		return;
	}
	
	@SuppressWarnings("deprecation")
	public final View createAdView(Object paramObject, HashMap paramHashMap)
	{
		RelativeLayout localRelativeLayout = this;
		AppConfig localAppConfig = (AppConfig)paramObject;
		if (localAppConfig == null)
		{
			localRelativeLayout =null;
		}else{
		double d = AdUtils.getDensity((Activity)getContext());
		CustomWebView localWebView = new CustomWebView(adContext);
		int i = adWidth;
		if (i <= 0)
			i = -2;
		RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(i, -1);
		RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(i, -2);
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(this.adHeight / 10 * 6, this.adHeight / 10 * 6);
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(this.adWidth, this.adHeight);
		RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(this.adWidth, this.adHeight);
		RelativeLayout.LayoutParams localLayoutParams6 = new RelativeLayout.LayoutParams((int)(d * Integer.valueOf(localAppConfig.getPageSize()).intValue()), (int)(d * Integer.valueOf(localAppConfig.getMaxItems()).intValue()));
		RelativeLayout.LayoutParams slideParams = new RelativeLayout.LayoutParams(this.adHeight, this.adHeight);
		RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(this.adHeight, this.adHeight);
		AdImageView coverImage = new AdImageView(this.adContext);
		TextView titleView = new TextView(this.adContext);
		TextView subtitleView = new TextView(this.adContext);
		ImageView actionIcon = new ImageView(this.adContext);
		RelativeLayout relLayout = new RelativeLayout(this.adContext);
		RelativeLayout slideLayout = new RelativeLayout(this.adContext);
		RelativeLayout relLayoutCont = new RelativeLayout(this.adContext);
		iconParams.addRule(13);
		coverParams.addRule(13);
		localWebView.setId(20003);
		coverImage.setId(10001);
		titleView.setId(10002);
		subtitleView.setId(10003);
		actionIcon.setId(10004);
		relLayout.setId(10005);
		slideLayout.setId(10008);
		relLayoutCont.setId(10009);
		this.setId(10007);
		subtitleView.setVisibility(View.GONE);
		if (Build.VERSION.SDK_INT >= 11)
			localWebView.setLayerType(1, null);
		localWebView.setBackgroundColor(0);
		titleView.setTextSize(14.0f);
		subtitleView.setTextSize(12.0f);
		titleView.setMaxLines(2);
		subtitleView.setMaxLines(2);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		subtitleView.setEllipsize(TextUtils.TruncateAt.END);
		
		if (localAppConfig.getTarget() != null && !localAppConfig.getTarget().equals(""))
			titleView.setTextColor(Color.parseColor(localAppConfig.getTarget()));
		else
			titleView.setTextColor(Color.parseColor((String)paramHashMap.get("title")));
		
		if (localAppConfig.getTrackingUrl() != null && !localAppConfig.getTrackingUrl().equals(""))
			subtitleView.setTextColor(Color.parseColor(localAppConfig.getTrackingUrl()));
		else
			subtitleView.setTextColor(Color.parseColor((String)paramHashMap.get("subtitle")));
		
		coverImage.setImageType(ImageType.COVER);
		switch (localAppConfig.getRank()) {
		case 0:
			coverImage.setImageSize(adWidth, adHeight);
			addView(coverImage, coverParams);
			coverImage.setOnTouchListener(this);
			break;
		case 1:
		case 2:
			if (iconStream != null) {
				
				if (localAppConfig.getBackgroundColor() != null && !localAppConfig.getBackgroundColor().equals(""))
					slideLayout.setBackgroundColor(Color.parseColor(localAppConfig.getBackgroundColor()));
				else
					slideLayout.setBackgroundColor(Color.parseColor((String)paramHashMap.get("icon")));
				
			}
			if (localAppConfig.getBackgroundColor() != null && !localAppConfig.getBackgroundColor().equals(""))
				relLayout.setBackgroundColor(Color.parseColor(localAppConfig.getBackgroundColor()));
			else
				relLayout.setBackgroundColor(Color.parseColor((String)paramHashMap.get("parent")));
			if (localAppConfig.getTarget() != null && !localAppConfig.getTarget().equals(""))
				titleView.setTextColor(Color.parseColor(localAppConfig.getTarget()));
			else
				titleView.setTextColor(Color.parseColor((String)paramHashMap.get("title")));
			if (localAppConfig.getTrackingUrl() != null && !localAppConfig.getTrackingUrl().equals(""))
				subtitleView.setTextColor(Color.parseColor(localAppConfig.getTrackingUrl()));
			else
				subtitleView.setTextColor(Color.parseColor((String)paramHashMap.get("subtitle")));
			if (localAppConfig.getFontName() != null && !localAppConfig.getFontName().equals(""))
				relLayoutCont.setBackgroundColor(Color.parseColor(localAppConfig.getFontName()));
			else
				relLayoutCont.setBackgroundColor(Color.parseColor((String)paramHashMap.get("behave")));
			
			int j = this.adHeight << 3;
			RelativeLayout.LayoutParams coverImageParams = new RelativeLayout.LayoutParams(j / 10, j / 10);
			coverImage.setImageSize(j / 10, j / 10);
			slideLayout.setGravity(Gravity.CENTER);
			slideLayout.addView(coverImage, coverImageParams);
			actionIcon.setBackgroundDrawable(new BitmapDrawable(getClass().getResourceAsStream(getCategoryName(localAppConfig.getWidth().intValue()))));
			actionIcon.setOnTouchListener(this);		
			imageParams.addRule(13);
			relLayoutCont.addView(actionIcon, imageParams);
			actionParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			relLayout.addView(relLayoutCont, actionParams);
			
			
			localLayoutParams1.width = i - this.adHeight  ;
			coverImageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			if (iconStream != null)
				localLayoutParams1.addRule(RelativeLayout.RIGHT_OF, slideLayout.getId());
			else
				localLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			
			localLayoutParams1.setMargins(this.adWidth / 64, 0, 0, 0);
			
			if (iconStream != null){
				localLayoutParams1.width = i  - (this.adHeight << 1) - this.adWidth / 32;
				localLayoutParams2.width = i - (this.adHeight << 1) - this.adWidth / 32;
			}else{
				localLayoutParams1.width = i  - this.adHeight - this.adWidth / 32;
				localLayoutParams2.width = i - this.adHeight - this.adWidth / 32;
			}
			
			titleView.setGravity(16);
			relLayout.addView(slideLayout, slideParams);
			relLayout.addView(titleView, localLayoutParams1);
			this.addView(relLayout, iconParams);
			relLayout.setOnTouchListener(this);
			localRelativeLayout = relLayout;
			break;
			
		case 4:
			localWebView.setListener(new TouchHandler(this, localAppConfig));
			localWebView.setWebViewClient(new AdWebViewClient(this, localAppConfig));
			addView(localWebView, localLayoutParams6);
			break;
		default:
			localRelativeLayout = null;
		break;
		}
		}
		return localRelativeLayout;
	}
	
	public final void prepareRequest(int paramInt1, int paramInt2, int num, boolean paramBoolean)
	{
		long currnetTime = System.currentTimeMillis() / 1000L;
		String[] lastLocation = AdUtils.getLastLocation(adContext);
	
		adRequest = new LayoutSettings();	
		adRequest.setValue(placementId);
		adRequest.setRows(Integer.valueOf(1));
		adRequest.setGap(Integer.valueOf(0));
		adRequest.setDensity(Integer.valueOf(0));
		adRequest.setMargin(Integer.valueOf(0));
		adRequest.setPadding(Integer.valueOf(AdUtils.sdkVersionCode));
		adRequest.setCaption(AdUtils.getAppName(adContext));
		adRequest.setShadow(adContext.getPackageName());
		adRequest.setBorder(AdUtils.getDeviceId(adContext));
		adRequest.setBackground(AdUtils.getSimOperator(adContext));
		adRequest.setForeground(String.valueOf(currnetTime));
		
	if (paramInt1 == 997){
		adRequest.setMaxLines(Integer.valueOf(0));
	}
	else if (paramInt1 == 998){
		adRequest.setMaxLines(Integer.valueOf(1));
	}
	else if (paramInt1 == 996){
		adRequest.setMaxLines(Integer.valueOf(2));
	}
	
		adRequest.setLetterSpacing(AdUtils.getDeviceModel());
		adRequest.setLineSpacing(AdUtils.getManufacturer());
		adRequest.setDuration(Integer.valueOf(27));
		adRequest.setTypeface(AdUtils.getNetworkType(adContext));
		adRequest.setGravity(Integer.valueOf(AdUtils.isTablet(adContext)));
		if (lastLocation != null)
		{
			adRequest.setTextAlign(URLEncoder.encode(lastLocation[1]));
			adRequest.setTextStyle(URLEncoder.encode(lastLocation[0]));
		}
		else
		{	
			adRequest.setTextAlign("");
			adRequest.setTextStyle("");
		}
		if (!paramBoolean)
			adRequest.setColumns(Integer.valueOf(0));
		else
			adRequest.setColumns(Integer.valueOf(1));
		adRequest.setFontFamily(this.adWidth+""+ this.adHeight );
			
		int[] arrayOfInt = AdUtils.getScreenSize(adContext, true);
		adRequest.setEllipsis(arrayOfInt[0]+""+arrayOfInt[1]);
		adRequest.setIcon(buildSign(adRequest));
		adRequest.setHue(AdUtils.getAndroidId(adContext));
		adRequest.setAccent(this.deviceId);
		adRequest.setTooltip(AdUtils.getAdvertisingId(adContext));
		
		
	}
	@Override
	public void processMessage(Message paramMessage)
	{
		try {
			if (currentAd == null) {
					if (bannerAdListener != null) {
						bannerAdListener.onAdFailed(this, "NO_FILL");
					}
				
			} else {
				switch (paramMessage.what) {
				case 0: {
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
					String k = "";
					try {
						 k = String.valueOf(paramMessage.obj);
					     if(k.equals("")){
					    	 k = "UNKNOW_ERROR";
					      }
					} catch (Exception e) {
						
						e.printStackTrace();
						k = e.toString();
					}finally{
						if (bannerAdListener != null) {
							bannerAdListener.onAdFailed(this,k);
						}
					}
					
					break;
				}
				}
			}
		} catch (Exception k) {
			k.printStackTrace();
			if (bannerAdListener != null) {
				bannerAdListener.onAdFailed(this,k.toString());
			}
		}
	}
	
	@Override
	public boolean validateAd(Object paramObject)
	{
		String[] arrayOfString = null;
		String str = null;
		this.iconStream = null;
		try {
			switch (currentAd.getRank()) {
			case 0:
				if ((currentAd != null)	&& (this.currentAd.getSubtitle() != null))
					arrayOfString = this.currentAd.getSubtitle().split(",");
				for (int i = 0; i < arrayOfString.length; i++)
					arrayOfString[i] = (this.currentAd.getStyle() + arrayOfString[i]);
				this.iconStream = AdUtils.loadImageStream(this.adContext,arrayOfString[0]);
				break;
	
			case 1:
			case 2:
				str = (this.currentAd.getColor() != null) && (!this.currentAd.getColor().trim().equals("")) ? this.currentAd.getStyle() + this.currentAd.getColor(): null;
				this.iconStream = AdUtils.loadImageStream(this.adContext,str);
				   if (this.iconStream != null) {
					int i = this.adHeight ;
		          } 
				break;
			
			default:
			break;
			}
		} catch (Exception k) {
			k.printStackTrace();
		}
		return (currentAd.getRank().intValue() == 1)||( currentAd.getRank().intValue() == 2) || this.iconStream != null;
	}
	
	@Override
	protected void onMeasure(int paramInt1, int paramInt2) {
		int i = View.MeasureSpec.getSize(paramInt1);
		int j = View.MeasureSpec.getSize(paramInt2);
		if (this.adWidth > 0)
			paramInt1 = MeasureSpec.makeMeasureSpec(this.adWidth,	MeasureSpec.AT_MOST);
		if (this.adHeight > 0)
		paramInt2 = MeasureSpec.makeMeasureSpec(this.adHeight,	MeasureSpec.AT_MOST);
		super.onMeasure(paramInt1, paramInt2);
	}
	
	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		// ACTION_UP is handled and not consumed; every other action is consumed
		boolean b = false;
		switch (paramMotionEvent.getAction()) {
		case 1:
			switch (paramView.getId()) {
			case 10004:
				if (checkAdPlatformConfig(adContext)) {
					handleAdClick(adContext, currentAd, null);
					int touchResult = checkTouchInside(paramMotionEvent);
					this.sendTrackingRequest(touchResult,buildParams(currentAd, this.adRequest, this.adResult,touchResult));
					
					if (adResult.getSize() == 0	&& currentAd.getAlias() != null) {
						scheduler.execute(new ClickReportTask(this));
					}
					if (currentAd != null	&& currentAd.getParams() != null) {
						HashMap localHashMap = this.currentAd.getParams();
						Set localSet = localHashMap.keySet();
						String[] arrayOfString = (String[]) localSet
								.toArray(new String[localSet.size()]);
						for (int j = 0; j < arrayOfString.length; j++) {
							String[] arrayOfString3 = (String[]) localHashMap
									.get(arrayOfString[j]);
							for (int k = 0; k < arrayOfString3.length; k++) {
								if ((arrayOfString3[k] == null)	|| (arrayOfString3[k].length() == 0))
									continue;
								this.scheduler.schedule(new TrackingTask(	"", arrayOfString3[k], false), Integer
										.valueOf(arrayOfString[j]).intValue(),TimeUnit.SECONDS);
							}
						}
					}
					if (bannerAdListener != null) {
						bannerAdListener.onAdClicked(this);
					}
				}
				break;
		case 10006:
				break;
			default:
			if (checkAdPlatformConfig(adContext)) {
				handleAdClick(adContext, currentAd, null);
				int j = checkTouchInside(paramMotionEvent);
				this.sendTrackingRequest(j, buildParams(currentAd,this.adRequest, this.adResult, j));
				
				if (currentAd != null && currentAd.getParams() != null) {
					HashMap localHashMap2 = this.currentAd.getParams();
					Set localSet2 = localHashMap2.keySet();
					String[] arrayOfString2 = (String[]) localSet2
							.toArray(new String[localSet2.size()]);
					for (int i1 = 0; i1 < arrayOfString2.length; i1++) {
					String[] arrayOfString4 = (String[]) localHashMap2.get(	arrayOfString2[i1]);
						for (int i2 = 0; i2 < arrayOfString4.length; i2++) {
							if ((arrayOfString4[i2] == null) || (arrayOfString4[i2].length() == 0))
								continue;
								this.scheduler.schedule(new TrackingTask("",arrayOfString4[i2], false),	Integer.valueOf(arrayOfString2[i1]).intValue(), TimeUnit.SECONDS);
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
			b = true;
			break;
			}
		return b;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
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
	public void setOnAdViewListener(OnAdListener paramAdCallback)
	{
		super.setOnAdViewListener(paramAdCallback);
	}
	
	public final void setShowCloseBtn(boolean switch1) {
		this.closeButtonVisible = switch1;
	}
}
