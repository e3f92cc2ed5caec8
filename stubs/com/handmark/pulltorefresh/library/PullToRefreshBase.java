/* Stand-in for the pull-to-refresh library's base view: its pull modes and scroll orientations. */
package com.handmark.pulltorefresh.library;

public class PullToRefreshBase {

	/**
	 * Only two modes here; the library's Mode also has DISABLED, BOTH and MANUAL_REFRESH_ONLY.
	 */
	public enum Mode {
		PULL_FROM_START, PULL_FROM_END
	}

	public enum Orientation {
		VERTICAL, HORIZONTAL
	}
}
