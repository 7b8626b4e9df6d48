/*
 * Holds the friend-list, new-friend, blacklist, login-device, customer-reply and code-lookup
 * endpoint URLs. Some group-join endpoints live here too. All use getHttpUrl, so each is the main
 * API prefix plus its path, fixed when the class first initializes. Paths under nim/fans/ and
 * under fans/ are distinct routes, so two constants whose comments read alike are not
 * interchangeable.
 */
package com.jm.zanliao.http.api;

public class FansCloudApi extends BaseCloudApi {


    // 好友
    public static String FANS_LIST = getHttpUrl("fans/list");// 查询好友分页
    public static String DEL_FANS = getHttpUrl("nim/fans/delFans");// 根据好友id删除好友
    public static String GET_BY_NO = getHttpUrl("nim/fans/searchUser");// 根据id 或者 手机号 好友信息
    public static String PAGE_BY_NO = getHttpUrl("fans/pageByNo");// 分页条件查询好友
    /**
     * Under fans/, whereas ADD_BY_UID just below is under nim/fans/. They are separate endpoints.
     */
    public static String ADD_FANS = getHttpUrl("fans/addFans");// 添加好友
    public static String ADD_BY_UID = getHttpUrl("nim/fans/addFans");// 通過UID或指定ID添加好友
    public static String ADD_BY_CODE = getHttpUrl("nim/fans/addByCode");// 通過二维码添加好友
    public static String PAGE_NEWS = getHttpUrl("nim/fans/pageNews");// 查询当前用户待处理新朋友
    public static String EXAMINE_NEWS = getHttpUrl("nim/fans/examineNews");// 同意待处理的消息请求
    public static String DELETE_NEWS = getHttpUrl("nim/fans/deleteNews");// 删除待处理消息
    public static String NEW_FANS_NUM = getHttpUrl("nim/fans/newFansNum");// 查询最近两天新朋友的数量
    public static String SET_BLACK = getHttpUrl("nim/fans/setBlack");// 设置好友的黑名单状态
    public static String SET_REMARK = getHttpUrl("nim/fans/editRemarks");// 修改备注
    public static String LIST_BLACK = getHttpUrl("fans/listBlack");// 查看黑名单列表
    public static String LIST_DEVICE = getHttpUrl("account/equipment/page");// 查询所有登录设备
    public static String DELETE_DEVICE = getHttpUrl("account/equipment/delete");// 删除登录设备
    public static String GET_BY_ID = getHttpUrl("nim/fans/getByAccid");// 根据ID获取朋友信息
    public static String GET_FORMER_FRIEND = getHttpUrl("nim/fans/formerFriend");// 获取前30个好友
    public static String NEW_GET_BY_NO = getHttpUrl("nim/fans/getByFaNo");//根据自己的ID查询好友信息
    public static String GET_IS_SEARCH_CARD = getHttpUrl("nim/fans/isCardSearh");// 获取是否允许名片搜索(默认允许)
    /**
     * The two replyForm paths carry no query string here.
     */
    public static String GET_CUSTOMER_ALL_PROBLEM = getHttpUrl("replyForm/allProblem");
    public static String GET_CUSTOMER_AUTO_REPLY = getHttpUrl("replyForm/autoReply");

    /**
     * Group paths defined in this class. They resolve under the same main prefix as the friend
     * paths.
     */
    public static String GET_SCREENSHOTS_INFORM = getHttpUrl("nim/group/screenshotsInform");
    public static String GET_FANS_BY_CODE = getHttpUrl("nim/fans/getInfoByCode");


    /**
     * Not the same route as GroupCloudApi's GROUP_JOINBYCOMMAND, which is group/joinByCommand
     * without the nim/ segment.
     */
    public static String GROUP_JOINBYCODE = getHttpUrl("nim/group/joinByCode");// 通过分享码加入群组

    public static String GROUP_GETINFOBYCODE = getHttpUrl("nim/group/getInfoByCode");// 获取群组信息（无需需加入群组）
    /**
     * Sits under short/code/, alongside GroupCloudApi's genCode and TransferCloudApi's decodeInfo.
     */
    public static String GROUP_CODE_DECODE = getHttpUrl("short/code/decode");//解码分享群二维码

    public static String ACCOUNT_PHONEBOOK = getHttpUrl("nim/fans/phoneBook");//刷新通讯录未注册好友数量


}
