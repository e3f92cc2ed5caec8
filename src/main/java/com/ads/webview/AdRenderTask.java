/*
 * Fills the banner with one ad on the UI thread, after processMessage posts it with a 400 ms
 * delay. The child views come from createAdView. This task finds them again by the ids that method
 * sets, and rank chooses between HTML content and image-plus-text content. It ends by clearing
 * refreshScheduled and asking scheduleRefresh for the next cycle, which chains rendering back into
 * refreshing.
 */
package com.ads.webview;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AnimationSet;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrorio.ads.AdUtils;
import com.selrorio.ads.CustomWebView;
import com.selrorio.model.AppConfig;
import com.selrorio.widget.AdImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

final class AdRenderTask implements Runnable
{
  private BannerAdView adView;
  private AppConfig adData = null;
  private String title = null;
  private String subtitle = null;
  private WebView webView = null;
  private TextView titleView = null;
  private TextView subtitleView = null;
  private AdImageView coverImage = null;
  
  public AdRenderTask(BannerAdView adView, AppConfig adData)
  {
    this.adView = adView;
    this.adData = adData;
  }
  public final void run()
  {
    // Old children are removed first because createAdView adds the new ones straight into adView.
    adView.removeAllViews();
    // Gives a style index from 0 to 6, e.g. a random value of 0.85 gives 8.5 % 7 = 1.5, which
    // truncates to 1.
    int i = (int)(10.0D * Math.random() % 7.0D);
    HashMap hashmap = adView.getStyleDefaults(i);
    View view =  adView.createAdView(adData, hashmap);
    if (adView.closeButtonVisible)
    {
      ImageView imageview = new ImageView(adView.adContext);
      // onTouch ignores ACTION_UP on id 10006, so taps on the close icon don't count as ad clicks.
      imageview.setId(10006);
      InputStream closeIcon = adView.getClass().getResourceAsStream("/assets/close_ad_btn.png");
      BitmapDrawable closeDrawable = new BitmapDrawable(closeIcon);
      try {
        if (closeIcon != null)
          closeIcon.close();
      } catch (IOException e) {
      }
      imageview.setClickable(true);
      imageview.setOnTouchListener(adView);
      imageview.setBackgroundDrawable(closeDrawable);
      // The close icon is a square one third of the banner height, e.g. 30 px for a 90 px banner.
      android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(adView.adHeight / 3, adView.adHeight / 3);
      layoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      layoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
      adView.addView(imageview, layoutparams);
    }
    // These ids match the ones createAdView assigns; a view not built for this rank comes back
    // null, which the null checks below allow for.
    webView = (CustomWebView)view.findViewById(20003);
    coverImage = (AdImageView)view.findViewById(10001);
    titleView = (TextView)view.findViewById(10002);
    subtitleView = (TextView)view.findViewById(10003);
    View actionIcon = view.findViewById(10004);
    // Rank 1 takes its title and subtitle from the image and icon URL fields, and rank 2 takes
    // only a title from the URL field; other ranks leave both null.
    switch (adData.getRank().intValue())
    {
    case 1:
      title = adData.getImageUrl();
      subtitle = adData.getIconUrl();
      break;
    case 2:
      title = adData.getUrl();
      break;
    }
    if (adData.getRank().intValue() == 4 )
    {
    if ((webView != null) && (adData.getHint() != null))
      {
        webView.loadData(adData.getHint(), "text/html; charset=UTF-8", null);
      }
    } 
    else
    {
      if ((coverImage != null) && (adView.iconStream != null))
          coverImage.setImageStream(adView.iconStream);
      if ((title != null) && (titleView != null) && (title.length() > 0))
      {
        // A title length of 12, for example, gets 16sp, the same bands animateText uses.
        if (title.length() < 10)
          titleView.setTextSize(18.0F);
        else if ((title.length() > 9) && (title.length() <= 14))
          titleView.setTextSize(16.0F);
        else if ((title.length() > 14) && (title.length() <= 20))
          titleView.setTextSize(14.0F);
        else
          titleView.setTextSize(12.0F);
        titleView.setText(AdUtils.applyColorSpans(title, "",
        		Color.parseColor((String)hashmap.get("keyword"))));
        
        if (subtitle != null){
        	if (subtitle.trim().length() > 0) {
        	// The static slideDistance is shared by all banners, so the last render sets it for
        	// every instance.
        	BannerAdView.slideDistance = (-1 + adView.adHeight);
        	// Moves the title up by almost the full banner height while fading it from 1 to 0 over
        	// 300 ms, starting after 3 seconds.
        	AnimationSet animationset = BannerAdView.createAnimationSet(0, 0, 0, 0 - BannerAdView.slideDistance, 1.0F, 0.0F, 300, 3000);
        	animationset.setAnimationListener(new AnimationTicker(adView, titleView, subtitleView, title, subtitle,Color.parseColor((String)hashmap.get("keyword")), 0, 0, 0));
        	titleView.setAnimation(animationset);
        	titleView.startAnimation(animationset);
        }
      }
      }
    }
    // Clearing the flag first is needed, because scheduleRefresh does nothing while it is still
    // set.
    adView.refreshScheduled = false;
    adView.scheduleRefresh(adView.refreshInterval);
    adView.invalidate();
  }
}
