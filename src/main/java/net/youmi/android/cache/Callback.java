package net.youmi.android.cache;

/**
 * Implemented by callers that want an integer result code back from the cache.
 */
public interface Callback {
	/**
	 * Callback method
	 * 
	 * @param code
	 *            Result code
	 */
	public void onResult(int code);
}
