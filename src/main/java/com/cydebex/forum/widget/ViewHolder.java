/*
 * Caches child-view lookups for a row view in a SparseArray kept as that view's tag. Repeat
 * lookups of an id that was already found skip findViewById.
 */
package com.cydebex.forum.widget;

import android.util.SparseArray;
import android.view.View;

/**
 * 创建一个通用的ViewHolder，用于在adapter 的 getView 方法中使用
 *
 */
public class ViewHolder {

    /**
     * 从view的tag缓存中获取子View，缓存中没有时查找并缓存
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {

        // The row's tag is reserved for this cache; any other kind of object stored there makes
        // this cast fail.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();

        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }

        View childView = viewHolder.get(id);

        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }

        return (T) childView;
    }
}
