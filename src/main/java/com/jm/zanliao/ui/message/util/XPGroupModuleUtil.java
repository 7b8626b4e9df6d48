package com.jm.zanliao.ui.message.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.http.tool.GroupHttpTool;
import com.jm.zanliao.listener.CallBackResultListener;
import com.jm.zanliao.utils.xp.XPBaseUtil;

/**
 * Group requests for the screens; success gets the whole reply, errors toast the server's desc and go to error.
 */
public class XPGroupModuleUtil extends XPBaseUtil {

    private final GroupHttpTool groupHttpTool;

    public XPGroupModuleUtil(Context context) {
        super(context);
        groupHttpTool = HttpCenter.getInstance(context).getGroupHttpTool();
    }

    private ResultListener reply(RequestCallBack callBack) {
        return new CallBackResultListener(getContext(), callBack, true);
    }

    /** data: the new group's tid. */
    public void httpCreateGroup(String sessionId, String name, String ids, String icon, RequestCallBack callBack) {
        groupHttpTool.httpCreateGroup(sessionId, name, ids, icon, reply(callBack));
    }

    public void httpInvitationJoinGroup(String sessionId, String groupId, String reason, String ids, RequestCallBack callBack) {
        groupHttpTool.httpInvitationJoinGroup(sessionId, groupId, reason, ids, reply(callBack));
    }

    public void httpAddAdmin(String groupId, String ids, RequestCallBack callBack) {
        groupHttpTool.httpAddAdmin(groupId, ids, reply(callBack));
    }

    public void httpGroupBatchSetGagRed(String groupId, String ids, RequestCallBack callBack) {
        groupHttpTool.httpGroupBatchSetGagRed(groupId, ids, reply(callBack));
    }

    /** data.list: the members (GroupUsersBean). */
    public void httpGroupUsers(String sessionId, String groupId, String keyword, int pageNumber, int pageSize,
                               RequestCallBack callBack) {
        groupHttpTool.httpGroupUsers(sessionId, groupId, keyword, pageNumber, pageSize, reply(callBack));
    }

    /** data: my groups, each {tid, tname, icon, size}. */
    public void httpMyGroups(String sessionId, RequestCallBack callBack) {
        groupHttpTool.httpMyGroups(sessionId, reply(callBack));
    }

    /** success gets the short code (data) of accid's kind codeType (QrcodeTypeEnum). */
    public void httpGetGroupQRCode(String sessionId, String accid, int codeType, RequestCallBack callBack) {
        groupHttpTool.httpGetCode(sessionId, accid, codeType, new CallBackResultListener(getContext(), callBack));
    }
}
