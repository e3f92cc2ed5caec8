package com.cc.model;

import java.io.Serializable;

/**
 * Serializable holder with the same four fields as ContentItem.
 */
public class ContentRecord implements Serializable {
  private String id;
  private String classId;
  private String name;
  private String content;

  public String getId() {
    return this.id;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public String getClassId() {
    return this.classId;
  }

  public void setClassId(String classId) {
    this.classId = classId;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getContent() {
    return this.content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
