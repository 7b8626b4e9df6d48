package com.jm.zanliao.bean;

import java.util.List;

/**
 * A red packet as the signed-in user sees it (state, whether and how much he got) and a page of its claims;
 * createTime is "yyyy-MM-dd HH:mm:ss", surplusTimestamp the time of the page-1 snapshot that later pages keep to.
 */
public class RedDetailBean {

    private String redOrderNo;
    private String sendAccid;
    private String remark;
    private String desc;
    private int mode;
    private int state;
    private int num;
    private long surplus;
    private double amount;
    private boolean receive;
    private double receiveAmount;
    private String createTime;
    private Long surplusTimestamp;
    private List<RedUserBean> list;

    public String getRedOrderNo() {
        return redOrderNo;
    }

    public String getSendAccid() {
        return sendAccid;
    }

    public String getRemark() {
        return remark;
    }

    public String getDesc() {
        return desc;
    }

    public int getMode() {
        return mode;
    }

    public int getState() {
        return state;
    }

    public int getNum() {
        return num;
    }

    public long getSurplus() {
        return surplus;
    }

    public double getAmount() {
        return amount;
    }

    public boolean getReceive() {
        return receive;
    }

    public double getReceiveAmount() {
        return receiveAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getSurplusTimestamp() {
        return surplusTimestamp;
    }

    public List<RedUserBean> getList() {
        return list;
    }
}
