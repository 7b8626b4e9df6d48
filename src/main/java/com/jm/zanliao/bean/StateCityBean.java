package com.jm.zanliao.bean;

/**
 * A city option of the area picker; AddAddressAct only declares lists of it.
 */
public class StateCityBean {
}
