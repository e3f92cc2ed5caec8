/*
 * Walks every tab of the menu through its radio button and checks the activity each tab holds. It
 * then checks that a first back press only warns instead of leaving.
 */
package com.example.wodaoai.zhongyaofangjicd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	@Test
	public void eachTabRadioShowsItsActivity() throws Exception {
		Host.installDatabase();
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		assertTrue(menu.homeRadio.isChecked());
		assertEquals(MainActivity.class, Host.currentTab(menu).getClass());

		// The order ends on homeRadio, so the last step also checks a return to the first tab from
		// another one.
		RadioButton[] radios = {menu.activeRadio, menu.favoritesRadio, menu.findRadio, menu.settingsRadio, menu.homeRadio};
		Class<?>[] screens = {ActiviteActivity.class, FavoritesActivity.class, SearchListActivity.class,
				SettingsActivity.class, MainActivity.class};
		for (int i = 0; i < radios.length; i++) {
			Activity shown = Host.openTab(menu, radios[i]);
			assertEquals(screens[i], shown.getClass());
			assertFalse(shown.isFinishing());
		}

		// The back key is consumed: it shows the press-again toast and leaves the menu open.
		assertTrue(menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isFinishing());
	}
}
