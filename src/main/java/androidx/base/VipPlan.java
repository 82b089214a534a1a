package androidx.base;

/**
 * A donation plan: its name, the price shown and the QR code's text.
 */
public class VipPlan {
    public String name;
    public String priceshow;
    public String qrcode;

    public String getName() {
        return name;
    }

    public String getPriceshow() {
        return priceshow;
    }

    public String getQrcode() {
        return qrcode;
    }
}
