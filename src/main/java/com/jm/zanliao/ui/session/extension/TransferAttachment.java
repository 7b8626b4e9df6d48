/*
 * Transfer message, type 6, with order number, amount, both accids and remark. It is Serializable,
 * and MsgViewHolderTransfer passes the whole object to TransferMsgAct.actionStart.
 */
package com.jm.zanliao.ui.session.extension;

import java.io.Serializable;

/**
 * 转账消息
 */
public class TransferAttachment extends CustomAttachment implements Serializable {
    private String orderNo;
    private double money;
    private String fromAccid;
    private String toAccid;
    private String remark;

    public String getOrderNo() {
        return orderNo;
    }

    public double getMoney() {
        return money;
    }

    public String getFromAccid() {
        return fromAccid;
    }

    public String getToAccid() {
        return toAccid;
    }

    public String getRemark() {
        return remark;
    }
}
