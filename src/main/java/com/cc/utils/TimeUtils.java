package com.cc.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间utils
 */
public class TimeUtils {

	/**
	 * 当前时间, 格式 yyyy-MM-dd HH:mm:ss (用药提醒由此计算闹钟请求码)
	 */
	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/**
	 * 当前时间, 用作列表的刷新时间
	 */
	public static String now() {
		return getCurrentTime();
	}
}
