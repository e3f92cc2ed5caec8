/* Stand-in for the ad network's view message handler: no messages are sent to it. */
package com.selrorio;

import android.os.Handler;
import android.os.Looper;

public class AdMessageHandler extends Handler {
	public AdMessageHandler(AdBannerView view) {
		super(Looper.getMainLooper());
	}
}
