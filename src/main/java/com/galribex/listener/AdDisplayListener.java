/*
 * Callbacks marking when an ad starts, when it is displayed and when it is dismissed.
 */
package com.galribex.listener;

public interface AdDisplayListener {

	public void onAdStart();
	
	public void onAdDisplayed();
	
	public void onAdDismissed();
}
