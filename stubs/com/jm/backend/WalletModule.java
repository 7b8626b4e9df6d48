/* Stand-in for the app's backend server: balance, recharge and withdraw. */
package com.jm.backend;

import com.jm.zanliao.m_enum.AccountWalletLogTypeQueryEnum;
import com.jm.zanliao.m_enum.PayItemTypeEnum;
import com.jm.zanliao.m_enum.PayMethodEnum;
import com.jm.zanliao.ui.session.extension.CustomAttachParser;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The balance is user.info "balance"; each change is a row of store.walletLogs (type as
 * AccountWalletLogTypeQueryEnum, 3 for a withdrawal). Recharge orders go to Billing and are credited only
 * when it reports them paid; the card channels (payType 3, 4) also take an SMS code. A withdrawal checks the
 * pay password and the balance, lowers it at once and is kept in store.withdrawals. Credits and withdrawals
 * send a pay notice (PayAttachment) from the PAY_ACCOUNT chat.
 */
public class WalletModule implements Module {

    public static final String PAY_ACCOUNT = "pay_notice";
    private static final int LOG_WITHDRAW = 3;

    private final Map<String, JSONObject> orders = new HashMap<>();
    private long nextId = 1;

    @Override
    public void install(final Backend backend) {
        final Store store = backend.store;
        Billing.reset();
        backend.post(Backend.API + "balance/isSetPayPsw", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) {
                return !call.user.info.optString("payPassword").isEmpty();
            }
        });
        backend.post(Backend.AUTH + "wallet/getBalance", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                return new JSONObject().put("balance", call.user.info.optDouble("balance", 0));
            }
        });
        backend.post(Backend.AUTH + "wallet/log/list", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                return page(store, store.walletLogs, call, call.get("type"));
            }
        });
        backend.post(Backend.AUTH + "withdraw/pageExtraLog", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                return page(store, store.withdrawals, call, null);
            }
        });
        backend.post(Backend.API + "configure/getRechargeChannel", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                return store.rechargeChannels;
            }
        });
        backend.post(Backend.AUTH + "recharge/createOrder", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                final User user = call.user;
                final BigDecimal amount = amount(call);
                final int payType = Integer.parseInt(String.valueOf(call.get("payType")));
                final String orderId = UUID.randomUUID().toString().replace("-", "");
                JSONObject order = new JSONObject().put("accid", user.accid());
                if (payType == 3 || payType == 4) {
                    JSONObject card = card(store, user, call.get("bankId"));
                    if (card == null) throw new Backend.Refused("请选择银行卡");
                    order.put("mobile", card.optString("mobile", user.info.optString("mobile")));
                    backend.sms.send(order.getString("mobile"));
                } else if (payType != 1 && payType != 2) {
                    throw new Backend.Refused("不支持的支付方式");
                }
                synchronized (orders) {
                    orders.put(orderId, order);
                }
                Billing.open(orderId, new Runnable() {
                    @Override
                    public void run() {
                        int method = payType <= 2 ? payType : PayMethodEnum.PAY_BANK.getValue();
                        move(store, user, amount, AccountWalletLogTypeQueryEnum.RECHARGE.getValue(), "充值");
                        notice(user, PayItemTypeEnum.DEPOSIT_ACCOUNT.getValue(), amount, method, null, null, null);
                    }
                });
                if (payType == PayMethodEnum.PAY_WX.getValue()) {
                    // The WeChat Pay fields come back with a fixed appid and partnerid and an
                    // empty sign, unlike a real WeChat Pay app payment, whose parameters carry the
                    // merchant's own ids and a signature computed over them.
                    return new JSONObject().put("appid", "wx-stand-in").put("partnerid", "stand-in")
                            .put("prepayid", orderId).put("package", "Sign=WXPay").put("noncestr", orderId)
                            .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("sign", "");
                }
                if (payType == PayMethodEnum.PAY_ALIPAY.getValue()) {
                    // The order string holds only out_trade_no, total_amount and subject and has
                    // no sign, unlike the order string Alipay's app payment takes, which also
                    // carries the app id and method and is signed.
                    return "out_trade_no=" + orderId + "&total_amount=" + amount.toPlainString() + "&subject=充值";
                }
                return orderId;
            }
        });
        backend.post(Backend.AUTH + "recharge/confirmPay", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                JSONObject order;
                synchronized (orders) {
                    order = orders.get(call.get("orderId"));
                }
                if (order == null || !order.getString("accid").equals(call.user.accid()) || !order.has("mobile")) {
                    throw new Backend.Refused("订单不存在");
                }
                backend.sms.check(order.getString("mobile"), call.get("code"));
                if (!Billing.pay(call.get("orderId"))) throw new Backend.Refused("支付未完成");
                return new Backend.Reply(null, "充值成功");
            }
        });
        backend.post(Backend.AUTH + "withdraw/applyExtra", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                User user = call.user;
                String payPassword = user.info.optString("payPassword");
                if (payPassword.isEmpty()) throw new Backend.Refused("请先设置支付密码");
                if (!payPassword.equals(call.get("payPassword"))) throw new Backend.Refused("支付密码错误");
                BigDecimal amount = amount(call);
                int payType = Integer.parseInt(String.valueOf(call.get("payType")));
                String account;
                if (payType == PayMethodEnum.PAY_ALIPAY.getValue()) {
                    JSONObject ali = store.alipay.get(user.accid());
                    if (ali == null) throw new Backend.Refused("请绑定支付宝");
                    account = ali.getString("aliAccount");
                } else {
                    JSONObject card = card(store, user, call.get("bankId"));
                    if (card == null) throw new Backend.Refused("请选择银行卡");
                    account = card.getString("bankAccount");
                }
                synchronized (store) {
                    if (amount.compareTo(BigDecimal.valueOf(user.info.optDouble("balance", 0))) > 0) {
                        throw new Backend.Refused("余额不足");
                    }
                    move(store, user, amount.negate(), LOG_WITHDRAW, "提现");
                    store.withdrawals.add(new JSONObject().put("id", nextId++).put("accid", user.accid())
                            .put("receiverAccount", account).put("amount", amount.doubleValue())
                            .put("createTime", System.currentTimeMillis()).put("orderStatus", 1));
                }
                notice(user, PayItemTypeEnum.WITH_DRAW_APPLY_NOTICE.getValue(), amount, payType, account, null, null);
                return new Backend.Reply(null, "提现申请成功");
            }
        });
    }

    /** Changes the user's balance by amount and logs it. */
    public static void move(Store store, User user, BigDecimal amount, int type, String title) {
        synchronized (store) {
            try {
                BigDecimal balance = BigDecimal.valueOf(user.info.optDouble("balance", 0)).add(amount);
                user.info.put("balance", balance.doubleValue());
                store.walletLogs.add(new JSONObject().put("accid", user.accid()).put("type", type).put("title", title)
                        .put("amount", amount.doubleValue()).put("createTime", System.currentTimeMillis()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** What the server sends the user's device after money moved: a pay notice message (nick: the other party). */
    static void notice(User user, int notifyType, BigDecimal amount, int payType, String account, String nick, String remark) {
        try {
            JSONObject data = new JSONObject().put("notifyType", notifyType).put("amount", amount.doubleValue())
                    .put("times", System.currentTimeMillis()).put("payType", payType).put("fee", 0)
                    .put("realAmount", amount.doubleValue()).putOpt("nick", nick)
                    .putOpt("receiverAccount", account).putOpt("remark", remark);
            NimStore.putUser(PAY_ACCOUNT, "支付通知", "");
            NimStore.deliver(PAY_ACCOUNT, user.accid(), SessionTypeEnum.P2P, "[支付通知]",
                    new JSONObject().put("type", CustomAttachParser.TYPE_PAY).put("data", data).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BigDecimal amount(Backend.Call call) throws Backend.Refused {
        try {
            BigDecimal amount = new BigDecimal(String.valueOf(call.get("amount")));
            if (amount.signum() > 0 && amount.scale() <= 2) return amount;
        } catch (NumberFormatException ignored) {
        }
        throw new Backend.Refused("请输入正确的金额");
    }

    private static JSONObject card(Store store, User user, String id) {
        for (JSONObject card : store.cards) {
            if (String.valueOf(card.opt("id")).equals(id) && card.optString("accid").equals(user.accid())) return card;
        }
        return null;
    }

    /** The user's rows (of the given type, if any), newest first: {list, total}. */
    private static JSONObject page(Store store, List<JSONObject> rows, Backend.Call call, String type) throws JSONException {
        int pageNo = Integer.parseInt(call.get("pageNo"));
        int pageSize = Integer.parseInt(call.get("pageSize"));
        JSONArray list = new JSONArray();
        int total = 0;
        synchronized (store) {
            for (int i = rows.size() - 1; i >= 0; i--) {
                JSONObject row = rows.get(i);
                if (!row.getString("accid").equals(call.user.accid())) continue;
                if (type != null && !String.valueOf(row.opt("type")).equals(type)) continue;
                if (total >= (pageNo - 1) * pageSize && total < pageNo * pageSize) list.put(row);
                total++;
            }
        }
        return new JSONObject().put("list", list).put("total", total);
    }
}
