/* Stand-in for the app's backend server: red packets. */
package com.jm.backend;

import com.jm.zanliao.m_enum.AccountWalletLogTypeQueryEnum;
import com.jm.zanliao.m_enum.PayItemTypeEnum;
import com.jm.zanliao.m_enum.PayMethodEnum;
import com.jm.zanliao.m_enum.RedModeEnum;
import com.jm.zanliao.m_enum.RedStateEnum;
import com.jm.zanliao.ui.session.extension.CustomAttachParser;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

/**
 * Red packets (store.reds): paid from the balance, split into shares (lucky: random, each ≥ 0.01), one per
 * claimer (directional: only accids); unclaimed shares go back after 24 hours. States are per asking user.
 */
public class RedModule implements Module {

    public static final long EXPIRY = 24 * 60 * 60 * 1000L;

    /** target: the receiver's accid, or the group id; claims: {accid, money, surplusTimestamp, maxRed}. */
    public static class Red {
        public final String redOrderNo = UUID.randomUUID().toString().replace("-", "");
        public final String sendAccid;
        public final String target;
        public final boolean team;
        public final int mode;
        public final String remark;
        public final BigDecimal amount;
        public final List<BigDecimal> shares = new ArrayList<>();
        public final List<String> accids;
        public final List<JSONObject> claims = new ArrayList<>();
        public long createTime = System.currentTimeMillis();
        public boolean refunded;

        Red(String sendAccid, String target, boolean team, int mode, String remark, BigDecimal amount, List<String> accids) {
            this.sendAccid = sendAccid;
            this.target = target;
            this.team = team;
            this.mode = mode;
            this.remark = remark;
            this.amount = amount;
            this.accids = accids;
        }

        JSONObject claim(String accid) {
            for (JSONObject claim : claims) {
                if (claim.optString("accid").equals(accid)) return claim;
            }
            return null;
        }
    }

    private final Random random = new Random();

    @Override
    public void install(final Backend backend) {
        final Store store = backend.store;
        backend.post(Backend.AUTH + "red/sendToUser", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                if (store.user(call.get("accid")) == null) throw new Backend.Refused("用户不存在");
                BigDecimal amount = money(call.get("amount"));
                Red red = new Red(call.user.accid(), call.get("accid"), false, RedModeEnum.NORMAL.getValue(),
                        call.get("remark"), amount, null);
                red.shares.add(amount);
                return send(store, call, red);
            }
        });
        backend.post(Backend.AUTH + "red/sendToGroup", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                GroupModule.Group group = store.groups.get(call.get("groupId"));
                if (group == null || !group.members.containsKey(call.user.accid())) throw new Backend.Refused("你不在该群中");
                int num = Integer.parseInt(call.get("num"));
                if (num < 1) throw new Backend.Refused("请输入红包个数");
                if (num > group.members.size() || num > 100) throw new Backend.Refused("红包个数不能超过群人数");
                BigDecimal money = money(call.get("amount"));
                boolean lucky = "1".equals(call.get("mode"));
                List<String> accids = null;
                int mode = lucky ? RedModeEnum.LUCKY.getValue() : RedModeEnum.NORMAL.getValue();
                if ("1".equals(call.get("isDirectional"))) {
                    String ids = call.get("accids") == null ? "" : call.get("accids");
                    accids = Arrays.asList(ids.split(","));
                    if (ids.isEmpty() || !group.members.keySet().containsAll(accids)) throw new Backend.Refused("请选择领取人");
                    mode = RedModeEnum.DIRECTIONAL.getValue();
                }
                BigDecimal total = lucky ? money : money.multiply(BigDecimal.valueOf(num));
                long cents = total.movePointRight(2).longValue();
                if (cents < num) throw new Backend.Refused("单个红包金额不可低于0.01元");
                Red red = new Red(call.user.accid(), group.tid, true, mode, call.get("remark"), total, accids);
                for (int left = num; left > 0; left--) {
                    long share = lucky && left > 1 ? 1 + (long) (random.nextDouble() * Math.min(cents - (left - 1), cents * 2 / left)) : cents / left;
                    red.shares.add(BigDecimal.valueOf(share, 2));
                    cents -= share;
                }
                return send(store, call, red);
            }
        });
        Backend.Api receipt = new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                Red red = red(store, call);
                String accid = call.user.accid();
                JSONObject info = detail(store, red, accid, call);
                if (info.getInt("state") != RedStateEnum.CAN_RECEIVE.getValue()) {
                    throw new Backend.Refused(info.getString("desc"));
                }
                synchronized (store) {
                    BigDecimal share = red.shares.remove(0);
                    red.claims.add(new JSONObject().put("accid", accid).put("money", share.doubleValue())
                            .put("surplusTimestamp", System.currentTimeMillis()).put("maxRed", 0));
                    move(store, call.user, share, "领取红包");
                    if (red.shares.isEmpty() && red.mode == RedModeEnum.LUCKY.getValue()) {
                        JSONObject best = red.claims.get(0);
                        for (JSONObject claim : red.claims) {
                            if (claim.getDouble("money") > best.getDouble("money")) best = claim;
                        }
                        best.put("maxRed", 1);
                    }
                }
                return detail(store, red, accid, call);
            }
        };
        backend.post(Backend.AUTH + "red/receiptPersonalRed", receipt);
        backend.post(Backend.AUTH + "red/receiptGroupRed", receipt);
        Backend.Api detail = new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                return detail(store, red(store, call), call.user.accid(), call);
            }
        };
        backend.post(Backend.API + "red/prereadRedByRedOrderNo", detail);
        backend.post(Backend.AUTH + "red/detailByRedOrderNo", detail);
        backend.post(Backend.AUTH + "red/redDetail", detail);
    }

    private Object send(Store store, Backend.Call call, Red red) throws Exception {
        String payPassword = call.user.info.optString("payPassword");
        if (payPassword.isEmpty()) throw new Backend.Refused("请先设置支付密码");
        if (!payPassword.equals(call.get("payPassword"))) throw new Backend.Refused("支付密码错误");
        synchronized (store) {
            if (red.amount.compareTo(BigDecimal.valueOf(call.user.info.optDouble("balance", 0))) > 0) {
                throw new Backend.Refused("余额不足");
            }
            move(store, call.user, red.amount.negate(), "发红包");
            store.reds.put(red.redOrderNo, red);
        }
        JSONObject data = new JSONObject().put("redOrderNo", red.redOrderNo).put("name", red.remark).put("mode", red.mode);
        if (red.accids != null) data.put("accids", String.join(",", red.accids));
        NimStore.deliver(red.sendAccid, red.target, red.team ? SessionTypeEnum.Team : SessionTypeEnum.P2P, "[红包]",
                new JSONObject().put("type", CustomAttachParser.TYPE_RED_PACKET).put("data", data).toString());
        return red.redOrderNo;
    }

    /** The packet as accid sees it, with a page of claims: newest first, none after page 1's surplusTimestamp. */
    private static JSONObject detail(Store store, Red red, String accid, Backend.Call call) throws JSONException {
        synchronized (store) {
            expire(store, red);
            JSONObject mine = red.claim(accid);
            int state = RedStateEnum.CAN_RECEIVE.getValue();
            String desc = "";
            GroupModule.Group group = red.team ? store.groups.get(red.target) : null;
            if (mine != null) {
                state = RedStateEnum.HAD_RECEIVE.getValue();
                desc = "你已领取过该红包";
            } else if (red.refunded) {
                state = RedStateEnum.OUT_24HOUR.getValue();
                desc = "该红包已超过24小时，已过期";
            } else if (accid.equals(red.sendAccid) && !red.team) {
                state = RedStateEnum.MY_SELF_RED.getValue();
                desc = "不能领取自己发的红包";
            } else if (red.shares.isEmpty()) {
                state = RedStateEnum.RECEIVE_END.getValue();
                desc = "手慢了，红包派完了";
            } else if (red.team ? group == null || !group.members.containsKey(accid) : !accid.equals(red.target)) {
                state = RedStateEnum.UN_KNOW.getValue();
                desc = "该红包不是发给你的";
            } else if (red.accids != null && !red.accids.contains(accid)) {
                state = RedStateEnum.UN_KNOW.getValue();
                desc = "该红包为定向红包，你无法领取";
            } else if (group != null && group.members.get(accid).optInt("isGagRed") == 1) {
                state = RedStateEnum.UN_KNOW.getValue();
                desc = "你已被禁止领取本群红包";
            }
            String time = call.get("surplusTimestamp");
            long cursor = time == null ? System.currentTimeMillis() : Long.parseLong(time);
            int size = call.get("pageSize") == null ? 10 : Integer.parseInt(call.get("pageSize"));
            int skip = call.get("pageNo") == null ? 0 : (Integer.parseInt(call.get("pageNo")) - 1) * size;
            JSONArray list = new JSONArray();
            for (int i = red.claims.size() - 1; i >= 0 && list.length() < size; i--) {
                if (red.claims.get(i).getLong("surplusTimestamp") <= cursor && skip-- <= 0) list.put(red.claims.get(i));
            }
            return new JSONObject().put("redOrderNo", red.redOrderNo).put("sendAccid", red.sendAccid)
                    .put("remark", red.remark).put("mode", red.mode).put("state", state).put("desc", desc)
                    .put("num", red.shares.size() + red.claims.size()).put("surplus", red.shares.size())
                    .put("amount", red.amount.doubleValue()).put("receive", mine != null)
                    .put("receiveAmount", mine == null ? 0 : mine.getDouble("money"))
                    .put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(red.createTime)))
                    .put("surplusTimestamp", cursor).put("list", list);
        }
    }

    private static void expire(Store store, Red red) {
        if (red.refunded || red.shares.isEmpty() || System.currentTimeMillis() - red.createTime < EXPIRY) return;
        BigDecimal left = BigDecimal.ZERO;
        for (BigDecimal share : red.shares) {
            left = left.add(share);
        }
        move(store, store.user(red.sendAccid), left, "红包退款");
        WalletModule.notice(store.user(red.sendAccid), PayItemTypeEnum.RED_PACKAGE_OVER_DUE.getValue(), left, PayMethodEnum.PAY_Wallet.getValue(), null, null, "红包24小时内未领完");
        red.refunded = true;
    }

    private static void move(Store store, User user, BigDecimal amount, String title) {
        WalletModule.move(store, user, amount, AccountWalletLogTypeQueryEnum.RED_PACKET.getValue(), title);
    }

    private static Red red(Store store, Backend.Call call) throws Backend.Refused {
        Red red = store.reds.get(call.get("redOrderNo"));
        if (red == null) throw new Backend.Refused("红包不存在");
        return red;
    }

    private static BigDecimal money(String text) throws Backend.Refused {
        try {
            BigDecimal amount = new BigDecimal(text);
            if (amount.signum() > 0 && amount.scale() <= 2) return amount;
        } catch (RuntimeException ignored) {
        }
        throw new Backend.Refused("请输入正确的金额");
    }
}
