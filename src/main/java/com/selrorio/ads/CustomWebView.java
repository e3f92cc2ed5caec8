/*
 * A WebView with JavaScript on, its vertical scroll bar and fading edge off, that ignores move
 * events and reports confirmed single taps. Each other touch event goes first to a GestureDetector
 * driven by GestureListener, then to normal WebView handling.
 */
package com.selrorio.ads;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class CustomWebView extends WebView{
	 /**
	  * Package-private so that GestureListener can read it; while it is null, taps are not
	  * reported.
	  */
	 TouchListener listener;
	 private GestureDetector gestureDetector;
	 public CustomWebView(Context context) {
		 super(context);
		 gestureDetector = new GestureDetector(context, new GestureListener(this));
		 getSettings().setJavaScriptEnabled(true);
		 setVerticalScrollBarEnabled(false);
		 setVerticalFadingEdgeEnabled(false);
	 }

	 public final void setListener(TouchListener listener) {
		 this.listener = listener;
	 }

	 @Override
	 public final boolean dispatchTouchEvent(MotionEvent event) {
		 // move events are swallowed so the page cannot be scrolled
		 if (event.getAction() == MotionEvent.ACTION_MOVE) {
			 return false;
		 }
		 
		 this.gestureDetector.onTouchEvent(event);
		 boolean dispatchTouchResult = super.dispatchTouchEvent(event);
		 return dispatchTouchResult;
	 }
	}
