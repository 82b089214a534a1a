/*
 * Finishes the activity it was given, whichever dialog button index arrives, and ignores the
 * dialog itself.
 */
package androidx.base;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 我已记牢: closes the screen.
 */
public class CancelListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public CancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
