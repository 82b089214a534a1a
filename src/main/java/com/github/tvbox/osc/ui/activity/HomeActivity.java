/*
 * Home screen built through BaseActivity's init hook. It sets the layout, wires the button that
 * opens UserInfoActivity and gives that button focus.
 */
package com.github.tvbox.osc.ui.activity;

import android.content.Intent;
import android.view.View;

import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.ui.apple.UserInfoActivity;
import com.jsy.xpgbox.R;

/**
 * The home screen: its button opens the user centre.
 */
public class HomeActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void init() {
        // init has to call setContentView itself, because BaseActivity's onCreate only calls init
        // and never uses getLayoutId.
        setContentView(getLayoutId());
        View button = findViewById(R.id.btn_user_info);
        button.setOnClickListener(v -> startActivity(new Intent(this, UserInfoActivity.class)));
        button.requestFocus();
    }
}
