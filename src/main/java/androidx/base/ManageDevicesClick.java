/*
 * Click listener that starts TvNumberSettingActivity on top of the activity it holds. The Intent
 * carries no extras.
 */
package androidx.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.tvbox.osc.ui.apple.TvNumberSettingActivity;

/**
 * The user centre's device row: opens the devices.
 */
public class ManageDevicesClick implements View.OnClickListener {
    public final Activity activity;

    public ManageDevicesClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, TvNumberSettingActivity.class));
    }
}
