/*
 * Drives the find-video request screen through Robolectric against the ApiServer that ScreenTest
 * starts. The first test signs in a paid account, fills every field and saves. It checks that the
 * server stored the fields joined by | in field order, and that the screen finished. The second
 * test signs in an expired account and checks three things: an empty title is refused, each dialog
 * button dismisses the save dialog, and BuyVipActivity is the first screen started while nothing
 * reaches the server. The third test checks which row each picker preselects.
 */
package com.jsy.xpgbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.base.SelectDialog;

import com.github.tvbox.osc.ui.apple.BuyVipActivity;
import com.github.tvbox.osc.ui.apple.FindVideoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Collections;

public class FindVideoTest extends ScreenTest {
    @Test
    public void aPaidRequestReachesTheStandInWithEveryField() throws IOException {
        // days(30) is an expiry 30 days from now in epoch seconds; the server's findvideo handler
        // refuses any account whose expiry is not after the current time.
        signIn("viewer01", days(30));
        FindVideoActivity find = launch(FindVideoActivity.class);
        type(find, R.id.edit_video_name, "流浪地球");
        type(find, R.id.tvt_video_type, "电影");
        type(find, R.id.tvt_video_local, "内地");
        type(find, R.id.edit_video_time, "2019");
        type(find, R.id.edit_video_master, "郭帆");
        type(find, R.id.edit_people, "吴京");
        click(find, R.id.btn_save);
        awaitToast("求片成功，我们会尽快处理");
        assertTrue(find.isFinishing());
        // The server's findvideo handler joins name, type, area, year, director and actor with |,
        // so this one string shows that each field arrived under its own parameter and in that
        // order.
        assertEquals(Collections.singletonList("流浪地球|电影|内地|2019|郭帆|吴京"), server.findVideoRequests("viewer01"));
    }

    @Test
    public void withoutADonationTheRequestOffersToDonate() throws IOException {
        // days(-1) puts the expiry one day in the past, so setVip marks the account paid but the
        // server treats it as expired.
        signIn("expired1", days(-1));
        FindVideoActivity find = launch(FindVideoActivity.class);
        click(find, R.id.btn_save);
        awaitToast("请输入影片名");
        type(find, R.id.edit_video_name, "流浪地球");
        // Each pass saves again to reopen the dialog and then closes it with one button, negative
        // first, so both buttons are checked to dismiss it.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            click(find, R.id.btn_save);
            // The dialog is shown through the main looper, so pending work must run before
            // getLatestDialog can return it.
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(gate.isShowing());
            gate.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(gate.isShowing());
        }
        assertEquals(BuyVipActivity.class.getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.findVideoRequests("expired1").isEmpty());
        assertTrue(find.binding.btnSave.isEnabled());
    }

    @Test
    public void thePickersSelectTheFieldsTextOrTheLastEntry() {
        FindVideoActivity find = launch(FindVideoActivity.class);
        click(find, R.id.tvt_video_local);
        SelectDialog<?> area = (SelectDialog<?>) ShadowDialog.getLatestDialog();
        assertEquals("请选择地区", ((TextView) area.findViewById(R.id.title)).getText().toString());
        // Nothing has been typed into the area field at this point, so this pins the picker's
        // default selection at index 4.
        assertEquals(4, area.adapter.selected);
        shadowOf(Looper.getMainLooper()).idle();
        // The list's view holders only exist after the looper has run its layout, hence the idle
        // just above.
        area.list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("港台", text(find, R.id.tvt_video_local));
        assertFalse(area.isShowing());
        click(find, R.id.tvt_video_local);
        // Reopening after choosing row 1 must preselect row 1, which shows the picker reads the
        // field's current text.
        assertEquals(1, ((SelectDialog<?>) ShadowDialog.getLatestDialog()).adapter.selected);

        // Typing the text first makes the type picker match existing text, and row 3 must then be
        // both the adapter's selection and the selected view.
        type(find, R.id.tvt_video_type, "动漫");
        click(find, R.id.tvt_video_type);
        SelectDialog<?> type = (SelectDialog<?>) ShadowDialog.getLatestDialog();
        assertEquals("请选择类型", ((TextView) type.findViewById(R.id.title)).getText().toString());
        assertEquals(3, type.adapter.selected);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(type.list.findViewHolderForAdapterPosition(3).itemView.isSelected());
    }
}
