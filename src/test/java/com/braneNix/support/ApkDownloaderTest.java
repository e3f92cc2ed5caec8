package com.braneNix.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The update SDK's apk download and its one-at-a-time rule. */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {

	@Test
	public void aDownloadThatCouldNotStartHoldsNoLaterOneBack() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		new ApkDownloader(app, "http://localhost/a.apk", "a", "应用", "", "key", "channel", null);
		new ApkDownloader(app, "http://localhost/a.apk", "a", "应用", "", "key", "channel", null);
		assertEquals("开始下载应用 ：应用", ShadowToast.getTextOfLatestToast());
	}
}
