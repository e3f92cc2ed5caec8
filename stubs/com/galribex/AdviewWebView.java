/* Stand-in for the ad SDK's web page screen: an intent target that shows nothing and closes. */
package com.galribex;

import android.app.Activity;
import android.os.Bundle;

public class AdviewWebView extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
