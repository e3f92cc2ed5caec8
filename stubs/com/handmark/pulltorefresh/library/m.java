/* Stand-in for the pull-to-refresh library's scroll orientations. */
package com.handmark.pulltorefresh.library;

public enum m {
	VERTICAL, HORIZONTAL
}
