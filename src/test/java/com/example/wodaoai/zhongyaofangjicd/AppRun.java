/*
 * Launches the app from its launcher intent under Robolectric, follows the screens the app starts
 * on its own, and saves each one as an image with its visible texts printed. Each screen goes
 * through show: the main looper is idled, the window is drawn into a bitmap and written under
 * target/, and then its texts are gathered. StartActivity is left to run its own first start with
 * nothing installed beforehand. The menu is then built from the intent that StartActivity started,
 * and its current tab is shown last.
 */
package com.example.wodaoai.zhongyaofangjicd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, with Robolectric as the host: StartActivity is launched as a launcher would,
 * the real flow goes on (asset copy on the first start, then the menu and its home tab), and each
 * screen reached is written as a PNG under target/ with its texts printed. Not part of the test
 * run, and it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
	/**
	 * Counts the screens saved so far. It prefixes each file name, so files sort in the order the
	 * screens were reached: 1-StartActivity.png, then 2-MenuActivity.png, and so on.
	 */
	private int screens;

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() runs create, start and resume. The intent the activity then starts is recorded
		// by Robolectric rather than launched, so it is picked up on the next line.
		show(Robolectric.buildActivity(StartActivity.class, launch).setup().get());
		Intent next = Host.nextStarted();
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
		show(menu);
		// A tab's activity is not started by the tab host here, so Host starts it from the tab's
		// intent.
		show(Host.currentTab(menu));
	}

	private void show(Activity activity) throws Exception {
		// Idling first runs any posted layout and callbacks, so the decor view has its size before
		// a bitmap is made from its width and height. With qualifiers w360dp-h640dp-xhdpi (scale
		// 2) that is about 720 by 1280 pixels.
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist, because FileOutputStream creates the file but
		// not missing parent directories.
		File png = new File("target", ++screens + "-" + activity.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		StringBuilder texts = new StringBuilder();
		collectTexts(root, texts);
		System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + ")" + texts);
	}

	/**
	 * Walks the tree depth first and appends each non-empty TextView text on its own indented
	 * line. A view that is not VISIBLE is skipped together with its whole subtree, even where a
	 * child is itself visible.
	 */
	private static void collectTexts(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
