/*
 * Resolves a resource name of one type (id, layout or style) to its int id through
 * Resources.getIdentifier.
 */
package com.cydebex.forum.utils;

import android.content.Context;

/**
 * Looks resource ids up by name; 0 when there is no such resource.
 */
public final class IdHelper {

    private IdHelper() {
    }

    public static int getViewID(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getStyle(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    private static int getIdentifier(Context context, String name, String type) {
        // The context's package name is the default package for names that carry no package
        // prefix.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
