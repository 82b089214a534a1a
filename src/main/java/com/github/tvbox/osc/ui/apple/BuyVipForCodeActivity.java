/*
 * Lets a signed-in user redeem a card number and password for VIP through the server's cardcharge
 * endpoint. init() inflates the layout itself and looks up every required view in a fixed order; a
 * missing view ends in a NullPointerException naming that view's ID. Once the views are bound, the
 * button click checks only that the code field is non-empty, disables input, and posts the card
 * number, password and the user's vipid. The reply goes to a CardChargeCallback that is given this
 * activity.
 */
package com.github.tvbox.osc.ui.apple;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.base.UserInfo;
import androidx.base.PostRequest;
import androidx.base.CardChargeCallback;
import androidx.base.BuyVipForCodeBinding;
import androidx.base.App;
import androidx.base.ApiConfig;
import androidx.base.RequestHelper;
import androidx.base.HttpUtil;

import com.jsy.xpgbox.R;

public class BuyVipForCodeActivity extends VipActivity {
    public BuyVipForCodeBinding binding;
    /**
     * Read from the App singleton during init(); its data.vipid goes into every cardcharge
     * request, so it must be set before the button is pressed.
     */
    public UserInfo vipInfo;

    @Override
    public int getLayoutId() {
        // Names the same layout that init() inflates by hand.
        return R.layout.activity_buy_vip_for_code;
    }

    @Override
    public void init() {
        View view = getLayoutInflater().inflate(R.layout.activity_buy_vip_for_code, null, false);
        // 逐个查找必需的控件，缺失时用记录的ID报错
        int missingId = R.id.btn_login;
        // missingId is moved forward before each lookup, so when a lookup fails it still holds the
        // ID of the first view that is absent.
        AppCompatButton btnLogin = (AppCompatButton) view.findViewById(R.id.btn_login);
        if (btnLogin != null) {
            missingId = R.id.edit_code;
            LQREditText editCode = (LQREditText) view.findViewById(R.id.edit_code);
            if (editCode != null) {
                missingId = R.id.edit_pass;
                LQREditText editPass = (LQREditText) view.findViewById(R.id.edit_pass);
                if (editPass != null) {
                    missingId = R.id.tv;
                    TextView tv = (TextView) view.findViewById(R.id.tv);
                    if (tv != null) {
                        missingId = R.id.tv_code;
                        TextView tvCode = (TextView) view.findViewById(R.id.tv_code);
                        if (tvCode != null) {
                            missingId = R.id.tv_pass;
                            TextView tvPass = (TextView) view.findViewById(R.id.tv_pass);
                            if (tvPass != null) {
                                RelativeLayout root = (RelativeLayout) view;
                                binding = new BuyVipForCodeBinding(root, btnLogin, editCode, editPass, tv, tvCode, tvPass);
                                setContentView(root);

                                //接收vip数据
                                vipInfo = App.getInstance().userInfo;

                                binding.tv.setText("使用捐赠码捐赠");
                                // Only the code field is checked for emptiness; an empty password
                                // is still sent as an empty string.
                                binding.btnLogin.setOnClickListener(v -> {
                                    if (TextUtils.isEmpty(binding.editCode.getText())) {
                                        showToast("请输入捐赠码");
                                        return;
                                    }
                                    // Disables the button and the code field so the same code
                                    // cannot be sent twice while the request is pending. Nothing
                                    // in this class turns them back on, so that is left to whoever
                                    // calls setButtonsEnabled(true).
                                    setButtonsEnabled(false);
                                    ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) RequestHelper.post(RequestHelper.buildUrl(new StringBuilder(), ApiConfig.baseUrl,
                                            "/api.php/v3.vip/cardcharge"), HttpUtil.getHeaders()))
                                            .params("cardno", binding.editCode.getText().toString(), new boolean[0]))
                                            .params("password", binding.editPass.getText().toString(), new boolean[0]))
                                            .params("vipid", vipInfo.data.vipid, new boolean[0]))
                                            .execute(new CardChargeCallback(BuyVipForCodeActivity.this));
                                });


                                // Saves whatever background the button has when it gains focus and
                                // puts it back when focus leaves. If focus is lost before it was
                                // ever gained, the saved value is null and the background is
                                // cleared.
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
                                // Works the same way for the code field, using the input
                                // highlight; the password field gets no focus styling.
                                binding.editCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
                                // Success returns here; every failed lookup falls through to the
                                // throw below.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form, which makes the failing view easy
        // to find.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Toggles only the button and the code field; the password field stays editable.
     */
    public void setButtonsEnabled(boolean enabled) {
        binding.btnLogin.setEnabled(enabled);
        binding.editCode.setEnabled(enabled);
    }
}
