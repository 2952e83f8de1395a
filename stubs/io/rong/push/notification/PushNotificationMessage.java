// Stand-in for the RongCloud push SDK (no registry serves it): what a "message arrived" notification shows,
// carried as the "message" extra of the io.rong.push.intent.MESSAGE_ARRIVED broadcast.
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.push.RongPushClient;

public class PushNotificationMessage implements Parcelable {
    private String pushContent;
    private RongPushClient.ConversationType conversationType;
    private String targetId;
    private String targetUserName;
    private String senderId;
    private String senderName;
    private String objectName;
    private String pushFlag;
    private String toId;
    private PushSourceType sourceType;
    private String pushId;

    public PushNotificationMessage() {
    }

    protected PushNotificationMessage(Parcel in) {
        pushContent = in.readString();
        conversationType = RongPushClient.ConversationType.setValue(in.readInt());
        targetId = in.readString();
        targetUserName = in.readString();
        senderId = in.readString();
        senderName = in.readString();
        objectName = in.readString();
        pushFlag = in.readString();
        toId = in.readString();
        String source = in.readString();
        sourceType = source == null ? null : PushSourceType.valueOf(source);
        pushId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(pushContent);
        out.writeInt(conversationType == null ? 0 : conversationType.getValue());
        out.writeString(targetId);
        out.writeString(targetUserName);
        out.writeString(senderId);
        out.writeString(senderName);
        out.writeString(objectName);
        out.writeString(pushFlag);
        out.writeString(toId);
        out.writeString(sourceType == null ? null : sourceType.name());
        out.writeString(pushId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            return new PushNotificationMessage(in);
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setConversationType(RongPushClient.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setPushFlag(String pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setSourceType(PushSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public enum PushSourceType {
        LOCAL_MESSAGE, FROM_OFFLINE_MESSAGE, FROM_ADMIN
    }
}
