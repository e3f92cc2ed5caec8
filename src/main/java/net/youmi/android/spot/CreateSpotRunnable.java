package net.youmi.android.spot;

class CreateSpotRunnable implements Runnable {
	final SpotManager manager;
	final SpotListener listener;
	final String slotId;
	final String url;

	CreateSpotRunnable(SpotManager spotmanager, String url, String slotId,
			SpotListener spotlistener) {
		manager = spotmanager;
		this.url = url;
		this.slotId = slotId;
		listener = spotlistener;
	}

	@Override
	public void run() {
		// Keeps the first non-empty URL as shared state; later urls are ignored until spotUrl is
		// cleared.
		if (SpotManager.spotUrl == null || SpotManager.spotUrl.equals(""))
			SpotManager.spotUrl = url;
		// Width and height of -1 are MATCH_PARENT, so the web view fills its container.
		manager.spotView = new SpotView(manager.context, -1, -1, SpotManager.spotUrl, slotId);
		manager.spotView.setSpotManager(manager);
		manager.spotView.setAutoClose(manager.autoClose);
		manager.spotView.setCloseSpotTime(manager.closeSpotTime);
		// Gravity 17 is center. The window links itself to the view, so the reference is not
		// stored here.
		new SpotWindow(manager.context, manager.spotView, 17, listener);
	}
}
