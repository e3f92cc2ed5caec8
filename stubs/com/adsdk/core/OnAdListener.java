/* Stand-in for the ad network's app-side listener type (one marker type under its several names). */
package com.adsdk.core;

public interface OnAdListener {
}
