/*
 * Numeric order states 1 to 3: waiting to be received, received, and refunded after timing out.
 * getValue returns the number.
 */
package com.jm.zanliao.m_enum;

/**
 * orderStatus of a chat transfer (transfer/transferDetail).
 */
public enum TransferOrderStatusEnum {
    WAIT_RECEIVE(1), RECEIVE_FINISH(2), OVERTIME_REFUND(3);

    private final int value;

    TransferOrderStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
