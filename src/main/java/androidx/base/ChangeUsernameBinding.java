/*
 * Holds the name-change screen's views: a submit button, LQREditText fields for the current name,
 * the new name and the password, and four label texts. Every field is final and set once by the
 * constructor.
 */
package androidx.base;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.github.tvbox.osc.ui.apple.LQREditText;

/**
 * Views of activity_changeusername.
 */
public class ChangeUsernameBinding {
    public final RelativeLayout root;
    public final AppCompatButton btnLogin;
    public final LQREditText editNewusername;
    public final LQREditText editPwd;
    public final LQREditText editUsername;
    public final TextView tvNewusername;
    public final TextView tvPwd;
    public final TextView tvTitle;
    public final TextView tvUsername;

    /**
     * The three LQREditText arguments come in the order new name, password, current name. Swapping
     * any two still compiles and binds the wrong field.
     */
    public ChangeUsernameBinding(RelativeLayout root, AppCompatButton btnLogin, LQREditText editNewusername, LQREditText editPwd,
                                 LQREditText editUsername, TextView tvNewusername, TextView tvPwd, TextView tvTitle,
                                 TextView tvUsername) {
        this.root = root;
        this.btnLogin = btnLogin;
        this.editNewusername = editNewusername;
        this.editPwd = editPwd;
        this.editUsername = editUsername;
        this.tvNewusername = tvNewusername;
        this.tvPwd = tvPwd;
        this.tvTitle = tvTitle;
        this.tvUsername = tvUsername;
    }
}
