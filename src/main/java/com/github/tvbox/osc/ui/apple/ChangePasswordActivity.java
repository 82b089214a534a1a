/*
 * Lets the signed-in user change their password through the server's changepassword endpoint.
 * init() binds the eleven views it needs in a fixed order and throws with the first missing ID. It
 * then fills the username from the shared user info and wires the button. A click checks the new
 * password locally and, if it passes, sends message 20 to the handler. The handler reads the
 * username, old password and new password, disables input, and posts them with a
 * ChangePasswordCallback that is given this activity.
 */
package com.github.tvbox.osc.ui.apple;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.base.UserInfo;
import androidx.base.ChangePasswordBinding;
import androidx.base.PostRequest;
import androidx.base.ChangePasswordCallback;
import androidx.base.App;
import androidx.base.ApiConfig;
import androidx.base.RequestHelper;
import androidx.base.HttpUtil;

import com.jsy.xpgbox.R;

public class ChangePasswordActivity extends VipActivity {

    /**
     * Assigned only in init(); the handler and setButtonsEnabled read it, so neither may run
     * before init() has finished.
     */
    public ChangePasswordBinding binding;
    /**
     * Taken from the App singleton; only its data.vipusername is used here, to prefill the
     * username field.
     */
    public UserInfo vipInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_changepassword;
    }

    // 消息20：提交修改密码请求
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        // Built with the no-argument Handler constructor while the activity is being created, so
        // messages are handled on that thread's looper. Any message code other than 20 is ignored.
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 20: {
                    // The fields are read when the message is handled, not when the button was
                    // clicked, so they hold whatever the user has typed by then. The confirmation
                    // field is not sent.
                    String username = binding.editUsername.getText().toString();
                    String oldpassword = binding.editOldpwd.getText().toString();
                    String newpassword = binding.editNewpwd.getText().toString();


                    // Disables the two new-password fields and the button before posting, so a
                    // second click cannot send a duplicate request. This class never re-enables
                    // them.
                    setButtonsEnabled(false);
                    ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) RequestHelper.post(RequestHelper.buildUrl(new StringBuilder(), ApiConfig.baseUrl, "/api.php/v3.vip/changepassword"),
                            HttpUtil.getHeaders()))
                            .params("username", username, new boolean[0]))
                            .params("oldpassword", oldpassword, new boolean[0]))
                            .params("newpassword", newpassword, new boolean[0]))
                            .execute(new ChangePasswordCallback(ChangePasswordActivity.this));
                    break;
                }
            }
        }
    };


    @Override
    public void init() {
        View view = this.getLayoutInflater().inflate(R.layout.activity_changepassword, null, false);
        // 逐个查找必需的控件，缺失时用记录的ID报错
        int missingId = R.id.btn_login;
        // missingId is moved forward before each lookup, so the exception message below names the
        // first view that is absent.
        AppCompatButton btnLogin = (AppCompatButton) view.findViewById(R.id.btn_login);
        if (btnLogin != null) {
            missingId = R.id.edit_newpwd;
            LQREditText editNewpwd = (LQREditText) view.findViewById(R.id.edit_newpwd);
            if (editNewpwd != null) {
                missingId = R.id.edit_newpwd2;
                LQREditText editNewpwd2 = (LQREditText) view.findViewById(R.id.edit_newpwd2);
                if (editNewpwd2 != null) {
                    missingId = R.id.edit_oldpwd;
                    LQREditText editOldpwd = (LQREditText) view.findViewById(R.id.edit_oldpwd);
                    if (editOldpwd != null) {
                        missingId = R.id.edit_username;
                        LQREditText editUsername = (LQREditText) view.findViewById(R.id.edit_username);
                        if (editUsername != null) {
                            missingId = R.id.ll_newpwd;
                            LinearLayout llNewpwd = (LinearLayout) view.findViewById(R.id.ll_newpwd);
                            if (llNewpwd != null) {
                                missingId = R.id.tv_newpwd;
                                TextView tvNewpwd = (TextView) view.findViewById(R.id.tv_newpwd);
                                if (tvNewpwd != null) {
                                    missingId = R.id.tv_newpwd2;
                                    TextView tvNewpwd2 = (TextView) view.findViewById(R.id.tv_newpwd2);
                                    if (tvNewpwd2 != null) {
                                        missingId = R.id.tv_oldpwd;
                                        TextView tvOldpwd = (TextView) view.findViewById(R.id.tv_oldpwd);
                                        if (tvOldpwd != null) {
                                            missingId = R.id.tv_title;
                                            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                                            if (tvTitle != null) {
                                                missingId = R.id.tv_username;
                                                TextView tvUsername = (TextView) view.findViewById(R.id.tv_username);
                                                if (tvUsername != null) {
                                                    RelativeLayout root = (RelativeLayout) view;
                                                    binding = new ChangePasswordBinding(root, btnLogin, editNewpwd, editNewpwd2, editOldpwd,
                                                            editUsername, llNewpwd, tvNewpwd, tvNewpwd2, tvOldpwd, tvTitle,
                                                            tvUsername);
                                                    setContentView(root);
                                                    //接收vip数据
                                                    vipInfo = App.getInstance().userInfo;

                                                    // The username comes from the stored user info, not
                                                    // from input; setButtonsEnabled never touches this
                                                    // field.
                                                    binding.editUsername.setText(vipInfo.data.vipusername);

                                                    // The checks run in this order: new password not
                                                    // empty, then length between 6 and 8 inclusive, then
                                                    // equal to the confirmation field. Each failure
                                                    // shows a toast and stops. The old password is not
                                                    // checked locally at all.
                                                    binding.btnLogin.setOnClickListener(new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View v) {
                                                            if (TextUtils.isEmpty(binding.editNewpwd.getText())) {
                                                                showToast("新密码不能为空");
                                                                return;
                                                            } else {
                                                                // Example: "abc12" has length 5 and gets the length
                                                                // toast; "abc123" passes the length check and moves
                                                                // on to the match check.
                                                                if (binding.editNewpwd.getText().toString().length() <= 8 && binding.editNewpwd.getText().toString().length() >= 6) {

                                                                    // Example: "abc123" against a confirmation of
                                                                    // "abc124" shows the mismatch toast and sends
                                                                    // nothing.
                                                                    if (binding.editNewpwd.getText().toString().equals(binding.editNewpwd2.getText().toString())) {
                                                                        // Only message 20 is sent; the request itself is
                                                                        // built in handleMessage.
                                                                        handler.sendEmptyMessage(20);
                                                                    } else {
                                                                        showToast("密码不一致");
                                                                    }
                                                                } else {
                                                                    showToast("新密码必须为6~8个字符");
                                                                    return;
                                                                }

                                                            }


                                                        }


                                                    });

                                                    // Saves the button's background when it gains focus
                                                    // and restores it when focus leaves. A loss of focus
                                                    // without an earlier gain restores null, which
                                                    // clears the background.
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

                                                    // Gives the new-password field the input highlight
                                                    // on focus and restores its saved background
                                                    // afterwards.
                                                    binding.editNewpwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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

                                                    // Does the same for the confirmation field. The
                                                    // old-password and username fields get no focus
                                                    // styling.
                                                    binding.editNewpwd2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
                                                    // Success returns here; any failed lookup falls
                                                    // through to the throw.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses getResourceName on the ID that was looked up last, which is the one
        // that came back null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Leaves the username and old-password fields untouched; only the two new-password fields and
     * the button are toggled.
     */
    public void setButtonsEnabled(boolean enabled) {
        binding.editNewpwd.setEnabled(enabled);
        binding.editNewpwd2.setEnabled(enabled);
        binding.btnLogin.setEnabled(enabled);
    }
}
