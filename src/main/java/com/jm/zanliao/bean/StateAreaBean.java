package com.jm.zanliao.bean;

/**
 * A district option of the area picker; AddAddressAct only declares lists of it.
 */
public class StateAreaBean {
}
