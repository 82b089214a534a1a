/*
 * Opens ChangeUsernameActivity from the activity it was given on each click, leaving the user
 * centre open beneath it.
 */
package androidx.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.tvbox.osc.ui.apple.ChangeUsernameActivity;

/**
 * The user centre's name row: opens the name change.
 */
public class ChangeUsernameClick implements View.OnClickListener {
    public final Activity activity;

    public ChangeUsernameClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ChangeUsernameActivity.class));
    }
}
