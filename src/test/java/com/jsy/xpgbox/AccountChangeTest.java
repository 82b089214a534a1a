/*
 * Robolectric tests of the change-password and change-username screens against the server that
 * ScreenTest provides. Each test checks both the toasts shown and, through login, what the server
 * stored afterwards. Every test signs in an account first, because both screens show its name in
 * edit_username.
 */
package com.jsy.xpgbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.base.JsonUtil;

import com.github.tvbox.osc.ui.apple.ChangePasswordActivity;
import com.github.tvbox.osc.ui.apple.ChangeUsernameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class AccountChangeTest extends ScreenTest {
    @Test
    public void aNewPasswordReplacesTheOldOneOnceTheOldIsRight() throws IOException {
        // The correct old password in the later steps is secret1, as the successful change shows.
        signIn("pwduser1", days(30));
        ChangePasswordActivity change = launch(ChangePasswordActivity.class);
        assertEquals("pwduser1", text(change, R.id.edit_username));
        type(change, R.id.edit_oldpwd, "wrong99");
        type(change, R.id.edit_newpwd, "newpass1");
        type(change, R.id.edit_newpwd2, "newpass1");
        // A wrong old password is refused with 密码错误. The screen stays open and its button is
        // enabled again for another try.
        click(change, R.id.btn_login);
        awaitToast("密码错误");
        assertTrue(change.binding.btnLogin.isEnabled() && !change.isFinishing());

        // Only the old password is retyped. The two new-password fields still hold newpass1 from
        // the first attempt.
        type(change, R.id.edit_oldpwd, "secret1");
        click(change, R.id.btn_login);
        awaitToast("密码修改成功");
        assertTrue(change.isFinishing());
        // Login results show the change reached the server: the new password returns code 200 and
        // the old one 400.
        assertEquals(200, JsonUtil.getInt(login("pwduser1", "newpass1"), "code", 0));
        assertEquals(400, JsonUtil.getInt(login("pwduser1", "secret1"), "code", 0));
    }

    @Test
    public void aNewNameIsStoredOnceThePasswordIsRight() throws IOException {
        signIn("nameuser", days(30));
        ChangeUsernameActivity change = launch(ChangeUsernameActivity.class);
        assertEquals("nameuser", text(change, R.id.edit_username));
        type(change, R.id.edit_pwd, "wrong99");
        type(change, R.id.edit_newusername, "newname1");
        click(change, R.id.btn_login);
        awaitToast("密码错误");
        // After the refusal, both the button and the new-name input are enabled again, and the
        // shared userInfo still holds the old name.
        assertTrue(change.binding.btnLogin.isEnabled() && change.binding.editNewusername.isEnabled());
        assertEquals("nameuser", userInfo.data.vipusername);

        type(change, R.id.edit_pwd, "secret1");
        click(change, R.id.btn_login);
        awaitToast("用户名修改成功");
        assertTrue(change.isFinishing());
        // Success updates the local account name as well as the server's, since the new name logs
        // in with the same password.
        assertEquals("newname1", userInfo.data.vipusername);
        assertEquals(200, JsonUtil.getInt(login("newname1", "secret1"), "code", 0));
    }

    @Test
    public void invalidInputIsRefusedBeforeAnythingIsSent() throws IOException {
        signIn("checker1", days(30));
        ChangePasswordActivity password = launch(ChangePasswordActivity.class);
        // Each row holds the new password, its confirmation and the expected toast. Lengths 5 and
        // 9 fall just outside the 6 to 8 range, and the last row differs only in its final digit.
        String[][] passwordCases = {{"", "", "新密码不能为空"}, {"12345", "12345", "新密码必须为6~8个字符"},
                {"123456789", "123456789", "新密码必须为6~8个字符"}, {"123456", "123457", "密码不一致"}};
        for (String[] c : passwordCases) {
            type(password, R.id.edit_newpwd, c[0]);
            type(password, R.id.edit_newpwd2, c[1]);
            click(password, R.id.btn_login);
            // The latest toast is read at once, without waiting, so each case has to be refused
            // before any request is made.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(password.binding.btnLogin.isEnabled());

        ChangeUsernameActivity name = launch(ChangeUsernameActivity.class);
        // The rows follow the order of the checks: empty password, then empty name, then length.
        // "short" has 5 characters and "thirteen13abc" has 13, both outside 6 to 12.
        String[][] nameCases = {{"", "newname1", "请输入密码"}, {"secret1", "", "请输入新用户名"},
                {"secret1", "short", "用户名必须为6~12个字符"}, {"secret1", "thirteen13abc", "用户名必须为6~12个字符"}};
        for (String[] c : nameCases) {
            type(name, R.id.edit_pwd, c[0]);
            type(name, R.id.edit_newusername, c[1]);
            click(name, R.id.btn_login);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // No message 20 is queued on the name screen's handler, and the original password still
        // logs in, so the refused inputs changed nothing.
        assertFalse(name.handler.hasMessages(20));
        assertEquals(200, JsonUtil.getInt(login("checker1", "secret1"), "code", 0));
    }
}
