package com.cc.utils;

/**
 * 网络工具
 */
public class NetworkUtil {

	/**
	 * 网络类型, 由 NetTypeCreator 从 Parcel 读出
	 */
	public static class NetType {
		public int type;
		public String name;
	}
}
