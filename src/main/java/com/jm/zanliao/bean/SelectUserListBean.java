/*
 * Carries one picked user's id, avatar and nick between screens, either parcelled through CREATOR
 * or by Java serialization. The parcel holds three strings in the fixed order userId, head, nick.
 */
package com.jm.zanliao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A picked user (id, avatar, nick) handed between screens.
 */
public class SelectUserListBean implements Parcelable, Serializable {

    private String userId;
    private String head;
    private String nick;

    public SelectUserListBean() {
    }

    /**
     * Reads in the same order writeToParcel writes; reordering either side shifts values into the
     * wrong fields.
     */
    private SelectUserListBean(Parcel in) {
        userId = in.readString();
        head = in.readString();
        nick = in.readString();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(head);
        dest.writeString(nick);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel, so its name and modifiers must stay.
     */
    public static final Creator<SelectUserListBean> CREATOR = new Creator<SelectUserListBean>() {
        @Override
        public SelectUserListBean createFromParcel(Parcel source) {
            return new SelectUserListBean(source);
        }

        @Override
        public SelectUserListBean[] newArray(int size) {
            return new SelectUserListBean[size];
        }
    };
}
