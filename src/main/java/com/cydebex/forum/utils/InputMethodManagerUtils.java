/*
 * Clears the View references that the system InputMethodManager keeps in private fields when those
 * Views belong to a Context being destroyed, so that Context can be garbage-collected. Each named
 * field is read through reflection in order. Call this when the Activity is destroyed.
 */
package com.cydebex.forum.utils;

import android.content.Context;
import android.support.v7.widget.TintContextWrapper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Field;

public class InputMethodManagerUtils
{
    /**
     * 修复onDestory InputMethodManager 导致输入法方面的内存泄露
     *
     * @param destContext activity
     */
    public static void fixInputMethodManagerLeak(Context destContext)
    {
        if (destContext == null)
        {
            return;
        }
        InputMethodManager imm = (InputMethodManager)destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
        {
            return;
        }
        // A field missing on a given Android version throws, is caught per field, and the loop
        // moves on.
        String[] arr = {"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};
        Field f = null;
        Object obj_get = null;
        for (int i = 0; i < arr.length; i++)
        {
            String param = arr[i];
            try
            {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible())
                {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm); // 获得当前的View
                if (obj_get != null && obj_get instanceof View)
                {
                    View v_get = (View)obj_get;

                    Log.d("inputmethod", "fixInputMethodManagerLeak: " + v_get.getContext().getClass().getSimpleName() + ", " + destContext.getClass().getSimpleName());
                    //兼容TintContextWrapper包装一层的context
                    if (v_get.getContext() == destContext || (v_get.getContext() instanceof TintContextWrapper && ((TintContextWrapper)v_get.getContext()).getBaseContext() == destContext))
                    { // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    }
                    else
                    {
                        // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                        break;
                    }
                }
            }
            catch (Throwable t)
            {
                ThrowableExtension.printStackTrace(t);
            }
        }
    }
}
