package net.youmi.android.spot;

class CloseSpotRunnable implements Runnable {
	final SpotView spotView;

	CloseSpotRunnable(SpotView spotview) {
		spotView = spotview;
	}

	@Override
	public void run() {
		if (spotView.spotWindow != null) {
			if (spotView.spotWindow.isShowing()) {
				spotView.spotWindow.dismiss();
				// Cleared so a repeat close does nothing and isSpotShowing returns false.
				spotView.spotWindow = null;
			}
		}
	}
}
