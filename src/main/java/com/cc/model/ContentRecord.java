/*
 * Value object with four independent string fields, each read and written only through its getter
 * and setter. Nothing is validated or defaulted, so an unset field reads as null.
 */
package com.cc.model;

import java.io.Serializable;

/**
 * Serializable holder for a recommended app: its name, download URL, logo URL and description.
 */
public class ContentRecord implements Serializable {
  private String appName;
  /**
   * Stored exactly as given, with no check that it forms a usable URL; the same holds for logoUrl.
   */
  private String downloadUrl;
  private String logoUrl;
  private String description;

  public String getAppName() {
    return this.appName;
  }

  public void setAppName(String appName)
  {
    this.appName = appName;
  }

  public String getDownloadUrl() {
    return this.downloadUrl;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  public String getLogoUrl() {
    return this.logoUrl;
  }

  public void setLogoUrl(String logoUrl) {
    this.logoUrl = logoUrl;
  }

  public String getDescription() {
    return this.description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
