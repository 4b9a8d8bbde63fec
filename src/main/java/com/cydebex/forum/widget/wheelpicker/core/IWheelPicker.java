/*
 * Declares the settings a wheel picker exposes: its string items, selected index, text colours,
 * visible item count, spacing, text size, decoration and change listener, and clearing its cache.
 */
package com.cydebex.forum.widget.wheelpicker.core;

import java.util.List;

public interface IWheelPicker {
    void setData(List<String> data);

    void setItemIndex(int anInt);

    void setTextColor(int color);

    void setCurrentTextColor(int color);

    void setItemCount(int anInt);

    void setItemSpace(int anInt);

    void setTextSize(int anInt);

    void setWheelDecor(boolean b, AbstractWheelDecor decor);

    void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener onWheelChangeListener);

    void clearCache();
}
