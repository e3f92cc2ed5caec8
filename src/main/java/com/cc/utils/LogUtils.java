package com.cc.utils;

import android.util.Log;

/**
 * 打印log工具
 */
public class LogUtils {
	//是否输出日志
	private static boolean enabled = true;
	private static String tag = "MyLogutil";
	
	/**
	 * Find the caller location info in the stacktrace
	 *
	 * @param classFullName the full name of the class, including the package name
	 * @param stackTrace the stacktrace return by Thread.currentThread.getStackTrace
	 * @return the caller location info, NULL if no caller found.
	 */
	private static String findCallerLocation(String classFullName, StackTraceElement[] stackTrace) {
		if (stackTrace == null) {
			return null;
		}
		for (StackTraceElement ste : stackTrace) {
			if (classFullName.equals(ste.getClassName())) {
				return ste == null ? "" : ste.toString();
			}
		}
		return null;
	}

	private static void log(Class clazz, int priority, String message) {
		String className = clazz.getName();
		Thread thread = Thread.currentThread();
		StackTraceElement[] stackTraces = thread.getStackTrace();
		printLog(className, priority, message, stackTraces);
	}
	
	public static void error(Class clazz, String message) {
		if (enabled) {
			log(clazz, Log.ERROR, message);
		}
	}
	
	/**
	 * call Log methods to print the messages
	 *
	 * @param classFullName
	 *			the full name of the class, including the package name
	 * @param level
	 *			2-'v', 3-'d', 4-'i', 5-'w', 6-'e', 7-'a'
	 * @param message
	 *			the message of the content
	 * @param stackTraces
	 *			The stacktrace
	 */
	private static void printLog(String classFullName, int level, String message, StackTraceElement[] stackTraces) {
		// find the caller location and add it as prefix
		if (stackTraces != null) {
			String location = findCallerLocation(classFullName, stackTraces);
			if (location != null) {
				message = new StringBuilder().append(location).append(":").append(message).toString();
			}
		}
		Log.println(level, tag, message);
	}
}
