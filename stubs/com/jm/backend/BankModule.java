/* Stand-in for the app's backend server: bank cards and Alipay accounts. */
package com.jm.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Bank cards (store.cards) and Alipay accounts (store.alipay). bank/card/bindBank keeps the card under a new
 * orderNo and sends an SMS code to the card's mobile; bank/card/confirmBind with that code binds it.
 * ali/sendSmsCode sends a code to the user's mobile; ali/editAliAccount and ali/deleteAliAccount need it.
 */
public class BankModule implements Module {

    private final Map<String, JSONObject> pending = new HashMap<>();
    private long nextId = 1;

    @Override
    public void install(final Backend backend) {
        final Store store = backend.store;
        backend.post(Backend.AUTH + "bank/card/queryBankList", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) {
                return store.banks;
            }
        });
        backend.post(Backend.AUTH + "bank/card/queryBankCardPage", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                int pageNo = Integer.parseInt(call.get("pageNo"));
                int pageSize = Integer.parseInt(call.get("pageSize"));
                JSONArray list = new JSONArray();
                int total = 0;
                for (JSONObject card : store.cards) {
                    if (!card.getString("accid").equals(call.user.accid())) continue;
                    if (total >= (pageNo - 1) * pageSize && total < pageNo * pageSize) list.put(card);
                    total++;
                }
                return new JSONObject().put("list", list).put("total", total);
            }
        });
        backend.post(Backend.AUTH + "bank/card/bindBank", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                String account = String.valueOf(call.get("bankAccount"));
                if (!account.matches("\\d{12,19}")) throw new Backend.Refused("银行卡号格式错误");
                if (bankName(store, call.get("bankCode")) == null) throw new Backend.Refused("暂不支持该银行");
                if (!String.valueOf(call.get("mobile")).matches("1\\d{10}")) throw new Backend.Refused("手机号格式错误");
                for (JSONObject card : store.cards) {
                    if (card.getString("bankAccount").equals(account)) throw new Backend.Refused("该银行卡已绑定");
                }
                JSONObject card = new JSONObject(call.params).put("accid", call.user.accid());
                if (!card.has("realName")) card.put("realName", call.user.info.optString("realName"));
                String orderNo = UUID.randomUUID().toString().replace("-", "");
                pending.put(orderNo, card);
                backend.sms.send(card.getString("mobile"));
                return new JSONObject().put("orderNo", orderNo);
            }
        });
        backend.post(Backend.AUTH + "bank/card/confirmBind", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                JSONObject card = pending.get(call.get("orderNo"));
                if (card == null || !card.getString("accid").equals(call.user.accid())) {
                    throw new Backend.Refused("订单不存在");
                }
                backend.sms.check(card.getString("mobile"), call.get("code"));
                pending.remove(call.get("orderNo"));
                store.cards.add(card.put("id", nextId++));
                return card;
            }
        });
        backend.post(Backend.AUTH + "bank/card/unBindBank", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                for (Iterator<JSONObject> it = store.cards.iterator(); it.hasNext(); ) {
                    JSONObject card = it.next();
                    if (String.valueOf(card.opt("id")).equals(call.get("id")) && card.getString("accid").equals(call.user.accid())) {
                        it.remove();
                        return null;
                    }
                }
                throw new Backend.Refused("银行卡不存在");
            }
        });
        backend.post(Backend.AUTH + "ali/getAliAccount", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) {
                return store.alipay.get(call.user.accid());
            }
        });
        backend.post(Backend.AUTH + "ali/sendSmsCode", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) {
                backend.sms.send(call.user.info.optString("mobile"));
                return null;
            }
        });
        backend.post(Backend.AUTH + "ali/editAliAccount", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                backend.sms.check(call.user.info.optString("mobile"), call.get("code"));
                if (empty(call.get("aliAccount")) || empty(call.get("aliName"))) throw new Backend.Refused("请填写支付宝账号和名字");
                JSONObject ali = new JSONObject().put("aliAccount", call.get("aliAccount")).put("aliName", call.get("aliName"));
                store.alipay.put(call.user.accid(), ali);
                return ali;
            }
        });
        backend.post(Backend.AUTH + "ali/deleteAliAccount", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                backend.sms.check(call.user.info.optString("mobile"), call.get("code"));
                if (store.alipay.remove(call.user.accid()) == null) throw new Backend.Refused("未绑定支付宝");
                return null;
            }
        });
    }

    private static String bankName(Store store, String bankCode) throws Exception {
        for (int i = 0; i < store.banks.length(); i++) {
            JSONObject bank = store.banks.getJSONObject(i);
            if (bank.getString("bankCode").equals(bankCode)) return bank.getString("bankName");
        }
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
