/*
 * Delete-button listener that does no network work itself. It only queues message 22 on the
 * activity's handler, which handles it later on that handler's thread.
 */
package androidx.base;

import android.view.View;

import com.github.tvbox.osc.ui.apple.TvNumberSettingActivity;

/**
 * The delete button: unbinds every device (message 22).
 */
public class UnbindClickListener implements View.OnClickListener {
    public final TvNumberSettingActivity activity;

    public UnbindClickListener(TvNumberSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handler.sendEmptyMessage(22);
    }
}
