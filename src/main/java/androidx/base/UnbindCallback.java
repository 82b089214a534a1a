/*
 * Handles the unbind answer for TvNumberSettingActivity. On success it toasts whatever msg came
 * back without looking at code, then posts 20, so the devices are requested again whether or not
 * the server agreed.
 */
package androidx.base;

import com.github.tvbox.osc.ui.apple.TvNumberSettingActivity;

/**
 * The unbinddevices answer: toasts it and asks for the devices again (message 20).
 */
public class UnbindCallback extends LoginCallback {
    public final TvNumberSettingActivity activity;

    public UnbindCallback(TvNumberSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        activity.showToast(JsonUtil.getString(JsonUtil.parse(response.body), "msg", "Error"));
        activity.handler.sendEmptyMessage(20);
    }

    @Override
    public void onError(ApiResponse response) {
        // A failed request only shows a toast and does not ask for the devices again.
        activity.showToast("未知错误");
    }
}
