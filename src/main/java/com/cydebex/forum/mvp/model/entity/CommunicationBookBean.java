/*
 * Mutable holder for one entry with six String fields and a boolean top flag, each set
 * independently with no validation.
 */
package com.cydebex.forum.mvp.model.entity;

public class CommunicationBookBean {
    private String id;
    private String name;
    /**
     * autoName is a separate field from name; nothing here derives one from the other, so both
     * must be set.
     */
    private String autoName;
    private String headUrl;
    /**
     * gender is a free String, not an enum, so any value is accepted.
     */
    private String gender;
    private String baseIndexTag;
    /**
     * Primitive boolean, so it defaults to false rather than null when never set.
     */
    private boolean top;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAutoName() {
        return autoName;
    }

    public void setAutoName(String autoName) {
        this.autoName = autoName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
