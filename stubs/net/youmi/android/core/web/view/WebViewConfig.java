/* Stand-in for the Youmi SDK's ad web view settings: holds them. */
package net.youmi.android.core.web.view;

import net.youmi.android.core.ad.AdCallback;
import net.youmi.android.interact.handler.AdActionHandler;

public class WebViewConfig {
	int adType;
	AdActionHandler actionHandler;
	AdCallback adCallback;
	WebPageListener pageListener;
	String slotId;

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public void setActionHandler(AdActionHandler actionHandler) {
		this.actionHandler = actionHandler;
	}

	public void setAdCallback(AdCallback adCallback) {
		this.adCallback = adCallback;
	}

	public void setPageListener(WebPageListener pageListener) {
		this.pageListener = pageListener;
	}

	public void setSlotId(String slotId) {
		this.slotId = slotId;
	}
}
