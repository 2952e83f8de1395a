package com.evsalia.secretchat.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsalia.secretchat.message.content.ClickableMsg;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 会话中的可点击文本消息
 */
@ProviderTag(messageContent = ClickableMsg.class)
public class ClickableMsgProvider extends IContainerItemProvider.MessageProvider<ClickableMsg> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    @Override
    public void bindView(View view, int position, ClickableMsg content, Message message) {
        ((TextView) view).setText(content.getContent());
    }
}
