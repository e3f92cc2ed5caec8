/* Stand-in for the Youmi SDK core's ad callback type. */
package net.youmi.android.core.ad;

public interface AdCallback {
}
