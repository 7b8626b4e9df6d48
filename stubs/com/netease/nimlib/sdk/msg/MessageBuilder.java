// Stands in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.MessageBuilder): outgoing messages from the signed-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return outgoing(sessionId, sessionType, text, null);
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        // Only the file's path and display name go into the attachment here; the file is never
        // read, unlike the SDK.
        return outgoing(sessionId, sessionType, null, new ImageAttachment(file.getPath(), displayName));
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return outgoing(sessionId, sessionType, null, attachment);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        return outgoing(sessionId, sessionType, content, attachment);
    }

    private static IMMessage outgoing(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        return new IMMessage(sessionId, sessionType, NimUIKit.getAccount(), MsgDirectionEnum.Out, content, attachment);
    }
}
