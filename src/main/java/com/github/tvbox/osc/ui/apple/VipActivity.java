/*
 * Base class for the VIP screens, supplying a long toast and a confirm dialog.
 */
package com.github.tvbox.osc.ui.apple;

import android.widget.Toast;

import androidx.base.CancelListener;
import androidx.base.ConfirmListener;
import androidx.base.DialogHelper;

import com.github.tvbox.osc.base.BaseActivity;

public abstract class VipActivity extends BaseActivity {
    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    /**
     * Both dialog listeners receive the calling activity.
     */
    public void showChangePasswordDialog(String url){
        DialogHelper.showConfirmDialog(this, "新苹果影视", url,
                "立即更改密码", "我已记牢", new ConfirmListener(this), new CancelListener(this));
    }
}
