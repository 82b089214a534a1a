/*
 * Lets the signed-in user change their username through the server's changeusername endpoint.
 * init() binds the nine views it needs, throwing with the first missing ID, then prefills the
 * current username from shared user info. A click checks the password and the new username locally
 * and then sends message 20 to the handler. The handler reads the current username, password and
 * new username, disables input, and posts them with a ChangeUsernameCallback that is given this
 * activity.
 */
package com.github.tvbox.osc.ui.apple;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.base.UserInfo;
import androidx.base.ChangeUsernameCallback;
import androidx.base.PostRequest;
import androidx.base.ChangeUsernameBinding;
import androidx.base.App;
import androidx.base.ApiConfig;
import androidx.base.RequestHelper;
import androidx.base.HttpUtil;

import com.jsy.xpgbox.R;

public class ChangeUsernameActivity extends VipActivity {

    /**
     * Set only in init(); the handler and setButtonsEnabled both read it, so they depend on init()
     * having completed.
     */
    public ChangeUsernameBinding binding;
    /**
     * Taken from the App singleton during init(); its data.vipusername fills the current-username
     * field.
     */
    public UserInfo vipInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_changeusername;
    }

    // 消息20：提交修改用户名请求
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        // Runs on the looper of the thread that created the activity, because the Handler uses the
        // no-argument constructor. Any message code other than 20 is ignored.
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 20: {
                    // The values are read when the message is processed, so they reflect the
                    // fields at that moment rather than at the time of the click.
                    String username = binding.editUsername.getText().toString();
                    String password = binding.editPwd.getText().toString();
                    String newusername = binding.editNewusername.getText().toString();


                    // Disables the password field, the new-username field and the button so the
                    // request cannot be sent twice; this class never turns them back on.
                    setButtonsEnabled(false);
                    ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) RequestHelper.post(RequestHelper.buildUrl(new StringBuilder(), ApiConfig.baseUrl,
                            "/api.php/v3.vip/changeusername"), HttpUtil.getHeaders()))
                            .params("username", username, new boolean[0]))
                            .params("password", password, new boolean[0]))
                            .params("newusername", newusername, new boolean[0]))
                            .execute(new ChangeUsernameCallback(ChangeUsernameActivity.this));
                    break;
                }
            }
        }
    };


    @Override
    public void init() {
        View view = this.getLayoutInflater().inflate(R.layout.activity_changeusername, null, false);
        // 逐个查找必需的控件，缺失时用记录的ID报错
        int missingId = R.id.btn_login;
        // missingId moves forward before each lookup, so if a lookup returns null the throw
        // reports that view's ID.
        AppCompatButton btnLogin = (AppCompatButton) view.findViewById(R.id.btn_login);
        if (btnLogin != null) {
            missingId = R.id.edit_newusername;
            LQREditText editNewusername = (LQREditText) view.findViewById(R.id.edit_newusername);
            if (editNewusername != null) {
                missingId = R.id.edit_pwd;
                LQREditText editPwd = (LQREditText) view.findViewById(R.id.edit_pwd);
                if (editPwd != null) {
                    missingId = R.id.edit_username;
                    LQREditText editUsername = (LQREditText) view.findViewById(R.id.edit_username);
                    if (editUsername != null) {
                        missingId = R.id.tv_newusername;
                        TextView tvNewusername = (TextView) view.findViewById(R.id.tv_newusername);
                        if (tvNewusername != null) {
                            missingId = R.id.tv_pwd;
                            TextView tvPwd = (TextView) view.findViewById(R.id.tv_pwd);
                            if (tvPwd != null) {
                                missingId = R.id.tv_title;
                                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                                if (tvTitle != null) {
                                    missingId = R.id.tv_username;
                                    TextView tvUsername = (TextView) view.findViewById(R.id.tv_username);
                                    if (tvUsername != null) {
                                        RelativeLayout root = (RelativeLayout) view;
                                        binding = new ChangeUsernameBinding(root, btnLogin, editNewusername, editPwd, editUsername,
                                                tvNewusername, tvPwd, tvTitle, tvUsername);
                                        setContentView(root);
                                        //接收vip数据
                                        vipInfo = App.getInstance().userInfo;

                                        // Prefills the current username; setButtonsEnabled never
                                        // disables this field.
                                        binding.editUsername.setText(vipInfo.data.vipusername);

                                        // The checks run in order: password not empty, then new
                                        // username not empty, then new username length between 6
                                        // and 12 inclusive. The first failure shows a toast and
                                        // stops.
                                        binding.btnLogin.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                if (TextUtils.isEmpty(binding.editPwd.getText())) {
                                                    showToast("请输入密码");
                                                    return;
                                                } else {
                                                    if (TextUtils.isEmpty(binding.editNewusername.getText())) {
                                                        showToast("请输入新用户名");
                                                        return;
                                                    } else {
                                                        // Example: "tom" (length 3) and "averylongname1"
                                                        // (length 14) both get the length toast, while
                                                        // "tommy1" (length 6) passes and triggers message
                                                        // 20.
                                                        if (binding.editNewusername.getText().toString().length() <= 12 && binding.editNewusername.getText().toString().length() >= 6) {

                                                            handler.sendEmptyMessage(20);

                                                        } else {
                                                            showToast("用户名必须为6~12个字符");
                                                            return;
                                                        }

                                                    }
                                                }

                                            }


                                        });

                                        // Saves the button's background when it gains focus and
                                        // restores it when focus leaves. If focus leaves without
                                        // having been gained, the saved value is null and the
                                        // background is cleared.
                                        binding.btnLogin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                            public Drawable originalBackground;

                                            @Override
                                            public void onFocusChange(View v, boolean hasFocus) {
                                                if (hasFocus) {
                                                    originalBackground = v.getBackground();
                                                    v.setBackgroundResource(R.drawable.bg_btn);
                                                } else {
                                                    v.setBackground(originalBackground);
                                                }
                                            }
                                        });

                                        // Gives the password field the input highlight while it
                                        // has focus.
                                        binding.editPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                            public Drawable originalBackground;

                                            @Override
                                            public void onFocusChange(View v, boolean hasFocus) {
                                                if (hasFocus) {
                                                    originalBackground = v.getBackground();
                                                    v.setBackgroundResource(R.drawable.bg_input_1);
                                                } else {
                                                    v.setBackground(originalBackground);
                                                }
                                            }
                                        });

                                        // Does the same for the new-username field; the
                                        // current-username field has no focus listener.
                                        binding.editNewusername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                            public Drawable originalBackground;

                                            @Override
                                            public void onFocusChange(View v, boolean hasFocus) {
                                                if (hasFocus) {
                                                    originalBackground = v.getBackground();
                                                    v.setBackgroundResource(R.drawable.bg_input_1);
                                                } else {
                                                    v.setBackground(originalBackground);
                                                }
                                            }
                                        });
                                        // Success returns here; every failed lookup falls through
                                        // to the exception.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last ID that was looked up into a readable name for the
        // message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Toggles the same three views that the focus listeners style, leaving the current-username
     * field alone.
     */
    public void setButtonsEnabled(boolean enabled) {
        binding.editPwd.setEnabled(enabled);
        binding.editNewusername.setEnabled(enabled);
        binding.btnLogin.setEnabled(enabled);
    }
}
