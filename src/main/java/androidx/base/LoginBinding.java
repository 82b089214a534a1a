/*
 * Holds the login screen's views as final fields, set once through the constructor. Each argument
 * is stored as given and no view is looked up here, so whoever builds it must pass views from the
 * same layout.
 */
package androidx.base;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.github.tvbox.osc.ui.apple.LQREditText;

public class LoginBinding {
    public final RelativeLayout root;
    public final AppCompatButton btnLogin;
    public final LQREditText editCode;
    public final LQREditText editPwd;
    public final TextView tvCode;
    public final TextView tvPwd;
    public final TextView tvTitle;

    public LoginBinding(RelativeLayout root, AppCompatButton btnLogin, LQREditText editCode, LQREditText editPwd,
                        TextView tvCode, TextView tvPwd, TextView tvTitle) {
        this.root = root;
        this.btnLogin = btnLogin;
        this.editCode = editCode;
        this.editPwd = editPwd;
        this.tvCode = tvCode;
        this.tvPwd = tvPwd;
        this.tvTitle = tvTitle;
    }
}
