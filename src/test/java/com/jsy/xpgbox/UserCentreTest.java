/*
 * Tests the login screen and the user centre against the ApiServer. A login with a new name
 * creates the account on the server and fills userInfo. Empty fields and a wrong password are
 * refused with toasts and leave the screen usable. The centre is checked in three states: no
 * account, a paid account and an expired account. For each it checks the texts, the expiry colour,
 * which account rows are shown and which screen each row opens. Logging out resets the account in
 * place.
 */
package com.jsy.xpgbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.github.tvbox.osc.ui.apple.AgreementActivity;
import com.github.tvbox.osc.ui.apple.BuyVipActivity;
import com.github.tvbox.osc.ui.apple.ChangePasswordActivity;
import com.github.tvbox.osc.ui.apple.ChangeUsernameActivity;
import com.github.tvbox.osc.ui.apple.FindVideoActivity;
import com.github.tvbox.osc.ui.apple.HelpActivity;
import com.github.tvbox.osc.ui.apple.LoginActivity;
import com.github.tvbox.osc.ui.apple.TvNumberSettingActivity;
import com.github.tvbox.osc.ui.apple.UserInfoActivity;
import com.github.tvbox.osc.ui.apple.VipBillActivity;

import org.junit.Test;

import java.io.IOException;

public class UserCentreTest extends ScreenTest {
    /**
     * These rows are all visible for a paid account and all hidden with no account; an expired
     * account shows only the bill row.
     */
    private static final int[] ACCOUNT_ROWS = {R.id.ll_vip_bill, R.id.ll_change_pwd, R.id.ll_change_username, R.id.ll_manage_devices};

    @Test
    public void loginThroughTheStandInFillsTheAccountAndCloses() {
        LoginActivity login = launch(LoginActivity.class);
        // The server creates an unknown name on this login with this password, so no setup is
        // needed first.
        type(login, R.id.edit_code, "newuser1");
        type(login, R.id.edit_pwd, "secret1");
        click(login, R.id.btn_login);
        // The login goes over the network, so the test waits until the screen finishes instead of
        // checking at once.
        assertTrue(AppStart.runUntil(login::isFinishing));
        assertEquals("newuser1", userInfo.data.vipusername);
        assertTrue(userInfo.data.vipid > 0);
        // A freshly created server account keeps isvip at 0, since nothing marked it paid.
        assertEquals(0, userInfo.data.isvip);
        assertEquals("登录成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws IOException {
        // Creating the account first with secret1 makes the later wrong password a mismatch rather
        // than the password of a new account.
        login("known001", "secret1");
        LoginActivity login = launch(LoginActivity.class);
        // Each click has one more field filled, so the refusals are checked in order: missing
        // account, missing password, then the server's wrong-password reply.
        click(login, R.id.btn_login);
        awaitToast("请输入账号");
        type(login, R.id.edit_code, "known001");
        click(login, R.id.btn_login);
        awaitToast("请输入密码");
        type(login, R.id.edit_pwd, "wrong99");
        click(login, R.id.btn_login);
        awaitToast("密码错误");
        assertTrue(login.binding.btnLogin.isEnabled() && login.binding.editCode.isEnabled());
        assertFalse(login.isFinishing());
        // userInfo was never updated by any of these attempts, so the name stays null.
        assertNull(userInfo.data.vipusername);
    }

    @Test
    public void withoutAnAccountTheCentreOffersLoginAndTheOpenRows() {
        UserInfoActivity centre = launch(UserInfoActivity.class);
        // No signIn ran, so userInfo holds no account and the centre shows its signed-out texts.
        assertEquals("未捐赠", text(centre, R.id.tv_username));
        assertEquals("请登录或捐赠", text(centre, R.id.tv_end_time));
        assertEquals("登录", text(centre, R.id.tv_loginout));
        for (int row : ACCOUNT_ROWS) {
            assertEquals(View.GONE, centre.findViewById(row).getVisibility());
        }
        // assertOpens takes the started activity off Robolectric's queue, so each check sees only
        // the screen its own click started.
        assertOpens(centre, R.id.tv_loginout, LoginActivity.class);
        assertOpens(centre, R.id.tv_username, LoginActivity.class);
        assertOpens(centre, R.id.ll_vip_charge, BuyVipActivity.class);
        assertOpens(centre, R.id.ll_find_video, FindVideoActivity.class);
        assertOpens(centre, R.id.ll_user_help, HelpActivity.class);
        assertOpens(centre, R.id.ll_user_agreement, AgreementActivity.class);
    }

    @Test
    public void aPaidAccountShowsItsExpiryInGreenAndLogoutClearsIt() throws IOException {
        signIn("paiduser", days(30));
        UserInfoActivity centre = launch(UserInfoActivity.class);
        assertEquals("账号：paiduser", text(centre, R.id.tv_username));
        // Only the prefix is checked, because the exact expiry moves with the current clock.
        assertTrue(text(centre, R.id.tv_end_time).startsWith("到期时间：20"));
        assertEquals(Color.GREEN, ((TextView) centre.findViewById(R.id.tv_end_time)).getCurrentTextColor());
        for (int row : ACCOUNT_ROWS) {
            assertEquals(View.VISIBLE, centre.findViewById(row).getVisibility());
        }
        assertOpens(centre, R.id.ll_vip_bill, VipBillActivity.class);
        assertOpens(centre, R.id.ll_change_pwd, ChangePasswordActivity.class);
        assertOpens(centre, R.id.ll_change_username, ChangeUsernameActivity.class);
        assertOpens(centre, R.id.ll_manage_devices, TvNumberSettingActivity.class);

        // Logout must start no screen and reset the same userInfo in place, which the refreshed
        // texts and the hidden bill row then show.
        click(centre, R.id.tv_loginout);
        assertNull(shadowOf(centre).getNextStartedActivity());
        assertEquals(0, userInfo.data.vipid);
        assertEquals("未捐赠", text(centre, R.id.tv_username));
        assertEquals("登录", text(centre, R.id.tv_loginout));
        assertEquals(View.GONE, centre.findViewById(R.id.ll_vip_bill).getVisibility());
    }

    @Test
    public void anExpiredAccountShowsExpiredInRedWithTheBillRow() throws IOException {
        signIn("olduser1", days(-1));
        UserInfoActivity centre = launch(UserInfoActivity.class);
        // Unlike the paid state, the name is shown without the account label in front of it.
        assertEquals("olduser1", text(centre, R.id.tv_username));
        assertEquals("捐赠已到期", text(centre, R.id.tv_end_time));
        assertEquals(Color.RED, ((TextView) centre.findViewById(R.id.tv_end_time)).getCurrentTextColor());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.ll_vip_bill).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.ll_change_pwd).getVisibility());
        // The logout label is shown because an account is signed in, even though it has expired.
        assertEquals("注销", text(centre, R.id.tv_loginout));
    }
}
