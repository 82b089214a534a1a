/*
 * Lists the VIP account's order history in a one-column TV grid. init prepares the recycler view
 * and sends handler code 20, which requests up to 20 orders for the account's vipid. Code 21
 * attaches a fresh BillAdapter over billList, so billList must be filled before code 21 is
 * handled.
 */
package com.github.tvbox.osc.ui.apple;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import androidx.base.App;
import androidx.base.ApiConfig;
import androidx.base.BillAdapter;
import androidx.base.BillItem;
import androidx.base.HttpUtil;
import androidx.base.OrdersCallback;
import androidx.base.StringUtil;
import androidx.base.UserInfo;

import com.jsy.xpgbox.R;
import com.owen.tvrecyclerview.widget.GridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VipBillActivity extends VipActivity {
    public TvRecyclerView recyclerView;
    public Toast toast;
    public UserInfo userInfo;

    public List<BillItem> billList = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // This reads userInfo.data.vipid, so init must assign userInfo before this code
                // arrives.
                case 20:
                    //查询订单
                    StringUtil.getRequest(ApiConfig.baseUrl + "/api.php/v3.vip/orders", HttpUtil.getHeaders())
                            .params("vipid", userInfo.data.vipid)
                            .params("limit", 20)
                            .execute(new OrdersCallback(VipBillActivity.this));
                    break;
                case 21:
                    // Each code 21 replaces the adapter instead of updating the old one, so the
                    // whole list is rendered again.
                    recyclerView.setAdapter(new BillAdapter<BillItem>(VipBillActivity.this, R.layout.billdataitem, billList));
                    break;
            }
        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_bill;
    }

    @Override
    public void init() {
        userInfo = App.getInstance().userInfo;
        setContentView(R.layout.activity_vip_bill);
        recyclerView = this.findViewById(R.id.rv);
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLongClickable(true);
        recyclerView.setSpacingWithMargins(10, 10);
        recyclerView.setSelectedItemAtCentered(true);
        // The cast requires the layout's recycler view to use this library's GridLayoutManager.
        // Setting one column makes the grid act as a vertical list.
        GridLayoutManager mLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        mLayoutManager.setNumColumns(1);
        //查询订单
        handler.sendEmptyMessage(20);
    }
}
