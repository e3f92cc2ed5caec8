package net.youmi.android.spot;

/**
 * Starts a SpotLoadTask when run; posted to the main thread so that AsyncTask.execute is called
 * there.
 */
class ShowSpotRunnable implements Runnable {
	final SpotManager manager;
	final SpotListener listener;
	final boolean showOnLoad;

	ShowSpotRunnable(SpotManager spotmanager, boolean showOnLoad,
			SpotListener spotlistener) {
		manager = spotmanager;
		this.showOnLoad = showOnLoad;
		listener = spotlistener;
	}

	@Override
	public void run() {
		(new SpotLoadTask(manager, manager.context, showOnLoad, listener)).execute(new Void[0]);
	}
}
