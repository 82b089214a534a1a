/*
 * Starts BuyVipActivity from the held activity with no extras. It opens the same screen that
 * VipPurchaseListener opens from its dialog.
 */
package androidx.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.tvbox.osc.ui.apple.BuyVipActivity;

/**
 * The user centre's charge row: opens the donation plans.
 */
public class VipChargeClick implements View.OnClickListener {
    public final Activity activity;

    public VipChargeClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, BuyVipActivity.class));
    }
}
