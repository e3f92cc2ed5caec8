/*
 * Serializable result holder with int code, status, ad source, index and size values and content,
 * message, source, origin and detail strings, read and written through plain accessors.
 * TouchHandler reads getSize, and a size of 0 together with a config alias makes it queue a
 * CallbackTask.
 */
package com.selrorio.model;

import java.io.Serializable;

public final class ResultInfo
        implements Serializable {
    /**
     * code has no initialiser and, like every int field here, starts at 0.
     */
    private int code;
    /**
     * content, message, source and origin start as empty strings, while detail starts null, so
     * getDetail returns null until it is set.
     */
    private String content = "";
    private String message = "";
    private String source = "";
    private String origin = "";
    private int status = 0;
    private String detail = null;
    private int adSource = 0;
    private int index = 0;
    /**
     * size is a primitive int, so a fresh result reports 0 and getSize can never return null.
     */
    private int size = 0;

    public final int getSize() {
        return size;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setLegacyValue(String value) {
    }

    public final int getAdSource() {
        return adSource;
    }

    public final void setAdSource(int adSource) {
        this.adSource = adSource;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getDetail() {
        return detail;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getContent() {
        return content;
    }

    public final void setLegacyCount(int count) {
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final int getCode() {
        return code;
    }

    public final void setLegacyIndex(int index) {
    }

    public final void setOrigin(String origin) {
        this.origin = origin;
    }

    public final String getMessage() {
        return message;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setLegacyName(String name) {
    }

    public final String getSource() {
        return source;
    }

    public final void setLegacyCaption(String caption) {
    }

    public final String getOrigin() {
        return origin;
    }

    public final int getStatus() {
        return status;
    }
}
