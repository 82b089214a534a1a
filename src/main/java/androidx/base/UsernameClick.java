/*
 * Stateless listener shared as the single INSTANCE. It takes its Context from the clicked view, so
 * it needs no activity reference and any screen can use it.
 */
package androidx.base;

import android.content.Intent;
import android.view.View;

import com.github.tvbox.osc.ui.apple.LoginActivity;

/**
 * The user centre's account name: opens the login.
 */
public class UsernameClick implements View.OnClickListener {
    public static final UsernameClick INSTANCE = new UsernameClick();

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), LoginActivity.class));
    }
}
