/*
 * Holds the video-request form's views: a save button, LQREditText inputs for the people, the
 * maker, the name and the time, and two TextViews for place and type. Every field is final and set
 * once by the constructor.
 */
package androidx.base;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.github.tvbox.osc.ui.apple.LQREditText;

public class FindVideoBinding {
    public final LinearLayout root;
    public final AppCompatButton btnSave;
    public final LQREditText editPeople;
    public final LQREditText editVideoMaster;
    public final LQREditText editVideoName;
    public final LQREditText editVideoTime;
    public final TextView tvtVideoLocal;
    public final TextView tvtVideoType;

    /**
     * The four LQREditText arguments are positional and share a type, so a reordered call compiles
     * but fills the wrong field.
     */
    public FindVideoBinding(LinearLayout root, AppCompatButton btnSave, LQREditText editPeople,
                            LQREditText editVideoMaster, LQREditText editVideoName, LQREditText editVideoTime,
                            TextView tvtVideoLocal, TextView tvtVideoType) {
        this.root = root;
        this.btnSave = btnSave;
        this.editPeople = editPeople;
        this.editVideoMaster = editVideoMaster;
        this.editVideoName = editVideoName;
        this.editVideoTime = editVideoTime;
        this.tvtVideoLocal = tvtVideoLocal;
        this.tvtVideoType = tvtVideoType;
    }
}
