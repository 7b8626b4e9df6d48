/*
 * Sends friend, fan, blacklist, device, customer-service, contact-upload and group-join requests
 * through the shared HttpTool. Each method builds a string map of form fields and passes the
 * caller's ResultListener through. One instance is created on the first getInstance call and
 * reused. Most methods begin with the inherited checkSessionIdNull guard; httpAddByCode and
 * httpGetByCode have no guard and always send. Calls are split between httpLoadPost and
 * httpLoadPostSaveData, and the choice is made per method rather than by whether the call reads or
 * changes data.
 */
package com.jm.zanliao.http.tool;

import android.text.TextUtils;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.zanliao.http.HttpTool;
import com.jm.zanliao.http.api.FansCloudApi;

import java.util.HashMap;
import java.util.Map;

public class FansHttpTool extends BaseHttpTool {
    private static FansHttpTool fansHttpTool;

    private FansHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    public static FansHttpTool getInstance(HttpTool httpTool) {
        // Only the HttpTool from the first call is kept; later calls return this instance and
        // ignore their argument.
        if (fansHttpTool == null) fansHttpTool = new FansHttpTool(httpTool);

        return fansHttpTool;
    }

    /**获取粉丝信息列表*/
    public void httpFansList(String sessionId,String keyword,
                             ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        // keyword is put in without a check, so a null keyword becomes a null map value rather
        // than being left out.
        map.put("keyword", keyword);

        httpTool.httpLoadPostSaveData(FansCloudApi.FANS_LIST, map, resultListener);
    }

    /**删除粉丝*/
    public void httpDelFans(String sessionId, String accid, ResultListener resultListener){
        if(checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("accid", accid);

        httpTool.httpLoadPost(FansCloudApi.DEL_FANS, map, resultListener);
    }

    /**根据条件获取粉丝信息*/
    public void httpGetByNo(String sessionId, String no, ResultListener resultListener){
        if(checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("no", no);

        httpTool.httpLoadPostSaveData(FansCloudApi.GET_BY_NO, map, resultListener);
    }

    /**根据条件获取粉丝信息列表*/
    public void httpPageByNo(String sessionId, String no, int pageNumber, int pageSize,
                             ResultListener resultListener){
        if(checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("no", no);
        // The paging keys here are pageNumber and pageSize, not the pageNo key used by the bank
        // list.
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));

        httpTool.httpLoadPostSaveData(FansCloudApi.PAGE_BY_NO, map, resultListener);
    }

    /**添加新粉丝*/
    public void httpAddFans(String sessionId, String mobile,String content,
                            ResultListener resultListener){
        if(checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("content", content);

        httpTool.httpLoadPost(FansCloudApi.ADD_FANS, map, resultListener);
    }

    /**根据 UID 添加新好友*/
    public void httpAddByUid(String sessionId, String  no, String content, String remark,String inviteId,
                             ResultListener resultListener){
        if(checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        // String.valueOf on a String returns it as is, but a null no turns into the text "null".
        map.put("no", String.valueOf(no));
        // content and remark are checked only for null, so empty strings are still sent. inviteId
        // is dropped when it is null or empty.
        if (content!=null){
            map.put("content", content);
        }
        if (remark!=null)
        map.put("remark", remark);
        if(!TextUtils.isEmpty(inviteId))map.put("inviteId",inviteId);

        httpTool.httpLoadPost(FansCloudApi.ADD_BY_UID, map, resultListener);
    }

    /**根据code添加新好友*/
    public void httpAddByCode(String code,String content, String remark,String inviteId,
                              ResultListener resultListener){
        // There is no session check here, so this method always builds and sends the request. A
        // null code is sent as "null".
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(code));
        if (content!=null){
            map.put("content", content);
        }
        if (remark!=null)
        map.put("remark", remark);
        if(!TextUtils.isEmpty(inviteId))map.put("inviteId",inviteId);
        httpTool.httpLoadPost(FansCloudApi.ADD_BY_CODE, map, resultListener);
    }

    /**
     * 成为好友请求列表
     */
    public void httpPageNews(String sessionId, int pageNumber, int pageSize,
                             ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();

        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));

        httpTool.httpLoadPostSaveData(FansCloudApi.PAGE_NEWS, map, resultListener);
    }

    /**同意申请粉丝请求*/
    public void httpExamineNews(String sessionId, long faId,
                                ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        // faId is sent as decimal text. httpDeleteNews posts the same single key to a different
        // endpoint.
        map.put("faId", String.valueOf(faId));
        httpTool.httpLoadPost(FansCloudApi.EXAMINE_NEWS, map, resultListener);
    }

    /**删除申请信息*/
    public void httpDeleteNews(String sessionId, long faId, ResultListener resultListener){
        if(checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("faId", String.valueOf(faId));
        httpTool.httpLoadPost(FansCloudApi.DELETE_NEWS, map, resultListener);
    }

    /**获取新朋友数量*/
    public void httpNewFansNum(String sessionId, ResultListener resultListener){
        if(checkSessionIdNull(sessionId)) return;

        HashMap<String, String> map = new HashMap<>();

        httpTool.httpLoadPost(FansCloudApi.NEW_FANS_NUM, map, resultListener);
    }

    /**设置黑名单*/
    public void httpSetBlack(String sessionId, String accid, int isBlack,
                             ResultListener resultListener){
        if(checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("accid", String.valueOf(accid));
        // String.valueOf turns a null accid into "null". isBlack is posted as decimal text with no
        // range check.
        map.put("isBlack", String.valueOf(isBlack));


        httpTool.httpLoadPost(FansCloudApi.SET_BLACK, map, resultListener);
    }

    /**黑名单列表*/
    public void httpListBlack(String sessionId, String keyword, ResultListener resultListener){
        if(checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);

        httpTool.httpLoadPostSaveData(FansCloudApi.LIST_BLACK, map, resultListener);
    }

    /**删除账户关联设备*/
    public void httpDeleteDevice(String sessionId,String  byPhoneUuid,
                                 ResultListener resultListener){
        if(checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        // Unlike the other removal calls in this class, this one goes through
        // httpLoadPostSaveData.
        map.put("byPhoneUuid", byPhoneUuid);

        httpTool.httpLoadPostSaveData(FansCloudApi.DELETE_DEVICE, map, resultListener);
    }

    /**获取设备列表*/
    public void httpDeviceList(String sessionId,ResultListener resultListener){
        if(checkSessionIdNull(sessionId)) return;

        Map<String, String> map = new HashMap<>();
        // Requests one page of size 10000 starting at page 1, so a single call returns the whole
        // device list as long as it holds no more than 10000 entries.
        map.put("pageSize", "10000");
        map.put("pageNumber", "1");

        httpTool.httpLoadPostSaveData(FansCloudApi.LIST_DEVICE, map, resultListener);
    }

    /**设置备注信息*/
    public void httpSetRemark(String sessionId, String remarks,String accid,int isDestruction
            ,int timeType, String expirationTime, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        // Each optional value has its own skip marker: null for remarks and expirationTime, and -1
        // for timeType and isDestruction. For example, remarks "a", timeType -1, expirationTime
        // null and isDestruction 0 sends only remarks, accid and isDestruction.
        if(remarks!=null){
        map.put("remarks", remarks);
        }
        map.put("accid", String.valueOf(accid));
        if(timeType!=-1){
        map.put("timeType", String.valueOf(timeType));
        }
        if(expirationTime!=null){
        map.put("expirationTime", expirationTime);
        }
        if(isDestruction!=-1){
        map.put("isDestruction", String.valueOf(isDestruction));
        }

        httpTool.httpLoadPost(FansCloudApi.SET_REMARK, map, resultListener);
    }

    /*根据粉丝ID获取粉丝信息*/
    public void httpGetById(String sessionId, String accid, ResultListener resultListener){
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        // This is the basic GET_BY_ID lookup; the overloads below call the same endpoint with an
        // extra tid or groupId key.
        map.put("accid", String.valueOf(accid));
        httpTool.httpLoadPostSaveData(FansCloudApi.GET_BY_ID, map, resultListener);
    }

    public void httpUserFormerFriend(String sessionId, String accid, ResultListener resultListener){
        if(checkSessionIdNull(sessionId))return;
        Map<String ,String > map = new HashMap<>();
        map.put("accid",String.valueOf(accid));
        httpTool.httpLoadPostSaveData(FansCloudApi.GET_FORMER_FRIEND,map,resultListener);
    }

    public void httpGetByIdAndTid(String sessionId, String accid, String tid,ResultListener resultListener){
        if (checkSessionIdNull(sessionId))return;
        Map<String ,String> map = new HashMap<>();
        map.put("accid",String.valueOf(accid));
        // tid is put in without a null check and sent alongside accid to GET_BY_ID.
        map.put("tid",tid);
        httpTool.httpLoadPostSaveData(FansCloudApi.GET_BY_ID, map, resultListener);
    }

    /*根据粉丝ID和群Id获取粉丝信息*/
    public void httpGetById(String sessionId, String accid,String groupId, ResultListener resultListener){
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("accid", String.valueOf(accid));
        // Uses the same endpoint as the other httpGetById methods; groupId is added without a null
        // check.
        map.put("groupId",groupId);
        httpTool.httpLoadPostSaveData(FansCloudApi.GET_BY_ID, map, resultListener);
    }
    /*新版根据不同条件获取粉丝列表*/
    public void httpNewGetByNo(String sessionId, String no, ResultListener resultListener){
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("no", String.valueOf(no));
        httpTool.httpLoadPostSaveData(FansCloudApi.NEW_GET_BY_NO, map, resultListener);
    }

    //查找用户名是否存在
    public void httpIsCardSearch(String sessionId,String accid,ResultListener resultListener){
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("accid",accid);
        httpTool.httpLoadPostSaveData(FansCloudApi.GET_IS_SEARCH_CARD,map,resultListener);
    }
    //客服问题列表
    public void httpRequestCustomerAllProblem(String sessionId, ResultListener resultListener){
        if (checkSessionIdNull(sessionId)) return;
        HashMap<String,String> map = new HashMap<>();
        // The parameter map is empty, so only the endpoint selects the data.
        httpTool.httpLoadPostSaveData(FansCloudApi.GET_CUSTOMER_ALL_PROBLEM,map,resultListener);
    }

    //客服自动回复
    public void httpRequestCustomerAutoReply(String sessionId,String key, ResultListener resultListener){
        if (checkSessionIdNull(sessionId)) return;
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        httpTool.httpLoadPostSaveData(FansCloudApi.GET_CUSTOMER_AUTO_REPLY,map,resultListener);
    }

    //截屏
    public void httpScreenshotsInform(String sessionId,String tid, ResultListener resultListener){
        if (checkSessionIdNull(sessionId)) return;
        Map<String,String> map = new HashMap<>();
        map.put("tid", tid);
        httpTool.httpLoadPostSaveData(FansCloudApi.GET_SCREENSHOTS_INFORM,map,resultListener);
    }

    /**根据code获取粉丝信息*/
    public void httpGetByCode(String code,ResultListener resultListener){
        // Unlike the other lookups in this class, this one has no session guard; httpAddByCode is
        // the only other method without one.
        Map<String,String> map = new HashMap<>();
        map.put("code", code);
        httpTool.httpLoadPostSaveData(FansCloudApi.GET_FANS_BY_CODE,map,resultListener);
    }

    /**根据code加入群聊*/
    public void httpJoinGroup(String sessionId,String code,String remark,ResultListener resultListener){
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("code",code);
        // remark is optional and dropped only when null, so an empty remark is still sent.
        if(remark!=null)
        map.put("remark", remark);
        httpTool.httpLoadPostSaveData(FansCloudApi.GROUP_JOINBYCODE,map,resultListener);
    }

    public void httpGetGroupMessage(String sessionId,String code,ResultListener resultListener){
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("code",code);
        httpTool.httpLoadPostSaveData(FansCloudApi.GROUP_GETINFOBYCODE,map,resultListener);
    }

    public void httpUploadContacts(String sessionId,String phoneBooks,ResultListener resultListener){
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        // phoneBooks is passed as one pre-built string; this method does not format or split it.
        map.put("phoneBooks", phoneBooks);
        httpTool.httpLoadPostSaveData(FansCloudApi.ACCOUNT_PHONEBOOK,map,resultListener);
    }
}
