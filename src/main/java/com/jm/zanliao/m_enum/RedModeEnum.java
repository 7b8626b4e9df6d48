package com.jm.zanliao.m_enum;

/**
 * Kinds of red packets: each gets the same, lucky (random shares), or only for the listed members.
 */
public enum RedModeEnum {
    NORMAL(0), LUCKY(1), DIRECTIONAL(2);

    private final int value;

    RedModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
