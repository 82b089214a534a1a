/*
 * Handles the orders answer for VipBillActivity. Both branches run on the main thread, as
 * LoginCallback states, so billList is changed on that thread before the handler gets its message.
 */
package androidx.base;

import com.github.tvbox.osc.ui.apple.VipBillActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;

/**
 * The orders answer: fills the bill list and sends 21.
 */
public class OrdersCallback extends LoginCallback {
    public final VipBillActivity activity;

    public OrdersCallback(VipBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        JsonObject json = JsonUtil.parse(response.body);
        // A body that is not a JSON object parses to null. getInt then returns the default 0, so
        // the toast branch is taken and msg falls back to "Error".
        if (JsonUtil.getInt(json, "code", 0) == 200) {
            // Clearing first means each answer replaces the list instead of appending to it, so a
            // repeated request leaves no duplicate rows.
            activity.billList.clear();
            activity.billList.addAll(Arrays.asList(new Gson().fromJson(json.get("data"), BillItem[].class)));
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
