/*
 * Turns a single tap on a banner into tasks queued on the owner's scheduler, but only when
 * BannerAdView.checkAdPlatformConfig accepts the owner's context. The tap is mapped to a slot by
 * checkTouchInside. A CallbackTask is queued when the result size is 0 and the config has an
 * alias. Then one click-tracking task built from config, request, result and slot is queued,
 * followed by one TrackingTask per non-empty URL in the params map.
 */
package com.ads.webview;

import android.view.MotionEvent;

import com.selrorio.TrackingTask;
import com.selrorio.ads.AdUtils;
import com.selrorio.ads.TouchListener;
import com.selrorio.model.AppConfig;

import java.util.HashMap;
import java.util.Set;

final class TouchHandler extends TouchListener {
    private BannerAdView owner;
    private final AppConfig config;

    TouchHandler(BannerAdView adView, AppConfig config) {
        this.owner = adView;
        this.config = config;
    }

    @Override
    public final void onSingleTap(MotionEvent e) {
        if (BannerAdView.checkAdPlatformConfig(owner.adContext)) {
            int touchSlot = owner.checkTouchInside(e);
            if ((owner.adResult.getSize() == 0) && (config.getAlias() != null)) {
                owner.scheduler.execute(new CallbackTask(this, config));
            }
            String trackingUrl = BannerAdView.buildParams(config, owner.adRequest, owner.adResult, touchSlot);
            owner.scheduler.execute(new TrackingTask(trackingUrl, AdUtils.clickUrl, true));
            if (config != null && config.getParams() != null) {

                // Fire every non-empty tracking URL listed in the parameter map.
                HashMap<String,String[]> viewableTrackingUrl = config.getParams();
                Set<String> keySet = viewableTrackingUrl.keySet();
                // Each params value must be a non-null String[], since the loop reads its length;
                // HashMap key order is unspecified, so the URLs are queued in no fixed order.
                String keys[] = (String[]) keySet.toArray(new String[keySet.size()]);

                for (int i = 0 ; i < keys.length; i++) {

                    String[] urlArr = viewableTrackingUrl.get(keys[i]);
                    for (int j = 0; j < urlArr.length; j++){
                        if (urlArr[j] == null || urlArr[j].length() == 0) {
                            continue;
                        }
                        owner.scheduler.execute(new TrackingTask("", urlArr[j], false));
                    }
                }
            }
        }
    }
}
