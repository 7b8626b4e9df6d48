/*
 * Holds three strings, each with a plain getter and setter and no checks; every field stays null
 * until its setter runs.
 */
package com.jm.zanliao.bean;

public class NotActiveListBean {

    private String nick;
    private String userAccid;
    private String avatar;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getUserAccid() {
        return userAccid;
    }

    public void setUserAccid(String userAccid) {
        this.userAccid = userAccid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
