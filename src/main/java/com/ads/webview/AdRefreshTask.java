/*
 * Runs one banner refresh step on the banner's scheduler: it stops if the view is hidden, and with
 * a delay of -1 it does nothing more. With no network it queues a RetryRefreshTask. On a locked
 * screen it reschedules at twice the delay or drops the view from activeViews. Otherwise it builds
 * a fresh request and starts an AdLoadTask at once.
 */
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
    // run recreates the shared single-thread executor before any branch, so the schedule calls
    // below never hit a null or terminated scheduler.
    if (this.adView.scheduler == null || this.adView.scheduler.isTerminated()) {
      this.adView.scheduler = Executors.newScheduledThreadPool(1);
    }
    if (!this.adView.visible)
    {
      // Clearing the flag lets a later scheduleRefresh queue a new task once the view is shown
      // again.
      this.adView.refreshScheduled = false;
      return;
    }
    if (delaySeconds != -1)
      if (!AdUtils.isNetworkAvailable(this.adView.adContext))
      {
        int i = delaySeconds;
        if (i == -1)
          i = 15;
        // RetryRefreshTask only hands this delay back to scheduleRefresh, which queues work only
        // while refreshScheduled is false.
        adView.scheduler.schedule(new RetryRefreshTask(adView, i), i, TimeUnit.SECONDS);
      }
      else
      {
        if (AdUtils.isKeyguardLocked(adView.adContext))
        {
          AdUtils.logInfo("isScreenLocked");
          if (this.adView.activeViews.contains(this.adView))
          {
            // The delay doubles on each locked pass, e.g. 30 then 60 then 120 seconds; a delay of
            // 0 stays 0.
            AdRefreshTask refreshTask = new AdRefreshTask(this.adView, delaySeconds << 1);
            adView.scheduler.schedule(refreshTask, delaySeconds << 1, TimeUnit.SECONDS);
          }
          else
          {
            int i=0;
			// Entries equal to this view get their schedulers shut down and are removed, and the
			// index still advances after a removal.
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
          // adType picks the endpoint: 996 and 998 each select their own URL and 997 keeps the
          // fill URL; any other value also keeps the fill URL.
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
          // prepareRequest replaces adRequest, so the getters below read values built on this
          // pass, including a new timestamp.
          adView.prepareRequest(adView.adType, 0, 1, mode); 
          // The getter results are joined with only the lat, lon, src, andid and html5 markers
          // between some of them, and then every space in the whole string is stripped.
          AdLoadTask loadTask = new AdLoadTask(adView, ("" + this.adView.adRequest.getPackageName() + "" + this.adView.adRequest.getAppName() + "" + this.adView.adRequest.getAdKey() + "" + this.adView.adRequest.getSdkVersion() + "" + this.adView.adRequest.getMargin() + "" + this.adView.adRequest.getDensity() + "" + this.adView.adRequest.getGap() + "" + this.adView.adRequest.getAdSize() + "" + this.adView.adRequest.getRows() + "" + this.adView.adRequest.getColumns() + "" + this.adView.adRequest.getSimOperator() + "" + this.adView.adRequest.getTimestamp() + "" + this.adView.adRequest.getDeviceId() + "" + this.adView.adRequest.getSign() + "" + this.adView.adRequest.getScreenSize() + "" + this.adView.adRequest.getRequestType() + "" + this.adView.adRequest.getDeviceModel() + "" + this.adView.adRequest.getManufacturer() + "&lat=" + this.adView.adRequest.getLatitude() + "&lon=" + this.adView.adRequest.getLongitude() + "" + this.adView.adRequest.getNetworkType() + "&src=" + this.adView.adRequest.getDuration() + "" + this.adView.adRequest.getTablet() + "" + this.adView.adRequest.getAdvertisingId() + "" + this.adView.adRequest.getImei() + "&andid=" + this.adView.adRequest.getAndroidId() + "&html5=" + this.adView.adRequest.getHtml5()).replace(" ", ""), fillUrl);
          this.adView.scheduler.schedule(loadTask, 0L, TimeUnit.SECONDS);
        }
      }
  }
}
