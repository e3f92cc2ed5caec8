/*
 * Fades a loaded image into its ImageView the first time each URL completes, remembering shown
 * URLs in a static list shared by every listener instance.
 */
package com.cc.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener extends SimpleImageLoadingListener {

	static final List<String> shownUrls = Collections
			.synchronizedList(new LinkedList<String>());

	// 图片首次显示时淡入
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// A load without a bitmap leaves the view untouched and the URL unrecorded, so a later
		// success still fades in.
		if (bitmap == null)
			return;

		final ImageView imageView = (ImageView) view;
		boolean firstTime = !shownUrls.contains(imageUri);
		if (firstTime) {
			FadeInBitmapDisplayer.animate(imageView, 500);
			shownUrls.add(imageUri);
		}
	}
}
