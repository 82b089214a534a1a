/*
 * Holds the code-redemption screen's views: its root, a submit button, two LQREditText inputs for
 * the code and the password, and three TextViews. Every field is final and set once by the
 * constructor.
 */
package androidx.base;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.github.tvbox.osc.ui.apple.LQREditText;

/**
 * Views of activity_buy_vip_for_code.
 */
public class BuyVipForCodeBinding {
    public final RelativeLayout root;
    public final AppCompatButton btnLogin;
    public final LQREditText editCode;
    public final LQREditText editPass;
    public final TextView tv;
    public final TextView tvCode;
    public final TextView tvPass;

    /**
     * editCode comes before editPass and both have the same type, so passing them in the wrong
     * order still compiles.
     */
    public BuyVipForCodeBinding(RelativeLayout root, AppCompatButton btnLogin, LQREditText editCode, LQREditText editPass,
                                TextView tv, TextView tvCode, TextView tvPass) {
        this.root = root;
        this.btnLogin = btnLogin;
        this.editCode = editCode;
        this.editPass = editPass;
        this.tv = tv;
        this.tvCode = tvCode;
        this.tvPass = tvPass;
    }
}
