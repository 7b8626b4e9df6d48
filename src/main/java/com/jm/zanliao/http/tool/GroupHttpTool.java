/*
 * Builds form parameters for group actions (create, invite, add admins, ban grabbing red packets,
 * list members, my groups, share codes) and posts each to its GroupCloudApi URL through the shared
 * HttpTool. Most methods first pass sessionId to checkSessionIdNull and return without posting
 * when it is true; httpAddAdmin and httpGroupBatchSetGagRed skip that check. sessionId itself is
 * never put in the form; identity rides in HttpTool's token header.
 */
package com.jm.zanliao.http.tool;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.zanliao.http.HttpTool;
import com.jm.zanliao.http.api.GroupCloudApi;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance per process, built on the first getInstance call.
 */
public class GroupHttpTool extends BaseHttpTool {
    private static GroupHttpTool groupHttpTool;

    private GroupHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    public static GroupHttpTool getInstance(HttpTool httpTool) {
        // The httpTool argument is used only on the first call; later calls return the existing
        // instance and ignore it.
        if (groupHttpTool == null) groupHttpTool = new GroupHttpTool(httpTool);

        return groupHttpTool;
    }

    /**
     * 创建群组并加入
     */
    public void httpCreateGroup(String sessionId, String name, String accids, String icon, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        // A null name, accids or icon is dropped by HttpTool, so that field is simply missing from
        // the form.
        map.put("name", name);
        // accids goes out as one string exactly as the caller formatted it; no joining or
        // splitting happens here.
        map.put("accids", accids);
        map.put("icon", icon);

        httpTool.httpLoadPost(GroupCloudApi.GROUP_CREATE, map, resultListener);
    }

    /**
     * 发送入群申请
     */
    public void httpInvitationJoinGroup(String sessionId, String groupId, String remark, String accids, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("remark", remark);
        map.put("accids", accids);

        httpTool.httpLoadPost(GroupCloudApi.GROUP_SENDTOSTRANGER, map, resultListener);
    }

    /**
     * 添加群管理员(群主)
     */
    public void httpAddAdmin(String groupId, String accids, ResultListener resultListener) {
        // No sessionId check here: the request always goes out, with the token header only if
        // UserData holds one.
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("accids", accids);

        httpTool.httpLoadPost(GroupCloudApi.GROUP_ADDADMIN, map, resultListener);
    }

    /**
     * 全群禁抢
     */
    public void httpGroupBatchSetGagRed(String groupId, String accids, ResultListener resultListener) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("accids", accids);

        httpTool.httpLoadPost(GroupCloudApi.GROUP_BATCHSETGAGRED, map, resultListener);
    }

    /**
     * 获取群号对应群的成员
     */
    public void httpGroupUsers(String sessionId, String groupId, String keyword, int pageNumber, int pageSize,
                               ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("keyword", keyword);
        // Paging numbers go out as decimal strings, e.g. page 2 of size 20 sends pageNumber=2 and
        // pageSize=20; a null keyword is omitted.
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));

        httpTool.httpLoadPost(GroupCloudApi.GROUP_USERS, map, resultListener);
    }

    /**
     * 返回当前用户创建和加入的群
     */
    public void httpMyGroups(String sessionId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        // Sends an empty form; only the token header identifies the user.
        httpTool.httpLoadPost(GroupCloudApi.GROUP_MYGROUPS, new HashMap<String, String>(), resultListener);
    }

    /**
     * 获取分享码(个人、群组、收款)
     */
    public void httpGetCode(String sessionId, String accid, int codeType, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("accid", accid);
        // codeType goes out as a decimal string with no range check here.
        map.put("codeType", String.valueOf(codeType));

        httpTool.httpLoadPost(GroupCloudApi.GROUP_GETCODE, map, resultListener);
    }
}
