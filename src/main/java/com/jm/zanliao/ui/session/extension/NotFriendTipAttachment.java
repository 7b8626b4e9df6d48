/*
 * Holds a name and user id. Gson fills them through CustomAttachParser, since there are no
 * setters.
 */
package com.jm.zanliao.ui.session.extension;

/**
 * 对方不是好友的提示
 */
public class NotFriendTipAttachment extends CustomAttachment {
    private String name;
    private String userId;

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }
}
