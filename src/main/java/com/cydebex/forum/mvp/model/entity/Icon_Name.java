/*
 * Generic pair of an icon of type K and a name of type V, both null until set.
 */
package com.cydebex.forum.mvp.model.entity;

public class Icon_Name<K,V>{
    private K icon;
    private V name;

    public Icon_Name() {
    }

    public Icon_Name(K icon, V name) {
        this.icon = icon;
        this.name = name;
    }

    public K getIcon() {
        return icon;
    }

    public void setIcon(K icon) {
        this.icon = icon;
    }

    public V getName() {
        return name;
    }

    public void setName(V name) {
        this.name = name;
    }
}
