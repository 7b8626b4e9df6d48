/*
 * Each constant pairs a numeric code, 1 through 10 in declaration order, with a display string.
 * getValue returns the code. getName returns the display string, not the constant's identifier
 * that the built-in name() gives.
 */
package com.jm.zanliao.m_enum;

/**
 * notifyType of pay notices (PayAttachment) and the title each shows.
 */
public enum PayItemTypeEnum {
    DEPOSIT_ACCOUNT(1, "充值成功"),
    DEPOSIT_ACCOUNT_FAIL(2, "充值失败"),
    WITH_DRAW_APPLY_NOTICE(3, "提现申请已提交"),
    WITH_DRAW_SUCCESS(4, "提现成功"),
    WITH_DRAW_FAIL(5, "提现失败"),
    QRCODE_PAY_ACCOUNT_NOTICE(6, "收款到账"),
    QRCODE_PAY_APPLY_NOTICE(7, "转账成功"),
    RED_PACKAGE_OVER_DUE(8, "红包退款"),
    TRANSFER_OVER_DUE(9, "转账退款"),
    BIND_CARD_REWARD(10, "绑卡奖励");

    private final int value;
    private final String name;

    PayItemTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
