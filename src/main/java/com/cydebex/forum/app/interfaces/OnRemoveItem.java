package com.cydebex.forum.app.interfaces;

/**
 * Implemented by list adapters that can drop one of their entries (the entry object itself, not
 * its position).
 */
public interface OnRemoveItem {
    void removeItem(Object object);
}
