/*
 * Builds form parameters for sending, previewing, opening and viewing red packets and posts each
 * to its RedCloudApi URL through the shared HttpTool. Every request method checks sessionId with
 * checkSessionIdNull first and returns without posting when it is true. orderMap starts each form
 * keyed by one packet with redOrderNo, and pageMap adds the paging fields on top for the two
 * detail calls.
 */
package com.jm.zanliao.http.tool;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.zanliao.http.HttpTool;
import com.jm.zanliao.http.api.RedCloudApi;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance per process, built on the first getInstance call.
 */
public class RedHttpTool extends BaseHttpTool {
    private static RedHttpTool redHttpTool;

    private RedHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    public static RedHttpTool getInstance(HttpTool httpTool) {
        // The httpTool argument matters only on the first call; later calls return the existing
        // instance.
        if (redHttpTool == null) redHttpTool = new RedHttpTool(httpTool);

        return redHttpTool;
    }

    /** 发单聊红包 */
    public void httpSendToUser(String sessionId, String accid, String amount, String payPassword, String remark,
                               ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("accid", accid);
        // amount goes out exactly as the caller wrote it; nothing here parses or rounds it.
        map.put("amount", amount);
        map.put("payPassword", payPassword);
        map.put("remark", remark);
        httpTool.httpLoadPost(RedCloudApi.RED_SENDTOONE, map, resultListener);
    }

    /** 发群红包：mode 1 拼手气 0 普通；isDirectional 1 时只有 accids 可领 */
    public void httpSendToGroup(String sessionId, String groupId, String amount, int mode, int num, String payPassword,
                                String remark, int isDirectional, String accids, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("amount", amount);
        // mode, num and isDirectional go out as decimal strings with no range check here.
        map.put("mode", String.valueOf(mode));
        map.put("num", String.valueOf(num));
        map.put("payPassword", payPassword);
        map.put("remark", remark);
        map.put("isDirectional", String.valueOf(isDirectional));
        // accids may be null for a packet that isn't directional; HttpTool then leaves it out of
        // the form.
        map.put("accids", accids);
        httpTool.httpLoadPost(RedCloudApi.RED_SENDTOGROUP, map, resultListener);
    }

    /** 拆红包前查看红包 */
    public void httpPrereadRed(String sessionId, String redOrderNo, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        // Preview and personal receipt both send a form holding only redOrderNo.
        httpTool.httpLoadPost(RedCloudApi.RED_PREREADRED_TRANSACTIONNO, orderMap(redOrderNo), resultListener);
    }

    /** 领单聊红包 */
    public void httpReceiptPersonalRed(String sessionId, String redOrderNo, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        httpTool.httpLoadPost(RedCloudApi.RED_RECEIPTONE, orderMap(redOrderNo), resultListener);
    }

    /** 领群红包 */
    public void httpReceiptGroupRed(String sessionId, String redOrderNo, String groupId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        // Adds groupId to orderMap's fresh map, so the form carries both fields.
        Map<String, String> map = orderMap(redOrderNo);
        map.put("groupId", groupId);
        httpTool.httpLoadPost(RedCloudApi.RED_RECEIPTFROMGROUP, map, resultListener);
    }

    /** 红包详情和领取记录；surplusTimestamp 为第一页的时间，第一页传 null */
    public void httpRedDetail(String sessionId, String redOrderNo, Long surplusTimestamp, int pageNo, int pageSize,
                              ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        // Detail and its not-cache variant send identical forms and differ only by URL.
        httpTool.httpLoadPost(RedCloudApi.RED_DETAIL, pageMap(redOrderNo, surplusTimestamp, pageNo, pageSize), resultListener);
    }

    /** 不缓存的红包详情 */
    public void httpRedDetailNotCache(String sessionId, String redOrderNo, Long surplusTimestamp, int pageNo, int pageSize,
                                      ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        httpTool.httpLoadPost(RedCloudApi.NOT_CACHE_RED_DETAIL, pageMap(redOrderNo, surplusTimestamp, pageNo, pageSize),
                resultListener);
    }

    private static Map<String, String> pageMap(String redOrderNo, Long surplusTimestamp, int pageNo, int pageSize) {
        Map<String, String> map = orderMap(redOrderNo);
        // A null surplusTimestamp stays null in the map, so HttpTool drops it and the first page
        // goes without the field; 1234L would go out as 1234.
        map.put("surplusTimestamp", surplusTimestamp == null ? null : String.valueOf(surplusTimestamp));
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        return map;
    }

    /**
     * Returns a new HashMap on each call, so callers can add fields without touching other
     * requests.
     */
    private static Map<String, String> orderMap(String redOrderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("redOrderNo", redOrderNo);
        return map;
    }
}
