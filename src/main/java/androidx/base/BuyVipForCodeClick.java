/*
 * Opens BuyVipForCodeActivity from the activity it was given on each click. The current screen is
 * not finished, so it stays beneath the new one.
 */
package androidx.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.tvbox.osc.ui.apple.BuyVipForCodeActivity;

/**
 * The donation screen's btn_buy_code: opens the donation code.
 */
public class BuyVipForCodeClick implements View.OnClickListener {
    public final Activity activity;

    public BuyVipForCodeClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, BuyVipForCodeActivity.class));
    }
}
