package com.cc.utils;

/**
 * 网络类型, 由 NetTypeCreator 从 Parcel 读出
 */
public class NetworkUtil$NetType {
	public int type;
	public String name;
}
