/*
 * Holds an emoticon entry made of a long event type, an icon URI string and content text, each
 * settable through a constructor or a setter.
 */
package com.cydebex.forum.mvp.model.entity;

public class EmoticonEntity {
    private long mEventType;
    private String mIconUri;
    private String mContent;

    public long getEventType() {
        return mEventType;
    }

    public void setEventType(long eventType) {
        mEventType = eventType;
    }

    public String getIconUri() {
        return mIconUri;
    }

    public void setIconUri(String iconUri) {
        mIconUri = iconUri;
    }

    /**
     * Stores the resource id as its decimal text, e.g. 42 becomes "42", so getIconUri returns a
     * string and never an int.
     */
    public void setIconUri(int iconResId) {
        mIconUri =  iconResId+"";
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public EmoticonEntity(long eventType, String iconUri, String content) {
        mEventType = eventType;
        mIconUri = iconUri;
        mContent = content;
    }

    /**
     * Fields not passed in keep their defaults: the event type is 0 and the strings are null.
     */
    public EmoticonEntity(String iconUri, String content) {
        mIconUri = iconUri;
        mContent = content;
    }

    public EmoticonEntity(String content) {
        mContent = content;
    }

    public EmoticonEntity() {

    }
}
