/*
 * Stand-in for the update SDK's listener type: told the status of an update check
 * (0 newer version, 1 none, 2 only under wifi, 3 time-out) with the update found, if any.
 */
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int status, UpdateResponse update);
}
