/*
 * Writes default preferences into the private DbConfig store the first time the class is built.
 * When no stored system version exists, it clears the store and records the platform SDK level,
 * the screen width, height and density, and zeroed or true flags.
 */
package com.cc.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;

import com.cc.constant.AppConstants;
import com.braneNix.support.DeviceUtils;

public class DbConfig {

	private Context context;
	private SharedPreferences preferences;
	private final String configName="DbConfig";
	public DbConfig(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences(configName,
				Context.MODE_PRIVATE);
		initDefaults();
	}
	private void initDefaults(){
		int version=preferences.getInt(AppConstants.keySysVersion, 0);
		// A missing key reads as 0 and SDK_INT is never 0, so after one commit this block no
		// longer runs.
		if(version==0){
			SharedPreferences.Editor editor=context.getSharedPreferences(configName,
					Context.MODE_PRIVATE).edit();
			editor.clear();
			editor.putInt(AppConstants.keySysVersion, Build.VERSION.SDK_INT);
			editor.putString(DeviceUtils.getDeviceId(context), "android_id");
			editor.putInt(AppConstants.keyIgnoreVersionCode, 0);
			editor.putBoolean(AppConstants.keyIsFirst, true);
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			editor.putInt(AppConstants.keyWidth, dm.widthPixels);
			editor.putInt(AppConstants.keyHeight, dm.heightPixels);
			editor.putFloat(AppConstants.keyDensity, dm.density);
			editor.putInt(AppConstants.keyNetworkMode, 0);
			editor.commit();
		}
	}
}
