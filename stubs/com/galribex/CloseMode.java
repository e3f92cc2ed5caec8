/* Stand-in for the ad SDK's close mode. */
package com.galribex;

public enum CloseMode {
	CANCLOSED
}
