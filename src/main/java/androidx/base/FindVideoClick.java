/*
 * Opens FindVideoActivity from the activity it was given on each click, leaving the user centre
 * open beneath it.
 */
package androidx.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.tvbox.osc.ui.apple.FindVideoActivity;

/**
 * The user centre's find-video row: opens the video request.
 */
public class FindVideoClick implements View.OnClickListener {
    public final Activity activity;

    public FindVideoClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FindVideoActivity.class));
    }
}
