/*
 * Holds the video feed, comment, like, publish, delete and report endpoint URLs. Each is the main
 * API prefix plus a path, computed once at class initialization.
 */
package com.jm.zanliao.http.api;

public class WorldApi extends BaseCloudApi {


    // 视频
    public static String VIDEO_COMMENT = getHttpUrl("video/comment");// 评论视频
    public static String VIDEO_PAGEALL = getHttpUrl("video/pageAll");// 分页所有视频
    public static String VIDEO_PAGEMYFANS = getHttpUrl("video/pageMyFans");// 分页查询好友的视频
    /**
     * The path segment pushlish is used as written.
     */
    public static String VIDEO_PUSHLISH = getHttpUrl("video/pushlish");// 发布视频
    public static String VIDEO_COMMENTS = getHttpUrl("video/comments");// 视频评论列表
    public static String VIDEO_ZANCOMMENT = getHttpUrl("video/zanComment");// 点赞评论
    public static String VIDEO_DEL = getHttpUrl("video/del");// 删除视频
    public static String VIDEO_PAGEMY = getHttpUrl("video/pageMy");// 分页查询个人的视频
    public static String VIDEO_ZAN = getHttpUrl("video/zan");// 点赞视频
    /**
     * Under report/add, a different route from UserCloudApi's report/addReport.
     */
    public static String REPORT_ADD = getHttpUrl("report/add");// 举报
}
