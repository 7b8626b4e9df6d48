// Stands in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.model.RecentContact): a session's last message and unread count.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * A class over the session's last message here; the SDK's RecentContact is an interface.
 */
public class RecentContact {
    private final IMMessage last;
    private final int unreadCount;

    public RecentContact(IMMessage last, int unreadCount) {
        this.last = last;
        this.unreadCount = unreadCount;
    }

    public String getContactId() {
        return last.getSessionId();
    }

    public SessionTypeEnum getSessionType() {
        return last.getSessionType();
    }

    public String getFromAccount() {
        return last.getFromAccount();
    }

    public String getContent() {
        return last.getContent();
    }

    public MsgAttachment getAttachment() {
        return last.getAttachment();
    }

    public long getTime() {
        return last.getTime();
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
