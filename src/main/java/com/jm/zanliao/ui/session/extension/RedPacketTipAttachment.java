/*
 * Gray tip for a claimed red packet, type 2. obtain builds one locally, and packData writes all
 * six fields, including the names, which have no getters.
 */
package com.jm.zanliao.ui.session.extension;

/**
 * 领取红包的灰色提示
 */
public class RedPacketTipAttachment extends CustomAttachment {
    /**
     * The JSON key is the field name "isLast", which getIsLast reads back.
     */
    private boolean isLast;
    private String receiveAccid;
    private String receiveName;
    private String sendAccid;
    private String sendName;
    private String redOrderNo;

    /**
     * Sets every field directly, with no checks. Null values are stored as given.
     */
    public static RedPacketTipAttachment obtain(boolean isLast, String receiveAccid, String receiveName,
                                                String sendAccid, String sendName, String redOrderNo) {
        RedPacketTipAttachment attachment = new RedPacketTipAttachment();
        attachment.isLast = isLast;
        attachment.receiveAccid = receiveAccid;
        attachment.receiveName = receiveName;
        attachment.sendAccid = sendAccid;
        attachment.sendName = sendName;
        attachment.redOrderNo = redOrderNo;
        return attachment;
    }

    public boolean getIsLast() {
        return isLast;
    }

    public String getReceiveAccid() {
        return receiveAccid;
    }

    public String getSendAccid() {
        return sendAccid;
    }

    public String getRedOrderNo() {
        return redOrderNo;
    }
}
