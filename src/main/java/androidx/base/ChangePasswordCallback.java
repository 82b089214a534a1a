/*
 * Always shows the server's msg, or "Error" when it is missing, and re-enables the buttons first.
 * Only code 200 closes the screen, so after a refusal the user stays on the form to try again.
 */
package androidx.base;

import com.github.tvbox.osc.ui.apple.ChangePasswordActivity;
import com.google.gson.JsonObject;

/**
 * The changepassword answer: toasts it, and closes the screen when it was accepted.
 */
public class ChangePasswordCallback extends LoginCallback {
    public final ChangePasswordActivity activity;

    public ChangePasswordCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        activity.setButtonsEnabled(true);
        JsonObject json = JsonUtil.parse(response.body);
        activity.showToast(JsonUtil.getString(json, "msg", "Error"));
        if (JsonUtil.getInt(json, "code", 0) == 200) {
            activity.finish();
        }
    }

    @Override
    public void onError(ApiResponse response) {
        // There is no body to read after a network or parse error.
        activity.setButtonsEnabled(true);
        activity.showToast("未知错误");
    }
}
