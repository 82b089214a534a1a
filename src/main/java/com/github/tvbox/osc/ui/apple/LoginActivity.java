/*
 * Logs a user in with an account and password, stores the returned VIP data in the app-wide user
 * info, and closes the screen. The login button checks both fields and posts message 20 to the
 * handler, which reads the current field text and calls login; message 21 does the same with the
 * replace flag set. login disables the inputs and posts to the login API. Its callback re-enables
 * the inputs, parses the JSON reply and, on code 200, overwrites the userInfo.data fields that
 * other screens read, such as isvip, expiretime and serviceurl.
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
import androidx.base.ApiResponse;
import androidx.base.App;
import androidx.base.ApiConfig;
import androidx.base.JsonUtil;
import androidx.base.LoginBinding;
import androidx.base.LoginCallback;
import androidx.base.PostRequest;
import androidx.base.RequestHelper;
import androidx.base.UserInfo;
import androidx.base.HttpUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jsy.xpgbox.R;

import java.io.IOException;

import okhttp3.Response;

public class LoginActivity extends VipActivity {
    public LoginBinding binding;
    public UserInfo userInfo;
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 20 logs in without replace and 21 with it; any other code is ignored.
                case 20:
                    login(binding.editCode.getText().toString(), binding.editPwd.getText().toString(), false);
                    return;
                case 21:
                    login(binding.editCode.getText().toString(), binding.editPwd.getText().toString(), true);
                    return;
                default:
                    return;
            }
        }
    };

    @Override
    public void init() {
        View root = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        LoginBinding inflated = null;
        int id = R.id.btn_login;
        AppCompatButton btnLogin = root.findViewById(R.id.btn_login);
        if (btnLogin != null) {
            id = R.id.edit_code;
            LQREditText editCode = root.findViewById(R.id.edit_code);
            if (editCode != null) {
                id = R.id.edit_pwd;
                LQREditText editPwd = root.findViewById(R.id.edit_pwd);
                if (editPwd != null) {
                    id = R.id.tv_code;
                    TextView tvCode = root.findViewById(R.id.tv_code);
                    if (tvCode != null) {
                        id = R.id.tv_pwd;
                        TextView tvPwd = root.findViewById(R.id.tv_pwd);
                        if (tvPwd != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = root.findViewById(R.id.tv_title);
                            if (tvTitle != null) {
                                inflated = new LoginBinding((RelativeLayout) root, btnLogin, editCode, editPwd,
                                        tvCode, tvPwd, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        if (inflated == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        binding = inflated;
        setContentView(root);
        userInfo = App.getInstance().userInfo;
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is checked before the password, so when both are empty only the
                // account prompt shows.
                if (TextUtils.isEmpty(binding.editCode.getText())) {
                    showToast("请输入账号");
                } else if (TextUtils.isEmpty(binding.editPwd.getText())) {
                    showToast("请输入密码");
                } else {
                    handler.sendEmptyMessage(20);
                }
            }
        });

        // The saved background is restored on blur after the bg_btn highlight.
        binding.btnLogin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public Drawable background;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    background = v.getBackground();
                    v.setBackgroundResource(R.drawable.bg_btn);
                } else {
                    v.setBackground(background);
                }
            }
        });
        // Both input fields get the bg_input_1 highlight on focus, and each restores its own saved
        // background on blur.
        binding.editCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public Drawable background;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    background = v.getBackground();
                    v.setBackgroundResource(R.drawable.bg_input_1);
                } else {
                    v.setBackground(background);
                }
            }
        });
        binding.editPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public Drawable background;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    background = v.getBackground();
                    v.setBackgroundResource(R.drawable.bg_input_1);
                } else {
                    v.setBackground(background);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Switches both fields and the button together, so no edit or second tap can happen while a
     * request is pending.
     */
    public void setInputsEnabled(boolean z) {
        binding.editCode.setEnabled(z);
        binding.editPwd.setEnabled(z);
        binding.btnLogin.setEnabled(z);
    }

    /**
     * replace is sent to the server as "1" or "0".
     */
    public void login(String username, String password, boolean replace) {
        setInputsEnabled(false);
        ((PostRequest) ((PostRequest) ((PostRequest) RequestHelper.post(RequestHelper.buildUrl(new StringBuilder(), ApiConfig.baseUrl, "/api.php/v3.vip/login"), HttpUtil.getHeaders())
                .params("username", username, new boolean[0])).params("password", password, new boolean[0])).params("replace", replace ? "1" : "0", new boolean[0])).execute(new LoginCallback() {
            @Override
            public void onError(ApiResponse response) {
                // Any error brings the inputs back so the user can try again.
                showToast("未知错误");
                setInputsEnabled(true);
            }

            @Override
            public void onSuccess(ApiResponse response) {
                String data = (String) response.body;

                // The inputs are re-enabled before parsing, so every outcome, including a parse
                // failure, leaves the form usable.
                setInputsEnabled(true);
                try {
                    JsonObject tempJsonObject = new Gson().fromJson(data, JsonObject.class);
                    // A reply without a code defaults to "200" and counts as success; a missing
                    // msg gives an empty toast.
                    String retCode = JsonUtil.getString(tempJsonObject, "code", "200");
                    String retMsg = JsonUtil.getString(tempJsonObject, "msg", "");
                    if (retCode.equals("200")) {
                        JsonObject rspData = tempJsonObject.getAsJsonObject("data");
                        // Missing fields fall back to 0 for the numbers, an empty username and the
                        // fixed service address. Because userInfo is the app-wide object, these
                        // values replace those from any earlier login.
                        userInfo.data.isvip = JsonUtil.getInt(rspData, "isvip", 0);
                        userInfo.data.expiretime = JsonUtil.getInt(rspData, "expiretime", 0);
                        userInfo.data.vipid = JsonUtil.getInt(rspData, "vipid", 0);
                        userInfo.data.viptype = JsonUtil.getInt(rspData, "viptype", 0);
                        userInfo.data.vipusername = JsonUtil.getString(rspData, "vipusername", "");
                        userInfo.data.serviceurl = JsonUtil.getString(rspData, "serviceurl", "http://www.service.example");
                        showToast(retMsg);
                        // The screen closes only on success; any other code keeps it open and
                        // shows the server's msg.
                        finish();

                    } else {
                        showToast(retMsg);
                    }
                } catch (Exception ex) {
                    // Malformed JSON or any other exception shows a generic toast and leaves the
                    // screen open.
                    showToast("Error");
                }
            }

            @Override
            public Object convertResponse(Response response) throws IOException {
                if (null != response.body()) {
                    return response.body().string();
                } else {
                    return null;
                }
            }
        });
    }
}
