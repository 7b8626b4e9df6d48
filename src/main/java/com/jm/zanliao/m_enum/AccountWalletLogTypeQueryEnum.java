package com.jm.zanliao.m_enum;

/**
 * Kinds of wallet log rows, the filter of the wallet details list.
 */
public enum AccountWalletLogTypeQueryEnum {
    RECHARGE(1), RED_PACKET(2);

    private final int value;

    AccountWalletLogTypeQueryEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
