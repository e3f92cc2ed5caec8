/*
 * Builds StartActivity twice under Robolectric in one test, and both starts share the app's
 * database directory. The first start must show a progress dialog with the init message, copy the
 * bundled fangjicidian.db asset into the database path with progress reaching 100, start
 * MenuActivity and finish itself. The second start finds the copied file already in place, so it
 * must reach MenuActivity and finish without showing any dialog.
 */
package com.example.wodaoai.zhongyaofangjicd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void firstStartCopiesDatabaseThenLaterStartPassesTheSplash() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The target is the app's database path; nothing deletes it first, so the first start is
		// expected to find no file there.
		File db = app.getDatabasePath("fangjicidian.db");

		StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
		// The dialog is read after setup() returns, so it is still the latest dialog even though
		// the activity has already moved on to MenuActivity.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("初始化数据，请稍后...", shadowOf(progress).getMessage().toString());
		Intent menu = Host.nextStarted();
		assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
		assertTrue(first.isFinishing());
		// Requires the copy to have run to its end by the time setup returns; a copy still running
		// would leave progress below 100.
		assertEquals(100, progress.getProgress());
		// Compares the asset's available() byte count with the copied file's length, so a short or
		// padded copy fails.
		assertEquals(app.getAssets().open("fangjicidian.db").available(), db.length());

		// Clears the recorded latest dialog, so the null check at the end reflects only the second
		// start.
		ShadowDialog.reset();
		StartActivity later = Robolectric.buildActivity(StartActivity.class).setup().get();
		menu = Host.nextStarted();
		assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
		assertTrue(later.isFinishing());
		assertNull(ShadowDialog.getLatestDialog());
	}
}
