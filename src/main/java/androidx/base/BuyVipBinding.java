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
    public final ConstraintLayout Ϳ;
    public final AppCompatButton Ԩ;
    public final FrameLayout ԩ;
    public final ImageView Ԫ;
    public final RelativeLayout ԫ;
    public final RelativeLayout Ԭ;
    public final RelativeLayout ԭ;
    public final RelativeLayout Ԯ;
    public final TextView ԯ;
    public final TextView ՠ;
    public final TextView ֈ;
    public final TextView ֏;
    public final TextView ׯ;
    public final TextView ؠ;
    public final TextView ހ;
    public final TextView ށ;
    public final TextView ނ;
    public final TextView ރ;
    public final TextView ބ;

    public BuyVipBinding(ConstraintLayout root, AppCompatButton btnBuyCode, FrameLayout framQrcode, ImageView qrCode,
                RelativeLayout rlVip1, RelativeLayout rlVip2, RelativeLayout rlVip3, RelativeLayout rlVip4,
                TextView tvEndTime, TextView tvPrice, TextView tvUsername,
                TextView tvVipName1, TextView tvVipName2, TextView tvVipName3, TextView tvVipName4,
                TextView tvVipPrice1, TextView tvVipPrice2, TextView tvVipPrice3, TextView tvVipPrice4) {
        Ϳ = root;
        Ԩ = btnBuyCode;
        ԩ = framQrcode;
        Ԫ = qrCode;
        ԫ = rlVip1;
        Ԭ = rlVip2;
        ԭ = rlVip3;
        Ԯ = rlVip4;
        ԯ = tvEndTime;
        ՠ = tvPrice;
        ֈ = tvUsername;
        ֏ = tvVipName1;
        ׯ = tvVipName2;
        ؠ = tvVipName3;
        ހ = tvVipName4;
        ށ = tvVipPrice1;
        ނ = tvVipPrice2;
        ރ = tvVipPrice3;
        ބ = tvVipPrice4;
    }
}
