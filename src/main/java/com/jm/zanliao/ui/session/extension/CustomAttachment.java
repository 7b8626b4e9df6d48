/*
 * Gives every custom attachment the same toJson, delegating to CustomAttachParser.packData and
 * ignoring the send flag.
 */
package com.jm.zanliao.ui.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件：以 {"type":N,"data":{...}} 收发，由 CustomAttachParser 解析
 */
public abstract class CustomAttachment implements MsgAttachment {

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(this);
    }
}
