/*
 * Holds the password-change screen's views: a submit button, LQREditText fields for the name, the
 * old password and the new one entered twice, a LinearLayout around the new-password inputs, and
 * their label texts. Every field is final and set once by the constructor.
 */
package androidx.base;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.github.tvbox.osc.ui.apple.LQREditText;

/**
 * Views of activity_changepassword. editUsername is the account name field, editOldpwd the old password.
 */
public class ChangePasswordBinding {
    public final RelativeLayout root;
    public final AppCompatButton btnLogin;
    public final LQREditText editNewpwd;
    public final LQREditText editNewpwd2;
    public final LQREditText editUsername;
    public final LQREditText editOldpwd;
    public final LinearLayout llNewpwd;
    public final TextView tvNewpwd;
    public final TextView tvNewpwd2;
    public final TextView tvOldpwd;
    public final TextView tvTitle;
    public final TextView tvUsername;

    /**
     * The parameter order differs from the field order: editOldpwd comes before editUsername here,
     * while the fields declare editUsername first. Callers must follow this parameter list, since
     * both are LQREditText and a swap still compiles.
     */
    public ChangePasswordBinding(RelativeLayout root, AppCompatButton btnLogin, LQREditText editNewpwd, LQREditText editNewpwd2,
                                 LQREditText editOldpwd, LQREditText editUsername, LinearLayout llNewpwd, TextView tvNewpwd,
                                 TextView tvNewpwd2, TextView tvOldpwd, TextView tvTitle, TextView tvUsername) {
        this.root = root;
        this.btnLogin = btnLogin;
        this.editNewpwd = editNewpwd;
        this.editNewpwd2 = editNewpwd2;
        this.editUsername = editUsername;
        this.editOldpwd = editOldpwd;
        this.llNewpwd = llNewpwd;
        this.tvNewpwd = tvNewpwd;
        this.tvNewpwd2 = tvNewpwd2;
        this.tvOldpwd = tvOldpwd;
        this.tvTitle = tvTitle;
        this.tvUsername = tvUsername;
    }
}
