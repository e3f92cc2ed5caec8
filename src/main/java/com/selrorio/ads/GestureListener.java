/*
 * Forwards each confirmed single tap from a CustomWebView's gesture detector to that view's
 * TouchListener, if one is set, then returns the default result.
 */
package com.selrorio.ads;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
	 private CustomWebView webView;

	 public GestureListener(CustomWebView webView) {
		 this.webView = webView;
	 }

	 @Override
	 public final boolean onSingleTapConfirmed(MotionEvent event) {
		 if (this.webView.listener != null)
			 webView.listener.onSingleTap(event);
		 return super.onSingleTapConfirmed(event);
	 }
	}
