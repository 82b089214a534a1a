/*
 * Handles the token login answer for SplashActivity. On success the account is stored in the
 * app-wide App.getInstance().userInfo rather than in the activity.
 */
package androidx.base;

import com.github.tvbox.osc.ui.activity.SplashActivity;
import com.google.gson.JsonObject;

/**
 * The tokenlogin answer: 200 fills the device's account and sends 30, anything else sends 31.
 */
public class TokenLoginCallback extends LoginCallback {
    public final SplashActivity activity;

    public TokenLoginCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // A body that cannot be parsed, or is not a JSON object, gives null. code then defaults to
        // 0, so the answer counts as failure (31), the same as a network error.
        JsonObject json = JsonUtil.parse(response.body);
        if (JsonUtil.getInt(json, "code", 0) == 200) {
            // update merges the data fields into the existing Data object, so fields missing from
            // the answer keep their old values.
            App.getInstance().userInfo.update(json.get("data"));
            activity.messageHandler.sendEmptyMessage(30);
        } else {
            activity.messageHandler.sendEmptyMessage(31);
        }
    }

    @Override
    public void onError(ApiResponse response) {
        activity.messageHandler.sendEmptyMessage(31);
    }
}
