/*
 * Serializable bean holding one ad's settings as private fields with plain getters and setters,
 * plus a field-by-field copy. No setter validates or copies its argument, and each getter returns
 * the stored reference as is. copyOf builds a new instance and assigns every field from the
 * source, so both instances share the same headers and params maps, and a change to either map
 * through one is seen through the other. TouchHandler reads params as String keys mapped to
 * String[] values, so whatever setParams stores must have that shape.
 */
package com.selrorio.model;

import java.io.Serializable;
import java.util.HashMap;

public final class AppConfig
implements Serializable {
    /**
     * String fields start null, so each String getter returns null until its setter runs.
     */
    private String title = null;
    private String url = null;
    private String subtitle = null;
    private String description = null;
    private String iconUrl = null;
    private String imageUrl = null;
    private String videoUrl = null;
    /**
     * Boxed Integer fields start at 0 unless given another value below; they become null only if a
     * setter is passed null, and then unboxing the getter's result throws NullPointerException.
     */
    private Integer rank = 0;
    private String color = null;
    private String backgroundColor = null;
    private String fontName = null;
    private String link = null;
    private String target = null;
    private String trackingUrl = null;
    private String sound = null;
    private String theme = null;
    private String style = null;
    private String category = null;
    private Integer width = 0;
    private String locale = null;
    private String region = null;
    private Integer height = 0;
    private String label = null;
    private String tag = null;
    private String name = null;
    private Integer depth = 0;
    private String keyword = null;
    private String alias = null;
    private String hint = null;
    /**
     * These four start at non-zero values: maxItems at 50, pageSize at 320, and offset and limit
     * at -1, so a zero check does not show whether they were set.
     */
    private Integer maxItems = 50;
    private Integer pageSize = 320;
    private Integer offset = -1;
    private Integer limit = -1;
    private String token = null;
    private Integer retries = 0;
    private String cookie = null;
    /**
     * version starts at 1.
     */
    private Integer version = 1;
    private String extra = null;
    private String query = null;
    /**
     * Raw HashMap types: the compiler checks no key or value types, so a map of the wrong shape
     * fails only as a ClassCastException where a caller casts its values.
     */
    private HashMap headers = null;
    private HashMap params = null;
    private Integer mode = 0;
    private Integer level = 0;
    private String path = null;
    /**
     * timeout is a Long starting at 0L, and priority below starts at 2.
     */
    private Long timeout = 0L;
    private Integer priority = 2;
    private Integer flags = 0;

    /**
     * A null src throws NullPointerException at the first field read. The copy is shallow: every
     * field is assigned by reference, which makes no visible difference for immutable String and
     * boxed values but leaves the two maps shared.
     */
    public static AppConfig copyOf(AppConfig src) {
        AppConfig copy = new AppConfig();
        copy.width = src.width;
        copy.fontName = src.fontName;
        copy.theme = src.theme;
        copy.backgroundColor = src.backgroundColor;
        copy.maxItems = src.maxItems;
        copy.color = src.color;
        copy.link = src.link;
        copy.videoUrl = src.videoUrl;
        copy.sound = src.sound;
        copy.description = src.description;
        copy.region = src.region;
        copy.locale = src.locale;
        copy.subtitle = src.subtitle;
        copy.height = src.height;
        copy.iconUrl = src.iconUrl;
        copy.trackingUrl = src.trackingUrl;
        copy.url = src.url;
        copy.target = src.target;
        copy.rank = src.rank;
        copy.pageSize = src.pageSize;
        copy.offset = src.offset;
        copy.limit = src.limit;
        copy.retries = src.retries;
        copy.timeout = src.timeout;
        copy.query = src.query;
        copy.tag = src.tag;
        copy.label = src.label;
        copy.depth = src.depth;
        copy.level = src.level;
        copy.name = src.name;
        copy.extra = src.extra;
        // Only the references are copied, so params and headers are the same map objects in src
        // and copy.
        copy.params = src.params;
        copy.headers = src.headers;
        copy.style = src.style;
        copy.title = src.title;
        copy.alias = src.alias;
        copy.keyword = src.keyword;
        copy.cookie = src.cookie;
        copy.path = src.path;
        copy.version = src.version;
        copy.mode = src.mode;
        copy.category = src.category;
        copy.imageUrl = src.imageUrl;
        copy.priority = src.priority;
        copy.token = src.token;
        copy.flags = src.flags;
        copy.hint = src.hint;
        return copy;
    }

    /**
     * Stores the caller's map itself, so later changes the caller makes to it show through
     * getHeaders.
     */
    public final void setHeaders(HashMap headers) {
        this.headers = headers;
    }

    public final HashMap getHeaders() {
        return headers;
    }

    public final void setPriority(Integer priority) {
        this.priority = priority;
    }

    public final Integer getPriority() {
        return priority;
    }

    public final void setMaxItems(Integer maxItems) {
        this.maxItems = maxItems;
    }

    public final Integer getMaxItems() {
        return maxItems;
    }

    public final Integer getLevel() {
        return level;
    }

    public final void setLevel(Integer level) {
        this.level = level;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final Integer getFlags() {
        return flags;
    }

    public final void setFlags(Integer flags) {
        this.flags = flags;
    }

    public final String getPath() {
        return path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    /**
     * Takes a boxed Long, so passing null stores null.
     */
    public final void setTimeout(Long n) {
        timeout = n;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final String getRegion() {
        return region;
    }

    public final String getLocale() {
        return locale;
    }

    public final void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * A non-null alias is what lets TouchHandler queue a CallbackTask when the ad result has size
     * 0.
     */
    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final String getAlias() {
        return alias;
    }

    public final void setHint(String hint) {
        this.hint = hint;
    }

    public final String getHint() {
        return hint;
    }

    public final void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public final Integer getPageSize() {
        return pageSize;
    }

    /**
     * TouchHandler iterates this map as String to String[] and reads each value's length, so every
     * value stored here must be a non-null String[]; null or empty elements inside an array are
     * skipped there.
     */
    public final void setParams(HashMap hashMap) {
        this.params = hashMap;
    }

    public final HashMap getParams() {
        return this.params;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getCategory() {
        return this.category;
    }

    public final Integer getDepth() {
        return depth;
    }

    /**
     * The argument named ordinal is stored in depth unchanged.
     */
    public final void setDepth(Integer ordinal) {
        this.depth = ordinal;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setStyle(String style) {
        this.style = style;
    }

    public final String getStyle() {
        return this.style;
    }

    /**
     * theme has a setter but no getter here; inside this class its value is read only by copyOf.
     */
    public final void setTheme(String theme) {
        this.theme = theme;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public final String getVideoUrl() {
        return videoUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final void setMode(Integer mode) {
        this.mode = mode;
    }

    public final Integer getMode() {
        return mode;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final String getColor() {
        return this.color;
    }

    public final void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    /**
     * fontName and trackingUrl have getters but no setters here, so they hold a value only through
     * copyOf, which carries over whatever the source held, or through deserialization.
     */
    public final String getFontName() {
        return this.fontName;
    }

    public final void setTarget(String target) {
        this.target = target;
    }

    public final String getTarget() {
        return this.target;
    }

    public final String getTrackingUrl() {
        return this.trackingUrl;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }

    public final void setRank(Integer rank) {
        this.rank = rank;
    }

    public final Integer getRank() {
        return this.rank;
    }

    public final void setWidth(Integer width) {
        this.width = width;
    }

    public final Integer getWidth() {
        return this.width;
    }

    public final void setHeight(Integer height) {
        this.height = height;
    }

    public final Integer getHeight() {
        return this.height;
    }
}
