/*
 * Read-only payment notice, type 3 in CustomAttachParser. Its amount, fee, realAmount, times,
 * remark, receiver account and nick come straight from the message's "data" JSON through Gson.
 * Each JSON key matches a field name, so renaming a field breaks parsing of existing messages.
 */
package com.jm.zanliao.ui.session.extension;

/**
 * 支付通知（充值、提现、转账、退款、奖励），notifyType 见 PayItemTypeEnum，payType 见 PayMethodEnum
 */
public class PayAttachment extends CustomAttachment {
    private int notifyType;
    private double amount;
    private long times;
    private int payType;
    private String remark;
    private double fee;
    private double realAmount;
    private String receiverAccount;
    private String nick;

    public int getNotifyType() {
        return notifyType;
    }

    public double getAmount() {
        return amount;
    }

    public long getTimes() {
        return times;
    }

    public int getPayType() {
        return payType;
    }

    public String getRemark() {
        return remark;
    }

    public double getFee() {
        return fee;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public String getReceiverAccount() {
        return receiverAccount;
    }

    public String getNick() {
        return nick;
    }
}
