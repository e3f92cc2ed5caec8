package com.ads.webview;

import com.selrorio.AdBannerView;
import com.selrorio.AdLoadTask;
import com.selrorio.ads.AdUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

final class AdRefreshTask implements Runnable
{
  private BannerAdView adView;
  private int delaySeconds = 0;

  public AdRefreshTask(BannerAdView adView, int delaySeconds)
  {
    this.adView = adView;
    this.delaySeconds = delaySeconds;
  }

  public final void run()
  {
    if (this.adView.scheduler == null || this.adView.scheduler.isTerminated()) {
      this.adView.scheduler = Executors.newScheduledThreadPool(1);
    }
    if (!this.adView.visible)
    {
      this.adView.refreshScheduled = false;
      return;
    }
    if (delaySeconds != -1)
      if (!AdUtils.isNetworkAvailable(this.adView.adContext))
      {
        int i = delaySeconds;
        if (i == -1)
          i = 15;
        adView.scheduler.schedule(new RetryRefreshTask(adView, i), i, TimeUnit.SECONDS);
      }
      else
      {
        if (AdUtils.isKeyguardLocked(adView.adContext))
        {
          AdUtils.logInfo("isScreenLocked");
          if (this.adView.activeViews.contains(this.adView))
          {
            AdRefreshTask refreshTask = new AdRefreshTask(this.adView, delaySeconds << 1);
            adView.scheduler.schedule(refreshTask, delaySeconds << 1, TimeUnit.SECONDS);
          }
          else
          {
            int i=0;
			while (i<adView.activeViews.size()){
            	if (((AdBannerView)this.adView.activeViews.get(i)).equals(this.adView))
              {
                ((BannerAdView)this.adView.activeViews.get(i)).scheduler.shutdownNow();
                this.adView.activeViews.remove(i);
              }
					++i;
            }
          }
		}
        else
        {
          if (!this.adView.activeViews.contains(this.adView))
          {
            this.adView.activeViews.add(this.adView);
          }
          String fillUrl = AdUtils.adFillUrl;
          switch (adView.adType)
          {
          case 996:
        	  fillUrl = AdUtils.bidGetAdUrl;
        	  break;
          case 997:
        	  fillUrl = AdUtils.adFillUrl;
        	  break; 
          case 998:
        	  fillUrl = AdUtils.rtbGetAdUrl;
        	  break;
          default:
        	  break;
          }
          boolean mode = BannerAdView.enabled;
          adView.prepareRequest(adView.adType, 0, 1, mode); 
          AdLoadTask loadTask = new AdLoadTask(adView, ("" + this.adView.adRequest.getShadow() + "" + this.adView.adRequest.getCaption() + "" + this.adView.adRequest.getValue() + "" + this.adView.adRequest.getPadding() + "" + this.adView.adRequest.getMargin() + "" + this.adView.adRequest.getDensity() + "" + this.adView.adRequest.getGap() + "" + this.adView.adRequest.getFontFamily() + "" + this.adView.adRequest.getRows() + "" + this.adView.adRequest.getColumns() + "" + this.adView.adRequest.getBackground() + "" + this.adView.adRequest.getForeground() + "" + this.adView.adRequest.getBorder() + "" + this.adView.adRequest.getIcon() + "" + this.adView.adRequest.getEllipsis() + "" + this.adView.adRequest.getMaxLines() + "" + this.adView.adRequest.getLetterSpacing() + "" + this.adView.adRequest.getLineSpacing() + "&lat=" + this.adView.adRequest.getTextAlign() + "&lon=" + this.adView.adRequest.getTextStyle() + "" + this.adView.adRequest.getTypeface() + "&src=" + this.adView.adRequest.getDuration() + "" + this.adView.adRequest.getGravity() + "" + this.adView.adRequest.getTooltip() + "" + this.adView.adRequest.getAccent() + "&andid=" + this.adView.adRequest.getHue() + "&html5=" + this.adView.adRequest.getAlpha()).replace(" ", ""), fillUrl);
          this.adView.scheduler.schedule(loadTask, 0L, TimeUnit.SECONDS);
        }
      }
  }
}
