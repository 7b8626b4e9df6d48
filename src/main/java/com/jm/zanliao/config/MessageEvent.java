/*
 * Wraps an integer id and a varargs payload. The id tells a receiver how to read the payload
 * entries, which are untyped Objects.
 */
package com.jm.zanliao.config;

/**
 * An EventBus message between screens: an id and its payload.
 */
public class MessageEvent {

    /**
     * Ids are plain ints compared by value, so each constant must stay distinct; 1 to 22 run in
     * sequence and LOGOUT sits apart at 100.
     */
    public static final int MY_ADD_ADDRESS = 1;
    public static final int MY_ADD_ADDRESS_NULL = 2;
    public static final int MY_EDIT_ADDRESS = 3;
    public static final int MY_ADD_ALI_CARD = 4;
    public static final int SELECT_BANK_NAME = 5;
    public static final int MY_ADD_BANK_CARD = 6;
    public static final int MY_SELECT_BANK_CARD = 7;
    public static final int PAY_SUCCESS = 8;
    public static final int CARD_PAY_SUCCESS = 9;
    public static final int PAY_FAIL = 10;
    public static final int MY_BACK_WALLET = 11;
    public static final int MY_INFORMATION_PAY_METHOD = 12;
    public static final int MY_REFRESH_BALANCE = 13;
    public static final int MY_SET_NO = 14;
    public static final int ALTER_SEARCH = 15;
    public static final int MY_SEND_CARD_MESSAGE = 16;
    public static final int MY_CREATE_GROUP = 17;
    public static final int MY_GROUP_MANAGEMENT = 18;
    public static final int MY_NO_RED_PACK = 19;
    public static final int MY_GROUP_LOAD_REMOVE = 20;
    public static final int MY_SELECT_GROUP_RED_ENVELOPE = 21;
    public static final int MY_SELECT_GROUP_SEND_USERS = 22;
    public static final int LOGOUT = 100;

    private final int id;
    private final Object[] message;

    /**
     * With no payload arguments message is an empty array, not null; passing one Object[] as the
     * only argument makes that array the payload itself.
     */
    public MessageEvent(int id, Object... message) {
        this.id = id;
        this.message = message;
    }

    public int getId() {
        return id;
    }

    public Object[] getMessage() {
        return message;
    }
}
