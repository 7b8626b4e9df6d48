/*
 * Builds form parameters for person-to-person transfers, transfer detail and receipt, and
 * transfers through a scanned code, posting each to its TransferCloudApi URL through the shared
 * HttpTool. Each request method first calls checkSessionIdNull and returns without posting when it
 * is true. The two code methods share the code field: one looks up the payee's info from it, the
 * other sends amount, remark and pay password with that same code.
 */
package com.jm.zanliao.http.tool;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.zanliao.http.HttpTool;
import com.jm.zanliao.http.api.TransferCloudApi;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance per process, built on the first getInstance call.
 */
public class TransferHttpTool extends BaseHttpTool {
    private static TransferHttpTool transferHttpTool;

    private TransferHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    public static TransferHttpTool getInstance(HttpTool httpTool) {
        // The httpTool argument matters only on the first call; later calls return the existing
        // instance.
        if (transferHttpTool == null) transferHttpTool = new TransferHttpTool(httpTool);

        return transferHttpTool;
    }

    /**
     * payPassword comes before accid in the signature although both are Strings, so swapped
     * arguments would compile and send the wrong fields.
     */
    public void httpSendToOne(String sessionId, String payPassword, String accid, String amount, String remark, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("accid", accid);
        map.put("amount", amount);
        map.put("remark", remark);
        map.put("payPassword", payPassword);

        httpTool.httpLoadPost(TransferCloudApi.SEND_TO_ONE, map, resultListener);
    }

    public void httpTransferDetail(String sessionId, String orderNo, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        // Detail and receipt send the same single orderNo field and differ only by URL.
        map.put("orderNo", orderNo);

        httpTool.httpLoadPost(TransferCloudApi.TRANSFER_DETAIL, map, resultListener);
    }

    public void httpTransferReceipt(String sessionId, String orderNo, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);

        httpTool.httpLoadPost(TransferCloudApi.TRANSFER_RECEIPT, map, resultListener);
    }

    public void httpQRCodeTransferInfo(String sessionId, String code, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("code", code);

        httpTool.httpLoadPost(TransferCloudApi.TRANSFER_GETUSERINFOFROMPAYCODE, map, resultListener);
    }

    /**
     * amount, remark and payPassword are passed through as strings; a null remark is left out of
     * the form.
     */
    public void httpQRCodeTransfer(String sessionId, String code, String amount, String remark, String payPassword, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("amount", amount);
        map.put("remark", remark);
        map.put("payPassword", payPassword);

        httpTool.httpLoadPost(TransferCloudApi.TRANSFER_TRANSFERFROMCODE, map, resultListener);
    }
}
