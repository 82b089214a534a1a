package androidx.base;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.github.tvbox.osc.ui.apple.LQREditText;

/**
 * Views of activity_changeusername.
 */
public class ChangeUsernameBinding {
    public final RelativeLayout Ϳ;
    public final AppCompatButton Ԩ;
    public final LQREditText ԩ;
    public final LQREditText Ԫ;
    public final LQREditText ԫ;
    public final TextView Ԭ;
    public final TextView ԭ;
    public final TextView Ԯ;
    public final TextView ԯ;

    public ChangeUsernameBinding(RelativeLayout root, AppCompatButton btnLogin, LQREditText editNewusername, LQREditText editPwd,
                LQREditText editUsername, TextView tvNewusername, TextView tvPwd, TextView tvTitle,
                TextView tvUsername) {
        Ϳ = root;
        Ԩ = btnLogin;
        ԩ = editNewusername;
        Ԫ = editPwd;
        ԫ = editUsername;
        Ԭ = tvNewusername;
        ԭ = tvPwd;
        Ԯ = tvTitle;
        ԯ = tvUsername;
    }
}
