package androidx.base;

import android.content.DialogInterface;

/**
 * The "退出App" button: ends the app.
 */
public class ExitAppListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
