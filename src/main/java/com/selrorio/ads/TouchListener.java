/*
 * Default no-op tap callback; override onSingleTap to receive taps reported by CustomWebView.
 */
package com.selrorio.ads;

import android.view.MotionEvent;

public class TouchListener {
	 public void onSingleTap(MotionEvent event){
		 
	 }
	}
