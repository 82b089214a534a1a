/*
 * Handles the vipprices answer for BuyVipActivity. Both branches run on the main thread, so
 * vipPlans is changed on that thread before the handler gets message 21.
 */
package androidx.base;

import com.github.tvbox.osc.ui.apple.BuyVipActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;

/**
 * The vipprices answer: fills the plans and sends 21.
 */
public class VipPricesCallback extends LoginCallback {
    public final BuyVipActivity activity;

    public VipPricesCallback(BuyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        JsonObject json = JsonUtil.parse(response.body);
        // A body that is not a JSON object parses to null, code defaults to 0, and the toast then
        // falls back to "Error".
        if (JsonUtil.getInt(json, "code", 0) == 200) {
            // Clearing first means each answer replaces the plans instead of adding to them.
            activity.vipPlans.clear();
            activity.vipPlans.addAll(Arrays.asList(new Gson().fromJson(json.get("data"), VipPlan[].class)));
            activity.handler.sendEmptyMessage(21);
        } else {
            activity.showToast(JsonUtil.getString(json, "msg", "Error"));
        }
    }

    @Override
    public void onError(ApiResponse response) {
        activity.showToast("未知错误");
    }
}
