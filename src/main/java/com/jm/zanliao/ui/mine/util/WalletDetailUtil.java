package com.jm.zanliao.ui.mine.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.zanliao.bean.BalanceInfoBean;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.http.tool.WalletHttpTool;
import com.jm.zanliao.listener.CallBackResultListener;
import com.jm.zanliao.utils.xp.XPBaseUtil;

import org.json.JSONObject;

/**
 * Balance, wallet log, recharge and withdrawal records over WalletHttpTool; a failed request toasts the
 * server's desc and hands the reply to error.
 */
public class WalletDetailUtil extends XPBaseUtil {

    public WalletDetailUtil(Context context) {
        super(context);
    }

    private WalletHttpTool tool() {
        return HttpCenter.getInstance(getContext()).getWalletHttpTool();
    }

    private String token() {
        return UserData.getInstance(getContext()).getToken();
    }

    /** success gets a BalanceInfoBean. */
    public void httpBalanceInfo(final RequestCallBack callBack) {
        tool().httpBalanceInfo(token(), new CallBackResultListener(getContext(), callBack, true) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                callBack.success(GsonUtil.gsonToBean(obj.optJSONObject("data"), BalanceInfoBean.class));
            }
        });
    }

    /** success gets data: a page {list, total} of {title, amount, createTime}. */
    public void httpWalletLog(int type, int pageNo, int pageSize, RequestCallBack callBack) {
        tool().httpWalletLog(token(), type, pageNo, pageSize, new CallBackResultListener(getContext(), callBack, true) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                callBack.success(obj.optJSONObject("data"));
            }
        });
    }

    /** success gets the whole reply: data.{aliPay,wxPay,heePay,adaPay}.{name,state}. */
    public void httpRechargeChannel(RequestCallBack callBack) {
        tool().httpRechargeChannel(token(), new CallBackResultListener(getContext(), callBack, true));
    }

    /** success gets data: the WeChat pay request (payType 1) or the Alipay order string (payType 2). */
    public void httpRecharge(int payType, String amount, RequestCallBack callBack) {
        tool().httpRecharge(token(), payType, amount, new CallBackResultListener(getContext(), callBack, true) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                callBack.success(obj.opt("data"));
            }
        });
    }

    /** success gets the whole reply; data is the order id. */
    public void httpAdapayPay(String amount, long bankId, RequestCallBack callBack) {
        tool().httpAdapayPay(token(), amount, bankId, new CallBackResultListener(getContext(), callBack, true));
    }

    /** success gets data: a page {list, total} of withdrawals. */
    public void httpWithdrawalsRecord(int pageNo, int pageSize, RequestCallBack callBack) {
        tool().httpWithdrawalsRecord(token(), pageNo, pageSize, new CallBackResultListener(getContext(), callBack, true) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                callBack.success(obj.optJSONObject("data"));
            }
        });
    }
}
