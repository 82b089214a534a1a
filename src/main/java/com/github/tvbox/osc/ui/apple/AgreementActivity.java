/*
 * Shows the agreement page in a WebView next to an agree button, building the view binding by
 * hand. init inflates the layout, checks each required view, and throws with the missing view's
 * resource name if one is absent. Otherwise it sets the content view, takes the page URL from the
 * shared user info and loads it.
 */
package com.github.tvbox.osc.ui.apple;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.base.UserInfo;
import androidx.base.AgreementBinding;
import androidx.base.AgreeClickListener;
import androidx.base.App;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jsy.xpgbox.R;

public class AgreementActivity extends VipActivity {

    public AgreementBinding binding;
    public UserInfo config;
    public String agreementUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void init() {
        View view = getLayoutInflater().inflate(R.layout.activity_agreement, null, false);
        // 记录缺失控件的ID，用于异常信息
        int missingId = R.id.agreeBtn;
        Button agreeButton = (Button) view.findViewById(R.id.agreeBtn);
        if (agreeButton != null) {
            missingId = R.id.webView;
            WebView webView = (WebView) view.findViewById(R.id.webView);
            if (webView != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new AgreementBinding(root, agreeButton, webView);
                setContentView(root);

                config = App.getInstance().userInfo;

                // An empty agreementurl falls back to serviceurl. If both are empty, the WebView
                // is left unloaded, but the agree button is still wired.
                agreementUrl = config.data.agreementurl;
                if (TextUtils.isEmpty(agreementUrl)){
                    agreementUrl = config.data.serviceurl;
                }

                if (!TextUtils.isEmpty(agreementUrl)) {
                    String url = agreementUrl;
                    WebSettings wsettings = binding.webView.getSettings();
                    // JavaScript and DOM storage are turned on so the loaded page can run scripts
                    // and use web storage.
                    wsettings.setJavaScriptEnabled(true);

                    wsettings.setDomStorageEnabled(true);
                    binding.webView.setVisibility(View.VISIBLE);
                    binding.webView.setVerticalScrollBarEnabled(true);
                    binding.webView.setHorizontalScrollBarEnabled(false);
                    binding.webView.loadUrl(url);
                    binding.webView.reload();
                }

                binding.agreeBtn.setOnClickListener(new AgreeClickListener(this));
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Reached only when a lookup returned null; the message carries the full resource name in
        // the form package:id/name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
