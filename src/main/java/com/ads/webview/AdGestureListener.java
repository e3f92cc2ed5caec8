/*
 * Handles a single tap on a SpreadView ad by queueing network work on the owner's executor, and
 * does nothing unless SpreadView.checkAdPlatformConfig accepts the context. When the owner's
 * adResult size is 0 and the current ad has an alias, it first queues a ClickReportRunner. It then
 * always queues a click TrackingTask to AdUtils.clickUrl. Finally it queues one extra TrackingTask
 * for every non-empty URL in the current ad's params map.
 */
package com.ads.webview;

import android.content.Context;
import android.view.MotionEvent;

import com.selrorio.TrackingTask;
import com.selrorio.ads.AdUtils;

import java.util.HashMap;
import java.util.Set;

/**
 * Gesture handling for ad interactions
 */
final class AdGestureListener extends com.selrorio.ads.TouchListener {
	private final Context context;
	/**
	 * Package-visible so that ClickReportRunner can reach the SpreadView and read its current ad
	 * when the task runs.
	 */
	final SpreadView owner;

	AdGestureListener(SpreadView mobj, Context context) {
		this.owner = mobj;
		this.context = context;
	}

	@Override
	public final void onSingleTap(MotionEvent motionEvent) {
		if (SpreadView.checkAdPlatformConfig(this.context)) {
			// report the click to the ad's own url
			if (this.owner.adResult.getSize() == 0) {
				if (this.owner.currentAd != null && this.owner.currentAd.getAlias() != null) {
					this.owner.executor.execute(new ClickReportRunner(this));
				}
			}
			// send click tracking
			this.owner.executor.execute(new TrackingTask(SpreadView
					.buildParams(this.owner.currentAd, this.owner.adRequest,
							this.owner.adResult,
							this.owner.checkTouchInside(motionEvent)),
					AdUtils.clickUrl, true));
			// send the extra tracking urls
			if (this.owner.currentAd != null
					&& this.owner.currentAd.getParams() != null) {
				HashMap<String, String[]> map = this.owner.currentAd.getParams();
				Set<String> set = map.keySet();
				String[] keys = (String[]) set.toArray(new String[set
						.size()]);
				// Each map value is an array of URLs, and every non-null, non-empty entry gets its
				// own TrackingTask with empty params and a false flag.
				for (int i = 0; i < keys.length; i++) {
					String[] urls = (String[]) map
							.get(keys[i]);
					for (int j = 0; j < urls.length; j++) {
						if (urls[j] != null
								&& urls[j].length() != 0) {
							this.owner.executor.execute(new TrackingTask("",
									urls[j], false));
						}
					}
				}
			}
		}
	}
}
