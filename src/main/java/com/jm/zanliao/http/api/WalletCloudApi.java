/*
 * Holds the wallet, recharge and withdrawal endpoint URLs. The second prefix is the default here.
 * The pay-password, recharge channel and huijuPay paths use the main prefix. Several constants
 * share one path, so they hold the same URL.
 */
package com.jm.zanliao.http.api;

public class WalletCloudApi extends BaseCloudApi {

    public static String BALANCE_INFO = getHttpUrl2("wallet/getBalance");
    public static String BALANCE_PAGE_RECORD = getHttpUrl2("wallet/log/list");
    public static String ACCOUNT_DETAILS = getHttpUrl2("wallet/log/queryDetails");
    /**
     * These two balance/ paths use getHttpUrl, unlike the wallet/ paths above.
     */
    public static String BALANCE_UPDATE_PAY_PSW = getHttpUrl("balance/updatePayPsw");
    public static String BALANCE_IS_SET_PAY_PSW = getHttpUrl("balance/isSetPayPsw");
    public static String RECHARGE_RECHARGE = getHttpUrl2("recharge/createOrder");
    /**
     * Same path as RECHARGE_RECHARGE, and HUIJUNOSMSPAY below repeats it too, so all three hold
     * one URL.
     */
    public static String ADAPAY_PAY = getHttpUrl2("recharge/createOrder");
    /**
     * Both the recharge channel and huijuPay paths are built with getHttpUrl.
     */
    public static String RECHARGE_CHANNEL = getHttpUrl("configure/getRechargeChannel");
    public static String HUIJUPAY = getHttpUrl("recharge/huijuPay");
    public static String HUIJUNOSMSPAY = getHttpUrl2("recharge/createOrder");
    public static String HUIJUPAYCODE = getHttpUrl2("recharge/confirmPay");
    /**
     * Same path and prefix as HUIJUPAYCODE, so the two URLs are identical.
     */
    public static String HUFUPAYCODE = getHttpUrl2("recharge/confirmPay");
    /**
     * The withdraw/ paths use getHttpUrl2.
     */
    public static String APPLYEXTRA = getHttpUrl2("withdraw/applyExtra");
    public static String PAGEEXTRALOG = getHttpUrl2("withdraw/pageExtraLog");

}
