package com.jm.zanliao.m_enum;

/**
 * How money is paid or paid out (withdraw payType, payType of pay notices).
 */
public enum PayMethodEnum {
    PAY_WX(1), PAY_ALIPAY(2), PAY_BANK(3), PAY_Wallet(4);

    private final int value;

    PayMethodEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
