/*
 * Fills the entry's drawable on a background thread when still null, through the file cache if
 * external storage is mounted and straight from the network otherwise; completion is not
 * signalled.
 */
package com.braneNix.support;

import android.os.Environment;

import com.braneNix.model.ImageCacheEntry;

public class DrawableLoadThread extends java.lang.Thread
{
	ImageCacheEntry cache;
	String url;

	public DrawableLoadThread(ImageCacheEntry cache, String url)
	{
		this.cache = cache;
		this.url = url;
	}
	public void run()
	{
		if (cache.drawable == null)
		{
			if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
			{
				cache.drawable = ResourceFetcher.downloadDrawable(url);
			} else
			{
				cache.drawable = ResourceFetcher.loadDrawableFromUrl(url);
			}
		}
	}
}
