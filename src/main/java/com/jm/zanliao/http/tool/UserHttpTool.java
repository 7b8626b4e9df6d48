/*
 * Builds form parameters for account actions (profile, config entries, collections, password,
 * logout, feedback, privacy settings, account number, real-name verification, mobile binding) and
 * posts each through the shared HttpTool. Every method except httpCode runs checkSessionIdNull
 * first and returns without posting when it is true. Forms never carry sessionId; the server
 * identifies the user by HttpTool's token header.
 */
package com.jm.zanliao.http.tool;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.zanliao.http.HttpTool;
import com.jm.zanliao.http.api.TopicCloudApi;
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
        // The httpTool argument matters only on the first call; later calls return the existing
        // instance.
        if (userHttpTool == null) userHttpTool = new UserHttpTool(httpTool);

        return userHttpTool;
    }

    /**获取用户自己信息*/
    public void httpGetUserInfo(String sessionId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        // Empty form: the user is identified by the token header only.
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
        // A null name is dropped by HttpTool, leaving the form empty.
        map.put("name", name);
        httpTool.httpLoadPost(UserCloudApi.CONFIGURE_GET, map, resultListener);
    }

    /**收藏分页*/
    public void httpUserCollectPage(String sessionId, int pageNumber, int pageSize, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));

        // Goes through httpLoadPostSaveData, which in HttpTool just calls httpLoadPost, so the
        // page isn't cached.
        httpTool.httpLoadPostSaveData(UserCloudApi.USER_COLLCET_USERCOLLECTPAGE, map, resultListener);
    }

    /**修改密码*/
    public void httpUpdatePwd(String sessionId, String oldPassword, String password, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("oldPassword", oldPassword);
        map.put("password", password);
        httpTool.httpLoadPost(UserCloudApi.USER_UPDATE_PWD, map, resultListener);
    }

    /**注销登录*/
    public void httpLogout(String sessionId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        // Only tells the server; the local session in UserData is not cleared here.
        httpTool.httpLoadPost(UserCloudApi.USER_LOGOUT, new HashMap<String, String>(), resultListener);
    }

    /**意见反馈*/
    public void httpSuggestSave(String sessionId, String content, String contact, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("contact", contact);
        httpTool.httpLoadPost(UserCloudApi.PROBLEM_SAVE, map, resultListener);
    }

    /**更新隐私设置: one setting by its field name*/
    public void httpUpdatePrivateInfo(String sessionId, String key, int value, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        // The form field name comes from the caller, so key must match a server field; e.g. key
        // "x" with value 1 sends x=1.
        map.put(key, String.valueOf(value));
        httpTool.httpLoadPost(UserCloudApi.UPDATE_PRIVATE_INFO, map, resultListener);
    }

    /**设置账号ID*/
    public void httpSetNo(String sessionId, String no, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("no", no);
        // Posts to a TopicCloudApi URL, unlike the other calls in this class.
        httpTool.httpLoadPost(TopicCloudApi.ACCOUNT_EXPAND_SETNO, map, resultListener);
    }

    /**实名认证: sends the code to the user's mobile*/
    public void httpYztMobileBind(String sessionId, String realName, String idCard, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("realName", realName);
        map.put("idCard", idCard);
        // realName and idCard are sent as given; this method checks neither.
        httpTool.httpLoadPost(UserCloudApi.YZT_MOBILE_BIND, map, resultListener);
    }

    /**实名认证: confirms with the code*/
    public void httpYztRegister(String sessionId, String code, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        httpTool.httpLoadPost(UserCloudApi.YZT_SEND_CODE, map, resultListener);
    }

    /**获取验证码*/
    public void httpCode(String mobile, ResultListener resultListener) {
        // No sessionId check, so this can run before sign-in; the token header is added only if
        // one is stored.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        httpTool.httpLoadPost(UserCloudApi.USER_CODE, map, resultListener);
    }

    /**绑定手机号*/
    public void httpUpdateMobile(String sessionId, String mobile, String code, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // The code goes with the mobile in one request; nothing here checks either.
        map.put("code", code);
        httpTool.httpLoadPost(UserCloudApi.USER_UPDATE_MOBILE, map, resultListener);
    }
}
