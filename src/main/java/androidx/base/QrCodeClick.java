package androidx.base;

import android.view.View;

import com.github.tvbox.osc.ui.apple.BuyVipActivity;

/**
 * A click on the QR frame stops the carousel (message 22).
 */
public class QrCodeClick implements View.OnClickListener {
    public final BuyVipActivity activity;

    public QrCodeClick(BuyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handler.sendEmptyMessage(22);
    }
}
