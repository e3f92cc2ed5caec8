/*
 * One formula entry, keyed by id and classId. ContentDao's list queries set content to an empty
 * string, and only loadContent fills it with decrypted text. Being Serializable lets it be put in
 * an Intent extra.
 */
package com.cc.model;

import java.io.Serializable;

public class ContentItem implements Serializable {
    private String id;
    private String classId;
    private String name;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getName() {
        return name;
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
