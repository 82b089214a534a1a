package androidx.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jsy.xpgbox.R;

/**
 * Swaps in the focused input background, and puts the old one back when focus leaves.
 */
public class FocusHighlightListener implements View.OnFocusChangeListener {
    public final Context context;
    public Drawable background;

    public FocusHighlightListener(Context context) {
        this.context = context;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            background = v.getBackground();
            v.setBackgroundResource(R.drawable.bg_input_1);
        } else {
            v.setBackground(background);
        }
    }
}
