/*
 * An EditText for D-pad use. The arrow keys move focus to the nearest focusable view in that
 * direction within the parent, and fall back to normal cursor movement only when no such view is
 * found.
 */
package com.github.tvbox.osc.ui.apple;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class LQREditText extends EditText {

	public LQREditText(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
	}

	public LQREditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LQREditText(Context context) {
		super(context);
	}

	// D-pad keys move focus to the neighbouring view instead of the text cursor
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than the four arrows skip the focus search and reach super unchanged.
		boolean isMatchCode = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				isMatchCode = true;
		}
		if (isMatchCode) {
			int direction = FOCUS_DOWN;
			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_UP:
					direction = FOCUS_UP;
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					direction = FOCUS_DOWN;
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					direction = FOCUS_LEFT;
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					direction = FOCUS_RIGHT;
					break;
			}
			// The search runs only inside the direct parent, which must be a ViewGroup. Example:
			// DPAD_LEFT maps to FOCUS_LEFT; if no focusable view lies to the left, next is null
			// and the key goes to EditText's default handling.
			View next = FocusFinder.getInstance().findNextFocus((ViewGroup) this.getParent(), this, direction);
			if (null != next) {
				next.requestFocus();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
