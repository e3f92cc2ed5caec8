package com.selrorio.model;

import java.io.Serializable;

public final class LayoutSettings
implements Serializable {
    private String value = null;
    private Integer columns = 0;
    private Integer rows = 0;
    private Integer gap = 0;
    private String fontFamily = null;
    private String caption = null;
    private Integer padding = 0;
    private Integer margin = 0;
    private String shadow = null;
    private String border = null;
    private String background = null;
    private String foreground = null;
    private String icon = null;
    private Integer maxLines = -1;
    private String ellipsis = null;
    private Integer gravity = 0;
    private String textAlign = null;
    private String textStyle = null;
    private String typeface = null;
    private String lineSpacing = null;
    private String letterSpacing = null;
    private Integer duration = 1;
    private String tooltip = null;
    private String accent = null;
    private String hue = null;
    private Integer alpha = 0;
    private Integer density = 1;

    public final Integer getDensity() {
        return this.density;
    }

    public final Integer getAlpha() {
        return this.alpha;
    }

    public final void setGravity(Integer gravity) {
        this.gravity = gravity;
    }

    public final void setHue(String hue) {
        this.hue = hue;
    }

    public final String getHue() {
        return this.hue;
    }

    public final void setDuration(Integer duration) {
        this.duration = duration;
    }

    public final void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public final String getTooltip() {
        return this.tooltip;
    }

    public final void setMaxLines(Integer maxLines) {
        this.maxLines = maxLines;
    }

    public final void setAccent(String accent) {
        this.accent = accent;
    }

    public final String getAccent() {
        return this.accent;
    }

    public final void setPadding(Integer padding) {
        this.padding = padding;
    }

    public final void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public final Integer getGravity() {
        return this.gravity;
    }

    public final void setMargin(Integer margin) {
        this.margin = margin;
    }

    public final void setTextStyle(String textStyle) {
        this.textStyle = textStyle;
    }

    public final String getTextAlign() {
        return this.textAlign;
    }

    public final void setRows(Integer rows) {
        this.rows = rows;
    }

    public final void setTypeface(String typeface) {
        this.typeface = typeface;
    }

    public final String getTextStyle() {
        return this.textStyle;
    }

    public final void setGap(Integer gap) {
        this.gap = gap;
    }

    public final void setLineSpacing(String lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public final String getTypeface() {
        return this.typeface;
    }

    public final void setColumns(Integer columns) {
        this.columns = columns;
    }

    public final void setLetterSpacing(String letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public final String getLineSpacing() {
        return this.lineSpacing;
    }

    public final void setDensity(Integer density) {
        this.density = density;
    }

    public final void setEllipsis(String ellipsis) {
        this.ellipsis = ellipsis;
    }

    public final String getLetterSpacing() {
        return this.letterSpacing;
    }

    public final void setForeground(String foreground) {
        this.foreground = foreground;
    }

    public final Integer getDuration() {
        return this.duration;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final String getEllipsis() {
        return this.ellipsis;
    }

    public final void setBackground(String background) {
        this.background = background;
    }

    public final Integer getMaxLines() {
        return this.maxLines;
    }

    public final void setShadow(String shadow) {
        this.shadow = shadow;
    }

    public final String getForeground() {
        return this.foreground;
    }

    public final void setBorder(String border) {
        this.border = border;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final void setCaption(String caption) {
        this.caption = caption;
    }

    public final String getBackground() {
        return this.background;
    }

    public final void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public final String getShadow() {
        return this.shadow;
    }

    public final void setValue(String value) {
        this.value = new String(value);
    }

    public final String getBorder() {
        return this.border;
    }

    public final String getCaption() {
        return this.caption;
    }

    public final Integer getPadding() {
        return this.padding;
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

    public final String getFontFamily() {
        return this.fontFamily;
    }

    public final String getValue() {
        return this.value;
    }

    public final Integer getColumns() {
        return this.columns;
    }
}
