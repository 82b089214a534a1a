/*
 * Shows a QR code for the user's service address and makes the frame around it clickable. init
 * binds the two required views, reads serviceurl from the shared user info, falls back to a fixed
 * address when that value is empty, and draws the code into the ImageView.
 */
package com.github.tvbox.osc.ui.apple;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.base.App;
import androidx.base.HelpBinding;
import androidx.base.HelpClickListener;
import androidx.base.QrCodeException;
import androidx.base.ViewUtil;
import androidx.base.UserInfo;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jsy.xpgbox.R;

public class HelpActivity extends VipActivity {
    public HelpBinding binding;
    public UserInfo userInfo;
    public String serviceUrl;

    @Override
    public void init() {
        View root = getLayoutInflater().inflate(R.layout.activity_help, null, false);
        HelpBinding inflated = null;
        // id follows the view being looked up, so the exception names the first missing view.
        int id = R.id.fram_qrcode;
        FrameLayout framQrcode = root.findViewById(R.id.fram_qrcode);
        if (framQrcode != null) {
            id = R.id.qr_code;
            ImageView qrCode = root.findViewById(R.id.qr_code);
            if (qrCode != null) {
                inflated = new HelpBinding((ConstraintLayout) root, framQrcode, qrCode);
            }
        }
        if (inflated == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        binding = inflated;
        setContentView(root);

        userInfo = App.getInstance().userInfo;
        serviceUrl = userInfo.data.serviceurl;
        // isEmpty is true for both null and "", so a missing or blank URL still produces a code.
        if (TextUtils.isEmpty(serviceUrl)) {
            serviceUrl = "http://www.service.example";
        }
        String codeInfo = serviceUrl;
        int qrCodeWidth = binding.qrCode.getWidth();
        try {
            // The bitmap uses fixed size arguments rather than the ImageView's width. If encoding
            // throws, the stack trace is printed and the image stays empty.
            Bitmap bitmap = ViewUtil.createQrBitmap(codeInfo, 500, 30);
            binding.qrCode.setImageBitmap(bitmap);
        } catch (QrCodeException e) {
            e.printStackTrace();
        }
        // Clicks go to the frame that wraps the code, not to the ImageView itself.
        binding.framQrcode.setOnClickListener(new HelpClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }
}
