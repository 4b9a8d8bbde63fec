package com.cydebex.forum;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydebex.forum.base.BaseApplication;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.utils.E0575Util;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import forumserver.ForumServer;

import org.junit.After;
import org.junit.Before;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up for the tests: the server stand-in (a new one for each test, the app pointed at it
 * by the proxy setting), waiting on the app's background work, and the state of a user who logged in before.
 */
public abstract class TestSupport {
    /** A fresh server stand-in for each test, so no test sees another's data. */
    public static ForumServer SERVER;

    @Before
    public void freshServer() {
        SERVER = startServer();
    }

    private static ForumServer startServer() {
        try {
            ForumServer server = new ForumServer();
            server.start();
            server.useAsProxy();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clears what the app and the stand-ins keep in static fields, which outlive one test's application. */
    @After
    public void freshApp() throws ReflectiveOperationException, java.io.IOException {
        SERVER.shutdown();
        // Work still running for this test's application must not reach the next one's.
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        // Both buses: the JMessage one wraps greenrobot's default, and the app registers through it.
        for (Class<?> type : new Class<?>[]{de.greenrobot.event.EventBus.class, cn.jpush.im.android.eventbus.EventBus.class}) {
            Field bus = type.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        }
        cn.jpush.im.android.api.JMessageClient.reset();
        for (String name : new String[]{"mGlobalSetting", "mUserInfo", "mCookieMap", "mLocation"}) {
            Field field = E0575Util.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Stores the user as a log-in in an earlier run would have, with a live session on the server. */
    public static void loggedInAs(String userId) {
        String key = SERVER.loginKeyOf(userId);
        Gson gson = new Gson();
        UserInfo user = gson.fromJson(SERVER.userJson(userId), UserInfo.class);
        user.setLogin_key(key);
        E0575Util.setCurrentUserInfo(BaseApplication.getInstance(), user);
    }

    /** Runs the main looper until the condition holds; the app's requests run on other threads. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of the shown TextViews under the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
