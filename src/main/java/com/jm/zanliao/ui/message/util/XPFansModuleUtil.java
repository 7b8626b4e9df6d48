package com.jm.zanliao.ui.message.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.zanliao.bean.SelectFriendListBean;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.http.tool.FansHttpTool;
import com.jm.zanliao.utils.xp.XPBaseUtil;

import org.json.JSONObject;

/**
 * Friend and user requests for the screens; errors toast the server's desc and go to error.
 */
public class XPFansModuleUtil extends XPBaseUtil {

    private final FansHttpTool fansHttpTool;

    public XPFansModuleUtil(Context context) {
        super(context);
        fansHttpTool = HttpCenter.getInstance(context).getFansHttpTool();
    }

    /** success gets the user as a SelectFriendListBean (isFans: my friend). */
    public void httpUserData(String sessionId, String accid, final RequestCallBack callBack) {
        fansHttpTool.httpGetById(sessionId, accid, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                callBack.success(GsonUtil.gsonToBean(obj.optJSONObject("data"), SelectFriendListBean.class));
            }

            @Override
            public void error(int code, JSONObject obj, Object[] fmt) {
                super.error(code, obj, fmt);
                callBack.error(obj);
            }
        });
    }

    /** success gets the whole reply; data: accid, no, cardSearh (1: others may add this user through a card). */
    public void httpIsCardSearch(String sessionId, String accid, final RequestCallBack callBack) {
        fansHttpTool.httpIsCardSearch(sessionId, accid, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                callBack.success(obj);
            }

            @Override
            public void error(int code, JSONObject obj, Object[] fmt) {
                super.error(code, obj, fmt);
                callBack.error(obj);
            }
        });
    }
}
