package com.jm.zanliao.http.tool;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.zanliao.http.HttpTool;
import com.jm.zanliao.http.api.UserCloudApi;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance per process, built on the first getInstance call.
 */
public class UserHttpTool extends BaseHttpTool {
    private static UserHttpTool userHttpTool;

    private UserHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    public static UserHttpTool getInstance(HttpTool httpTool) {
        if (userHttpTool == null) userHttpTool = new UserHttpTool(httpTool);

        return userHttpTool;
    }

    /**获取用户自己信息*/
    public void httpGetUserInfo(String sessionId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();

        httpTool.httpLoadPost(UserCloudApi.GET_USER_INFO, map, resultListener);
    }

    /**获取阿里验证码*/
    public void httpAliCode(String sessionId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        httpTool.httpLoadPost(UserCloudApi.USER_ALI_CODE, new HashMap<String, String>(), resultListener);
    }

    /**get配置: name selects the entry*/
    public void httpConfigureGet(String sessionId, String name, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        httpTool.httpLoadPost(UserCloudApi.CONFIGURE_GET, map, resultListener);
    }

    /**收藏分页*/
    public void httpUserCollectPage(String sessionId, int pageNumber, int pageSize, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));

        httpTool.httpLoadPostSaveData(UserCloudApi.USER_COLLCET_USERCOLLECTPAGE, map, resultListener);
    }
}
