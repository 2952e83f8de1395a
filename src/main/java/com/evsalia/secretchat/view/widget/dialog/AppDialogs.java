/*
 * Builds and shows the app's popup dialogs: a login-expired notice, a city picker, a gift list, a
 * sign-in reward, recharge and VIP prompts for chat and calls, a leave-confirm prompt and a
 * dating-type list. The MaterialDialog-based methods inflate a layout, fill it from their
 * arguments, and wire each button to a small private handler. That handler dismisses the dialog
 * and then opens a payment, sign-in or login screen, or finishes the activity. They then set a
 * fixed window width and show the dialog. Only the login-expired dialog is an instance method; its
 * field keeps a single copy on screen. Several methods return the shown dialog so callers can
 * close it later.
 */
package com.evsalia.secretchat.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.comm.lib.util.ScreenUtil;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.im.ImageLoader;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.bean.emums.DatingType;
import com.evsalia.secretchat.bean.emums.PayEntry;
import com.evsalia.secretchat.bean.other.DatingTypeBean;
import com.evsalia.secretchat.bean.other.JsonBean;
import com.evsalia.secretchat.bean.response.BeforeChatInfoResponse;
import com.evsalia.secretchat.bean.response.CheckInResponse;
import com.evsalia.secretchat.bean.response.GiftListResponse;
import com.evsalia.secretchat.listener.HangupListener;
import com.evsalia.secretchat.hybrid.PayNavigator;
import com.evsalia.secretchat.view.activity.mine.SignInActivity;
import com.evsalia.secretchat.view.activity.user.LoginActivity;
import com.evsalia.secretchat.view.activity.wallet.BuyCoinActivity;
import com.evsalia.secretchat.view.adapter.DatingTypeAdapter;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.params.TitleParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public final class AppDialogs {

    /**
     * Last login-expired dialog shown through this instance; checked on each call so a second copy
     * is not stacked while the first is still added to its fragment manager.
     */
    private DialogFragment loginExpiredDialog;

    /**
     * 显示登陆过期对话框
     */
    public final void showLoginExpiredDialog(Context activity) {
        com.mylhyl.circledialog.CircleDialog.Builder builder;
        // Returns without showing anything when the app tracks no current activity, because
        // goToLogin, run by the confirm button, starts the login screen from that activity.
        if (com.comm.lib.app.AppManager.getInstance().currentActivity() == null) return;

        // The dialog is built again once the one shown before is gone (confirmed or its screen
        // closed), so a later kick-off shows it again; while it shows, later calls do nothing.
        if (loginExpiredDialog == null || !loginExpiredDialog.isAdded()) {
            // Back and outside taps are both disabled, so the confirm button, which logs out, is
            // the only way to close it; the dialog width is set to 0.7f, the title text size to 50
            // and the body text size to 45.
            builder = new com.mylhyl.circledialog.CircleDialog.Builder()
                    .setTitle(activity.getString(R.string.hint))
                    .setText(activity.getString(R.string.user_login_expire_or_otherlogin))
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .configDialog((DialogParams params) -> params.width = 0.7f)
                    .configTitle((TitleParams params) -> params.textSize = 50)
                    .configText((TextParams params) -> params.textSize = 45)
                    .setPositive(activity.getString(R.string.confirm), v -> goToLogin(activity, v));
            // The passed Context is cast to FragmentActivity, so callers must pass one; the
            // returned DialogFragment is kept so the next call can test isAdded.
            loginExpiredDialog = builder.show(((FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    /**
     * Logs the user out, opens the login screen from the app's current activity, then finishes
     * every other activity so back navigation cannot return to screens of the old session.
     */
    public static void goToLogin(Context activity, View v) {
        // Any exception from logout, navigation or finishing, including a null current activity,
        // is caught and printed so the confirm tap does not crash the app.
        try {
            UserManager.Holder.getInstance().logout();
            // LoginActivity is started before the others are finished, so the task still has a
            // screen when finishAllExcept leaves only LoginActivity.
            com.comm.lib.app.AppManager.getInstance().currentActivity().startActivity(new Intent(com.comm.lib.app.AppManager.getInstance().currentActivity(), LoginActivity.class));
            com.comm.lib.app.AppManager.getInstance().finishAllExcept(LoginActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示选择对话框
     */
    public static void showCityPicker(Context context, String title, List<JsonBean> options1Items, List<List<String>> options2Items, com.bigkoo.pickerview.listener.OnOptionsSelectListener listener) {
        // The caller's select listener receives the chosen indexes; the title text is shown above
        // the wheels.
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, listener)
                .setTitleText(title)
                .kn()
                .ko()
                .km()
                .build();
        // Linked two-column data: the entry at index i of options1Items pairs with the list at
        // index i of options2Items for its second column.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    /**
     * 礼物列表
     */
    public static Dialog showGiftListDialog(Context context, List<GiftListResponse> datalist, String selectedGiftId, GiftListDialog.Callback listener) {
        // Data, including the id of the gift to show as selected, and the callback are handed to
        // the dialog before it is shown.
        GiftListDialog giftListDialog = new GiftListDialog(context);
        giftListDialog.setData(datalist, selectedGiftId);
        giftListDialog.setListener(listener);
        // Anchors the window to the screen bottom, stretches it to the full screen width and
        // applies the dialogWindowAnim style, giving a bottom-sheet look.
        WindowManager.LayoutParams lp = giftListDialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtil.getScreenWidth(context);
        lp.windowAnimations = R.style.dialogWindowAnim;
        giftListDialog.getWindow().setAttributes(lp);
        // Back and outside taps both close it; the dialog is returned so the caller can also
        // dismiss it.
        giftListDialog.setCancelable(true);
        giftListDialog.setCanceledOnTouchOutside(true);
        giftListDialog.show();
        return giftListDialog;
    }

    /**
     * 签到 Content
     */
    public static void showSignInSuccessDialog(Context context, CheckInResponse response) {
        // Inflated without a parent; MaterialDialog hosts it as a custom view that is not wrapped
        // in a scroll view (the false argument).
        View view = View.inflate(context, R.layout.dialog_signin_succ, null);
        MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .customView(view, false).build();
        TextView content1Tv = (TextView) view.findViewById(R.id.signin_content1);
        TextView content2Tv = (TextView) view.findViewById(R.id.signin_content2);
        Button lookdetailBtn = (Button) view.findViewById(R.id.signin_lookdetail);

        // Both lines are format strings: the coins from the check-in response fill signin_content1
        // and the points fill signin_content2.
        content1Tv.setText(context.getString(R.string.signin_content1, response.getCoins()));
        content2Tv.setText(context.getString(R.string.signin_content2, response.getPoints()));

        lookdetailBtn.setOnClickListener(v -> openSignInPage(materialDialog, context, v));

        WindowManager.LayoutParams lp = materialDialog.getWindow().getAttributes();
        // Fixed 270dp width converted to pixels for the screen density, e.g. 810 px on a device
        // with density 3.0; the same width is used by the other small prompts here.
        lp.width = ScreenUtil.dp2px(context, 270.0F);
        materialDialog.getWindow().setAttributes(lp);
        materialDialog.show();
    }

    /**
     * Dismisses first, then starts SignInActivity from the same context the dialog was built with.
     */
    private static void openSignInPage(MaterialDialog materialDialog, Context context, View view) {
        materialDialog.dismiss();
        context.startActivity(new Intent(context, SignInActivity.class));
    }

    /**
     * 私聊 -> 充值开通
     *
     * @param visitor true为充币or vip
     * @return 创建的对象
     */
    public static Dialog showRechargeChatDialog(Activity activity, boolean visitor) {
        View view = View.inflate(activity, R.layout.dialog_recharge_chat, null);
        MaterialDialog materialDialog = new MaterialDialog.Builder(activity)
                .customView(view, false).build();
        TextView title = (TextView) view.findViewById(R.id.recharge_chat_title);
        TextView content = (TextView) view.findViewById(R.id.recharge_chat_content);

        // visitor selects the texts: true shows the coin-shortage title and recharge hint; false
        // shows the VIP offer.
        title.setText(activity.getString(visitor ? R.string.coin_not_enough : R.string.open_vipservice));
        content.setText(activity.getString(visitor ? R.string.hint_recharge_chat_coin : R.string.open_vip_content));

        Button rechargeCoinBtn = (Button) view.findViewById(R.id.recharge_chat_coin);
        // The coin button is shown only to visitors; the VIP button is visible in both cases.
        rechargeCoinBtn.setVisibility(visitor ? View.VISIBLE : View.GONE);
        Button openVipBtn = (Button) view.findViewById(R.id.recharge_chat_vip);
        ImageView close = (ImageView) view.findViewById(R.id.recharge_chat_close);


        // Recharge closes both the dialog and the activity before opening the coin store; VIP
        // opens payment and leaves both in place; the close icon dismisses and ends the activity.
        rechargeCoinBtn.setOnClickListener(v -> openBuyCoinFromChat(materialDialog, activity, v));
        openVipBtn.setOnClickListener(v -> openVipFromChat(activity, v));
        close.setOnClickListener(v -> dismissAndFinish(materialDialog, activity, v));

        WindowManager.LayoutParams lp = materialDialog.getWindow().getAttributes();
        lp.width = ScreenUtil.dp2px(activity, 270.0F);
        materialDialog.getWindow().setAttributes(lp);
        // Back may cancel it, which only closes the dialog and keeps the activity, unlike the
        // close icon; outside taps are ignored.
        materialDialog.setCancelable(true);
        materialDialog.setCanceledOnTouchOutside(false);
        materialDialog.show();
        return materialDialog;
    }

    /**
     * finish() runs before BuyCoinActivity.start; a finishing activity can still launch the next
     * screen, and the store opens with SEND_MSG as its entry point.
     */
    private static void openBuyCoinFromChat(MaterialDialog materialDialog, Activity activity, View v) {
        materialDialog.dismiss();
        activity.finish();
        BuyCoinActivity.start(activity, PayEntry.SEND_MSG);
    }

    /**
     * The dialog stays open; the payment screen opens on top with the SEND_MSG entry.
     */
    private static void openVipFromChat(Activity activity, View v) {
        PayNavigator.openPay(activity, PayEntry.SEND_MSG);
    }

    private static void dismissAndFinish(MaterialDialog materialDialog, Activity activity, View v) {
        materialDialog.dismiss();
        activity.finish();
    }

    /**
     * 购买会员提示
     */
    public static void showBuyVipDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_buyvip, null);
        MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .customView(view, false).build();
        TextView buyvip = (TextView) view.findViewById(R.id.dialog_buyvip_buy);
        TextView cancel = (TextView) view.findViewById(R.id.dialog_buyvip_cancel);
        // Buy dismisses and goes to payment with the COMMENT_MOMENT entry; cancel only dismisses.
        // No cancel flags are set, so MaterialDialog's defaults decide back and outside taps.
        buyvip.setOnClickListener(v -> openCoinPurchase(materialDialog, context, v));
        cancel.setOnClickListener(v -> dismissDialog(materialDialog, v));

        WindowManager.LayoutParams lp = materialDialog.getWindow().getAttributes();
        lp.width = ScreenUtil.dp2px(context, 270.0F);
        materialDialog.getWindow().setAttributes(lp);
        materialDialog.show();
    }

    /**
     * Dismisses before navigating, so the prompt is gone when the user returns from payment.
     */
    private static void openCoinPurchase(MaterialDialog materialDialog, Context context, View view) {
        materialDialog.dismiss();
        PayNavigator.openPay(context, PayEntry.COMMENT_MOMENT);
    }

    private static void dismissDialog(MaterialDialog materialDialog, View view) {
        materialDialog.dismiss();
    }

    /**
     * Video Ringer -> VIP 对话框
     *
     * @return 创建的对象
     */
    public static Dialog showVideoRingerVipDialog(Activity activity, VideoRingerVipDialog.Callback callback) {
        VideoRingerVipDialog videoRingerVipDialog = new VideoRingerVipDialog(activity);
        // The callback is assigned directly to the dialog's field before show(), so it is in place
        // once the dialog is visible.
        videoRingerVipDialog.callback = callback;
        WindowManager.LayoutParams lp = videoRingerVipDialog.getWindow().getAttributes();
        // Centered window at full screen width; back may cancel it.
        lp.gravity = Gravity.CENTER;
        lp.width = ScreenUtil.getScreenWidth(activity);
        videoRingerVipDialog.getWindow().setAttributes(lp);
        videoRingerVipDialog.setCancelable(true);
        videoRingerVipDialog.show();
        return videoRingerVipDialog;
    }

    /**
     * 离开VIP购买页面
     */
    public static void showBuyVipLeaveDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_buyvip_leave, null);
        MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .customView(view, false).build();
        TextView leave = (TextView) view.findViewById(R.id.dialog_buyvip_leave_confirm);
        TextView think = (TextView) view.findViewById(R.id.dialog_buyvip_leave_think);
        // Leave dismisses and finishes the activity; think only dismisses and keeps the user on
        // the page.
        leave.setOnClickListener(v -> leaveAfterConfirm(materialDialog, context, v));
        think.setOnClickListener(v -> dismissLeaveDialog(materialDialog, v));

        WindowManager.LayoutParams lp = materialDialog.getWindow().getAttributes();
        lp.width = ScreenUtil.dp2px(context, 270.0F);
        materialDialog.getWindow().setAttributes(lp);
        materialDialog.show();
    }

    /**
     * Context is cast to Activity, so showBuyVipLeaveDialog must be given an Activity or this tap
     * throws ClassCastException.
     */
    private static void leaveAfterConfirm(MaterialDialog materialDialog, Context context, View view) {
        materialDialog.dismiss();
        ((Activity) context).finish();
    }

    private static void dismissLeaveDialog(MaterialDialog materialDialog, View view) {
        materialDialog.dismiss();
    }

    /**
     * 视频通话 充值 对话框
     *
     * @param visitor true 时显示充值金币
     * @return 创建的对象
     */
    public static Dialog showRechargeCallDialog(Activity activity, boolean visitor, BeforeChatInfoResponse toUser,
                                                HangupListener listener) {
        View view = View.inflate(activity, R.layout.dialog_recharge_call, null);
        MaterialDialog materialDialog = new MaterialDialog.Builder(activity)
                .customView(view, false).build();
        CircleImageView header = (CircleImageView) view.findViewById(R.id.recharge_call_head);
        TextView content = (TextView) view.findViewById(R.id.recharge_call_content);
        TextView des = (TextView) view.findViewById(R.id.recharge_call_des);
        TextView name = (TextView) view.findViewById(R.id.recharge_call_name);
        Button rechargeCoinBtn = (Button) view.findViewById(R.id.recharge_call_coin);
        Button openVipBtn = (Button) view.findViewById(R.id.recharge_call_vip);
        ImageView close = (ImageView) view.findViewById(R.id.recharge_call_close);

        // For visitors the main button reads recharge_coin and the VIP button is hidden; otherwise
        // it reads forgetit and the VIP button is shown.
        rechargeCoinBtn.setText(activity.getString(visitor ? R.string.recharge_coin : R.string.forgetit));
        openVipBtn.setVisibility(visitor ? View.GONE : View.VISIBLE);
        // Avatar and nickname of the callee come from toUser, so toUser must be non-null.
        ImageLoader.loadCenterCropWithPlaceholder(toUser.getAvatar(), header);
        name.setText(toUser.getNickname());

        content.setText(activity.getString(visitor ? R.string.content_of_recharge_call : R.string.ringer_vip_content));
        des.setText(activity.getString(visitor ? R.string.hint_recharge_call_coin : R.string.hot_going_buy_phonefee));
        // For visitors the content is set again, now formatted with toUser's voice price;
        // non-visitors keep ringer_vip_content.
        if (visitor) {
            content.setText(activity.getString(R.string.content_of_recharge_call, toUser.getVoicePrice()));
        }

        // The main button reports hangup(visitor) and VIP reports hangup(true); the close icon
        // calls neither and only finishes the activity.
        rechargeCoinBtn.setOnClickListener(v -> hangUpAndRecharge(materialDialog, listener, visitor, activity, v));
        openVipBtn.setOnClickListener(v -> hangUpAndOpenVip(materialDialog, listener, activity, v));
        close.setOnClickListener(v -> dismissAndLeave(materialDialog, activity, v));

        WindowManager.LayoutParams lp = materialDialog.getWindow().getAttributes();
        lp.width = ScreenUtil.dp2px(activity, 270.0F);
        materialDialog.getWindow().setAttributes(lp);
        // Not cancelable, so back cannot close it; one of its buttons must be tapped.
        materialDialog.setCancelable(false);
        materialDialog.show();
        return materialDialog;
    }

    /**
     * For non-visitors this is the forget-it button: it dismisses and hangs up with false, and
     * opens no store. A null listener is skipped.
     */
    private static void hangUpAndRecharge(MaterialDialog materialDialog, HangupListener listener, boolean visitor, Activity activity, View v) {
        materialDialog.dismiss();
        if (listener != null) listener.hangup(visitor);
        if (visitor) BuyCoinActivity.start(activity, PayEntry.VIDEO_CALL);
    }

    /**
     * Always reports hangup(true) before opening payment with the VIDEO_CALL entry.
     */
    private static void hangUpAndOpenVip(MaterialDialog materialDialog, HangupListener listener, Activity activity, View v) {
        materialDialog.dismiss();
        if (listener != null) listener.hangup(true);
        PayNavigator.openPay(activity, PayEntry.VIDEO_CALL);
    }

    private static void dismissAndLeave(MaterialDialog materialDialog, Activity activity, View v) {
        materialDialog.dismiss();
        activity.finish();
    }

    /**
     * 约会类型
     */
    public static MaterialDialog showDatingTypeDialog(Context context, BaseQuickAdapter.OnItemClickListener listener) {
        // Built from a layout id; getCustomView returns the inflated view so the RecyclerView can
        // be found in it.
        MaterialDialog materialDialog = new MaterialDialog.Builder(context).customView(R.layout.dialog_dating_type, false).build();
        RecyclerView recyclerView = (RecyclerView) materialDialog.getCustomView().findViewById(R.id.dialog_datingtype_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Twelve fixed dating types in display order, shown as a vertical list; taps go to the
        // caller's listener with the tapped item's position.
        List<DatingTypeBean> datalist = new ArrayList<>();
        datalist.add(new DatingTypeBean(DatingType.SPORTS));
        datalist.add(new DatingTypeBean(DatingType.NIGHTCLUB));
        datalist.add(new DatingTypeBean(DatingType.ON_VACATION));
        datalist.add(new DatingTypeBean(DatingType.SHOW));
        datalist.add(new DatingTypeBean(DatingType.HEALTH_CARE));
        datalist.add(new DatingTypeBean(DatingType.EXCITE));
        datalist.add(new DatingTypeBean(DatingType.OTHER));
        datalist.add(new DatingTypeBean(DatingType.DELICACY));
        datalist.add(new DatingTypeBean(DatingType.MOVIE));
        datalist.add(new DatingTypeBean(DatingType.SHOPPING));
        datalist.add(new DatingTypeBean(DatingType.PLAY));
        datalist.add(new DatingTypeBean(DatingType.SING));
        DatingTypeAdapter adapter = new DatingTypeAdapter(datalist);
        adapter.setOnItemClickListener(listener);
        recyclerView.setAdapter(adapter);
        // Returned so the caller can dismiss it once a type is handled.
        materialDialog.show();
        return materialDialog;
    }
}
