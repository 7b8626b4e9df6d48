/*
 * Shows the grey, centred notice that a red packet was claimed, and records that claim for
 * MsgViewHolderRedPacket. On each bind it sets the claimed flag for the order number in the
 * "RedEnvelopeId" preferences when the current account is the receiver, or the sender in a
 * one-to-one chat. It then builds the notice text from the other party's name. A notice where the
 * current account is neither sender nor receiver is deleted from local history shortly after
 * binding. Tapping opens the private or group details screen for the order number.
 */
package com.jm.zanliao.ui.session.viewholder;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.core.common.tools.base.SharedPreferencesTool;
import com.jm.zanliao.R;
import com.jm.zanliao.ui.radPacket.CheckGroupRedEnvelopeAct;
import com.jm.zanliao.ui.radPacket.CheckPrivateRedEnvelopeAct;
import com.jm.zanliao.ui.session.extension.RedPacketTipAttachment;
import com.jm.zanliao.utils.MoreClickUtils;
import com.jm.zanliao.utils.rongIM.MyRongIMUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 状态灰色的一行提示
 */
public class MsgViewHolderRedPacketTip extends MsgViewHolderBase {
    TextView tvType;
    ImageView ivType;
    TextView tvName;
    TextView tvLast;

    /**
     * Reassigned on every bind and every click, so it always refers to the current message's
     * attachment.
     */
    RedPacketTipAttachment attachment;

    public MsgViewHolderRedPacketTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean onItemLongClick() {
        return true;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }

    @Override
    public void inflateContentView() {
        tvLast = findViewById(R.id.tv_last);
        tvName = findViewById(R.id.tv_name);
        tvType = findViewById(R.id.tv_type);
        ivType = findViewById(R.id.iv_type);
    }

    @Override
    public void bindContentView() {

        attachment = (RedPacketTipAttachment) message.getAttachment();
        tvType.setText("红包");
        ivType.setImageResource(R.drawable.redenvelope_small);
        SharedPreferencesTool spTool = new SharedPreferencesTool(view.getContext(), "RedEnvelopeId");
        String redOrderNo = attachment.getRedOrderNo();
        Log.e("zxd", "领取redOrderNoNo" + redOrderNo);
        // The flag is written during bind, so the matching red-packet bubble shows as claimed the
        // next time it is bound. In a group chat, the sender's flag is not set when someone else
        // claims the packet.
        if (attachment.getReceiveAccid().equals(NimUIKit.getAccount())) {
            spTool.setParam(redOrderNo, true);

        } else if (attachment.getSendAccid().equals(NimUIKit.getAccount()) && message.getSessionType() == SessionTypeEnum.P2P) {
            spTool.setParam(redOrderNo, true);
        }


        // With the current account as receiver, the sender's name fills red_package_system_my_get.
        // With the current account as sender, the receiver's name fills
        // red_package_system_other_get_my. "自己" is used when both accounts are the current one.
        if (attachment.getReceiveAccid().equals(NimUIKit.getAccount())) {
            //是我领取了其他人的红包，自己领取了
            if (attachment.getSendAccid().equals(NimUIKit.getAccount())) {
                tvName.setText(String.format(tvName.getResources().getString(R.string.red_package_system_my_get), "自己"));
            } else {
                MyRongIMUtil.getInstance(context).getUserShowNameAsync(attachment.getSendAccid(), tvName, tvName.getResources().getString(R.string.red_package_system_my_get));
            }
        } else if (attachment.getSendAccid().equals(NimUIKit.getAccount())) {
            //别人领取了我的红包
            if (attachment.getReceiveAccid().equals(NimUIKit.getAccount())) {
                tvName.setText(String.format(tvName.getResources().getString(R.string.red_package_system_my_get), "自己"));
            } else {
                MyRongIMUtil.getInstance(context).getUserShowNameAsync(attachment.getReceiveAccid(), tvName, tvName.getResources().getString(R.string.red_package_system_other_get_my));
            }
        } else {
            // A notice between two other accounts is removed through
            // MsgService.deleteChattingHistory, 300 ms later, by a Handler on the binding thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NIMClient.getService(MsgService.class).deleteChattingHistory(message);//延时删除
                }
            }, 300);

        }
        // The "all claimed" line appears only on the sender's side, and only when the attachment
        // marks this claim as the last.
        if (attachment.getSendAccid().equals(String.valueOf(NimUIKit.getAccount())) && attachment.getIsLast()) {//自己发的红包已被领完
            tvLast.setVisibility(View.VISIBLE);
        } else {
            tvLast.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.layout_receive_red_envelope;
    }

    /**
     * Centred, with no head image and no bubble, so only the inflated notice layout is drawn.
     */
    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    public void onItemClick() {
        attachment = (RedPacketTipAttachment) message.getAttachment();
        if (!MoreClickUtils.isFastDoubleClick()) {

            String redOrderNo = attachment.getRedOrderNo();
            // Session types other than P2P and Team open nothing.
            if (message.getSessionType() == SessionTypeEnum.P2P) {
                CheckPrivateRedEnvelopeAct.actionStart(view.getContext(), redOrderNo);
            } else if (message.getSessionType() == SessionTypeEnum.Team) {
                CheckGroupRedEnvelopeAct.actionStart(view.getContext(), redOrderNo);
            }

        }
    }

}
