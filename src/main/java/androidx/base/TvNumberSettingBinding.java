/*
 * Looks up the device screen's three device labels and its delete button once, from a given root.
 * inflate builds that root from activity_tv_number_setting with no parent, so the caller has to
 * attach it, for example through getRoot.
 */
package androidx.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jsy.xpgbox.R;

public class TvNumberSettingBinding {
    public final View root;
    public final TextView tvDevice1;
    public final TextView tvDevice2;
    public final TextView tvDevice3;
    public final Button btnDelete;

    public TvNumberSettingBinding(View root) {
        this.root = root;
        tvDevice1 = root.findViewById(R.id.tv_device1);
        tvDevice2 = root.findViewById(R.id.tv_device2);
        tvDevice3 = root.findViewById(R.id.tv_device3);
        btnDelete = root.findViewById(R.id.btn_delete);
    }

    public static TvNumberSettingBinding inflate(LayoutInflater inflater) {
        return new TvNumberSettingBinding(inflater.inflate(R.layout.activity_tv_number_setting, null, false));
    }

    public View getRoot() {
        return root;
    }
}
