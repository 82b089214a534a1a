/*
 * Dialog-button listener that ignores both the dialog and which button was pressed. It only starts
 * BuyVipActivity from the held activity.
 */
package androidx.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.github.tvbox.osc.ui.apple.BuyVipActivity;

/**
 * 前往捐赠: opens the donation plans.
 */
public class VipPurchaseListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public VipPurchaseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, BuyVipActivity.class));
    }
}
