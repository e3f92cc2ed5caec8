/*
 * Small static helpers: the app's database folder path, a long toast that is skipped for empty
 * text, and null-or-empty checks for strings and collections.
 */
package com.cc.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import java.util.Collection;

/**
 * 通用utils
 */
public class CommonUtils {
	
	/**
	 * 获取应用数据库目录
	 * @param context
	 * @return 数据库目录路径
	 */
	@SuppressLint("SdCardPath")
	public static String getDatabaseDir(Context context) {
		// getParent drops the file name and a slash is appended, so callers can add a file name
		// directly to get a full path.
		return context.getDatabasePath("fangjicidian.db").getParent() + "/";
	}
	
	/**
	 * Toast提示
	 *
	 * @param context
	 * @param message
	 */
	public static void showToast(Context context, String message) {
		if (isEmpty(message)) {
			return;
		}
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();;
	}
	
	/**
	 * String空值判断
	 * @param str
	 * @return boolean
	 */
	public static boolean isEmpty(String str) {
		// Only null and the zero-length string count as empty; a string of spaces such as " " does
		// not.
		return null == str || "".equals(str);
	}

	/**
	 * Collection空值判断
	 * @param collection
	 * @return boolean
	 */
	public static boolean isEmpty(Collection collection) {
		return null == collection || collection.size() == 0;
	}
}
