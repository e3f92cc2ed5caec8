/* Stand-in for the ad SDK's retry step: asks the screen to retry, which does nothing here. */
package com.galribex.screen;

public class RetryTask implements Runnable {
	private final AdScreenBase screen;

	public RetryTask(AdScreenBase screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.retryAd();
	}
}
