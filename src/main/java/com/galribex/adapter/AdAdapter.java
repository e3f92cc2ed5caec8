/*
 * Picks an ad network adapter for a Ration and drives it. The static entry points loadBannerAd,
 * loadInterstitialAd and requestAd look up the adapter class for ration.type in AdRegistry and
 * build it through its public no-argument constructor. They then attach it with a set method
 * followed by an on…Attached hook, store it in a shared static slot, and call handle(). requestAd
 * first finishes the adapter it is replacing, and dispatchClick later routes clicks to that
 * current adapter. When no adapter can be built, the caller's listener or tracker is told and the
 * screen or layout rotates to another ad.
 */
package com.galribex.adapter;

import android.content.Context;
import android.util.Log;

import com.selrorio.ads.AdUtils;
import com.galribex.AdConfig;
import com.galribex.AdMode;
import com.galribex.AdRegistry;
import com.galribex.AdViewLayout;
import com.galribex.common.AdLog;
import com.galribex.core.AdReporter;
import com.galribex.model.Ration;
import com.galribex.screen.adapter.RotatingAdScreen;
import com.galribex.screen.interstitial.InterstitialScreen;

import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;

public abstract class AdAdapter {
	/**
	 * Set only by requestAd; it is null after a failed lookup, and the next requestAd calls
	 * finish() on it before replacing it.
	 */
	static AdAdapter currentAdapter = null;
	public static boolean enabled = false;
	/**
	 * Holds the adapter made by the latest loadInterstitialAd, or null if that lookup failed.
	 */
	static AdAdapter interstitialAdapter = null;
	/**
	 * Holds the adapter made by the latest loadBannerAd, or null if that lookup failed.
	 */
	static AdAdapter pendingAdapter = null;
	/**
	 * Non-null only while requestAd is finishing the outgoing adapter.
	 */
	static AdAdapter previousAdapter = null;
	public static int adapterCount = 0;
	/**
	 * A soft reference, so the adapter does not keep the screen alive; get() may return null once
	 * memory is reclaimed.
	 */
	protected SoftReference bannerScreenRef;
	public static int errorCount = 0;
	public static int failureCount = 0;
	public SoftReference interstitialScreenRef;
	public static int loadCount = 0;
	protected SoftReference layoutRef;
	/**
	 * Overwritten by whichever set method ran last.
	 */
	public Ration ration;
	public static int successCount = 0;
	public static int impressionCount = 0;

	public AdAdapter() {
		super();
	}

	/**
	 * The adapter class needs a public no-argument constructor. The caught exceptions can only
	 * come from getConstructor or newInstance, so any of them leaves adapter null. Runtime
	 * exceptions from setLayout or onLayoutAttached are not caught and reach the caller.
	 */
	private static AdAdapter createLayoutAdapter(Class adapterClass, AdViewLayout layout, Ration ration) {
		AdAdapter adapter = null;
		try {
			adapter = (AdAdapter) adapterClass.getConstructor().newInstance();
			adapter.setLayout(layout, ration);
			// Runs after setLayout, so a subclass hook can already read layoutRef and ration.
			adapter.onLayoutAttached(layout, ration);
		}
		catch(SecurityException ignored) {
		}
		catch(NoSuchMethodException ignored) {
		}
		catch(InvocationTargetException ignored) {
		}
		catch(IllegalAccessException ignored) {
		}
		catch(InstantiationException ignored) {
		}
		return adapter;
	}

	/**
	 * Works like createLayoutAdapter, but prints each reflection failure before returning null.
	 */
	private static AdAdapter createScreenAdapter(Class adapterClass, RotatingAdScreen screen, Ration ration) {
		AdAdapter adapter = null;
		try {
			adapter = (AdAdapter) adapterClass.getConstructor().newInstance();
			adapter.setBannerScreen(screen, ration);
			adapter.onBannerScreenAttached(screen, ration);
		}
		catch(SecurityException e) {
			e.printStackTrace();
		}
		catch(NoSuchMethodException e) {
			e.printStackTrace();
		}
		catch(InvocationTargetException e) {
			e.printStackTrace();
		}
		catch(IllegalAccessException e) {
			e.printStackTrace();
		}
		catch(InstantiationException e) {
			e.printStackTrace();
		}

		return adapter;
	}

	/**
	 * Works like createScreenAdapter, but for interstitial screens.
	 */
	private static AdAdapter createInterstitialAdapter(Class adapterClass, InterstitialScreen screen, Ration ration) {
		AdAdapter adapter = null;
		try {
			adapter = (AdAdapter) adapterClass.getConstructor().newInstance();
			adapter.setInterstitialScreen(screen, ration);
			adapter.onInterstitialScreenAttached(screen, ration);
		}
		catch(SecurityException e) {
			e.printStackTrace();
		}
		catch(NoSuchMethodException e) {
			e.printStackTrace();
		}
		catch(InvocationTargetException e) {
			e.printStackTrace();
		}
		catch(IllegalAccessException e) {
			e.printStackTrace();
		}
		catch(InstantiationException e) {
			e.printStackTrace();
		}

		return adapter;
	}

	/**
	 * With no current adapter, this throws a checked Exception that sneakyThrow passes on
	 * undeclared. Anything thrown by onClick also reaches the caller unchanged.
	 */
	public static void dispatchClick(int index) {
		try {
			if(AdAdapter.currentAdapter == null) {
				throw new Exception("On Click failed");
			}

			AdAdapter.currentAdapter.onClick(index);
		}
		catch(Throwable thrown) {
			throw AdAdapter.<RuntimeException>sneakyThrow(thrown);
		}
	}

	/**
	 * By default clicks are ignored.
	 */
	public void onClick(int index) {
	}

	/**
	 * When lookup fails, the listener gets code 1 and the screen rotates. An exception from
	 * handle() is printed and swallowed, so in that case no rotation happens.
	 */
	public static void loadBannerAd(RotatingAdScreen screen, Ration ration) {
		try {
			AdAdapter.pendingAdapter = AdAdapter.findBannerAdapter(screen, ration);
			if(AdAdapter.pendingAdapter != null) {
				if(AdConfig.getMode() == AdMode.TEST) {
					AdLog.debug("Valid adapter, calling handle()");
				}

				AdAdapter.pendingAdapter.handle();
			}
			else {
				screen.adListener.onAdFailed(1);
				screen.rotateAd();
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void setBannerScreen(RotatingAdScreen screen, Ration ration) {
		this.bannerScreenRef = new SoftReference(screen);
		this.ration = ration;
	}

	public void setInterstitialScreen(InterstitialScreen screen, Ration ration) {
		this.interstitialScreenRef = new SoftReference(screen);
		this.ration = ration;
	}

	public void onBannerScreenAttached(RotatingAdScreen screen, Ration ration) {
	}

	public void onInterstitialScreenAttached(InterstitialScreen screen, Ration ration) {
	}

	/**
	 * Mirrors loadBannerAd but uses the interstitial slot, and reports failure code 0 instead of
	 * 1.
	 */
	public static void loadInterstitialAd(InterstitialScreen screen, Ration ration) {
		try {
			AdAdapter.interstitialAdapter = AdAdapter.findInterstitialAdapter(screen, ration);
			if(AdAdapter.interstitialAdapter != null) {
				if(AdConfig.getMode() == AdMode.TEST) {
					AdLog.debug("Valid adapter, calling handle()");
				}

				AdAdapter.interstitialAdapter.handle();
			}
			else {
				screen.interstitialListener.onAdFailed(0);
				screen.rotateAd();
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public static void requestAd(AdViewLayout layout, Ration ration) {
		// The assignment inside the condition copies currentAdapter into previousAdapter, so the
		// second test holds whenever the first does.
		if((AdAdapter.currentAdapter != null) && (AdAdapter.previousAdapter = AdAdapter.currentAdapter) != null) {
			AdAdapter.previousAdapter.finish();
			AdAdapter.previousAdapter = null;
		}

		// A failed lookup leaves currentAdapter null, so a later dispatchClick throws.
		AdAdapter.currentAdapter = AdAdapter.findLayoutAdapter(layout, ration);
		if(AdAdapter.currentAdapter != null) {
			AdLog.info("Valid adapter, calling handle()");
			AdAdapter.currentAdapter.handle();
			// The "req" report is sent after handle returns. This needs layout.activityReference
			// to still hold a context.
			AdReporter.getInstance(((Context)layout.activityReference.get())).report(layout, ration.type, "req");
		}
		else {
			// No "req" report is sent on this path, and the layout rotates with code 0.
			layout.adTracker.onNoAdapter();
			layout.rotateAd(0);
		}
	}

	private static AdAdapter findBannerAdapter(RotatingAdScreen screen, Ration ration) {
		// A null class means ration.type is not registered for banners.
		Class adapterClass = AdRegistry.getInstance().getBannerAdapterClass(Integer.valueOf(ration.type));
		AdAdapter adapter = adapterClass != null ? AdAdapter.createScreenAdapter(adapterClass, screen, ration) : AdAdapter.unsupportedBannerType(screen, ration);
		return adapter;
	}

	private static AdAdapter findInterstitialAdapter(InterstitialScreen screen, Ration ration) {
		Class adapterClass = AdRegistry.getInstance().getInterstitialAdapterClass(Integer.valueOf(ration.type));
		AdAdapter adapter = adapterClass != null ? AdAdapter.createInterstitialAdapter(adapterClass, screen, ration) : AdAdapter.unsupportedInterstitialType(screen, ration);
		return adapter;
	}

	/**
	 * Always returns null after logging an error through Android's Log. The layout variant logs at
	 * info level through AdLog instead.
	 */
	private static AdAdapter unsupportedBannerType(RotatingAdScreen screen, Ration ration) {
		Log.e(AdUtils.logTag, "Unsupported ration type: " + ration.type);
		return null;
	}

	private static AdAdapter unsupportedInterstitialType(InterstitialScreen screen, Ration ration) {
		Log.e(AdUtils.logTag, "Unsupported ration type: " + ration.type);
		return null;
	}

	private static AdAdapter findLayoutAdapter(AdViewLayout layout, Ration ration) {
		Class adapterClass = AdRegistry.getInstance().getLayoutAdapterClass(Integer.valueOf(ration.type));
		AdAdapter adapter = adapterClass != null ? AdAdapter.createLayoutAdapter(adapterClass, layout, ration) : AdAdapter.unsupportedLayoutType(layout, ration);
		return adapter;
	}

	private static AdAdapter unsupportedLayoutType(AdViewLayout layout, Ration ration) {
		AdLog.info("Unsupported ration type: " + ration.type);
		return null;
	}

	public void setLayout(AdViewLayout layout, Ration ration) {
		this.layoutRef = new SoftReference(layout);
		this.ration = ration;
	}

	public void onLayoutAttached(AdViewLayout layout, Ration ration) {
	}

	/**
	 * Requires layout.activityReference to still hold a Context.
	 */
	public void reportSuccess(AdViewLayout layout, Ration ration) {
		AdReporter.getInstance(((Context)layout.activityReference.get())).report(layout, ration.type, "suc");
	}

	/**
	 * Reports first, then rotates with code 1; a missing adapter in requestAd rotates with 0.
	 */
	public void reportFailure(AdViewLayout layout, Ration ration) {
		AdReporter.getInstance(((Context)layout.activityReference.get())).report(layout, ration.type, "fail");
		layout.rotateAd(1);
	}

	/**
	 * Does nothing by default; it is called right after the adapter is attached.
	 */
	public void handle() {}

	/**
	 * Does nothing by default; requestAd calls it on the outgoing adapter before making a new one.
	 */
	public void finish() {}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so the compiler accepts it, and the
		// erased cast rethrows the original throwable as is.
		throw (T) thrown;
	}
}
