/*
 * Builds form parameters for the wallet (pay-password status, balance, log pages, recharge
 * channels and orders, SMS confirmation of bank-card recharges, withdrawals) and posts each to its
 * WalletCloudApi URL through the shared HttpTool. Every request method first calls
 * checkSessionIdNull and returns without posting when it is true. The two SMS-code calls send an
 * orderId with the code, tying it to an earlier recharge order.
 */
package com.jm.zanliao.http.tool;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.zanliao.http.HttpTool;
import com.jm.zanliao.http.api.WalletCloudApi;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance per process, built on the first getInstance call.
 */
public class WalletHttpTool extends BaseHttpTool {
    private static WalletHttpTool walletHttpTool;

    private WalletHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    public static WalletHttpTool getInstance(HttpTool httpTool) {
        // The httpTool argument matters only on the first call; later calls return the existing
        // instance.
        if (walletHttpTool == null) walletHttpTool = new WalletHttpTool(httpTool);

        return walletHttpTool;
    }

    /**是否已设置支付密码*/
    public void httpIsSetPayPsw(String sessionId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        // Empty form: the token header alone identifies whose wallet is asked about.
        httpTool.httpLoadPost(WalletCloudApi.BALANCE_IS_SET_PAY_PSW, new HashMap<String, String>(), resultListener);
    }

    /**余额*/
    public void httpBalanceInfo(String sessionId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        httpTool.httpLoadPost(WalletCloudApi.BALANCE_INFO, new HashMap<String, String>(), resultListener);
    }

    /**钱包明细，type 为 0 时不筛选*/
    public void httpWalletLog(String sessionId, int type, int pageNo, int pageSize, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        // Type 0 leaves the field out entirely; e.g. type 2 sends type=2 with the paging fields,
        // type 0 sends only pageNo and pageSize.
        if (type != 0) map.put("type", String.valueOf(type));
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        httpTool.httpLoadPost(WalletCloudApi.BALANCE_PAGE_RECORD, map, resultListener);
    }

    /**充值渠道*/
    public void httpRechargeChannel(String sessionId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        httpTool.httpLoadPost(WalletCloudApi.RECHARGE_CHANNEL, new HashMap<String, String>(), resultListener);
    }

    /**微信(1)/支付宝(2)充值下单*/
    public void httpRecharge(String sessionId, int payType, String amount, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        // payType goes out as the caller's int in decimal, with no check against the values the
        // method comment names.
        map.put("payType", String.valueOf(payType));
        map.put("amount", amount);
        httpTool.httpLoadPost(WalletCloudApi.RECHARGE_RECHARGE, map, resultListener);
    }

    /**汇付银行卡充值下单(4)*/
    public void httpAdapayPay(String sessionId, String amount, long bankId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        // payType is fixed to 4 here, and bankId goes out in decimal, e.g. 17L becomes 17.
        map.put("payType", "4");
        map.put("amount", amount);
        map.put("bankId", String.valueOf(bankId));
        httpTool.httpLoadPost(WalletCloudApi.ADAPAY_PAY, map, resultListener);
    }

    /**汇聚银行卡充值下单(3)*/
    public void HuiJuNoSmsPay(String sessionId, long bankId, String amount, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        // Same fields as httpAdapayPay except payType 3, with bankId before amount in the
        // signature and a different URL.
        map.put("payType", "3");
        map.put("amount", amount);
        map.put("bankId", String.valueOf(bankId));
        httpTool.httpLoadPost(WalletCloudApi.HUIJUNOSMSPAY, map, resultListener);
    }

    /**汇聚充值确认短信验证码*/
    public void pushHuiJuCode(String sessionId, String code, String orderId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        httpTool.httpLoadPost(WalletCloudApi.HUIJUPAYCODE, codeMap(code, orderId), resultListener);
    }

    /**汇付充值确认短信验证码*/
    public void pushHufuCode(String sessionId, String code, String orderId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        httpTool.httpLoadPost(WalletCloudApi.HUFUPAYCODE, codeMap(code, orderId), resultListener);
    }

    /**
     * Both SMS-code calls share this two-field form and differ only by URL.
     */
    private static Map<String, String> codeMap(String code, String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("orderId", orderId);
        return map;
    }

    /**申请提现*/
    public void CommitWithdraw(String sessionId, long bankId, String amount, String payPassword, int payType, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("bankId", String.valueOf(bankId));
        map.put("amount", amount);
        map.put("payPassword", payPassword);
        // payType here comes from the caller, unlike the card recharge orders where it is fixed.
        map.put("payType", String.valueOf(payType));
        httpTool.httpLoadPost(WalletCloudApi.APPLYEXTRA, map, resultListener);
    }

    /**提现记录*/
    public void httpWithdrawalsRecord(String sessionId, int pageNo, int pageSize, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        // Withdrawal records page by pageNo like the wallet log, not by pageNumber as the group
        // member and collection calls do.
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        httpTool.httpLoadPost(WalletCloudApi.PAGEEXTRALOG, map, resultListener);
    }
}
