/*
 * Finishes the agreement screen it was given on any click, ignoring which view was clicked.
 */
package androidx.base;

import android.view.View;

import com.github.tvbox.osc.ui.apple.AgreementActivity;

/**
 * 同意: closes the agreement.
 */
public class AgreeClickListener implements View.OnClickListener {
    public final AgreementActivity activity;

    public AgreeClickListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
