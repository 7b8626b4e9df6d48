// Stands in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.MsgService), over NimStore.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgService {

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        NimStore.save(message);
        // Setting a callback reports success at once here, with the message already stored, and
        // never a failure, unlike the SDK's real send.
        return new InvocationFuture<Void>() {
            @Override
            public void setCallback(RequestCallback<Void> callback) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        };
    }

    public void saveMessageToLocal(IMMessage message, boolean notify) {
        NimStore.save(message);
    }

    public void deleteChattingHistory(IMMessage message) {
        NimStore.delete(message);
    }

    /**
     * clearRecent is ignored; every message and unread count goes.
     */
    public void clearMsgDatabase(boolean clearRecent) {
        NimStore.clearMessages();
    }

    public List<RecentContact> queryRecentContactsBlock() {
        return NimStore.getRecentContacts();
    }

    public int getTotalUnreadCount() {
        return NimStore.getTotalUnreadCount();
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        NimStore.clearUnreadCount(account, sessionType);
    }

    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        NimStore.setChatting(account, sessionType);
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        NimStore.setParser(parser);
    }
}
