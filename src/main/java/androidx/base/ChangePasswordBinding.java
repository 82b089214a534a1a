package androidx.base;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.github.tvbox.osc.ui.apple.LQREditText;

/**
 * Views of activity_changepassword. ԫ is the account name field, Ԭ the old password.
 */
public class ChangePasswordBinding {
    public final RelativeLayout Ϳ;
    public final AppCompatButton Ԩ;
    public final LQREditText ԩ;
    public final LQREditText Ԫ;
    public final LQREditText ԫ;
    public final LQREditText Ԭ;
    public final LinearLayout ԭ;
    public final TextView Ԯ;
    public final TextView ԯ;
    public final TextView ՠ;
    public final TextView ֈ;
    public final TextView ֏;

    public ChangePasswordBinding(RelativeLayout root, AppCompatButton btnLogin, LQREditText editNewpwd, LQREditText editNewpwd2,
                LQREditText editOldpwd, LQREditText editUsername, LinearLayout llNewpwd, TextView tvNewpwd,
                TextView tvNewpwd2, TextView tvOldpwd, TextView tvTitle, TextView tvUsername) {
        Ϳ = root;
        Ԩ = btnLogin;
        ԩ = editNewpwd;
        Ԫ = editNewpwd2;
        ԫ = editUsername;
        Ԭ = editOldpwd;
        ԭ = llNewpwd;
        Ԯ = tvNewpwd;
        ԯ = tvNewpwd2;
        ՠ = tvOldpwd;
        ֈ = tvTitle;
        ֏ = tvUsername;
    }
}
