/* Stand-in for the ad network's image kinds. */
package com.selrorio.widget;

public enum ImageType {
	COVER
}
