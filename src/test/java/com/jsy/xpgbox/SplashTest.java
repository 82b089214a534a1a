/*
 * Tests the splash screen's start-up sequence under four conditions. With the server reachable, it
 * signs the device in from an earlier login, opens HomeActivity and fills userInfo from the reply.
 * With no device id, it shows a toast and queues message 33 but neither 10 nor 11. With a server
 * that answers 503 to everything, it checks status four times and still asks for the token once.
 * With the network off, it steps through messages 11 to 13, then 14, before showing an exit
 * dialog.
 */
package com.jsy.xpgbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.base.ApiConfig;

import com.github.tvbox.osc.ui.activity.HomeActivity;
import com.github.tvbox.osc.ui.activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

public class SplashTest extends ScreenTest {
    @Test
    public void startSignsTheDeviceInAndOpensHome() throws IOException {
        server.setVip("tvuser01", days(30));
        // The server binds this login to the device's id, so the splash screen's token login finds
        // tvuser01 by device.
        login("tvuser01", "secret1");
        SplashActivity splash = launch(SplashActivity.class);
        assertEquals("Version: 1.0.0", text(splash, R.id.tv_splash_version));

        AppStart.next(splash, HomeActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals("tvuser01", userInfo.data.vipusername);
        assertEquals(1, userInfo.data.isvip);
        // Only the server's token-login reply includes agreementurl, so this value shows that the
        // account came through the splash screen's token request.
        assertEquals(ApiConfig.baseUrl + "/agreement.html", userInfo.data.agreementurl);
    }

    @Test
    public void noDeviceIdToastsAndQueuesTheExit() {
        // Clearing ANDROID_ID leaves the app without a device id for this launch.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        SplashActivity splash = launch(SplashActivity.class);
        assertEquals("设备登录失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.messageHandler.hasMessages(33));
        assertFalse(splash.messageHandler.hasMessages(10) || splash.messageHandler.hasMessages(11));
    }

    @Test
    public void serverDownChecksFourTimesThenAsksForTheTokenAnyway() throws IOException {
        AtomicInteger checks = new AtomicInteger();
        AtomicInteger tokens = new AtomicInteger();
        // Port 0 lets the system choose a free port. Every path gets a 503 with no body, and
        // /status.json hits are counted apart from all other requests.
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", exchange -> {
            (exchange.getRequestURI().getPath().equals("/status.json") ? checks : tokens).incrementAndGet();
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        down.start();
        // The app's base URL is pointed at this failing server for the rest of the test.
        ApiConfig.baseUrl = "http://127.0.0.1:" + down.getAddress().getPort();
        try {
            SplashActivity splash = launch(SplashActivity.class);
            AppStart.next(splash, HomeActivity.class);
            assertEquals(4, checks.get());
            assertEquals(1, tokens.get());
            // The token request only ever got a 503, so no account id reached userInfo.
            assertEquals(0, userInfo.data.vipid);
        } finally {
            down.stop(0);
        }
    }

    @Test
    public void noNetworkRetriesThreeTimesThenShowsTheExitDialog() {
        // Starting the device again with the flag false turns the network off before the launch.
        AppStart.startDevice(DEVICE, false);
        SplashActivity splash = launch(SplashActivity.class);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int code = 11; code <= 13; code++) {
            assertTrue(splash.messageHandler.hasMessages(code));
            // Idling 1000 ms drains message 11, and 3000 ms each drains 12 and 13; after each step
            // the next code must already be queued.
            looper.idleFor(Duration.ofMillis(code == 11 ? 1000 : 3000));
            assertFalse(splash.messageHandler.hasMessages(code));
        }
        assertTrue(splash.messageHandler.hasMessages(14));
        assertFalse(splash.messageHandler.hasMessages(10));
        // Three more seconds let message 14 run, which must leave the exit dialog showing.
        looper.idleFor(Duration.ofMillis(3000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出App", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
