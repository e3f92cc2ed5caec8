/* Stand-in for the ad SDK's update mode. */
package com.galribex;

public enum UpdateMode {
	EVERYTIME
}
