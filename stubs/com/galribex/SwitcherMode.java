/* Stand-in for the ad SDK's switcher mode. */
package com.galribex;

public enum SwitcherMode {
	CANCLOSED
}
