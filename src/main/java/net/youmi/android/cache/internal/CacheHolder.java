package net.youmi.android.cache.internal;

import android.content.Context;

/**
 * Base class for classes that cache data.
 */
public abstract class CacheHolder extends CacheBase {
	/**
	 * @param context
	 *            App's context
	 */
	public CacheHolder(Context context) {
		// Registration happens in the CacheBase constructor, so every subclass instance is
		// registered.
		super(context);
	}
}
