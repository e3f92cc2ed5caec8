/* Stand-in for the Youmi SDK's spot request: no ad server is reached, so there is no content. */
package net.youmi.android.protocol.ad;

import android.content.Context;

public class SpotRequester {
	public static String requestSpotContent(Context context) {
		return null;
	}
}
