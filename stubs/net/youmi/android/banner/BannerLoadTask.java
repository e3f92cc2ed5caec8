/* Stand-in for the Youmi SDK's smart banner request: no ad server is reached, no banner loads. */
package net.youmi.android.banner;

import android.content.Context;
import android.os.AsyncTask;

public class BannerLoadTask extends AsyncTask<Void, Void, Void> {
	public BannerLoadTask(Context context, String slot, int type, int style, Object callback, int width, int height) {
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}
}
