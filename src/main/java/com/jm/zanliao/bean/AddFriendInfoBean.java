package com.jm.zanliao.bean;

/**
 * A user as the add-friend screen takes it.
 */
public class AddFriendInfoBean extends FriendBean {
}
