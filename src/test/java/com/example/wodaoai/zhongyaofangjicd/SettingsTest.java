/*
 * Checks the settings tab and the screens it opens. These are the update check, feedback, about,
 * the verse page, recommended apps, rating and exit. Every item is tapped from the settings tab
 * that @Before opens through the menu. The tests check the intent each tap starts, or they start
 * that screen with Host.open and check what it shows.
 */
package com.example.wodaoai.zhongyaofangjicd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The settings tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private Application app;
	private SettingsActivity settings;

	@Before
	public void openSettingsTab() throws Exception {
		app = Host.installDatabase();
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		settings = (SettingsActivity) Host.openTab(menu, menu.settingsRadio);
	}

	/**
	 * Works only for items whose click starts an activity; any other item makes the wait time out.
	 */
	private Intent tap(int id) throws Exception {
		settings.findViewById(id).performClick();
		return Host.nextStarted();
	}

	@Test
	public void settingsCheckUpdateOpenScreensRateAndExit() throws Exception {
		settings.findViewById(R.id.layout_update).performClick();
		assertEquals("当前为最新版本", ShadowToast.getTextOfLatestToast());

		assertEquals(FeedBackActivity.class.getName(), tap(R.id.layout_feed).getComponent().getClassName());
		assertEquals(AboutUsActivity.class.getName(), tap(R.id.layout_aboutme).getComponent().getClassName());
		assertEquals(MyAppsActivity.class.getName(), tap(R.id.layout_appzijian).getComponent().getClassName());
		Intent verse = tap(R.id.layout_verse);
		assertEquals(VerseActivity.class.getName(), verse.getComponent().getClassName());
		Intent rate = tap(R.id.layout_pinglun);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());

		VerseActivity open = Host.open(verse);
		settings.findViewById(R.id.exitLogin).performClick();
		// Exit finishes the settings tab and also the separately opened verse screen.
		Host.until(() -> open.isFinishing() && settings.isFinishing());
	}

	@Test
	public void feedbackRefusesEmptyTextAndStoresText() throws Exception {
		FeedBackActivity feedback = Host.open(tap(R.id.layout_feed));
		// Sending empty text is refused with a toast, and the screen stays open.
		feedback.findViewById(R.id.btn_summit).performClick();
		assertEquals("请输入您要反馈的建议及意见!!!", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());

		((EditText) feedback.findViewById(R.id.edit_feedcontent)).setText("希望增加方剂的用法用量");
		feedback.findViewById(R.id.btn_summit).performClick();
		assertEquals("反馈成功,我们会尽快处理!!!", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
		SharedPreferences outbox = app.getSharedPreferences("feedback_outbox", 0);
		// Sent text is stored in the feedback_outbox preferences, written in the background, as a
		// single entry.
		Host.until(() -> outbox.getAll().size() == 1);
		assertTrue(outbox.getAll().values().iterator().next().toString().contains("希望增加方剂的用法用量"));
	}

	@Test
	public void verseShowsTheBundledPage() throws Exception {
		VerseActivity verse = Host.open(tap(R.id.layout_verse));
		WebView page = verse.findViewById(R.id.tv_content);
		// The page comes from the bundled asset, loaded with JavaScript enabled.
		assertEquals("file:///android_asset/verse.html", shadowOf(page).getLastLoadedUrl());
		assertTrue(page.getSettings().getJavaScriptEnabled());
		try (InputStream in = app.getAssets().open("verse.html")) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("麻黄汤中用桂枝"));
		}
	}

	private static void putApp(SQLiteDatabase db, String name, String url, String des) {
		ContentValues row = new ContentValues();
		row.put("appname", name);
		row.put("download_url", url);
		// The logo points at a drawable resource id, so the list can show it without a network.
		row.put("logo_url", "drawable://" + R.drawable.logo);
		row.put("des", des);
		db.insert("yssl_app_zijian", null, row);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void recommendedAppsListOpenDownloadAndRefresh() throws Exception {
		// Flags 0 opens the installed database read-write, to add rows beside the app's own.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("fangjicidian.db").getPath(), null, 0);
		putApp(db, app.getString(R.string.app_name), "https://example.org/self.apk", "本应用");
		putApp(db, "本草纲目", "https://example.org/bencao.apk", "药物图鉴");
		putApp(db, "针灸穴位", "https://example.org/xuewei.apk", "");

		MyAppsActivity apps = Host.open(tap(R.id.layout_appzijian));
		// Of three rows, the one named like this app is left out, giving two items. The list shows
		// four rows, two more than the items, with the first item at position 1.
		Host.until(() -> apps.appItems.size() == 2 && apps.appListView.getCount() == 4);
		assertEquals(View.GONE, apps.hintView.getVisibility());
		View row = apps.appListView.getAdapter().getView(2, null, apps.appListView);
		assertEquals("针灸穴位", text(row, R.id.tv_name));
		// An empty description is shown as 暂无信息.
		assertEquals("暂无信息", text(row, R.id.tv_des));
		row = apps.appListView.getAdapter().getView(1, null, apps.appListView);
		assertEquals("本草纲目", text(row, R.id.tv_name));
		assertEquals("药物图鉴", text(row, R.id.tv_des));
		android.widget.ImageView logo = row.findViewById(R.id.img_logo);
		Host.until(() -> logo.getDrawable() != null);

		row.findViewById(R.id.tv_load).performClick();
		// The download button opens the row's download_url with ACTION_VIEW.
		Intent download = Host.nextStarted();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("https://example.org/bencao.apk", download.getDataString());

		// The rows are deleted and the database closed before the pull, so the refresh reloads an
		// empty table.
		db.delete("yssl_app_zijian", null, null);
		db.close();
		Host.pull(apps.appListView);
		Host.until(() -> apps.appItems.isEmpty() && apps.hintView.getVisibility() == View.VISIBLE);
		// After a refresh the pull header's time label holds text.
		assertFalse(text(apps.appListView, R.id.xlistview_header_time).isEmpty());
	}
}
