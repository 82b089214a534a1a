/*
 * Gathers the donation screen's views into one object: the root, the buy-code button, a frame
 * holding the QR image, four plan rows, and texts for the user name, end time and price. Each plan
 * row n pairs with tvVipNamen and tvVipPricen through the shared number, so code that picks a plan
 * by index relies on all three sets keeping the same order. Every field is final and assigned
 * once.
 */
package androidx.base;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of activity_buy_vip.
 */
public class BuyVipBinding {
    public final ConstraintLayout root;
    public final AppCompatButton btnBuyCode;
    public final FrameLayout framQrcode;
    public final ImageView qrCode;
    public final RelativeLayout rlVip1;
    public final RelativeLayout rlVip2;
    public final RelativeLayout rlVip3;
    public final RelativeLayout rlVip4;
    public final TextView tvEndTime;
    public final TextView tvPrice;
    public final TextView tvUsername;
    public final TextView tvVipName1;
    public final TextView tvVipName2;
    public final TextView tvVipName3;
    public final TextView tvVipName4;
    public final TextView tvVipPrice1;
    public final TextView tvVipPrice2;
    public final TextView tvVipPrice3;
    public final TextView tvVipPrice4;

    /**
     * All arguments are positional and many share a type, so swapping two TextViews or two rows
     * still compiles but binds the wrong view. Callers must pass them exactly in this order, plan
     * 1 to 4 in each group.
     */
    public BuyVipBinding(ConstraintLayout root, AppCompatButton btnBuyCode, FrameLayout framQrcode, ImageView qrCode,
                         RelativeLayout rlVip1, RelativeLayout rlVip2, RelativeLayout rlVip3, RelativeLayout rlVip4,
                         TextView tvEndTime, TextView tvPrice, TextView tvUsername,
                         TextView tvVipName1, TextView tvVipName2, TextView tvVipName3, TextView tvVipName4,
                         TextView tvVipPrice1, TextView tvVipPrice2, TextView tvVipPrice3, TextView tvVipPrice4) {
        this.root = root;
        this.btnBuyCode = btnBuyCode;
        this.framQrcode = framQrcode;
        this.qrCode = qrCode;
        this.rlVip1 = rlVip1;
        this.rlVip2 = rlVip2;
        this.rlVip3 = rlVip3;
        this.rlVip4 = rlVip4;
        this.tvEndTime = tvEndTime;
        this.tvPrice = tvPrice;
        this.tvUsername = tvUsername;
        this.tvVipName1 = tvVipName1;
        this.tvVipName2 = tvVipName2;
        this.tvVipName3 = tvVipName3;
        this.tvVipName4 = tvVipName4;
        this.tvVipPrice1 = tvVipPrice1;
        this.tvVipPrice2 = tvVipPrice2;
        this.tvVipPrice3 = tvVipPrice3;
        this.tvVipPrice4 = tvVipPrice4;
    }
}
