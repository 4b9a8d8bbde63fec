/*
 * Turns a MotionEvent action code into the name of its constant, such as 0 into "ACTION_DOWN".
 */
package com.cydebex.forum.baseadapterlib.util;

import android.view.MotionEvent;

public class TouchEventUtil {
    public static String getTouchAction(int id) {
        // Any other code keeps its number in this fallback. For example, ACTION_POINTER_DOWN (5)
        // yields "Unknow:id=5", and so does an unmasked value that carries a pointer index.
        String result = "Unknow:id=" + id;
        switch (id) {
            case MotionEvent.ACTION_DOWN:
                result = "ACTION_DOWN";
                break;
            case MotionEvent.ACTION_MOVE:
                result = "ACTION_MOVE";
                break;
            case MotionEvent.ACTION_UP:
                result = "ACTION_UP";
                break;
            case MotionEvent.ACTION_CANCEL:
                result = "ACTION_CANCEL";
                break;
            case MotionEvent.ACTION_OUTSIDE:
                result = "ACTION_OUTSIDE";
                break;
            default:
                break;
        }
        return result;
    }
}
