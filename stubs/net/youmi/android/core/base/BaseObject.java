/* Stand-in for the Youmi SDK core's base object. */
package net.youmi.android.core.base;

public abstract class BaseObject {
}
