package com.jm.zanliao.bean;

/**
 * A province option of the area picker; AddAddressAct only declares lists of it.
 */
public class StateProvinceBean {
}
