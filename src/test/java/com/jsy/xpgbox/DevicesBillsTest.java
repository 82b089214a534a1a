/*
 * Tests the device list and the bill list against the server that ScreenTest provides.
 * AppStart.runUntil is used to wait for answers that arrive asynchronously before their rows are
 * read.
 */
package com.jsy.xpgbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.github.tvbox.osc.ui.apple.TvNumberSettingActivity;
import com.github.tvbox.osc.ui.apple.VipBillActivity;
import com.owen.tvrecyclerview.widget.GridLayoutManager;

import org.junit.Test;

import java.io.IOException;

public class DevicesBillsTest extends ScreenTest {
    @Test
    public void devicesAreListedAndUnboundAtTheStandIn() throws IOException {
        // device-b logs into family01 first, and DEVICE signs in after it, so the account holds
        // two devices in that order.
        AppStart.startDevice("device-b", true);
        login("family01", "secret1");
        AppStart.startDevice(DEVICE, true);
        signIn("family01", days(30));
        TvNumberSettingActivity devices = launch(TvNumberSettingActivity.class);
        // The labels follow binding order: device-b first, DEVICE second, and the unused third
        // slot shows "-".
        assertTrue(AppStart.runUntil(() -> text(devices, R.id.tv_device2).equals(DEVICE)));
        assertEquals("device-b", text(devices, R.id.tv_device1));
        assertEquals("-", text(devices, R.id.tv_device3));

        // One delete unbinds every device of the account, including DEVICE itself. The reloaded
        // list then empties and the second slot shows "-".
        click(devices, R.id.btn_delete);
        awaitToast("解绑成功");
        assertTrue(AppStart.runUntil(() -> text(devices, R.id.tv_device2).equals("-")));
        assertTrue(devices.deviceList.isEmpty());
    }

    @Test
    public void billsListTheOrdersInOneColumn() throws IOException {
        // Two orders are expected after setVip and signIn. The list shows NO2 before NO1, with the
        // first row's name and price taken from that order.
        server.setVip("payer001", days(10));
        signIn("payer001", days(40));
        VipBillActivity bills = launch(VipBillActivity.class);
        // Waits until the adapter is set and both rows are laid out before reading the children.
        assertTrue(AppStart.runUntil(() -> bills.recyclerView.getAdapter() != null
                && bills.recyclerView.getChildCount() == 2));
        // A span count of 1 means the grid manager lays the bills out in a single column.
        assertEquals(1, ((GridLayoutManager) bills.recyclerView.getLayoutManager()).getSpanCount());
        View first = bills.recyclerView.getChildAt(0);
        assertEquals("月卡", ((TextView) first.findViewById(R.id.tv_bill_name)).getText().toString());
        assertEquals("30元", ((TextView) first.findViewById(R.id.tv_bill_price)).getText().toString());
        assertEquals("NO2", ((TextView) first.findViewById(R.id.tv_bill_orderno)).getText().toString());
        assertEquals("NO1", ((TextView) bills.recyclerView.getChildAt(1).findViewById(R.id.tv_bill_orderno)).getText().toString());
    }
}
