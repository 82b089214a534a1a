package androidx.base;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtil {
    /**
     * Zooms a focused view.
     */
    public static void scaleUp(View v, float scale) {
        v.animate().scaleX(scale).scaleY(scale).setDuration(150).start();
    }

    public static void scaleDown(View v) {
        v.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
    }

    /**
     * A time in seconds, in the given pattern.
     */
    public static String formatTime(String pattern, long seconds) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }
}
