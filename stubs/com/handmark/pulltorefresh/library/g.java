/* Stand-in for the pull-to-refresh library's pull modes. */
package com.handmark.pulltorefresh.library;

public enum g {
	PULL_FROM_START, PULL_FROM_END
}
