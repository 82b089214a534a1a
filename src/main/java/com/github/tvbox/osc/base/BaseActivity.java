package com.github.tvbox.osc.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens: init() builds each screen and sets its content view.
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public abstract int getLayoutId();

    public abstract void init();
}
