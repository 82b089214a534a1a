/*
 * Each time its Timer fires, moves the donation screen to the next plan and wraps after the last
 * one. The work is posted to the UI thread because a TimerTask runs on the timer's own thread.
 */
package androidx.base;

import com.github.tvbox.osc.ui.apple.BuyVipActivity;

import java.util.TimerTask;

/**
 * The carousel: shows the next plan's QR code on the main thread.
 */
public class CarouselTask extends TimerTask {
    public final BuyVipActivity activity;

    public CarouselTask(BuyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            // The check prevents a modulo by zero when no plans are loaded.
            if (!activity.vipPlans.isEmpty()) {
                // With four plans, index 3 becomes (3 + 1) % 4 = 0.
                activity.selectedIndex = (activity.selectedIndex + 1) % activity.vipPlans.size();
                activity.selectPlan(activity.selectedIndex);
            }
        });
    }
}
