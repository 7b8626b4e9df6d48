/*
 * Wraps the bank-card and Alipay requests so screens pass only their own arguments. Each method
 * adds the current user's token, read again on every call, and a CallBackResultListener bound to
 * the caller's RequestCallBack. Every method except httpBankList passes the reply on as that
 * listener delivers it; httpBankList unpacks the card list itself. httpAliCode goes through the
 * user HTTP tool, not the bank one. A card is added with httpBankAdd and then confirmed with
 * httpBankSign using the orderNo that httpBankAdd returns.
 */
package com.jm.zanliao.ui.mine.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.zanliao.bean.BankCardBean;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.http.tool.BankHttpTool;
import com.jm.zanliao.listener.CallBackResultListener;
import com.jm.zanliao.utils.xp.XPBaseUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Bank cards and the Alipay account over BankHttpTool; a failed request toasts the server's desc and
 * hands the reply to error.
 */
public class BankUtil extends XPBaseUtil {

    public BankUtil(Context context) {
        super(context);
    }

    /**
     * Looked up in HttpCenter on each call instead of being kept in a field.
     */
    private BankHttpTool tool() {
        return HttpCenter.getInstance(getContext()).getBankHttpTool();
    }

    /**
     * Read on every request, so the next call always uses the token UserData holds at that moment.
     */
    private String token() {
        return UserData.getInstance(getContext()).getToken();
    }

    /** success gets a List<BankCardBean> (data.list). */
    public void httpBankList(int pageNo, int pageSize, final RequestCallBack callBack) {
        tool().httpBankList(token(), pageNo, pageSize, new CallBackResultListener(getContext(), callBack) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                // A reply without data, or a null result from gsonToList, becomes an empty list,
                // so success never gets null here.
                JSONObject data = obj.optJSONObject("data");
                List<BankCardBean> list = data == null ? null : GsonUtil.gsonToList(data.optJSONArray("list"), BankCardBean.class);
                callBack.success(list == null ? new ArrayList<BankCardBean>() : list);
            }
        });
    }

    public void httpBankDel(long id, RequestCallBack callBack) {
        tool().httpBankDel(token(), id, new CallBackResultListener(getContext(), callBack));
    }

    /** success gets data: {orderNo}. */
    public void httpBankAdd(String realName, String bankName, String bankCode, String province, String city,
                            String bankAddress, String bankAccount, String idCard, String mobile, int accountType,
                            RequestCallBack callBack) {
        tool().httpBankAdd(token(), realName, bankName, bankCode, province, city, bankAddress, bankAccount,
                idCard, mobile, accountType, new CallBackResultListener(getContext(), callBack));
    }

    /**
     * orderNo is the one httpBankAdd's success delivered, and code is the verification code the
     * user enters for that order.
     */
    public void httpBankSign(String orderNo, String code, RequestCallBack callBack) {
        tool().httpBankSign(token(), orderNo, code, new CallBackResultListener(getContext(), callBack));
    }

    /** success gets data: a JSONArray of {bankName, bankCode}. */
    public void httpSupportBankList(RequestCallBack callBack) {
        tool().httpSupportBankList(token(), new CallBackResultListener(getContext(), callBack));
    }

    /** success gets data: {aliAccount, aliName}, or null when none is bound. */
    public void httpGetAlipayNo(RequestCallBack callBack) {
        tool().httpGetAlipayNo(token(), new CallBackResultListener(getContext(), callBack));
    }

    /** Sends an SMS code to the user's mobile for an Alipay change. */
    public void httpAliCode(RequestCallBack callBack) {
        // Unlike the other methods, this request goes through the user HTTP tool, with the same
        // token and listener wiring.
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpAliCode(token(),
                new CallBackResultListener(getContext(), callBack));
    }

    public void httpEditAliAccount(String aliAccount, String aliName, String code, RequestCallBack callBack) {
        // code is the SMS code requested through httpAliCode; VerifyAct calls this when it binds
        // an account.
        tool().httpEditAliAccount(token(), aliAccount, aliName, code, new CallBackResultListener(getContext(), callBack));
    }

    public void httpRemoveAliAccount(String aliAccount, String aliName, String code, RequestCallBack callBack) {
        // Takes the same code as the edit call; VerifyAct calls this instead of httpEditAliAccount
        // when isUnbind is set.
        tool().httpRemoveAliAccount(token(), aliAccount, aliName, code, new CallBackResultListener(getContext(), callBack));
    }
}
