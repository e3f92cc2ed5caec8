/*
 * Serializable settings object grouping grid layout numbers, ad identification strings, app
 * details and device and location details, each held in a private field behind plain accessors.
 * Values are stored as given, with one exception: setAdKey stores a new String built from its
 * argument, so it throws NullPointerException on null where every other setter accepts null.
 * Location, screen size and timestamp are kept as strings, so no parsing or range check happens
 * here. html5 has a getter but no setter, so it keeps its initial 0 unless deserialization
 * supplies another value.
 */
package com.selrorio.model;

import java.io.Serializable;

public final class LayoutSettings
implements Serializable {
    /**
     * String fields start null, so the getter of any string never set returns null.
     */
    private String adKey = null;
    /**
     * Integer fields start at 0 except requestType at -1 and duration and density at 1, so a zero
     * check does not show whether those three were set; a null passed to a setter makes later
     * unboxing throw NullPointerException.
     */
    private Integer columns = 0;
    private Integer rows = 0;
    private Integer gap = 0;
    private String adSize = null;
    private String appName = null;
    private Integer sdkVersion = 0;
    private Integer margin = 0;
    private String packageName = null;
    private String deviceId = null;
    private String simOperator = null;
    private String timestamp = null;
    private String sign = null;
    /**
     * requestType is the only field that starts negative.
     */
    private Integer requestType = -1;
    private String screenSize = null;
    private Integer tablet = 0;
    private String latitude = null;
    private String longitude = null;
    private String networkType = null;
    private String manufacturer = null;
    private String deviceModel = null;
    private Integer duration = 1;
    private String advertisingId = null;
    private String imei = null;
    private String androidId = null;
    /**
     * html5 starts at 0 and no method here changes it.
     */
    private Integer html5 = 0;
    private Integer density = 1;

    /**
     * Returns 1 unless setDensity stored another value.
     */
    public final Integer getDensity() {
        return this.density;
    }

    public final Integer getHtml5() {
        return this.html5;
    }

    public final void setTablet(Integer tablet) {
        this.tablet = tablet;
    }

    public final void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public final String getAndroidId() {
        return this.androidId;
    }

    public final void setDuration(Integer duration) {
        this.duration = duration;
    }

    public final void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public final String getAdvertisingId() {
        return this.advertisingId;
    }

    public final void setRequestType(Integer requestType) {
        this.requestType = requestType;
    }

    public final void setImei(String imei) {
        this.imei = imei;
    }

    public final String getImei() {
        return this.imei;
    }

    public final void setSdkVersion(Integer sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final Integer getTablet() {
        return this.tablet;
    }

    public final void setMargin(Integer margin) {
        this.margin = margin;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final void setRows(Integer rows) {
        this.rows = rows;
    }

    public final void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final void setGap(Integer gap) {
        this.gap = gap;
    }

    public final void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public final String getNetworkType() {
        return this.networkType;
    }

    public final void setColumns(Integer columns) {
        this.columns = columns;
    }

    public final void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public final String getManufacturer() {
        return this.manufacturer;
    }

    public final void setDensity(Integer density) {
        this.density = density;
    }

    public final void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public final String getDeviceModel() {
        return this.deviceModel;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public final Integer getDuration() {
        return this.duration;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

    public final String getScreenSize() {
        return this.screenSize;
    }

    public final void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }

    public final Integer getRequestType() {
        return this.requestType;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final String getSign() {
        return this.sign;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final String getSimOperator() {
        return this.simOperator;
    }

    public final void setAdSize(String adSize) {
        this.adSize = adSize;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    /**
     * new String(adKey) yields a distinct String object with the same characters, and it throws
     * NullPointerException when adKey is null.
     */
    public final void setAdKey(String adKey) {
        this.adKey = new String(adKey);
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final Integer getSdkVersion() {
        return this.sdkVersion;
    }

    public final Integer getMargin() {
        return this.margin;
    }

    public final Integer getRows() {
        return this.rows;
    }

    public final Integer getGap() {
        return this.gap;
    }

    public final String getAdSize() {
        return this.adSize;
    }

    /**
     * Returns the String made in setAdKey, not the caller's instance, or null if the key was never
     * set.
     */
    public final String getAdKey() {
        return this.adKey;
    }

    public final Integer getColumns() {
        return this.columns;
    }
}
