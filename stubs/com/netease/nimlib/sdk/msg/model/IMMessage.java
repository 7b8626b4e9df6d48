// Stands in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.model.IMMessage).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.UUID;

/**
 * A concrete class here, with final fields; the SDK's IMMessage is an interface.
 */
public class IMMessage {
    private static long lastTime;

    private final String uuid = UUID.randomUUID().toString();
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String fromAccount;
    private final MsgDirectionEnum direct;
    private final String content;
    private final MsgAttachment attachment;
    private final long time;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, String fromAccount, MsgDirectionEnum direct,
                     String content, MsgAttachment attachment) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.fromAccount = fromAccount;
        this.direct = direct;
        this.content = content;
        this.attachment = attachment;
        synchronized (IMMessage.class) {
            lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
            this.time = lastTime;
        }
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public MsgDirectionEnum getDirect() {
        return direct;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public long getTime() {
        return time;
    }
}
