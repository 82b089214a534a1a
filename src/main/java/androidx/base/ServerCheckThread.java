package androidx.base;

import com.github.tvbox.osc.ui.activity.SplashActivity;

/**
 * Checks the server off the main thread: 20 (token request) when it answers, else the next code.
 */
public class ServerCheckThread extends Thread {
    public final SplashActivity activity;
    public final int next;

    public ServerCheckThread(SplashActivity activity, int next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void run() {
        activity.messageHandler.sendEmptyMessage(activity.isServerAvailable(ApiConfig.baseUrl) ? 20 : next);
    }
}
