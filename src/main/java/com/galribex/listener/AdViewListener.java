/*
 * Callbacks for an ad view's errors, its expansion and collapse, and the arrival of a received
 * view.
 */
package com.galribex.listener;

import android.view.View;

public interface AdViewListener {

	public void onAdError(String errcode);
	
	public void onAdExpanded();
			
	public void onAdCollapsed();
	
	public void onAdReceived(View v);
	
	
}
