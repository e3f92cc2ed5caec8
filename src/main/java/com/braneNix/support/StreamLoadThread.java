/*
 * Fills the entry's stream on a background thread when still null, from the file cache when
 * external storage is mounted and as a direct network stream otherwise; callers must check the
 * field later, since nothing signals completion.
 */
package com.braneNix.support;

import android.os.Environment;

import com.braneNix.model.ImageCacheEntry;

public class StreamLoadThread extends java.lang.Thread
{

	public StreamLoadThread(ImageCacheEntry cache, String url)
	{
		this.cache= cache;
		this.url=url;	
	}
	private ImageCacheEntry cache;
	private String url;
	public void run()
	{
		if(cache.stream==null)
		{	 
			if(Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
			{
				cache.stream = ResourceFetcher.downloadStream(url);
			}
		    else
		    {
		    	cache.stream =  ResourceFetcher.openStreamFromUrl(url);
		    }
		}
	}
}
