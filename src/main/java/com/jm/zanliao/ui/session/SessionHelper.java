/*
 * Sets up chat sessions. init registers the parser that turns custom attachment JSON into typed
 * objects and maps each attachment class to its view holder. It also builds the "+" panel actions
 * for P2P and team chats, where P2P additionally gets a transfer action. startP2PSession and
 * startTeamSession write the saved background colour into the common customization each time, just
 * before opening the chat.
 */
package com.jm.zanliao.ui.session;

import android.content.Context;

import com.jm.core.common.tools.base.SharedPreferencesTool;
import com.jm.zanliao.ui.session.action.MyStarAction;
import com.jm.zanliao.ui.session.action.RedPacketAction;
import com.jm.zanliao.ui.session.action.TransferAction;
import com.jm.zanliao.ui.session.extension.CustomAttachParser;
import com.jm.zanliao.ui.session.extension.NotFriendTipAttachment;
import com.jm.zanliao.ui.session.extension.PayAttachment;
import com.jm.zanliao.ui.session.extension.PokeMsgAttachment;
import com.jm.zanliao.ui.session.extension.RedPacketAttachment;
import com.jm.zanliao.ui.session.extension.RedPacketTipAttachment;
import com.jm.zanliao.ui.session.extension.TransferAttachment;
import com.jm.zanliao.ui.session.viewholder.MsgViewHolderNotFriendTip;
import com.jm.zanliao.ui.session.viewholder.MsgViewHolderPay;
import com.jm.zanliao.ui.session.viewholder.MsgViewHolderPokeMsg;
import com.jm.zanliao.ui.session.viewholder.MsgViewHolderRedPacket;
import com.jm.zanliao.ui.session.viewholder.MsgViewHolderRedPacketTip;
import com.jm.zanliao.ui.session.viewholder.MsgViewHolderTransfer;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;

/**
 * 会话配置：自定义消息解析、消息气泡和“+”面板按钮，以及打开单聊/群聊
 */
public class SessionHelper {

    public static void init() {
        // Without this parser, incoming custom attachments would not become the CustomAttachment
        // subclasses the view holders cast to.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.registerMsgItemViewHolder(RedPacketAttachment.class, MsgViewHolderRedPacket.class);
        NimUIKit.registerMsgItemViewHolder(RedPacketTipAttachment.class, MsgViewHolderRedPacketTip.class);
        NimUIKit.registerMsgItemViewHolder(PayAttachment.class, MsgViewHolderPay.class);
        NimUIKit.registerMsgItemViewHolder(PokeMsgAttachment.class, MsgViewHolderPokeMsg.class);
        NimUIKit.registerMsgItemViewHolder(NotFriendTipAttachment.class, MsgViewHolderNotFriendTip.class);
        NimUIKit.registerMsgItemViewHolder(TransferAttachment.class, MsgViewHolderTransfer.class);
        // customization() builds a fresh list, so adding TransferAction here leaves the team list
        // unchanged. The P2P order is red packet, star, transfer.
        SessionCustomization p2p = customization();
        p2p.actions.add(new TransferAction());
        NimUIKit.setCommonP2PSessionCustomization(p2p);
        NimUIKit.setCommonTeamSessionCustomization(customization());
    }

    /**
     * Each call returns a new customization with its own action list.
     */
    private static SessionCustomization customization() {
        SessionCustomization customization = new SessionCustomization();
        customization.actions = new ArrayList<BaseAction>();
        customization.actions.add(new RedPacketAction());
        customization.actions.add(new MyStarAction());
        return customization;
    }

    public static void startP2PSession(Context context, String account) {
        // Reassigned on every open, so a colour picked since the last chat applies to the next
        // one.
        NimUIKit.getCommonSessionCustomization(SessionTypeEnum.P2P).backgroundColor = chatBackground(context);
        NimUIKit.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String tid) {
        NimUIKit.getCommonSessionCustomization(SessionTypeEnum.Team).backgroundColor = chatBackground(context);
        NimUIKit.startTeamSession(context, tid);
    }

    /** The colour picked on ChatBackgroundAct. */
    private static int chatBackground(Context context) {
        // Defaults to opaque white when nothing is saved. The stored value is cast to int.
        return (int) new SharedPreferencesTool(context, "ChatBackground").getParam("color", 0xFFFFFFFF);
    }
}
