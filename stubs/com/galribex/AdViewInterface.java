/* Stand-in for the ad SDK's banner callbacks: clicked, closed, shown. */
package com.galribex;

public interface AdViewInterface {
	void onClickAd();

	void onCloseAd();

	void onDisplayAd();
}
