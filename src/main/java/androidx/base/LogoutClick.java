/*
 * Switches the user centre's account row between signing in and signing out. It reads and changes
 * the activity's userInfo.data in place.
 */
package androidx.base;

import android.content.Intent;
import android.view.View;

import com.github.tvbox.osc.ui.apple.LoginActivity;
import com.github.tvbox.osc.ui.apple.UserInfoActivity;

/**
 * 登录 when there is no account, else 注销: clears the account and shows the centre again.
 */
public class LogoutClick implements View.OnClickListener {
    public final UserInfoActivity activity;

    public LogoutClick(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserInfo.Data data = activity.userInfo.data;
        // Only isvip 0 opens the login; any other value, including negatives, takes the sign-out
        // branch.
        if (data.isvip == 0) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            // The four resets change the same Data object the activity holds, while viptype,
            // serviceurl and agreementurl keep their values. refreshUserInfo runs after the reset,
            // so it sees the cleared fields.
            data.isvip = 0;
            data.expiretime = 0;
            data.vipid = 0;
            data.vipusername = null;
            activity.refreshUserInfo();
        }
    }
}
