package com.jm.zanliao.m_enum;

/**
 * A red packet's state as seen by the signed-in user.
 */
public enum RedStateEnum {
    UN_KNOW(0), CAN_RECEIVE(1), HAD_RECEIVE(2), MY_SELF_RED(3), RECEIVE_END(4), OUT_24HOUR(5);

    private final int value;

    RedStateEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
