/*
 * Base class for the screen tests. Before each test it sets up the app's device with the network
 * on and starts a fresh ApiServer, and after each test it stops that server. Its helpers cover
 * several steps: posting form requests through the app's own request layer, signing accounts in,
 * computing expiry times, building activities, typing into and clicking their views, waiting for
 * toasts, checking which screen a click starts, and reading a QR code back from an ImageView.
 * Subclasses share the server field and the App instance's userInfo, which tests change in place.
 */
package com.jsy.xpgbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.base.ApiConfig;
import androidx.base.App;
import androidx.base.HttpUtil;
import androidx.base.JsonUtil;
import androidx.base.RequestHelper;
import androidx.base.UserInfo;
import androidx.base.GetRequest;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import apiserver.ApiServer;

/**
 * A device with an id and a network, the stand-in server, and the steps a user takes on a screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ScreenTest {
    /**
     * This device id is used for every test; SplashTest restarts the device with it and the
     * network flag set to false.
     */
    public static final String DEVICE = "device-a";
    public ApiServer server;
    public UserInfo userInfo;

    @Before
    public void startDevice() throws IOException {
        AppStart.startDevice(DEVICE, true);
        // Each test gets its own server, which stopServer shuts down afterwards together with its
        // thread pool.
        server = AppStart.startServer();
        userInfo = App.getInstance().userInfo;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Posts to the stand-in through the app's request layer, as this device.
     */
    public static JsonObject post(String path, String... params) throws IOException {
        // The app's own headers are sent; the server binds a login to whatever deviceid header
        // arrives.
        GetRequest<String> request = RequestHelper.post(ApiConfig.baseUrl + path, HttpUtil.getHeaders());
        // params alternate name and value, so an odd count throws ArrayIndexOutOfBoundsException
        // when it reaches the last name.
        for (int i = 0; i < params.length; i += 2) {
            request.params(params[i], params[i + 1]);
        }
        // execute() blocks for the reply, and the body is parsed as the server's code, msg and
        // data envelope.
        return JsonUtil.parse(request.execute().body().string());
    }

    public static JsonObject login(String name, String password) throws IOException {
        // The server reads only username and password here; a name it does not know is created on
        // this call with this password.
        return post("/api.php/v3.vip/login", "username", name, "password", password, "replace", "0");
    }

    /**
     * Signs this device in with password secret1; paid until expiretime unless that is 0.
     */
    public void signIn(String name, long expiretime) throws IOException {
        // An expiretime of 0 skips setVip, so a new account is created unpaid by the login itself.
        if (expiretime != 0) {
            server.setVip(name, expiretime);
        }
        // Only the data object of the reply is handed to userInfo, as the app does after a real
        // sign-in.
        userInfo.update(login(name, "secret1").get("data"));
    }

    public static long days(int n) {
        // The result is in epoch seconds, to match the server's expiretime; at 1,000,000,000 s,
        // days(30) gives 1,002,592,000. The long literal keeps n * 86400 from overflowing int.
        return System.currentTimeMillis() / 1000 + n * 86400L;
    }

    public static <T extends Activity> T launch(Class<T> type) {
        // setup() takes the activity through create, start, resume and visible before returning
        // it.
        return Robolectric.buildActivity(type).setup().get();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    public static void awaitToast(String text) {
        // The toast can follow a network round trip on another thread, so the check is retried
        // through AppStart.runUntil rather than read once.
        assertTrue("toast " + text + ", saw " + ShadowToast.getTextOfLatestToast(),
                AppStart.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    public static void assertOpens(Activity from, int id, Class<?> screen) {
        click(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A click that starts nothing yields null, and the assertion then fails with the expected
        // class name in its message.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    public static String decode(ImageView view) throws Exception {
        // The view must hold a BitmapDrawable; any other drawable throws ClassCastException here.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // HybridBinarizer turns the ARGB pixels into black and white for ZXing, and decode throws
        // NotFoundException when no QR code is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }
}
