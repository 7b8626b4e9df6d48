/*
 * Red packet message, type 1. Gson fills it. redOrderNo is the key the RedUtil detail requests
 * take.
 */
package com.jm.zanliao.ui.session.extension;

/**
 * 红包消息（服务端发出）
 */
public class RedPacketAttachment extends CustomAttachment {
    private String redOrderNo;
    private String name;
    private int mode;
    private String accids;

    public String getRedOrderNo() {
        return redOrderNo;
    }

    public String getName() {
        return name;
    }

    public int getMode() {
        return mode;
    }

    public String getAccids() {
        return accids;
    }
}
