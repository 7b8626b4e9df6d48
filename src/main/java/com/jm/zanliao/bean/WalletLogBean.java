package com.jm.zanliao.bean;

/**
 * A wallet log row (wallet/log/list): what moved the balance, by how much (negative when paid out), and when.
 */
public class WalletLogBean {

    private String title;
    private double amount;
    private long createTime;

    public String getTitle() {
        return title;
    }

    public double getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }
}
