/*
 * Stand-in for the ad SDK's targeting settings: keeps the modes it is given; no ad is shown.
 */
package com.galribex;

public class AdViewTargeting {
	static SwitcherMode switcherMode;
	static UpdateMode updateMode;

	public static void setSwitcherMode(SwitcherMode mode) {
		switcherMode = mode;
	}

	public static void setUpdateMode(UpdateMode mode) {
		updateMode = mode;
	}
}
