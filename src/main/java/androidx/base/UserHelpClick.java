/*
 * Starts HelpActivity from the held activity with no extras. Closing help through
 * HelpClickListener's finish brings back the screen that opened it.
 */
package androidx.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.tvbox.osc.ui.apple.HelpActivity;

/**
 * The user centre's help row: opens help.
 */
public class UserHelpClick implements View.OnClickListener {
    public final Activity activity;

    public UserHelpClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, HelpActivity.class));
    }
}
