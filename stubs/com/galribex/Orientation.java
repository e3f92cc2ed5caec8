/* Stand-in for the ad SDK's interstitial orientation. */
package com.galribex;

public enum Orientation {
	UNSPECIFIED
}
