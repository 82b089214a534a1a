/*
 * Opens ChangePasswordActivity from the activity it was given on each click, leaving the user
 * centre open beneath it.
 */
package androidx.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.tvbox.osc.ui.apple.ChangePasswordActivity;

/**
 * The user centre's password row: opens the password change.
 */
public class ChangePwdClick implements View.OnClickListener {
    public final Activity activity;

    public ChangePwdClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
    }
}
