/*
 * Base class for wheel decorations, drawn using the wheel's bounds, the current item's bounds and
 * a paint.
 */
package com.cydebex.forum.widget.wheelpicker.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 父类 WheelDecor, 继承自此类来实现不同的窗体修饰
 */
public abstract class AbstractWheelDecor {

    public abstract void drawDecor(Canvas canvas, Rect rectWheel, Rect rectCurrentItem, Paint paint);
}
