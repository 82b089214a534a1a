/*
 * Holds one shared click listener that only dismisses the dialog it was clicked in.
 */
package androidx.base;

import android.content.DialogInterface;

public class DialogDefaults {
    public static final DialogInterface.OnClickListener DEFAULT_LISTENER = (dialog, which) -> dialog.dismiss();
}
