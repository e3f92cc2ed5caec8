/* Stand-in for the ad SDK's configuration: the modes stay unset, as no ad service configures them. */
package com.galribex;

public class AdConfig {
	static AdMode mode, runMode;
	static CloseMode closeMode;
	static Orientation orientation;

	public static AdMode getMode() {
		return mode;
	}

	public static AdMode getRunMode() {
		return runMode;
	}

	public static CloseMode getCloseMode() {
		return closeMode;
	}

	public static Orientation getOrientation() {
		return orientation;
	}
}
