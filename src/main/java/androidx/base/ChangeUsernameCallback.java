/*
 * Re-enables the buttons, then always shows the server's msg. On code 200 it stores the new name
 * in the screen's vipInfo and closes the screen; on any other code the form stays open.
 */
package androidx.base;

import com.github.tvbox.osc.ui.apple.ChangeUsernameActivity;
import com.google.gson.JsonObject;

/**
 * The changeusername answer: an accepted change stores the new name and closes the screen.
 */
public class ChangeUsernameCallback extends LoginCallback {
    public final ChangeUsernameActivity activity;

    public ChangeUsernameCallback(ChangeUsernameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        activity.setButtonsEnabled(true);
        JsonObject json = JsonUtil.parse(response.body);
        activity.showToast(JsonUtil.getString(json, "msg", "Error"));
        if (JsonUtil.getInt(json, "code", 0) == 200) {
            // Takes the name from the input field as it reads now, not from the request that was
            // sent.
            activity.vipInfo.data.vipusername = activity.binding.editNewusername.getText().toString();
            activity.finish();
        }
    }

    @Override
    public void onError(ApiResponse response) {
        activity.setButtonsEnabled(true);
        activity.showToast("未知错误");
    }
}
