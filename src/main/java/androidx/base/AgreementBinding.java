/*
 * Holds the agreement screen's root layout, its accept button and its web view as final
 * references, all set once by the constructor.
 */
package androidx.base;

import android.webkit.WebView;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of activity_agreement.
 */
public class AgreementBinding {
    public final ConstraintLayout root;
    public final Button agreeBtn;
    public final WebView webView;

    public AgreementBinding(ConstraintLayout root, Button agreeBtn, WebView webView) {
        this.root = root;
        this.agreeBtn = agreeBtn;
        this.webView = webView;
    }
}
