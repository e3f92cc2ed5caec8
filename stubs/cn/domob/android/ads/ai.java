/* Stand-in for Domob's interstitial ad: loads and shows nothing. */
package cn.domob.android.ads;

import android.app.Activity;
import android.content.Context;

public class ai {
	public ai(Activity activity, String publisherId, String slotId) {
	}

	public void a(aj listener) {
	}

	public void a() {
	}

	public void a(Context context) {
	}
}
