/*
 * Rebuilds NetworkUtil.NetType objects from a Parcel for Android's Parcelable machinery.
 * createFromParcel and newArray only delegate to the two named helpers.
 */
package com.cc.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * NetworkUtil.NetType 的 Parcelable.Creator
 *
 */
class NetTypeCreator implements Parcelable.Creator<NetworkUtil.NetType> {

	public NetworkUtil.NetType readNetType(Parcel parcel) {
		NetworkUtil.NetType netType = new NetworkUtil.NetType();
		// Reads type and then name; this must match the order in which they were written to the
		// parcel, or the values are misread.
		netType.type = parcel.readInt();
		netType.name = parcel.readString();
		return netType;
	}

	public NetworkUtil.NetType[] newNetTypeArray(int size) {
		return new NetworkUtil.NetType[size];
	}

	@Override
	public NetworkUtil.NetType createFromParcel(Parcel parcel) {
		return readNetType(parcel);
	}

	@Override
	public NetworkUtil.NetType[] newArray(int size) {
		return newNetTypeArray(size);
	}
}
