/* Stand-in for Baidu's interstitial callbacks: ready, clicked, failed, shown, closed. */
package com.baidu.mobads;

public interface InterstitialAdListener {
	void a();

	void a(InterstitialAd ad);

	void a(String error);

	void b();

	void c();
}
