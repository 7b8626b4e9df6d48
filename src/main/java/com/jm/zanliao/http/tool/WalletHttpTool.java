package com.jm.zanliao.http.tool;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.zanliao.http.HttpTool;
import com.jm.zanliao.http.api.WalletCloudApi;

import java.util.HashMap;

/**
 * One shared instance per process, built on the first getInstance call.
 */
public class WalletHttpTool extends BaseHttpTool {
    private static WalletHttpTool walletHttpTool;

    private WalletHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    public static WalletHttpTool getInstance(HttpTool httpTool) {
        if (walletHttpTool == null) walletHttpTool = new WalletHttpTool(httpTool);

        return walletHttpTool;
    }

    /**是否已设置支付密码*/
    public void httpIsSetPayPsw(String sessionId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        httpTool.httpLoadPost(WalletCloudApi.BALANCE_IS_SET_PAY_PSW, new HashMap<String, String>(), resultListener);
    }
}
