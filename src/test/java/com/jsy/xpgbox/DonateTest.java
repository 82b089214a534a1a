/*
 * Tests the donation screens. It covers plan loading and the QR code in BuyVipActivity, the
 * carousel and focus changes that switch plans, and code redemption in BuyVipForCodeActivity with
 * its follow-up dialog. Each QR bitmap is decoded back to text and compared with the URL its plan
 * should carry.
 */
package com.jsy.xpgbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.base.ApiConfig;
import androidx.base.CarouselTask;

import com.github.tvbox.osc.ui.apple.BuyVipActivity;
import com.github.tvbox.osc.ui.apple.BuyVipForCodeActivity;
import com.github.tvbox.osc.ui.apple.ChangePasswordActivity;
import com.github.tvbox.osc.ui.apple.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DonateTest extends ScreenTest {
    /**
     * Signs in, opens the plans and waits for four plans and a drawn QR code, since both arrive
     * only after the asynchronous prices answer.
     */
    private BuyVipActivity openPlans() throws Exception {
        signIn("donor001", days(30));
        BuyVipActivity buy = launch(BuyVipActivity.class);
        assertTrue(AppStart.runUntil(() -> buy.vipPlans.size() == 4 && buy.binding.qrCode.getDrawable() != null));
        return buy;
    }

    /**
     * Builds the expected QR text for plan n from the base URL and the signed-in account's vipid.
     * For example, plan 2 with vipid 7 gives baseUrl + "/pay?plan=2&vipid=7".
     */
    private String plan(int n) {
        return ApiConfig.baseUrl + "/pay?plan=" + n + "&vipid=" + userInfo.data.vipid;
    }

    @Test
    public void plansFromTheStandInShowWithTheFirstPlansQrCode() throws Exception {
        BuyVipActivity buy = openPlans();
        assertEquals("账号：donor001", text(buy, R.id.tv_username));
        assertEquals("月卡", text(buy, R.id.tv_vip_name1));
        assertEquals("280元", text(buy, R.id.tv_vip_price4));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.rl_vip4).getVisibility());
        // The first plan's code is shown before any carousel step has run.
        assertEquals(plan(1), decode(buy.binding.qrCode));
        assertOpens(buy, R.id.tv_price, LoginActivity.class);
        assertOpens(buy, R.id.btn_buy_code, BuyVipForCodeActivity.class);
    }

    @Test
    public void theCarouselAndFocusChooseThePlanAndAClickStopsTheCarousel() throws Exception {
        BuyVipActivity buy = openPlans();
        // Cancelling the timer means only the manual CarouselTask run moves the selection, from
        // index 0 to 1, which is plan 2.
        buy.carouselTimer.cancel();
        new CarouselTask(buy).run();
        AppStart.runUntil(() -> buy.selectedIndex == 1);
        assertEquals(plan(2), decode(buy.binding.qrCode));

        View row = buy.findViewById(R.id.rl_vip3);
        // Focus alone, with no click, selects the third row, updates currentQrcode and redraws the
        // code.
        row.getOnFocusChangeListener().onFocusChange(row, true);
        assertEquals(plan(3), buy.currentQrcode);
        assertEquals(plan(3), decode(buy.binding.qrCode));

        // A click on the frame queues message 22, after which the carousel timer is expected to
        // become null.
        click(buy, R.id.fram_qrcode);
        assertTrue(AppStart.runUntil(() -> buy.carouselTimer == null));
    }

    @Test
    public void aDonationCodeIsRequiredAndARefusedOneTurnsTheInputsBackOn() {
        BuyVipForCodeActivity code = launch(BuyVipForCodeActivity.class);
        assertEquals("使用捐赠码捐赠", text(code, R.id.tv));
        // An empty code is refused on the form with a toast, before any request is made.
        click(code, R.id.btn_login);
        awaitToast("请输入捐赠码");
        type(code, R.id.edit_code, "NOSUCH01");
        click(code, R.id.btn_login);
        // The button is disabled while the request is out. After the refusal, both inputs are
        // enabled again and the account stays at isvip 0.
        assertFalse(code.binding.btnLogin.isEnabled());
        awaitToast("捐赠码无效");
        assertTrue(code.binding.btnLogin.isEnabled() && code.binding.editCode.isEnabled());
        assertEquals(0, userInfo.data.isvip);
    }

    @Test
    public void anAcceptedCodeFillsTheAccountAndPromptsForANewPassword() {
        // Runs the redemption once for each dialog button, each with a newly registered card.
        // Because BUTTON_POSITIVE is -1 and BUTTON_NEGATIVE is -2, the codes are CARD000-1 and
        // CARD000-2.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            server.registerCard("CARD000" + button, "1234", 30);
            BuyVipForCodeActivity code = launch(BuyVipForCodeActivity.class);
            type(code, R.id.edit_code, "CARD000" + button);
            type(code, R.id.edit_pass, "1234");
            click(code, R.id.btn_login);
            assertTrue(AppStart.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing()));
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(1, userInfo.data.isvip);
            String message = ((TextView) prompt.findViewById(android.R.id.message)).getText().toString();
            // The message has to start with the account name that redemption stored in userInfo.
            assertTrue(message, message.startsWith("捐赠成功，账号：" + userInfo.data.vipusername));

            // The positive button reads 立即更改密码 and the negative 我已记牢. Both close the screen, but
            // only the positive one starts ChangePasswordActivity.
            assertEquals(button == DialogInterface.BUTTON_POSITIVE ? "立即更改密码" : "我已记牢",
                    prompt.getButton(button).getText().toString());
            prompt.getButton(button).performClick();
            // runUntil's result is not checked here, so the following assertion is what fails if
            // the screen never finishes.
            AppStart.runUntil(code::isFinishing);
            assertTrue(code.isFinishing());
            if (button == DialogInterface.BUTTON_POSITIVE) {
                assertEquals(ChangePasswordActivity.class.getName(),
                        shadowOf(code).getNextStartedActivity().getComponent().getClassName());
            } else {
                assertNull(shadowOf(code).getNextStartedActivity());
            }
        }
    }
}
