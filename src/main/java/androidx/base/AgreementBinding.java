package androidx.base;

import android.webkit.WebView;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of activity_agreement.
 */
public class AgreementBinding {
    public final ConstraintLayout Ϳ;
    public final Button Ԩ;
    public final WebView ԩ;

    public AgreementBinding(ConstraintLayout root, Button agreeBtn, WebView webView) {
        Ϳ = root;
        Ԩ = agreeBtn;
        ԩ = webView;
    }
}
