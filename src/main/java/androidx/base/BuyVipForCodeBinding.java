package androidx.base;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.github.tvbox.osc.ui.apple.LQREditText;

/**
 * Views of activity_buy_vip_for_code.
 */
public class BuyVipForCodeBinding {
    public final RelativeLayout Ϳ;
    public final AppCompatButton Ԩ;
    public final LQREditText ԩ;
    public final LQREditText Ԫ;
    public final TextView ԫ;
    public final TextView Ԭ;
    public final TextView ԭ;

    public BuyVipForCodeBinding(RelativeLayout root, AppCompatButton btnLogin, LQREditText editCode, LQREditText editPass,
                TextView tv, TextView tvCode, TextView tvPass) {
        Ϳ = root;
        Ԩ = btnLogin;
        ԩ = editCode;
        Ԫ = editPass;
        ԫ = tv;
        Ԭ = tvCode;
        ԭ = tvPass;
    }
}
