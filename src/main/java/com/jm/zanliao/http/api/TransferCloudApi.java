/*
 * Holds the transfer endpoint URLs. All use getHttpUrl2 except the code lookup, which uses the
 * main API prefix.
 */
package com.jm.zanliao.http.api;

public class TransferCloudApi extends BaseCloudApi {

    public static String SEND_TO_ONE = getHttpUrl2("transfer/transferToFans");
    public static String TRANSFER_RECEIPT = getHttpUrl2("transfer/receiptFansTransfer");
    public static String TRANSFER_DETAIL = getHttpUrl2("transfer/transferDetail");
    /**
     * Built with getHttpUrl, so it resolves under the imMall API base rather than the
     * auth/account/ base used by the other transfer paths.
     */
    public static String TRANSFER_GETUSERINFOFROMPAYCODE = getHttpUrl("short/code/decodeInfo");
    public static String TRANSFER_TRANSFERFROMCODE = getHttpUrl2("transfer/transferToQrCode");


}
