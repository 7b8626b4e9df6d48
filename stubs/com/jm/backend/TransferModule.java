/* Stand-in for the app's backend server: transfers. */
package com.jm.backend;

import com.jm.zanliao.m_enum.PayItemTypeEnum;
import com.jm.zanliao.m_enum.PayMethodEnum;
import com.jm.zanliao.m_enum.TransferOrderStatusEnum;
import com.jm.zanliao.ui.session.extension.CustomAttachParser;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.UUID;

/** Chat transfers (Store.transfers, held until received, refunded after a day) and transfers to a QR code's owner. */
public class TransferModule implements Module {

    private static final long REFUND_AFTER = 24 * 60 * 60 * 1000L;
    private static final int LOG_TRANSFER = 4;
    private static final int WAIT = TransferOrderStatusEnum.WAIT_RECEIVE.getValue();

    @Override
    public void install(final Backend backend) {
        final Store store = backend.store;
        backend.post(Backend.AUTH + "transfer/transferToFans", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                User to = store.user(call.get("accid"));
                if (to == null || to == call.user) throw new Backend.Refused("收款人不存在");
                BigDecimal amount = pay(store, call);
                String orderNo = UUID.randomUUID().toString().replace("-", "");
                JSONObject order = new JSONObject().put("orderNo", orderNo).put("fromAccid", call.user.accid())
                        .put("toAccid", to.accid()).put("amount", amount.doubleValue())
                        .put("remark", call.get("remark")).put("createTime", System.currentTimeMillis())
                        .put("arrivalTime", 0).put("orderStatus", WAIT);
                synchronized (store) {
                    store.transfers.put(orderNo, order);
                }
                JSONObject data = new JSONObject().put("orderNo", orderNo).put("money", amount.doubleValue())
                        .put("fromAccid", call.user.accid()).put("toAccid", to.accid()).put("remark", call.get("remark"));
                NimStore.deliver(call.user.accid(), to.accid(), SessionTypeEnum.P2P, "[转账]",
                        new JSONObject().put("type", CustomAttachParser.TYPE_TRANSFER).put("data", data).toString());
                return new Backend.Reply(new JSONObject().put("orderNo", orderNo), "转账成功");
            }
        });
        backend.post(Backend.AUTH + "transfer/transferDetail", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                JSONObject order = order(store, call);
                if (!order.getString("fromAccid").equals(call.user.accid()) && !order.getString("toAccid").equals(call.user.accid())) {
                    throw new Backend.Refused("转账不存在");
                }
                JSONObject detail = new JSONObject();
                for (String key : new String[]{"amount", "createTime", "arrivalTime", "orderStatus"}) {
                    detail.put(key, order.get(key));
                }
                return detail;
            }
        });
        backend.post(Backend.AUTH + "transfer/receiptFansTransfer", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                JSONObject order = order(store, call);
                if (!order.getString("toAccid").equals(call.user.accid())) throw new Backend.Refused("转账不存在");
                synchronized (store) {
                    if (order.getInt("orderStatus") != WAIT) throw new Backend.Refused("该转账已处理");
                    WalletModule.move(store, call.user, BigDecimal.valueOf(order.getDouble("amount")), LOG_TRANSFER, "转账收款");
                    order.put("orderStatus", TransferOrderStatusEnum.RECEIVE_FINISH.getValue())
                            .put("arrivalTime", System.currentTimeMillis());
                }
                return new Backend.Reply(null, "已收钱");
            }
        });
        backend.post(Backend.API + "short/code/decodeInfo", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                return FansModule.card(payee(store, call), call.user);
            }
        });
        backend.post(Backend.AUTH + "transfer/transferToQrCode", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                User to = payee(store, call);
                if (to == call.user) throw new Backend.Refused("不能转账给自己");
                BigDecimal amount = pay(store, call);
                WalletModule.move(store, to, amount, LOG_TRANSFER, "收款");
                WalletModule.notice(call.user, PayItemTypeEnum.QRCODE_PAY_APPLY_NOTICE.getValue(), amount, PayMethodEnum.PAY_Wallet.getValue(), null, to.info.optString("nick"), call.get("remark"));
                WalletModule.notice(to, PayItemTypeEnum.QRCODE_PAY_ACCOUNT_NOTICE.getValue(), amount, PayMethodEnum.PAY_Wallet.getValue(), null, call.user.info.optString("nick"), call.get("remark"));
                return new Backend.Reply(null, "转账成功");
            }
        });
    }

    private static JSONObject order(Store store, Backend.Call call) throws Exception {
        synchronized (store) {
            JSONObject order = store.transfers.get(call.get("orderNo"));
            if (order == null) throw new Backend.Refused("转账不存在");
            if (order.getInt("orderStatus") == WAIT && System.currentTimeMillis() - order.getLong("createTime") > REFUND_AFTER) {
                WalletModule.move(store, store.user(order.getString("fromAccid")), BigDecimal.valueOf(order.getDouble("amount")), LOG_TRANSFER, "转账退还");
                WalletModule.notice(store.user(order.getString("fromAccid")), PayItemTypeEnum.TRANSFER_OVER_DUE.getValue(), BigDecimal.valueOf(order.getDouble("amount")), PayMethodEnum.PAY_Wallet.getValue(), null, null, "转账1天内未被收取");
                order.put("orderStatus", TransferOrderStatusEnum.OVERTIME_REFUND.getValue());
            }
            return order;
        }
    }

    private static User payee(Store store, Backend.Call call) throws Backend.Refused {
        String accid = store.codes.get(call.get("code"));
        User user = accid == null ? null : store.user(accid);
        if (user == null) throw new Backend.Refused("无效的收款码");
        return user;
    }

    private static BigDecimal pay(Store store, Backend.Call call) throws Exception {
        String payPassword = call.user.info.optString("payPassword");
        if (payPassword.isEmpty()) throw new Backend.Refused("请先设置支付密码");
        if (!payPassword.equals(call.get("payPassword"))) throw new Backend.Refused("支付密码错误");
        BigDecimal amount;
        try {
            amount = new BigDecimal(String.valueOf(call.get("amount")));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0 || amount.scale() > 2) throw new Backend.Refused("请输入正确的金额");
        synchronized (store) {
            if (amount.compareTo(BigDecimal.valueOf(call.user.info.optDouble("balance", 0))) > 0) {
                throw new Backend.Refused("余额不足");
            }
            WalletModule.move(store, call.user, amount.negate(), LOG_TRANSFER, "转账");
        }
        return amount;
    }
}
