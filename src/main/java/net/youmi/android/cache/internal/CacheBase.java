package net.youmi.android.cache.internal;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;

import net.youmi.android.core.base.BaseObject;

/**
 * Base class for caching data.
 */
public abstract class CacheBase extends BaseObject {
	private HashSet keys = new HashSet();

	private HashMap values = new HashMap();

	private HashMap lookup = new HashMap();

	private HashSet observers;

	/**
	 * App's context
	 */
	protected Context appContext;

	/**
	 * Keeps the application context and registers this cache with the shared
	 * registry.
	 */
	public CacheBase(Context context) {
		// Keeping the application context rather than the given one avoids holding an activity for
		// the cache's lifetime.
		this.appContext = context.getApplicationContext();
		this.observers = new HashSet();
		// Runs during construction, so the registry sees this object before subclass constructors
		// finish.
		CacheRegistry.getInstance().register(this);
	}

}
