/*
 * Holds the red packet and bind-card reward endpoint URLs. The helper decides the base:
 * getHttpUrl2 gives the auth/account/ base, getHttpUrl gives the imMall API base. The constants
 * here mix the two, so the helper matters as much as the path.
 */
package com.jm.zanliao.http.api;

public class RedCloudApi extends BaseCloudApi {

    public static String RED_SENDTOONE = getHttpUrl2("red/sendToUser");
    public static String RED_RECEIPTONE = getHttpUrl2("red/receiptPersonalRed");
    /**
     * Same URL as RED_BINDCARD_RECEIVE_REWARD.
     */
    public static String RED_INVITE_RECEIPT = getHttpUrl("reward/bindCard/receiveReward");
    public static String RED_SENDTOGROUP = getHttpUrl2("red/sendToGroup");
    public static String RED_RECEIPTFROMGROUP = getHttpUrl2("red/receiptGroupRed");
    public static String RED_PREREADRED = getHttpUrl2("red/canReceiveRed");
    /**
     * Uses getHttpUrl, unlike the other red/ paths here that use getHttpUrl2.
     */
    public static String RED_PREREADRED_TRANSACTIONNO = getHttpUrl("red/prereadRedByRedOrderNo");
    public static String RED_BINDCARD_REWARD_DETAILS = getHttpUrl("reward/bindCard/rewardDetails");//绑卡奖励详情
    public static String RED_BINDCARD_RECEIVE_REWARD = getHttpUrl("reward/bindCard/receiveReward");//领取绑定银行卡奖励
    /**
     * Same relative path as RED_DETAIL_RED_NO below, but under the second prefix, so the full URLs
     * differ.
     */
    public static String RED_DETAIL = getHttpUrl2("red/detailByRedOrderNo");//红包详情
    /**
     * A separate route, red/redDetail, next to the detail endpoints above.
     */
    public static String NOT_CACHE_RED_DETAIL = getHttpUrl2("red/redDetail");//不缓存红包详情接口
    public static String RED_DETAIL_RED_NO = getHttpUrl("red/detailByRedOrderNo");//红包详情


}
