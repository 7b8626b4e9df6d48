/*
 * Chat bubble for transfer messages. bindContentView casts the message's attachment to
 * TransferAttachment and fills the amount, remark and state. The state is read from TransferUtil
 * first and otherwise from the message's direction. Tapping opens TransferMsgAct with the same
 * attachment.
 */
package com.jm.zanliao.ui.session.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.ui.message.act.TransferMsgAct;
import com.jm.zanliao.ui.message.util.TransferUtil;
import com.jm.zanliao.ui.session.extension.TransferAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 转账消息：金额、说明和收款状态，点击查看详情
 */
public class MsgViewHolderTransfer extends MsgViewHolderBase {
    private TextView tvMoney;
    private TextView tvRemark;
    private TextView tvState;

    public MsgViewHolderTransfer(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_msg_transfer;
    }

    @Override
    public void inflateContentView() {
        // The views are looked up here and used by bindContentView.
        tvMoney = findViewById(R.id.tv_money);
        tvRemark = findViewById(R.id.tv_remark);
        tvState = findViewById(R.id.tv_state);
    }

    @Override
    public void bindContentView() {
        TransferAttachment attachment = (TransferAttachment) message.getAttachment();
        // The amount is shown with a "¥" prefix.
        tvMoney.setText("¥" + DoubleUtil.toFormatString(attachment.getMoney()));
        // An empty remark falls back to the transfer label.
        tvRemark.setText(TextUtils.isEmpty(attachment.getRemark()) ? context.getString(R.string.input_panel_transfer) : attachment.getRemark());
        // A recorded receipt wins. Otherwise, a received message means the current user still has
        // to accept it ("wait me"), and a sent one means the other side does.
        if (TransferUtil.isReceived(context, attachment.getOrderNo())) {
            tvState.setText(R.string.transfer_state_received);
        } else {
            tvState.setText(isReceivedMessage() ? R.string.transfer_state_wait_me : R.string.transfer_state_wait_other);
        }
    }

    @Override
    public void onItemClick() {
        TransferMsgAct.actionStart(context, (TransferAttachment) message.getAttachment());
    }
}
