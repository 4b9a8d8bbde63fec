/*
 * Drives a full launcher start under Robolectric with native graphics, from the splash screen to a
 * main screen whose feed has loaded. It fills the splash's login form with a seed user and submits
 * it. It then catches the MainActivity intent the login starts and builds that activity from it.
 * The visible texts are printed at each stage, and the main window is drawn into a bitmap written
 * as a PNG. Each wait goes through TestSupport's waitUntil, which runs the main looper between
 * checks because the app's requests finish on other threads.
 */
package com.cydebex.forum;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the server stand-in, launches the app as the launcher does,
 * logs in with a seed user, follows the app to the main screen, prints what it shows and saves a
 * picture of it as target/start-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends TestSupport {

    @Test
    public void start() throws Exception {
        // The MAIN action and LAUNCHER category give the splash the same intent a home-screen
        // start would. setClass pins that intent to SplashActivity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The form may not exist yet when setup returns, so the test polls instead of looking
        // once.
        waitUntil("the login form", () -> splash.findViewById(R.id.btn_login) != null);
        System.out.println("Splash shows: " + texts(splash));

        ((EditText) splash.findViewById(R.id.et_id)).setText("13800000001");
        ((EditText) splash.findViewById(R.id.et_password)).setText("secret1");
        splash.findViewById(R.id.btn_login).performClick();
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the caught intent back out.
        Intent[] main = new Intent[1];
        waitUntil("the main screen to be started", () -> {
            // getNextStartedActivity removes each intent it returns, so intents for other
            // activities are passed over and cannot be seen again.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName()))
                main[0] = next;
            return main[0] != null;
        });

        // Robolectric does not launch started activities itself. Building from the caught intent
        // keeps whatever extras the login put on it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
        // More than eight visible non-empty texts is taken as the sign that the feed has arrived.
        waitUntil("the feed", () -> texts(home).size() > 8);
        System.out.println("Main screen shows: " + texts(home));

        View root = home.getWindow().getDecorView();
        // The size comes from the decor view as laid out by setup. NATIVE graphics mode makes draw
        // paint real pixels into the ARGB_8888 buffer.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream is closed even if compress
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/start-main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start-main.png");
    }
}
