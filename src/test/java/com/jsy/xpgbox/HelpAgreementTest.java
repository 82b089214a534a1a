/*
 * Checks the help, agreement and dialog screens and the arrow-key handling of LQREditText; the
 * screens read the userInfo that ScreenTest takes from the App. The help screen's QR code is
 * decoded back to the service URL, or to a fixed address when that URL is empty. The agreement
 * WebView loads the agreement URL, falls back to the service URL, and stays unloaded and invisible
 * when both are null. The dialog's QR image must be 100 px narrower than its frame, and each of
 * its two buttons must finish it three seconds after the click.
 */
package com.jsy.xpgbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.base.ApiConfig;

import com.github.tvbox.osc.ui.apple.AgreementActivity;
import com.github.tvbox.osc.ui.apple.DialogActivity;
import com.github.tvbox.osc.ui.apple.HelpActivity;
import com.github.tvbox.osc.ui.apple.LQREditText;
import com.github.tvbox.osc.ui.apple.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class HelpAgreementTest extends ScreenTest {
    @Test
    public void helpShowsTheServiceQrCodeAndClosesOnClick() throws Exception {
        String service = ApiConfig.baseUrl + "/service.html";
        // The field is changed on the shared userInfo before launch, so the screen sees the new
        // value when it is built.
        userInfo.data.serviceurl = service;
        HelpActivity help = launch(HelpActivity.class);
        assertEquals(service, decode(help.binding.qrCode));
        click(help, R.id.fram_qrcode);
        assertTrue(help.isFinishing());

        // An empty string, not null, is what makes the help screen encode the fixed address
        // checked below.
        userInfo.data.serviceurl = "";
        assertEquals("http://www.service.example", decode(launch(HelpActivity.class).binding.qrCode));
    }

    @Test
    public void theAgreementLoadsItsPageOrTheServicePageAndAgreeCloses() {
        userInfo.data.agreementurl = ApiConfig.baseUrl + "/agreement.html";
        userInfo.data.serviceurl = ApiConfig.baseUrl + "/service.html";
        AgreementActivity agreement = launch(AgreementActivity.class);
        assertEquals(userInfo.data.agreementurl, shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());
        click(agreement, R.id.agreeBtn);
        assertTrue(agreement.isFinishing());

        // With the agreement URL null, the screen must load the service URL instead.
        userInfo.data.agreementurl = null;
        agreement = launch(AgreementActivity.class);
        assertEquals(userInfo.data.serviceurl, shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());

        // With both URLs null, Robolectric records no loaded URL and the WebView is left
        // invisible.
        userInfo.data.serviceurl = null;
        WebView empty = launch(AgreementActivity.class).findViewById(R.id.webView);
        assertNull(shadowOf(empty).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, empty.getVisibility());
    }

    @Test
    public void theDialogSizesItsQrCodeAndEachButtonClosesItThreeSecondsLater() {
        // Each pair holds a button's resource name and the toast its click must show; the id is
        // looked up by name below.
        String[][] buttons = {{"ll_cancle", "点击返回,延迟三秒模拟关闭页面"}, {"ll_close_app", "点击休息一下，延迟三秒关闭app"}};
        for (String[] button : buttons) {
            DialogActivity dialog = launch(DialogActivity.class);
            // For example, a 400 px frame must give a QR view and bitmap 300 px wide; the frame
            // must be wider than 100 px for that to be positive.
            int frame = ((FrameLayout) dialog.findViewById(R.id.fram_qrcode)).getWidth();
            assertTrue(frame > 100);
            assertEquals(frame - 100, dialog.qrCodeView.getLayoutParams().width);
            assertEquals(frame - 100, dialog.qrCodeView.getDrawable().getIntrinsicWidth());

            click(dialog, dialog.getResources().getIdentifier(button[0], "id", dialog.getPackageName()));
            assertEquals(button[1], ShadowToast.getTextOfLatestToast());
            // After 2900 ms the close must still be pending, and 200 ms more passes the 3000 ms
            // mark, which pins the delay between 2.9 and 3.1 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
            assertFalse(dialog.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertTrue(dialog.isFinishing());
        }
    }

    @Test
    public void arrowKeysLeaveAFieldForItsNeighbourOrElseMoveTheCursor() {
        LoginActivity login = launch(LoginActivity.class);
        LQREditText code = login.binding.editCode;
        code.requestFocus();
        // DPAD_DOWN in the account field must be consumed and move focus to the password field.
        assertTrue(code.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
        assertTrue(login.binding.editPwd.isFocused());

        // A lone field in a fresh layout has no neighbour to move to, so the same kind of key must
        // fall back to moving the cursor.
        FrameLayout alone = new FrameLayout(login);
        LQREditText field = new LQREditText(login);
        alone.addView(field);
        login.setContentView(alone);
        field.requestFocus();
        field.setText("abc");
        field.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        field.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(field.isFocused());
        // The cursor starts at 3, the end of abc, and one DPAD_LEFT moves it to 2 without losing
        // focus.
        assertEquals(2, field.getSelectionStart());
    }
}
