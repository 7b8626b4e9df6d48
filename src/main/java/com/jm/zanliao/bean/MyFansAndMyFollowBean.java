/*
 * Holds one entry of a follow-style list as mutable fields, each with a plain getter and setter
 * and no other logic. The class implements neither Parcelable nor Serializable as declared, so it
 * cannot be placed in a Parcel or Bundle as it stands.
 */
package com.jm.zanliao.bean;

public class MyFansAndMyFollowBean {

    private String nick;
    private String accountId;
    private boolean ismutual;
    private String createTime;
    private int byUserId;
    private String mobile;
    /**
     * remark is typed Object, so the getter returns whatever was set, possibly null, and callers
     * have to check or cast its runtime type themselves.
     */
    private Object remark;
    private String avatar;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * The boolean getter is named isIsmutual, built from the field name ismutual, and it returns
     * false until the setter is called.
     */
    public boolean isIsmutual() {
        return ismutual;
    }

    public void setIsmutual(boolean ismutual) {
        this.ismutual = ismutual;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getByUserId() {
        return byUserId;
    }

    public void setByUserId(int byUserId) {
        this.byUserId = byUserId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
