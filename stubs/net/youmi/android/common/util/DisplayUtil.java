/* Stand-in for the Youmi SDK's display helper: nothing to set up. */
package net.youmi.android.common.util;

import android.content.Context;

public class DisplayUtil {
	public static void init(Context context) {
	}
}
