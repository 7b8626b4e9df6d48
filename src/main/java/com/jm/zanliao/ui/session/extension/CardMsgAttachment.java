/*
 * Contact card attachment carrying a user's id, name, avatar and number. Only the id has a getter.
 * The other fields are set through setters and written out by Gson when packData serialises the
 * object.
 */
package com.jm.zanliao.ui.session.extension;

/**
 * 个人名片
 */
public class CardMsgAttachment extends CustomAttachment {
    /**
     * This class is at index 7 of CustomAttachParser's type list.
     */
    private String cardUserId;
    private String cardUserName;
    private String cardUserHead;
    private String cardUserNo;

    public String getCardUserId() {
        return cardUserId;
    }

    public void setCardUserId(String cardUserId) {
        this.cardUserId = cardUserId;
    }

    public void setCardUserName(String cardUserName) {
        this.cardUserName = cardUserName;
    }

    public void setCardUserHead(String cardUserHead) {
        this.cardUserHead = cardUserHead;
    }

    public void setCardUserNo(String cardUserNo) {
        this.cardUserNo = cardUserNo;
    }
}
