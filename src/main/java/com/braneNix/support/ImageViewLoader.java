/*
 * Loads the entry's drawable as DrawableLoadThread does, then posts a message to an ImageHandler
 * so the view is set on the handler's thread, not this worker.
 */
package com.braneNix.support;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.braneNix.model.ImageCacheEntry;

public class ImageViewLoader extends java.lang.Thread {
	ImageCacheEntry cache;
	ImageView imageView;
	String url;

	public ImageViewLoader(ImageView imageView, ImageCacheEntry cache, String url) {
		this.cache = cache;
		this.imageView = imageView;
		this.url = url;
	}

	/**
	 * Built during construction, so it binds to the constructing thread's Looper; constructing on
	 * a thread without one throws.
	 */
	Handler handler = new ImageHandler(ImageViewLoader.this);

	public void run() {
		if (cache.drawable == null) {
			if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
				cache.drawable = ResourceFetcher.downloadDrawable(url);
			} else {
				cache.drawable = ResourceFetcher.loadDrawableFromUrl(url);
			}
		}
		if (imageView != null) {
			Message message = new Message();
			handler.sendMessage(message);
		}
	}
}
