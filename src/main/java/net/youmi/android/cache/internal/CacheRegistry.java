package net.youmi.android.cache.internal;

import java.util.HashMap;

import net.youmi.android.core.base.BaseObject;

/**
 * Keeps track of the installed caches.
 */
class CacheRegistry extends BaseObject {
	/**
	 * Singleton of this class.
	 */
	private static CacheRegistry instance;

	/**
	 * Number of registry instances created
	 */
	private static int count = 0;

	/**
	 * Id of this instance, taken from count
	 */
	private int id = 0;

	private HashMap map = new HashMap();

	/**
	 * Private constructor, assigns the next id to this instance
	 */
	private CacheRegistry() {
		// Each construction takes the next id. Under getInstance this happens once, so the id is
		// 1.
		id = ++count;
	}

	/**
	 * Returns the shared instance, creating it on first use
	 * 
	 * @return Instance
	 */
	public static synchronized CacheRegistry getInstance() {
		// Any Throwable from construction is swallowed, so the result can be null and callers must
		// handle that.
		try {
			// The check and creation are guarded by the method's synchronized lock, so only one
			// instance is created across threads.
			if (instance == null)
				instance = new CacheRegistry();
		} catch (Throwable e) {
		}
		return instance;
	}

	/**
	 * Registers a cache under its class name
	 */
	void register(CacheBase cache) {
		map.put(cache.getClass().getName(), cache);
	}
}
