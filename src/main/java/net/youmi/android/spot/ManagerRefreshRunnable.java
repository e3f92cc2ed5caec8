package net.youmi.android.spot;

/**
 * Auto-close task; refreshSpot(true) on the manager replaces the current spot.
 */
class ManagerRefreshRunnable implements Runnable {
	final SpotView spotView;

	ManagerRefreshRunnable(SpotView spotview) {
		spotView = spotview;
	}

	@Override
	public void run() {
		spotView.spotManager.refreshSpot(true);
	}
}
