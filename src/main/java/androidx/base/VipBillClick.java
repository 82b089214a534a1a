/*
 * Starts VipBillActivity from the held activity with no extras. The bills screen stacks over the
 * user centre.
 */
package androidx.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.tvbox.osc.ui.apple.VipBillActivity;

/**
 * The user centre's bill row: opens the bills.
 */
public class VipBillClick implements View.OnClickListener {
    public final Activity activity;

    public VipBillClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, VipBillActivity.class));
    }
}
