/*
 * Holds a page size of 20 and string keys that name settings and state values. The fields are
 * public, static and not final, so any code can reassign them and every later reader sees the new
 * value.
 */
package com.cc.constant;

public class AppConstants {
	
	/**
	 * A reassignment changes the page size for every reader from then on.
	 */
	public static int pageSize = 20;
	
	public static String keyAndroidId = "android_id";
	/**
	 * 忽略的最新版本
	 */
	public static String keyIgnoreVersionCode = "ignore_version_code";
	/**
	 * 最新版本
	 */
	public static String keyLastVersion = "last_version";
	/**
	 * isFirst
	 */
	public static String keyIsFirst = "isFirst";
	/**
	 * 屏幕宽度
	 */
	public static String keyWidth = "width";
	/**
	 * 屏幕高度
	 */
	public static String keyHeight = "height";
	/**
	 * 屏幕密度
	 */
	public static String keyDensity = "density";
	/**
	 * 网络模式
	 */
	public static String keyNetworkMode = "network_mode";
	/**
	 * 自动分享
	 */
	public static String keyAutoShare = "auto_share";
	/**
	 * user_id
	 */
	public static String keyUserId = "user_id";
	/**
	 * user
	 */
	public static String keyUser = "user";
	/**
	 * psd
	 */
	public static String keyPsd = "psd";
	/**
	 * inbox
	 */
	public static String keyInbox = "inbox";
	/**
	 * parcel
	 */
	public static String keyParcel = "parcel";
	
	/**
	 * 免打扰设置
	 */
	public static String keyDisturb = "disturb";
	
	/**
	 * 免打扰时间
	 */
	public static String keyTime = "time";
	
	/**
	 * 已读消息列表ID
	 */
	public static String keyNoticeId = "noticeid";
	
	/**
	 * Banner
	 */
	public static String keyBanner = "banner";
	
	/**
	 * Skin
	 */
	public static String keySkin = "skin";
	
	
	/**
	 * Sys_version
	 */
	public static String keySysVersion = "sys_version";
	
}
