/*
 * Click listener that starts LoginActivity from the activity it holds. That activity serves both
 * as the Intent's context and as the one that starts the new screen, so the login stacks on top of
 * it.
 */
package androidx.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.tvbox.osc.ui.apple.LoginActivity;

/**
 * The donation screen's tv_price: opens the login.
 */
public class LoginClick implements View.OnClickListener {
    public final Activity activity;

    public LoginClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
