/*
 * Stand-in for the ad network's callback type (one type under the names the SDK sources use):
 * every event is optional, so each has an empty default.
 */
package com.adsdk.listener;

import com.selrorio.AdBannerView;

public interface AdCallback {
	default void onAdReceived(AdBannerView view) {
	}

	default void onAdFailed(AdBannerView view, String message) {
	}

	default void onAdClicked(AdBannerView view) {
	}

	default void onAdReady(AdBannerView view) {
	}

	default void onAdLoaded(AdBannerView view) {
	}

	default void onAdClosed(AdBannerView view) {
	}

	default void onAdDisplayed(AdBannerView view) {
	}

	default void onAdShown(AdBannerView view) {
	}

	default void onAdDismissed(AdBannerView view) {
	}

	default void handleReceivedAd(AdBannerView view) {
	}

	default void handleAdClicked(AdBannerView view) {
	}

	default void handleConnectFailed(AdBannerView view, String message) {
	}

	default void handleAdClose(AdBannerView view) {
	}

	default void onReceivedAd(AdBannerView view) {
	}

	default void onConnectFailed(AdBannerView view, String message) {
	}

	default void onAdClose(AdBannerView view) {
	}
}
