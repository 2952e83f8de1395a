package com.evsalia.secretchat.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsalia.secretchat.message.content.GiftMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 会话中的礼物消息
 */
@ProviderTag(messageContent = GiftMessage.class)
public class GiftMessageProvider extends IContainerItemProvider.MessageProvider<GiftMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    @Override
    public void bindView(View view, int position, GiftMessage content, Message message) {
        ((TextView) view).setText("礼物[" + content.getTitle() + "]");
    }
}
