/* Stand-in for the Youmi SDK's ad factory: makes nothing. */
package net.youmi.android.extra.factory;

public class AdFactory {
}
