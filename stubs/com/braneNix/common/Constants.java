/*
 * Stand-in for the analytics SDK's common constants: only the log tag that the bundled
 * com.braneNix.support sources call.
 */
package com.braneNix.common;

public class Constants {
	public static final String LOG_TAG = "braneNix";
}
