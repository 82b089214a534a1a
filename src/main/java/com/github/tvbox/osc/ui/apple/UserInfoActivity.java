/*
 * Account screen for a TV interface: it lays out the member menu, gives each row a D-pad focus
 * highlight, and wires row clicks to listener objects, most of which receive this activity.
 * refreshUserInfo reads the App-wide userInfo and puts the screen into one of three states: not
 * donated, donation expired, or active. Each state changes the labels, which rows are visible, and
 * the explicit focus links between rows. It runs from init and again on every onResume, so the
 * screen follows the current userInfo each time the activity comes back to the front.
 */
package com.github.tvbox.osc.ui.apple;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.base.App;
import androidx.base.AppUtil;
import androidx.base.ChangeUsernameClick;
import androidx.base.ChangePwdClick;
import androidx.base.FindVideoClick;
import androidx.base.LogoutClick;
import androidx.base.ManageDevicesClick;
import androidx.base.UserAgreementClick;
import androidx.base.UserHelpClick;
import androidx.base.UserInfo;
import androidx.base.UserInfoBinding;
import androidx.base.UsernameClick;
import androidx.base.VipBillClick;
import androidx.base.VipChargeClick;

import com.jsy.xpgbox.R;

public class UserInfoActivity extends VipActivity {
    public UserInfoBinding binding;
    public UserInfo userInfo;

    /**
     * One listener is shared by all nine focusable rows. On gaining focus a row gets the focus
     * drawable and is scaled to 110 percent. On losing focus it gets back the background held in
     * originalBackground and is scaled down.
     */
    public View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        // A single slot shared by all rows, holding the background saved at the most recent focus
        // gain.
        public Drawable originalBackground;
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                originalBackground = v.getBackground();
                v.setBackground(getResources().getDrawable(R.drawable.shape_bg_focusable));
                AppUtil.scaleUp(v, 1.1f);
            } else {
                v.setBackground(originalBackground);
                AppUtil.scaleDown(v);
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void init() {
        binding = UserInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvLoginout.setOnFocusChangeListener(focusListener);
        binding.llVipCharge.setOnFocusChangeListener(focusListener);
        binding.llChangePwd.setOnFocusChangeListener(focusListener);
        binding.llChangeUsername.setOnFocusChangeListener(focusListener);
        binding.llManageDevices.setOnFocusChangeListener(focusListener);
        binding.llVipBill.setOnFocusChangeListener(focusListener);
        binding.llFindVideo.setOnFocusChangeListener(focusListener);
        binding.llUserHelp.setOnFocusChangeListener(focusListener);
        binding.llUserAgreement.setOnFocusChangeListener(focusListener);
        // setFlags replaces the paint's whole flag set with only the underline flag.
        binding.tvLoginout.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // This is the same object as the App instance's field, so the changes refreshUserInfo
        // makes to vipusername and vipid also change the App-wide copy.
        userInfo = App.getInstance().userInfo;
        binding.llVipBill.setOnClickListener(new VipBillClick(this));
        binding.llFindVideo.setOnClickListener(new FindVideoClick(this));
        binding.llVipCharge.setOnClickListener(new VipChargeClick(this));
        binding.llManageDevices.setOnClickListener(new ManageDevicesClick(this));
        // Unlike the other rows, the username label uses a shared singleton listener that is not
        // given this activity.
        binding.tvUsername.setOnClickListener(UsernameClick.INSTANCE);
        binding.llChangeUsername.setOnClickListener(new ChangeUsernameClick(this));
        binding.llChangePwd.setOnClickListener(new ChangePwdClick(this));
        binding.tvLoginout.setOnClickListener(new LogoutClick(this));
        binding.llUserHelp.setOnClickListener(new UserHelpClick(this));
        binding.llUserAgreement.setOnClickListener(new UserAgreementClick(this));
        refreshUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    public void refreshUserInfo(){
        // expiretime is compared in seconds because currentTimeMillis is divided by 1000. At
        // 5,000,500 ms the cutoff is 5,000, so an expiretime of 4,999 counts as expired and 5,000
        // does not. An isvip of 0 takes this branch whatever the expiry.
        if (userInfo.data.isvip == 0 || userInfo.data.expiretime < System.currentTimeMillis()/1000){
            //未捐赠或已过期
            if (userInfo.data.isvip == 0){
                // Clearing these on the shared userInfo means later reads of vipid, such as the
                // device and order queries, see 0.
                userInfo.data.vipusername  = null;
                userInfo.data.vipid = 0;
                binding.tvUsername.setText("未捐赠");
                binding.tvEndTime.setText("请登录或捐赠");
                binding.tvLoginout.setText("登录");
                binding.llVipBill.setVisibility(View.GONE);
                binding.llChangePwd.setVisibility(View.GONE);
                binding.llChangeUsername.setVisibility(View.GONE);
                binding.llManageDevices.setVisibility(View.GONE);
                // The four account rows are GONE in this state, so the D-pad links point only at
                // the visible charge and find-video rows. Every up or down move from the lower
                // rows returns to the charge row.
                binding.llVipCharge.setNextFocusDownId(R.id.ll_find_video);
                binding.llVipCharge.setNextFocusRightId(R.id.ll_find_video);
                binding.llFindVideo.setNextFocusLeftId(R.id.ll_vip_charge);
                binding.llFindVideo.setNextFocusUpId(R.id.ll_vip_charge);
                binding.llFindVideo.setNextFocusDownId(R.id.ll_vip_charge);
                binding.llUserHelp.setNextFocusUpId(R.id.ll_vip_charge);
                binding.llUserHelp.setNextFocusDownId(R.id.ll_vip_charge);
                binding.llUserAgreement.setNextFocusUpId(R.id.ll_vip_charge);
                binding.llUserAgreement.setNextFocusDownId(R.id.ll_vip_charge);
            } else {
                //已过期
                binding.tvUsername.setText(userInfo.data.vipusername);
                binding.tvEndTime.setText("捐赠已到期");
                binding.tvEndTime.setTextColor(Color.RED);
                binding.tvLoginout.setText("注销");
                binding.llVipBill.setVisibility(View.VISIBLE);
                binding.llChangePwd.setVisibility(View.GONE);
                binding.llChangeUsername.setVisibility(View.GONE);
                binding.llManageDevices.setVisibility(View.GONE);
                binding.llVipCharge.setNextFocusDownId(R.id.ll_vip_bill);
                binding.llVipCharge.setNextFocusRightId(R.id.ll_vip_bill);
                binding.llVipBill.setNextFocusLeftId(R.id.ll_vip_charge);
                binding.llVipBill.setNextFocusUpId(R.id.ll_vip_charge);
                binding.llVipBill.setNextFocusDownId(R.id.ll_vip_charge);
                binding.llFindVideo.setNextFocusUpId(R.id.ll_vip_charge);
                binding.llFindVideo.setNextFocusDownId(R.id.ll_vip_charge);
                binding.llFindVideo.setNextFocusLeftId(R.id.ll_vip_bill);
                binding.llUserHelp.setNextFocusUpId(R.id.ll_vip_charge);
                binding.llUserHelp.setNextFocusDownId(R.id.ll_vip_charge);
                binding.llUserAgreement.setNextFocusUpId(R.id.ll_vip_charge);
                binding.llUserAgreement.setNextFocusDownId(R.id.ll_vip_charge);
            }
        } else {
            // The active state shows every row and builds a fuller focus grid linking the charge,
            // bill, password, username, device, help, agreement and logout rows. tvEndTime is set
            // VISIBLE here; the other branches leave its visibility unchanged.
            binding.tvUsername.setText("账号："+ userInfo.data.vipusername);
            binding.tvEndTime.setText("到期时间：" + AppUtil.formatTime("yyyy-MM-dd HH:mm", userInfo.data.expiretime));
            binding.tvEndTime.setVisibility(View.VISIBLE);
            binding.tvEndTime.setTextColor(Color.GREEN);
            binding.tvLoginout.setText("注销");
            binding.llChangePwd.setVisibility(View.VISIBLE);
            binding.llChangeUsername.setVisibility(View.VISIBLE);
            binding.llManageDevices.setVisibility(View.VISIBLE);
            binding.llVipBill.setVisibility(View.VISIBLE);
            binding.llVipCharge.setNextFocusDownId(R.id.ll_vip_bill);
            binding.llVipCharge.setNextFocusRightId(R.id.ll_change_pwd);
            binding.llVipBill.setNextFocusLeftId(R.id.ll_manage_devices);
            binding.llVipBill.setNextFocusUpId(R.id.ll_vip_charge);
            binding.llVipBill.setNextFocusDownId(R.id.ll_change_pwd);
            binding.llFindVideo.setNextFocusUpId(R.id.ll_change_pwd);
            binding.llFindVideo.setNextFocusDownId(R.id.ll_change_username);
            binding.llFindVideo.setNextFocusLeftId(R.id.ll_vip_bill);
            binding.llUserHelp.setNextFocusUpId(R.id.ll_change_pwd);
            binding.llUserHelp.setNextFocusDownId(R.id.ll_manage_devices);
            binding.llUserAgreement.setNextFocusUpId(R.id.ll_manage_devices);
            binding.llUserAgreement.setNextFocusDownId(R.id.tv_loginout);
        }
    }
}
