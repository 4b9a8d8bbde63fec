/*
 * Generic pair holding an id of type K and a name of type V. The no-argument constructor leaves
 * both null, and the two-argument one sets both at once.
 */
package com.cydebex.forum.mvp.model.entity;

public class Id_Name<K, V> {
    private K id;
    private V name;

    public Id_Name() {
    }

    public Id_Name(K id, V name) {
        this.id = id;
        this.name = name;
    }

    public K getId() {
        return id;
    }

    public void setId(K id) {
        this.id = id;
    }

    public V getName() {
        return name;
    }

    public void setName(V name) {
        this.name = name;
    }
}
