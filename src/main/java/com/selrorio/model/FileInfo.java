/*
 * Serializable holder pairing a URL, cache key, MIME type and checksum string with a java.io.File,
 * each exposed through a plain getter and setter.
 */
package com.selrorio.model;

import java.io.File;
import java.io.Serializable;

public final class FileInfo
        implements Serializable {
    /**
     * All fields start null and no setter checks its argument, so every getter can return null
     * until its setter runs.
     */
    private String cacheKey = null;
    private String mimeType = null;
    private String url = null;
    private String checksum = null;
    /**
     * java.io.File is itself Serializable, so the file's path is written along with the strings
     * when this object is serialized.
     */
    private File file = null;

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getChecksum() {
        return checksum;
    }

    public final void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public final String getCacheKey() {
        return cacheKey;
    }

    public final void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final File getFile() {
        return file;
    }

    public final void setFile(File file) {
        this.file = file;
    }

    public final void attachFile(File file) {
    }

}
