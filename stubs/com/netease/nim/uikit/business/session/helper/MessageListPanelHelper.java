// Stands in for the NetEase IM UIKit (com.netease.nim.uikit.business.session.helper.MessageListPanelHelper).
package com.netease.nim.uikit.business.session.helper;

import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageListPanelHelper {
    private static final MessageListPanelHelper INSTANCE = new MessageListPanelHelper();

    public static MessageListPanelHelper getInstance() {
        return INSTANCE;
    }

    /** Shows the message in its session's list (stored once, by uuid). */
    public void notifyAddMessage(IMMessage message) {
        NimStore.save(message);
    }
}
