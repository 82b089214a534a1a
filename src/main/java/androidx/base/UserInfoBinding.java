/*
 * Finds the user centre's views once, from a root view. There are three text fields, for the
 * account name, the end time and the sign-in or sign-out label, and eight rows typed as plain
 * Views that are used only through View methods. inflate builds the root from activity_user_info
 * with no parent, and the caller attaches it through getRoot.
 */
package androidx.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jsy.xpgbox.R;

public class UserInfoBinding {
    public final View root;
    public final TextView tvUsername;
    public final TextView tvEndTime;
    public final TextView tvLoginout;
    public final View llVipCharge;
    public final View llVipBill;
    public final View llChangePwd;
    public final View llChangeUsername;
    public final View llManageDevices;
    public final View llFindVideo;
    public final View llUserHelp;
    public final View llUserAgreement;

    /**
     * If an id is missing from the layout, its field is left null, because findViewById returns
     * null instead of failing.
     */
    public UserInfoBinding(View root) {
        this.root = root;
        tvUsername = root.findViewById(R.id.tv_username);
        tvEndTime = root.findViewById(R.id.tv_end_time);
        tvLoginout = root.findViewById(R.id.tv_loginout);
        llVipCharge = root.findViewById(R.id.ll_vip_charge);
        llVipBill = root.findViewById(R.id.ll_vip_bill);
        llChangePwd = root.findViewById(R.id.ll_change_pwd);
        llChangeUsername = root.findViewById(R.id.ll_change_username);
        llManageDevices = root.findViewById(R.id.ll_manage_devices);
        llFindVideo = root.findViewById(R.id.ll_find_video);
        llUserHelp = root.findViewById(R.id.ll_user_help);
        llUserAgreement = root.findViewById(R.id.ll_user_agreement);
    }

    public static UserInfoBinding inflate(LayoutInflater inflater) {
        return new UserInfoBinding(inflater.inflate(R.layout.activity_user_info, null, false));
    }

    public View getRoot() {
        return root;
    }
}
