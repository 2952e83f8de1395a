// Stand-in for the RongCloud IMKit SDK (no registry serves it): the view of one item in a chat list.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {
    View newView(Context context, ViewGroup group);

    /**
     * Shows one message content; registered with RongIM.registerMessageTemplate for the content type named by
     * its ProviderTag, and found by the chat screen through RongIM.getInstance().getMessageTemplate.
     */
    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider {
        public abstract void bindView(View view, int position, T content, Message message);
    }
}
