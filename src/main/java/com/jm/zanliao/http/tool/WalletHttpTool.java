package com.jm.zanliao.http.tool;

import com.jm.zanliao.http.HttpTool;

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
}
