package com.jm.zanliao.m_enum;

/**
 * Kinds of short code (short/code/genCode codeType); each code starts with its kind's msg.
 */
public enum QrcodeTypeEnum {
    USER_CODE(1, "U"), GROUP_CODE(2, "G"), TRANSFER_CODE(3, "K");

    private final int value;
    private final String msg;

    QrcodeTypeEnum(int value, String msg) {
        this.value = value;
        this.msg = msg;
    }

    public int getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }
}
