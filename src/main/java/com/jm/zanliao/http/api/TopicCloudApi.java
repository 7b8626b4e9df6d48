/*
 * Holds the moments feed, comment, visibility and follow endpoint URLs. All use getHttpUrl, so
 * each is the main API prefix plus a path computed once at class initialization. Visibility
 * settings borrow the nim/fans/ tree, and follows use focus/.
 */
package com.jm.zanliao.http.api;

public class TopicCloudApi extends BaseCloudApi {


    // 圈子
    public static String TOPIC_PAGE = getHttpUrl("topic/page");// 圈子首页
    /**
     * Hot list, wall image, post detail and publish endpoints, all under topic/.
     */
    public static String TOPIC_HOT = getHttpUrl("topic/hotList");// 动态热门列表
    public static String SET_WALL_IMG = getHttpUrl("topic/setWallImg");// 设置圈子背景图
    public static String GET_WALL_IMG = getHttpUrl("topic/getWallImg");// 获取圈子背景图
    public static String TOPIC_DELETE = getHttpUrl("topic/delete");// 删除动态
    public static String TOPIC_DETAIL = getHttpUrl("topic/detail");// 动态详情
    public static String TOPIC_PUBLISH = getHttpUrl("topic/publish");// 发布动态
    public static String TOPIC_PAGE_MY = getHttpUrl("topic/pageMy");// 个人动态列表
    public static String TOPIC_ZAN = getHttpUrl("topic/zan");// 给动态点赞
    public static String TOPIC_ZANS = getHttpUrl("topic/zans");// 动态点赞列表
    public static String TOPIC_READ_NUM = getHttpUrl("topic/readNum");// 增加动态查看数
    public static String TOPIC_MSGS = getHttpUrl("topic/msgs");// 获取消息列表
    public static String TOPIC_DEL_MSGS = getHttpUrl("topic/delmsgs");// 清空消息列表



    /**
     * Visibility lookups and edits go through nim/fans/, not topic/.
     */
    public static String TOPIC_PAGE_ONES = getHttpUrl("nim/fans/pageOnes");// 查询对方是否允许查看我的朋友圈信息
    public static String SET_OPEN_OTHERS = getHttpUrl("nim/fans/editFansPerm");// 设置对方是否允许查看我的朋友圈
    /**
     * Same path as SET_OPEN_OTHERS, so both constants hold identical URLs.
     */
    public static String SET_OPEN_ME = getHttpUrl("nim/fans/editFansPerm");// 设置我是否允许查看对方的朋友圈
    public static String SET_OPEN_TOPIC = getHttpUrl("topic/setOpenTopic");// 设置不对任何人开放我的朋友圈

    /**
     * The comment endpoints are under topic/: paging, posting, thread lookup by comment, and
     * deletion.
     */
    public static String PAGE_COMMENT = getHttpUrl("topic/pageComment");// 评论列表
    public static String TOPIC_TALK = getHttpUrl("topic/talk");// 评论或回复支持子评论
    public static String TALK_BY_COMMENT = getHttpUrl("topic/talkByComment");// 根据评论Id查询相关评论回复
    public static String TOPIC_DEL_TALKS = getHttpUrl("topic/delTalks");// 删除评论


    /**
     * Follow and unfollow, counts and both follow lists, all under focus/.
     */
    public static String TOPIC_ADDONE = getHttpUrl("focus/addOne");
    public static String TOPIC_DELFOCUS = getHttpUrl("focus/delFocus");
    public static String FOCUS_SUMFOCUS = getHttpUrl("focus/sumFocus");
    public static String FOCUS_LISTMYFOCUS = getHttpUrl("focus/listMyFocus");
    public static String FOCUS_LISTFOCUSME = getHttpUrl("focus/listFocusMe");
    /**
     * An account/expand/ path kept with the topic constants.
     */
    public static String ACCOUNT_EXPAND_SETNO = getHttpUrl("account/expand/setNo");

}
