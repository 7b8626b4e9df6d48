package com.jm.zanliao.ui.message.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.zanliao.bean.SelectFriendListBean;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.http.tool.FansHttpTool;
import com.jm.zanliao.listener.CallBackResultListener;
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
        fansHttpTool.httpGetById(sessionId, accid, new CallBackResultListener(getContext(), callBack) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                callBack.success(GsonUtil.gsonToBean(obj.optJSONObject("data"), SelectFriendListBean.class));
            }
        });
    }

    /** success gets the whole reply; data: accid, no, cardSearh (1: others may add this user through a card). */
    public void httpIsCardSearch(String sessionId, String accid, RequestCallBack callBack) {
        fansHttpTool.httpIsCardSearch(sessionId, accid, new CallBackResultListener(getContext(), callBack, true));
    }

    /** success gets the whole reply; its data is the user's number for a friend request. */
    public void httpUserFormerFriend(String sessionId, String accid, final RequestCallBack callBack) {
        fansHttpTool.httpUserFormerFriend(sessionId, accid, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                callBack.success(obj);
            }
        });
    }

    /** A friend request to the user with this number; success gets the reply's desc. */
    public void httpAddFans(String sessionId, String no, String content, String remark, final RequestCallBack callBack) {
        fansHttpTool.httpAddByUid(sessionId, no, content, remark, null, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                callBack.success(obj.optString("desc"));
            }
        });
    }

    /** success gets the data object: list of requests (faId, accid, nick, avatar, content). */
    public void httpPageNews(String sessionId, int pageNumber, int pageSize, final RequestCallBack callBack) {
        fansHttpTool.httpPageNews(sessionId, pageNumber, pageSize, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                callBack.success(obj.optJSONObject("data"));
            }
        });
    }

    public void httpExamineNews(String sessionId, long faId, final RequestCallBack callBack) {
        fansHttpTool.httpExamineNews(sessionId, faId, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                callBack.success(obj);
            }
        });
    }

    /** success gets the number of pending friend requests; failures stay quiet (it only feeds badges). */
    public void httpNewFansNum(String sessionId, final RequestCallBack callBack) {
        fansHttpTool.httpNewFansNum(sessionId, new ResultListener() {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                callBack.success(obj.optInt("data"));
            }
        });
    }

    /** success gets the owner of a user code as a SelectFriendListBean. */
    public void httpUserDataByCode(String code, final RequestCallBack callBack) {
        fansHttpTool.httpGetByCode(code, new CallBackResultListener(getContext(), callBack) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                callBack.success(GsonUtil.gsonToBean(obj.optJSONObject("data"), SelectFriendListBean.class));
            }
        });
    }
}
