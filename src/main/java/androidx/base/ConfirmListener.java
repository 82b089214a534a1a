/*
 * Opens the password change, then finishes the current activity, so going back from the new screen
 * does not return to this one.
 */
package androidx.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.github.tvbox.osc.ui.apple.ChangePasswordActivity;

/**
 * 立即更改密码: opens the password change and closes the screen.
 */
public class ConfirmListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
        activity.finish();
    }
}
