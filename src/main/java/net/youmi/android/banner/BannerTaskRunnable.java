/*
 * Runnable that, when run, starts a BannerLoadTask for the stored context, width and height.
 */
package net.youmi.android.banner;

import android.content.Context;

final class BannerTaskRunnable implements Runnable {

	final Context context;
	final int width;
	final int height;

	BannerTaskRunnable(Context context, int width, int height) {
		this.context = context;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run() {
		// BannerParams fields are read when run executes, not when this runnable is built, so
		// values set before then are used.
		new BannerLoadTask(context, BannerParams.slot, BannerParams.type, BannerParams.style, BannerParams.callback, width, height).execute();
	}
}
