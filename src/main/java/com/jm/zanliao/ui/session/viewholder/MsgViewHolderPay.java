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
    TextView tv_title;
    TextView tv_time;
    TextView tv_amount_title;
    TextView tv_amount;
    TextView tv_remark_tile_1;
    TextView tv_remark_1;
    TextView tv_remark_tile_2;
    TextView tv_remark_2;
    TextView tv_remark_tile_3;
    TextView tv_remark_3;
    TextView tv_remark_tile_4;
    TextView tv_remark_4;


    public MsgViewHolderPay(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.layout_pay_item;
    }

    @Override
    public void inflateContentView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_amount_title = (TextView) findViewById(R.id.tv_amount_title);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_remark_tile_1 = (TextView) findViewById(R.id.tv_remark_tile_1);
        tv_remark_1 = (TextView) findViewById(R.id.tv_remark_1);
        tv_remark_tile_2 = (TextView) findViewById(R.id.tv_remark_tile_2);
        tv_remark_2 = (TextView) findViewById(R.id.tv_remark_2);
        tv_remark_tile_3 = (TextView) findViewById(R.id.tv_remark_tile_3);
        tv_remark_3 = (TextView) findViewById(R.id.tv_remark_3);
        tv_remark_tile_4 = (TextView) findViewById(R.id.tv_remark_tile_4);
        tv_remark_4 = (TextView) findViewById(R.id.tv_remark_4);
    }

    /**
     * Maps a notify type to its title. Any type not listed here yields an empty title.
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
     * Only these four methods have a label; any other payType shows as an empty string.
     */
    public String getPayTypeTxt(int payType) {
        String tyeStr = "";
        if (PayMethodEnum.PAY_WX.getValue() == payType) {
            tyeStr = "微信";
        } else if (PayMethodEnum.PAY_ALIPAY.getValue() == payType) {
            tyeStr = "支付宝";
        } else if (PayMethodEnum.PAY_BANK.getValue() == payType) {
            tyeStr = "银行卡";
        } else if (PayMethodEnum.PAY_Wallet.getValue() == payType) {
            tyeStr = "钱包";
        }
        return tyeStr;
    }

    @Override
    public void bindContentView() {
        final PayAttachment attachment = (PayAttachment) message.getAttachment();


        int notifyType = attachment.getNotifyType();
        String payTitleTxt = getPayTitleTxt(notifyType);
        tv_title.setText(payTitleTxt);

        // Amount and time share one try. If the amount fails to format, the time line is never set
        // and keeps its previous text.
        try {
            tv_amount.setText("￥" + StringUtil.doubleToString(attachment.getAmount()));
            tv_time.setText(MyTimeUtil.timeStampToFormatyMdHmsStr(attachment.getTimes()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Holders are recycled, so all four remark rows are made visible first. Each branch below
        // then hides the rows it does not use. Without this reset, a row hidden for one message
        // would stay hidden for the next. A type matched by no branch shows all four rows with
        // whatever labels and text the holder last had.
        tv_remark_tile_1.setVisibility(View.VISIBLE);
        tv_remark_1.setVisibility(View.VISIBLE);
        tv_remark_tile_2.setVisibility(View.VISIBLE);
        tv_remark_2.setVisibility(View.VISIBLE);

        tv_remark_tile_3.setVisibility(View.VISIBLE);
        tv_remark_3.setVisibility(View.VISIBLE);

        tv_remark_tile_4.setVisibility(View.VISIBLE);
        tv_remark_4.setVisibility(View.VISIBLE);
        // Rows used per type: deposit 1, deposit failure 2, withdrawal apply and success 4,
        // withdrawal failure 3, both transfer notices 2, both expiry refunds 2, card-binding
        // reward 1. The amount title is not reset, so an unlisted type keeps the previous one.
        if (notifyType == PayItemTypeEnum.DEPOSIT_ACCOUNT.getValue()) {
            tv_amount_title.setText("充值金额");

            tv_remark_tile_1.setText("支付方式：");
            String tyeStr = getPayTypeTxt(attachment.getPayType());
            tv_remark_1.setText(tyeStr);

            tv_remark_tile_2.setVisibility(View.GONE);
            tv_remark_2.setVisibility(View.GONE);

            tv_remark_tile_3.setVisibility(View.GONE);
            tv_remark_3.setVisibility(View.GONE);

            tv_remark_tile_4.setVisibility(View.GONE);
            tv_remark_4.setVisibility(View.GONE);


        } else if (notifyType == PayItemTypeEnum.DEPOSIT_ACCOUNT_FAIL.getValue()) {
            tv_amount_title.setText("充值金额");

            tv_remark_tile_1.setText("支付方式：");
            String tyeStr = getPayTypeTxt(attachment.getPayType());
            tv_remark_1.setText(tyeStr);

            tv_remark_tile_2.setText("备注：");
            tv_remark_2.setText(attachment.getRemark());

            tv_remark_tile_3.setVisibility(View.GONE);
            tv_remark_3.setVisibility(View.GONE);

            tv_remark_tile_4.setVisibility(View.GONE);
            tv_remark_4.setVisibility(View.GONE);


        } else if (notifyType == PayItemTypeEnum.WITH_DRAW_APPLY_NOTICE.getValue()) {

            tv_amount_title.setText("提现金额");

            tv_remark_tile_1.setText("提现手续费：");
            tv_remark_1.setText("￥" + StringUtil.doubleToString(attachment.getFee()));

            tv_remark_tile_2.setText("实际到金额：");
            tv_remark_2.setText("￥" + StringUtil.doubleToString(attachment.getRealAmount()));

            tv_remark_tile_3.setText("到账方式：");
            String tyeStr = getPayTypeTxt(attachment.getPayType());
            tv_remark_3.setText(tyeStr);

            tv_remark_tile_4.setText("到账账号：");
            tv_remark_4.setText(attachment.getReceiverAccount());


        } else if (notifyType == PayItemTypeEnum.WITH_DRAW_SUCCESS.getValue()) {
            // Same rows and labels as the apply notice; only the title differs.
            tv_amount_title.setText("提现金额");

            tv_remark_tile_1.setText("提现手续费：");
            tv_remark_1.setText("￥" + StringUtil.doubleToString(attachment.getFee()));

            tv_remark_tile_2.setText("实际到金额：");
            tv_remark_2.setText("￥" + StringUtil.doubleToString(attachment.getRealAmount()));

            tv_remark_tile_3.setText("到账方式：");
            String tyeStr = getPayTypeTxt(attachment.getPayType());
            tv_remark_3.setText(tyeStr);

            tv_remark_tile_4.setText("到账账号：");
            tv_remark_4.setText(attachment.getReceiverAccount());


        } else if (notifyType == PayItemTypeEnum.WITH_DRAW_FAIL.getValue()) {
            tv_amount_title.setText("提现金额");

            tv_remark_tile_1.setText("到账方式：");
            String tyeStr = getPayTypeTxt(attachment.getPayType());
            tv_remark_1.setText(tyeStr);

            tv_remark_tile_2.setText("到账账号：");
            tv_remark_2.setText(attachment.getReceiverAccount());

            tv_remark_tile_3.setText("失败原因：");
            tv_remark_3.setText(attachment.getRemark());

            tv_remark_tile_4.setVisibility(View.GONE);
            tv_remark_4.setVisibility(View.GONE);

        } else if (notifyType == PayItemTypeEnum.QRCODE_PAY_ACCOUNT_NOTICE.getValue()) {

            tv_amount_title.setText("转账金额");

            tv_remark_tile_1.setText("转账用户名：");
            tv_remark_1.setText(attachment.getNick());

            tv_remark_tile_2.setText("转账备注：");
            tv_remark_2.setText(attachment.getRemark());

            tv_remark_tile_3.setVisibility(View.GONE);
            tv_remark_3.setVisibility(View.GONE);

            tv_remark_tile_4.setVisibility(View.GONE);
            tv_remark_4.setVisibility(View.GONE);

        } else if (notifyType == PayItemTypeEnum.QRCODE_PAY_APPLY_NOTICE.getValue()) {
            // Same rows as the account notice; only the first label differs, naming the receiving
            // user.
            tv_amount_title.setText("转账金额");

            tv_remark_tile_1.setText("接收转账用户名：");
            tv_remark_1.setText(attachment.getNick());

            tv_remark_tile_2.setText("转账备注：");
            tv_remark_2.setText(attachment.getRemark());

            tv_remark_tile_3.setVisibility(View.GONE);
            tv_remark_3.setVisibility(View.GONE);

            tv_remark_tile_4.setVisibility(View.GONE);
            tv_remark_4.setVisibility(View.GONE);

        } else if (notifyType == PayItemTypeEnum.RED_PACKAGE_OVER_DUE.getValue()) {
            tv_amount_title.setText("退款金额");

            tv_remark_tile_1.setText("退款方式：");
            int payType = attachment.getPayType();
            Log.e("zxd","getPayType="+attachment.getPayType());
            String tyeStr = getPayTypeTxt(payType);
            tv_remark_1.setText(tyeStr);

            tv_remark_tile_2.setText("退款原因：");
            tv_remark_2.setText(attachment.getRemark());

            tv_remark_tile_3.setVisibility(View.GONE);
            tv_remark_3.setVisibility(View.GONE);

            tv_remark_tile_4.setVisibility(View.GONE);
            tv_remark_4.setVisibility(View.GONE);

        } else if (notifyType == PayItemTypeEnum.TRANSFER_OVER_DUE.getValue()) {
            // Same rows and labels as the red packet expiry branch.
            tv_amount_title.setText("退款金额");

            tv_remark_tile_1.setText("退款方式：");
            String tyeStr = getPayTypeTxt(attachment.getPayType());
            tv_remark_1.setText(tyeStr);

            tv_remark_tile_2.setText("退款原因：");
            tv_remark_2.setText(attachment.getRemark());

            tv_remark_tile_3.setVisibility(View.GONE);
            tv_remark_3.setVisibility(View.GONE);

            tv_remark_tile_4.setVisibility(View.GONE);
            tv_remark_4.setVisibility(View.GONE);

        } else if (notifyType == PayItemTypeEnum.BIND_CARD_REWARD.getValue()) {
            tv_amount_title.setText("红包金额");

            tv_remark_tile_1.setText("奖励原因：");
            tv_remark_1.setText(attachment.getRemark());

            tv_remark_tile_2.setVisibility(View.GONE);
            tv_remark_2.setVisibility(View.GONE);

            tv_remark_tile_3.setVisibility(View.GONE);
            tv_remark_3.setVisibility(View.GONE);

            tv_remark_tile_4.setVisibility(View.GONE);
            tv_remark_4.setVisibility(View.GONE);


        }
    }


    @Override
    public void onItemClick() {
        PayAttachment attachment = (PayAttachment) message.getAttachment();
    }

    /**
     * Both sides use a transparent background, so the card layout supplies the look whichever side
     * the message is on.
     */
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

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
