// Stands in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser).
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
