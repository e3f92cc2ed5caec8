/* Stand-in for the Youmi SDK core's ad view callback type. */
package net.youmi.android.core.ad;

public interface AdViewCallback {
}
