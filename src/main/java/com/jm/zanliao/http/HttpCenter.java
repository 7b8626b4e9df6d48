/*
 * Gives screens one entry point to the request tools for address, bank, fans, group, red packet,
 * transfer, user and wallet calls, all built over one HttpTool. getInstance(Context) also binds
 * UserData, so HttpTool can find the session token when a request is sent.
 */
package com.jm.zanliao.http;

import android.content.Context;

import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.http.tool.AddressHttpTool;
import com.jm.zanliao.http.tool.BankHttpTool;
import com.jm.zanliao.http.tool.FansHttpTool;
import com.jm.zanliao.http.tool.GroupHttpTool;
import com.jm.zanliao.http.tool.RedHttpTool;
import com.jm.zanliao.http.tool.TransferHttpTool;
import com.jm.zanliao.http.tool.UserHttpTool;
import com.jm.zanliao.http.tool.WalletHttpTool;

/**
 * Hands out the http tools, all over one HttpTool.
 */
public class HttpCenter {

    private static HttpCenter httpCenter;
    /**
     * The group, red, transfer, user and wallet tools keep the HttpTool they were first built
     * with, so this field only reaches them on their first getInstance call.
     */
    private final HttpTool httpTool = new HttpTool();

    public static HttpCenter getInstance(Context context) {
        // Runs on every call, so UserData.getInstance() is non-null before any tool sends a
        // request.
        UserData.getInstance(context);
        // Created on the first call only; later contexts don't replace it.
        if (httpCenter == null) httpCenter = new HttpCenter();
        return httpCenter;
    }

    public AddressHttpTool getAddressHttpTool() {
        return AddressHttpTool.getInstance(httpTool);
    }

    public BankHttpTool getBankHttpTool() {
        return BankHttpTool.getInstance(httpTool);
    }

    public FansHttpTool getFansHttpTool() {
        return FansHttpTool.getInstance(httpTool);
    }

    public GroupHttpTool getGroupHttpTool() {
        return GroupHttpTool.getInstance(httpTool);
    }

    public RedHttpTool getRedHttpTool() {
        return RedHttpTool.getInstance(httpTool);
    }

    public TransferHttpTool getTransferHttpTool() {
        return TransferHttpTool.getInstance(httpTool);
    }

    public UserHttpTool getUserHttpTool() {
        return UserHttpTool.getInstance(httpTool);
    }

    public WalletHttpTool getWalletHttpTool() {
        return WalletHttpTool.getInstance(httpTool);
    }
}
