/*
 * Builds and shows a two-button AlertDialog in one call and returns it, so the caller can dismiss
 * it later.
 */
package androidx.base;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogHelper {
    public static AlertDialog showConfirmDialog(Context context, String title, String message, String positive,
                                                String negative, DialogInterface.OnClickListener onPositive,
                                                DialogInterface.OnClickListener onNegative) {
        // The androidx AlertDialog needs an AppCompat-themed context, usually an Activity. Either
        // button also dismisses the dialog on its own after its listener runs.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(negative, onNegative)
                .show();
    }
}
