/*
 * Stand-in for the ad SDK's adapter registry: keeps the adapter classes registered by ad type.
 * Nothing registers a banner layout adapter here.
 */
package com.galribex;

import java.util.HashMap;
import java.util.Map;

public class AdRegistry {
	private static final AdRegistry instance = new AdRegistry();
	private final Map<Integer, Class> banners = new HashMap<Integer, Class>();
	private final Map<Integer, Class> interstitials = new HashMap<Integer, Class>();

	public static AdRegistry getInstance() {
		return instance;
	}

	public void register(int type, Class adapter) {
		banners.put(type, adapter);
	}

	public void registerAdapter(int type, Class adapter) {
		interstitials.put(type, adapter);
	}

	public Class getBannerAdapterClass(Integer type) {
		return banners.get(type);
	}

	public Class getInterstitialAdapterClass(Integer type) {
		return interstitials.get(type);
	}

	public Class getLayoutAdapterClass(Integer type) {
		return null;
	}
}
