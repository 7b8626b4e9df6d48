/*
 * Shows the detail of one transfer, passed in as a serialized TransferAttachment, and lets the
 * receiver accept it. setTransferData fills the name and amount from the attachment. It also asks
 * TransferUtil for the order detail, and the reply redraws the icon, texts, times and buttons by
 * order status and by whether the logged-in NIM account sent the transfer. Confirm sends a receipt
 * request through TransferUtil, and the check-money link opens the wallet.
 */
package com.jm.zanliao.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.DateUtil;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.TransferDetailBean;
import com.jm.zanliao.m_enum.TransferOrderStatusEnum;
import com.jm.zanliao.ui.message.util.TransferUtil;
import com.jm.zanliao.ui.mine.act.MyWalletAct;
import com.jm.zanliao.ui.session.extension.TransferAttachment;
import com.jm.zanliao.utils.rongIM.MyRongIMUtil;
import com.netease.nim.uikit.api.NimUIKit;

@SuppressWarnings("ALL")
public class TransferMsgAct extends MyTitleBarActivity {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.tv_check_money)
    TextView tvCheckMoney;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_tip)
    TextView tvTip;


    /**
     * Null when the extras lack "transferMessage". In that case setTransferData and the confirm
     * click do nothing.
     */
    private TransferAttachment transferAttachment;
    private TransferUtil transferUtil;

    @Override
    protected void initTitle() {
        // The layout supplies its own back control, which onViewClicked handles as ll_back.
        hideStatusBar(true);
        hideTitleBar();
    }

    @Override
    public void initViewAndUtil() {
        transferUtil = new TransferUtil(getActivity());
        setTransferData();
    }

    private void setTransferData() {
        if (transferAttachment != null) {
            //查询订单详情
            transferUtil.transferDetail(transferAttachment.getOrderNo(), new RequestCallBack() {
                @Override
                public void success(Object data) {
                    TransferDetailBean transferDetailBean = (TransferDetailBean) data;
                    // Uses DoubleUtil's default pattern here, unlike the explicit pattern after
                    // the request.
                    tvMoney.setText(DoubleUtil.toFormatString(transferAttachment.getMoney()));
                    //判断是否是我发起的交易
                    boolean isSentByMe = transferAttachment.getFromAccid().equals(NimUIKit.getAccount());
                    //时间准备
                    tvTimeStart.setVisibility(View.VISIBLE);
                    tvTimeStart.setText(String.format(getString(R.string.transfer_time), DateUtil.getYyyyMMddHHmmssStr(transferDetailBean.getCreateTime())));
                    // Only waiting, received and overtime-refund are handled. Any other status
                    // leaves the start time as the only change this callback makes.
                    if (transferDetailBean.getOrderStatus() == TransferOrderStatusEnum.WAIT_RECEIVE.getValue()) {
                        ivStatus.setImageResource(R.drawable.pay_waiting);
                        // The sender sees whom the transfer is waiting on. The receiver gets the
                        // confirm button.
                        if (isSentByMe) {
                            tvTip.setText(getString(R.string.transfer_24_back_my));
                            tvName.setText(getString(R.string.transfer_wait_xx_confirm_transfer, MyRongIMUtil.getInstance(TransferMsgAct.this).getUserShowName(transferAttachment.getToAccid())));
                        } else {
                            tvTip.setText(getString(R.string.transfer_24_back_other));
                            tvName.setText(getString(R.string.text_wait_confirm_transfer));
                            btnConfirm.setVisibility(View.VISIBLE);
                        }
                    } else if (transferDetailBean.getOrderStatus() == TransferOrderStatusEnum.RECEIVE_FINISH.getValue()) {
                        // The sender sees who received the money and when it arrived. The receiver
                        // gets the wallet link in place of the tip.
                        if (isSentByMe) {//我发起
                            ivStatus.setImageResource(R.drawable.pay_success2);
                            tvName.setText(String.format(getString(R.string.transfer_xx_received_money), MyRongIMUtil.getInstance(TransferMsgAct.this).getUserShowName(transferAttachment.getToAccid())));
                            tvTip.setText(getString(R.string.transfer_save_other_wallet));
                            tvTimeEnd.setVisibility(View.VISIBLE);
                            tvTimeEnd.setText(String.format(getString(R.string.transfer_collect_money_time), DateUtil.getYyyyMMddHHmmssStr(transferDetailBean.getArrivalTime())));
                        } else { // 对方发起
                            ivStatus.setImageResource(R.drawable.pay_success2);
                            tvName.setText(getString(R.string.text_received_money));
                            tvTip.setVisibility(View.GONE);
                            tvCheckMoney.setVisibility(View.VISIBLE);

                        }

                    } else if (transferDetailBean.getOrderStatus() == TransferOrderStatusEnum.OVERTIME_REFUND.getValue()) {
                        // Both sides get the same icon and title, and only the tip text differs.
                        ivStatus.setImageResource(R.drawable.time_gone);
                        tvName.setText(getString(R.string.text_refunded_money));
                        if (isSentByMe) {
                            tvTip.setText(getString(R.string.transfer_overdue_back_my));
                        } else {
                            tvTip.setText(getString(R.string.transfer_overdue_back_other));
                        }
                    }

                }
            });

            // Uses the remark when it is present; otherwise the recipient's display name followed
            // by "已收钱", e.g. a recipient shown as A gives "A已收钱".
            tvName.setText(TextUtils.isEmpty(transferAttachment.getRemark()) ? MyRongIMUtil.getInstance(this).getUserShowName(transferAttachment.getToAccid()) + "已收钱" : transferAttachment.getRemark());
            // Formats with the pattern "#.00000000" rather than the default pattern used in the
            // callback.
            tvMoney.setText(DoubleUtil.toFormatString(transferAttachment.getMoney(), "#.00000000"));
        }
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_transfer_msg;
    }

    public static void actionStart(Context context, TransferAttachment transferAttachment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("transferMessage", transferAttachment);
        IntentUtil.intentToActivity(context, TransferMsgAct.class, bundle);
    }

    @Override
    protected void initData(Bundle extras) {
        super.initData(extras);
        // The key matches the one written by actionStart.
        transferAttachment = (TransferAttachment) extras.getSerializable("transferMessage");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_back, R.id.btn_confirm, R.id.tv_check_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_confirm:
                if (transferAttachment != null) {
                    // Only sends the receipt request; nothing on this screen is updated here.
                    transferUtil.transferReceipt(transferAttachment.getOrderNo());
                }
                break;
            case R.id.tv_check_money:
                MyWalletAct.actionStart(getActivity());
                break;
        }
    }
}
