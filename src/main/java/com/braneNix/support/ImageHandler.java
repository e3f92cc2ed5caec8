/*
 * Runs on the handler's thread after ImageViewLoader finishes and shows the loaded drawable in
 * that loader's ImageView, doing nothing if loading failed.
 */
package com.braneNix.support;

import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler
{
	final ImageViewLoader loader;
	ImageHandler(ImageViewLoader loader)
	{
		this.loader = loader;
	}
	@Override
	public void handleMessage(Message message)
	{
		if(loader.cache.drawable!=null)
		{			
			loader.imageView.setImageDrawable(loader.cache.drawable);
		}
	}
}
