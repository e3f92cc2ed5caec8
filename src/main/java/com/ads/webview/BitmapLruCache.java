/*
 * An LRU cache whose entries are weighed by bitmap memory, so the maxSize given to the constructor
 * counts bytes rather than entries.
 */
package com.ads.webview;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache {

	BitmapLruCache(SpreadView spreadView, int maxSize) {
		super(maxSize);
	}

	@Override
	protected final int sizeOf(Object key, Object value) {
		Bitmap bitmap = (Bitmap) value;
		// Row stride times height, so for example 400 bytes per row and 50 rows counts as 20000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
