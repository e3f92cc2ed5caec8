package com.example.wodaoai.zhongyaofangjicd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	/** The activity the current tab holds, started from the tab's intent as the tab host would. */
	static Activity currentTab(MenuActivity menu) {
		Intent intent = shadowOf(shadowOf(menu.tabHost).getCurrentTabSpec()).getContentAsIntent();
		return Robolectric.buildActivity((Class<? extends Activity>) classOf(intent), intent).setup().get();
	}

	private static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void eachTabRadioShowsItsActivity() throws Exception {
		ShippedDatabase.install();
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		assertTrue(menu.homeRadio.isChecked());
		assertEquals(MainActivity.class, currentTab(menu).getClass());

		RadioButton[] radios = {menu.activeRadio, menu.favoritesRadio, menu.findRadio, menu.settingsRadio, menu.homeRadio};
		Class<?>[] screens = {ActiviteActivity.class, FavoritesActivity.class, SearchListActivity.class,
				SettingsActivity.class, MainActivity.class};
		for (int i = 0; i < radios.length; i++) {
			radios[i].performClick();
			Activity shown = currentTab(menu);
			assertEquals(screens[i], shown.getClass());
			assertFalse(shown.isFinishing());
		}

		assertTrue(menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isFinishing());
	}
}
