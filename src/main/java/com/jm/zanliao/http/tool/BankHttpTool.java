/*
 * Posts bank-card and Alipay-account requests through the shared HttpTool. Each method fills a
 * string map with form fields and passes the caller's ResultListener through unchanged. One
 * instance is created on the first getInstance call and reused afterwards. Every request method
 * starts with the inherited checkSessionIdNull guard and returns before building the map if it
 * reports true. Most fields are put in as given; a few optional ones are dropped when
 * StringUtil.isEmpty reports them empty.
 */
package com.jm.zanliao.http.tool;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.zanliao.http.HttpTool;
import com.jm.zanliao.http.api.BankCloudApi;

import java.util.HashMap;
import java.util.Map;

public class BankHttpTool extends BaseHttpTool {
    private static BankHttpTool bankHttpTool;

    private BankHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    public static BankHttpTool getInstance(HttpTool httpTool) {
        // Only the HttpTool from the first call is kept; later calls return the existing object
        // and ignore their own argument.
        if (bankHttpTool == null) bankHttpTool = new BankHttpTool(httpTool);

        return bankHttpTool;
    }

    /**
     * 删除银行卡
     */
    public void httpBankDel(String sessionId, long id, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        // The card's numeric id is sent as decimal text, so 42 becomes "42".
        map.put("id", String.valueOf(id));

        httpTool.httpLoadPost(BankCloudApi.BANK_DELETE, map, resultListener);
    }

    /**
     * 查询银行卡列表
     */
    public void httpBankList(String sessionId, int pageNo, int pageSize, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        // Paging values are not range-checked here, so zero or negative numbers are posted exactly
        // as given.
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));

        httpTool.httpLoadPost(BankCloudApi.BANK_PAGEACCOUNT, map, resultListener);
    }

    /**
     * 查询可开户的银行
     */
    public void httpSupportBankList(String sessionId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        HashMap<String, String> map = new HashMap<>();

        httpTool.httpLoadPost(BankCloudApi.BANK_BANKLIST, map, resultListener);
    }

    public void httpGetAlipayNo(String sessionId, ResultListener resultListener){
        if (checkSessionIdNull(sessionId)) return;

        HashMap <String, String> map = new HashMap<>();

        httpTool.httpLoadPost(BankCloudApi.ALI_PAGEACCOUNT, map, resultListener);
    }

    /**新增银行卡*/
    public void httpBankAdd(String sessionId, String realName, String bankName, String bankCode,
                            String province, String city, String bankAddress, String bankAccount,
                            String idCard, String mobile, int accountType, ResultListener resultListener){
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        // Only realName and idCard are optional. The other fields are put in even when null or
        // empty, so a null value can reach httpLoadPost as a map entry.
        if(!StringUtil.isEmpty(realName)){
            map.put("realName", realName);
        }
        map.put("bankName", bankName);
        map.put("bankCode", bankCode);
        map.put("bankAddress", bankAddress);
        map.put("province", province);
        map.put("city", city);
        map.put("bankAccount", bankAccount);
        if(!StringUtil.isEmpty(idCard)){
            map.put("idCard", idCard);
        }
        map.put("mobile", mobile);
        // accountType is a primitive and is always sent as its decimal text.
        map.put("accountType", String.valueOf(accountType));
        httpTool.httpLoadPost(BankCloudApi.BANK_SAVE, map, resultListener);
    }

    /**编辑支付宝账号*/
    public void httpEditAliAccount(String sessionId, String aliAccount, String aliName, String code,
                                   ResultListener resultListener){
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        // All three values are put in without empty or null checks.
        map.put("aliAccount",aliAccount);
        map.put("aliName", aliName);
        map.put("code", code);
        httpTool.httpLoadPost(BankCloudApi.ALI_EDITACCOUNT, map, resultListener);
    }

    /**解除支付宝账号绑定*/
    public void httpRemoveAliAccount(String sessionId, String aliAccount, String aliName,
                                     String code, ResultListener resultListener){
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        httpTool.httpLoadPost(BankCloudApi.ALI_REMOVEACCOUNT, map, resultListener);
    }

    /**编辑银行卡*/
    public void httpBankEdit(String sessionId, String bankNick, String bankName, String bankAddress,
                             String bankAccount, int state, ResultListener resultListener){
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("bankNick", bankNick);
        map.put("bankName", bankName);
        // Only bankAddress is optional here. bankNick, bankName and bankAccount are always put in,
        // and state is sent as decimal text.
        if(!StringUtil.isEmpty(bankAddress)){
            map.put("bankAddress", bankAddress);
        }
        map.put("bankAccount", bankAccount);
        map.put("state", String.valueOf(state));
        httpTool.httpLoadPost(BankCloudApi.BANK_EDIT, map, resultListener);
    }

    /**银行卡签约*/
    public void httpBankSign(String sessionId, String orderNo, String code, ResultListener resultListener){
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map  = new HashMap<>();
        // Both values are put in without empty checks, so a null one is stored as a null map
        // value.
        map.put("orderNo", orderNo);
        map.put("code", code);
        httpTool.httpLoadPost(BankCloudApi.BANK_SIGN, map, resultListener);
    }
}
