/*
 * Callbacks for an ad's click, failure, load and close, and for handing over its view together
 * with an error code.
 */
package com.galribex.listener;

import android.view.View;

public interface AdLoadListener {

	public void onAdClicked();
	
	public void onAdFailed(String ran);
	
	
	public void onAdLoaded();
	
	public void onAdClosed();

	public void showAdView(int errorCode, View adWidget);

}
