package androidx.base;

import android.view.View;

import com.github.tvbox.osc.ui.apple.HelpActivity;

/**
 * A click on the QR code closes help.
 */
public class HelpClickListener implements View.OnClickListener {
    public final HelpActivity activity;

    public HelpClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
