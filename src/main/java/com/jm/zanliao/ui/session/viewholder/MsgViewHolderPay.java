/*
 * Renders a centered payment notice card for deposits, withdrawals, transfers, refunds and rewards
 * from a PayAttachment. inflateContentView binds a header, an amount line and four caption/value
 * remark rows. bindContentView takes the title from notifyType, fills the amount and time, makes
 * every row visible, and then runs one branch per notice type. That branch relabels the rows it
 * uses and hides the rest. getPayTitleTxt and getPayTypeTxt turn integer codes into display text
 * and fall back to an empty string for codes they don't know.
 */
package com.jm.zanliao.ui.session.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.jm.core.common.tools.base.StringUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.m_enum.PayItemTypeEnum;
import com.jm.zanliao.m_enum.PayMethodEnum;
import com.jm.zanliao.ui.session.extension.PayAttachment;
import com.jm.zanliao.utils.MyTimeUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 *
 * 支付通知消息（充值、提现、转账、退款、奖励）
 *
 */
public class MsgViewHolderPay extends MsgViewHolderBase {
    /**
     * The header holds title and time, then come the amount caption and value, then four
     * caption/value pairs that act as generic remark rows whose meaning changes with the notice
     * type.
     */
    TextView tvTitle;
    TextView tvTime;
    TextView tvAmountTitle;
    TextView tvAmount;
    TextView tvRemarkTitle1;
    TextView tvRemark1;
    TextView tvRemarkTitle2;
    TextView tvRemark2;
    TextView tvRemarkTitle3;
    TextView tvRemark3;
    TextView tvRemarkTitle4;
    TextView tvRemark4;


    public MsgViewHolderPay(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.layout_pay_item;
    }

    @Override
    public void inflateContentView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTime = findViewById(R.id.tv_time);
        tvAmountTitle = findViewById(R.id.tv_amount_title);
        tvAmount = findViewById(R.id.tv_amount);
        tvRemarkTitle1 = findViewById(R.id.tv_remark_tile_1);
        tvRemark1 = findViewById(R.id.tv_remark_1);
        tvRemarkTitle2 = findViewById(R.id.tv_remark_tile_2);
        tvRemark2 = findViewById(R.id.tv_remark_2);
        tvRemarkTitle3 = findViewById(R.id.tv_remark_tile_3);
        tvRemark3 = findViewById(R.id.tv_remark_3);
        tvRemarkTitle4 = findViewById(R.id.tv_remark_tile_4);
        tvRemark4 = findViewById(R.id.tv_remark_4);
    }

    /**
     * Compares notifyType with each PayItemTypeEnum value in turn, and the first match's name
     * becomes the title. An unknown code gives an empty title, so the card shows a blank header
     * while the amount and time still fill in.
     */
    private String getPayTitleTxt(int notifyType) {
        String title = "";
        if (notifyType == PayItemTypeEnum.DEPOSIT_ACCOUNT.getValue()) {
            title = PayItemTypeEnum.DEPOSIT_ACCOUNT.getName();
        } else if (notifyType == PayItemTypeEnum.WITH_DRAW_APPLY_NOTICE.getValue()) {
            title = PayItemTypeEnum.WITH_DRAW_APPLY_NOTICE.getName();
        } else if (notifyType == PayItemTypeEnum.WITH_DRAW_SUCCESS.getValue()) {
            title = PayItemTypeEnum.WITH_DRAW_SUCCESS.getName();
        } else if (notifyType == PayItemTypeEnum.WITH_DRAW_FAIL.getValue()) {
            title = PayItemTypeEnum.WITH_DRAW_FAIL.getName();
        } else if (notifyType == PayItemTypeEnum.QRCODE_PAY_ACCOUNT_NOTICE.getValue()) {
            title = PayItemTypeEnum.QRCODE_PAY_ACCOUNT_NOTICE.getName();
        } else if (notifyType == PayItemTypeEnum.QRCODE_PAY_APPLY_NOTICE.getValue()) {
            title = PayItemTypeEnum.QRCODE_PAY_APPLY_NOTICE.getName();

        } else if (notifyType == PayItemTypeEnum.RED_PACKAGE_OVER_DUE.getValue()) {
            title = PayItemTypeEnum.RED_PACKAGE_OVER_DUE.getName();
        } else if (notifyType == PayItemTypeEnum.TRANSFER_OVER_DUE.getValue()) {
            title = PayItemTypeEnum.TRANSFER_OVER_DUE.getName();
        } else if (notifyType == PayItemTypeEnum.BIND_CARD_REWARD.getValue()) {
            title = PayItemTypeEnum.BIND_CARD_REWARD.getName();
        }else if (notifyType == PayItemTypeEnum.DEPOSIT_ACCOUNT_FAIL.getValue()) {
            title = PayItemTypeEnum.DEPOSIT_ACCOUNT_FAIL.getName();
        }


        return title;
    }

    /**
     * Maps each of the four PayMethodEnum codes to a fixed label. Any other code returns an empty
     * string, which leaves the value cell blank while its caption still shows.
     */
    public String getPayTypeTxt(int payType) {
        String payTypeText = "";
        if (PayMethodEnum.PAY_WX.getValue() == payType) {
            payTypeText = "微信";
        } else if (PayMethodEnum.PAY_ALIPAY.getValue() == payType) {
            payTypeText = "支付宝";
        } else if (PayMethodEnum.PAY_BANK.getValue() == payType) {
            payTypeText = "银行卡";
        } else if (PayMethodEnum.PAY_Wallet.getValue() == payType) {
            payTypeText = "钱包";
        }
        return payTypeText;
    }

    @Override
    public void bindContentView() {
        // The cast assumes the adapter only hands PayAttachment messages to this holder.
        final PayAttachment attachment = (PayAttachment) message.getAttachment();


        int notifyType = attachment.getNotifyType();
        String payTitleTxt = getPayTitleTxt(notifyType);
        tvTitle.setText(payTitleTxt);

        // Both formatters share one try block. An exception is printed and swallowed, but if
        // formatting the amount throws, setting the time is skipped too.
        try {
            tvAmount.setText("￥" + StringUtil.doubleToString(attachment.getAmount()));
            tvTime.setText(MyTimeUtil.timeStampToFormatyMdHmsStr(attachment.getTimes()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All rows are made visible before branching because holders are recycled: a row hidden
        // for one notice type would otherwise stay hidden when the view is rebound to a type that
        // needs it.
        tvRemarkTitle1.setVisibility(View.VISIBLE);
        tvRemark1.setVisibility(View.VISIBLE);
        tvRemarkTitle2.setVisibility(View.VISIBLE);
        tvRemark2.setVisibility(View.VISIBLE);

        tvRemarkTitle3.setVisibility(View.VISIBLE);
        tvRemark3.setVisibility(View.VISIBLE);

        tvRemarkTitle4.setVisibility(View.VISIBLE);
        tvRemark4.setVisibility(View.VISIBLE);
        // The number of visible rows depends on the type. Deposit success and reward show one row.
        // Deposit failure, both transfers and both refunds show two. Withdrawal failure shows
        // three. Withdrawal apply and success show four. A notifyType that matches no branch
        // leaves all four rows visible with whatever text they last held.
        if (notifyType == PayItemTypeEnum.DEPOSIT_ACCOUNT.getValue()) {
            tvAmountTitle.setText("充值金额");

            tvRemarkTitle1.setText("支付方式：");
            String payTypeText = getPayTypeTxt(attachment.getPayType());
            tvRemark1.setText(payTypeText);

            tvRemarkTitle2.setVisibility(View.GONE);
            tvRemark2.setVisibility(View.GONE);

            tvRemarkTitle3.setVisibility(View.GONE);
            tvRemark3.setVisibility(View.GONE);

            tvRemarkTitle4.setVisibility(View.GONE);
            tvRemark4.setVisibility(View.GONE);


        } else if (notifyType == PayItemTypeEnum.DEPOSIT_ACCOUNT_FAIL.getValue()) {
            tvAmountTitle.setText("充值金额");

            tvRemarkTitle1.setText("支付方式：");
            String payTypeText = getPayTypeTxt(attachment.getPayType());
            tvRemark1.setText(payTypeText);

            tvRemarkTitle2.setText("备注：");
            tvRemark2.setText(attachment.getRemark());

            tvRemarkTitle3.setVisibility(View.GONE);
            tvRemark3.setVisibility(View.GONE);

            tvRemarkTitle4.setVisibility(View.GONE);
            tvRemark4.setVisibility(View.GONE);


        } else if (notifyType == PayItemTypeEnum.WITH_DRAW_APPLY_NOTICE.getValue()) {

            // Fee and the amount actually received come straight from separate attachment fields
            // and are not derived here from the amount. The four rows are therefore only
            // consistent when the sender supplies matching values.
            tvAmountTitle.setText("提现金额");

            tvRemarkTitle1.setText("提现手续费：");
            tvRemark1.setText("￥" + StringUtil.doubleToString(attachment.getFee()));

            tvRemarkTitle2.setText("实际到金额：");
            tvRemark2.setText("￥" + StringUtil.doubleToString(attachment.getRealAmount()));

            tvRemarkTitle3.setText("到账方式：");
            String payTypeText = getPayTypeTxt(attachment.getPayType());
            tvRemark3.setText(payTypeText);

            tvRemarkTitle4.setText("到账账号：");
            tvRemark4.setText(attachment.getReceiverAccount());


        } else if (notifyType == PayItemTypeEnum.WITH_DRAW_SUCCESS.getValue()) {
            // Same layout as the withdrawal-apply branch; only the title from getPayTitleTxt tells
            // the two notices apart.
            tvAmountTitle.setText("提现金额");

            tvRemarkTitle1.setText("提现手续费：");
            tvRemark1.setText("￥" + StringUtil.doubleToString(attachment.getFee()));

            tvRemarkTitle2.setText("实际到金额：");
            tvRemark2.setText("￥" + StringUtil.doubleToString(attachment.getRealAmount()));

            tvRemarkTitle3.setText("到账方式：");
            String payTypeText = getPayTypeTxt(attachment.getPayType());
            tvRemark3.setText(payTypeText);

            tvRemarkTitle4.setText("到账账号：");
            tvRemark4.setText(attachment.getReceiverAccount());


        } else if (notifyType == PayItemTypeEnum.WITH_DRAW_FAIL.getValue()) {
            // Drops the fee rows, moves method and account up to rows one and two, and shows the
            // remark as the failure reason in row three.
            tvAmountTitle.setText("提现金额");

            tvRemarkTitle1.setText("到账方式：");
            String payTypeText = getPayTypeTxt(attachment.getPayType());
            tvRemark1.setText(payTypeText);

            tvRemarkTitle2.setText("到账账号：");
            tvRemark2.setText(attachment.getReceiverAccount());

            tvRemarkTitle3.setText("失败原因：");
            tvRemark3.setText(attachment.getRemark());

            tvRemarkTitle4.setVisibility(View.GONE);
            tvRemark4.setVisibility(View.GONE);

        } else if (notifyType == PayItemTypeEnum.QRCODE_PAY_ACCOUNT_NOTICE.getValue()) {

            // Both transfer notices show the attachment's nick and remark in two rows; they differ
            // only in the row-one caption naming the counterpart.
            tvAmountTitle.setText("转账金额");

            tvRemarkTitle1.setText("转账用户名：");
            tvRemark1.setText(attachment.getNick());

            tvRemarkTitle2.setText("转账备注：");
            tvRemark2.setText(attachment.getRemark());

            tvRemarkTitle3.setVisibility(View.GONE);
            tvRemark3.setVisibility(View.GONE);

            tvRemarkTitle4.setVisibility(View.GONE);
            tvRemark4.setVisibility(View.GONE);

        } else if (notifyType == PayItemTypeEnum.QRCODE_PAY_APPLY_NOTICE.getValue()) {
            tvAmountTitle.setText("转账金额");

            tvRemarkTitle1.setText("接收转账用户名：");
            tvRemark1.setText(attachment.getNick());

            tvRemarkTitle2.setText("转账备注：");
            tvRemark2.setText(attachment.getRemark());

            tvRemarkTitle3.setVisibility(View.GONE);
            tvRemark3.setVisibility(View.GONE);

            tvRemarkTitle4.setVisibility(View.GONE);
            tvRemark4.setVisibility(View.GONE);

        } else if (notifyType == PayItemTypeEnum.RED_PACKAGE_OVER_DUE.getValue()) {
            // Both expiry refunds share one layout: the refund method mapped through
            // getPayTypeTxt, then the remark as the reason.
            tvAmountTitle.setText("退款金额");

            tvRemarkTitle1.setText("退款方式：");
            int payType = attachment.getPayType();
            Log.e("zxd","getPayType="+attachment.getPayType());
            String payTypeText = getPayTypeTxt(payType);
            tvRemark1.setText(payTypeText);

            tvRemarkTitle2.setText("退款原因：");
            tvRemark2.setText(attachment.getRemark());

            tvRemarkTitle3.setVisibility(View.GONE);
            tvRemark3.setVisibility(View.GONE);

            tvRemarkTitle4.setVisibility(View.GONE);
            tvRemark4.setVisibility(View.GONE);

        } else if (notifyType == PayItemTypeEnum.TRANSFER_OVER_DUE.getValue()) {
            tvAmountTitle.setText("退款金额");

            tvRemarkTitle1.setText("退款方式：");
            String payTypeText = getPayTypeTxt(attachment.getPayType());
            tvRemark1.setText(payTypeText);

            tvRemarkTitle2.setText("退款原因：");
            tvRemark2.setText(attachment.getRemark());

            tvRemarkTitle3.setVisibility(View.GONE);
            tvRemark3.setVisibility(View.GONE);

            tvRemarkTitle4.setVisibility(View.GONE);
            tvRemark4.setVisibility(View.GONE);

        } else if (notifyType == PayItemTypeEnum.BIND_CARD_REWARD.getValue()) {
            // The reward shows only the remark as its reason, with no payment method row.
            tvAmountTitle.setText("红包金额");

            tvRemarkTitle1.setText("奖励原因：");
            tvRemark1.setText(attachment.getRemark());

            tvRemarkTitle2.setVisibility(View.GONE);
            tvRemark2.setVisibility(View.GONE);

            tvRemarkTitle3.setVisibility(View.GONE);
            tvRemark3.setVisibility(View.GONE);

            tvRemarkTitle4.setVisibility(View.GONE);
            tvRemark4.setVisibility(View.GONE);


        }
    }


    @Override
    public void onItemClick() {
    }

    @Override
    protected int leftBackground() {
        return R.color.transparent;
    }

    @Override
    protected int rightBackground() {
        return R.color.transparent;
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
    protected boolean onItemLongClick() {
        return true;
    }

    /**
     * Returning true, together with no head image, no bubble and transparent backgrounds, lays the
     * card out as a centered system-style item instead of a left or right chat message.
     */
    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
