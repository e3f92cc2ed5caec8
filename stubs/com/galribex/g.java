/*
 * Stand-in for the ad SDK's targeting settings: keeps the modes it is given; no ad is shown.
 */
package com.galribex;

public class g {
	static p switcherMode;
	static v updateMode;

	public static void a(p mode) {
		switcherMode = mode;
	}

	public static void a(v mode) {
		updateMode = mode;
	}
}
