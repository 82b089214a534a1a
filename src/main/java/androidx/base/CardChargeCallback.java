/*
 * Handles the code-redemption answer. It re-enables the screen's buttons before parsing, so a
 * second try is possible whatever the outcome. Code 200 loads data into the shared account and
 * opens the password prompt with the server's msg; any other code, or none, shows msg as a toast.
 */
package androidx.base;

import com.github.tvbox.osc.ui.apple.BuyVipForCodeActivity;
import com.google.gson.JsonObject;

/**
 * The cardcharge answer: an accepted code fills the account and shows the password prompt.
 */
public class CardChargeCallback extends LoginCallback {
    public final BuyVipForCodeActivity activity;

    public CardChargeCallback(BuyVipForCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        activity.setButtonsEnabled(true);
        JsonObject json = JsonUtil.parse(response.body);
        String msg = JsonUtil.getString(json, "msg", "Error");
        // A missing code reads as 0, so a body without one counts as refused.
        if (JsonUtil.getInt(json, "code", 0) == 200) {
            App.getInstance().userInfo.update(json.get("data"));
            activity.showChangePasswordDialog(msg);
        } else {
            activity.showToast(msg);
        }
    }

    @Override
    public void onError(ApiResponse response) {
        activity.setButtonsEnabled(true);
        // No body exists after an error, so only a fixed message can be shown.
        activity.showToast("未知错误");
    }
}
