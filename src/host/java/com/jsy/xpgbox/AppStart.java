/*
 * Drives the app under Robolectric from launch to the user centre and records each screen on the
 * way. startDevice and startServer run before the first activity is built, so the device id, the
 * network state and ApiConfig.baseUrl are already set when SplashActivity starts. From there, next
 * waits through runUntil for the activity a screen launched, checks its class and builds it with
 * the same intent. show prints a screen's visible texts and writes a PNG of it. The test stops the
 * server in a finally block, whichever step fails.
 */
package com.jsy.xpgbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.base.ApiConfig;

import com.github.tvbox.osc.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * The app's host here: Robolectric stands for the device. It gives the device an id and a
 * connected network, starts the stand-in API server, points ApiConfig.baseUrl at it, launches
 * SplashActivity, runs the main looper, and prints and screenshots each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Writes the id into Settings.Secure ANDROID_ID and installs an ethernet NetworkInfo as the
     * active network. The detailed state is CONNECTED in both cases; only the final State argument
     * follows the flag, and NetworkInfo.isConnected reports that State.
     */
    public static void startDevice(String deviceId, boolean connected) {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /**
     * Repoints the static ApiConfig.baseUrl at the new server, so every later request goes there.
     * The caller owns the returned server and must stop it.
     */
    public static ApiServer startServer() throws IOException {
        ApiServer server = ApiServer.start();
        ApiConfig.baseUrl = server.baseUrl();
        return server;
    }

    /**
     * Runs the main looper, its clock and the network threads until the condition holds (10 s at most).
     */
    public static boolean runUntil(BooleanSupplier condition) {
        // Runs at most 500 rounds. Each round moves the looper clock 50 ms and sleeps 20 ms of
        // real time, so about 10 s of wall time and 25 s of looper time pass before giving up.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Runs whatever is due on the main looper in that window, including results that
            // network threads posted to it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real sleep gives OkHttp's threads time to finish and post back.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Wraps the interrupt in an unchecked exception because callers such as next
                // declare no checked exceptions.
                throw new IllegalStateException(e);
            }
        }
        // Checks once more, so a condition met in the last round still counts; false means time
        // ran out.
        return condition.getAsBoolean();
    }

    /**
     * The activity that the given one started, launched as the system would.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek leaves the intent queued; the next line removes it, so a later call waits for a
        // newer start.
        runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Compares by the component's class name and reports the class that actually started when
        // it differs.
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new IllegalStateException("started " + intent.getComponent().getClassName());
        }
        // Builds the activity with the captured intent, so its extras arrive, and runs it through
        // create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Output looks like "== HomeActivity: [a] [b]". The PNG is named after the class, so a second
     * screen of the same class overwrites the first. The decor view must already be laid out,
     * because Bitmap.createBitmap rejects a zero width or height.
     */
    public static void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The class's NATIVE graphics mode is what makes this draw real pixels.
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + activity.getClass().getSimpleName() + ".png")) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth first, parents before children. A view that is INVISIBLE or GONE skips
     * its whole subtree. Buttons are TextViews, so their labels are collected too.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void start() throws IOException {
        startDevice("tv-device-1", true);
        ApiServer server = startServer();
        try {
            // setup takes the splash screen to resumed before anything is shown.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show(splash);
            Activity home = next(splash, com.github.tvbox.osc.ui.activity.HomeActivity.class);
            show(home);
            // The click must start UserInfoActivity; otherwise next throws with the class that did
            // start.
            home.findViewById(R.id.btn_user_info).performClick();
            show(next(home, com.github.tvbox.osc.ui.apple.UserInfoActivity.class));
        } finally {
            // Runs even when a step throws, so the server never outlives the test.
            server.stop();
        }
    }
}
