/*
 * Handles a single tap on an InstlView ad using the AppConfig given at construction, not the
 * view's current ad. When the platform check passes, it notifies the click listener, queues a
 * ReportTask if adResult size is 0 and an alias exists, queues a click TrackingTask, and queues a
 * TrackingTask for every non-empty URL in the ad's params map.
 */
package com.ads.webview;

import android.view.MotionEvent;

import com.selrorio.TrackingTask;
import com.selrorio.ads.AdUtils;

import java.util.HashMap;
import java.util.Set;

final class AdTouchHandler extends com.selrorio.ads.TouchListener {

	private final com.selrorio.model.AppConfig adInfo;
	private InstlView owner;

	AdTouchHandler(InstlView instlView, com.selrorio.model.AppConfig appConfig) {
		this.owner = instlView;
		this.adInfo = appConfig;
	}

	@Override
	public final void onSingleTap(MotionEvent motionEvent) {
		if (InstlView.checkAdPlatformConfig(this.owner.context)) {
			if (InstlView.instlAdListener != null) {
				InstlView.instlAdListener.onAdClicked(owner);
			}
			if (this.owner.adResult.getSize() == 0) {
				if (this.adInfo.getAlias() != null) {
					this.owner.executor
							.execute(new ReportTask(this, this.adInfo));
				}
			}
			// Whatever checkClickInside returns is appended as text after "&ca=" on the owner's
			// request query.
			this.owner.executor.execute(new TrackingTask(
					this.owner.requestQuery + "&ca="
							+ owner.checkClickInside(motionEvent),
					AdUtils.clickUrl, true));
			if (this.adInfo != null && this.adInfo.getParams() != null) {
				HashMap<String, String[]> map = this.adInfo.getParams();
				Set<String> set = map.keySet();
				String[] keys = (String[]) set.toArray(new String[set
						.size()]);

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
