package com.example.wodaoai.zhongyaofangjicd;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Puts the shipped asset database where the app opens it, as a finished first start leaves it. */
public class ShippedDatabase {
	public static Context install() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File target = context.getDatabasePath("fangjicidian.db");
		target.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open("fangjicidian.db")) {
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return context;
	}
}
