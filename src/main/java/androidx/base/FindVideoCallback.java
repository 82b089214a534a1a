/*
 * Always shows msg. Code 200 closes the screen; any other code, and any error, re-enables the
 * submit button so the user can try again.
 */
package androidx.base;

import com.github.tvbox.osc.ui.apple.FindVideoActivity;
import com.google.gson.JsonObject;

/**
 * The findvideo answer: toasts it, and closes the screen when it was accepted.
 */
public class FindVideoCallback extends LoginCallback {
    public final FindVideoActivity activity;

    public FindVideoCallback(FindVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        JsonObject json = JsonUtil.parse(response.body);
        activity.showToast(JsonUtil.getString(json, "msg", "Error"));
        if (JsonUtil.getInt(json, "code", 0) == 200) {
            activity.finish();
        } else {
            activity.setSubmitEnabled(true);
        }
    }

    @Override
    public void onError(ApiResponse response) {
        activity.setSubmitEnabled(true);
        activity.showToast("未知错误");
    }
}
