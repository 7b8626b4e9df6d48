package com.jm.zanliao.bean;

/**
 * The wallet balance (wallet/getBalance).
 */
public class BalanceInfoBean {

    private double balance;

    public double getBalance() {
        return balance;
    }
}
