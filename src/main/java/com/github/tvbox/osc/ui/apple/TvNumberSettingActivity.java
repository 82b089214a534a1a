/*
 * Shows the devices bound to the current VIP account and lets the user unbind all of them. Every
 * step goes through a main-thread Handler that is keyed by message codes. init fills userInfo and
 * sends code 20, which asks the server for the device list using the account's vipid. Code 21
 * copies deviceList into three text slots, and code 22 asks the server to unbind all devices. The
 * delete button's listener and both network callbacks are handed this activity.
 */
package com.github.tvbox.osc.ui.apple;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import androidx.base.App;
import androidx.base.ApiConfig;
import androidx.base.DeviceListCallback;
import androidx.base.HttpUtil;
import androidx.base.TvNumberSettingBinding;
import androidx.base.UnbindCallback;
import androidx.base.UnbindClickListener;
import androidx.base.UserInfo;
import androidx.base.GetRequest;

import com.jsy.xpgbox.R;

import java.util.ArrayList;
import java.util.List;

public class TvNumberSettingActivity extends VipActivity {
    public TvNumberSettingBinding binding;
    public List<String> deviceList = new ArrayList<>();
    public UserInfo userInfo;

    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Codes 20 and 22 read userInfo.data.vipid, so they must only be handled after
                // init has assigned userInfo.
                case 20:
                    //查询设备
                    new GetRequest<String>(ApiConfig.baseUrl + "/api.php/v3.vip/vipdevices")
                            .headers(HttpUtil.getHeaders())
                            .params("vipid", userInfo.data.vipid)
                            .execute(new DeviceListCallback(TvNumberSettingActivity.this));
                    break;
                case 21:
                    // At most three entries are shown and any further entries are ignored. Slots
                    // two and three show "-" when the list is shorter, but slot one is written
                    // only when at least one entry exists. For example, a two-item list fills
                    // slots one and two and sets slot three to "-".
                    if (deviceList.size() > 0) {
                        binding.tvDevice1.setText(deviceList.get(0));
                    }
                    if (deviceList.size() > 1) {
                        binding.tvDevice2.setText(deviceList.get(1));
                    } else {
                        binding.tvDevice2.setText("-");
                    }
                    if (deviceList.size() > 2) {
                        binding.tvDevice3.setText(deviceList.get(2));
                    } else {
                        binding.tvDevice3.setText("-");
                    }
                    break;
                case 22:
                    //删除所有机卡
                    new GetRequest<String>(ApiConfig.baseUrl + "/api.php/v3.vip/unbinddevices")
                            .headers(HttpUtil.getHeaders())
                            .params("vipid", userInfo.data.vipid)
                            .execute(new UnbindCallback(TvNumberSettingActivity.this));
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_tv_number_setting;
    }

    @Override
    public void init() {
        binding = TvNumberSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        userInfo = App.getInstance().userInfo;
        binding.btnDelete.setOnClickListener(new UnbindClickListener(this));
        // userInfo is assigned above, before this message is queued; the code-20 query needs it.
        handler.sendEmptyMessage(20);
    }
}
