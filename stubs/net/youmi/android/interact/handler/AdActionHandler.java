/* Stand-in for the Youmi SDK's ad action handler: handles no action. */
package net.youmi.android.interact.handler;

import android.content.Context;

import net.youmi.android.core.ad.AdRequest;
import net.youmi.android.core.ad.AdViewCallback;

public class AdActionHandler {
	public AdActionHandler(Context context, AdViewCallback callback, AdRequest request) {
	}
}
