/* Stand-in for the analytics SDK's image cache entry. */
package com.braneNix.model;

import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class ImageCacheEntry {
	public Drawable drawable;
	public InputStream stream;
}
