/*
 * Checked exception that only wraps a cause. ViewUtil.createQrBitmap throws it when encoding
 * fails.
 */
package androidx.base;

public class QrCodeException extends Exception {
    public QrCodeException(Throwable cause) {
        super(cause);
    }
}
