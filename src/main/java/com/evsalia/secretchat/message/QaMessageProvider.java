package com.evsalia.secretchat.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsalia.secretchat.message.content.QaMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 会话中的问答消息
 */
@ProviderTag(messageContent = QaMessage.class)
public class QaMessageProvider extends IContainerItemProvider.MessageProvider<QaMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    @Override
    public void bindView(View view, int position, QaMessage content, Message message) {
        ((TextView) view).setText(content.getContent());
    }
}
