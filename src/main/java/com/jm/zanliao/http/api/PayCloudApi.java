/*
 * Holds the single pay endpoint URL, built from the main API prefix.
 */
package com.jm.zanliao.http.api;

public class PayCloudApi extends BaseCloudApi {

    public static String PAY = getHttpUrl("pay/pay");

}
