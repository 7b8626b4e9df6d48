package com.jm.zanliao.bean;

/**
 * A transfer or withdrawal order; Gson fields as the backend sends them, times in epoch milliseconds.
 */
public class TransferDetailBean {

    private String receiverAccount;
    private double amount;
    private long createTime;
    private long arrivalTime;
    private int orderStatus;

    public String getReceiverAccount() {
        return receiverAccount;
    }

    public double getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getArrivalTime() {
        return arrivalTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}
