/*
 * Opens each dialog of AppDialogs over a ConversationListActivity screen. It reads the dialog's
 * views by id, or by child position where the layout has no ids, clicks its buttons and checks
 * what follows: the dialog closing, an activity started, the screen finishing, or a callback
 * having run. Every callback appends a line to acted, and one assertion at the end checks all of
 * them in order. A separate test checks that DebouncedClickListener drops a click made straight
 * after the first one and fires again after a real wait.
 */
package com.evsalia.secretchat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.emums.PayEntry;
import com.evsalia.secretchat.bean.other.DatingTypeBean;
import com.evsalia.secretchat.bean.other.JsonBean;
import com.evsalia.secretchat.bean.response.BeforeChatInfoResponse;
import com.evsalia.secretchat.bean.response.CheckInResponse;
import com.evsalia.secretchat.bean.response.GiftListResponse;
import com.evsalia.secretchat.listener.DebouncedClickListener;
import com.evsalia.secretchat.view.activity.message.ConversationListActivity;
import com.evsalia.secretchat.view.activity.mine.SignInActivity;
import com.evsalia.secretchat.view.activity.wallet.VipActivity;
import com.evsalia.secretchat.view.widget.dialog.AppDialogs;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each of AppDialogs' dialogs opens with its layout and its buttons act (the login-expired one: ImTest);
 * A debounced click fires once.
 */
public class DialogsTest extends ChatBaseTest {
    /**
     * Parses the literal JSON of provinces, gifts, sign-in and call info into the app's beans; the
     * literals use unquoted keys and single quotes, which Gson's lenient reader accepts.
     */
    private final Gson gson = new Gson();
    /**
     * One line per callback, in the order the callbacks run.
     */
    private final List<String> acted = new ArrayList<>();

    /**
     * Robolectric's most recently created dialog; each step reads it right after opening the next
     * one.
     */
    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The root view set into a dialog: the first child of its android.R.id.content frame.
     */
    private static View content(Dialog dialog) {
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Class name of the next activity started from the screen. Each call takes that intent off
     * Robolectric's queue, and it throws NullPointerException if nothing was started.
     */
    private String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void everyDialogOpensWithItsLayoutAndItsButtonsAct() {
        // A null intent is passed, so the screen starts with no extras.
        Activity activity = screen(ConversationListActivity.class, null);

        // One province with two cities; the picker's title bar is the first child of its content,
        // with the title at index 1 and a button at index 2.
        List<JsonBean> provinces = gson.fromJson("[{name:'广东',city:[{name:'广州'},{name:'深圳'}]}]", new TypeToken<List<JsonBean>>() {
        }.getType());
        AppDialogs.showCityPicker(activity, "选择城市", provinces, Collections.singletonList(Arrays.asList("广州", "深圳")),
                (option1, option2, option3, v) -> acted.add("city " + option1 + "/" + option2));
        LinearLayout bar = (LinearLayout) ((ViewGroup) content(latest())).getChildAt(0);
        assertEquals("选择城市", ((TextView) bar.getChildAt(1)).getText().toString());
        // Clicking child 2 calls back with option1 0 and option2 0, the "city 0/0" entry, and
        // closes the picker.
        bar.getChildAt(2).performClick();
        assertFalse(latest().isShowing());

        List<GiftListResponse> gifts = gson.fromJson("[{id:'g1',title:'玫瑰',coins:10},{id:'g2',title:'香水',coins:66}]",
                new TypeToken<List<GiftListResponse>>() {
                }.getType());
        // Opening with g2 marks the second gift selected. Clicking item 0 moves the selection to
        // g1 and calls back with it, the "gift g1" entry.
        AppDialogs.showGiftListDialog(activity, gifts, "g2", gift -> acted.add("gift " + gift.getId()));
        assertTrue(gifts.get(1).isSelected());
        ListView list = (ListView) content(latest());
        assertEquals("香水  66", list.getAdapter().getItem(1));
        list.performItemClick(null, 0, 0);
        assertTrue(gifts.get(0).isSelected() && !gifts.get(1).isSelected());

        // Coins 5 and points 3 fill the two lines. The detail button closes the dialog and starts
        // SignInActivity.
        AppDialogs.showSignInSuccessDialog(activity, gson.fromJson("{coins:5,points:3}", CheckInResponse.class));
        Dialog signIn = latest();
        assertEquals("获得5金币", text(signIn, R.id.signin_content1));
        assertEquals("获得3积分", text(signIn, R.id.signin_content2));
        signIn.findViewById(R.id.signin_lookdetail).performClick();
        assertFalse(signIn.isShowing());
        assertEquals(SignInActivity.class.getName(), started(activity));

        // The buy button starts a page with payEntry COMMENT_MOMENT. A second dialog is opened so
        // the cancel button can be checked to close it.
        AppDialogs.showBuyVipDialog(activity);
        latest().findViewById(R.id.dialog_buyvip_buy).performClick();
        assertEquals(PayEntry.COMMENT_MOMENT, shadowOf(activity).getNextStartedActivity().getSerializableExtra("payEntry"));
        AppDialogs.showBuyVipDialog(activity);
        latest().findViewById(R.id.dialog_buyvip_cancel).performClick();
        assertFalse(latest().isShowing());

        // Clicking the root view runs the callback, the "ringer vip" entry.
        AppDialogs.showVideoRingerVipDialog(activity, () -> acted.add("ringer vip"));
        content(latest()).performClick();

        BeforeChatInfoResponse ann = gson.fromJson("{nickname:'Ann',avatar:'',voicePrice:10}", BeforeChatInfoResponse.class);
        // With false, Ann's call dialog asks for VIP and its coin button reads 算了. The VIP button
        // starts VipActivity, and the callback receives true, the "hangup true" entry.
        AppDialogs.showRechargeCallDialog(activity, false, ann, isCancel -> acted.add("hangup " + isCancel));
        Dialog call = latest();
        assertEquals("Ann", text(call, R.id.recharge_call_name));
        assertEquals("开通VIP后即可与对方通话", text(call, R.id.recharge_call_content));
        assertEquals("算了", ((Button) call.findViewById(R.id.recharge_call_coin)).getText().toString());
        call.findViewById(R.id.recharge_call_vip).performClick();
        assertEquals(VipActivity.class.getName(), started(activity));

        AppDialogs.showDatingTypeDialog(activity, (adapter, view, position) -> acted.add("dating " + ((DatingTypeBean) adapter.getItem(position)).getType()));
        // Holds 12 dating types, and the dialog must still be showing.
        RecyclerView types = latest().findViewById(R.id.dialog_datingtype_recyclerView);
        assertTrue(latest().isShowing());
        assertEquals(12, types.getAdapter().getItemCount());
        // RecyclerView makes no view holders until it is measured and laid out, so it is given a
        // 480 by 2000 area. Item 1, of type NIGHTCLUB, is then clicked, which gives the last
        // entry.
        types.measure(0, 0);
        types.layout(0, 0, 480, 2000);
        types.findViewHolderForAdapterPosition(1).itemView.performClick();

        // With false the coin button is gone. The VIP button starts a page with payEntry SEND_MSG,
        // and the close button finishes the activity under the dialog.
        AppDialogs.showRechargeChatDialog(activity, false);
        assertEquals(View.GONE, latest().findViewById(R.id.recharge_chat_coin).getVisibility());
        latest().findViewById(R.id.recharge_chat_vip).performClick();
        assertEquals(PayEntry.SEND_MSG, shadowOf(activity).getNextStartedActivity().getSerializableExtra("payEntry"));
        latest().findViewById(R.id.recharge_chat_close).performClick();
        assertTrue(activity.isFinishing());

        // A fresh screen, since the first one is finishing; think leaves it open, confirm finishes
        // it.
        Activity vipPage = screen(ConversationListActivity.class, null);
        AppDialogs.showBuyVipLeaveDialog(vipPage);
        latest().findViewById(R.id.dialog_buyvip_leave_think).performClick();
        assertFalse(vipPage.isFinishing());
        AppDialogs.showBuyVipLeaveDialog(vipPage);
        latest().findViewById(R.id.dialog_buyvip_leave_confirm).performClick();
        assertTrue(vipPage.isFinishing());

        // Each callback ran once, in the order the dialogs were used; the sign-in, buy-VIP and
        // leave dialogs are passed no callback.
        assertEquals(Arrays.asList("city 0/0", "gift g1", "ringer vip", "hangup true", "dating NIGHTCLUB"), acted);
    }

    @Test
    public void debouncedClickFiresOnTheFirstClickAndIgnoresQuickRepeats() throws Exception {
        // A one-element array, so the anonymous listener can change the count.
        int[] fired = {0};
        View button = new View(screen(ConversationListActivity.class, null));
        button.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                fired[0]++;
            }
        });
        button.performClick();
        // The immediate second click is ignored, leaving the count at 1.
        button.performClick();
        assertEquals(1, fired[0]);
        // Real time must pass, not looper time, before a click counts again; 1100 ms is enough for
        // the third click to fire.
        Thread.sleep(1100);
        button.performClick();
        assertEquals(2, fired[0]);
    }
}
