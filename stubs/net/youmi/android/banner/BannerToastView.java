/* Stand-in for the Youmi SDK's smart banner view: an empty view. */
package net.youmi.android.banner;

import android.content.Context;
import android.view.View;

public class BannerToastView extends View {
	public BannerToastView(Context context) {
		super(context);
	}

	public void setClickableToast(SmartBannerWindow window) {
	}
}
