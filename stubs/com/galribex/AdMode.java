/* Stand-in for the ad SDK's run mode. */
package com.galribex;

public enum AdMode {
	TEST
}
