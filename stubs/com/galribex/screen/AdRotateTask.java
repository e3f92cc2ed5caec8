/* Stand-in for the ad SDK's rotation step: shows the screen's current ad, which is none. */
package com.galribex.screen;

public class AdRotateTask implements Runnable {
	private final AdScreenBase screen;

	public AdRotateTask(AdScreenBase screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.showCurrentAd();
	}
}
