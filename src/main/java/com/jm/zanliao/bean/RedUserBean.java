package com.jm.zanliao.bean;

/**
 * One claim of a red packet: who, how much, when (epoch ms), and maxRed 1 for the best luck.
 */
public class RedUserBean {

    private String accid;
    private double money;
    private long surplusTimestamp;
    private int maxRed;

    public String getAccid() {
        return accid;
    }

    public double getMoney() {
        return money;
    }

    public long getSurplusTimestamp() {
        return surplusTimestamp;
    }

    public int getMaxRed() {
        return maxRed;
    }
}
