package androidx.base;

import android.view.View;

import com.github.tvbox.osc.ui.apple.AgreementActivity;

/**
 * 同意: closes the agreement.
 */
public class uf51 implements View.OnClickListener {
    public final AgreementActivity activity;

    public uf51(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
