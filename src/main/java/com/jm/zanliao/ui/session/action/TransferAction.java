/*
 * Adds a transfer entry to the chat input panel; tapping it opens TransferAct for the current
 * session account in its TYPE_CHAT mode.
 */
package com.jm.zanliao.ui.session.action;

import com.jm.zanliao.R;
import com.jm.zanliao.ui.message.act.TransferAct;
import com.netease.nim.uikit.business.session.actions.BaseAction;

//转账图标
public class TransferAction extends BaseAction {

    public TransferAction() {
        super(R.drawable.message_plus_transfer_selector, R.string.input_panel_transfer);
    }

    @Override
    public void onClick() {

        TransferAct.actionStart(getActivity(),getAccount(),TransferAct.TYPE_CHAT);
    }
}
