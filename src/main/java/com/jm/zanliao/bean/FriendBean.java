/*
 * A plain Serializable holder of four user strings, so it can travel in an Intent extra or a
 * Bundle. AddFriendInfoBean inherits it unchanged, and SelectFriendListBean.fill copies accid,
 * nick, avatar and no into either type through the setters.
 */
package com.jm.zanliao.bean;

import java.io.Serializable;

/**
 * A user as the friend and profile screens take it.
 */
public class FriendBean implements Serializable {

    private String accid;
    private String nick;
    private String avatar;
    private String no;

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getAccid() {
        return accid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNo() {
        return no;
    }
}
