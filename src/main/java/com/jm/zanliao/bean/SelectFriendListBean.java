/*
 * Holds one user row for indexed lists. IndexBar sets indexTag, and getSuspensionTag hands it
 * back, so every row shows a floating header. The copy and conversion methods let screens mark
 * picks or open friend screens without changing the list's own objects.
 */
package com.jm.zanliao.bean;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

/**
 * A user in pick lists and user lookups; Gson fields as the backend sends them (isFans: a friend of mine).
 */
public class SelectFriendListBean implements ISuspensionInterface {

    private String accid;
    private String nick;
    private String avatar;
    private String no;
    private String remark;
    private boolean isFans;
    private boolean select;
    private int isAdmin;
    /**
     * transient keeps the index letter out of Java serialization and Gson.
     * getNewSelectFriendListBean does not copy it either, so a copy has no tag until setIndexTag
     * runs.
     */
    private transient String indexTag;

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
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

    public String getNo() {
        return no;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isFans() {
        return isFans;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    /** A copy, so a screen can mark picks without touching the source list. */
    public SelectFriendListBean getNewSelectFriendListBean() {
        SelectFriendListBean copy = new SelectFriendListBean();
        copy.accid = accid;
        copy.nick = nick;
        copy.avatar = avatar;
        copy.no = no;
        copy.remark = remark;
        copy.isFans = isFans;
        copy.select = select;
        copy.isAdmin = isAdmin;
        return copy;
    }

    public FriendBean getFriendBean() {
        return fill(new FriendBean());
    }

    public AddFriendInfoBean getAddFriendInfoBean() {
        return fill(new AddFriendInfoBean());
    }

    /**
     * Only accid, nick, avatar and no carry over; remark, isFans, select and isAdmin are left
     * behind.
     */
    private <B extends FriendBean> B fill(B bean) {
        bean.setAccid(accid);
        bean.setNick(nick);
        bean.setAvatar(avatar);
        bean.setNo(no);
        return bean;
    }

    /** The index letter IndexBar gives this row. */
    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }

    @Override
    public String getSuspensionTag() {
        // Returns null until setIndexTag has run.
        return indexTag;
    }

    @Override
    public boolean isShowSuspension() {
        // Always true.
        return true;
    }
}
