package com.cc.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * NetworkUtil$NetType 的 Parcelable.Creator
 *
 */
class NetTypeCreator implements Parcelable.Creator<NetworkUtil$NetType> {

	public NetworkUtil$NetType readNetType(Parcel paramParcel) {
		NetworkUtil$NetType localNetType = new NetworkUtil$NetType();
		int i = paramParcel.readInt();
		localNetType.type = i;
		String str = paramParcel.readString();
		localNetType.name = str;
		return localNetType;
	}

	public NetworkUtil$NetType[] newNetTypeArray(int paramInt) {
		return new NetworkUtil$NetType[paramInt];
	}

	@Override
	public NetworkUtil$NetType createFromParcel(Parcel paramParcel) {
		return readNetType(paramParcel);
	}

	@Override
	public NetworkUtil$NetType[] newArray(int paramInt) {
		return newNetTypeArray(paramInt);
	}
}
