/*
 * Carries one member between screens as a Parcelable. The private Parcel constructor, used only by
 * CREATOR, reads three strings and three ints in the order writeToParcel writes them, so both must
 * change together. isAdmin and isGagRed are ints, not booleans, so callers compare numbers.
 */
package com.jm.zanliao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A group member; Gson fields as the backend sends them. tmType is the IM TeamMemberType value.
 */
public class GroupUsersBean implements Parcelable {

    private String userId;
    private String nick;
    private String avatar;
    private int isAdmin;
    private int isGagRed;
    private int tmType;

    public GroupUsersBean() {
    }

    /**
     * Private, so CREATOR is the only way to build one from a parcel.
     */
    private GroupUsersBean(Parcel in) {
        userId = in.readString();
        nick = in.readString();
        avatar = in.readString();
        isAdmin = in.readInt();
        isGagRed = in.readInt();
        tmType = in.readInt();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getIsGagRed() {
        return isGagRed;
    }

    public void setTmType(int tmType) {
        this.tmType = tmType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor: userId, nick, avatar, isAdmin, isGagRed, tmType.
        dest.writeString(userId);
        dest.writeString(nick);
        dest.writeString(avatar);
        dest.writeInt(isAdmin);
        dest.writeInt(isGagRed);
        dest.writeInt(tmType);
    }

    public static final Creator<GroupUsersBean> CREATOR = new Creator<GroupUsersBean>() {
        @Override
        public GroupUsersBean createFromParcel(Parcel source) {
            return new GroupUsersBean(source);
        }

        @Override
        public GroupUsersBean[] newArray(int size) {
            return new GroupUsersBean[size];
        }
    };
}
