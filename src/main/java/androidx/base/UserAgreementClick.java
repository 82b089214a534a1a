/*
 * Starts AgreementActivity from the held activity with a plain Intent carrying no extras. The
 * agreement screen stacks over the current one.
 */
package androidx.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.tvbox.osc.ui.apple.AgreementActivity;

/**
 * The user centre's agreement row: opens the agreement.
 */
public class UserAgreementClick implements View.OnClickListener {
    public final Activity activity;

    public UserAgreementClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AgreementActivity.class));
    }
}
