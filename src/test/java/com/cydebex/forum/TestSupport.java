package com.cydebex.forum;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
        // Work still running for this test's application must not reach the next one's. A timer of
        // this test (the main screen's location loop) that then meets the stopped schedulers is
        // dropped: thrown on, it would reach the crash reporter, which ends the test JVM.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> {
            if (!(e.getCause() instanceof java.util.concurrent.RejectedExecutionException)) {
                e.printStackTrace();
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
            }
        });
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        // Both buses: the JMessage one wraps greenrobot's default, and the app registers through it.
        for (Class<?> type : new Class<?>[]{de.greenrobot.event.EventBus.class, cn.jpush.im.android.eventbus.EventBus.class}) {
            Field bus = type.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        }
        cn.jpush.im.android.api.JMessageClient.reset();
        // ButterKnife ignores clicks until the main looper has run the re-enable it posts after one;
        // a test that ends right after a click must not leave the next one's clicks ignored.
        Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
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

    /**
     * The next activity the app started of the type (or the next started by an implicit intent when
     * the type is null); activities started before it are passed over.
     */
    public static Intent nextStarted(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitUntil((type == null ? "an implicit intent" : type.getSimpleName()) + " to be started", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && (type == null ? next.getComponent() == null && next.getPackage() == null
                    : next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())))
                found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    /** The activity made for the intent, created, started and resumed. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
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
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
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

    /**
     * Taps the view, letting the main looper run before and after: ButterKnife's click debouncing
     * blocks every bound view until the frame after the last click.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps what shows exactly this text under root, once it shows: the view or its nearest clickable ancestor. */
    public static void tapText(View root, String text) {
        waitUntil("a view with text " + text, () -> withText(root, text) != null);
        View view = withText(root, text);
        while (!view.isClickable() && view.getParent() instanceof View)
            view = (View) view.getParent();
        tap(view);
    }

    /** The text of the TextView with this id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown view under root whose text is exactly this, depth first; null if none. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE)
            return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Waits for a shown dialog with a view of this text (a sheet row, a button) and clicks that view. */
    public static void clickInDialog(String text) {
        View[] found = new View[1];
        try {
            waitUntil("a dialog with " + text, () -> {
                android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                found[0] = dialog != null && dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), text) : null;
                return found[0] != null;
            });
        } catch (AssertionError e) {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            List<String> shown = new ArrayList<>();
            if (dialog != null)
                collect(dialog.getWindow().getDecorView(), shown);
            throw new AssertionError(e.getMessage() + "; the last dialog shows " + shown + ", the last toast "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        found[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row (the RecyclerView's child) that shows this text under root. */
    public static View rowOf(View root, String text) {
        View row = withText(root, text);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView))
            row = (View) row.getParent();
        return row;
    }

    /** The view with this id in the list row that shows this text under root. */
    public static View inRowOf(View root, String text, int id) {
        return rowOf(root, text).findViewById(id);
    }

    /** Waits for a toast with this text to have been shown. */
    public static void waitForToast(String text) {
        try {
            waitUntil("the toast " + text, () -> org.robolectric.shadows.ShadowToast.showedToast(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; "
                    + shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts().size()
                    + " toasts shown, the latest " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                    + "; the last calls " + SERVER.calls.subList(Math.max(0, SERVER.calls.size() - 6), SERVER.calls.size()));
        }
    }
}
