/*
 * Carries one record made of string identifiers, a double value, two int codes and two time
 * strings, with accessors and Android Parcelable support. writeToParcel writes the fields in
 * declaration order, and the protected Parcel constructor reads them back in that same order.
 * CREATOR connects the two when the platform rebuilds an instance.
 */
package com.jm.zanliao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RedBindCardDetailBean implements Parcelable {

    private String rewardNo;
    private String userId;
    private String triggerUserId;
    private double value;
    private int type;
    private int state;
    /**
     * Both time fields are plain strings that are never parsed or format-checked here, and their
     * accessor names keep the underscore, as in getCreate_time.
     */
    private String create_time;
    private String update_time;

    public RedBindCardDetailBean() {
    }

    public void setRewardNo(String rewardNo) {
        this.rewardNo = rewardNo;
    }

    public String getRewardNo() {
        return rewardNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setTriggerUserId(String triggerUserId) {
        this.triggerUserId = triggerUserId;
    }

    public String getTriggerUserId() {
        return triggerUserId;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    /**
     * This write order, three strings, a double, two ints and then two strings, is the parcel
     * layout, and the Parcel constructor must read the same types in the same order. Otherwise
     * every field after the first mismatch reads shifted data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rewardNo);
        dest.writeString(this.userId);
        dest.writeString(this.triggerUserId);
        dest.writeDouble(this.value);
        dest.writeInt(this.type);
        dest.writeInt(this.state);
        dest.writeString(this.create_time);
        dest.writeString(this.update_time);
    }

    /**
     * Returning 0 declares that this parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each read mirrors one write in type and position. Null strings come back as null, and value,
     * type and state come back exactly as they were written.
     */
    protected RedBindCardDetailBean(Parcel in) {
        this.rewardNo = in.readString();
        this.userId = in.readString();
        this.triggerUserId = in.readString();
        this.value = in.readDouble();
        this.type = in.readInt();
        this.state = in.readInt();
        this.create_time = in.readString();
        this.update_time = in.readString();
    }

    /**
     * The platform finds this required public static field by the name CREATOR. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the given size whose
     * slots are all null.
     */
    public static final Creator<RedBindCardDetailBean> CREATOR = new Creator<RedBindCardDetailBean>() {
        @Override
        public RedBindCardDetailBean createFromParcel(Parcel source) {
            return new RedBindCardDetailBean(source);
        }

        @Override
        public RedBindCardDetailBean[] newArray(int size) {
            return new RedBindCardDetailBean[size];
        }
    };
}
