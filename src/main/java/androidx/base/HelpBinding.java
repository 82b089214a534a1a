/*
 * Holds the help screen's root layout, the frame around its QR code and the QR image, all final
 * and set once by the constructor.
 */
package androidx.base;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class HelpBinding {
    public final ConstraintLayout root;
    public final FrameLayout framQrcode;
    public final ImageView qrCode;

    public HelpBinding(ConstraintLayout root, FrameLayout framQrcode, ImageView qrCode) {
        this.root = root;
        this.framQrcode = framQrcode;
        this.qrCode = qrCode;
    }
}
