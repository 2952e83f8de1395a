package com.evsalia.secretchat.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsalia.secretchat.message.content.CallMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 会话中的通话消息
 */
@ProviderTag(messageContent = CallMessage.class)
public class CallMessageProvider extends IContainerItemProvider.MessageProvider<CallMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    @Override
    public void bindView(View view, int position, CallMessage content, Message message) {
        ((TextView) view).setText(content.getContent());
    }
}
