/*
 * Thin wrappers over RedHttpTool. Each call fetches the tool from HttpCenter and the token from
 * UserData at that moment, and wraps the caller's RequestCallBack in a CallBackResultListener. The
 * send and detail requests build the listener with a context. The preread and receipt requests
 * pass null. Listeners built with true as the third argument hand back the whole reply, as the
 * method comments state.
 */
package com.jm.zanliao.ui.radPacket.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.zanliao.bean.RedDetailBean;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.http.tool.RedHttpTool;
import com.jm.zanliao.listener.CallBackResultListener;
import com.jm.zanliao.utils.xp.XPBaseUtil;

import org.json.JSONObject;

/**
 * Red packets over RedHttpTool; sending and details toast the server's desc on error, error gets the reply.
 */
public class RedUtil extends XPBaseUtil {

    public RedUtil(Context context) {
        super(context);
    }

    /**
     * Looked up on every call rather than kept in a field.
     */
    private RedHttpTool tool() {
        return HttpCenter.getInstance(getContext()).getRedHttpTool();
    }

    /**
     * Read on every call, so each request uses the token stored at that moment.
     */
    private String token() {
        return UserData.getInstance(getContext()).getToken();
    }

    public void sendToUser(String accid, String money, String password, String remark, RequestCallBack callBack) {
        tool().httpSendToUser(token(), accid, money, password, remark, new CallBackResultListener(getContext(), callBack));
    }

    /** money: the total for lucky (luckyFlag 1), each one's share otherwise. */
    public void sendToGroup(String groupId, String money, int luckyFlag, int count, String password, String remark,
                            int directionalFlag, String accids, RequestCallBack callBack) {
        tool().httpSendToGroup(token(), groupId, money, luckyFlag, count, password, remark, directionalFlag, accids,
                new CallBackResultListener(getContext(), callBack));
    }

    /** success gets a RedDetailBean. */
    public void requestRedPrereadRedByRedNo(String redOrderNo, final RequestCallBack callBack) {
        // Overrides normal to parse the reply's "data" into a RedDetailBean before calling
        // success.
        tool().httpPrereadRed(token(), redOrderNo, new CallBackResultListener(null, callBack) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                callBack.success(GsonUtil.gsonToBean(obj.optJSONObject("data"), RedDetailBean.class));
            }
        });
    }

    /**
     * Uses a null context and the listener's default reply handling.
     */
    public void requestRedReceiptOne(String redOrderNo, RequestCallBack callBack) {
        tool().httpReceiptPersonalRed(token(), redOrderNo, new CallBackResultListener(null, callBack));
    }

    /** success gets the whole reply, its data the packet's details with page 1 of the claims. */
    public void requestReceiptFromGroup(String redOrderNo, String groupId, RequestCallBack callBack) {
        // The true flag makes success receive the full JSON reply.
        tool().httpReceiptGroupRed(token(), redOrderNo, groupId, new CallBackResultListener(null, callBack, true));
    }

    /** success gets the whole reply (data: RedDetailBean fields and list). */
    public void requestRedDetailJson(String redOrderNo, Long surplusTimestamp, int page, int pageSize,
                                     RequestCallBack callBack) {
        // surplusTimestamp may be null, as the private detail screen passes.
        tool().httpRedDetail(token(), redOrderNo, surplusTimestamp, page, pageSize,
                new CallBackResultListener(getContext(), callBack, true));
    }

    /**
     * Same arguments and reply handling as requestRedDetailJson, but through
     * httpRedDetailNotCache.
     */
    public void requestRedDetailJsonNotCache(String redOrderNo, Long surplusTimestamp, int page, int pageSize,
                                             RequestCallBack callBack) {
        tool().httpRedDetailNotCache(token(), redOrderNo, surplusTimestamp, page, pageSize,
                new CallBackResultListener(getContext(), callBack, true));
    }
}
