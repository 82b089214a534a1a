/*
 * Handles the device-list answer. On code 200 it replaces the activity's deviceList with the
 * strings in data and sends message 21 to the activity's handler; other codes show msg as a toast.
 */
package androidx.base;

import com.github.tvbox.osc.ui.apple.TvNumberSettingActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;

/**
 * The vipdevices answer: fills the device list and sends 21.
 */
public class DeviceListCallback extends LoginCallback {
    public final TvNumberSettingActivity activity;

    public DeviceListCallback(TvNumberSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        JsonObject json = JsonUtil.parse(response.body);
        if (JsonUtil.getInt(json, "code", 0) == 200) {
            activity.deviceList.clear();
            // data must be a JSON array of strings. Clearing first means a repeated answer
            // replaces the list instead of adding to it.
            activity.deviceList.addAll(Arrays.asList(new Gson().fromJson(json.get("data"), String[].class)));
            // The list is filled before the message is sent, so the handler sees the new entries.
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
